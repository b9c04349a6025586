/*
 * Records analytics events through Stats and, for some events, also passes them to EventReporter.
 * The four methods that take a Context always send to both. The game-lifecycle helpers build a
 * string attribute map and go through logEventAndTrack, which reaches EventReporter only when its
 * flag is true: app start, app time and level start/end are mirrored, while login, game start and
 * game end are not. logGameStart stores a start timestamp in GameSettingPrefs that logGameEnd
 * reads, so play time only makes sense after a preceding start.
 */
package app.analytics;

import app.sdk.base.context.AppContextHolder;
import app.sdk.base.util.InstallerNameProvider;
import app.sdk.base.util.install.InstallSourceChecker;

import android.content.Context;

import com.talnero.analytics.Stats;
import com.talnero.logindialog.utils.GameSettingPrefs;

import java.util.HashMap;

public class StatsTracker {

    /**
     * Each Context-taking method passes the caller's context and map straight to Stats, then
     * reports the same id and map to EventReporter with no flag to skip the report.
     */
    public static void logHighRandomEvent(Context context, String eventId, HashMap<String, String> attributes) {
        Stats.onHighRandomEvent(context, eventId, attributes);
        EventReporter.report(eventId, attributes);
    }

    public static void logRandomEvent(Context context, String eventId, HashMap<String, String> attributes) {
        Stats.onRandomEvent(context, eventId, attributes);
        EventReporter.report(eventId, attributes);
    }

    public static void logEvent(Context context, String eventId, HashMap<String, String> attributes) {
        Stats.onEvent(context, eventId, attributes);
        EventReporter.report(eventId, attributes);
    }

    public static void logSpecialEvent(Context context, String eventId, HashMap<String, String> attributes, Class<?> appTime) {
        Stats.onSpecialEvent(context, eventId, attributes, appTime);
        EventReporter.report(eventId, attributes);
    }

    public static void logAppStart() {
        HashMap<String, String> attributes = new HashMap<>();
        String startTime = getCurrentTimeString();
        boolean isInstall = isInstalledFromPlay();
        attributes.put("time", startTime);
        attributes.put("installFromGp", String.valueOf(isInstall));
        logEventAndTrack("game_appstart", attributes, true);
    }

    public static void logAppTime(String appTime) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("duration", appTime);
        logEventAndTrack("game_apptime", attributes, true);
    }

    public static void logLoginResult(String type, boolean success, String loginMethod) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("action", type);
        // A failed login is still logged, with status "fail", and the loginMethod argument goes
        // under the user_id key.
        attributes.put("status", success ? "success" : "fail");
        attributes.put("user_id", loginMethod);
        logEventAndTrack("game_logresult", attributes, false);
    }

    public static void logLogStart() {
        logSimpleEvent("game_logstart", false);
    }

    public static void logGameStart() {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("time", recordStartTime());
        logEventAndTrack("game_start", attributes, false);
    }

    /**
     * Stores in GameSettingPrefs the same millisecond value it returns, so the game_start time
     * attribute and the start later read by getSessionDuration match exactly.
     */
    private static String recordStartTime() {
        long currentTime = System.currentTimeMillis();
        GameSettingPrefs.setInterval(currentTime);
        return String.valueOf(currentTime);
    }

    public static void logGameEnd() {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("play_time", getSessionDuration());
        logEventAndTrack("game_end", attributes, false);
    }

    // Seconds since the recorded start, or -1 when not positive or above six hours.
    private static String getSessionDuration() {
        long startTime = GameSettingPrefs.getInterval();
        // Integer division truncates: a start at 1,000,000 ms and a now of 1,090,500 ms give 90.
        // The bound is 21,600 seconds, so a seven-hour gap (25,200) yields -1, as do sub-second
        // sessions (0) and a clock set backwards.
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        return String.valueOf(duration > 6 * 60 * 60 || duration <= 0 ? -1 : duration);
    }

    public static void logLevelStart(String level) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("level", level);
        attributes.put("time", String.valueOf(System.currentTimeMillis()));
        logEventAndTrack("game_level_start", attributes, true);
    }

    public static void logLevelEnd(String level) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("level", level);
        attributes.put("time", String.valueOf(System.currentTimeMillis()));
        logEventAndTrack("game_level_end", attributes, true);
    }

    public static String getCurrentTimeString() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static boolean isInstalledFromPlay() {
        Context context = AppContextHolder.getContext();
        String installerName = InstallerNameProvider.getInstallerName(context);
        return InstallSourceChecker.isFromPlay(context, installerName);
    }

    /**
     * Uses the Stats overload without attributes, and an enabled report also carries only the id.
     */
    public static void logSimpleEvent(String eventId, boolean shouldTrack) {
        Context context = AppContextHolder.getContext();
        Stats.onEvent(context, eventId);
        if (shouldTrack) {
            EventReporter.report(eventId);
        }
    }

    /**
     * The context comes from AppContextHolder, so callers need none. The raw map is passed
     * unchanged to both sinks.
     */
    public static void logEventAndTrack(String eventId, HashMap attributes, boolean shouldTrack) {
        Context context = AppContextHolder.getContext();
        Stats.onEvent(context, eventId, attributes);
        if (shouldTrack) {
            EventReporter.report(eventId, attributes);
        }
    }
}
