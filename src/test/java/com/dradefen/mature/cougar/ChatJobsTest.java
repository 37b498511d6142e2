/*
 * Robolectric tests for the Cupid grid, the messages tab with its matches, conversations and
 * notices lists, the chat screen, and live messages from the push socket and from Firebase, run
 * against the test server reached through JobTestSupport and RetrofitManager's push service.
 * Before each test, signIn signs `me` in, while peers made by other() act through direct API calls
 * (say, like, viewedBy, likeEachOther). Every activity started through open() is recorded in
 * `opened`, and close() tears all of them down, together with the socket service if
 * connectPushSocket started it. idle advances the main looper by 50 ms, waitFor polls conditions,
 * and find walks a view tree for a shown text. The tall default screen size lets lists lay out
 * many rows at once.
 */
package com.dradefen.mature.cougar;

import static com.dradefen.mature.cougar.JobTestSupport.id;
import static com.dradefen.mature.cougar.JobTestSupport.like;
import static com.dradefen.mature.cougar.JobTestSupport.nick;
import static com.dradefen.mature.cougar.JobTestSupport.api;
import static com.dradefen.mature.cougar.JobTestSupport.part;
import static com.dradefen.mature.cougar.JobTestSupport.parts;
import static com.dradefen.mature.cougar.JobTestSupport.server;
import static com.dradefen.mature.cougar.JobTestSupport.unreachable;
import static com.dradefen.mature.cougar.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.data.AppConfig;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.DbController;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.OpenVipDialog;
import com.dradefen.mature.cougar.dialog.voice.AudioRecordButton;
import com.dradefen.mature.cougar.google.firebase.MyFirebaseMessagingService;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.ui.act.SendMessageAct;
import com.dradefen.mature.cougar.ui.act.SettingAct;
import com.dradefen.mature.cougar.ui.act.UserInfoAct;
import com.dradefen.mature.cougar.ui.ent.ChatListEnt;
import com.dradefen.mature.cougar.ui.ent.ChatMessageInfo;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;
import com.dradefen.mature.cougar.ui.frag.Frag4Fragment1;
import com.dradefen.mature.cougar.ui.frag.Frag4Fragment2;
import com.dradefen.mature.cougar.ui.frag.Frag4Fragment3;
import com.dradefen.mature.cougar.ui.frag.Fragment3;
import com.dradefen.mature.cougar.ui.frag.Fragment4;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.websocketclient.JWebSocketClientService;
import com.google.firebase.messaging.RemoteMessage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;


/** Jobs 27-37: Cupid picks, matches, conversations, notices, the chat screen and live messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ChatJobsTest {

    /**
     * Controllers in the order open() built them; tests remove entries at the front or the end to
     * close a particular screen early.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set only by connectPushSocket and null otherwise, which close() checks.
     */
    private ServiceController<JWebSocketClientService> socketService;
    private SignInSignUpEnt me;

    @Before
    public void signIn() throws Exception {
        // The signed-in user is sex 2, while other() registers every peer as sex 1.
        me = JobTestSupport.signIn(JobTestSupport.uniqueName("chat"), "secret1", 2);
    }

    @After
    public void close() {
        // Runs pending main-thread work before teardown so it does not run against destroyed
        // screens.
        idle();
        for (ActivityController<?> c : opened) {
            try {
                // Full lifecycle teardown; when it throws, the activity is finished through
                // AppManager instead, so it does not stay in that list.
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                AppManager.getInstance().finishActivity(c.get());
            }
        }
        if (socketService != null) {
            // Destroyed after the screens so the socket service outlives any screen bound to it.
            socketService.destroy();
        }
    }

    @Test
    public void cupidPickSayHiOpensACupidChat() { // job 27
        // Two peers, so the grid has to show more than one row.
        SignInSignUpEnt a = other(), b = other();
        MainActivity main = open(new Intent(app(), MainActivity.class));
        // Third bottom tab of MainActivity: the Cupid grid (Fragment3).
        main.findViewById(R.id.rb_main3).performClick();
        RecyclerView grid = list(main.getSupportFragmentManager(), Fragment3.class);
        View rowA = waitForRow(grid, nick(a));
        waitForRow(grid, nick(b));
        // Tapping the photo of a profile that is not yet unlocked must start nothing.
        rowA.findViewById(R.id.ic_img).performClick();
        assertNull("a profile not yet unlocked stays shut", shadowOf(main).getNextStartedActivity());
        rowA.findViewById(R.id.iv_hiBtn).performClick();
        Intent chat = next(main, SendMessageAct.class);
        // A chat begun from the grid is marked as a Cupid chat with the value 1.
        assertEquals(1, chat.getIntExtra("cupid", 0));
        assertEquals(id(a), chat.getIntExtra("to_user_id", 0));
        main.findViewById(R.id.rb_main4).performClick();
        // After the hi to a, peer b is still expected to appear in the messages tab's list.
        waitForRow(list(main.getSupportFragmentManager(), Fragment4.class), nick(b));
    }

    @Test
    public void matchesListOpensAChatWhereANewUserMeetsTheVipGate() { // job 28, SendMessageAct:408-415
        SignInSignUpEnt a = other(), b = other();
        // A match needs likes in both directions.
        likeEachOther(a);
        likeEachOther(b);
        Fragment4 messages = messagesTab();
        RecyclerView matches = list(messages.getChildFragmentManager(), Frag4Fragment1.class);
        View rowA = waitForRow(matches, nick(a));
        waitForRow(matches, nick(b));
        rowA.findViewById(R.id.iv_btn).performClick();
        Intent intent = next(messages.getActivity(), SendMessageAct.class);
        // The default is 1, so a missing extra would fail: chats opened from the matches list
        // carry cupid 0.
        assertEquals(0, intent.getIntExtra("cupid", 1));
        SendMessageAct chat = openChat(intent);
        type(chat, "Hello match");
        // A new non-VIP user trying to send in a match chat gets the VIP dialog instead.
        waitFor("the VIP dialog", () -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog);
        // The gate stops the send, so nothing reaches the server for this conversation.
        assertEquals(0, server().messages(cid(a)).size());
    }

    @Test
    public void conversationListShowsChatsWithTheUnreadDot() { // job 29
        SignInSignUpEnt a = other(), b = other();
        say(a, "Hi from a");
        say(b, "Hi from b");
        Fragment4 messages = messagesTab();
        // rb_2 switches the messages tab to its conversations list.
        messages.getView().findViewById(R.id.rb_2).performClick();
        RecyclerView chats = list(messages.getChildFragmentManager(), Frag4Fragment2.class);
        View rowA = waitForRow(chats, "Hi from a");
        waitForRow(chats, "Hi from b");
        // One unread message from a shows as "1" on a's row.
        assertEquals("1", ((TextView) rowA.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(1, PreferencesUtils.getUnreadChatNum());
        messages.getView().findViewById(R.id.rb_1).performClick();
        // Switching to the matches tab shows the tab's unread marker.
        assertEquals(View.VISIBLE, messages.getView().findViewById(R.id.tv_num1).getVisibility());
        messages.getView().findViewById(R.id.rb_2).performClick();
        // Lets the switch back finish before the row kept from earlier is tapped.
        idle();
        rowA.findViewById(R.id.ll_subBtn).performClick();
        Intent chat = next(messages.getActivity(), SendMessageAct.class);
        assertEquals(id(a), chat.getIntExtra("to_user_id", 0));
        // Chats started by say() are Cupid chats, so opening one from the list passes cupid 1.
        assertEquals(1, chat.getIntExtra("cupid", 0));
    }

    @Test
    public void swipeDeleteRemovesAConversation() { // job 30
        SignInSignUpEnt a = other(), b = other();
        say(a, "Bye for now");
        say(b, "Keep me");
        Fragment4 messages = messagesTab();
        messages.getView().findViewById(R.id.rb_2).performClick();
        RecyclerView chats = list(messages.getChildFragmentManager(), Frag4Fragment2.class);
        View rowA = waitForRow(chats, "Bye for now");
        waitForRow(chats, "Keep me");
        ((View) find(rowA, "Delete").getParent()).performClick();
        waitFor("the row to go", () -> find(chats, "Bye for now") == null);
        assertNotNull(find(chats, "Keep me"));
        // chatRow checks the server too: a's conversation is gone and b's is kept.
        assertNull(chatRow(id(a)));
        assertNotNull(chatRow(id(b)));
    }

    @Test
    public void noticeOfALikeIsMarkedReadAndOpensTheProfile() { // job 31
        SignInSignUpEnt a = other(), b = other();
        like(a, id(me));
        viewedBy(b);
        Fragment4 messages = messagesTab();
        messages.getView().findViewById(R.id.rb_3).performClick();
        RecyclerView notices = list(messages.getChildFragmentManager(), Frag4Fragment3.class);
        View like = waitForRow(notices, nick(a) + " liked you");
        waitForRow(notices, nick(b) + " viewed your profile");
        like.findViewById(R.id.ll_subBtn).performClick();
        // Peeks so the started intent is still there for next() below.
        waitFor("the profile", () -> shadowOf(messages.getActivity()).peekNextStartedActivity() != null);
        // Only the tapped notice is marked read (status 1); b's stays 0.
        assertEquals(1, noticeStatus(id(a)));
        assertEquals(0, noticeStatus(id(b)));
        assertEquals(id(a), next(messages.getActivity(), UserInfoAct.class).getIntExtra("user_id", 0));
    }

    @Test
    public void listsThatFailToLoadCloseTheSpinnerAndRetryTheSamePage() { // jobs 27, 28, 29, 31
        SignInSignUpEnt a = other();
        likeEachOther(a);
        say(a, "Hello after all");
        SignInSignUpEnt viewer = null;
        // Ten views plus the like notices make more than one page of ten.
        for (int i = 0; i < 10; i++) {
            viewer = other();
            viewedBy(viewer);
        }
        // The total is read before any screen opens, and the final wait expects all of them plus
        // the footer.
        int all = server().notices(id(me)).size();
        assertTrue(all > 10);
        MainActivity main = open(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.rb_main3).performClick();
        // viewer is the last peer registered, and refreshFails waits for its row before cutting
        // the server off.
        refreshFails(fragment(main.getSupportFragmentManager(), Fragment3.class), nick(viewer));
        main.findViewById(R.id.rb_main4).performClick();
        idle();
        Fragment4 messages = fragment(main.getSupportFragmentManager(), Fragment4.class);
        refreshFails(messages, R.id.rb_1, Frag4Fragment1.class, nick(a));
        refreshFails(messages, R.id.rb_2, Frag4Fragment2.class, "Hello after all");
        Frag4Fragment3 notices = refreshFails(messages, R.id.rb_3, Frag4Fragment3.class, nick(viewer) + " viewed");
        RecyclerView rows = notices.getView().findViewById(R.id.recyclerView);
        // Page 1 has ten rows, so the eleventh item is the footer.
        assertEquals(11, rows.getAdapter().getItemCount()); // a page of ten and the footer
        unreachable();
        // getContentsDatas(false) asks for the next page; here it fails because the server is
        // unreachable.
        notices.getContentsDatas(false);
        idle();
        server();
        // Worked case: if the failed call had moved on a page, this call would ask for page 3 and
        // page 2's notices would never arrive; reaching all + 1 items shows page 2 was asked for
        // again.
        notices.getContentsDatas(false);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == all + 1);
    }

    @Test
    @Config(qualifiers = "w411dp-h640dp") // a page of rows does not fit
    public void leavingTheMatchOrChatListRightAfterScrollingToItsEndDoesNotCrash() throws Exception { // jobs 28, 29
        for (int i = 0; i < 51; i++) {
            SignInSignUpEnt other = other();
            say(other, "Hi");
            // The first 21 peers are also matches, and all 51 have a conversation.
            if (i < 21) {
                likeEachOther(other);
            }
        }
        // 21 items is a page of 20 matches plus the footer, and 51 is 50 conversations plus the
        // footer, so in each list one row is left for the next page; "[]" means nothing crashed
        // off the main thread.
        assertEquals("[]", leaveWhileLoadingMore(R.id.rb_1, Frag4Fragment1.class, 21).toString());
        assertEquals("[]", leaveWhileLoadingMore(R.id.rb_2, Frag4Fragment2.class, 51).toString());
    }

    @Test
    public void messagesOpenedAgainAfterLeavingShowTheMatches() { // job 28
        SignInSignUpEnt a = other();
        likeEachOther(a);
        messagesTab();
        // Removed from opened so close() does not tear this screen down a second time.
        opened.remove(0).pause().stop().destroy();
        Fragment4 messages = messagesTab();
        // A second MainActivity still shows the match after the first one was destroyed.
        waitForRow(list(messages.getChildFragmentManager(), Frag4Fragment1.class), nick(a));
    }

    @Test
    public void reopeningAChatShowsItsHistoryAndMarksItRead() { // job 32
        SignInSignUpEnt a = other();
        // chatIntent with cupid 1 builds the same extras as the Cupid grid's "say hi".
        SendMessageAct first = openChat(chatIntent(a, 1));
        type(first, "First line");
        type(first, "Second line");
        waitFor("both sent", () -> server().messages(cid(a)).size() == 2);
        // Finishes the first chat through AppManager so the reply below arrives while it is closed
        // and stays unread.
        AppManager.getInstance().finishActivity(first);
        say(a, "Unread reply");
        // The reply counts as one unread message in the server's conversation list.
        assertEquals(1, chatRow(id(a)).getRead_count());
        SendMessageAct chat = openChat(chatIntent(a, 1));
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        waitFor("the history", () -> find(rows, "Second line") != null);
        assertNotNull(find(rows, "First line"));
        // Opening the chat marks it read on the server, which can happen after the history shows.
        waitFor("the chat to be read", () -> chatRow(id(a)).getRead_count() == 0);
    }

    @Test
    public void textMessagesAreSentAndShown() { // job 33, with the empty-text mistake
        SignInSignUpEnt a = other();
        SendMessageAct chat = openChat(chatIntent(a, 1));
        // An empty text sends nothing and shows a toast.
        type(chat, "");
        assertEquals("Please enter the content", ShadowToast.getTextOfLatestToast());
        type(chat, "Hello there");
        type(chat, "How are you?");
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        waitFor("both sent", () -> server().messages(cid(a)).size() == 2);
        assertNotNull(find(rows, "Hello there"));
        assertNotNull(find(rows, "How are you?"));
        // The server keeps the text encoded; enAndDeCode with false decodes it, while say()
        // encodes with true.
        assertEquals("How are you?", Hmac.enAndDeCode((String) server().messages(cid(a)).get(1).get("msg"), false, false));
        // The input is cleared after each send.
        assertEquals("", ((EditText) chat.findViewById(R.id.iv_textView)).getText().toString());
    }

    @Test
    public void pickedPhotosAreUploadedAndSent() throws Exception { // job 34
        SignInSignUpEnt a = other();
        SendMessageAct chat = openChat(chatIntent(a, 1));
        chat.findViewById(R.id.iv_imgBtn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // 188 is the request code the photo picker is started with.
        assertEquals(188, pick.requestCode);
        ArrayList<LocalMedia> media = new ArrayList<>(Arrays.asList(photo("a.png"), photo("b.png")));
        // PictureSelector's own helper packs the picked media into the result, as the picker
        // would.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        waitFor("both photos sent", () -> server().messages(cid(a)).size() == 2);
        for (Map<String, Object> m : server().messages(cid(a))) {
            // Photo messages carry chat_type 4.
            assertEquals(4.0, ((Number) m.get("chat_type")).doubleValue(), 0);
            String url = (String) m.get("msg");
            // The upload is looked up on the server by the address from "chat_img/" on; the
            // address itself is the failure message.
            assertNotNull(url, server().photo(url.substring(url.indexOf("chat_img/"))));
        }
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The second row is a sent message, so the right-hand avatar is visible.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.fl_rightHeadView).getVisibility());
    }

    @Test
    public void messagesThatCouldNotBeSentAreTakenBackOut() throws Exception { // jobs 33-34, sending failing
        SignInSignUpEnt a = other();
        SendMessageAct chat = openChat(chatIntent(a, 1));
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // Points push requests at local port 1, where nothing listens, so the send fails.
        System.setProperty("cougar.push.host", "http://127.0.0.1:1/");
        type(chat, "Lost words");
        waitFor("the failed text", () -> "Failed to send".equals(ShadowToast.getTextOfLatestToast()));
        server();
        // The unsent text is taken back out of the list.
        assertEquals(0, rows.getAdapter().getItemCount());
        ShadowToast.reset();
        // the photo store can't be reached either: its HTTPS requests go through a proxy that isn't there
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        System.setProperty("http.nonProxyHosts", "");
        try {
            chat.findViewById(R.id.iv_imgBtn).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
            shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(photo("c.png")))));
            // The photo is shown at once, before its upload fails, so one row shows here and none
            // after.
            assertEquals(1, rows.getAdapter().getItemCount());
            waitFor("the failed upload", () -> "Failed to send".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Cleared in finally so later requests and tests are not sent through the missing
            // proxy.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
        assertEquals(0, rows.getAdapter().getItemCount());
        // The failed messages are not kept in the local database either.
        assertTrue(DbController.getInstance(app()).searchAll(cid(a)).isEmpty());
        assertEquals(0, server().messages(cid(a)).size());
    }

    @Test
    public void aChatThatCouldNotBeOpenedSendsNothing() { // job 32, createChat failing
        SignInSignUpEnt a = other();
        System.setProperty("cougar.push.host", "http://127.0.0.1:1/");
        // open() instead of openChat, because openChat waits for list_id and a failed createChat
        // never sets it.
        SendMessageAct chat = open(chatIntent(a, 1));
        server();
        long failed = System.currentTimeMillis() + 500;
        // Waits 500 ms of wall-clock time for the failed createChat to come back before typing.
        waitFor("createChat to fail", () -> System.currentTimeMillis() > failed);
        type(chat, "Hello?");
        assertEquals("Failed to send", ShadowToast.getTextOfLatestToast());
        // With no conversation the list never gets an adapter.
        assertNull(((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter());
        assertEquals(0, server().messages(cid(a)).size());
    }

    @Test
    public void voiceMessageIsRecordedSentAndPlayedBack() throws Exception { // job 35
        // Both permission sets are granted so recording starts whichever one the screen asks for.
        shadowOf(app()).grantPermissions(AppConfig.AudioPermissions33);
        shadowOf(app()).grantPermissions(AppConfig.AudioPermissions);
        SignInSignUpEnt a = other();
        SendMessageAct chat = openChat(chatIntent(a, 1));
        chat.findViewById(R.id.iv_voiceBtn).performClick();
        AudioRecordButton record = chat.findViewById(R.id.recordButton);
        // The voice button swaps the text input for the hold-to-record button.
        assertEquals(View.VISIBLE, record.getVisibility());
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Robolectric's recorder writes nothing: the test plays the microphone into the recording's file.
        Field path = AudioRecordButton.class.getDeclaredField("mFilePath");
        path.setAccessible(true);
        // The button's private file path is read by reflection, since the data must be written to
        // the file the button records into.
        String file = (String) path.get(record);
        Files.write(new File(file).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
        // The up event's time of 2100 matches the 2100 ms the looper was advanced, so the press
        // spans 2100 ms.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2100, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor("the voice message", () -> server().messages(cid(a)).size() == 1);
        Map<String, Object> sent = server().messages(cid(a)).get(0);
        // Voice messages carry chat_type 5.
        assertEquals(5.0, ((Number) sent.get("chat_type")).doubleValue(), 0);
        // Held for 2100 ms, the message carries a duration of 2, which the row shows as 2''.
        assertEquals(2.0, ((Number) sent.get("duration")).doubleValue(), 0);
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        assertEquals("2''", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_rightVioceTime)).getText().toString());
        // Tells Robolectric's media player that the file lasts 1000 ms with no preparation delay,
        // so playback can start and end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(1000, 0));
        rows.getChildAt(0).findViewById(R.id.ll_rightVioce).performClick();
        idle();
        // While playing, the row's icon is an animation.
        assertTrue(((ImageView) rows.getChildAt(0).findViewById(R.id.iv_rightVioceImg)).getDrawable() instanceof AnimationDrawable);
        // 1500 ms is past the 1000 ms length, so playback has ended.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        idle();
        assertTrue("back to still once played", !(((ImageView) rows.getChildAt(0).findViewById(R.id.iv_rightVioceImg)).getDrawable() instanceof AnimationDrawable));
    }

    @Test
    public void liveMessagesShowInTheOpenChatOrAsANotification() { // job 36, push socket
        SignInSignUpEnt a = other();
        connectPushSocket();
        // Foreground, so a live message is shown in the open chat.
        setForeground(true);
        SendMessageAct chat = openChat(chatIntent(a, 1));
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        say(a, "Are you there?");
        waitFor("the live message", () -> find(rows, "Are you there?") != null);
        assertEquals(View.VISIBLE, find(rows, "Are you there?").getVisibility());
        // In the background the next message becomes a notification instead.
        setForeground(false);
        say(a, "Call me later");
        waitFor("a notification", () -> notifications().size() == 1);
        Notification n = notifications().get(0);
        assertEquals(nick(a), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Call me later", n.extras.getString(Notification.EXTRA_TEXT));
        List<ChatMessageInfo> stored = DbController.getInstance(app()).searchAll(cid(a));
        // The last stored message is the one from the notification, so background messages are
        // saved locally too.
        assertEquals("Call me later", stored.get(stored.size() - 1).getMsg());
    }

    @Test
    public void firebasePushWithANotificationPartShowsANotification() { // job 36, FCM
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle push = new Bundle();
        // The gcm.n. keys give the RemoteMessage a notification part with that body.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.body", "You have a new message");
        fcm.onMessageReceived(new RemoteMessage(push));
        assertEquals("You have a new message", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void supportChatFromSettingsSendsWithoutVip() { // job 37
        SettingAct settings = open(new Intent(app(), SettingAct.class));
        settings.findViewById(R.id.ll_btn8).performClick();
        Intent intent = next(settings, SendMessageAct.class);
        SendMessageAct chat = openChat(intent);
        assertEquals("Support", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // The Support chat hides the voice button.
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.iv_voiceBtn).getVisibility());
        type(chat, "I need help");
        // Worked case: cid puts the lower id first, so a chat with the user of id 1 is "c_1_"
        // followed by my id.
        waitFor("the message to Support", () -> server().messages("c_1_" + id(me)).size() == 1);
        assertNotNull(find(chat.findViewById(R.id.recyclerView), "I need help"));
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SignInSignUpEnt other() {
        // Peers are registered as sex 1, unlike me.
        return JobTestSupport.register(JobTestSupport.uniqueName("peer"), "secret1", 1);
    }

    private String cid(SignInSignUpEnt other) {
        // Worked number: ids 7 and 12 give "c_7_12" whichever of the two is me, so both sides name
        // the same conversation.
        return "c_" + Math.min(id(me), id(other)) + "_" + Math.max(id(me), id(other));
    }

    private static UserApiService push() {
        // Chat calls go to the push service, while profile and event calls go through api().
        return RetrofitManager.createPushService(UserApiService.class);
    }

    /** The other user opens a Cupid chat with me and sends a text, as the app does. */
    private void say(SignInSignUpEnt from, String text) {
        String token = from.getData().getToken();
        // The peer opens the conversation first; its id is needed to send into it.
        String conversation = push().createChat(token, parts("to_user_id", id(me), "cupid", 1)).toBlocking().first()
                .getData().getConversation().getConversation_id();
        // The text is encoded as the app encodes it, so the chat screen and the list show it
        // decoded.
        assertEquals(200, push().sendMsg(token, parts("chat_type", 3, "cupid", 1, "duration", 0, "to_user_id", id(me),
                "conversation_id", conversation, "msg", Hmac.enAndDeCode(text, true, false))).toBlocking().first().getCode());
    }

    /** Shows that tab's list, then pulls to refresh while the server cannot be reached: the spinner must close. */
    private static <T extends Fragment> T refreshFails(Fragment4 messages, int tab, Class<T> type, String row) {
        // Shows that tab, lets the switch finish and then runs the generic check on that tab's
        // list fragment.
        messages.getView().findViewById(tab).performClick();
        idle();
        return refreshFails(fragment(messages.getChildFragmentManager(), type), row);
    }

    private static <T extends Fragment> T refreshFails(T list, String row) {
        waitForRow(list.getView().findViewById(R.id.recyclerView), row);
        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.swipeRefreshLayout);
        // The spinner is switched on by hand because onRefresh is called directly below.
        swipe.setRefreshing(true);
        unreachable();
        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        waitFor("the spinner to close", () -> !swipe.isRefreshing());
        // Brings the server back before the caller's next request.
        server();
        return list;
    }

    /**
     * Opens that tab of a new messages screen, waits for its first page (items: the page's rows and the footer),
     * scrolls to the end and leaves the screen before the 500 ms load-more delay is over; returns what crashed off
     * the main thread meanwhile.
     */
    private List<Throwable> leaveWhileLoadingMore(int tab, Class<? extends Fragment> type, int items)
            throws InterruptedException {
        Fragment4 messages = messagesTab();
        messages.getView().findViewById(tab).performClick();
        idle();
        RecyclerView list = list(messages.getChildFragmentManager(), type);
        // items counts the footer too, so the wait ends once the first page is in.
        waitFor("a full page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == items);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects exceptions that end any thread, until the previous handler is put back in
        // finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Scrolling to the last item brings the footer into view, which starts the load of the
            // next page.
            list.smoothScrollToPosition(items - 1);
            String loading = app().getString(R.string.loading);
            waitFor("the next page to be asked for", () -> find(list, loading) != null);
            // The last entry in opened is this messages screen; destroying it while the load is
            // pending is the case under test.
            opened.remove(opened.size() - 1).pause().stop().destroy();
            // 800 ms outlasts the 500 ms delay, so the delayed load runs after the screen is gone.
            Thread.sleep(800);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return crashes;
    }

    /** The other user views me (api/event/view). */
    private void viewedBy(SignInSignUpEnt from) {
        // type 1 records a profile view, which gives me a "viewed your profile" notice.
        assertEquals(200, api().view(from.getData().getToken(), parts("view_id", id(me), "type", 1, "user_id", id(from)))
                .toBlocking().first().getCode());
    }

    private void likeEachOther(SignInSignUpEnt other) {
        like(me, id(other));
        like(other, id(me));
    }

    /** My conversation with that user as api push/cougar/chatList gives it, or null. */
    private ChatListEnt.DataDTO.ListDTO chatRow(int toUserId) {
        // Only the first 50 conversations are searched, so one beyond them also gives null.
        ChatListEnt ent = push().chatList(me.getData().getToken(), parts("user_id", id(me), "limit", 50, "page", 1))
                .toBlocking().first();
        for (ChatListEnt.DataDTO.ListDTO row : ent.getData().getList()) {
            if (row.getTo_user_id() == toUserId) {
                return row;
            }
        }
        return null;
    }

    private int noticeStatus(int fromUserId) {
        for (Map<String, Object> n : server().notices(id(me))) {
            // Returns the status of the first notice from that user, or -1 when there is none.
            if (((Number) n.get("user_id")).intValue() == fromUserId) {
                return ((Number) n.get("status")).intValue();
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        Class<T> type;
        try {
            // The intent must name its component, because the activity class is taken from it.
            type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        // Lets the start-up work run before the started screens are drained.
        idle();
        // Each call pops one recorded start, so the loop ends at the first null and later next()
        // calls see only what the test itself opened.
        while (shadowOf(c.get()).getNextStartedActivity() != null) {
            // screens opened while starting up are not part of the job
        }
        return c.get();
    }

    /** Opens the chat and waits until createChat has answered (list_id set). */
    private SendMessageAct openChat(Intent intent) {
        SendMessageAct chat = open(intent);
        waitFor("createChat", () -> {
            try {
                // list_id is private, so reflection reads it; it is above 0 only after createChat
                // has answered.
                Field f = SendMessageAct.class.getDeclaredField("list_id");
                f.setAccessible(true);
                return f.getInt(chat) > 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return chat;
    }

    /** The extras Fragment3's "say hi" puts in. */
    private static Intent chatIntent(SignInSignUpEnt to, int cupid) {
        return new Intent(app(), SendMessageAct.class).putExtra("head", to.getData().getUser().getHead())
                .putExtra("sex", 1).putExtra("head_status", 1)
                .putExtra("to_cloud_id", to.getData().getUser().getCloud_id()).putExtra("to_user_id", id(to))
                .putExtra("is_vip", 0).putExtra("nickname", nick(to)).putExtra("cupid", cupid);
    }

    private Fragment4 messagesTab() {
        // Each call opens a new MainActivity, and open() records it for close().
        MainActivity main = open(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.rb_main4).performClick();
        idle();
        return fragment(main.getSupportFragmentManager(), Fragment4.class);
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Waits until a fragment of that type has a view, then returns the first instance of that
        // type.
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : fm.getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static RecyclerView list(FragmentManager fm, Class<? extends Fragment> type) {
        return fragment(fm, type).getView().findViewById(R.id.recyclerView);
    }

    private static void type(Activity chat, String text) {
        EditText input = chat.findViewById(R.id.iv_textView);
        input.setText(text);
        // The send action goes through the field's editor action, as the keyboard's send key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    private static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each start can be checked only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The row (direct child of the list) showing that text. */
    private static View waitForRow(RecyclerView list, String text) {
        waitFor("a row with " + text, () -> find(list, text) != null);
        View v = find(list, text);
        // find returns a nested TextView, so the search climbs to the list's direct child that
        // holds it.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A shown TextView under root whose text contains the given text. */
    private static TextView find(View root, String text) {
        // Depth first and shown views only; contains() lets a prefix such as a nickname plus "
        // viewed" match a longer text.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static LocalMedia photo(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        Files.write(file.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        // The same file serves as path and compressed path, marked compressed, so the picker's
        // compression step is not needed.
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        return media;
    }

    /** Starts the push socket as signing in does; Robolectric runs no service by itself, so the test creates it. */
    private void connectPushSocket() {
        socketService = Robolectric.buildService(JWebSocketClientService.class);
        // Binding to the service's component then returns this service's own binder.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), JWebSocketClientService.class), socketService.get().onBind(null));
        // Starts and binds the socket service as the app does at sign-in; the start is checked
        // next.
        BaseApplication.getInstance().initJWebSClientService();
        assertEquals(JWebSocketClientService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // create() runs the service's onCreate; the wait then needs the server to report my socket
        // as bound.
        socketService.create();
        waitFor("the push socket to be bound", () -> server().socketBound(id(me)));
    }

    /** AppUtils.isBackground reads the running processes, which Robolectric leaves empty unless set. */
    private static void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), Process.myPid(), null);
        // Foreground importance counts as in front, while cached counts as in the background.
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(info));
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static void idle() {
        // Advances the main looper's clock by 50 ms and runs the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }
}
