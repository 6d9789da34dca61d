/*
 * FileActor and ScanHelper route onNotifyWithValue here, so both react to a value notification
 * exactly as they do to onNotify; the value is never read.
 */
package com.game.humpbackwhale.recover.master.actor;

import actor.core.EventListener;

/**
 * Shared body of EventListener.onNotifyWithValue: a notification with a value is handled as a
 * plain notification.
 */
public class EventListenerDefaults {

    public static void onNotifyWithValue(EventListener listener, long value) {
        listener.onNotify();
    }
}
