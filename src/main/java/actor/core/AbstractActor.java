/*
 * Runs an actor on a shared thread pool. send wraps each message in an Envelope, queues it in a
 * bounded ArrayBlockingQueue, and submits the single Worker to the actor's ActorSystem only when
 * it wins the IDLE-to-RUNNING compareAndSet. The Worker drains the mailbox through onMessage,
 * returns the actor to IDLE, and resubmits itself if a message arrived meanwhile. The mailbox
 * exists only after init, send needs setSystem to have run first, and stop must run on the worker
 * thread.
 */
package actor.core;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base actor. Messages queue in a bounded mailbox and one Worker, submitted to the system
 * executor, drains them. state goes from IDLE to RUNNING on send and back to IDLE when the
 * mailbox is empty.
 */
public abstract class AbstractActor implements Actor {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_STOPPED = 2;
    /**
     * Shared by every subclass, and each construction takes the next value, so the first actor
     * gets id 1.
     */
    public static AtomicLong idSequence = new AtomicLong(0L);
    public ActorSystem system;
    public long id = idSequence.addAndGet(1L);
    public MessageHandler handler;
    public BlockingQueue<Envelope> mailbox;
    public Runnable worker = new Worker();
    /**
     * Holds STATE_IDLE, STATE_RUNNING or STATE_STOPPED. Every transition is a compareAndSet, so
     * send and the Worker agree on which of them submits.
     */
    public AtomicInteger state = new AtomicInteger(0);
    /**
     * Counts queued, unhandled messages. send raises it before offering, the Worker lowers it
     * after each onMessage, and stop, clearMailbox and the Worker's idle path reset it.
     */
    public AtomicInteger messageCount = new AtomicInteger(0);
    public volatile boolean stopped = false;
    /**
     * Time of the last submission in milliseconds, or 0 after going idle or being cleared.
     * findOrCreateActor uses it as a tie-breaker.
     */
    public long lastActiveTime;


    public Thread getWorkerThread() {
        return workerThread;
    }

    public int getQueueCapacity() {
        return queueCapacity;
    }

    public int getMessageCountValue() {
        return messageCount.get();
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public boolean isIdle() {
        return state.get() == STATE_IDLE;
    }

    /**
     * Serialises stop's drain, clearMailbox's clear and send's stopped check.
     */
    public final Object lock = new Object();
    public boolean isRunning() {
        return state.get() == STATE_RUNNING;
    }

    public boolean isStopped() {
        return state.get() == STATE_STOPPED;
    }


    /**
     * The pool thread currently inside Worker.run, or null between drains. stop compares itself
     * against it.
     */
    public volatile Thread workerThread = null;
    public int queueCapacity = 30000;

    public AbstractActor(int queueCapacity) {
        this.queueCapacity = queueCapacity;
    }

    public AbstractActor() {
    }


    public void setQueueCapacity(int queueCapacity) {
        this.queueCapacity = queueCapacity;
    }

    @Override
    public void init() {
        // ArrayBlockingQueue rejects a capacity below 1 with IllegalArgumentException, and a
        // capacity set after this call has no effect.
        this.mailbox = new ArrayBlockingQueue<>(queueCapacity);
    }

    @Override
    public final void stop() {
        // stop only works from inside onMessage on the Worker's thread. Any other caller gets
        // IllegalStateException, including one calling while workerThread is null.
        if (workerThread != Thread.currentThread()) {
            System.err.println("is not equal thread");
            throw new IllegalStateException("is not equal thread");
        }

        state.compareAndSet(STATE_RUNNING, STATE_STOPPED);
        lastActiveTime = 0L;
        messageCount.set(0);
        synchronized (lock) {
            stopped = true;
            // Leftover messages go to the handler on this thread, not to onMessage. With no
            // handler set, they stay queued.
            if (handler != null) {
                Envelope envelop;
                while ((envelop = mailbox.poll()) != null) {
                    try {
                        handler.handle(envelop.message, envelop.sender);
                    } catch (Exception e) {
                        System.err.println("actor error while stopGpve " + e.getMessage());
                    }
                }
            }
        }
        // Removes the entry from the static actor map that the CPU and IO systems share.
        ActorFactory.removeActor(getId());
    }

    @Override
    public final void clearMailbox() {
        // The state is left to the worker, which turns idle once it finds the mailbox empty.
        lastActiveTime = 0L;
        messageCount.set(0);
        synchronized (lock) {
            this.mailbox.clear();
        }
    }

    @Override
    public final void send(Object message, Actor sender) {
        // No transition leaves STATE_STOPPED, so once stopped every later send throws.
        if (state.get() == STATE_STOPPED) {
            System.err.println("GpveActorSystem is stopGpve");
            throw new IllegalStateException("GpveActorSystem is stopGpve");
        }

        if (sender == null) {
            sender = NO_OP_ACTOR;
        }
        Envelope msg = new Envelope(sender, message);
        // Counting before offer keeps the Worker from decrementing first. On a full queue the
        // decrement undoes it, e.g. capacity 2 with 2 queued keeps the count at 2 and throws.
        messageCount.incrementAndGet();
        if (!mailbox.offer(msg)) {
            messageCount.decrementAndGet();
            System.err.println("Queue is full");
            throw new IllegalStateException("Queue is full");
        }
        int currentState = state.get();
        // When the state is already RUNNING, the active Worker polls this message, or its
        // post-drain check resubmits.
        if (currentState == STATE_IDLE && state.compareAndSet(STATE_IDLE, STATE_RUNNING)) {
            try {
                system.execute(worker);
            } catch (RuntimeException e) {
                // The executor rejected the task, e.g. after shutdown. Going back to IDLE lets a
                // later send retry, and the message stays queued.
                state.compareAndSet(STATE_RUNNING, STATE_IDLE);
                throw e;
            }
            lastActiveTime = System.currentTimeMillis();
        } else if (currentState == STATE_STOPPED) {
            synchronized (lock) {
                if (stopped && mailbox.contains(msg)) {
                    System.err.println("ActorSystem1 is stopGpve");
                    throw new IllegalStateException("ActorSystem1 is stopGpve");
                }
            }
        }
    }

    @Override
    public final void setHandler(MessageHandler handler) {
        // The first non-null handler is kept, and later calls are ignored.
        if (this.handler == null) {
            this.handler = handler;
        }
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWorkerThread(Thread workerThread) {
        this.workerThread = workerThread;
    }

    public void setSystem(ActorSystem system) {
        // An actor joins one system only: a second or a null assignment throws. addActor calls
        // this only for a newly inserted id.
        if (this.system != null) {
            System.err.println("GpveActor had already assigned an GpveActorSystem: " + this.system.toString());
            throw new IllegalStateException("GpveActor had already assigned an GpveActorSystem: " + this.system.toString());
        } else if (system == null) {
            System.err.println("GpveActorSystem can not be null");
            throw new IllegalStateException("GpveActorSystem can not be null");
        } else {
            this.system = system;
        }
    }

    @Override
    public abstract void onMessage(Object message, Actor sender);

    public class Worker implements Runnable {
        @Override
        public void run() {
            try {
                workerThread = Thread.currentThread();
                Envelope msg;
                while ((msg = mailbox.poll()) != null) {
                    try {
                        onMessage(msg.message, msg.sender);
                        // Runs only when onMessage returns normally; a message whose onMessage
                        // threw stays counted until the idle reset.
                        messageCount.decrementAndGet();
                        // 已停止时不再处理队列中剩余的消息
                        if (stopped) {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.err.println("actor error while run " + e.getMessage());
                    }
                }
                workerThread = null;
                // Fails when stop set STOPPED, which ends the actor with no resubmit.
                if (state.compareAndSet(STATE_RUNNING, STATE_IDLE)) {
                    lastActiveTime = 0L;
                    messageCount.set(0);
                    // A send that saw RUNNING after the last poll did not submit. This peek
                    // catches its message and resubmits, recounting from the queue size.
                    if (mailbox.peek() != null) {
                        if (state.compareAndSet(STATE_IDLE, STATE_RUNNING)) {
                            messageCount.set(mailbox.size());
                            system.execute(this);
                            lastActiveTime = System.currentTimeMillis();
                        }
                    }

                }

            }
            catch (Exception e) {
                // The worker could not be resubmitted: the actor turns idle, so the next send
                // submits it again.
                state.compareAndSet(STATE_RUNNING, STATE_IDLE);
                e.printStackTrace();
            }
        }
    }

    public class Envelope {
        public Actor sender;
        public Object message;

        public Envelope(Actor sender, Object message) {
            this.sender = sender;
            this.message = message;
        }
    }
}
