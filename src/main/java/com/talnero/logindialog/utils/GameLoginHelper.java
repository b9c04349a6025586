/*
 * Runs a guest login. If preferences still hold both a token and a user id, the listener is told
 * at once on the caller's thread. Otherwise a named background task asks the partner server. On
 * success it stores the user id and token. It then logs the result and posts the outcome to the
 * main thread.
 */
package com.talnero.logindialog.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.analytics.StatsTracker;
import app.core.Logger;
import app.core.TaskRunner;

import com.talnero.common.httpInterface.GameHttpFactory;
import com.talnero.common.netcore.UploadTestNetCore.PartnerHttpInterface;
import com.talnero.logindialog.model.GameLoginModel;

/**
 * Guest login: reuses a stored token inside its lifetime, else asks the partner server.
 */
public class GameLoginHelper {

    /**
     * Eagerly built singleton holding no state of its own; the user id and token live in
     * GameSettingPrefs.
     */
    private static final GameLoginHelper instance = new GameLoginHelper();

    public interface OnLoginCompleteListener {
        void onLoginComplete(boolean success, String userId);
    }

    public static GameLoginHelper getInstance() {
        return instance;
    }

    public String getUserId() {
        return GameSettingPrefs.getUserId();
    }

    public void userLogin(Context context, final String appId, final String guestOpenid,
                          final OnLoginCompleteListener listener) {
        StatsTracker.logLogStart();
        String userId = GameSettingPrefs.getUserId();
        // A cached token with an empty user id still goes to the server. The fast path calls the
        // listener synchronously, before userLogin returns.
        if (!TextUtils.isEmpty(GameSettingPrefs.getToken()) && !TextUtils.isEmpty(userId)) {
            Logger.debug("GameLogin", "token still valid for " + userId);
            listener.onLoginComplete(true, userId);
            return;
        }
        // Created on the calling thread, so the reply reaches the listener on the main thread
        // whatever thread runs the task.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        TaskRunner.submit(new TaskRunner.NamedTask("GameLogin") {
            @Override
            public void execute() {
                GameLoginModel reply = null;
                try {
                    reply = GameHttpFactory.getInstance(1).requestData(PartnerHttpInterface.class)
                            .guestLogin(appId, guestOpenid);
                } catch (Exception e) {
                    Logger.warn("GameLogin", "guest login failed: " + e);
                }
                // A reply counts only with code 200 and a non-empty userId. An exception leaves
                // reply null, which also counts as failure.
                final boolean success = reply != null && reply.code == GameLoginModel.CODE_OK
                        && !TextUtils.isEmpty(reply.userId);
                final String loggedInId = success ? reply.userId : null;
                if (success) {
                    GameSettingPrefs.setUserId(reply.userId);
                    GameSettingPrefs.setToken(reply.token, reply.expire);
                }
                StatsTracker.logLoginResult("guest", success, loggedInId);
                mainHandler.post(() -> listener.onLoginComplete(success, loggedInId));
            }
        });
    }
}
