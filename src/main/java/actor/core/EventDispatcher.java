/*
 * Static dispatch taking a listener and a value; its body is empty, so calls do nothing.
 */
package actor.core;

public final class EventDispatcher {

    public static void dispatch(EventListener gpveEventListener, final long val) {

    }
}
