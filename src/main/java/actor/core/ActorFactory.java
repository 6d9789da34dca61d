/*
 * Builds actors by reflection and registers them with the CPU or IO ActorSystem from
 * ActorSystemRegistry. Each create method instantiates the class, optionally sets the mailbox
 * capacity, calls init, then addActor. Capacity must precede init because init allocates the
 * mailbox. Any failure is printed and returns null, and every method locks on ActorFactory.class,
 * the same monitor that createActor's static synchronized takes.
 */
package actor.core;

public class ActorFactory {

    public ActorFactory() {

    }

    public static synchronized Actor createActor(Class<? extends Actor> actorClass) {
        ActorSystem system = ActorSystemRegistry.getCpuSystem();
        try {
            // Class.newInstance needs an accessible no-argument constructor; an abstract class
            // fails here and yields null.
            Actor actor = actorClass.newInstance();
            actor.init();
            system.addActor(actor);
            return actor;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Actor createIoActor(Class<? extends Actor> actorClass) {
        synchronized (ActorFactory.class) {
            ActorSystem system = ActorSystemRegistry.getIoSystem();
            try {
                Actor actor = actorClass.newInstance();
                actor.init();
                system.addActor(actor);
                return actor;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }


    public static Actor createActorWithCapacity(Class<? extends Actor> actorClass, int queueCapacity) {
        synchronized (ActorFactory.class) {
            ActorSystem system = ActorSystemRegistry.getCpuSystem();
            try {
                Actor actor = actorClass.newInstance();
                actor.configureQueueCapacity(queueCapacity);
                actor.init();
                system.addActor(actor);
                return actor;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }


    public static Actor createIoActorWithCapacity(Class<? extends Actor> actorClass, int queueCapacity) {
        synchronized (ActorFactory.class) {
            ActorSystem system = ActorSystemRegistry.getIoSystem();
            try {
                Actor actor = actorClass.newInstance();
                actor.configureQueueCapacity(queueCapacity);
                actor.init();
                system.addActor(actor);
                return actor;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }


    public static void removeActor(long idGpve){
        synchronized (ActorFactory.class) {
            ActorSystem system = ActorSystemRegistry.getCpuSystem();
            // Both remove methods reach the same static map in ActorSystem, so the choice of
            // system does not change which entry goes.
            system.removeActor(idGpve);
        }
    }

    public static void removeIoActor(long idGpve){
        synchronized (ActorFactory.class) {
            ActorSystem system = ActorSystemRegistry.getIoSystem();
            system.removeActor(idGpve);
        }
    }


}
