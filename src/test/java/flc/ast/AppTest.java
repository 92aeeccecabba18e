/*
 * Robolectric tests that drive the app from HomeActivity through its entry bar, as a user would.
 * Each test opens a page, taps views, feeds results to the activities and services the app starts,
 * and checks views, toasts, preferences and files. The main looper is paused, so the helpers
 * advance it by hand after clicks and broadcasts. Started activities do not run by themselves:
 * started takes the next one and sets it up.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.zxing.client.android.Intents;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.stark.screenshot.ScreenRecordService;
import com.stark.screenshot.SettingManager;

import f5.ScreenRecorder;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.ScreenAppActivity;
import flc.ast.activity.SendFileActivity;
import flc.ast.activity.TransferRecordActivity;
import flc.ast.activity.UseStateActivity;

import g.PrefsManager;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.shadows.ShadowWifiInfo;

import shouji.tongping.zhiyue.R;

import y4.CastManager;

/** Runs the app from its launcher; entries: 0 record, 1 transfer, 2 orientation, 3 time, 4 cast. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    private void open(int entry) {
        // Builds a fresh home activity up to resume, then shows the given entry.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        tap(entry);
    }

    private void tap(int entry) {
        ((ViewGroup) home.findViewById(R.id.llTabs)).getChildAt(entry).performClick();
        // Runs the main-looper work queued by the click, such as fragment transactions and posted
        // tasks.
        idle(0);
    }

    private static void idle(long millis) {
        // Moves the paused looper's clock forward and runs the delayed tasks that fall due in that
        // span; the recording timer checks rely on this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static View row(View list, int position) {
        // Measuring and laying out the list creates its view holders; without this step
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(View list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Reads the text of the last toast shown by any activity.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private <T extends Activity> T started(Class<T> type) {
        // Consumes the next started-activity intent, so successive calls check the app's launches
        // in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T answer(T activity, Intent data) {
        // Delivers RESULT_OK with data to the activity's pending result request, which completes a
        // launcher such as the picker or the scanner.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        return activity;
    }

    @Test
    public void opensEveryPageAndTheCastDialog() {
        // For each entry, a view that only that page, or the cast dialog, shows.
        int[] views = {R.id.flRecordingScreen, R.id.ivSendFile, R.id.rvOrientation, R.id.rvAppUse, R.id.llClose};
        open(0);
        for (int i = 0; i < views.length; i++) {
            tap(i);
            // Entries 0 to 3 are pages in the activity window; entry 4 is a dialog with its own
            // window.
            View root = (i < 4 ? home.getWindow() : ShadowDialog.getLatestDialog().getWindow()).getDecorView();
            assertTrue(root.findViewById(views[i]).isShown());
            shown(i, root);
        }
    }

    /**
     * Hook for subclasses to check more on each page; it is empty here.
     */
    protected void shown(int entry, View root) {
    }

    private View tile(int position) {
        // Tiles are the rows of the orientation grid; positions 2, 4 and 6 are the ones used
        // below.
        return row(home.findViewById(R.id.rvOrientation), position);
    }

    @Test
    public void orientationTilesSwitchesBroadcastAndScreenApps() {
        open(2);
        tile(4).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        assertEquals(View.GONE, home.findViewById(R.id.ivAuto).getVisibility());
        // Tile 4 must change orientation without showing any toast.
        assertNull(ShadowToast.getLatestToast());
        // A systemReqSuccess broadcast with no extra must produce the toast checked on the next
        // line.
        home.sendBroadcast(new Intent("jason.broadcast.systemReqSuccess"));
        idle(0);
        assertEquals("权限未开启", toast());

        int[] switches = {R.id.ivToastSwitch, R.id.ivOrientationSwitch, R.id.ivLockSwitch, R.id.ivExtendSwitch};
        String[] keys = {"toastKey", "appOrientationKey", "lockKey", "extendsKey"};
        // Each switch must become selected and store true under its own key, with switches and
        // keys paired by index.
        for (int i = 0; i < switches.length; i++) {
            click(switches[i]);
            assertTrue(home.findViewById(switches[i]).isSelected());
            assertTrue(PrefsManager.getInstance().prefs.getBoolean(keys[i], false));
        }
        assertEquals("方向锁定已开启", text(R.id.tvLockTips));
        tile(2).performClick();
        assertEquals("权限未开启", toast());
        tile(6).performClick();
        assertEquals("设置成功", toast());
        assertTrue(tile(6).isSelected());
        home.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // With the extra set to true, the page must apply landscape again.
        home.sendBroadcast(new Intent("jason.broadcast.systemReqSuccess").putExtra("type", true));
        idle(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        // The auto view must reset the orientation to unspecified and clear the tile's selection.
        click(R.id.flAuto);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.getRequestedOrientation());
        assertFalse(tile(6).isSelected());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivAuto).getVisibility());

        click(R.id.tvSet);
        started(ScreenAppActivity.class);
        // Removes the orientation page, index 2 in the fragment list, and broadcasts again; with
        // no assertion, this passes as long as nothing is thrown.
        home.getSupportFragmentManager().beginTransaction().remove(home.getSupportFragmentManager().getFragments().get(2)).commitNow();
        home.sendBroadcast(new Intent("jason.broadcast.systemReqSuccess"));
        idle(0);
    }

    /** Taps record and runs the service that it starts, as the system would. */
    private void tapRecord() {
        click(R.id.flRecordingScreen);
        // The click only requests the service; this builds the service from that intent and runs
        // onCreate and onStartCommand, as the system would.
        Robolectric.buildService(ScreenRecordService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void recordsMutedStopsOnlyAfterFiveSecondsAndSavesToTheAlbum() {
        open(0);
        click(R.id.flVoice);
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(SettingManager.recMute);

        tapRecord();
        // At 2.5 s in, the timer shows two whole seconds.
        idle(2500);
        assertEquals("00:00:02", text(R.id.tvTime));
        click(R.id.flRecordingScreen);
        assertEquals("录制不足5秒，无法停止", toast());
        // Brings the run to 5.5 s, past the minimum, so the next tap stops the recording and saves
        // it.
        idle(3000);
        tapRecord();
        assertEquals("开始录制", text(R.id.tvTime));
        assertEquals("录屏已保存到相册", toast());
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).list().length);
        tapRecord();
        idle(1000);
        TextView time = home.findViewById(R.id.tvTime);
        // Destroys the home activity while a new recording runs; 5 s later the detached label must
        // still read one second, so updates stop with the page.
        controller.destroy();
        idle(5000);
        // Stops the recorder that is still running, so this test leaves no recording behind.
        ScreenRecorder.getInstance().stop(app);
        assertEquals("00:00:01", time.getText().toString());
    }

    private FileScanQrActivity scan(String code) {
        click(R.id.ivReceiverService);
        // The scanner result travels in the extra that ScanContract reads, so getContents returns
        // code.
        return answer(started(FileScanQrActivity.class), new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    @Test
    public void sentPictureIsReceivedByQrCodeOnlyWithPermissionThenCountedAndListed() throws Exception {
        open(1);
        assertEquals("0", text(R.id.tvPicNum));
        File photo = new File(app.getCacheDir(), "photo.jpg");
        FileIOUtils.writeFileFromString(photo, "jpeg bytes");
        // Lets the sender's extension fallback find image/jpeg, so the file gets type 1.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // A loopback address lets the test reach the sender's server from within the same process.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        click(R.id.ivSendFile);
        SendFileActivity send = answer(started(SendFileActivity.class), new Intent().setData(Uri.fromFile(photo)));
        // The QR view's content description holds the URL, which is read here instead of decoding
        // the image.
        String url = ((ViewGroup) send.findViewById(android.R.id.content)).getChildAt(0).getContentDescription().toString();

        click(R.id.ivReceiverService);
        assertEquals("扫码接收需要相机和相册权限", toast());
        // Without camera and media permissions, no scanner activity may be started.
        assertNotEquals(FileScanQrActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // "hello" has no http scheme, so FileScanQrActivity rejects it.
        scan("hello");
        assertEquals("不是文件传输二维码", toast());
        FileScanQrActivity scan = scan(url);
        // The download runs on a real thread, so this polls for up to 200 × 20 ms = 4 s, draining
        // the looper so the UI callback can run and finish the activity.
        for (int i = 0; i < 200 && !scan.isFinishing(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals("接收成功", toast());
        assertEquals("jpeg bytes", FileIOUtils.readFile2String(new File(app.getFilesDir(), "photo.jpg")));
        // Pausing and resuming makes the page recount the stored files.
        controller.pause().resume();
        assertEquals("(1)", text(R.id.tvPicNum));
        click(R.id.llVideo);
        TransferRecordActivity records = started(TransferRecordActivity.class);
        // Tab 2 maps to CollectItem type 1, pictures, so the photo is listed even though the video
        // entry opened the page.
        row(records.findViewById(R.id.rvTab), 2).performClick();
        assertEquals("photo.jpg", rowText(records.findViewById(R.id.rvList), 0, R.id.tvTab));
    }

    private void usageAccess(int mode) {
        // Sets whether this app may read usage stats.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void usageAccessIsAskedForThenPeriodsListAppsMostUsedFirst() {
        String[] packages = {app.getPackageName(), "com.other.app"};
        for (int i = 0; i < packages.length; i++) {
            // Two apps with 10000 and 5000 ms of foreground time, from 10000 / (i + 1), for a
            // total of 15000 ms.
            shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder().setPackageName(packages[i])
                    .setFirstTimeStamp(System.currentTimeMillis() - 60000).setLastTimeStamp(System.currentTimeMillis()).setTotalTimeInForeground(10000 / (i + 1)).build());
        }
        // The default mode denies access, so the page must offer the dialog that leads to
        // usage-access settings.
        usageAccess(AppOpsManager.MODE_DEFAULT);
        open(3);
        click(R.id.tvNotData);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.tvNotData).getVisibility());
        // The 15000 ms total is shown as 15 s.
        assertEquals("00:15", text(R.id.tvTotalTime));
        // The app's own package, with 10000 ms, must rank first.
        assertEquals("手机同屏", rowText(home.findViewById(R.id.rvAppUse), 0, R.id.tvName));
        // Tab 2 selects the month period.
        row(home.findViewById(R.id.rvTab), 2).performClick();
        click(R.id.tvRefresh);
        assertEquals(TimeUtils.millis2String(System.currentTimeMillis(), "MM月"), text(R.id.tvDate));
        assertEquals("刷新成功", toast());
        click(R.id.ivChart);
        UseStateActivity chart = started(UseStateActivity.class);
        assertEquals("本月 00:15", ((TextView) chart.findViewById(R.id.tvTitle)).getText().toString());
        // The second package is not installed, so its row shows the package name, the loader's
        // fallback label.
        assertEquals("com.other.app", rowText(chart.findViewById(R.id.rvList), 1, R.id.tvName));
    }

    private View castDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private int deviceCount() {
        return ((RecyclerView) castDialog(R.id.rvCastScreen)).getAdapter().getItemCount();
    }

    private View device(int position) {
        return row(castDialog(R.id.rvCastScreen), position);
    }

    @Test
    public void castBrowsesConnectsAndDisconnectsByTapBroadcastAndReopening() {
        // The SDK's static DEVICES list sets what a browse finds; clearing it makes the dialog
        // show its empty view.
        LelinkSourceSDK.DEVICES.clear();
        open(4);
        assertEquals(View.VISIBLE, castDialog(R.id.llNotData).getVisibility());
        castDialog(R.id.llClose).performClick();
        LelinkSourceSDK.DEVICES.add(new LelinkServiceInfo("客厅电视"));
        LelinkSourceSDK.DEVICES.add(new LelinkServiceInfo("卧室电视"));
        // Reopening browses again and finds both devices.
        tap(4);
        assertEquals(2, deviceCount());
        device(0).performClick();
        assertTrue(CastManager.getInstance().isConnected());
        ImageView icon = device(0).findViewById(R.id.castState);
        assertEquals(R.drawable.qxlj1, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A tap on another device while one is connected must leave nothing connected and send the
        // castDisconnect broadcast.
        device(1).performClick();
        assertFalse(CastManager.getInstance().isConnected());
        icon = device(0).findViewById(R.id.castState);
        assertEquals(R.drawable.lj1, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("jason.broadcast.castDisconnect", shadowOf(app).getBroadcastIntents().get(0).getAction());

        device(1).performClick();
        castDialog(R.id.llClose).performClick();
        tap(4);
        // After connecting device 1 and reopening the dialog, the connected device must be listed
        // first.
        assertEquals("卧室电视", rowText(castDialog(R.id.rvCastScreen), 0, R.id.castName));
        // The dialog's disconnect broadcast must clear the connection.
        home.sendBroadcast(new Intent("jason.broadcast.castDialogDisconnect").putExtra("castDialogDisconnect", "3"));
        idle(0);
        assertFalse(CastManager.getInstance().isConnected());
        castDialog(R.id.ivCastScreenSuccessAgain).performClick();
        assertEquals(2, deviceCount());
        // Exactly one receiver remains for that broadcast after the dialog was reopened, so each
        // dialog unregisters its own.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("jason.broadcast.castDialogDisconnect")).size());
    }
}
