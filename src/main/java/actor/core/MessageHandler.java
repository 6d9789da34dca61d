/*
 * Callback that AbstractActor.stop applies to each message left queued.
 */
package actor.core;

public interface MessageHandler {
    void handle(Object message, Actor sender);
}
