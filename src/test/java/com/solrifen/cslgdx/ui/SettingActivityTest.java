/*
 * Drives SettingActivity under Robolectric against a real HTTP server started for each test, with
 * chosen newest and oldest versions, notes and a 300,000-byte update, and with HEAD_URL pointed at
 * it. Screens open through the manifest action. The logic layer answers on worker threads, so
 * tests wait by polling: sleep, drain the main looper, repeat until a toast, dialog or view state
 * appears. The tests cover rows for guests and signed-in users, home style, row actions, cache
 * clearing, the header broadcast, the three version outcomes, download and install, logout and the
 * server-address dialog.
 */
package com.solrifen.cslgdx.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrifen.cslgdx.R;
import com.solrifen.cslgdx.common.FusionAction;
import com.solrifen.cslgdx.component.http.HttpHelper;
import com.solrifen.cslgdx.util.MyConstant;
import com.solrifen.cslgdx.util.ShareprefenceUtil;
import com.solrifen.cslgdx.util.Utility;

import campusserver.CampusServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences ShareprefenceUtil uses, so tests can read keys it has no getter
     * for, such as userName.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Filled from Random(7) in serveUpToDate, so every run serves the same bytes and the installed
     * file can be compared byte for byte.
     */
    private final byte[] update = new byte[300000];
    private CampusServer server;

    @Before
    public void serveUpToDate() throws IOException {
        new Random(7).nextBytes(update);
        // The default for every test: newest and oldest are both 1.0, so the opening check reports
        // up to date unless the test calls serve again.
        serve("1.0", "1.0", null);
    }

    @After
    public void stop() {
        // Statics survive between tests in the same process, so the header bitmaps are reset here.
        server.stop();
        Utility.headerBitmap = null;
        Utility.headerBitmap_round = null;
    }

    private void serve(String newest, String oldest, String notes) throws IOException {
        if (server != null) {
            // The old server is stopped first, so only one server runs per test.
            server.stop();
        }
        // Port 0 is passed and the actual port is read back from getPort(), so HEAD_URL sends the
        // app's requests to this server.
        server = new CampusServer(0, newest, oldest, notes, update);
        HttpHelper.HEAD_URL = "http://localhost:" + server.getPort() + "/";
    }

    // opens the screen as the app does, through the action in the manifest
    private SettingActivity open() {
        Intent intent = new Intent(FusionAction.SETTING_ACTION);
        // Fails early if the manifest maps the action to another activity.
        assertEquals(SettingActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times 25 ms, about 10 seconds, idling the main looper each time so
        // posted results get handled. The final assert fails the test on timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static AlertDialog awaitUpgradeDialog() throws InterruptedException {
        // ProgressDialog is an AlertDialog subclass, so the loading dialog must be excluded to
        // catch the upgrade prompt.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int resIdOf(View view) {
        // Reads which drawable resource the background was created from, so it can be compared
        // with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    // the latest dialog shown; the first version check may close it before the test looks
    private static void assertLoadingShown() {
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    // runs the main looper only until the button has closed its dialog, so that a download
    // that the button starts is not over yet
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs queued tasks one at a time, at most 100, and stops as soon as the dialog has
        // closed.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private SettingActivity openAndTapCheckVersion() throws InterruptedException {
        SettingActivity activity = open();
        // Waits until the opening check has shown the new-version mark, so the loading dialog
        // after the tap belongs to the second check.
        await(() -> activity.findViewById(R.id.setting_checkversion_new).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.setting_checkversion_layout).performClick();
        assertLoadingShown();
        return activity;
    }

    @Test
    public void signedInUserSeesEveryRowAndHeader() {
        // Any stored user other than the guest default makes the personal rows appear, as
        // guestSeesNoPersonalRows shows the opposite case.
        ShareprefenceUtil.setUser(context, "alice");
        Utility.headerBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        SettingActivity activity = open();
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        for (int id : new int[] {R.id.setting_persion_layout, R.id.setting_message_layout,
                R.id.setting_language_layout, R.id.setting_share_layout, R.id.setting_changebg_layout,
                R.id.setting_changestyle_layout, R.id.setting_checkversion_layout, R.id.setting_about_layout,
                R.id.setting_clear_layout, R.id.setting_logout}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The server-address row is hidden in this default configuration.
        assertEquals(View.GONE, activity.findViewById(R.id.setting_httpset_layout).getVisibility());
        ImageView header = activity.findViewById(R.id.setting_persion_headerimg);
        // assertSame shows the screen draws the very static bitmap, not a copy.
        assertSame(Utility.headerBitmap, ((BitmapDrawable) header.getDrawable()).getBitmap());
        assertEquals(context.getColor(R.color.activity_bg1),
                ((ColorDrawable) activity.findViewById(R.id.setting_layout).getBackground()).getColor());
        activity.findViewById(R.id.title_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeStyleOneIsTranslucentWithoutBackButton() {
        // commit() writes before returning, so the style is stored before the screen opens.
        prefs.edit().putInt("homeStyle", 1).commit();
        SettingActivity activity = open();
        assertEquals(context.getColor(R.color.half_translate),
                ((ColorDrawable) activity.findViewById(R.id.setting_layout).getBackground()).getColor());
        assertEquals(R.drawable.home02_bg_titlebar, resIdOf(activity.findViewById(R.id.title_layout)));
        assertEquals(View.GONE, activity.findViewById(R.id.title_left_btn).getVisibility());
    }

    @Test
    public void guestSeesNoPersonalRows() {
        SettingActivity activity = open();
        for (int id : new int[] {R.id.setting_persion_layout, R.id.setting_message_layout,
                R.id.setting_share_layout, R.id.setting_logout}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        // With the rows above it hidden, the language row becomes the top of the list and takes
        // list_up, while changebg keeps list_middle.
        assertEquals(R.drawable.list_up, resIdOf(activity.findViewById(R.id.setting_language_layout)));
        assertEquals(R.drawable.list_middle, resIdOf(activity.findViewById(R.id.setting_changebg_layout)));
    }

    @Test
    public void rowsStartTheirActions() {
        ShareprefenceUtil.setUser(context, "alice");
        SettingActivity activity = open();
        int[] rows = {R.id.setting_persion_layout, R.id.setting_message_layout, R.id.setting_language_layout,
                R.id.setting_share_layout, R.id.setting_changebg_layout, R.id.setting_changestyle_layout,
                R.id.setting_about_layout};
        String[] actions = {FusionAction.PERSION_ACTION, FusionAction.MESSAGE_SETTING_ACTION,
                FusionAction.LANGUAGE_ACTION, FusionAction.SHARE_ACTION, FusionAction.CHANGEBG_ACTION,
                FusionAction.CHANGESTYLE_ACTION, FusionAction.ABOUT_ACTION};
        for (int i = 0; i < rows.length; i++) {
            // Each click records its intent, and getNextStartedActivity pops them in order, so row
            // i must start action i.
            activity.findViewById(rows[i]).performClick();
            assertEquals(actions[i], shadowOf(activity).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void clearCacheDeletesCachedFiles() throws Exception {
        // One file sits in a subdirectory of the app folder and one in the cache dir, to show that
        // deletion is recursive and covers both roots.
        File saved = new File(MyConstant.PROGECT_HEAD_PATH, "apk/old_update.apk");
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        File cached = new File(context.getCacheDir(), "image.tmp");
        assertTrue(cached.createNewFile());
        SettingActivity activity = open();
        activity.findViewById(R.id.setting_clear_layout).performClick();
        assertLoadingShown();
        // Waiting for the toast means the worker thread has finished before the files are checked.
        await(() -> ShadowToast.showedToast("Cache emptied"));
        assertFalse(saved.exists());
        assertFalse(cached.exists());
    }

    @Test
    public void headerImageBroadcastRefreshesHeader() {
        ShareprefenceUtil.setUser(context, "alice");
        SettingActivity activity = open();
        Utility.headerBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The bitmap is replaced after opening, so only the broadcast receiver can account for the
        // new drawable.
        context.sendBroadcast(new Intent("com.solrifen.cslgdx.br.REFRESH_HEADERIMAGE_BR_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView header = activity.findViewById(R.id.setting_persion_headerimg);
        assertSame(Utility.headerBitmap, ((BitmapDrawable) header.getDrawable()).getBitmap());
    }

    @Test
    public void upToDateKeepsMarkGoneAndTapShowsServerMessage() throws Exception {
        SettingActivity activity = open();
        activity.findViewById(R.id.setting_checkversion_layout).performClick();
        assertLoadingShown();
        await(() -> ShadowToast.showedToast("Version 1.0 is up to date"));
        // An up-to-date answer leaves the new-version mark hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.setting_checkversion_new).getVisibility());
    }

    @Test
    public void mayUpdateShowsNotesThenDownloadThatCancelStops() throws Exception {
        // Newest 1.1 above oldest 1.0 makes the update optional: the dialog asks, and quotes the
        // notes after a newline.
        serve("1.1", "1.0", "Faster maps");
        SettingActivity activity = openAndTapCheckVersion();
        AlertDialog upgrade = awaitUpgradeDialog();
        assertEquals("A new version is available. Update now?\nFaster maps", shadowOf(upgrade).getMessage().toString());
        // Pressing stops once the dialog closes, so the download just begun is still running when
        // the cancel button is tapped.
        press(upgrade, AlertDialog.BUTTON_POSITIVE);
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        // down_bt cancels. The dialog closes at once, and after half a second for the thread to
        // notice, nothing is installed and the screen stays open.
        download.findViewById(R.id.down_bt).performClick();
        assertFalse(download.isShowing());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updateWithoutNotesOnlyAsksEvenAfterAFailedOpeningCheck() throws Exception {
        serve("1.1", "1.0", null);
        String url = HttpHelper.HEAD_URL;
        // Nothing listens on port 1 of the local machine, so the opening check fails with a
        // connection-refused toast. After HEAD_URL is restored, the tap must still reach the
        // dialog.
        HttpHelper.HEAD_URL = "http://localhost:1/";
        SettingActivity activity = open();
        await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("Connection refused"));
        HttpHelper.HEAD_URL = url;
        activity.findViewById(R.id.setting_checkversion_layout).performClick();
        assertLoadingShown();
        // With null notes, the message ends at the newline.
        assertEquals("A new version is available. Update now?\n",
                shadowOf(awaitUpgradeDialog()).getMessage().toString());
    }

    @Test
    public void mustUpdateDownloadsAndStartsInstaller() throws Exception {
        // Newest and oldest both 1.1 force the update: the test waits directly for the download
        // dialog without pressing any button.
        serve("1.1", "1.1", null);
        SettingActivity activity = openAndTapCheckVersion();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.down_pb) != null);
        Dialog download = ShadowDialog.getLatestDialog();
        // The screen finishes after starting the installer, so waiting for isFinishing covers the
        // whole download.
        await(activity::isFinishing);
        // 300,000 bytes with a known length reach count * 100 / length = 100, shown as "100%".
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.down_pb)).getProgress());
        assertEquals("100%", ((TextView) download.findViewById(R.id.down_tv)).getText().toString());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file goes under apk/ in the app folder, named from getNowTime() followed by
        // _update.apk.
        assertEquals(new File(MyConstant.PROGECT_HEAD_PATH + "/apk/" + SettingActivity.getNowTime() + "_update.apk"), apk);
        assertArrayEquals(update, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void logoutClearsUserAndReturnsHome() throws Exception {
        ShareprefenceUtil.setUser(context, "alice");
        // The token, password and cookie are stored so the test can see logout remove them.
        ShareprefenceUtil.setToken(context, "t-1");
        ShareprefenceUtil.setLoginPassword(context, "secret");
        ShareprefenceUtil.setCookie(context, "sid=1");
        Bitmap header = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap round = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Utility.headerBitmap = header;
        Utility.headerBitmap_round = round;
        SettingActivity activity = open();
        activity.findViewById(R.id.setting_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to log out?", shadowOf(confirm).getMessage().toString());
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        assertLoadingShown();
        // The screen finishing is the sign that the server accepted the logout.
        await(activity::isFinishing);
        assertEquals("guest", ShareprefenceUtil.getUser(context));
        // userName goes back to guest and userRoleid to an empty string, while token, password and
        // cookie are removed and read back as null.
        assertEquals("guest", prefs.getString("userName", null));
        assertEquals("", prefs.getString("userRoleid", null));
        assertNull(ShareprefenceUtil.getToken(context));
        assertNull(prefs.getString("loginPassword", null));
        assertNull(prefs.getString("cookie", null));
        // Both header bitmaps are recycled, and the plain one is also cleared.
        assertTrue(header.isRecycled() && round.isRecycled());
        assertNull(Utility.headerBitmap);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(FusionAction.ENTER_HOME_ACTION, home.getAction());
        // CLEAR_TOP makes starting home close the screens above it in the task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void logoutCancelledRefusedOrUnreachableKeepsUser() throws Exception {
        ShareprefenceUtil.setUser(context, "alice");
        SettingActivity activity = open();
        activity.findViewById(R.id.setting_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        press(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(confirm.isShowing());
        // assertSame shows that cancel opened no loading dialog after the confirm dialog.
        assertSame(confirm, ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.setting_logout).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // No token is stored in this test, so logout posts an empty form and the server's refusal
        // text comes back as a toast.
        await(() -> ShadowToast.showedToast("No token was sent"));

        HttpHelper.HEAD_URL = "http://localhost:1/";
        activity.findViewById(R.id.setting_logout).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // An unreachable address gives the IOException text, which contains "Connection refused".
        await(() -> ShadowToast.getTextOfLatestToast().contains("Connection refused"));
        // Neither failure changes the stored user or closes the screen.
        assertEquals("alice", ShareprefenceUtil.getUser(context));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void changeServerAddressSetsHeadUrlUnlessEmpty() {
        SettingActivity activity = open();
        String old = HttpHelper.HEAD_URL;
        // performClick runs the row's listener even though the row is hidden by default.
        activity.findViewById(R.id.setting_httpset_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the EditText, prefilled with the current HEAD_URL.
        EditText address = (EditText) shadowOf(dialog).getView();
        assertEquals(old, address.getText().toString());
        address.setText("");
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(old, HttpHelper.HEAD_URL);

        activity.findViewById(R.id.setting_httpset_layout).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("http://localhost:9090/");
        // A non-empty address replaces HEAD_URL as typed; the next test's serve sets it back.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://localhost:9090/", HttpHelper.HEAD_URL);
    }
}
