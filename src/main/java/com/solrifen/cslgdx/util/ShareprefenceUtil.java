/*
 * Reads and writes user and login values in the default SharedPreferences. Every setter stores a
 * string through apply(), so the value is in memory at once and reaches disk in the background.
 */
package com.solrifen.cslgdx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用保存的设置
 */
public class ShareprefenceUtil {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static void put(Context context, String key, String value) {
        // apply() reports no failure. A getter called right afterwards already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    // 首页风格，未设置时为 0
    public static int getHomeStyle(Context context) {
        // Read as an int, so the value must have been stored with putInt.
        return prefs(context).getInt("homeStyle", 0);
    }

    // 当前用户，未登录时为 guest
    public static String getUser(Context context) {
        return prefs(context).getString("user", "guest");
    }

    public static void setUser(Context context, String user) {
        put(context, "user", user);
    }

    public static void setUserName(Context context, String userName) {
        put(context, "userName", userName);
    }

    public static void setLoginPassword(Context context, String password) {
        put(context, "loginPassword", password);
    }

    public static void setUserRoleid(Context context, String roleid) {
        put(context, "userRoleid", roleid);
    }

    /**
     * Null when no token was saved; SettingLogic.logout then posts an empty form.
     */
    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static void setToken(Context context, String token) {
        put(context, "token", token);
    }

    public static void setCookie(Context context, String cookie) {
        put(context, "cookie", cookie);
    }
}
