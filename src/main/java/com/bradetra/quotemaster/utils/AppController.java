/*
 * Stores a static reference to itself in onCreate and registers itself as its own activity
 * lifecycle listener. Only the resume callback does anything: it records the activity in
 * frontActivity. The request queue is created on first use and shared by every caller.
 */
package com.bradetra.quotemaster.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The Application: one Volley request queue, and the screen in front for BackPressHandler. */
public class AppController extends Application implements Application.ActivityLifecycleCallbacks {
    public static AppController instance;
    public RequestQueue requestQueue;
    public Activity frontActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getInstance() returns null.
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public static AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // The queue is built lazily on the first request and reused for every later one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume overwrites the field, so it names the most recently resumed activity.
        frontActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
