/*
 * Actor that calls onNotify on the pool thread for each EventListener message and drops anything
 * else. It uses the default 30000-slot mailbox unless configureQueueCapacity runs before init.
 */
package actor.core;

public class NotifyActor extends AbstractActor {

    public NotifyActor() {
        super();
    }

    @Override
    public void onMessage(Object message, Actor sender) {
        if (message instanceof EventListener) {
            ((EventListener) message).onNotify();
        }
    }

    public void tell(Object o) {
        send(o, null);
    }

    @Override
    public void configureQueueCapacity(int queueCapacity) {
        setQueueCapacity(queueCapacity);
    }

    @Override
    public void onIdle() {

    }
}
