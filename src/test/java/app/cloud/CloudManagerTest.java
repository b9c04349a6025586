/*
 * Robolectric tests of CloudManager syncing from the local partner server. The fetched config is
 * cached in CloudStore and served by getConfig. A sync inside the update interval is skipped
 * unless forced. A failed fetch keeps the cache and its time. An instance that never ran init
 * reads empty or default values.
 */
package app.cloud;

import android.app.Application;
import android.content.SharedPreferences;

import app.cloudstore.CloudStore;

import com.talnero.example.ExampleSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.net.ServerSocket;

import partner.PartnerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CloudManagerTest {

    private static PartnerServer server;
    private Application app;
    private CloudManager manager;

    @BeforeClass
    public static void startPartner() throws Exception {
        server = ExampleSupport.partnerServer();
    }

    /** Waits for the sync that the host app's init scheduled. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        manager = CloudManager.getInstance();
        assertTrue(ExampleSupport.waitFor(() ->
                app.getSharedPreferences("init", 0).getBoolean("cloud_init", false)));
    }

    /**
     * Counts cloud/config requests with this portal, so a test using a unique portal name sees
     * only its own calls.
     */
    private long requestsFrom(String portal) {
        return server.received("cloud/config").stream().filter(q -> portal.equals(q.get("portal"))).count();
    }

    @Test
    public void syncCachesTheConfigInCloudStore() {
        assertEquals("adcolony-key-1001", manager.getConfig("app_key_AdColony"));
        assertTrue(((String) new CloudStore(app).readAllData().get("game_ad")).contains("adcolony-key-1001"));
        // 3600 matches the update_interval in the partner server's config.
        assertEquals(3600, AdKeyConfig.getUpdateInterval());
    }

    @Test
    public void syncInsideTheIntervalIsSkippedUnlessForced() {
        // The setup sync has just run, so a plain sync falls inside the interval and sends
        // nothing. The forced sync sends exactly one request.
        assertFalse(manager.syncFromPortal(app, "interval-test"));
        assertEquals(0, requestsFrom("interval-test"));
        assertTrue(manager.syncFromPortalForced(app, "interval-test", true));
        assertEquals(1, requestsFrom("interval-test"));
    }

    @Test
    public void failedFetchKeepsTheCachedConfigAndItsTime() throws Exception {
        // Default preferences file, named package name plus "_preferences", where the cache time
        // is kept.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        long cachedAt = prefs.getLong("cache_data_time", 0);
        String port = System.getProperty("http.proxyPort");
        // Binds and at once closes a socket to get a port with no listener. Proxying HTTP there
        // makes the fetch fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            assertFalse(manager.syncFromPortalForced(app, "failing", true));
        } finally {
            // Restores the proxy port even when the assertion fails, so later requests reach the
            // partner server again.
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(cachedAt, prefs.getLong("cache_data_time", 0));
        assertEquals("adcolony-key-1001", manager.getConfig("app_key_AdColony"));
    }

    @Test
    public void readsBeforeInitGiveEmptyOrDefault() throws Exception {
        // Builds a second instance through the non-public constructor, bypassing getInstance, so
        // init never ran on it.
        Constructor<CloudManager> constructor = CloudManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        CloudManager fresh = constructor.newInstance();
        assertEquals("", fresh.getConfig("app_key_AdColony"));
        assertEquals("fallback", fresh.getConfigOrDefault("app_key_AdColony", "fallback"));
        assertFalse(fresh.syncFromPortal(app, "before-init"));
    }
}
