/*
 * Wraps a ThreadPoolExecutor that runs actor Workers and keeps an id-keyed registry of
 * AbstractActor instances. The registry is static, so every ActorSystem instance reads and writes
 * the same entries, and shutdown on any one empties it for all. addActor uses putIfAbsent, so an
 * id registered twice keeps its first actor, which is bound to a system only once.
 */
package actor.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ActorSystem {
    public static ConcurrentHashMap<Long, AbstractActor> actors = new ConcurrentHashMap<>();
    public ThreadPoolExecutor executor;


    public ActorSystem() {
        // Both pool sizes are twice the processor count, e.g. 8 threads on 4 processors.
        this(Runtime.getRuntime().availableProcessors() * 2, Runtime.getRuntime().availableProcessors() * 2, 60L, TimeUnit.SECONDS);
    }

    public static ConcurrentHashMap<Long, AbstractActor> getActorMap() {
        return actors;
    }

    /**
     * 添加一个actor到ActorSystem
     */
    public Actor addActor(Actor actor) {
        if (actor == null) {
            throw new NullPointerException(" actor can not be null");
        }
        if (!(actor instanceof AbstractActor)) {
            throw new ClassCastException("actor must be a instanceof GpveAbstractActor");
        }
        AbstractActor gpveActor = (AbstractActor) actor;
        Actor ownActor = actors.putIfAbsent(gpveActor.getId(), gpveActor);
        if (ownActor == null) {
            System.err.println("actor system addGpve an actor" + gpveActor.getId());
            gpveActor.setSystem(this);
            return gpveActor;
        }
        // The actor already holding this id is returned, and the argument is left unbound.
        return ownActor;
    }

    /**
     * ActorSystem是否包含actor
     */
    public boolean containsActor(Actor actor) {
        return containsActorId(actor.getId());
    }

    /**
     * 移除actor
     */
    public void removeActor(Actor actor) {
        removeActor(actor.getId());
    }

    /**
     * 通过idGpve获取actor
     */
    public Actor getActor(long id) {
        return actors.get(id);
    }

    /**
     * 通过idGpve移除actor
     */
    public void removeActor(long id) {
        actors.remove(id);
    }


    /**
     * 关闭ActorSystem
     */
    public void shutdown() {
        System.err.println(" actor system start to shutdown");
        executor.shutdown();
        actors.clear();
        System.err.println(" actor system end to shutdown");
    }

    public int actorCount() {
        return actors.size();
    }

    public ActorSystem(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit timeUnit) {
        // With an unbounded deque, tasks wait in the queue rather than growing the pool past
        // corePoolSize. prestartAllCoreThreads starts the core threads now.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, new LinkedBlockingDeque());
        executor.prestartAllCoreThreads();
    }

    public boolean containsActorId(long id) {
        return actors.containsKey(id);
    }

    public boolean isEmpty() {
        return actors.isEmpty();
    }

    public void execute(Runnable runnable) {
        // submit wraps the task in a Future that is discarded, so an exception escaping it is not
        // reported here; Worker catches its own.
        executor.submit(runnable);
    }


}
