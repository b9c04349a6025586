/*
 * Holds the static state that ActivityTracker reads and writes, plus the actions it calls. Session
 * time is kept in seconds from markSessionStart and sent to StatsTracker on stop. Stats pause and
 * resume run only for the main activity class. initTracking must run first to set that class,
 * start the session clock and register the tracker.
 */
package com.talnero.logindialog.utils;

import android.app.Activity;
import android.app.Application;

import app.analytics.StatsTracker;

import com.talnero.analytics.Stats;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginStatsManager {
    static boolean activityAlive = true;
    static boolean activityChanged = false;
    static String currentActivityName;
    private static Application application;
    public static Class mainActivityClass;
    static boolean resumedFromStop;
    private static long sessionStartTime;
    static Map<String, String> activityNames = new LinkedHashMap<>();

    static void onAppExit() {
    }

    static void onBackground() {
    }

    static void reportSessionTime() {
        // Logs elapsed whole seconds since the last markSessionStart. For example, a start at 1000
        // s and a stop at 1125 s logs "125".
        StatsTracker.logAppTime(String.valueOf((System.currentTimeMillis() / 1000) - sessionStartTime));
    }

    static void markSessionStart() {
        sessionStartTime = System.currentTimeMillis() / 1000;
    }

    static void statsResume(Activity activity) {
        // Compared by exact class, so a subclass of the main activity is not counted.
        if (activity.getClass() == mainActivityClass) {
            Stats.onResume(activity);
        }
    }

    static void statsPause(Activity activity) {
        if (activity.getClass() == mainActivityClass) {
            Stats.onPause(activity);
        }
    }

    public static void initTracking(Application app, Class mainClass) {
        application = app;
        mainActivityClass = mainClass;
        markSessionStart();
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}
