/*
 * Startup sequence for the login and stats module. It stores the application context, sets the
 * analytics key, starts activity tracking, sets the log prefix, registers two broadcast receivers
 * and starts Flurry. The context goes first because GameSettingPrefs reads it from
 * AppContextHolder. Flurry starts only once per process, guarded by the shared initialized flag,
 * and only when the manifest carries its API key.
 */
package com.talnero.logindialog.utils;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.flurry.android.FlurryAgent;
import com.talnero.analytics.config.AnalyticsConfig;

import app.core.Logger;
import app.receiver.ReceiverRegistrar;
import app.sdk.base.context.AppContextHolder;

import java.util.concurrent.atomic.AtomicBoolean;

public class StatsInitializer {
    /**
     * Set only after Flurry builds successfully, so a failed attempt leaves it false and a later
     * initialize call tries again.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initialize(@NonNull Application application, @NonNull Class mainActivity, String analyticsKey) {
        AppContextHolder.setContext(application);
        initAnalytics(analyticsKey);
        LoginStatsManager.initTracking(application, mainActivity);
        Logger.setPrefix("GE.");
        registerLoginReceiver(application);
        ReceiverRegistrar.register(application);
        initFlurry(application);
    }

    private static void initAnalytics(String appKey) {
        AnalyticsConfig.setAppKey(appKey);
    }

    private static void initFlurry(Application application) {
        if (!initialized.get()) {
            final String key = readFlurryApiKey(application);
            // A missing or empty key skips Flurry. In debug builds it throws instead, and since
            // this is the last step, the exception propagates out of initialize after everything
            // else is set up.
            if (!TextUtils.isEmpty(key)) {
                try {
                    // A missing library is logged and skipped. The Throwable catch below also
                    // absorbs any error from building the agent.
                    if (hasClass("com.flurry.android.FlurryAgent")) {
                        new FlurryAgent.Builder()
                                .withCaptureUncaughtExceptions(true)
                                .withLogEnabled(true)
                                .build(application, key);
                        initialized.set(true);
                    }
                } catch (Throwable throwable) {
                    Logger.error("GAME.PlayStats", "#flurry initialize throwable = " + throwable);
                }
            } else if (Logger.isDebug()) {
                throw new IllegalArgumentException("API key not specified, check <meta-data flurry.sdk.API_KEY> in manifest");
            }
        }
    }

    private static void registerLoginReceiver(Context context) {
        IntentFilter filter;
        try {
            filter = new IntentFilter("3b4659df5e461c5e625a2c19a9797afc");
            // Any exception from registration is swallowed, so initialize continues without this
            // receiver.
            context.registerReceiver(new LoginActionReceiver(context), filter);
        } catch (Exception exception) {
            // intentionally ignored
        }
    }

    private static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            Logger.debug("GAME.PlayStats", "#hasClazz hasNo = " + className);
            return false;
        }
    }

    private static String readFlurryApiKey(Application application) {
        String packageName = application.getPackageName();

        try {
            PackageManager pm = application.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. The resulting exception is
            // caught and null is returned, which initFlurry treats as having no key.
            return appInfo.metaData.getString("flurry.sdk.API_KEY");
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
