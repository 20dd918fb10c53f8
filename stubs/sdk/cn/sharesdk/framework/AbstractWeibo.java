/*
 * initSDK and stopSDK are empty and keep no state.
 */
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's AbstractWeibo (a social sign-in and share service that can't be had
 * here). It has no share platforms, so getWeiboList hands back none and there is no account to
 * remove.
 */
public abstract class AbstractWeibo {

    public static void initSDK(Context context) {
    }

    public static AbstractWeibo[] getWeiboList(Context context) {
        return new AbstractWeibo[0];
    }

    public static void stopSDK(Context context) {
    }

    public abstract void removeAccount();
}
