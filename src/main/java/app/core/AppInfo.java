/*
 * Static helpers for app identity: package name, version code, manifest metadata, SDK version
 * constants, and channel and user id from the ShareItAd settings. Most failed lookups fall back to
 * an empty string, or to -1 for the version code.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talnero.ads.openapi.ShareItAd;

public class AppInfo {

    public static String cachedAppId = "";

    public static String getAppId(Context context) {
        // Only a non-empty cachedAppId is used; otherwise the manifest is read on every call,
        // since this method never fills the cache.
        if (TextUtils.isEmpty(cachedAppId)) {
            return readMetaData(context, "com.talnero.ads.KEY_APP_ID");
        } else {
            return cachedAppId;
        }
    }

    public static String getSdkVersion() {
        return "1.0.6.0";
    }

    public static String getPackageName(Context context) {
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }

    public static int getSdkCode() {
        return 6;
    }

    public static int getVersionCode(Context context) {
        int versionCode = -1;
        PackageInfo info = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            info = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getChannel() {
        return ShareItAd.getShareItAdSettings() == null ? "" : ShareItAd.getShareItAdSettings().getChannel();
    }

    public static String getUserId() {
        return ShareItAd.getShareItAdSettings() == null ? "" : ShareItAd.getShareItAdSettings().getUserId();
    }

    public static String readMetaData(@NonNull Context context, @NonNull String key) {
        String packageName = context.getPackageName();
        String value = "";
        try {
            // A missing package leaves the empty string, and a missing metadata bundle throws a
            // NullPointerException that is caught with the same result. A bundle without the key
            // returns null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            value = bundle.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}
