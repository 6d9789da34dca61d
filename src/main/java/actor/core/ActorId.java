package actor.core;

public class ActorId implements Identified {

    public final long firstId;

    public final long secondId;

    @Override
    public long getId() {
        return firstId;
    }

    @Override
    public long getParentId() {
        return secondId;
    }

    public ActorId(long firstId, long secondId) {
        checkId(firstId);
        checkId(secondId);

        this.firstId = firstId;
        this.secondId = secondId;
    }

    /**
     * Ids below NO_ID (-1) are rejected. NO_ID itself is accepted, and the no-arg constructor uses
     * it for both ids.
     */
    private void checkId(long id) {
        if (id < NO_ID) {
            throw new IllegalArgumentException(" idGpve<EMPTY_ID_GPVE");
        }
    }


    public ActorId() {
        this(NO_ID, NO_ID);
    }
}
