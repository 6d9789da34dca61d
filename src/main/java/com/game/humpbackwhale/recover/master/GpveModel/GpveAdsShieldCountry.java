/*
 * Gson fills data from the answer's data key; it stays null when that key is absent.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

import java.util.List;

/** The backend's shield-country answer (Gson target): the country codes where ads stay off. */
public class GpveAdsShieldCountry {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
