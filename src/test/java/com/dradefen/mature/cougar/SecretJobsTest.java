/*
 * Exercises the secrets feed and its detail screens under Robolectric against the test server.
 * Each test begins with a freshly signed-in user, creates posts, likes and comments directly
 * through the app's API with blocking calls, then opens the real activities or the feed fragment
 * and polls their lists with waitFor until the expected rows appear. openFeed fills the
 * controller, main and feedView fields, so it must run before any step that reads them. Row
 * lookups lay a RecyclerView out on demand, so a position that is not yet bound can still be read.
 */
package com.dradefen.mature.cougar;

import static com.dradefen.mature.cougar.JobTestSupport.id;
import static com.dradefen.mature.cougar.JobTestSupport.nick;
import static com.dradefen.mature.cougar.JobTestSupport.api;
import static com.dradefen.mature.cougar.JobTestSupport.part;
import static com.dradefen.mature.cougar.JobTestSupport.parts;
import static com.dradefen.mature.cougar.JobTestSupport.server;
import static com.dradefen.mature.cougar.JobTestSupport.uniqueName;
import static com.dradefen.mature.cougar.JobTestSupport.unreachable;
import static com.dradefen.mature.cougar.JobTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.ui.act.AddNewAct;
import com.dradefen.mature.cougar.ui.act.LikedSercetAct;
import com.dradefen.mature.cougar.ui.act.NewDetails;
import com.dradefen.mature.cougar.ui.act.UserInfoAct;
import com.dradefen.mature.cougar.ui.act.ZoneAct;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;
import com.dradefen.mature.cougar.ui.frag.Fragment2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

/** Jobs 18-26: the secrets feed, posting, likes, deleting, details, comments, likers and a user's zone. */
@RunWith(RobolectricTestRunner.class)
public class SecretJobsTest {

    /**
     * Signed-in user of the current test; its token and id feed post, like, comment and myId.
     */
    private SignInSignUpEnt me;
    /**
     * Kept so a test can drive the feed activity's lifecycle itself.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Root view of the feed fragment, null until openFeed runs.
     */
    private View feedView;

    @Before
    public void signIn() {
        me = JobTestSupport.signIn(uniqueName("sec"), "secret1", 2);
    }

    @Test
    public void feedShowsAllThenMineAndLoadsTheNextPage() {
        // Eleven own posts and one by another user: the All feed shows 11 rows with "theirs" on
        // top as the newest, and Mine shows 11 rows starting at "mine 11".
        for (int i = 1; i <= 11; i++) {
            post(me, "mine " + i);
        }
        post(other(), "theirs");
        RecyclerView list = openFeed();
        waitFor("the All feed", () -> count(list) == 11 && "theirs".equals(text(list, 0, R.id.tv_desc)));
        feedView.findViewById(R.id.rb_2).performClick();
        waitFor("the Mine feed", () -> count(list) == 11 && "mine 11".equals(text(list, 0, R.id.tv_desc)));
        // Scrolling to the last row asks for the next page; afterwards there are 12 rows and row
        // 10 holds "mine 1", the oldest post.
        list.smoothScrollToPosition(10);
        waitFor("the second page", () -> count(list) == 12);
        assertEquals("mine 1", text(list, 10, R.id.tv_desc));
    }

    @Test
    public void leavingTheFeedRightAfterScrollingToItsEndDoesNotCrash() throws Exception {
        for (int i = 1; i <= 11; i++) {
            post(me, "mine " + i);
        }
        RecyclerView list = openFeed();
        waitFor("a full page", () -> count(list) == 11);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on any thread, including delayed main-thread work, land in the list instead of
        // killing the run; the finally block restores the previous handler so later tests are
        // unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            list.smoothScrollToPosition(10);
            // The loading view in row 10 shows that the next page has been requested and its
            // delayed load is pending.
            waitFor("the next page to be asked for", () -> row(list, 10).findViewById(R.id.tv_loading).isShown());
            controller.pause().stop().destroy(); // back before the 500 ms load-more delay is over
            // 800 ms outlasts the 500 ms delay, so the delayed load has run against the destroyed
            // screen before the check.
            Thread.sleep(800);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing the list's text to "[]" makes a failure print every recorded crash.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void postASecretWithAPhotoFromTheFeed() throws Exception {
        RecyclerView list = openFeed();
        feedView.findViewById(R.id.iv_1).performClick();
        // The feed's add button starts AddNewAct for a result; that intent is used to build the
        // real screen.
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        AddNewAct act = Robolectric.buildActivity(AddNewAct.class, add.intent).setup().get();
        // The picture picker is launched during setup, without a tap, with request code 188.
        ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        File photo = picture();
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Marking the media compressed with the same file as compress path means the picked file
        // itself is uploaded.
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) act.findViewById(R.id.et_txt)).setText("my photo secret");
        act.findViewById(R.id.tv_btn).performClick();
        // The screen finishes after the upload and the post, then hands result code 2110 back;
        // forwarding it to the feed makes the feed show the new post.
        waitFor("the upload and the post", act::isFinishing);
        assertEquals(2110, shadowOf(act).getResultCode());
        shadowOf(main).receiveResult(add.intent, 2110, shadowOf(act).getResultIntent());
        waitFor("the feed to show it", () -> "my photo secret".equals(text(list, 0, R.id.tv_desc)));
        int id = server().secretIds(myId()).get(0);
        // The newest secret's img field is Base64 text of a URL; downloading it and comparing
        // bytes proves the upload stored the picked JPEG unchanged.
        String img = api().secretInfo(me.getData().getToken(), parts("user_id", myId(), "secret_id", id))
                .toBlocking().first().getData().getList().getImg();
        byte[] served = new URL(new String(java.util.Base64.getDecoder().decode(img))).openStream().readAllBytes();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served);
    }

    @Test
    public void likeAndUnlikeFromTheFeedAZoneAndTheDetails() {
        SignInSignUpEnt author = other();
        // The feed lists newest first, so "older" sits at row 1 in the feed and in the zone.
        int older = post(author, "older");
        int newer = post(author, "newer");
        RecyclerView list = openFeed();
        waitFor("the feed", () -> "older".equals(text(list, 1, R.id.tv_desc)));
        row(list, 1).findViewById(R.id.tv_like).performClick();
        waitFor("the like", () -> "1".equals(text(list, 1, R.id.tv_like)));
        // The count text and the liked icon both change, and on the server only the tapped post
        // gains a like.
        assertTrue(likedIcon((TextView) row(list, 1).findViewById(R.id.tv_like)));
        assertEquals(1, server().secretLikeCount(older));
        assertEquals(0, server().secretLikeCount(newer));

        ZoneAct zone = Robolectric.buildActivity(ZoneAct.class, extras(ZoneAct.class, "title", nick(author),
                "user_id", id(author))).setup().get();
        RecyclerView zoneList = zone.findViewById(R.id.recyclerView);
        // The zone opens with the like just made; unliking there sets the count and icon back and
        // the server count to 0.
        waitFor("the zone", () -> "1".equals(text(zoneList, 1, R.id.tv_like)));
        row(zoneList, 1).findViewById(R.id.tv_like).performClick();
        waitFor("the unlike", () -> "0".equals(text(zoneList, 1, R.id.tv_like)));
        assertFalse(likedIcon((TextView) row(zoneList, 1).findViewById(R.id.tv_like)));
        assertEquals(0, server().secretLikeCount(older));

        NewDetails details = details(older, id(author));
        TextView like = details.findViewById(R.id.tv_like);
        waitFor("the details", () -> "0".equals(like.getText().toString()));
        like.performClick();
        // Liking in the details also adds one avatar to the likers pile.
        waitFor("the like in the details", () -> "1".equals(like.getText().toString())
                && ((ViewGroup) details.findViewById(R.id.pile_layout)).getChildCount() == 1);
        assertTrue(likedIcon(like));
        assertEquals(1, server().secretLikeCount(older));
    }

    @Test
    public void deleteOwnSecretFromTheFeed() {
        int kept = post(me, "keep this");
        post(me, "delete this");
        RecyclerView list = openFeed();
        feedView.findViewById(R.id.rb_2).performClick();
        // Mine shows 3 rows for two posts, with the newest, "delete this", on top.
        waitFor("my secrets", () -> count(list) == 3 && "delete this".equals(text(list, 0, R.id.tv_desc)));
        row(list, 0).findViewById(R.id.tv_more).performClick();
        // The row's more button asks for confirmation; the right button deletes, leaving 2 rows
        // and only the kept id on the server.
        tapDialog("Delete Secret?", R.id.dialog_update_right_btn);
        waitFor("the removal", () -> count(list) == 2);
        assertEquals("keep this", text(list, 0, R.id.tv_desc));
        assertEquals(Collections.singletonList(kept), server().secretIds(myId()));
    }

    @Test
    public void openSecretDetailsFromTheFeed() {
        SignInSignUpEnt author = other();
        int id = post(author, "look at me");
        like(me, id);
        like(other(), id);
        // A top-level comment has parent 0 and reply uid 0; the reply names that comment as parent
        // and its author as the user replied to.
        int first = comment(author, id, "first!", 0, 0);
        comment(me, id, "hi back", first, id(author));
        RecyclerView list = openFeed();
        waitFor("the feed", () -> "look at me".equals(text(list, 0, R.id.tv_desc)));
        row(list, 0).findViewById(R.id.ll_subBtn).performClick();
        // The row's button starts the details screen, whose intent carries the secret id.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(id, open.getIntExtra("secret_id", 0));
        NewDetails details = Robolectric.buildActivity(NewDetails.class, open).setup().get();
        RecyclerView comments = details.findViewById(R.id.recyclerView);
        // Both the author's name and two comment rows must appear, since the post and its comments
        // arrive separately.
        waitFor("the post and its comments", () -> count(comments) == 2
                && nick(author).equals(((TextView) details.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("look at me", ((TextView) details.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("2", ((TextView) details.findViewById(R.id.tv_like)).getText().toString());
        // Two likes give a count of 2 and two avatars in the pile; the comment count includes the
        // reply.
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.pile_layout)).getChildCount());
        assertEquals("2", ((TextView) details.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_sayHi).getVisibility());
        // Comments run oldest first, unlike the feed.
        assertEquals("first!", text(comments, 0, R.id.tv_content));
        assertEquals("hi back", text(comments, 1, R.id.tv_content));
    }

    @Test
    public void commentOnASecretAndReplyToAComment() {
        SignInSignUpEnt author = other();
        int id = post(author, "talk to me");
        comment(author, id, "anyone?", 0, 0);
        NewDetails details = details(id, id(author));
        RecyclerView comments = details.findViewById(R.id.recyclerView);
        TextView counter = details.findViewById(R.id.tv_comment);
        waitFor("the comments", () -> count(comments) == 1 && "1".equals(counter.getText().toString()));
        // Tapping the comment bar opens the input dialog with the plain hint; tapping a comment
        // row opens it with "Reply:" and that comment's author.
        details.findViewById(R.id.ll_commentView).performClick();
        send("Want to say something", "me!");
        waitFor("my comment", () -> count(comments) == 2 && "2".equals(counter.getText().toString()));
        row(comments, 0).performClick();
        send("Reply:" + nick(author), "hello there");
        waitFor("my reply", () -> count(comments) == 3 && "3".equals(counter.getText().toString()));
        // The reply sits at row 1, directly under the comment it answers, with the replied-to
        // author in tv_name2, which pushes "me!" down to row 2; the counter counts replies too.
        assertEquals("hello there", text(comments, 1, R.id.tv_content));
        assertEquals(nick(author), text(comments, 1, R.id.tv_name2));
        assertEquals("me!", text(comments, 2, R.id.tv_content));
    }

    @Test
    public void deleteOwnComment() {
        SignInSignUpEnt author = other();
        int id = post(author, "say something");
        comment(author, id, "theirs", 0, 0);
        comment(me, id, "mine", 0, 0);
        NewDetails details = details(id, id(author));
        RecyclerView comments = details.findViewById(R.id.recyclerView);
        TextView counter = details.findViewById(R.id.tv_comment);
        waitFor("the comments", () -> count(comments) == 2 && "2".equals(counter.getText().toString()));
        // Row 1 is the viewer's own comment; tapping it asks "Delete comment?" and the right
        // button removes it, leaving the author's.
        row(comments, 1).performClick();
        tapDialog("Delete comment?", R.id.dialog_update_right_btn);
        waitFor("the deletion", () -> count(comments) == 1 && "1".equals(counter.getText().toString()));
        assertEquals("theirs", text(comments, 0, R.id.tv_content));
    }

    @Test
    public void seeWhoLikedASecret() {
        SignInSignUpEnt author = other();
        SignInSignUpEnt fan = other();
        int id = post(author, "like me");
        like(me, id);
        like(fan, id);
        NewDetails details = details(id, id(author));
        View pile = details.findViewById(R.id.pile_layout);
        waitFor("the likers pile", () -> ((ViewGroup) pile).getChildCount() == 2);
        pile.performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(LikedSercetAct.class.getName(), open.getComponent().getClassName());
        LikedSercetAct likers = Robolectric.buildActivity(LikedSercetAct.class, open).setup().get();
        RecyclerView list = likers.findViewById(R.id.recyclerView);
        // Two likers give 3 rows, latest liker first: the fan at row 0, the viewer at row 1.
        waitFor("the likers", () -> count(list) == 3);
        assertEquals(nick(fan), text(list, 0, R.id.tv_name));
        assertEquals(nick(me), text(list, 1, R.id.tv_name));
        row(list, 1).findViewById(R.id.ll_subBtn).performClick();
        // Tapping one's own row opens nothing, while the fan's row opens their profile with their
        // id.
        assertNull(shadowOf(likers).getNextStartedActivity());
        row(list, 0).findViewById(R.id.ll_subBtn).performClick();
        Intent profile = shadowOf(likers).getNextStartedActivity();
        assertEquals(UserInfoAct.class.getName(), profile.getComponent().getClassName());
        assertEquals(id(fan), profile.getIntExtra("user_id", 0));
    }

    @Test
    public void likersPullToRefreshStopsWhenItCannotLoad() { // job 25, LikedSercetAct failing or offline
        int id = post(other(), "like me again");
        like(me, id);
        LikedSercetAct likers = Robolectric.buildActivity(LikedSercetAct.class,
                extras(LikedSercetAct.class, "title", "Like", "view_id", id)).setup().get();
        RecyclerView list = likers.findViewById(R.id.recyclerView);
        waitFor("the likers", () -> count(list) == 2);
        SwipeRefreshLayout pull = likers.findViewById(R.id.swipeRefreshLayout);
        unreachable();
        // onRefresh is called directly, so the indicator is switched on by hand to look like a
        // pull.
        pull.setRefreshing(true);
        likers.onRefresh();
        // With unreachable() in effect the request fails, and the test waits until the indicator
        // is cleared.
        waitFor("the failed refresh to stop", () -> !pull.isRefreshing());
        server();
        for (NetworkInfo network : ((ConnectivityManager) likers.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            // Every network is marked disconnected, so the next refresh takes the offline path.
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        pull.setRefreshing(true);
        likers.onRefresh();
        // Checked without waiting: the offline refresh must clear the indicator before onRefresh
        // returns, and the earlier rows stay.
        assertFalse("offline refresh stops", pull.isRefreshing());
        assertEquals(nick(me), text(list, 0, R.id.tv_name));
    }

    @Test
    public void viewAUsersZoneFromTheirProfile() {
        SignInSignUpEnt author = other();
        post(author, "zone one");
        post(author, "zone two");
        post(other(), "not in the zone");
        UserInfoAct profile = Robolectric.buildActivity(UserInfoAct.class,
                extras(UserInfoAct.class, "user_id", id(author))).setup().get();
        waitFor("the profile", () -> nick(author).equals(
                ((TextView) profile.findViewById(R.id.tv_title)).getText().toString()));
        profile.findViewById(R.id.iv_moreBtn).performClick();
        // The profile's more button starts the zone with the author's name in its title.
        ZoneAct zone = Robolectric.buildActivity(ZoneAct.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals(nick(author) + " Zone", ((TextView) zone.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = zone.findViewById(R.id.recyclerView);
        // Two posts give 3 rows, newest first, and the other user's post is left out.
        waitFor("the zone", () -> count(list) == 3);
        assertEquals("zone two", text(list, 0, R.id.tv_desc));
        assertEquals("zone one", text(list, 1, R.id.tv_desc));
    }

    @Test
    public void postWithoutAPictureAsksForOne() {
        AddNewAct act = Robolectric.buildActivity(AddNewAct.class).setup().get();
        ((EditText) act.findViewById(R.id.et_txt)).setText("no photo");
        act.findViewById(R.id.tv_btn).performClick();
        // Checked at once and without a server call: no post reaches the server.
        assertEquals("Please choose a picture", ShadowToast.getTextOfLatestToast());
        assertTrue(server().secretIds(myId()).isEmpty());
    }

    // ---- the app's screens

    private RecyclerView openFeed() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // rb_main2 switches to the feed tab; idling the looper commits the fragment so its view
        // can be found.
        main.findViewById(R.id.rb_main2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If several feed fragments are attached, the last one listed wins.
            if (f instanceof Fragment2) {
                feedView = f.getView();
            }
        }
        return feedView.findViewById(R.id.recyclerView);
    }

    private NewDetails details(int secretId, int authorId) {
        return Robolectric.buildActivity(NewDetails.class, extras(NewDetails.class, "secret_id", secretId,
                "user_id", authorId, "title", "")).setup().get();
    }

    private static Intent extras(Class<?> screen, Object... kv) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Arguments come in key and value pairs: Integer values become int extras and all others
        // are cast to String, so a value of another type throws ClassCastException and an odd
        // count overruns the array.
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Integer) {
                intent.putExtra((String) kv[i], (Integer) kv[i + 1]);
            } else {
                intent.putExtra((String) kv[i], (String) kv[i + 1]);
            }
        }
        return intent;
    }

    private static int count(RecyclerView list) {
        // Reads 0 while no adapter is set, so polls that start before the screen fills its list
        // simply keep waiting.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row that is not bound is scrolled to and laid out at the list's current size; a
        // position at or past the count gives null rather than an exception.
        if (holder == null && position < count(list)) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        View row = row(list, position);
        TextView view = row == null ? null : row.findViewById(id);
        // Returns null for a missing row or view, so a waitFor predicate stays false instead of
        // throwing.
        return view == null ? null : view.getText().toString();
    }

    private static boolean likedIcon(TextView like) {
        // Compares the left compound drawable's shared constant state with that of the liked icon
        // resource; identical states mean the liked icon is shown.
        return like.getCompoundDrawables()[0].getConstantState()
                == like.getResources().getDrawable(R.mipmap.like_true_pic).getConstantState();
    }

    private static void tapDialog(String message, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking the message first makes sure the button is tapped on the expected dialog.
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_update_tips_text)).getText().toString());
        dialog.findViewById(button).performClick();
    }

    /** Types into the comment box InputTextMsgDialog and taps Send. */
    private static void send(String hint, String msg) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_input_message);
        // The hint tells a new comment, "Want to say something", from a reply to a named user.
        assertEquals(hint, input.getHint().toString());
        input.setText(msg);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick5.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes an 8 by 8 JPEG at quality 90 to the cache directory, replacing any earlier
            // file of that name.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // ---- data made through the app's endpoints

    private static SignInSignUpEnt other() {
        // Registers a new user each call, so every author, fan or liker is distinct.
        return JobTestSupport.register(uniqueName("sec"), "secret1", 1);
    }

    private int myId() {
        return id(me);
    }

    private static void call(Observable<BaseEnt> request) {
        BaseEnt ent = request.toBlocking().first();
        // Blocks on the first response and fails with the server's message unless the code is 200.
        assertEquals(ent.getMsg(), 200, ent.getCode());
    }

    private static int post(SignInSignUpEnt user, String text) {
        // The content goes through Hmac.enAndDeCode before sending, and every post gets the same
        // image URL at 300 by 300.
        call(api().newAdd(user.getData().getToken(), parts("user_id", id(user), "content",
                Hmac.enAndDeCode(text, true, false), "img", "https://s3-us-west-2.amazonaws.com/cougar-rs.rs/zone/1.jpg",
                "width", 300, "height", 300)));
        // Returns the first id the server lists for the user, which the tests use as the post just
        // made.
        return server().secretIds(id(user)).get(0);
    }

    private static void like(SignInSignUpEnt user, int secretId) {
        // like_id names the secret being liked, with type 2.
        call(api().like(user.getData().getToken(), parts("user_id", id(user), "like_id", secretId, "type", 2)));
    }

    private static int comment(SignInSignUpEnt user, int secretId, String msg, int parentId, int replyUid) {
        call(api().secret_reply(user.getData().getToken(), parts("user_id", id(user), "secret_id", secretId,
                "msg", Hmac.enAndDeCode(msg, true, false), "parent_id", parentId, "reply_uid", replyUid)));
        // Returns the highest comment id on the secret after posting, taken as the new comment's
        // id for use as a reply's parent, or 0 when there are no comments.
        return api().getReply(user.getData().getToken(), parts("secret_id", secretId)).toBlocking().first()
                .getData().getList().stream().mapToInt(c -> c.getId()).max().orElse(0);
    }
}
