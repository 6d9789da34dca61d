/*
 * Exercises the actor library through NotifyActor: which thread runs a told listener, how
 * findOrCreateActor picks from a pool, who may stop an actor, what a stop does to queued messages,
 * and how mailbox capacity and clearing behave. Gate is the shared tool. Its onNotify blocks the
 * actor's worker on a latch, so a test can queue messages behind a busy worker, and its started
 * latch lets the test wait until the worker has really begun. Tests release their gates, mostly in
 * finally, so a failed assertion does not leave a pool thread held for the five-second timeout.
 */
package actor.core;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ActorLibraryTest {

    /** A listener that holds its worker until released, then runs {@code then}. */
    static class Gate implements EventListener {
        /**
         * Counted down once when the worker enters onNotify; awaitStarted waits on it.
         */
        final CountDownLatch started = new CountDownLatch(1);
        /**
         * The worker waits on this latch. Counting it down before tell lets the listener pass
         * straight through.
         */
        final CountDownLatch release = new CountDownLatch(1);
        /**
         * Records which thread ran onNotify, so a test can compare it with the test thread or a
         * pool thread.
         */
        volatile Thread thread;
        /**
         * Optional action run on the worker after release, such as stop, which must come from the
         * worker thread.
         */
        volatile Runnable then;

        @Override
        public void onNotify() {
            thread = Thread.currentThread();
            started.countDown();
            try {
                // The await result is ignored: after five seconds without a release the listener
                // carries on, so a missed release delays a pool thread but never holds it for
                // good. An interrupt also just ends the wait.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            if (then != null) {
                then.run();
            }
        }

        /**
         * Gate reacts only to the plain notification; the valued one does nothing.
         */
        @Override
        public void onNotifyWithValue(long val) {
        }

        /**
         * Fails the test if the worker has not entered onNotify within five seconds.
         */
        void awaitStarted() throws InterruptedException {
            assertTrue(started.await(5, TimeUnit.SECONDS));
        }
    }

    /**
     * Cuts the name at "-thread-", so "pool-3-thread-2" gives "pool-3", and equal prefixes mean
     * the same executor. A name without "-thread-" makes indexOf return -1, and substring then
     * throws.
     */
    private static String poolPrefix(Thread thread) {
        return thread.getName().substring(0, thread.getName().indexOf("-thread-"));
    }

    @Test
    public void listenerToldToFactoryActorRunsOnCpuPool() throws Exception {
        NotifyActor actor = (NotifyActor) ActorFactory.createActor(NotifyActor.class);
        Gate gate = new Gate();
        // Released up front, so the listener returns at once and the worker is not held.
        gate.release.countDown();

        actor.tell(gate);

        gate.awaitStarted();
        // Gets one of the CPU executor's own threads, whose name prefix must match that of the
        // thread that ran the listener.
        Thread poolThread = ActorSystemRegistry.getCpuSystem().executor
                .submit(Thread::currentThread).get(5, TimeUnit.SECONDS);
        assertNotSame(Thread.currentThread(), gate.thread);
        assertEquals(poolPrefix(poolThread), poolPrefix(gate.thread));
        assertSame(actor, ActorSystemRegistry.getCpuSystem().getActor(actor.getId()));
    }

    @Test
    public void findOrCreateActorTakesIdleThenCreatesBelowLimitThenLeastBusy() throws Exception {
        ActorSystemRegistry registry = ActorSystemRegistry.getInstance();
        Map<Long, NotifyActor> pool = new ConcurrentHashMap<>();
        Gate a = new Gate();
        Gate b = new Gate();
        try {
            // An empty pool below its limit of 2 gets a new actor, and asking again while that
            // actor is idle returns the same one.
            NotifyActor first = registry.findOrCreateActor(pool, 2, "test");
            assertSame(first, registry.findOrCreateActor(pool, 2, "test"));

            first.tell(a);
            a.awaitStarted();
            // With first held inside gate a, the pool is still below its limit, so a new actor is
            // created rather than first being reused.
            NotifyActor second = registry.findOrCreateActor(pool, 2, "test");
            assertNotSame(first, second);
            assertEquals(2, pool.size());

            second.tell(b);
            b.awaitStarted();
            // Leaves first busy with one message waiting. Both actors are busy and the pool is at
            // its limit, so the call must return second, the one with no backlog, and add nothing.
            first.tell("waiting");
            assertSame(second, registry.findOrCreateActor(pool, 2, "test"));
            assertEquals(2, pool.size());
        } finally {
            // Frees both workers whatever the assertions did.
            a.release.countDown();
            b.release.countDown();
        }
    }

    @Test
    public void stopFromAnotherThreadIsRefused() {
        NotifyActor actor = (NotifyActor) ActorFactory.createActor(NotifyActor.class);

        // Called from the test thread rather than the actor's worker, stop is refused, and the
        // actor stays running and registered.
        assertThrows(IllegalStateException.class, actor::stop);

        assertFalse(actor.isStopped());
        assertSame(actor, ActorSystemRegistry.getCpuSystem().getActor(actor.getId()));
    }

    @Test
    public void stopOnWorkerDrainsMailboxToHandler() throws Exception {
        final NotifyActor actor = (NotifyActor) ActorFactory.createActor(NotifyActor.class);
        final List<Object> handled = new CopyOnWriteArrayList<>();
        // Records each plain message the actor hands to its handler.
        actor.setHandler((message, sender) -> handled.add(message));
        Gate gate = new Gate();
        // Stop runs on the worker once the gate is released, the thread that is allowed to call
        // it.
        gate.then = actor::stop;

        actor.tell(gate);
        gate.awaitStarted();
        // "a" and "b" queue behind the blocked worker, so they are still in the mailbox when stop
        // runs.
        actor.tell("a");
        actor.tell("b");
        gate.release.countDown();

        // Polls up to 500 × 10 ms, about five seconds, for the actor to leave the CPU system's
        // registry.
        for (int i = 0; i < 500 && ActorSystemRegistry.getCpuSystem().getActor(actor.getId()) != null; i++) {
            Thread.sleep(10);
        }
        assertNull(ActorSystemRegistry.getCpuSystem().getActor(actor.getId()));
        // The queued messages reach the handler in order before the actor goes, and after that a
        // tell is refused.
        assertEquals(Arrays.asList("a", "b"), handled);
        assertThrows(IllegalStateException.class, () -> actor.tell("c"));
    }

    @Test
    public void fullMailboxThrows() throws Exception {
        // An IO actor whose mailbox holds at most two messages.
        NotifyActor actor = (NotifyActor) ActorFactory.createIoActorWithCapacity(NotifyActor.class, 2);
        Gate gate = new Gate();
        try {
            actor.tell(gate);
            gate.awaitStarted();
            // The worker has already taken the gate off the mailbox, so "a" and "b" fill both
            // slots and the third tell finds it full.
            actor.tell("a");
            actor.tell("b");

            assertThrows(IllegalStateException.class, () -> actor.tell("c"));
        } finally {
            gate.release.countDown();
        }
    }

    @Test
    public void clearingTheMailboxUnderABusyWorkerStartsNoSecondWorker() throws Exception {
        NotifyActor actor = (NotifyActor) ActorFactory.createActor(NotifyActor.class);
        Gate busy = new Gate();
        Gate next = new Gate();
        // Released up front, so next finishes as soon as it starts.
        next.release.countDown();
        try {
            actor.tell(busy);
            busy.awaitStarted();
            actor.tell("dropped");
            // Clearing drops "dropped" while busy still holds the worker. The tell that follows
            // must not start a second worker beside the first.
            actor.clearMailbox();
            actor.tell(next);

            // next must not start while busy blocks the only worker. It runs only after busy is
            // released.
            assertFalse(next.started.await(200, TimeUnit.MILLISECONDS));
            busy.release.countDown();
            next.awaitStarted();
        } finally {
            // A second count-down is harmless. This one covers an assertion that fails before busy
            // was released.
            busy.release.countDown();
        }
    }
}
