/*
 * Runs as a JUnit method under Robolectric with native graphics, so drawing the decor view
 * produces real pixels instead of blank ones. It waits on real time, then drains the main looper,
 * so that the version-check reply posted by the worker thread is shown before the screen is
 * captured.
 */
package com.solrifen.cslgdx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrifen.cslgdx.common.FusionAction;

import campusserver.CampusServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: Robolectric, the app's host here, opens the screen that answers
 * FusionAction.SETTING_ACTION in the manifest, against the campus server stand-in started on its
 * default port, lets the first version check answer, writes target/settings.png and prints what
 * the screen shows. The README gives the command; the test command doesn't run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSettings {

    @Test
    public void start() throws Exception {
        // Arguments are in the same order as serve in SettingActivityTest: newest 1.1, oldest 1.0,
        // the notes, and a 1 << 20 = 1,048,576-byte update body. This class never changes
        // HEAD_URL, so the check reaches this server only if HEAD_URL already points at
        // DEFAULT_PORT.
        CampusServer server = new CampusServer(CampusServer.DEFAULT_PORT, "1.1", "1.0", "Faster campus map",
                new byte[1 << 20]);
        Intent intent = new Intent(FusionAction.SETTING_ACTION);
        // The class is taken from the manifest's intent filter rather than a compile-time
        // reference, so whichever activity answers the action is the one opened.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        // setup() carries the activity through create, start, resume and visible, which lays out
        // the window so the decor view has a size to draw.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        // The check runs on a real thread; sleeping gives it time to post its reply before idle()
        // runs the queued main-looper work.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // A zero width or height would make createBitmap throw, so the screen must be laid out by
        // this point.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/settings.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + " shows:");
        print(screen);
        server.stop();
    }

    private static void print(View view) {
        // Skips an invisible or gone view together with its whole subtree, so text in hidden rows
        // is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
