/*
 * Holds the number as given with no validation, so null or empty values pass through.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

/**
 * One phone number of a contact.
 */
public class GpveContactsBean extends GpveBean {
    public String phone_numberGpve;

    public GpveContactsBean(String phone_numberGpve) {
        this.phone_numberGpve = phone_numberGpve;
    }

    public String getPhone_numberGpve() {
        return phone_numberGpve;
    }
}
