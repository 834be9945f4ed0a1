package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mx.store8172.R;
import com.mx.talbetia.lord.common.update.UpdateConstants;
import com.mx.talbetia.lord.common.update.UpdateService;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.EncryptUtils;
import com.mx.talbetia.lord.service.StartPushService;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;

import common.GlobalState;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** The app update, the theme, push and the home door. */
@RunWith(AppTestRunner.class)
public class UpdateThemeTest {
    private static final int MAINTONE = 0xffe8473f;   // the stand-in's skin colour
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    private WelcomeActivity upgradeOffered() {
        server.setLatestVersion("2");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestShop.waitFor("upgrade dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return welcome;
    }

    @Test
    public void confirmedUpdateDownloadsTheApkIntoTheAppsFilesAndSendsTheInstallIntent() throws Exception {
        WelcomeActivity welcome = upgradeOffered();
        welcome.upgradeView.findViewById(R.id.positiveButton).performClick();
        Intent install = TestShop.started(welcome);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(welcome.getFileStreamPath(UpdateConstants.APK_FILE_NAME), apk);
        assertEquals('P', Files.readAllBytes(apk.toPath())[0]);
        assertEquals(View.VISIBLE, welcome.progressLayout.getVisibility());
        assertEquals("Download complete", welcome.progressText.getText().toString());
    }

    @Test
    public void brokenUpdateDownloadShowsTheFailure() {
        server.failNext("GET /files/app-update.apk");
        WelcomeActivity welcome = upgradeOffered();
        welcome.upgradeView.findViewById(R.id.positiveButton).performClick();
        TestShop.waitFor("failure text", () -> welcome.progressText.getText().toString().startsWith("Download failed"));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void cancelledUpdateGoesOnToHome() {
        WelcomeActivity welcome = upgradeOffered();
        welcome.upgradeView.findViewById(R.id.negativeButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(HomeActivity.class.getName(), TestShop.started(welcome).getComponent().getClassName());
    }

    @Test
    public void updateServiceDownloadsWithItsProgressNotificationAndInstalls() {
        UpdateConstants.apkUrl = server.baseUrl() + "/files/app-update.apk";
        Robolectric.buildService(UpdateService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) TestShop.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent[] install = new Intent[1];
        TestShop.waitFor("install", () -> (install[0] = shadowOf(TestShop.app()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Notification done = shadowOf(manager).getNotification(UpdateService.NOTIFICATION_ID);
        assertNotNull(done);
        assertEquals(Notification.FLAG_AUTO_CANCEL, done.flags & Notification.FLAG_AUTO_CANCEL);
    }

    private static Drawable eventTab(HomeActivity home) {
        home.findViewById(R.id.home_event_lay).performClick();
        return ((ImageView) home.findViewById(R.id.home_event_img)).getDrawable();
    }

    private static boolean fromTheme(Drawable tab) {   // the theme's pictures are 16 px, the bundled ones 8 px
        return tab instanceof BitmapDrawable && ((BitmapDrawable) tab).getBitmap().getWidth() == 16;
    }

    @Test
    public void themeIsDownloadedAppliedAndKeptForTheNextStart() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String[] dir = new String[1];
        TestShop.waitFor("theme unzipped", () -> !(dir[0] = AppPrefs.getInstance().getPreferences().getString("filePath", "")).isEmpty()
                && new File(dir[0], "zbd_1_sel.png").isFile());
        assertEquals(MAINTONE, GlobalState.colorAccent);
        assertTrue(fromTheme(eventTab(home)));

        GlobalState.colorAccent = 0;
        server.failNext("SKIN");
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(MAINTONE, GlobalState.colorAccent);
        assertTrue(fromTheme(eventTab(next)));
    }

    @Test
    public void missingThemeFileLeavesTheBundledPictures() {
        server.failNext("GET /files/skin1.zip");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        File zip = home.getFileStreamPath("skin1.zip");
        TestShop.waitFor("theme download", () -> zip.length() == 100);
        TestShop.run(300);
        assertEquals("", AppPrefs.getInstance().getPreferences().getString("filePath", ""));
        assertFalse(fromTheme(eventTab(home)));
    }

    @Test
    public void pushServiceStartsWithTheAppAndItsTimerRunsThePushHandler() throws Exception {
        Intent start = shadowOf(TestShop.app()).getNextStartedService();
        assertEquals(StartPushService.class.getName(), start.getComponent().getClassName());
        ServiceController<StartPushService> controller = Robolectric.buildService(StartPushService.class, start).create();
        Field field = StartPushService.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler pushHandler = (Handler) field.get(controller.get());
        AtomicBoolean handled = new AtomicBoolean();
        // The tick is handed on to the service's PushHandler, whichever thread runs first.
        field.set(controller.get(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                pushHandler.handleMessage(msg);
                handled.set(msg.what == 1);
            }
        });
        controller.startCommand(0, 1);
        TestShop.waitFor("the timer's first tick", handled::get);
        assertEquals(0, server.count("ORDER"));
    }

    @Test
    public void signInAfterRegistrationSendsRepushForTheRegistrationPoints() {
        server.register("13800121001", EncryptUtils.encrypt("secret1"));
        AppPrefs.getInstance().getEditor().putBoolean("check_box_login", true).putString("phone_account", "13800121001")
                .putString("pwd_account", EncryptUtils.encrypt("secret1")).putString("regjf", "Y").putString("regjfnum", "N").commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestShop.waitFor("REPUSH", () -> "Y".equals(AppPrefs.getInstance().getPreferences().getString("regjfnum", "")));
        assertEquals(100, server.user("13800121001").points());
    }

    @Test
    public void doorShowsTheAdPictureOverHomeAndSlidesOpenThenTheScanButtonOpensTheScanner() {
        HomeActivity home = TestShop.home().get();
        assertEquals(View.VISIBLE, home.pullDoorView.getVisibility());
        View door = home.pullDoorView;
        door.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 1500, 0));
        door.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        door.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 200, 0));
        assertEquals(View.GONE, home.pullDoorView.getVisibility());

        home.findViewById(R.id.right_qrcode_btn).performClick();
        BarCodeTestActivity scanner = TestShop.next(home, BarCodeTestActivity.class);
        scanner.findViewById(R.id.btn_cancel_scan).performClick();
        assertTrue(scanner.isFinishing());
    }
}
