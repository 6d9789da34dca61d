/*
 * The base of the per-screen setting beans; the flag defaults to false.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

/** Settings common to every scan screen: whether its filters are switched on. */
public class GpveSettingBean {
    public boolean appSwitchGpve;
}
