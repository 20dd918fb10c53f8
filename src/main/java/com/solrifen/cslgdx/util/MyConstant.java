/*
 * Fixes the app's folder under external storage, computed once when the class loads.
 */
package com.solrifen.cslgdx.util;

import android.os.Environment;

public class MyConstant {
    // 应用在外部存储上的目录
    public static final String PROGECT_HEAD_PATH =
            Environment.getExternalStorageDirectory().getPath() + "/cslgdx";
}
