/*
 * These tests drive the settings screens under Robolectric against the shared replacement server,
 * using the JobTestSupport helpers to sign a user in and to poll until a condition holds. Each
 * test signs in first, because PreferencesUtils then holds the user, token and flags that
 * SettingAct and BlockedActivity read. Each test then builds the activity, clicks real views and
 * waits for the asynchronous answer. It checks the outcome on both sides: the local preferences or
 * list, and the user record that server() reports.
 */
package com.dradefen.mature.cougar;

import static com.dradefen.mature.cougar.JobTestSupport.register;
import static com.dradefen.mature.cougar.JobTestSupport.server;
import static com.dradefen.mature.cougar.JobTestSupport.signIn;
import static com.dradefen.mature.cougar.JobTestSupport.uniqueName;
import static com.dradefen.mature.cougar.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.CustomDialog;
import com.dradefen.mature.cougar.dialog.LoadingDialog;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.ui.act.BlockedActivity;
import com.dradefen.mature.cougar.ui.act.SettingAct;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/** Jobs 53, 54 and 56: avatar, the two notification toggles, the block list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Test
    public void changeAvatarUploadsAndShowsTheNewHead() throws Exception {
        SignInSignUpEnt me = signIn(uniqueName("set"), "secret1", 2);
        // Read before the upload so that a change of head can be proved afterwards.
        String oldHead = PreferencesUtils.getHead();
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        // This button starts the picture picker for a result, and 1880 is the request code the
        // result must come back under; receiveResult below answers that recorded intent.
        setting.findViewById(R.id.ll_btn1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(1880, picker.requestCode);
        // A real, decodable PNG is written to disk, since the upload reads an actual file rather
        // than a LocalMedia object alone.
        File image = new File(setting.getCacheDir(), "crop_ab.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // The cut path is set as well as the path; the next test leaves it unset to cover a pick
        // without a cropped file.
        media.setCutPath(image.getPath());
        shadowOf(setting).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The test treats a head status of 2 as the sign that the upload finished and the new head
        // was stored.
        waitFor("the new head", () -> PreferencesUtils.getHead_Status() == 2);
        String head = PreferencesUtils.getHead();
        assertNotEquals(oldHead, head);
        // The server record, found by nickname, must carry exactly the head string stored on the
        // device.
        assertEquals(head, server().findUser(me.getData().getUser().getNickname()).get("head"));
        String key = Hmac.enAndDeCode(head, false, true);
        // The head goes through Hmac.enAndDeCode before the photo path is cut from it. If
        // "userIcon/" is absent, indexOf gives -1 and substring throws, which fails the test.
        assertNotNull(server().photo(key.substring(key.indexOf("userIcon/"))));
    }

    @Test
    public void avatarPickWithoutItsCroppedFileClosesTheLoading() {
        signIn(uniqueName("set"), "secret1", 2);
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        setting.findViewById(R.id.ll_btn1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(setting).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        // gone.png is never written and no cut path is given, so the picked image cannot be read.
        media.setPath(new File(setting.getCacheDir(), "gone.png").getPath());
        shadowOf(setting).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The condition is true from the start, so the wait ends on its first check.
        waitFor("the pick", () -> true);
        Dialog latest = ShadowDialog.getLatestDialog();
        // This passes when no dialog was shown, when the latest dialog is of another kind, or when
        // a loading dialog was dismissed.
        assertFalse(latest instanceof LoadingDialog && latest.isShowing());
    }

    @Test
    public void bothNotificationTogglesReachTheServerAndSurviveAReload() {
        SignInSignUpEnt me = signIn(uniqueName("set"), "secret1", 1);
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        CheckBox notice = setting.findViewById(R.id.cb1);
        CheckBox chat = setting.findViewById(R.id.cb2);
        // Both toggles start checked for a user signed in with these arguments.
        assertTrue(notice.isChecked() && chat.isChecked());
        notice.performClick();
        // The default of 1 makes a missing key read as on, so the wait ends only once a 0 is
        // actually stored.
        waitFor("notice stored", () -> PreferencesUtils.getIntValue(setting, "notice", 1) == 0);
        chat.performClick();
        waitFor("chat_notice stored", () -> PreferencesUtils.getIntValue(setting, "chat_notice", 1) == 0);
        Map<String, Object> user = server().findUser(me.getData().getUser().getNickname());
        // assertEquals(Object, Object) boxes this 0 as an Integer, so the server must hold an
        // Integer; a Long 0 would not be equal.
        assertEquals(0, user.get("notice"));
        assertEquals(0, user.get("chat_notice"));
        // A fresh activity reads the stored values, so unchecked boxes here prove the change
        // outlived the first screen.
        SettingAct reloaded = Robolectric.buildActivity(SettingAct.class).setup().get();
        assertFalse(((CheckBox) reloaded.findViewById(R.id.cb1)).isChecked());
        assertFalse(((CheckBox) reloaded.findViewById(R.id.cb2)).isChecked());
    }

    @Test
    public void unblockedUserLeavesTheBlockListAndReturnsToForYou() {
        SignInSignUpEnt me = signIn(uniqueName("set"), "secret1", 2);
        String kept = uniqueName("kept");
        String freed = uniqueName("freed");
        // freed is blocked before kept; the list is expected to show kept in row 0 and freed in
        // row 1.
        block(me, register(freed, "secret1", 1));
        block(me, register(kept, "secret1", 1));
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        setting.findViewById(R.id.ll_btn5).performClick();
        // BlockedActivity is built from the intent SettingAct actually started, so any extras it
        // sent reach it.
        Intent next = shadowOf(setting).getNextStartedActivity();
        BlockedActivity blocked = Robolectric.buildActivity(BlockedActivity.class, next).setup().get();
        RecyclerView list = blocked.findViewById(R.id.recyclerView);
        // The adapter counts one item more than the blocked users: 3 means both rows arrived, and
        // 2 after one unblock.
        waitFor("two blocked rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(kept, ((TextView) PurchaseJobsTest.row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping the sub button of freed's row must open a CustomDialog that asks by name.
        Dialog ask = PurchaseJobsTest.tapForDialog(PurchaseJobsTest.row(list, 1).findViewById(R.id.ll_subBtn), CustomDialog.class);
        assertEquals("Do you want to unblock " + freed + "?",
                ((TextView) ask.findViewById(R.id.dialog_update_tips_text)).getText().toString());
        ask.findViewById(R.id.dialog_update_right_btn).performClick();
        waitFor("the row removed", () -> list.getAdapter().getItemCount() == 2);
        // Only kept remains blocked on the server.
        assertEquals(1, server().blockCount(me.getData().getUser().getId()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        // For You must now offer freed again while still leaving out kept.
        waitFor("For You cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        List<String> names = cardNames(cards);
        assertTrue(names.contains(freed));
        assertFalse(names.contains(kept));
    }

    /**
     * Blocks directly through the Retrofit service with the blocker's token, sending both ids as
     * multipart parts. toBlocking().first() waits for the single answer, which must carry code
     * 200.
     */
    private static void block(SignInSignUpEnt me, SignInSignUpEnt other) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", JobTestSupport.part(String.valueOf(me.getData().getUser().getId())));
        map.put("blocked_id", JobTestSupport.part(String.valueOf(other.getData().getUser().getId())));
        assertEquals(200, RetrofitManager.createService(UserApiService.class)
                .createBlocked(me.getData().getToken(), map).toBlocking().first().getCode());
    }

    /** The name on every card row of For You. */
    private static List<String> cardNames(RecyclerView cards) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = cards.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position is bound into a freshly created holder, so each item is read whether
            // or not a row view exists for it.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(cards, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.tv_title);
            // Item types without a title view are skipped, so the list can be shorter than the
            // item count.
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }
}
