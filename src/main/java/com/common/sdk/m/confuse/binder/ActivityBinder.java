/*
 * Gives each Activity one ActivityBinder, created on the first request; the WeakHashMap holds
 * activities weakly, so an entry goes away once its activity is no longer otherwise referenced.
 */
package com.common.sdk.m.confuse.binder;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Keeps the login's data for an activity.
 */
public class ActivityBinder {

    private static final Map<Activity, ActivityBinder> binders = new WeakHashMap<>();

    private JSONObject data;

    /**
     * Synchronized because WeakHashMap is not thread-safe.
     */
    public static synchronized ActivityBinder getInstance(Activity activity) {
        ActivityBinder binder = binders.get(activity);
        if (binder == null) {
            binder = new ActivityBinder();
            binders.put(activity, binder);
        }
        return binder;
    }

    public void bind(JSONObject data) {
        this.data = data;
    }
}
