/*
 * Runs each settings action on its own new thread and reports through LogicBuilder.sendMessage.
 * getVersion queries checkVersion and sends VERSION with a parsed CheckVersionModel. clearCache
 * empties the app's external folder and the cache directory, then sends CLEARCACHE. logout posts
 * the stored token and sends LOGOUT on success. Network or JSON failures, and a logout the server
 * refuses, send SETTING_HTTP_ONERROR with a text, so each of these outcomes yields one message per
 * call.
 */
package com.solrifen.cslgdx.logic.logic;

import android.content.Context;

import com.solrifen.cslgdx.common.FusionMessageType;
import com.solrifen.cslgdx.component.http.BasicHttpClient;
import com.solrifen.cslgdx.component.http.HttpHelper;
import com.solrifen.cslgdx.logic.logic.itf.ISettingLogic;
import com.solrifen.cslgdx.model.CheckVersionModel;
import com.solrifen.cslgdx.util.MyConstant;
import com.solrifen.cslgdx.util.ShareprefenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class SettingLogic implements ISettingLogic {

    private final Context context;
    private final LogicBuilder builder;

    SettingLogic(Context context, LogicBuilder builder) {
        this.context = context;
        this.builder = builder;
    }

    @Override
    public void getVersion(final String version) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The version is URL-encoded into the query string; for example, "1.0" stays
                    // "1.0" and a space becomes "+".
                    String answer = BasicHttpClient.execute(HttpHelper.HEAD_URL + "checkVersion?version="
                            + URLEncoder.encode(version, "UTF-8"), null);
                    builder.sendMessage(FusionMessageType.SettingMsgType.VERSION,
                            new CheckVersionModel(new JSONObject(answer)));
                } catch (IOException | JSONException e) {
                    builder.sendMessage(FusionMessageType.SETTING_HTTP_ONERROR, e.toString());
                }
            }
        }.start();
    }

    @Override
    public void clearCache() {
        new Thread() {
            @Override
            public void run() {
                // Only the children are deleted, and both root directories stay. A missing or
                // unreadable directory lists as null and is skipped.
                deleteChildren(new File(MyConstant.PROGECT_HEAD_PATH));
                deleteChildren(context.getCacheDir());
                builder.sendMessage(FusionMessageType.SettingMsgType.CLEARCACHE, null);
            }
        }.start();
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Depth-first: a directory's contents go before the directory, because File.delete
                // fails on a non-empty directory.
                deleteChildren(file);
                file.delete();
            }
        }
    }

    @Override
    public void logout() {
        new Thread() {
            @Override
            public void run() {
                try {
                    String token = ShareprefenceUtil.getToken(context);
                    JSONObject answer = new JSONObject(BasicHttpClient.execute(HttpHelper.HEAD_URL + "logout",
                            token == null ? "" : "token=" + URLEncoder.encode(token, "UTF-8")));
                    // A missing success field counts as a refusal, and a missing msg becomes an
                    // empty text.
                    if (answer.optBoolean("success")) {
                        builder.sendMessage(FusionMessageType.SettingMsgType.LOGOUT, null);
                    } else {
                        builder.sendMessage(FusionMessageType.SETTING_HTTP_ONERROR, answer.optString("msg"));
                    }
                } catch (IOException | JSONException e) {
                    builder.sendMessage(FusionMessageType.SETTING_HTTP_ONERROR, e.toString());
                }
            }
        }.start();
    }
}
