/*
 * Actor with a fixed 512-slot mailbox and a no-op stop handler, whose configureQueueCapacity is
 * ignored.
 */
package actor.core;

public class CleanupActor extends AbstractActor {
    public CleanupActor() {
        super(512);
        setHandler(new NoOpHandler());
    }

    public static void configure(CleanupActor gpveCleanupActor) {

    }

    @Override
    public void onMessage(Object message, Actor sender) {

        if (message instanceof EventListener) {

        } else if (message instanceof MessageHandler) {
            // onIdle sends a new NoOpHandler to itself, so after one MessageHandler arrives the
            // Worker always finds another queued.
            onIdle();
        }

    }

    @Override
    public void onIdle() {
        send(new NoOpHandler(), null);
    }

    @Override
    public void configureQueueCapacity(int queueCapacity) {

    }
}
