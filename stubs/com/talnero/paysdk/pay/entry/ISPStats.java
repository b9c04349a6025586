/*
 * Stand-in for the pay SDK's stats callback (a billing service, not rebuilt here).
 */
package com.talnero.paysdk.pay.entry;

import android.content.Context;

import java.util.HashMap;

public interface ISPStats {
    void onEvent(Context context, String eventId, HashMap<String, String> attributes);
}
