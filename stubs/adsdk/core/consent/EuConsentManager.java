/*
 * Stand-in for the ad SDK's EU consent store (an ad service, not rebuilt here): it keeps the flag
 * and logs each change.
 */
package adsdk.core.consent;

import android.util.Log;

public class EuConsentManager {

    private static final EuConsentManager instance = new EuConsentManager();
    private volatile boolean euAgreed;

    public static EuConsentManager getInstance() {
        return instance;
    }

    public void setEuAgreed(boolean agreed) {
        euAgreed = agreed;
        Log.i("EuConsent", "euAgreed=" + euAgreed);
    }

    public void updateEuConsent(boolean agreed) {
        setEuAgreed(agreed);
    }
}
