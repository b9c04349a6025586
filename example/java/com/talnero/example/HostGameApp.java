package com.talnero.example;

import android.app.Application;

import com.talnero.aggregationsdk.SHAREitAggregation;
import com.talnero.aggregationsdk.SHAREitEnv;
import com.talnero.aggregationsdk.SHAREitSetting;

/**
 * The example host game: it starts the SDK once, as a game does.
 */
public class HostGameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The main host class is MainActivity, the env is Prod, and both booleans are true: EU
        // agreed and main process.
        SHAREitAggregation.init(this, new SHAREitSetting(MainActivity.class, SHAREitEnv.Prod, "example_channel", true, true));
    }
}
