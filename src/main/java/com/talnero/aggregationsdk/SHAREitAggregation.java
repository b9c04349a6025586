/*
 * Wires the payment service, analytics and ad SDK together from one setting object at application
 * start. init reads the ad app id from the manifest meta-data and selects the test or production
 * environment. It then initializes payments, stats and the ad SDK in that order, routing payment
 * events to Stats and ad events to StatsTracker. The chosen environment is kept in a static field
 * that getEnv reports and setEnv can change later, and userLogin reuses the same manifest lookup
 * to pass the app id to the login helper.
 */
package com.talnero.aggregationsdk;

import app.analytics.StatsTracker;
import app.core.Logger;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talnero.ads.openapi.DebugSetting;
import com.talnero.ads.openapi.IStats;
import com.talnero.ads.openapi.IUserIdGetter;
import com.talnero.ads.openapi.ShareItAd;
import com.talnero.ads.openapi.ShareItAdSettings;
import com.talnero.analytics.AnalyticsCollectorsFactory;
import com.talnero.analytics.Stats;
import com.talnero.logindialog.utils.GameLoginHelper;
import com.talnero.logindialog.utils.StatsInitializer;
import com.talnero.paysdk.pay.entry.ISPStats;
import com.talnero.paysdk.pay.entry.SPBuildType;
import com.talnero.paysdk.pay.entry.SPPayService;

import java.util.HashMap;

public class SHAREitAggregation {

    private static final String TAG = "SHAREitAggregation";

    private static final String KEY_AD_APP_ID = "com.talnero.ads.KEY_APP_ID";

    /**
     * Reads the app id from the application's meta-data under KEY_AD_APP_ID. Any failure,
     * including a package lookup error or an absent meta-data bundle, is printed and yields null,
     * which callers pass on unchanged.
     */
    private static String getAdAppId(Context context) {
        String packageName = context.getPackageName();

        String adAppId = null;
        try {
            PackageManager packageManager = context.getPackageManager();

            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(packageName,
                            PackageManager.GET_META_DATA);

            adAppId = applicationInfo.metaData.getString(KEY_AD_APP_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adAppId;
    }

    /**
     * Defaults to production, so getEnv reports Prod until init or setEnv picks Test.
     */
    private static SHAREitEnv currentEnv = SHAREitEnv.Prod;

    public static SHAREitEnv getEnv() {
        return currentEnv;
    }

    /**
     * 初始化设置
     */
    public static void init(Application application, SHAREitSetting shareitSetting) {
        StatsInitializer.initialize(application, shareitSetting.getMainHostClass(), BuildConfig.VERSION_NAME);
        String adAppId = getAdAppId(application);
        // The build type is set before SPPayService.init so the pay service starts in the chosen
        // environment; only Test also switches the debug setting into test mode.
        if (shareitSetting.getEnv() == SHAREitEnv.Test) {
            DebugSetting.setTestMode(application);
            SPPayService.setBuildType(SPBuildType.Test);
            currentEnv = SHAREitEnv.Test;
        } else {
            currentEnv = SHAREitEnv.Prod;
            SPPayService.setBuildType(SPBuildType.Prod);
        }
        SPPayService.init(application, adAppId, new ISPStats() {
            @Override
            public void onEvent(Context context, String event, HashMap<String, String> properties) {
                Stats.onEvent(context, event, properties);
            }
        });
        Logger.debug(TAG, "adAppId=" + adAppId + " currentEnv=" + currentEnv);
        // Stats receives the same app id, possibly null, that the pay service was given.
        Stats.init(application, new AnalyticsCollectorsFactory(), adAppId);
        // Building the settings here writes the EU consent flag, so consent is recorded just
        // before the ad SDK is initialized. The user id is not read now: the login helper is asked
        // each time the ad SDK requests it.
        ShareItAd.init(application, new ShareItAdSettings.Builder()
                .setMainActivityClass(shareitSetting.getMainHostClass())
                .setChannel(shareitSetting.getChannel()).setUserIdGetter(new IUserIdGetter() {
                    @Override
                    public String getUserId() {
                        return GameLoginHelper.getInstance().getUserId();
                    }
                }).setEUAgreed(shareitSetting.isEUAgreed())
                .setIsMainProcess(shareitSetting.getMainProcess())
                .setStatsImpl(new IStats() {
                    @Override
                    public void onEvent(Context context, String event, HashMap<String, String> properties) {
                        StatsTracker.logEvent(context, event, properties);
                    }

                    @Override
                    public void onSpecialEvent(Context context, String event, HashMap<String, String> properties, Class<?> activityClass) {
                        StatsTracker.logSpecialEvent(context, event, properties, activityClass);
                    }

                    @Override
                    public void onHighRandomEvent(Context context, String event, HashMap<String, String> properties) {
                        StatsTracker.logHighRandomEvent(context, event, properties);
                    }

                    @Override
                    public void onRandomEvent(Context context, String event, HashMap<String, String> properties) {
                        StatsTracker.logRandomEvent(context, event, properties);
                    }
                }).build());
    }

    /**
     * 业务SDK里设置环境参数
     */
    public static void setEnv(SHAREitEnv env, Context context) {
        // Besides switching the debug setting and pay build type as init does, the Test branch
        // broadcasts an intent carrying an empty log extra and host set to dev.
        if (env == SHAREitEnv.Test) {
            DebugSetting.setTestMode(context);
            SPPayService.setBuildType(SPBuildType.Test);
            currentEnv = SHAREitEnv.Test;
            Intent intent = new Intent("3b4659df5e461c5e625a2c19a9797afc");
            intent.putExtra("log", "");
            intent.putExtra("host", "dev");
            context.sendBroadcast(intent);
        } else {
            currentEnv = SHAREitEnv.Prod;
            SPPayService.setBuildType(SPBuildType.Prod);
        }
    }


    public static void userLogin(Context activity, String guestOpenid, GameLoginHelper.OnLoginCompleteListener loginCompleteListener) {
        // The app id is looked up from the manifest again on each login rather than reused from
        // init.
        GameLoginHelper.getInstance().userLogin(activity, getAdAppId(activity), guestOpenid, loginCompleteListener);
    }


}
