/*
 * Checks, under Robolectric, the shared building blocks the app's jobs rely on, each test driving
 * one helper directly and asserting on its observable result. The database, dialog and upload
 * tests first build a LoginRegsingnActivity so that an Android context exists, then use
 * DbController, DialogUtils or UploadFileS3 against it. Three private helpers at the end build the
 * fixtures: a twelve-item pick list, the ids that list has marked, and a chat message with only
 * its id, conversation and text varying.
 */
package com.dradefen.mature.cougar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.DbController;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.dialog.location.LocationData;
import com.dradefen.mature.cougar.dialog.location.LocationEnt;
import com.dradefen.mature.cougar.google.UploadFileS3;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.exception.ExceptionEngine;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.ui.act.LoginRegsingnActivity;
import com.dradefen.mature.cougar.ui.ent.ChatMessageInfo;
import com.dradefen.mature.cougar.ui.ent.ItemBean;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;

/**
 * The rules the jobs rest on: chat history by conversation, the location tree, the stored selection in the pick
 * dialogs, the password derivation, errors, and the helpers beside them (images by URL, the device id, the S3 upload).
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void chatHistoryIsStoredAndReadBackByConversation() {
        // The activity is built and set up before DbController is first used; both database tests
        // do this first.
        Robolectric.buildActivity(LoginRegsingnActivity.class).setup();
        DbController db = DbController.getInstance(RuntimeEnvironment.getApplication());
        db.insert(message(1, "7_9", "first"));
        db.insert(message(2, "7_8", "elsewhere"));
        db.insert(message(3, "7_9", "second"));
        List<String> texts = new ArrayList<>();
        // Three rows are inserted but only two belong to conversation "7_9". The expected list is
        // therefore ["first", "second"]: insertion order is kept and the "7_8" row is filtered
        // out.
        for (ChatMessageInfo info : db.searchAll("7_9")) {
            texts.add(info.getMsg());
        }
        assertEquals(List.of("first", "second"), texts);
        assertEquals(1, db.searchAll("7_8").size());
    }

    @Test
    public void aChangedMessageIsSavedOverItsRowAndAMissingRowIsLeftAlone() {
        Robolectric.buildActivity(LoginRegsingnActivity.class).setup();
        DbController db = DbController.getInstance(RuntimeEnvironment.getApplication());
        db.insert(message(1, "5_6", "draft"));
        ChatMessageInfo changed = message(1, "5_6", "sent");
        // The update is matched by the stored row's autoincrement id, so the id read back from the
        // database is copied onto the changed message before calling update.
        changed.setAutoincrementID(db.searchAll("5_6").get(0).getAutoincrementID());
        db.update(changed);
        assertEquals("sent", db.searchAll("5_6").get(0).getMsg());
        ChatMessageInfo missing = message(2, "5_6", "never stored");
        // No row has id 999, so this update must neither insert nor alter anything; the
        // conversation still holds exactly one row.
        missing.setAutoincrementID(999L);
        db.update(missing);
        assertEquals(1, db.searchAll("5_6").size());
    }

    @Test
    public void locationTreeIsBuiltFromTheAsset() {
        List<LocationEnt> countries = LocationData.initJsonData(RuntimeEnvironment.getApplication());
        LocationEnt first = countries.get(0);
        assertEquals("United States", first.getName());
        assertEquals("California", first.getState().get(0).getName());
        assertEquals(3, first.getState().get(0).getCity().size());
        // The last country has an empty state list rather than a null one, since size() is called
        // on it directly.
        assertEquals(0, countries.get(countries.size() - 1).getState().size());
    }

    @Test
    public void selectionDialogsMarkOnlyTheStoredIds() {
        LoginRegsingnActivity activity = Robolectric.buildActivity(LoginRegsingnActivity.class).setup().get();
        List<ItemBean> ticks = items();
        // The stored selection "2,12" is a comma-separated id list. Only items 2 and 12 may be
        // marked, not 1, even though "12" contains the characters "1" and "2" as substrings.
        DialogUtils.getInstance().showCheckBoxSelectDialog(activity, "Cancel", "Save", "Looking for", "2,12", ticks, null);
        assertEquals(List.of(2, 12), marked(ticks));
        List<ItemBean> ages = items();
        // The radio dialog with "12" stored must mark just item 12, and not items 1 or 2.
        DialogUtils.getInstance().showRadioButtonSelectDialog(activity, "Cancel", "Save", "Age", "12", ages, null);
        assertEquals(List.of(12), marked(ages));
    }

    @Test
    public void passwordIsDerivedFromTheServerKeyAndTime() {
        // RFC 2202 test case 2 for HMAC-MD5
        assertEquals("750c783e6ab0b503eaa86e310a5db738", Hmac.getHmacMd5Str("what do ya want for nothing?", "Jefe"));
        assertEquals("", Hmac.getHmacMd5Str("secret", ""));
        // login sends md5(hmac + time)
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Hmac.str2MD5("abc"));
        assertNull(Hmac.str2MD5(null));
        // md5("a27") starts with the byte 0x07: the leading zero stays, as in str2MD5
        assertEquals("07ae153a4f9e087201edbdd5a4c12d5e", Hmac.str1MD5("a27"));
        // hmacMd5 must give the same hex digest as getHmacMd5Str for the same message and key.
        assertEquals("750c783e6ab0b503eaa86e310a5db738", Hmac.hmacMd5("what do ya want for nothing?", "Jefe"));
    }

    @Test
    public void everyFailureBecomesAMessageForTheUser() {
        // The 404 status code is carried into the text, giving "Network error (404)".
        Response<Object> notFound = Response.error(404, ResponseBody.create(MediaType.get("text/plain"), "no"));
        assertEquals("Network error (404)", ExceptionEngine.handleException(new HttpException(notFound)).getDisplayMessage());
        assertEquals("Data parsing error", ExceptionEngine.handleException(new JsonParseException("x")).getDisplayMessage());
        assertEquals("Connection timed out", ExceptionEngine.handleException(new SocketTimeoutException()).getDisplayMessage());
        assertEquals("Network connection failed", ExceptionEngine.handleException(new ConnectException()).getDisplayMessage());
        assertEquals("Network error", ExceptionEngine.handleException(new IOException()).getDisplayMessage());
        // Any exception type not handled above, here IllegalStateException, ends up as "Unknown
        // error".
        assertEquals("Unknown error", ExceptionEngine.handleException(new IllegalStateException()).getDisplayMessage());
    }

    @Test
    public void anErrorThrownByTheListenerReachesItsOnError() {
        List<Throwable> errors = new ArrayList<>();
        IllegalStateException thrown = new IllegalStateException("in onNext");
        // Observable.just emits synchronously, so by the time subscribe returns the exception
        // thrown in onNext has been routed to the listener's onError. It arrives exactly once and
        // as the same instance.
        Observable.just("answer").subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                throw thrown;
            }

            @Override
            public void onError(Throwable e) {
                errors.add(e);
            }
        }, RuntimeEnvironment.getApplication(), "", false));
        assertEquals(List.of(thrown), errors);
    }

    @Test
    public void anImageServedWithoutALengthIsDecoded() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress() when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            // Passing 0 as the length makes the server stream the body chunked, so getBitmap
            // cannot size its buffer from a Content-Length header.
            exchange.sendResponseHeaders(200, 0); // chunked: no Content-Length
            exchange.getResponseBody().write(AccountJobsTest.PNG);
            exchange.close();
        });
        server.start();
        try {
            assertNotNull(StringUtils.getBitmap("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png"));
        } finally {
            // Stopping the server in finally frees the port even when the assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void deviceIdFallsBackToAndroidIdWhenTheImeiIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        // ANDROID_ID is set to a known value, and the phone-state permission is denied on the next
        // line. getDeviceId therefore cannot read the IMEI and must return "a1b2c3".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        assertEquals("a1b2c3", SystemUtil.getDeviceId(app));
    }

    @Test
    public void filesWhoseNamesEndAlikeAreStoredUnderTheirOwnKeys() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginRegsingnActivity.class).setup().get();
        File a = new File(activity.getCacheDir(), "a1.png");
        File b = new File(activity.getCacheDir(), "b1.png");
        Files.write(a.toPath(), new byte[]{1});
        Files.write(b.toPath(), new byte[]{2});
        // Each file is stored under the prefix joined directly to its file name, so "zone/t" plus
        // "a1.png" gives "zone/ta1.png". The two names share the ending "1.png", and the keys must
        // still differ.
        UploadFileS3.uploadFile(activity, "zone/t", a.getPath());
        UploadFileS3.uploadFile(activity, "zone/t", b.getPath());
        // Uploads finish asynchronously, so the test polls the fake server until both keys exist
        // before comparing contents.
        JobTestSupport.waitFor("both uploads", () -> JobTestSupport.server().photo("zone/ta1.png") != null
                && JobTestSupport.server().photo("zone/tb1.png") != null);
        // The key for b1.png must hold b's single byte 2, not a's byte 1, so neither upload
        // overwrote the other.
        assertArrayEquals(new byte[]{2}, JobTestSupport.server().photo("zone/tb1.png"));
    }

    /** Items 1 to 12, each titled with its id. */
    private static List<ItemBean> items() {
        List<ItemBean> items = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Each item starts unselected, with its title the decimal text of its id, so a dialog
            // can only mark items from the stored selection.
            items.add(new ItemBean(String.valueOf(i), false, i));
        }
        return items;
    }

    /**
     * Collects, in list order, the ids of the items a dialog left selected; an untouched list
     * yields an empty result.
     */
    private static List<Integer> marked(List<ItemBean> items) {
        List<Integer> ids = new ArrayList<>();
        for (ItemBean item : items) {
            if (item.isSlect()) {
                ids.add(item.getSelectID());
            }
        }
        return ids;
    }

    private static ChatMessageInfo message(int id, String conversation, String text) {
        // The timestamp-like value rises with id, so messages built for one conversation differ in
        // more than their text. All other arguments are fixed.
        return new ChatMessageInfo(null, id, 1, 1700000000L + id, 1, 3, conversation, 0, text, "c", 9, 7);
    }
}
