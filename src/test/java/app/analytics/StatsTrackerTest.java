/*
 * Robolectric tests of StatsTracker and EventReporter that read events back from "Stats" log lines
 * and from the uploads the local partner server records. They cover game play time and the upload
 * of pending events on device unlock. They also check that a connectivity change uploads nothing
 * and that stopping the main activity logs app time.
 */
package app.analytics;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.receiver.SystemEventReceiver;

import com.talnero.example.ExampleSupport;
import com.talnero.example.MainActivity;
import com.talnero.logindialog.utils.GameSettingPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import partner.PartnerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatsTrackerTest {

    private static PartnerServer server;
    private Application app;

    @BeforeClass
    public static void startPartner() throws Exception {
        server = ExampleSupport.partnerServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears recorded requests so each test sees only its own uploads.
        server.clearReceived();
    }

    /**
     * Returns the newest "onEvent <id> ..." Stats line, or null. The trailing space keeps
     * "game_end" from matching an id such as "game_end_x".
     */
    private static String lastStatsEvent(String eventId) {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stats")) {
            if (item.msg.startsWith("onEvent " + eventId + " ")) {
                last = item.msg;
            }
        }
        return last;
    }

    @Test
    public void gameEndReportsSecondsSinceStartOrMinusOne() throws Exception {
        StatsTracker.logGameStart();
        // Sleeps just over a second so that the whole-second play time is at least 1. The upper
        // bound of 5 allows for slow runs.
        Thread.sleep(1100);
        StatsTracker.logGameEnd();
        Matcher playTime = Pattern.compile("play_time=(-?\\d+)").matcher(lastStatsEvent("game_end"));
        assertTrue(playTime.find());
        int seconds = Integer.parseInt(playTime.group(1));
        assertTrue("play_time " + seconds, seconds >= 1 && seconds <= 5);

        // With the stored interval a minute ahead of now, game_end is expected to report -1.
        GameSettingPrefs.setInterval(System.currentTimeMillis() + 60000);
        StatsTracker.logGameEnd();
        assertTrue(lastStatsEvent("game_end").contains("play_time=-1"));
    }

    @Test
    public void userPresentUploadsThePendingCount() throws Exception {
        StatsTracker.logLevelStart("7");
        int pending = EventReporter.getPendingCount();
        assertTrue(pending > 0);

        // The unlock broadcast triggers exactly one report, whose uploadCount equals the pending
        // count captured before it.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(ExampleSupport.waitFor(() -> EventReporter.getPendingCount() == 0));
        List<Map<String, String>> uploads = server.received("event/report");
        assertEquals(1, uploads.size());
        assertEquals(String.valueOf(pending), uploads.get(0).get("uploadCount"));
        assertEquals(app.getPackageName(), uploads.get(0).get("packageName"));
    }

    @Test
    public void connectivityChangeDoesNotUpload() throws Exception {
        StatsTracker.logLevelEnd("7");
        int pending = EventReporter.getPendingCount();
        // Calls the receiver directly. After a short wait, no report has arrived and the pending
        // count is unchanged.
        new SystemEventReceiver().onReceive(app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        Thread.sleep(300);
        assertTrue(server.received("event/report").isEmpty());
        assertEquals(pending, EventReporter.getPendingCount());
    }

    @Test
    public void stoppingTheMainActivityLogsAppTime() {
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        // Runs the main looper so work posted on stop is done before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastStatsEvent("game_apptime") != null);
    }
}
