/*
 * Robolectric tests of ShareItAdProxy that count the "AdLoader" log lines the ad loader helpers
 * write. They check that only MainActivity itself is bound and reloads ads on resume. They also
 * check that the first connectivity broadcast is dropped, that AdMob starts only for Play Store
 * installs, and where ad app keys come from.
 */
package app.ads;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.talnero.ads.openapi.ShareItAd;
import com.talnero.example.ExampleSupport;
import com.talnero.example.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.cloud.CloudManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareItAdProxyTest {

    private Application app;

    public static class SubActivity extends MainActivity {
    }

    @BeforeClass
    public static void startPartner() throws Exception {
        ExampleSupport.partnerServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Counts AdLoader lines whose message starts with the given text, such as "loadAutoAllTypes
     * resume" for a reload with that portal.
     */
    private static int loaderCalls(String request) {
        int calls = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdLoader")) {
            if (item.msg.startsWith(request)) {
                calls++;
            }
        }
        return calls;
    }

    @Test
    public void resumeOfTheMainActivityBindsItAndReloadsAds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() drives create, start and resume, after which lifecycleState is expected to be 3.
        assertEquals(3, ShareItAdProxy.lifecycleState);
        assertEquals(activity, ShareItAdProxy.getActivity());
        assertEquals(1, loaderCalls("loadAutoAllTypes resume"));
        assertEquals(1, loaderCalls("refreshBannerAd"));
    }

    @Test
    public void subclassOfTheMainActivityIsNotTracked() {
        // Reset first, because the static state may still hold an earlier test's value. Staying at
        // 0 shows the subclass was ignored.
        ShareItAdProxy.lifecycleState = 0;
        Robolectric.buildActivity(SubActivity.class).setup();
        assertEquals(0, ShareItAdProxy.lifecycleState);
        assertEquals(0, loaderCalls("loadAutoAllTypes resume"));
    }

    @Test
    public void firstConnectivityBroadcastIsDroppedAndTheNextRefreshes() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Arms the flag so the next broadcast counts as the first and is dropped.
        ShareItAdProxy.firstNetChange.set(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the first broadcast before the second is sent, so the two are not handled out
        // of order.
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(ExampleSupport.waitFor(() -> loaderCalls("loadAutoAllTypes network") > 0));
        // Waits a little longer so that an unwanted second reload would show in the count.
        Thread.sleep(200);
        assertEquals(1, loaderCalls("loadAutoAllTypes network"));
    }

    @Test
    public void playStoreSourceStartsOnlyForPlayInstalls() {
        // Clears the once-only init flag so init runs again. With the default installer, AdMob
        // stays unsupported.
        AdInitHelper.sdkInitialized.set(false);
        ShareItAdProxy.init(app, ShareItAd.getShareItAdSettings());
        assertFalse(AdSource.ADMOB.supported);

        // Marks the app as installed by the Play Store package, the case in which AdMob is
        // enabled.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        AdInitHelper.sdkInitialized.set(false);
        ShareItAdProxy.init(app, ShareItAd.getShareItAdSettings());
        assertTrue(AdSource.ADMOB.supported);
        assertFalse(AdSource.FACEBOOK.supported);
        assertTrue(ShadowLog.getLogsForTag("GE.AD.InitHelper").stream().anyMatch(
                item -> item.msg.equals("AdMob initialized, appKey = ca-app-pub-0000000000000000~0000000000")));
    }

    @Test
    public void appKeysComeFromCloudConfigOrManifest() throws Exception {
        // Waits for the cloud sync. AdColony's key then comes from the partner server's config,
        // AdMob's from the manifest, and an unknown source gives "".
        assertTrue(ExampleSupport.waitFor(() -> !CloudManager.getInstance().getConfig("app_key_AdColony").isEmpty()));
        assertEquals("adcolony-key-1001", AdInitHelper.getAdSourceAppKey(app, ShareItAd.SOURCE_ADCOLONY));
        assertEquals("ca-app-pub-0000000000000000~0000000000", AdInitHelper.getAdSourceAppKey(app, ShareItAd.SOURCE_ADMOB));
        assertEquals("", AdInitHelper.getAdSourceAppKey(app, "Unknown"));
    }
}
