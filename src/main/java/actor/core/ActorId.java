/*
 * Immutable pair of an actor id and its parent's id, each required to be at least Identified.NO_ID
 * (-1). The no-argument form uses -1 for both, and -2 or lower throws IllegalArgumentException.
 */
package actor.core;

public class ActorId implements Identified {

    public final long id;

    public final long parentId;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getParentId() {
        return parentId;
    }

    public ActorId(long id, long parentId) {
        checkId(id);
        checkId(parentId);

        this.id = id;
        this.parentId = parentId;
    }

    private void checkId(long id) {
        if (id < NO_ID) {
            throw new IllegalArgumentException(" idGpve<EMPTY_ID_GPVE");
        }
    }


    public ActorId() {
        this(NO_ID, NO_ID);
    }
}
