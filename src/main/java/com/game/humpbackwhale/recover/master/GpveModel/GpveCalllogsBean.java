/*
 * A plain value holder built once per call and read through its getters; the fields are public and
 * can also be set directly.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

/**
 * One call of the call log: number, CallLog.Calls type, date and duration in seconds.
 */
public class GpveCalllogsBean extends GpveBean {
    public String numberGpve;
    public int typeGpve;
    public long dateGpve;
    public int durationGpve;

    /**
     * Nothing is checked, so a null number is stored as it is.
     */
    public GpveCalllogsBean(String numberGpve, int typeGpve, long dateGpve, int durationGpve) {
        this.numberGpve = numberGpve;
        this.typeGpve = typeGpve;
        this.dateGpve = dateGpve;
        this.durationGpve = durationGpve;
    }

    public String getNumberGpve() {
        return numberGpve;
    }

    public int getTypeGpve() {
        return typeGpve;
    }

    public long getDateGpve() {
        return dateGpve;
    }

    public int getDurationGpve() {
        return durationGpve;
    }
}
