/*
 * Stand-in for the pay SDK's entry point (a billing service, not rebuilt here): it keeps the build
 * type and logs its start. It sells nothing; nothing here reports a purchase as paid.
 */
package com.talnero.paysdk.pay.entry;

import android.content.Context;
import android.util.Log;

public class SPPayService {

    private static volatile SPBuildType buildType = SPBuildType.Prod;

    public static void setBuildType(SPBuildType type) {
        buildType = type;
    }

    public static void init(Context context, String appId, ISPStats stats) {
        Log.i("SPPayService", "init appId=" + appId + " buildType=" + buildType + " (stand-in, unpaid)");
    }
}
