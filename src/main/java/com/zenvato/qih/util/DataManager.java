package com.zenvato.qih.util;

import android.content.Context;

import com.google.android.gms.analytics.u;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds the analytics trackers of the older screens, one per target, made on first use.
 */
public class DataManager {

    private static DataManager instance;

    private final Map<AnalyticsTarget, u> trackers = new EnumMap<>(AnalyticsTarget.class);

    private DataManager() {
    }

    /**
     * Null until init or initialize has run.
     */
    public static DataManager getInstance() {
        return instance;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DataManager();
        }
    }

    /**
     * The name the older favorites screen calls init by.
     */
    public static void initialize(Context context) {
        init(context);
    }

    public synchronized u getTracker(AnalyticsTarget target) {
        u tracker = trackers.get(target);
        if (tracker == null) {
            tracker = new u(target.name());
            trackers.put(target, tracker);
        }
        return tracker;
    }
}
