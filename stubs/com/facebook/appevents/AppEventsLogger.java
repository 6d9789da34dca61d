// Stand-in for Facebook App Events (com.facebook.appevents.AppEventsLogger): nothing is sent, every
// event is kept in memory.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** {@link #events} keeps each logged { name, value to sum, params } of every logger. */
public class AppEventsLogger {

    public static final List<Object[]> events = Collections.synchronizedList(new ArrayList<>());

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Events are only recorded here; the real logger sends them to Facebook's servers.
     */
    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(new Object[]{eventName, valueToSum, parameters});
    }
}
