package com.game.humpbackwhale.recover.master.GpveModel;

/**
 * An entry of a search screen (a message, a call or a contact's number).
 */
public class GpveBean {
}
