/*
 * MessageHandler that ignores every message; CleanupActor installs it and also sends it as a
 * message.
 */
package actor.core;

public class NoOpHandler implements MessageHandler {
    public void handle(Object message, Actor sender) {
    }
}
