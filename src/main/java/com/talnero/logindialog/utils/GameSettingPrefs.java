/*
 * Static accessors over one PrefsStore file named GameSettings, holding the user id, user module,
 * common id, a polling interval and a token with its lifetime. Each call opens the store afresh
 * from AppContextHolder, except setCommonId, which uses the caller's context, so AppContextHolder
 * must be set first. The token is stored with its expiry in seconds and the time it was saved.
 * getToken returns it only while it is still within that expiry.
 */
package com.talnero.logindialog.utils;

import android.content.Context;
import android.text.TextUtils;

import app.core.PrefsStore;
import app.sdk.base.context.AppContextHolder;

public class GameSettingPrefs {

    public static void setUserId(String userId) {
        PrefsStore prefs = new PrefsStore(AppContextHolder.getContext(), "GameSettings");
        prefs.putString("key_game_user_id_data", userId);
    }

    public static void setUserModule(String userModule) {
        PrefsStore prefs = new PrefsStore(AppContextHolder.getContext(), "GameSettings");
        prefs.putString("key_game_user_module_data", userModule);
    }

    public static int getTokenExpire(){
        PrefsStore prefs = new PrefsStore(AppContextHolder.getContext(), "GameSettings");
        // Defaults to 0, so with no stored expiry every token reads as expired.
        return prefs.getInt("key_token_expire_data",0);
    }

    public static long getTokenTime(){
        PrefsStore prefs = new PrefsStore(AppContextHolder.getContext(), "GameSettings");
        return prefs.getLong("key_token_time_data",0L);
    }

    public static String getUserId() {
        PrefsStore prefs = new PrefsStore(AppContextHolder.getContext(), "GameSettings");
        return prefs.getString("key_game_user_id_data");
    }

    public static String getUserModule() {
        PrefsStore prefs = new PrefsStore(AppContextHolder.getContext(), "GameSettings");
        return prefs.getString("key_game_user_module_data");
    }

    public static String getToken() {
        PrefsStore prefs = new PrefsStore(AppContextHolder.getContext(), "GameSettings");
        String token = prefs.getString("key_game_token_data");
        // A missing or empty token gives an empty string rather than null.
        if (TextUtils.isEmpty(token)) {
            return "";
        } else {
            long tokenTime = getTokenTime();
            long time = System.currentTimeMillis() - tokenTime;
            // Age in whole seconds since setToken. For example, a token saved 90,500 ms ago gives
            // 90, which passes an expiry of 120 but not one of 90.
            int times = (int) (time / 1000);
            int expireTime = getTokenExpire();
            // Strict comparison: a token exactly as old as its expiry is already treated as
            // expired.
            if(times < expireTime){
                return prefs.getString("key_game_token_data");
            }else{
                return "";
            }
        }
    }

    /**
     * expire is in seconds, to match the age check in getToken. The save time recorded here makes
     * the lifetime count from this call.
     */
    public static void setToken(String token,int expire) {
        PrefsStore prefs = new PrefsStore(AppContextHolder.getContext(), "GameSettings");
        prefs.putString("key_game_token_data", token);
        prefs.putInt("key_token_expire_data",expire);
        long time = System.currentTimeMillis();
        prefs.putLong("key_token_time_data",time);
    }

    public static long getInterval() {
        PrefsStore prefs = new PrefsStore(AppContextHolder.getContext(), "GameSettings");
        // Defaults to 0 when no interval has been stored.
        return prefs.getLong("key_game_interval_data", 0L);
    }

    public static void setCommonId(Context context, String commonId) {
        PrefsStore prefs = new PrefsStore(context, "GameSettings");
        prefs.putString("key_common_id_data", commonId);
    }

    public static String getCommonId() {
        PrefsStore prefs = new PrefsStore(AppContextHolder.getContext(), "GameSettings");
        return prefs.getString("key_common_id_data");
    }

    public static void setInterval(long interval) {
        PrefsStore prefs = new PrefsStore(AppContextHolder.getContext(), "GameSettings");
        prefs.putLong("key_game_interval_data", interval);
    }
}
