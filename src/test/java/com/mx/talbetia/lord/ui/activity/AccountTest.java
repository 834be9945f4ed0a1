package com.mx.talbetia.lord.ui.activity;

import static com.mx.talbetia.lord.ui.activity.TestShop.res;
import static com.mx.talbetia.lord.ui.activity.TestShop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mx.store8172.R;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.EncryptUtils;

import common.GlobalState;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Sign in, register, change and reset the password, the "me" tab with log out, and the avatar. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private LoginActivity loginScreen() {
        return TestShop.open(LoginActivity.class);
    }

    /** Signs in through the login screen as a user does. */
    private LoginActivity signIn(String phone, String pwd) {
        return signIn(loginScreen(), phone, pwd);
    }

    private static LoginActivity signIn(LoginActivity login, String phone, String pwd) {
        type(login, R.id.account, phone);
        type(login, R.id.password, pwd);
        type(login, R.id.input_vc_code, login.sessionCode);
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        TestShop.waitFor("sign-in reply", () -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    @Test
    public void signInStoresTheUserAndRemembersTheAccount() {
        server.register("13800060001", EncryptUtils.encrypt("secret1"));
        LoginActivity login = signIn("13800060001", "secret1");
        assertTrue(login.isFinishing());
        assertFalse(GlobalState.selectedItem.get("token").isEmpty());
        assertEquals("13800060001", AppPrefs.getInstance().getPreferences().getString("phone_account", ""));
        assertEquals(EncryptUtils.encrypt("secret1"), AppPrefs.getInstance().getPreferences().getString("pwd_account", ""));
    }

    @Test
    public void emptyPhoneOrWrongCaptchaSendsNothingAndTappingTheCaptchaDrawsANewOne() {
        LoginActivity login = loginScreen();
        String first = login.sessionCode;
        login.findViewById(R.id.vc_image).performClick();
        assertNotEquals(first, login.sessionCode);
        type(login, R.id.password, "secret1");
        int before = server.count("ULOGIN");
        login.findViewById(R.id.login).performClick();
        TestShop.run(200);
        assertEquals(res(R.string.account_cannot_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.count("ULOGIN"));
        type(login, R.id.account, "13800060012");
        type(login, R.id.input_vc_code, login.sessionCode + "x");
        login.findViewById(R.id.login).performClick();
        TestShop.run(200);
        assertEquals(res(R.string.verification_code_iswrong), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.count("ULOGIN"));
    }

    @Test
    public void wrongPasswordAndFailedRequestAreRefused() {
        server.register("13800060002", EncryptUtils.encrypt("secret2"));
        signIn("13800060002", "wrong22");
        assertEquals(res(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(GlobalState.selectedItem);
        server.failNext("ULOGIN");
        LoginActivity login = signIn("13800060002", "secret2");
        assertEquals(res(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithTheSmsCodeThenSignsIn() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.register).performClick();
        RegisterActivity reg = TestShop.next(login, RegisterActivity.class);
        TestShop.waitFor("SENDCODE", () -> reg.newRegistration);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.sms_verification_lay).getVisibility());
        type(reg, R.id.account, "13800060003");
        reg.findViewById(R.id.sms_verification_btn).performClick();
        TestShop.waitFor("the SMS code", () -> server.smsCode("13800060003") != null && !reg.smsAllowed);
        type(reg, R.id.sms_verification, server.smsCode("13800060003"));
        type(reg, R.id.password, "secret3");
        type(reg, R.id.affirm_password, "secret3");
        reg.findViewById(R.id.register).performClick();
        TestShop.waitFor("registered and signed in", reg::isFinishing);
        assertEquals(EncryptUtils.encrypt("secret3"), server.user("13800060003").pwd);
        assertFalse(GlobalState.selectedItem.get("token").isEmpty());
        TestShop.waitFor("registration points (REPUSH)", () -> !server.user("13800060003").ledger.isEmpty());
    }

    @Test
    public void registeringAKnownPhoneOrAWrongCodeIsRefused() {
        server.register("13800060004", EncryptUtils.encrypt("secret4"));
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TestShop.waitFor("SENDCODE", () -> reg.newRegistration);
        type(reg, R.id.account, "13800060005");
        type(reg, R.id.password, "secret5");
        type(reg, R.id.affirm_password, "secret5");
        type(reg, R.id.sms_verification, "000000");
        reg.findViewById(R.id.register).performClick();
        TestShop.waitFor("NEWREG", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(res(R.string.verification_code_iswrong), ShadowToast.getTextOfLatestToast());

        server.setSmsAvailable(false);
        int sent = server.count("SENDCODE"), plainRegs = server.count("UREG");
        RegisterActivity plain = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TestShop.waitFor("SENDCODE", () -> server.count("SENDCODE") > sent);
        TestShop.run(100);
        ShadowToast.reset();
        type(plain, R.id.account, "13800060004");
        type(plain, R.id.password, "secret4");
        type(plain, R.id.affirm_password, "secret4");
        plain.findViewById(R.id.register).performClick();
        TestShop.waitFor("UREG", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(res(R.string.account_already_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(plainRegs + 1, server.count("UREG"));
    }

    @Test
    public void changePasswordFromTheMeTabMakesTheNewOneWork() {
        server.register("13800060007", EncryptUtils.encrypt("secret7"));
        signIn("13800060007", "secret7");
        HomeActivity host = meTab().get();
        meOf(host).getView().findViewById(R.id.mycenter_head_data).performClick();
        meOf(host).popupWindow.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        ChangePassWordActivity change = TestShop.next(host, ChangePassWordActivity.class);
        assertEquals(View.GONE, change.findViewById(R.id.account_lay).getVisibility());
        type(change, R.id.old_password, "secret7");
        type(change, R.id.new_password, "newpass7");
        type(change, R.id.affirm_new_password, "newpass7");
        change.findViewById(R.id.sure).performClick();
        TestShop.waitFor("UPU", change::isFinishing);
        assertEquals(res(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        assertEquals(EncryptUtils.encrypt("newpass7"), AppPrefs.getInstance().getPreferences().getString("pwd_account", ""));
        GlobalState.selectedItem = null;
        assertTrue(signIn("13800060007", "newpass7").isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        server.register("13800060008", EncryptUtils.encrypt("secret8"));
        LoginActivity login = loginScreen();
        TestShop.waitFor("SENDCODE", () -> login.forgetPasswordView.getVisibility() == View.VISIBLE);
        login.forgetPasswordView.performClick();
        ChangePassWordActivity reset = TestShop.next(login, ChangePassWordActivity.class);
        assertEquals(View.GONE, reset.findViewById(R.id.old_password_lay).getVisibility());
        type(reset, R.id.account, "13800060008");
        reset.findViewById(R.id.sms_verification_btn).performClick();
        TestShop.waitFor("the SMS code", () -> server.smsCode("13800060008") != null && !reset.canSendSms);
        type(reset, R.id.sms_verification, server.smsCode("13800060008"));
        type(reset, R.id.new_password, "reset888");
        type(reset, R.id.affirm_new_password, "reset888");
        reset.findViewById(R.id.sure).performClick();
        TestShop.waitFor("FORGETPWD", reset::isFinishing);
        assertEquals(EncryptUtils.encrypt("reset888"), server.user("13800060008").pwd);
    }

    @Test
    public void wrongOldPasswordOrWrongSmsCodeChangesNothing() {
        server.register("13800060010", EncryptUtils.encrypt("secret10"));
        signIn("13800060010", "secret10");
        Intent intent = new Intent(TestShop.app(), ChangePassWordActivity.class).putExtra("type", "1");
        ChangePassWordActivity change = Robolectric.buildActivity(ChangePassWordActivity.class, intent).setup().get();
        type(change, R.id.old_password, "notmine10");
        type(change, R.id.new_password, "newpass10");
        type(change, R.id.affirm_new_password, "newpass10");
        ShadowToast.reset();
        change.findViewById(R.id.sure).performClick();
        TestShop.waitFor("UPU", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(res(R.string.modify_failure), ShadowToast.getTextOfLatestToast());

        intent.putExtra("type", "2");
        ChangePassWordActivity reset = Robolectric.buildActivity(ChangePassWordActivity.class, intent).setup().get();
        type(reset, R.id.account, "13800060010");
        type(reset, R.id.sms_verification, "000000");
        type(reset, R.id.new_password, "newpass10");
        type(reset, R.id.affirm_new_password, "newpass10");
        ShadowToast.reset();
        reset.findViewById(R.id.sure).performClick();
        TestShop.waitFor("FORGETPWD", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(res(R.string.verification_code_iswrong), ShadowToast.getTextOfLatestToast());
        assertEquals(EncryptUtils.encrypt("secret10"), server.user("13800060010").pwd);
    }

    /** From the launcher to home (signing in with a saved account), then the "me" tab. */
    private static ActivityController<HomeActivity> meTab() {
        ActivityController<HomeActivity> home = TestShop.home();
        assertTrue(TestShop.tab(home.get(), R.id.home_personal_center_lay, MyCenterFragment.class).isVisible());
        return home;
    }

    private static MyCenterFragment meOf(HomeActivity home) {
        return TestShop.fragment(home, MyCenterFragment.class);
    }

    /** Back on home after another screen closed: the tab's onStart runs again. */
    private static void back(ActivityController<HomeActivity> home) {
        home.pause().stop().restart().start().resume();
    }

    @Test
    public void signedOutMeTabSendsAccountRowsToTheLogin() {
        HomeActivity host = meTab().get();
        View me = meOf(host).getView();
        assertEquals(res(R.string.tourists), text(me, R.id.mycenter_head_account_num));
        me.findViewById(R.id.my_order_lay).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        me.findViewById(R.id.my_about_us_lay).performClick();
        assertEquals(AboutOurActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInMeTabShowsPointsAndBalanceThenLogsOut() {
        server.register("13800060006", EncryptUtils.encrypt("secret6"));
        server.addPoints("13800060006", 120);
        server.setBalance("13800060006", 12.5);
        ActivityController<HomeActivity> home = meTab();
        View me = meOf(home.get()).getView();
        me.findViewById(R.id.mycenter_head_data).performClick();
        assertTrue(signIn(TestShop.next(home.get(), LoginActivity.class), "13800060006", "secret6").isFinishing());
        back(home);
        assertEquals("13800060006", text(me, R.id.mycenter_head_account_num));
        TestShop.waitFor("CJFD and MONEY", () -> text(me, R.id.Integral_all).equals("120") && text(me, R.id.the_gold).endsWith("12.50"));
        me.findViewById(R.id.mycenter_head_data).performClick();
        assertTrue(meOf(home.get()).popupWindow.isShowing());
        meOf(home.get()).popupWindow.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestShop.run(100);
        assertNull(GlobalState.selectedItem);
        assertEquals(res(R.string.tourists), text(me, R.id.mycenter_head_account_num));
        assertEquals("0", text(me, R.id.Integral_all));
    }

    @Test
    public void newAvatarFromTheCameraIsCroppedUploadedAndShown() throws Exception {
        server.register("13800060009", EncryptUtils.encrypt("secret9"));
        signIn("13800060009", "secret9");
        ActivityController<HomeActivity> me = meTab();
        meOf(me.get()).getView().findViewById(R.id.mycenter_head_image).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShearPicturesActivity shear = TestShop.next(me.get(), ShearPicturesActivity.class);
        Intent capture = shadowOf(shear).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        TestShop.waitFor("OSS settings", () -> shear.ossClient != null);
        Bitmap photo = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(shear).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shear.findViewById(R.id.rotating_btn).performClick();
        shear.findViewById(R.id.save_btn).performClick();
        TestShop.waitFor("upload, UPHEAD and sign-in", shear::isFinishing);
        String logo = server.user("13800060009").logo;
        assertTrue(logo, logo.contains("/oss/head/"));
        assertEquals(logo, GlobalState.selectedItem.get("logo"));
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(logo).openStream());
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
        back(me);
        ImageView head = meOf(me.get()).getView().findViewById(R.id.mycenter_head_image);
        TestShop.waitFor("the new avatar on the me tab", () -> head.getDrawable() instanceof BitmapDrawable
                && Color.red(((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(head.getDrawable().getIntrinsicWidth() / 2,
                        head.getDrawable().getIntrinsicHeight() / 2)) > 200 && head.getDrawable().getIntrinsicWidth() > 8);
    }

    /** Answers the picker's MediaStore query with the file the test provides. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickedPhotoWhoseHeadRequestFailsIsNotSet() throws Exception {
        server.register("13800060011", EncryptUtils.encrypt("secret11"));
        signIn("13800060011", "secret11");
        File file = new File(TestShop.app().getCacheDir(), "pick.png");
        Bitmap photo = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = file.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(TestShop.app(), ShearPicturesActivity.class).putExtra("type", "Photo");
        ShearPicturesActivity shear = Robolectric.buildActivity(ShearPicturesActivity.class, intent).setup().get();
        Intent pick = shadowOf(shear).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        TestShop.waitFor("OSS settings", () -> shear.ossClient != null);
        shadowOf(shear).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        server.failNext("UPHEAD");
        shear.findViewById(R.id.save_btn).performClick();
        TestShop.waitFor("UPHEAD", shear::isFinishing);
        assertEquals(res(R.string.send_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("", server.user("13800060011").logo);
    }
}
