/*
 * Packages a key and value with a PurchaseHelper so that the call to its onPurchaseKey can be
 * handed to anything that runs a Runnable.
 */
package app.remote.purchase;

public final class PurchaseTask implements Runnable {

    private final PurchaseHelper owner;

    private final String key;

    private final String value;

    public PurchaseTask(final PurchaseHelper owner, final String key, final String value) {
        super();
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        this.owner.onPurchaseKey(this.key, this.value);
    }

}
