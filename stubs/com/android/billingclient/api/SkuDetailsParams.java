// Stands in for Google Play Billing's SkuDetailsParams: only the calls the app makes.
package com.android.billingclient.api;

import java.util.List;

/**
 * Which SKUs, of which type, BillingClient.querySkuDetailsAsync is asked about.
 */
public class SkuDetailsParams {

    private final List<String> skus;

    private SkuDetailsParams(List<String> skus) {
        this.skus = skus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return skus;
    }

    /** Collects the SKU list and type. */
    public static class Builder {
        private List<String> skus;

        public Builder setSkusList(List<String> skus) {
            this.skus = skus;
            return this;
        }

        /**
         * The type is ignored here; the library asks the store only for SKUs of this type.
         */
        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(skus);
        }
    }
}
