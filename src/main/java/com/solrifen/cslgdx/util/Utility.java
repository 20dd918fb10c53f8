/*
 * Holds the user's header bitmaps as process-wide statics shared between screens, plus short-toast
 * helpers for text and string resources.
 */
package com.solrifen.cslgdx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

public class Utility {
    // 用户头像
    public static Bitmap headerBitmap;
    // 圆形用户头像
    public static Bitmap headerBitmap_round;

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
