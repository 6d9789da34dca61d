/*
 * Runs once per process before any screen opens. It stores the Application as the static instance,
 * then builds Hawk without encryption and initialises Once and Blankj's Utils.
 */
package com.game.humpbackwhale.recover.master;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import jonathanfinerty.once.Once;

/**
 * The application: keeps its instance for the code that needs a Context and sets up the
 * key-value store, the "once" tracker and Blankj's utilities.
 */
public class GpveApp extends Application {

    private static GpveApp instance;

    public static GpveApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Hawk must be built before any Hawk.get or put runs, and the purchase flags and scan
        // settings elsewhere are read through Hawk.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        Once.initialise(this);
        Utils.init(this);
    }
}
