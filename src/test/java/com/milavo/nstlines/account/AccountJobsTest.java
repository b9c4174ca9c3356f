package com.milavo.nstlines.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.milavo.nstlines.Bean.LoginParam;
import com.milavo.nstlines.Bean.MemberIdParam;
import com.milavo.nstlines.Entity.LoginResultEntity;
import com.milavo.nstlines.Entity.MemberCountEntity;
import com.milavo.nstlines.HomeActivity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.biz.UserBiz;
import com.milavo.nstlines.biz.UserCenterBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.ui.BusinessTypeActivity;
import com.milavo.nstlines.ui.GetCodeActivity;
import com.milavo.nstlines.ui.LoginActivity;
import com.milavo.nstlines.ui.PasswordModifyActivity;
import com.milavo.nstlines.ui.PersonCenterActivity;
import com.milavo.nstlines.ui.RegisterActivity;
import com.milavo.nstlines.ui.SetPasswordActivity;
import com.milavo.nstlines.ui.SettingActivity;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import standin.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The same instance in every test of the JVM, so members registered by one test still exist in
     * the next.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
    }

    private static <T extends Activity> T start(Class<T> cls) {
        // Built through setup, so the activity is created, started and resumed before the test
        // touches its views.
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits until a fragment with this tag is attached, then treats the first non-empty visible
     * text in its view as the alert message.
     */
    private static String alert(FragmentActivity a) throws Exception {
        StandIn.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment") != null);
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        return StandIn.texts(d.getView()).get(0);
    }

    private static String startedClass(Activity a) {
        // Takes the intent off the shadow's queue, unlike peekNextStartedActivity, so two calls in
        // a row need two starts; it throws if nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks the nearest clickable view around the shown text. */
    private static void clickText(View root, String text) throws Exception {
        // The text may only appear after a dialog or list finishes laying out, so the lookup is
        // retried while the looper runs.
        StandIn.waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        // Labels are often plain TextViews whose click listener sits on a containing row, so the
        // search climbs parents to the first view with a listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first in child order; the first view whose whole text equals the argument wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof test in the loop condition makes leaves skip the loop and return null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Asks the screen for a verify code and types the one the stand-in sent. */
    private void code(Activity a, String phone, int getId, int codeId) throws Exception {
        // Cleared so the wait below matches the toast from this request, not a send-success toast
        // left by an earlier code request.
        ShadowToast.reset();
        a.findViewById(getId).performClick();
        StandIn.waitFor(() -> a.getString(R.string.send_code_success).equals(toast()));
        type(a, codeId, server.lastCode(phone));
    }

    private static void password(Activity s, String one, String again) {
        type(s, R.id.et_pwd_one, one);
        type(s, R.id.et_pwd_again, again);
        s.findViewById(R.id.btn_register).performClick();
    }

    private static String newPhone() {
        // Example: nanoTime 123456789012345 becomes 123456789012 after dividing by 1000, then
        // 56789012 after the modulo, giving "13656789012"; small values are zero-padded, so 42
        // gives "13600000042", always 11 digits.
        return String.format("136%08d", System.nanoTime() / 1000 % 100000000);
    }

    /** The register screen up to its set-password step. */
    private SetPasswordActivity registerCode(String phone) throws Exception {
        RegisterActivity r = start(RegisterActivity.class);
        type(r, R.id.et_register_phone, phone);
        code(r, phone, R.id.llyt_get_verification_code, R.id.et_register_verification_code);
        // The register screen finishes itself and starts the set-password step, which next then
        // builds.
        r.findViewById(R.id.btn_register).performClick();
        StandIn.waitFor(r::isFinishing);
        return (SetPasswordActivity) StandIn.next(r);
    }

    /** A new member, registered and signed in with password 123456. */
    private String newMember() throws Exception {
        String phone = newPhone();
        // Six equal characters pass both the length and the match checks tested below.
        password(registerCode(phone), "123456", "123456");
        // Setting the password also signs the new member in, which this wait relies on.
        StandIn.waitFor(AccountHelperUtils::isLogin);
        return phone;
    }

    /**
     * Signs in through the biz layer without a screen: the holder stays null until a callback
     * fires, then reads true on success or false on error. If neither fires, waitFor fails after
     * its timeout.
     */
    private static boolean signsIn(String phone, String pwd) throws Exception {
        Boolean[] ok = new Boolean[1];
        LoginParam param = new LoginParam();
        param.setAccount(phone);
        param.setPassword(pwd);
        BaseResultCallback<LoginResultEntity> callback = new BaseResultCallback<LoginResultEntity>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccessMet(LoginResultEntity entity) {
                ok[0] = true;
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                ok[0] = false;
            }
        };
        callback.setIsShowProgressDialog(false);
        new UserBiz().login(param, callback);
        StandIn.waitFor(() -> ok[0] != null);
        return ok[0];
    }

    private static LoginActivity login(String phone, String pwd) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.et_login_phone, phone);
        // With only the phone filled the button stays disabled, so it also depends on the password
        // field.
        assertFalse(a.findViewById(R.id.btn_login).isEnabled());
        type(a, R.id.et_login_pwd, pwd);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void loginGoesHomeOrFirstToBusinessTypeAndShowsTheServersRefusal() throws Exception {
        LoginActivity a = login("13800000001", "123456");
        // an edit while the request is in flight is not what gets stored
        type(a, R.id.et_login_phone, "13800000009");
        // A successful sign-in finishes the login screen.
        StandIn.waitFor(a::isFinishing);
        assertEquals(HomeActivity.class.getName(), startedClass(a));
        // The stored account is the phone that was sent, not the one typed during the request.
        assertEquals("10001", AccountHelperUtils.getUserId());
        assertEquals("13800000001", AccountHelperUtils.getAccount());

        // This seeded member is sent to the business type screen before home.
        LoginActivity b = login("13800000002", "123456");
        StandIn.waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        assertEquals(BusinessTypeActivity.class.getName(), startedClass(b));
        // Even a cancelled choice finishes the login screen and goes home, so picking a type is
        // not required to sign in.
        shadowOf(b).receiveResult(BusinessTypeActivity.newIntent(b, false), Activity.RESULT_CANCELED, null);
        assertTrue(b.isFinishing());
        assertEquals(HomeActivity.class.getName(), startedClass(b));

        // A wrong password keeps the screen open and shows the server's refusal text in the alert
        // fragment.
        a = login("13800000001", "654321");
        assertEquals("密码错误", alert(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerRefusesShortOrUnequalPasswordsThenSignsInThroughBusinessType() throws Exception {
        String phone = newPhone();
        SetPasswordActivity s = registerCode(phone);
        assertEquals("设置密码", text(s, R.id.tv_title));
        password(s, "12345", "12345");
        // A five-character password is refused and both fields are cleared.
        assertEquals("密码不能少于6位", toast());
        assertEquals("", text(s, R.id.et_pwd_one) + text(s, R.id.et_pwd_again));
        // Equal length but different entries give the mismatch toast instead.
        password(s, "1234567", "1234568");
        assertEquals("请确保密码输入一致", toast());
        // Neither refusal signs anyone in.
        assertFalse(AccountHelperUtils.isLogin());

        password(s, "abc123", "abc123");
        StandIn.waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals("注册成功!", toast());
        assertEquals(phone, AccountHelperUtils.getAccount());
        // The business type screen follows registration; the main-line row stores server type "1"
        // and finishes it.
        Activity type = StandIn.next(s);
        type.findViewById(R.id.llyt_main_line).performClick();
        StandIn.waitFor(type::isFinishing);
        assertEquals(type.getString(R.string.set_success), toast());
        assertEquals("1", AccountHelperUtils.getServerType());
        // The type screen's result code is relayed to the set-password screen, which then starts
        // home.
        shadowOf(s).receiveResult(type.getIntent(), shadowOf(type).getResultCode(), null);
        assertEquals(HomeActivity.class.getName(), startedClass(s));
        // The server now accepts the password chosen at registration.
        assertTrue(signsIn(phone, "abc123"));
    }

    @Test
    public void forgottenAndChangedPasswordsTakeTheCodeAndTheNewPassword() throws Exception {
        String phone = newMember();
        // Logged out so the login screen's forgot-password entry is used as a stranger would.
        AccountHelperUtils.logout(RuntimeEnvironment.getApplication());
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity forget = StandIn.next(login);
        forget.findViewById(R.id.llyt_get_verification_code).performClick();
        // With no phone typed, asking for a code only shows this toast.
        assertEquals("请填写联系电话", toast());
        type(forget, R.id.et_register_phone, phone);
        code(forget, phone, R.id.llyt_get_verification_code, R.id.et_register_verification_code);
        forget.findViewById(R.id.btn_register).performClick();
        StandIn.waitFor(forget::isFinishing);
        SetPasswordActivity s = (SetPasswordActivity) StandIn.next(forget);
        // The same set-password screen serves forgotten passwords, told apart by its title.
        assertEquals("找回密码", text(s, R.id.tv_title));
        password(s, "forget1", "forget1");
        // Resetting a forgotten password also signs the member in.
        StandIn.waitFor(AccountHelperUtils::isLogin);
        assertEquals("设置成功!", toast());

        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.alter_login_pwd).performClick();
        GetCodeActivity g = (GetCodeActivity) StandIn.next(setting);
        // The change-password path from settings prefills the stored phone on the code screen.
        assertEquals(phone, text(g, R.id.et_phone));
        code(g, phone, R.id.ll_get_verification_code, R.id.et_verification_code);
        g.findViewById(R.id.btn_next).performClick();
        StandIn.waitFor(g::isFinishing);
        // Result code and data are handed back so settings starts the set-password screen in its
        // modify mode.
        shadowOf(setting).receiveResult(g.getIntent(), shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        s = (SetPasswordActivity) StandIn.next(setting);
        assertEquals("修改密码", text(s, R.id.tv_title));
        password(s, "modify1", "modify1");
        StandIn.waitFor(s::isFinishing);
        assertTrue(signsIn(phone, "modify1"));

        // A second path to a new password: afterwards the server refuses the earlier one and
        // accepts only the latest.
        Activity m = start(PasswordModifyActivity.class);
        type(m, R.id.et_register_phone, phone);
        code(m, phone, R.id.llyt_get_verification_code, R.id.et_register_verification_code);
        m.findViewById(R.id.btn_register).performClick();
        StandIn.waitFor(m::isFinishing);
        SetPasswordActivity s2 = (SetPasswordActivity) StandIn.next(m);
        password(s2, "modify2", "modify2");
        StandIn.waitFor(s2::isFinishing);
        assertFalse(signsIn(phone, "modify1"));
        assertTrue(signsIn(phone, "modify2"));
    }

    @Test
    public void meTabShowsTheServersMemberAndEveryRowNeedsALogin() throws Exception {
        // Signed out at this point; the me tab's views exist only after its tab is chosen, hence
        // the wait.
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.rb_user_center).performClick();
        StandIn.waitFor(() -> home.findViewById(R.id.tv_user_number) != null);
        assertEquals(home.getString(R.string.please_login), text(home, R.id.tv_user_number));
        // Every row sends a signed-out user to login; startedClass consumes each intent, so each
        // row is checked against its own start.
        for (int row : new int[]{R.id.rl_fragment_user_center_person_msg, R.id.order_manager, R.id.bank_card, R.id.usual_line,
                R.id.car_manager, R.id.auth, R.id.setting}) {
            home.findViewById(row).performClick();
            assertEquals(LoginActivity.class.getName(), startedClass(home));
        }

        // Signs in through the app's own store, then fetches the member counts directly so the
        // expected income and order count come from the server.
        StandIn.login("13800000001");
        MemberCountEntity[] count = new MemberCountEntity[1];
        BaseResultCallback<MemberCountEntity> callback = new BaseResultCallback<MemberCountEntity>(home) {
            @Override
            public void onSuccessMet(MemberCountEntity entity) {
                count[0] = entity;
            }
        };
        callback.setIsShowProgressDialog(false);
        new UserCenterBiz().memberCount(callback, new MemberIdParam());
        StandIn.waitFor(() -> count[0] != null);
        // Leaving the tab and returning makes the me tab show the now signed-in member.
        home.findViewById(R.id.rb_home).performClick();
        home.findViewById(R.id.rb_user_center).performClick();
        StandIn.waitFor(() -> "认证通过".equals(text(home, R.id.tv_auth_state)));
        assertEquals("张师傅", text(home, R.id.tv_user_name));
        assertEquals("13800000001", text(home, R.id.tv_user_number));
        // Income arrives with the counts request, so it is awaited rather than read at once.
        StandIn.waitFor(() -> count[0].getDriverIcome().equals(text(home, R.id.tv_income)));
        assertEquals(count[0].getDriverOrderCount(), text(home, R.id.tv_order_count));
        // Signed in, rows open their own screens instead of login.
        home.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), startedClass(home));
        home.findViewById(R.id.rl_fragment_user_center_person_msg).performClick();
        assertEquals(PersonCenterActivity.class.getName(), startedClass(home));
    }

    private static void writeJpeg(File f) throws Exception {
        // Parent directories are made first, since cache subpaths may not exist yet; the image is
        // a blank 32x24 JPEG.
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", f);
    }

    /** The device's media provider; here it answers a scanned file with its own file:// address. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Every call, whatever its method, reads arg as a file path and answers its file Uri
            // under EXTRA_STREAM; the other provider methods answer null, 0 or true.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void profileRenamesAndUploadsACroppedPhotoFromCameraOrGallery() throws Exception {
        // Registers the provider above under the media store's authority so the app's calls to the
        // device media provider reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        newMember();
        PersonCenterActivity p = start(PersonCenterActivity.class);
        p.findViewById(R.id.ll_contact_name).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("王\n师傅");
        // The typed name holds a line break, yet the shown and stored name is "王师傅", so the break
        // is dropped.
        input.findViewById(R.id.tv_finish).performClick();
        StandIn.waitFor(() -> "王师傅".equals(text(p, R.id.tv_contact_name)));
        // Saving the name marks the profile screen's result as OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());

        p.findViewById(R.id.ll_person_center_head).performClick();
        // The head row opens a source dialog; this picks the gallery option.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        IntentForResult gallery = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picked = new File(p.getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        shadowOf(p).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The gallery's file Uri becomes the data of the next request, the crop step.
        assertEquals(Uri.fromFile(picked), shadowOf(p).getNextStartedActivityForResult().intent.getData());

        p.findViewById(R.id.ll_person_center_head).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        IntentForResult camera = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera request names where the photo must go in EXTRA_OUTPUT, so the picture is
        // written there before answering.
        writeJpeg(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(p).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(p).getNextStartedActivityForResult();
        // After the camera, the crop step reads the file that FileUtils.createTakePhotoFile names.
        assertEquals(Uri.fromFile(FileUtils.createTakePhotoFile(p)), crop.intent.getData());
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writeJpeg(cropped);
        // The crop answer carries an empty intent: the app reads the cropped picture from the
        // output path it asked for.
        shadowOf(p).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload runs off the main thread, so the test waits until an icon URL is stored.
        StandIn.waitFor(() -> AccountHelperUtils.getIconUrl() != null && !AccountHelperUtils.getIconUrl().isEmpty());
        String url = AccountHelperUtils.getIconUrl();
        assertTrue(url.startsWith(server.getBaseUrl()));
        // The stored URL serves back exactly the bytes of the cropped file.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
        // The renamed contact name is still stored after the photo upload.
        assertEquals("王师傅", AccountHelperUtils.getRealName());
    }

    /**
     * Builds the next started screen and checks that its web view loaded the server base plus this
     * path and that the title string is among its shown texts.
     */
    private void assertPage(Activity from, String path, int title) {
        Activity page = StandIn.next(from);
        assertEquals(server.getBaseUrl() + path, shadowOf((WebView) page.findViewById(R.id.wv_webContent)).getLastLoadedUrl());
        assertTrue(StandIn.texts(page.getWindow().getDecorView()).contains(page.getString(title)));
    }

    @Test
    public void settingsChangeTheTypeOpenThePagesAndLogOut() throws Exception {
        String phone = newMember();
        // The controller is kept so home can be paused, stopped and later restarted like a covered
        // screen.
        ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = shown.get();
        home.findViewById(R.id.rb_user_center).performClick();
        StandIn.waitFor(() -> phone.equals(text(home, R.id.tv_user_number)));
        // A fresh member's income shows "0.00" when signed in; after logout the tab shows "0".
        StandIn.waitFor(() -> "0.00".equals(text(home, R.id.tv_income)));
        home.findViewById(R.id.setting).performClick();
        SettingActivity setting = (SettingActivity) StandIn.next(home);
        // Home is stopped while settings is on top, so the restart below replays what Android does
        // on return.
        shown.pause().stop();
        setting.findViewById(R.id.business_type).performClick();
        Activity type = StandIn.next(setting);
        type.findViewById(R.id.llyt_same_line).performClick();
        StandIn.waitFor(type::isFinishing);
        // Relaying the type screen's result makes settings show the same-city label at once.
        shadowOf(setting).receiveResult(type.getIntent(), shadowOf(type).getResultCode(), null);
        assertEquals(setting.getString(R.string.same_city), text(setting, R.id.tv_business_type));

        setting.findViewById(R.id.help_center).performClick();
        assertPage(setting, "app/help/che_zhu/helps.html", R.string.help_center);
        setting.findViewById(R.id.about_us).performClick();
        Activity about = StandIn.next(setting);
        assertEquals("V1.0", text(about, R.id.version_num));
        about.findViewById(R.id.app_use_licence).performClick();
        assertPage(about, "app/about/agreement.html", R.string.app_use_licence);
        about.findViewById(R.id.law_statement).performClick();
        assertPage(about, "app/about/legalDeclaration.html", R.string.law_statement);

        // Kept to replay the ended session after logout.
        String token = AccountHelperUtils.getUserToken();
        setting.findViewById(R.id.bt_exit_login).performClick();
        // Logout clears the local sign-in, toasts and finishes at once, while a dialog stays up
        // until the server's answer arrives.
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending.isShowing());
        assertFalse(AccountHelperUtils.isLogin());
        assertEquals(setting.getString(R.string.logout_success), toast());
        assertTrue(setting.isFinishing());
        StandIn.waitFor(() -> !sending.isShowing());
        // On return home shows the signed-out text and a "0" income.
        shown.restart().resume();
        assertEquals(home.getString(R.string.please_login), text(home, R.id.tv_user_number));
        assertEquals("0", text(home, R.id.tv_income));
        // the old session is over on the server: a screen still using it goes back to login
        AccountHelperUtils.setUserToken(token);
        // A screen using the old token is refused by the server; the app signs out and opens
        // login.
        Activity again = start(BusinessTypeActivity.class);
        again.findViewById(R.id.llyt_main_line).performClick();
        StandIn.waitFor(() -> !AccountHelperUtils.isLogin());
        Activity login = StandIn.next(again);
        assertTrue(login instanceof LoginActivity);
        // Backing out of that login screen goes home.
        login.onBackPressed();
        assertEquals(HomeActivity.class.getName(), startedClass(login));
    }
}
