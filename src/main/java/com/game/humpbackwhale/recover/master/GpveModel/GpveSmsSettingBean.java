package com.game.humpbackwhale.recover.master.GpveModel;

/**
 * Settings of the SMS search screen.
 */
public class GpveSmsSettingBean extends GpveSettingBean {
}
