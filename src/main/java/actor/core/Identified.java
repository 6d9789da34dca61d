/*
 * Id contract; NO_ID (-1) is the lowest value ActorId accepts.
 */
package actor.core;

public interface Identified {
    long NO_ID = -1L;

    long getId();
    long getParentId();
}
