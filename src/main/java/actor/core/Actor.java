/*
 * Contract for the actors in this package: capacity is configured, then init, then messages flow
 * through send into onMessage. NO_OP_ACTOR has only empty methods and id -1, and stands in for a
 * missing sender.
 */
package actor.core;

public interface Actor {
    void init();

    void configureQueueCapacity(int queueCapacity);

    void send(Object message, Actor sender);

    void onMessage(Object message, Actor sender);

    void onIdle();

    void clearMailbox();

    @Deprecated
    void stop();

    long getId();

    void setHandler(MessageHandler handler);

    Actor NO_OP_ACTOR = new Actor() {
        public void init() {
        }

        @Override
        public void configureQueueCapacity(int queueCapacity) {
        }

        public void send(Object message, Actor sender) {
        }

        public void onMessage(Object message, Actor sender) {
        }

        public void clearMailbox() {
        }

        public void onIdle() {
        }

        public void stop() {
        }

        public long getId() {
            return -1L;
        }

        public void setHandler(MessageHandler handler) {
        }
    };
}
