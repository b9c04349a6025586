/*
 * Sets the netcore build type to the one whose name matches the broadcast's "host" extra, ignoring
 * case. A missing or unknown name changes nothing.
 */
package com.talnero.logindialog.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.Logger;

import com.talnero.common.netcore.Configuration;

/**
 * Takes the environment broadcast that setEnv sends: its "host" extra names the netcore build type.
 */
final class LoginActionReceiver extends BroadcastReceiver {

    LoginActionReceiver(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String host = intent.getStringExtra("host");
        // SHAREitAggregationTest expects setEnv(Test) to arrive here as DEV.
        for (Configuration.BuildType type : Configuration.BuildType.values()) {
            if (type.name().equalsIgnoreCase(host)) {
                Configuration.setBuildType(type);
                Logger.debug("GameLogin", "build type = " + type);
            }
        }
    }
}
