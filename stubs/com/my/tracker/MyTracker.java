/*
 * Unlike the real MyTracker SDK, which starts tracking and sends events, initTracker here only
 * stores the key and logs, and trackLaunchManually only logs.
 */
package com.my.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the MyTracker analytics SDK, which no registry here serves: it keeps the settings it is
 * given, remembers the key it was started with, gives each install one id, and sends nothing.
 */
public final class MyTracker {
    private static final MyTrackerConfig trackerConfig = new MyTrackerConfig();
    private static final MyTrackerParams trackerParams = new MyTrackerParams();
    private static String trackerKey;

    private MyTracker() {
    }

    public static MyTrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    public static MyTrackerParams getTrackerParams() {
        return trackerParams;
    }

    public static String getTrackerKey() {
        return trackerKey;
    }

    public static void initTracker(String key, Application application) {
        trackerKey = key;
        Log.d("MyTracker", "started with key " + key);
    }

    public static void trackLaunchManually(Activity activity) {
        Log.d("MyTracker", "launch of " + activity.getClass().getSimpleName());
    }

    /** The id of this install, made once and kept in the tracker's own preferences. */
    public static String getInstanceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mytracker", Context.MODE_PRIVATE);
        String id = prefs.getString("instanceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("instanceId", id).apply();
        }
        return id;
    }
}
