/*
 * Lifecycle callbacks that keep LoginStatsManager's shared static state in step with the app's
 * activities. They record the current and live activity names, restart the session clock when an
 * activity resumes after a stop, and report session time when the current activity stops. They
 * also call the exit hook once the last tracked activity or the main activity is destroyed.
 */
package com.talnero.logindialog.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		LoginStatsManager.currentActivityName = activity.getClass().getSimpleName();
		// Keyed by simple class name, so two live instances of one activity class share one entry,
		// and the first one destroyed removes it.
		LoginStatsManager.activityNames.put(LoginStatsManager.currentActivityName, LoginStatsManager.currentActivityName);
		LoginStatsManager.activityAlive = true;
		LoginStatsManager.activityChanged = false;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		LoginStatsManager.activityNames.remove(activity.getClass().getSimpleName());
		// activityAlive lets the exit hook run only once until another activity is created.
		// Destroying the main activity triggers it even while other activities remain.
		if (LoginStatsManager.activityAlive && (LoginStatsManager.activityNames.size() == 0 || activity.getClass() == LoginStatsManager.mainActivityClass)) {
			LoginStatsManager.activityAlive = false;
			LoginStatsManager.onAppExit();
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		LoginStatsManager.statsPause(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		LoginStatsManager.statsResume(activity);
		// Set by onActivityStopped. For example, leaving the app and coming back restarts the
		// session clock here.
		if (LoginStatsManager.resumedFromStop) {
			LoginStatsManager.resumedFromStop = false;
			LoginStatsManager.markSessionStart();
		}
		if (!activity.getClass().getSimpleName().equals(LoginStatsManager.currentActivityName)) {
			LoginStatsManager.activityChanged = true;
		} else {
			LoginStatsManager.activityChanged = false;
		}
		LoginStatsManager.currentActivityName = activity.getClass().getSimpleName();
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Only the most recently resumed activity counts. When A opens B, B resumes before A
		// stops, so A's stop reports no time.
		if (activity.getClass().getSimpleName().equals(LoginStatsManager.currentActivityName)) {
			LoginStatsManager.resumedFromStop = true;
			LoginStatsManager.reportSessionTime();
			LoginStatsManager.onBackground();
		}
	}
}
