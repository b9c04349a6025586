/*
 * Robolectric tests of guest login through SHAREitAggregation.userLogin against the local partner
 * server. Success stores the user id and token and passes the user id to the ad settings. An empty
 * open id fails and stores nothing. A stored token is reused without a request until its lifetime
 * is set to zero.
 */
package com.talnero.logindialog.utils;

import android.app.Application;

import com.talnero.ads.openapi.ShareItAd;
import com.talnero.aggregationsdk.SHAREitAggregation;
import com.talnero.example.ExampleSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import partner.PartnerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameLoginHelperTest {

    private static PartnerServer server;
    private Application app;

    @BeforeClass
    public static void startPartner() throws Exception {
        server = ExampleSupport.partnerServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Logs in and returns {success, userId} once the listener has been told. */
    private Object[] login(String openId) throws InterruptedException {
        // Slot 0 stays null until the listener runs, so waiting on it covers both the immediate
        // reply and the posted one.
        final Object[] result = new Object[2];
        SHAREitAggregation.userLogin(app, openId, (success, userId) -> {
            result[0] = success;
            result[1] = userId;
        });
        assertTrue("listener not told", ExampleSupport.waitFor(() -> result[0] != null));
        return result;
    }

    /**
     * Counts guestLogin requests carrying this open id, so each test uses its own id and others'
     * requests don't count.
     */
    private long requestsFor(String openId) {
        return server.received("user/guestLogin").stream().map((Map<String, String> q) -> q.get("guestOpenid"))
                .filter(openId::equals).count();
    }

    @Test
    public void guestLoginStoresUserAndToken() throws Exception {
        Object[] result = login("open-id-store");
        assertEquals(true, result[0]);
        assertFalse(((String) result[1]).isEmpty());
        assertEquals(result[1], GameSettingPrefs.getUserId());
        assertFalse(GameSettingPrefs.getToken().isEmpty());
        assertEquals(result[1], ShareItAd.getShareItAdSettings().getUserId());
    }

    @Test
    public void emptyOpenIdFailsAndStoresNothing() throws Exception {
        Object[] result = login("");
        assertEquals(false, result[0]);
        // Robolectric gives each test fresh preferences, so these empty strings show that nothing
        // was written.
        assertEquals("", GameSettingPrefs.getUserId());
        assertEquals("", GameSettingPrefs.getToken());
    }

    @Test
    public void validTokenSkipsTheServerUntilItExpires() throws Exception {
        String userId = (String) login("open-id-reuse")[1];
        assertEquals(1, requestsFor("open-id-reuse"));

        // The second login sends no request, since the stored token is used.
        assertEquals(userId, login("open-id-reuse")[1]);
        assertEquals(1, requestsFor("open-id-reuse"));

        // Rewrites the token with lifetime 0 so the next login asks the server again.
        GameSettingPrefs.setToken(GameSettingPrefs.getToken(), 0);
        assertEquals(true, login("open-id-reuse")[0]);
        assertEquals(2, requestsFor("open-id-reuse"));
    }
}
