/*
 * Copies four string fields from a version-check JSON reply. A missing field becomes an empty
 * string rather than null, because optString defaults to empty.
 */
package com.solrifen.cslgdx.model;

import org.json.JSONObject;

/**
 * 版本检测结果：status 为 0 已是最新，1 可以升级，2 必须升级
 */
public class CheckVersionModel {
    private String status;
    private String msg;
    private String dataMsg;
    private String apkURL;

    public CheckVersionModel(JSONObject json) {
        // A numeric JSON status such as 1 is read as the text "1", so callers compare strings.
        status = json.optString("status");
        msg = json.optString("msg");
        dataMsg = json.optString("dataMsg");
        apkURL = json.optString("apkURL");
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getDataMsg() {
        return dataMsg;
    }

    public String getApkURL() {
        return apkURL;
    }
}
