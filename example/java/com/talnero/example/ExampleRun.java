/*
 * Runs the example application through the SDK in one Robolectric test, waiting for background
 * work after each action and printing the results: startup and cloud config, the main activity's
 * lifecycle, user login, game and level events, a USER_PRESENT broadcast, a switch to the Test
 * environment, a host dialog and its back key, then teardown. step prints a heading and the
 * Android log lines gathered since the previous step, and print writes one result line.
 * printedLogs and printed persist across steps, so each log line appears once.
 */
package com.talnero.example;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.ads.AdInitHelper;
import app.ads.ShareItAdProxy;
import app.analytics.StatsTracker;
import app.cloud.CloudManager;
import app.core.AppInfo;

import com.talnero.ads.openapi.ShareItAd;
import com.talnero.aggregationsdk.SHAREitAggregation;
import com.talnero.aggregationsdk.SHAREitEnv;
import com.talnero.common.netcore.Configuration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import partner.PartnerServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: the host game run under Robolectric against the partner stand-in, printing each step.
 * Run with: mvn -q test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /**
     * Shared by the class; it is started in startPartner and asked through received(path) for the
     * requests it has seen.
     */
    private static PartnerServer server;
    /**
     * Index into ShadowLog's list; entries before it have already been printed.
     */
    private int printedLogs;
    /**
     * Tag plus message of every log line printed so far, so repeated lines are skipped.
     */
    private final Set<String> printed = new HashSet<>();

    @BeforeClass
    public static void startPartner() throws Exception {
        server = ExampleSupport.partnerServer();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Blocks until the cloud config holds an update_interval value, polling the main looper
        // for up to ten seconds.
        ExampleSupport.waitFor(() -> !CloudManager.getInstance().getConfig("update_interval").isEmpty());
        step("init: HostGameApp.onCreate -> SHAREitAggregation.init");
        print("getEnv = " + SHAREitAggregation.getEnv() + ", channel = " + AppInfo.getChannel()
                + ", main activity = " + ShareItAd.getShareItAdSettings().getMainActivityClass().getSimpleName());
        print("cloud config requests = " + server.received("cloud/config"));
        print("AdColony key from the cloud config = " + AdInitHelper.getAdSourceAppKey(app, ShareItAd.SOURCE_ADCOLONY));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        // Runs the main-looper tasks queued so far, so work posted by the lifecycle calls is done
        // before lifecycleState is read.
        shadowOf(Looper.getMainLooper()).idle();
        step("main activity created, started, resumed");
        print("lifecycleState = " + ShareItAdProxy.lifecycleState);

        // A one-element array because the lambda may only capture effectively final locals; the
        // callback fills it, and null means no reply yet.
        final String[] login = new String[1];
        SHAREitAggregation.userLogin(controller.get(), "guest-open-id-42", (success, userId) -> login[0] = success + " " + userId);
        ExampleSupport.waitFor(() -> login[0] != null);
        step("userLogin(guest-open-id-42)");
        print("login result = " + login[0] + ", AppInfo.getUserId() = " + AppInfo.getUserId());

        StatsTracker.logGameStart();
        StatsTracker.logLevelStart("1");
        // Keeps level 1 open for just over one second before it ends.
        Thread.sleep(1100);
        StatsTracker.logLevelEnd("1");
        StatsTracker.logGameEnd();
        step("game start, level 1 start and end, game end");

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ExampleSupport.waitFor(() -> !server.received("event/report").isEmpty());
        // Allows 200 ms more after the first event/report request before printing what the server
        // received.
        Thread.sleep(200);
        step("USER_PRESENT broadcast");
        print("the partner server received event/report " + server.received("event/report"));

        SHAREitAggregation.setEnv(SHAREitEnv.Test, app);
        shadowOf(Looper.getMainLooper()).idle();
        step("setEnv(Test)");
        print("getEnv = " + SHAREitAggregation.getEnv() + ", netcore build type = " + Configuration.getBuildType());

        HostDialog dialog = new HostDialog();
        dialog.show(controller.get().getFragmentManager(), "host");
        // show only commits a fragment transaction; running it now creates the dialog, so
        // getDialog() below is not null.
        controller.get().getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // backTaken is true when the dialog's key handling consumes the back key; HostDialog
        // returns true for KEYCODE_BACK.
        boolean backTaken = dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        step("HostDialog shown");
        print("showing = " + dialog.getDialog().isShowing() + ", window animations = 0x"
                + Integer.toHexString(dialog.getDialog().getWindow().getAttributes().windowAnimations)
                + " (R.style.common_dialog_animstyle = 0x" + Integer.toHexString(com.talnero.gamecommon.R.style.common_dialog_animstyle)
                + "), back key handled = " + backTaken + ", handleKeyEvent got " + dialog.lastKeyCode);

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        step("main activity paused, stopped, destroyed");
        print("lifecycleState = " + ShareItAdProxy.lifecycleState);
    }

    private void step(String name) {
        System.out.println();
        System.out.println("== " + name);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // printedLogs carries over between calls, so only entries added since the previous step
        // are visited.
        for (; printedLogs < logs.size(); printedLogs++) {
            ShadowLog.LogItem item = logs.get(printedLogs);
            if (printed.add(item.tag + item.msg)) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
        }
    }

    private static void print(String line) {
        System.out.println("  -> " + line);
    }
}
