package com.rennenia.applib.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which can't be had here: each event is written to the log.
 */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance(Context context) {
        return INSTANCE;
    }

    public void sendEvent(String category, String action, String label, long value) {
        Log.i("Analytics", category + " " + action + " " + label + " " + value);
    }
}
