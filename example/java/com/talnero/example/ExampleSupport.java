package com.talnero.example;

import android.os.Looper;

import com.talnero.common.netcore.Configuration;

import java.util.function.BooleanSupplier;

import partner.PartnerServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the partner stand-in once and points the SDK's plain HTTP dev host at it (a release build
 * uses HTTPS); waits for background work.
 */
public class ExampleSupport {

    private static PartnerServer server;

    /**
     * One server per process; synchronized so two callers cannot start two. The build type is
     * reset to DEV on every call, even when the server is already running.
     */
    public static synchronized PartnerServer partnerServer() throws Exception {
        if (server == null) {
            server = new PartnerServer();
            int port = server.start();
            // Plain HTTP requests made with HttpURLConnection go through this proxy, which is the
            // local server. HTTPS reads other properties.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        Configuration.setBuildType(Configuration.BuildType.DEV);
        return server;
    }

    /** Runs the main looper until the condition holds; false after ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
