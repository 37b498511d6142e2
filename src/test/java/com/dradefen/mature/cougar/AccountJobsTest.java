/*
 * Drives the account screens through Robolectric against the server from JobTestSupport. Each test
 * taps and types into real activities, follows the intents they start, and checks saved
 * preferences, toasts, dialogs and the server's records. The sign-up helpers chain, each opening
 * its screen from the previous intent and returning the intent for the next. serverLogin signs in
 * through the API directly, so a test can prove which password the server now accepts. next
 * consumes started intents one at a time, so calls must follow the order in which the app starts
 * activities.
 */
package com.dradefen.mature.cougar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.ui.act.ChagePassword1;
import com.dradefen.mature.cougar.ui.act.ForogtPass1Activity;
import com.dradefen.mature.cougar.ui.act.ForogtPass3Activity;
import com.dradefen.mature.cougar.ui.act.LoginRegsingnActivity;
import com.dradefen.mature.cougar.ui.act.LognAct;
import com.dradefen.mature.cougar.ui.act.SettingAct;
import com.dradefen.mature.cougar.ui.act.SignUp1;
import com.dradefen.mature.cougar.ui.act.SignUp2;
import com.dradefen.mature.cougar.ui.act.SignUp3;
import com.dradefen.mature.cougar.ui.act.SignUp4;
import com.dradefen.mature.cougar.ui.act.WebViewActivity;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.websocketclient.JWebSocketClientService;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/** Jobs 2-9, 55, 57, 58: welcome, sign-up, log in, passwords, terms, log out, delete account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Shared password for every account; serverLogin also needs it to be at least three characters
     * long.
     */
    private static final String PWD = "secret1";
    /** A 1x1 PNG, the picked avatar. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** The server, and a device as on Android 10 and later, where an app may not read the IMEI. */
    @Before
    public void startServerOnADevice() {
        // The server is set up before each test, and the phone-state permission is taken away on
        // the telephony shadow.
        JobTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setReadPhoneStatePermission(false);
    }

    @Test
    public void welcomeOffersSignUpAndLogIn() {
        LoginRegsingnActivity welcome = Robolectric.buildActivity(LoginRegsingnActivity.class).setup().get();
        // Each tap must start exactly the named screen. next removes each intent it checks, so the
        // second check sees only the second tap.
        click(welcome, R.id.tv_btn1);
        next(welcome, SignUp1.class);
        click(welcome, R.id.tv_btn2);
        next(welcome, LognAct.class);
    }

    @Test
    public void signUp1ChecksEmailAndNameThenGoesOn() {
        String name = JobTestSupport.uniqueName("su");
        Bundle extras = signUp1(name).getExtras();
        // SignUp1 passes the typed email, password and name on to SignUp2 as string extras.
        assertEquals(name + "@mail.example", extras.getString("email"));
        assertEquals(PWD, extras.getString("password"));
        assertEquals(name, extras.getString("nickname"));
    }

    /** An email or name edited in its field after its check passed is checked again, and a short name is refused. */
    @Test
    public void signUp1ChecksAnEmailOrNameEditedAfterItsCheck() {
        String taken = JobTestSupport.uniqueName("tk");
        JobTestSupport.register(taken, PWD, 1);
        // A taken account exists first, so an edit to its email or name must fail on the server's
        // check.
        SignUp1 a = checkedSignUp1(JobTestSupport.uniqueName("su"));
        // checkedSignUp1 leaves focus on the password field, so focus is moved before the edit, as
        // a user's would be.
        a.findViewById(R.id.et_text1).requestFocus();
        type(a, R.id.et_text1, taken + "@mail.example");
        click(a, R.id.tv_Btn);
        waitToast("Email address already exists");
        SignUp1 b = checkedSignUp1(JobTestSupport.uniqueName("su"));
        b.findViewById(R.id.et_text3).requestFocus();
        type(b, R.id.et_text3, "abc");
        click(b, R.id.tv_Btn);
        // "abc" has three characters, one short of the minimum, and is refused at once without
        // waiting for the server.
        assertEquals("The username length is at least 4", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_text3, taken);
        click(b, R.id.tv_Btn);
        waitToast("User already exists");
        // Neither screen moved on after being refused.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void signUp2TakesProfileAndLocation() {
        Bundle extras = signUp2(signUp1(JobTestSupport.uniqueName("su"))).getExtras();
        // These codes come from the rows signUp2 taps; for example row 1 of the first list gives
        // sex "2" and row 0 of the sixth gives religion "1".
        assertEquals("2", extras.getString("sex"));
        assertEquals("21", extras.getString("age"));
        assertEquals("152", extras.getString("height"));
        assertEquals("37", extras.getString("weight"));
        assertEquals("2", extras.getString("emotion"));
        assertEquals("1", extras.getString("religion"));
        // The country comes from the region dialogs and is only checked to be non-empty.
        assertTrue(extras.getString("country").length() > 0);
    }

    @Test
    public void signUp3TakesPreferences() {
        Bundle extras = signUp3(signUp2(signUp1(JobTestSupport.uniqueName("su")))).getExtras();
        // Tapping rows 0 and 1 of the multi-choice dialog joins their codes as "1,2".
        assertEquals("1,2", extras.getString("lookingfor"));
        assertEquals("20", extras.getString("age_small"));
        assertTrue(Integer.parseInt(extras.getString("age_max")) >= 20);
        assertEquals("2", extras.getString("intentions"));
        // The sex chosen in SignUp2 is still carried forward.
        assertEquals("2", extras.getString("sex"));
    }

    @Test
    public void signUp4UploadsAvatarRegistersAndOpensMain() throws Exception {
        String name = JobTestSupport.uniqueName("su");
        byte[] avatar = signUp4(signUp3(signUp2(signUp1(name))));
        Map<String, Object> user = JobTestSupport.server().findUser(name);
        assertEquals(name + "@mail.example", user.get("email"));
        // The stored head value is decoded, and the part from "userIcon/" onward is the key under
        // which the server saved the uploaded bytes.
        String head = Hmac.enAndDeCode(String.valueOf(user.get("head")), false, true);
        String key = head.substring(head.indexOf("userIcon/"));
        assertArrayEquals(avatar, JobTestSupport.server().photo(key));
        assertEquals(((Number) user.get("id")).intValue(), PreferencesUtils.getUserId());
        assertTrue(PreferencesUtils.getToken().length() > 0);
        // Only the MD5 of the password is kept locally; login_password stays empty.
        assertEquals(Hmac.str2MD5(PWD), PreferencesUtils.getPassword());
        assertEquals("", PreferencesUtils.getLogin_password());
        // The server answers 200 to a right password; later tests use 201 for a wrong one.
        assertEquals(200, serverLogin(name, PWD));
    }

    @Test
    public void logInAsksForLocationThenOpensMain() {
        String name = JobTestSupport.uniqueName("in");
        JobTestSupport.register(name, PWD, 1);
        // Location permissions are removed from the manifest list so that login has to ask for
        // them.
        freshInstallPermissions();
        // Login binds the socket service, so the binding must be ready before the tap.
        socketService();
        LognAct login = Robolectric.buildActivity(LognAct.class).setup().get();
        type(login, R.id.et_text1, name);
        type(login, R.id.et_text2, PWD);
        click(login, R.id.tv_Signbtn);
        // Before asking for permissions, login shows its own prompt; "No" is on the left and the
        // right button goes on to the request.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("No", ((TextView) prompt.findViewById(R.id.dialog_update_left_btn)).getText().toString());
        prompt.findViewById(R.id.dialog_update_right_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // The shadow only records the request, so the permissions are granted here and the result
        // is handed to the activity by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // This takes the system permission screen off the queue so that next sees the main screen.
        shadowOf(login).getNextStartedActivity(); // the system's permission screen
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Login replies arrive off the main thread, so the test waits for the started activity.
        JobTestSupport.waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        assertEquals(Hmac.str2MD5(PWD), PreferencesUtils.getPassword());
        assertEquals("", PreferencesUtils.getLogin_password());
        // The light navigation bar flag must be off on the login window.
        assertEquals(0, login.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        assertEquals(((Number) JobTestSupport.server().findUser(name).get("id")).intValue(), PreferencesUtils.getUserId());
    }

    @Test
    public void logInLocationRequestEndsWithTheFirstFix() {
        String name = JobTestSupport.uniqueName("in");
        JobTestSupport.register(name, PWD, 1);
        // Location is granted up front, so login asks for updates without showing the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        socketService();
        LognAct login = Robolectric.buildActivity(LognAct.class).setup().get();
        type(login, R.id.et_text1, name);
        type(login, R.id.et_text2, PWD);
        click(login, R.id.tv_Signbtn);
        JobTestSupport.waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        ShadowLocationManager locations = shadowOf(login.getSystemService(LocationManager.class));
        // At least one update listener must be registered once login has moved on.
        assertTrue(locations.getLocationUpdateListeners().size() > 0);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(34.05);
        fix.setLongitude(-118.24);
        locations.simulateLocation(fix);
        JobTestSupport.waitFor("the fix", () -> true);
        // After the first location arrives, every listener has been removed, so updates stop.
        assertEquals(Collections.emptyList(), locations.getLocationUpdateListeners());
    }

    @Test
    public void shortUserNameIsRefusedBeforeAnyRequest() {
        LognAct login = Robolectric.buildActivity(LognAct.class).setup().get();
        type(login, R.id.et_text1, "abc");
        type(login, R.id.et_text2, PWD);
        click(login, R.id.tv_Signbtn);
        assertEquals("The username length is at least 4", ShadowToast.getTextOfLatestToast());
        // No dialog appeared, showing that the check came before the location prompt and any
        // request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        String name = JobTestSupport.uniqueName("fp");
        JobTestSupport.register(name, PWD, 2);
        LognAct login = Robolectric.buildActivity(LognAct.class).setup().get();
        click(login, R.id.tv_btn);
        ForogtPass1Activity step1 = open(ForogtPass1Activity.class, next(login, ForogtPass1Activity.class));
        type(step1, R.id.et_email, name + "@mail.example");
        // The server keeps the last code it mailed, and the test reads it back instead of an
        // inbox.
        click(step1, R.id.tv_getCode);
        waitToast("The verification code has been sent to your email");
        type(step1, R.id.et_code, JobTestSupport.server().lastEmailCode(name + "@mail.example"));
        click(step1, R.id.tv_next);
        // The code is checked on the server, so the test waits for the next screen to start.
        JobTestSupport.waitFor("the code check", () -> shadowOf(step1).peekNextStartedActivity() != null);
        ForogtPass3Activity step3 = open(ForogtPass3Activity.class, next(step1, ForogtPass3Activity.class));
        setNewPassword(step3, "newpass22");
        next(step3, LognAct.class);
        assertEquals(200, serverLogin(name, "newpass22"));
        // The old password gets 201, so it no longer works.
        assertEquals(201, serverLogin(name, PWD));
    }

    @Test
    public void termsAndPrivacyOpenTheWebPage() {
        LognAct login = Robolectric.buildActivity(LognAct.class).setup().get();
        click(login, R.id.tv_btn2);
        // The privacy button passes its page to WebViewActivity in the "url" extra.
        assertEquals("https://www.app-site.example/privacy.html", next(login, WebViewActivity.class).getStringExtra("url"));
        click(login, R.id.tv_btn1);
        WebViewActivity web = open(WebViewActivity.class, next(login, WebViewActivity.class));
        // The terms button's page is the one loaded into the web view.
        assertEquals("https://www.app-site.example/terms.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.main_web)).getLastLoadedUrl());
    }

    @Test
    public void aDownloadNoAppOpensLeavesTheWebPageOpen() {
        // With activity checking on, starting an intent that no activity resolves throws instead
        // of silently succeeding.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebViewActivity web = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "Terms of users").putExtra("url", "https://www.app-site.example/terms.html"));
        shadowOf((android.webkit.WebView) web.findViewById(R.id.main_web)).getDownloadListener()
                .onDownloadStart("blob:https://www.app-site.example/terms", "", "", "application/pdf", 100);
        assertNull(shadowOf(web).getNextStartedActivity());
        assertFalse(web.isFinishing());
    }

    @Test
    public void changePasswordRightAfterSignUp() throws Exception {
        String name = JobTestSupport.uniqueName("cp");
        signUp4(signUp3(signUp2(signUp1(name))));
        // Settings uses the account that sign-up just saved.
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        click(setting, R.id.ll_btn3);
        ChagePassword1 change = open(ChagePassword1.class, next(setting, ChagePassword1.class));
        // The current password is entered first; only then does the change flow open the
        // new-password screen.
        type(change, R.id.et_text, PWD);
        click(change, R.id.tv_btn1);
        ForogtPass3Activity step3 = open(ForogtPass3Activity.class, next(change, ForogtPass3Activity.class));
        setNewPassword(step3, "changed33");
        assertEquals(200, serverLogin(name, "changed33"));
        assertEquals(201, serverLogin(name, PWD));
    }

    @Test
    public void logOutClosesTheSocketAndClearsTheAccount() {
        // The account signs in, and the push socket must be open before logging out.
        JobTestSupport.signIn(JobTestSupport.uniqueName("out"), PWD, 1);
        JWebSocketClientService socket = connectSocket();
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        click(setting, R.id.tv_loginoutBtn);
        // The confirm dialog's right button performs the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        next(setting, LoginRegsingnActivity.class);
        assertTrue(setting.isFinishing());
        assertEquals("", PreferencesUtils.getToken());
        assertEquals(0, PreferencesUtils.getUserId());
        // Closing happens on the socket's own threads, so the test waits for it.
        JobTestSupport.waitFor("the socket to close", () -> socket.client.isClosed());
    }

    @Test
    public void deleteAccountMakesTheServerForgetTheUser() {
        String name = JobTestSupport.uniqueName("del");
        JobTestSupport.signIn(name, PWD, 2);
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        click(setting, R.id.tv_del);
        // Two dialogs in turn: the left button of the first, then the right button of the
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        JobTestSupport.waitFor("the deletion", () -> shadowOf(setting).peekNextStartedActivity() != null);
        next(setting, LognAct.class);
        // The server has no record, the saved login name is cleared, and signing in fails.
        assertNull(JobTestSupport.server().findUser(name));
        assertEquals("", PreferencesUtils.getLogin_name());
        assertEquals(201, serverLogin(name, PWD));
    }

    // ---- the sign-up steps, each returning the intent that opens the next one

    private static Intent signUp1(String name) {
        SignUp1 a = checkedSignUp1(name);
        click(a, R.id.tv_Btn);
        return next(a, SignUp2.class);
    }

    /** SignUp1 with email, password and name typed and both server checks passed; the password field has focus. */
    private static SignUp1 checkedSignUp1(String name) {
        SignUp1 a = Robolectric.buildActivity(SignUp1.class).setup().get();
        EditText email = a.findViewById(R.id.et_text1);
        // Focus visits each field before it is filled and ends on the password field, so the email
        // and name fields have both been left with their text.
        email.requestFocus();
        email.setText(name + "@mail.example");
        EditText pwd = a.findViewById(R.id.et_text2);
        pwd.requestFocus();
        pwd.setText(PWD);
        EditText user = a.findViewById(R.id.et_text3);
        user.requestFocus();
        user.setText(name);
        pwd.requestFocus();
        // Both check marks must show the success image before the form counts as checked.
        JobTestSupport.waitFor("email and name checks", () -> marked(a, R.id.iv_img1) && marked(a, R.id.iv_img2));
        return a;
    }

    private static Intent signUp2(Intent in) {
        // Location is granted so SignUp2 can fill in the country itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SignUp2 a = open(SignUp2.class, in);
        pick(a, R.id.tv_text1, 1);
        pick(a, R.id.tv_text2, 3);
        pick(a, R.id.tv_text3, 2);
        pick(a, R.id.tv_text4, 2);
        pick(a, R.id.tv_text5, 1);
        pick(a, R.id.tv_text6, 0);
        click(a, R.id.tv_text7);
        Dialog d = ShadowDialog.getLatestDialog();
        // The region picker opens a further dialog for each level. Row 0 is tapped until a tap
        // opens no new dialog, and the last one is then confirmed.
        while (true) {
            tapRow(d, 0);
            if (ShadowDialog.getLatestDialog() == d) {
                break;
            }
            d = ShadowDialog.getLatestDialog();
        }
        d.findViewById(R.id.tv_right).performClick();
        click(a, R.id.tv_Btn);
        return next(a, SignUp3.class);
    }

    private static Intent signUp3(Intent in) {
        SignUp3 a = open(SignUp3.class, in);
        click(a, R.id.tv_text1);
        Dialog d = ShadowDialog.getLatestDialog();
        // Rows 0 and 1 are both selected before confirming, giving two choices.
        tapRow(d, 0);
        tapRow(d, 1);
        d.findViewById(R.id.tv_right).performClick();
        pick(a, R.id.tv_text2, 2);
        pick(a, R.id.tv_text3, 0);
        pick(a, R.id.tv_text4, 1);
        click(a, R.id.tv_Btn);
        return next(a, SignUp4.class);
    }

    /** Picks an avatar the way PictureSelector returns it, then registers; returns the image's bytes. */
    private static byte[] signUp4(Intent in) throws Exception {
        // Registration binds the socket service, so it is prepared first.
        socketService();
        SignUp4 a = open(SignUp4.class, in);
        click(a, R.id.riv_head);
        // The gallery intent is taken off the queue and is the request that the result answers.
        Intent gallery = shadowOf(a).getNextStartedActivity();
        File image = new File(a.getCacheDir(), "avatar.png");
        // The image is written to the cache so that the media path points to a real file.
        Files.write(image.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // The path and the cropped path name the same file, so the app uploads these bytes
        // whichever one it reads.
        media.setCutPath(image.getPath());
        // The result is built with PictureSelector's own helper, so SignUp4 reads it as it would
        // from the picker.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        click(a, R.id.tv_nextBtn);
        JobTestSupport.waitFor("upload and register", () -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, MainActivity.class);
        // The bytes are returned for comparison with what the server stored.
        return PNG;
    }

    // ---- small helpers

    private static void setNewPassword(ForogtPass3Activity a, String password) {
        type(a, R.id.et_password, password);
        type(a, R.id.et_password2, password);
        click(a, R.id.tv_confirm);
        // The success toast shows that the server accepted the new password.
        waitToast("Password changed successfully");
    }

    /** Robolectric's package manager grants every manifest permission of the app; a new install has no location yet. */
    private static void freshInstallPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            // Matching entries are set to null in place rather than removed, so the array keeps
            // its length while no location permission remains.
            if (info.requestedPermissions[i].contains("LOCATION")) {
                info.requestedPermissions[i] = null;
            }
        }
    }

    /** The push socket service, ready for the app to bind as it does after log-in and sign-up. */
    private static JWebSocketClientService socketService() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created but not started. Binding its component hands the app this
        // instance's binder, so tests can reach its client.
        JWebSocketClientService service = Robolectric.buildService(JWebSocketClientService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JWebSocketClientService.class), service.onBind(null));
        return service;
    }

    private static JWebSocketClientService connectSocket() {
        JWebSocketClientService service = socketService();
        // The app opens the socket the way it does after sign-in, and the wait lasts until the
        // handshake completes.
        BaseApplication.getInstance().initJWebSClientService();
        JobTestSupport.waitFor("the socket to open", () -> service.client.isOpen());
        return service;
    }

    /** Logs in through the app's endpoints as LognAct does; returns the reply code. */
    private static int serverLogin(String name, String password) {
        UserApiService api = RetrofitManager.createService(UserApiService.class);
        Map<String, RequestBody> keyParams = new HashMap<>();
        // The key request sends the first three characters of the password as "nickname":
        // "secret1" gives "sec".
        keyParams.put("nickname", JobTestSupport.part(password.substring(0, 3)));
        BaseEnt key = api.getkeys(keyParams).toBlocking().first();
        Map<String, RequestBody> map = new HashMap<>();
        map.put("nickname", JobTestSupport.part(name));
        // The password goes out as MD5 of the HMAC-MD5 of the password under the server key, with
        // the server's time appended.
        map.put("password", JobTestSupport.part(
                Hmac.str2MD5(Hmac.getHmacMd5Str(password, key.getData().getKey()) + key.getData().getTime())));
        // The call blocks until the reply arrives and returns its code.
        return api.login(map).toBlocking().first().getCode();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so repeated calls see successive
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // The class name is compared because the intent names its target by component.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // After each tap the test waits, so work the tap queued gets to run before the next step.
        JobTestSupport.waitFor("the tap", () -> true);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the list dialog behind the view and taps a row of it. */
    private static void pick(Activity a, int id, int row) {
        click(a, id);
        tapRow(ShadowDialog.getLatestDialog(), row);
        // The field must show the picked row's text afterwards.
        assertTrue(((TextView) a.findViewById(id)).getText().length() > 0);
    }

    private static void tapRow(Dialog dialog, int row) {
        // Rows exist only once the list has laid them out, so the wait is for more laid-out
        // children than the index.
        JobTestSupport.waitFor("the list rows", () -> ((RecyclerView) dialog.findViewById(R.id.dialog_list)).getChildCount() > row);
        ((RecyclerView) dialog.findViewById(R.id.dialog_list)).getChildAt(row).findViewById(R.id.rb_2).performClick();
        JobTestSupport.waitFor("the row tap", () -> true);
    }

    private static boolean marked(Activity a, int id) {
        ImageView mark = a.findViewById(id);
        // A field counts as marked only when its drawable was made from the check-mark resource.
        return mark.getDrawable() != null && shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.duiduidui;
    }

    private static void waitToast(String text) {
        // The wait lasts until the latest toast shows exactly this text, since earlier toasts may
        // still be the latest.
        JobTestSupport.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

}
