/*
 * Robolectric tests of the SDK entry point as the host app starts it. They check that the channel,
 * main activity class and Prod environment are set, and that the login and system event receivers
 * are registered. They also check that setEnv(Test) switches the netcore build type to DEV.
 */
package com.talnero.aggregationsdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.os.Looper;

import app.core.AppInfo;
import app.receiver.SystemEventReceiver;

import com.talnero.ads.openapi.ShareItAd;
import com.talnero.common.netcore.Configuration;
import com.talnero.common.netcore.UploadTestNetCore.UploadGameHostApi;
import com.talnero.example.ExampleSupport;
import com.talnero.example.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SHAREitAggregationTest {

    @BeforeClass
    public static void startPartner() throws Exception {
        ExampleSupport.partnerServer();
    }

    @Test
    public void initThroughHostAppStartsAdsStatsAndReceivers() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("example_channel", AppInfo.getChannel());
        assertEquals(MainActivity.class, ShareItAd.getShareItAdSettings().getMainActivityClass());
        assertEquals(SHAREitEnv.Prod, SHAREitAggregation.getEnv());
        List<String> receivers = new ArrayList<>();
        // Compares receivers by simple class name, because LoginActionReceiver is not public.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            receivers.add(receiver.getClass().getSimpleName());
        }
        assertTrue(receivers.toString(), receivers.contains("LoginActionReceiver"));
        assertTrue(receivers.toString(), receivers.contains(SystemEventReceiver.class.getSimpleName()));
    }

    @Test
    public void setEnvSwitchesTestAndBackToProd() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            SHAREitAggregation.setEnv(SHAREitEnv.Test, app);
            assertEquals(SHAREitEnv.Test, SHAREitAggregation.getEnv());
            // Runs the main looper so the environment broadcast reaches LoginActionReceiver before
            // the build type is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Configuration.BuildType.DEV, Configuration.getBuildType());

            SHAREitAggregation.setEnv(SHAREitEnv.Prod, app);
            assertEquals(SHAREitEnv.Prod, SHAREitAggregation.getEnv());

            // Sets RELEASE directly to check the production host that UploadGameHostApi returns.
            Configuration.setBuildType(Configuration.BuildType.RELEASE);
            assertEquals("https://partner-api.playhub.example", new UploadGameHostApi().getHost());
        } finally {
            // Leaves DEV set even if an assertion fails, so later tests don't get the production
            // host.
            Configuration.setBuildType(Configuration.BuildType.DEV);
        }
    }
}
