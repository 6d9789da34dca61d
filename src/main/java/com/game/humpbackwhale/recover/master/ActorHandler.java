/*
 * Routes every message that reaches the main looper to its scan screen, so work posted from other
 * threads runs on the UI thread.
 */
package com.game.humpbackwhale.recover.master;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractActivity;

/**
 * Main-thread handler of a scan screen: each message goes to the callback if one is given and
 * does not take it, then to the screen's handleMessage.
 */
public class ActorHandler extends Handler {

    public GpveAbstractActivity<?> activity;

    public ActorHandler(Handler.Callback callback, GpveAbstractActivity<?> activity) {
        // The main looper is fixed, so this handler can be built on any thread.
        super(Looper.getMainLooper(), callback);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Reached only when the callback is null or returned false.
        activity.handleMessage(msg);
    }
}
