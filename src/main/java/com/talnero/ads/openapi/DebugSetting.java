package com.talnero.ads.openapi;

import android.content.Context;

import app.ads.AdInitHelper;
import app.core.Logger;

public class DebugSetting {

    /**
     * Turns debug logging on and, once per process, starts every ad source whose classes are present.
     */
    public static void setTestMode(Context context) {
        // Turned on at every call, though the sources start only once.
        Logger.setDebug(true);
        // A second call, or a call from another thread, skips debugInitAll.
        if (AdInitHelper.debugSetupDone.compareAndSet(false, true)) {
            AdInitHelper.debugInitAll(context);
        }
    }
}
