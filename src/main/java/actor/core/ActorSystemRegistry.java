/*
 * Holds the two shared ActorSystems returned by getCpuSystem and getIoSystem, built once at class
 * load with pool sizes scaled from the processor count. findOrCreateActor picks a NotifyActor from
 * a map the caller owns. It returns an idle one first, creates one while the map is under its
 * limit, and otherwise returns the least loaded.
 */
package actor.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ActorSystemRegistry {


    public static int keepAliveSeconds = 60;
    /**
     * With 4 processors, the CPU pool gets 8 core and 20 max threads, and the IO pool gets 16 core
     * and 32 max.
     */
    public static int cpuCorePoolSize = Runtime.getRuntime().availableProcessors() * 2;
    public static int cpuMaxPoolSize = Runtime.getRuntime().availableProcessors() * 5;
    public static int ioCorePoolSize = Runtime.getRuntime().availableProcessors() * 4;
    public static int ioMaxPoolSize = Runtime.getRuntime().availableProcessors() * 8;
    public static ActorSystem cpuSystem;
    public static ActorSystem ioSystem;

    static {
        // Static initializers run in textual order, so the pool-size fields above are already set
        // here.
        cpuSystem = new ActorSystem(cpuCorePoolSize, cpuMaxPoolSize, keepAliveSeconds, TimeUnit.SECONDS);
        setCpuSystem(cpuSystem);
        ioSystem = new ActorSystem(ioCorePoolSize, ioMaxPoolSize, keepAliveSeconds, TimeUnit.SECONDS);
        setIoSystem(ioSystem);
    }

    public static ActorSystemRegistry instance;

    public static ActorSystem getCpuSystem() {
        return cpuSystem;
    }

    public static ActorSystem getIoSystem() {
        return ioSystem;
    }

    public static ActorSystemRegistry getInstance() {
        // Created lazily on the first call; the method takes no lock.
        if (instance == null) {
            instance = new ActorSystemRegistry();
        }
        return instance;
    }

    public static void setCpuSystem(ActorSystem cpuSystem) {
        ActorSystemRegistry.cpuSystem = cpuSystem;
    }

    public static void setIoSystem(ActorSystem ioSystem) {
        ActorSystemRegistry.ioSystem = ioSystem;
    }


    public NotifyActor findOrCreateActor(Map<Long, NotifyActor> actorMap, int maxCount, String id) {
        if (actorMap == null)
            return null;
        // The first idle actor in the map's iteration order wins.
        for (NotifyActor o : actorMap.values()) {
            if (o.isIdle()) {
                return o;
            }
        }
        // The new actor comes from the CPU system and is keyed by its own id. The id argument only
        // feeds the log line.
        if (actorMap.size() < maxCount) {
            NotifyActor gpveActor = (NotifyActor) ActorFactory.createActor(NotifyActor.class);

            actorMap.put(gpveActor.getId(), gpveActor);

            System.out.println(id + " createGpve actor idGpve=" + gpveActor.getId() + " actorSize=" + actorMap.size());

            return gpveActor;
        } else {
            // Sorts a copy, leaving the caller's map as is. Order is ascending by pending count,
            // then by lastActiveTime: counts 3 and 5 pick the 3, and equal counts with times 100
            // and 200 pick 100.
            ArrayList<NotifyActor> actorArrayList = new ArrayList<NotifyActor>(actorMap.values());
            try {
                Collections.sort(actorArrayList, new Comparator<NotifyActor>() {
                    @Override
                    public int compare(NotifyActor o1, NotifyActor o2) {
                        if (o1 == null && o2 == null) {
                            return 0;
                        }
                        if (o1 == null) {
                            return -1;
                        }
                        if (o2 == null) {
                            return 1;
                        }
                        int result = Integer.compare(o1.getMessageCountValue(), o2.getMessageCountValue());
                        if (result == 0) {
                            result = Long.compare(o1.getLastActiveTime(), o2.getLastActiveTime());
                        }
                        return result;
                    }
                });
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // With an empty map and maxCount of zero or less, this throws
            // IndexOutOfBoundsException. If sorting failed, element 0 is whatever came first.
            return actorArrayList.get(0);
        }
    }


}
