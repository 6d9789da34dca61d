// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): nothing is sent, every call is
// recorded in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Records each call as { method, arguments... } (the context left out) in {@link #records}.
 */
public class MobclickAgent {

    public static final List<Object[]> records = Collections.synchronizedList(new ArrayList<>());

    public static void onResume(Context context) {
        records.add(new Object[]{"onResume", context.getClass().getName()});
    }

    public static void onPause(Context context) {
        records.add(new Object[]{"onPause", context.getClass().getName()});
    }

    public static void onEvent(Context context, String eventId, String label) {
        records.add(new Object[]{"onEvent", eventId, label});
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        records.add(new Object[]{"onEvent", eventId, map});
    }

    public static void reportError(Context context, Throwable error) {
        records.add(new Object[]{"reportError", error});
    }
}
