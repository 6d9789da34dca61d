/*
 * A value holder read through its getters; idGpve and typeGpve are stored but have no getter, so
 * readers use the public fields.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

/**
 * One message of the SMS provider.
 */
public class GpveSMSBean extends GpveBean {
    public int idGpve;
    public long dateGpve;
    public String addressGpve;
    public String personGpve;
    public int typeGpve;
    public String bodyGpve;

    /**
     * Stores all six values as given, without checks.
     */
    public GpveSMSBean(int idGpve, long dateGpve, String addressGpve, String personGpve, int typeGpve, String bodyGpve) {
        this.idGpve = idGpve;
        this.dateGpve = dateGpve;
        this.addressGpve = addressGpve;
        this.personGpve = personGpve;
        this.typeGpve = typeGpve;
        this.bodyGpve = bodyGpve;
    }

    public long getDateGpve() {
        return dateGpve;
    }

    public String getAddressGpve() {
        return addressGpve;
    }

    public String getPersonGpve() {
        return personGpve;
    }

    public String getBodyGpve() {
        return bodyGpve;
    }
}
