/*
 * Robolectric tests that drive the "For You" cards of MainActivity's first tab (Fragment1) and the
 * filter, report, block, photo and rate screens reached from a card, checking both the screens and
 * the test server that JobTestSupport reaches. Each test first calls signInSearchingTown to sign
 * in the viewer and point its search at a town unique to the test instance. It then places users
 * there with cardUser and calls openMain, which builds MainActivity and waits for Fragment1's
 * first cards. The fields me, controller, main and cards are filled in that order, and every
 * view-based helper needs openMain to have run. Dialogs are found through Robolectric's list of
 * shown dialogs by a view id they hold, and waitFor or settle give asynchronous replies time to
 * arrive.
 */
package com.dradefen.mature.cougar;

import static com.dradefen.mature.cougar.JobTestSupport.id;
import static com.dradefen.mature.cougar.JobTestSupport.like;
import static com.dradefen.mature.cougar.JobTestSupport.api;
import static com.dradefen.mature.cougar.JobTestSupport.part;
import static com.dradefen.mature.cougar.JobTestSupport.parts;
import static com.dradefen.mature.cougar.JobTestSupport.server;
import static com.dradefen.mature.cougar.JobTestSupport.uniqueName;
import static com.dradefen.mature.cougar.JobTestSupport.unreachable;
import static com.dradefen.mature.cougar.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.MatchedDialog;
import com.dradefen.mature.cougar.ui.act.FilterAct;
import com.dradefen.mature.cougar.ui.act.LognAct;
import com.dradefen.mature.cougar.ui.act.NewDetails;
import com.dradefen.mature.cougar.ui.act.RepoetAct;
import com.dradefen.mature.cougar.ui.act.SendMessageAct;
import com.dradefen.mature.cougar.ui.act.UserInfoAct;
import com.dradefen.mature.cougar.ui.act.ZoneAct;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;
import com.dradefen.mature.cougar.ui.frag.Fragment1;
import com.dradefen.mature.cougar.ui.frag.Fragment2;
import com.maning.imagebrowserlibrary.MNImageBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

/** Jobs 10-17 and 59: the "For You" cards of Fragment1 and what a user does with a card. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /**
     * Password given to every user these tests register or sign in.
     */
    private static final String PASS = "secret1";

    /** A town only this test's card users live in; the viewer searches there. */
    private final String town = uniqueName("Town");
    /** A latitude only this test's users stand at (near card users sort first by distance). */
    private final double spot = town.hashCode() % 80000 / 1000.0;
    /**
     * The signed-in viewer, whose id and nickname the assertions compare against server records.
     */
    private SignInSignUpEnt me;
    /**
     * Kept so a test can drive MainActivity through pause and resume after the activity is built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Fragment1 as openMain finds it; view() searches only this fragment's view tree.
     */
    private Fragment1 cards;

    @Test
    public void cardsOfTheFourTabsListOtherUsersWithTheFilter() {
        signInSearchingTown();
        SignInSignUpEnt near = cardUser(1, 0.001);
        SignInSignUpEnt far = cardUser(2, 0.5);
        openMain();
        // Both users live in the searched town, so the first tab lists exactly these two.
        assertEquals(2, cardCount());
        tap(R.id.rb_2);
        settle();
        // The second tab hides the filter button, and its first card is the user standing 0.5
        // north rather than the one at 0.001.
        assertEquals(View.GONE, view(R.id.tv_filterBtn).getVisibility());
        assertEquals(name(far), cardTitle());
        tap(R.id.rb_3);
        settle();
        // On the third tab the order flips and the nearer user comes first.
        assertEquals(name(near), cardTitle());
        tap(R.id.rb_4);
        settle();
        // For the fourth tab only a lower bound is asserted, so it may list more users than the
        // two.
        assertTrue(cardCount() >= 2);
        tap(R.id.rb_1);
        settle();
        assertEquals(View.VISIBLE, view(R.id.tv_filterBtn).getVisibility());
        assertEquals(2, cardCount());
    }

    @Test
    public void aCardRefreshThatFailsClosesTheSpinnerAndShowsNoCards() {
        signInSearchingTown();
        cardUser(1, 0);
        openMain();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.swipeRefreshLayout);
        // The spinner is switched on by hand because onRefresh is called directly below rather
        // than through a swipe.
        swipe.setRefreshing(true);
        unreachable();
        cards.onRefresh();
        waitFor("the spinner to close", () -> !swipe.isRefreshing());
        // server() follows unreachable() so later requests reach the test server again before the
        // empty view is checked.
        server();
        assertEquals(View.VISIBLE, view(R.id.tv_nullDataView).getVisibility());
    }

    @Test
    public void filterSavesTheSearchAndReloadsTheCards() {
        signInSearchingTown();
        cardUser(1, 0);
        SignInSignUpEnt woman = cardUser(2, 0);
        openMain();
        assertEquals(2, cardCount());
        tap(R.id.tv_filterBtn);
        // Robolectric records the start-for-result without running it, so the filter screen is
        // built from the recorded intent and its result is later fed back to MainActivity.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        FilterAct filter = Robolectric.buildActivity(FilterAct.class, request.intent).setup().get();
        filter.findViewById(R.id.tv_text1).performClick();
        Dialog looking = showing(R.id.dialog_list);
        RecyclerView rows = looking.findViewById(R.id.dialog_list);
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_2).performClick(); // untick Male
        looking.findViewById(R.id.tv_right).performClick();
        filter.findViewById(R.id.tv_verBtn).performClick();
        waitFor("the filter saved", filter::isFinishing);
        // Result code 1110 is handed back to MainActivity unchanged, and the card reload below
        // follows from it.
        assertEquals(1110, shadowOf(filter).getResultCode());
        // With Male unticked only "2" is left, the same value cardUser uses for the woman's sex.
        assertEquals("2", server().findUser(name(me)).get("lookingfor"));
        assertEquals(town, PreferencesUtils.get(filter, "search_city", ""));
        // The filter's result intent goes back under the original request, as the platform would
        // deliver it.
        shadowOf(main).receiveResult(request.intent, 1110, shadowOf(filter).getResultIntent());
        // Only the woman matches the saved search, so one card is left after the reload.
        waitFor("the cards reloaded", () -> cardCount() == 1);
        assertEquals(name(woman), cardTitle());
    }

    /** A VIP turns photos-only off; a lower age above the upper one, its upper dialog cancelled, lifts the upper one. */
    @Test
    public void filterTurnsPhotosOnlyOffAndKeepsTheAgeRangeInOrder() {
        me = JobTestSupport.signIn(uniqueName("viewer"), PASS, 2);
        Context app = RuntimeEnvironment.getApplication();
        // Set before FilterAct is built so the screen starts from a VIP with photos-only on and an
        // upper age of 19.
        PreferencesUtils.put(app, "is_vip", true);
        PreferencesUtils.put(app, "photos_only", 1);
        PreferencesUtils.put(app, "age_max", 19);
        FilterAct filter = Robolectric.buildActivity(FilterAct.class).setup().get();
        CheckBox photos = filter.findViewById(R.id.tv_text3);
        photos.performClick();
        // Lets the work posted by the click run before the box is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photos.isChecked());
        filter.findViewById(R.id.tv_text2).performClick();
        RecyclerView ages = showing(R.id.dialog_list).findViewById(R.id.dialog_list);
        layout(ages);
        ages.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rb_2).performClick(); // 21
        showing(R.id.tv_left).findViewById(R.id.tv_left).performClick(); // cancels "to"
        // Worked case: the lower age picked is 21 while the upper age is 19, and the upper dialog
        // is cancelled, so the upper age is raised to 21 instead of staying below the lower one.
        assertEquals("21 to 21", ((TextView) filter.findViewById(R.id.tv_text2)).getText().toString());
        filter.findViewById(R.id.tv_verBtn).performClick();
        waitFor("the filter saved", filter::isFinishing);
        Map<String, Object> user = server().findUser(name(me));
        // The server receives every filter value as the screen last showed it.
        assertEquals(0, user.get("photos_only"));
        assertEquals(21, user.get("age_small"));
        assertEquals(21, user.get("age_max"));
    }

    @Test
    public void likingAUserWhoLikedBackShowsTheMatchPopupThatOpensTheChat() {
        signInSearchingTown();
        SignInSignUpEnt other = cardUser(1, 0);
        // The other user likes the viewer before the card is shown, so the viewer's like below
        // completes a match.
        like(other, id(me));
        openMain();
        tap(R.id.iv_btn2);
        // Waits for a MatchedDialog in particular, since showingOrNull returns whichever showing
        // dialog is newest among those holding that id.
        waitFor("the match popup", () -> showingOrNull(R.id.tv_text3) instanceof MatchedDialog);
        Dialog popup = showing(R.id.tv_text3);
        assertEquals(1, server().likeCount(id(me)));
        // The only card was used up by the like, so the empty view shows behind the popup.
        assertEquals(View.VISIBLE, view(R.id.tv_nullDataView).getVisibility());
        assertTrue(((TextView) popup.findViewById(R.id.tv_text2)).getText().toString()
                .startsWith("Congratulations! You and " + name(other) + " like"));
        popup.findViewById(R.id.tv_text3).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(SendMessageAct.class.getName(), chat.getComponent().getClassName());
        // getIntExtra defaults to 0, which no registered user's id equals, so a missing extra
        // would fail here.
        assertEquals(id(other), chat.getIntExtra("to_user_id", 0));
    }

    @Test
    public void passingRemovesTheCardForGood() {
        signInSearchingTown();
        cardUser(1, 0);
        cardUser(2, 0);
        openMain();
        String passed = cardTitle();
        tap(R.id.iv_btn3);
        // The passed card leaves the list at once, before any server reply.
        assertEquals(1, cardCount());
        // settle lets the pass reach the server before the refresh asks for cards again, so the
        // refreshed list reflects it.
        settle();
        cards.onRefresh();
        settle();
        assertEquals(1, cardCount());
        // The remaining card is the user who was not passed, even after a fresh load from the
        // server.
        assertTrue(!passed.equals(cardTitle()));
    }

    /** The next pages go on from where the list stood at page 1, so liking or passing skips nobody. */
    @Test
    public void likingAndPassingPastTheRefillShowsEveryUserOnce() {
        signInSearchingTown();
        for (int i = 0; i < 24; i++) {
            cardUser(1, 0);
        }
        openMain();
        // Only 20 of the 24 users come in the first page, so the other 4 can only appear through a
        // refill while cards run out.
        assertEquals(20, cardCount());
        Set<String> shown = new HashSet<>();
        // The loop ends when no cards are left; without the refill it would stop before 24
        // distinct titles were seen.
        while (cardCount() > 0) {
            assertTrue("shown again: " + cardTitle(), shown.add(cardTitle()));
            // The set's size after the add picks the button, odd for pass and even for like, so
            // across 24 cards each action is used 12 times.
            tap(shown.size() % 2 == 0 ? R.id.iv_btn2 : R.id.iv_btn3);
        }
        assertEquals(24, shown.size());
        assertEquals(View.VISIBLE, view(R.id.tv_nullDataView).getVisibility());
    }

    @Test
    public void cardPhotosOpenTheBrowserAndThePrivateAlbumAsksForVip() {
        signInSearchingTown();
        SignInSignUpEnt other = cardUser(2, 0);
        // Type 1 uploads count as public photos and type 2 as private ones, as the public count of
        // 2 shows.
        upload(other, 1, "album/1p.jpg");
        upload(other, 1, "album/2p.jpg");
        upload(other, 2, "album/3q.jpg");
        openMain();
        assertEquals("2", ((TextView) card().findViewById(R.id.tv_publicphotoImgNum)).getText().toString());
        Robolectric.buildActivity(LognAct.class).setup().destroy(); // a screen opened and closed meanwhile
        card().findViewById(R.id.riv_publicphotoImg).performClick();
        // The photo tap starts the image browser with its enter animation instead of opening it
        // inside MainActivity.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(R.anim.mn_browser_enter_anim, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        MNImageBrowserActivity shown = Robolectric.buildActivity(MNImageBrowserActivity.class, browser).setup().get();
        ViewGroup root = shown.findViewById(android.R.id.content);
        // The first child of the browser's content root holds the position text as its second
        // child; "1/2" means the first of the two public photos is shown.
        assertEquals("1/2", ((TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(1)).getText().toString());
        card().findViewById(R.id.riv_privateImg).performClick();
        // The private photo starts no screen and shows a dialog holding tv_btn3 instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(showing(R.id.tv_btn3));
    }

    @Test
    public void askingForThePrivatePhotosNotifiesTheOwner() {
        signInSearchingTown();
        SignInSignUpEnt other = cardUser(2, 0);
        upload(other, 2, "album/4q.jpg");
        openMain();
        card().findViewById(R.id.riv_privateImg).performClick();
        // tv_btn1 in the dialog shown for the private photo sends the request.
        showing(R.id.tv_btn1).findViewById(R.id.tv_btn1).performClick();
        int owner = id(other);
        // The request is sent off the main thread, so the test polls the owner's notices.
        waitFor("the request on the server", () -> !server().notices(owner).isEmpty());
        Map<String, Object> notice = server().notices(owner).get(0);
        // The server stores this request as a notice of type 8.
        assertEquals(8, ((Number) notice.get("type")).intValue());
    }

    @Test
    public void reportingACardUserStoresTheReportAndDropsTheCard() {
        signInSearchingTown();
        SignInSignUpEnt other = cardUser(1, 0);
        openMain();
        card().findViewById(R.id.tv_moreBtn).performClick();
        showing(R.id.dialog_Text1).findViewById(R.id.dialog_Text1).performClick();
        // The report screen is built from the intent MainActivity recorded when the sheet's first
        // entry was tapped.
        RepoetAct report = Robolectric.buildActivity(RepoetAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Two reasons are ticked, so the screen's rule of at least one reason is met.
        report.findViewById(R.id.rb_1).performClick();
        report.findViewById(R.id.rb_4).performClick();
        ((TextView) report.findViewById(R.id.et_txt)).setText("Asks for money");
        report.findViewById(R.id.tv_btn).performClick();
        // The report is sent only after the confirmation dialog's right button is tapped.
        showing(R.id.dialog_update_right_btn).findViewById(R.id.dialog_update_right_btn).performClick();
        waitFor("the report sent", report::isFinishing);
        assertEquals(1, server().reportCount(id(me)));
        // Besides the server report, the reported user's id is stored in preferences.
        assertEquals(id(other), PreferencesUtils.getRemoveUserOrNew());
        // After this pause and resume of MainActivity the reported user's card is expected to be
        // gone.
        controller.pause().resume();
        settle();
        assertEquals(0, cardCount());
    }

    @Test
    public void reportWithoutAReasonIsRefused() {
        signInSearchingTown();
        // Built by hand because the screen only reads these extras; no card is needed to reach the
        // missing-reason check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepoetAct.class).putExtra("type", 2).putExtra("dataID", 1);
        RepoetAct report = Robolectric.buildActivity(RepoetAct.class, intent).setup().get();
        report.findViewById(R.id.tv_btn).performClick();
        // Sending with no reason ticked is stopped on the device with a toast, and nothing reaches
        // the server.
        assertEquals("Have to least one reason", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server().reportCount(id(me)));
    }

    @Test
    public void blockingACardUserHidesThem() {
        signInSearchingTown();
        SignInSignUpEnt other = cardUser(1, 0);
        openMain();
        card().findViewById(R.id.tv_moreBtn).performClick();
        showing(R.id.dialog_Text2).findViewById(R.id.dialog_Text2).performClick();
        Dialog ask = showing(R.id.dialog_update_tips_text);
        // The confirmation names the card user before anything is sent.
        assertEquals("Black " + name(other) + "?", ((TextView) ask.findViewById(R.id.dialog_update_tips_text)).getText().toString());
        ask.findViewById(R.id.dialog_update_right_btn).performClick();
        waitFor("the block on the server", () -> server().blockCount(id(me)) == 1);
        // The server is checked first and the card second, since the card may leave only after the
        // block is answered.
        waitFor("the card gone", () -> cardCount() == 0);
        // A fresh load from the server must not bring the blocked user back.
        cards.onRefresh();
        settle();
        assertEquals(0, cardCount());
    }

    @Test
    public void blockingFromTheSecretsFeedProfileZoneAndDetailsReachesTheServer() {
        signInSearchingTown();
        SignInSignUpEnt inProfile = cardUser(1, 0);
        SignInSignUpEnt inZone = cardUser(1, 0);
        SignInSignUpEnt inDetails = cardUser(1, 0);
        SignInSignUpEnt inFeed = cardUser(1, 0);
        // Posts are made before MainActivity opens so the feed, the zone list and the details
        // screen have something to show.
        secret(inZone);
        int detailsSecret = secret(inDetails);
        secret(inFeed);
        openMain();
        // Second bottom tab of MainActivity: the secrets feed.
        main.findViewById(R.id.rb_main2).performClick();
        waitFor("the secrets feed", () -> feedRow() != null);
        // Row 0 may belong to any author with a post; each blockVia only checks the running total
        // of blocks on the server, 1, 2, 3 and then 4.
        blockVia(feedRow().findViewById(R.id.tv_more), 1);
        Context app = RuntimeEnvironment.getApplication();
        Intent profile = new Intent(app, UserInfoAct.class).putExtra("user_id", id(inProfile));
        UserInfoAct info = Robolectric.buildActivity(UserInfoAct.class, profile).setup().get();
        blockVia(info.findViewById(R.id.iv_btn2), 2);
        // Blocking from a profile closes that profile screen.
        waitFor("the profile closed", info::isFinishing);
        Intent zone = new Intent(app, ZoneAct.class).putExtra("user_id", id(inZone)).putExtra("title", name(inZone));
        ZoneAct zoneAct = Robolectric.buildActivity(ZoneAct.class, zone).setup().get();
        RecyclerView zoneList = zoneAct.findViewById(R.id.recyclerView);
        layout(zoneList);
        blockVia(zoneList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more), 3);
        Intent details = new Intent(app, NewDetails.class).putExtra("secret_id", detailsSecret)
                .putExtra("user_id", id(inDetails)).putExtra("title", "");
        NewDetails post = Robolectric.buildActivity(NewDetails.class, details).setup().get();
        blockVia(post.findViewById(R.id.title_more), 4);
        // Blocking from a post's details closes that screen too.
        waitFor("the post closed", post::isFinishing);
    }

    @Test
    public void theRatePromptComesAfterThreeLikes() {
        signInSearchingTown();
        for (int i = 0; i < 3; i++) {
            cardUser(1, 0);
        }
        openMain();
        assertEquals(3, cardCount());
        tap(R.id.iv_btn2);
        tap(R.id.iv_btn2);
        // Likes are sent asynchronously, so the test waits until the server counts two before
        // checking that no prompt shows.
        waitFor("two likes", () -> server().likeCount(id(me)) == 2);
        assertNull(showingOrNull(R.id.tv_Btn1));
        // The third like is the one that brings up the rate prompt.
        tap(R.id.iv_btn2);
        waitFor("the rate prompt", () -> showingOrNull(R.id.tv_Btn1) != null);
        showing(R.id.tv_Btn1).findViewById(R.id.tv_Btn1).performClick();
        // Tapping tv_Btn1 in the prompt stores a flag in preferences, and the prompt stays off
        // while it is true.
        assertTrue(PreferencesUtils.getBooleanValue(main, "is_no_show_score_dialog", false));
        assertEquals(3, server().likeCount(id(me)));
    }

    // ---- set-up

    /** Signs in; the search location is a town (as a VIP's location pick leaves it) where only this test's users live. */
    private void signInSearchingTown() {
        me = JobTestSupport.signIn(uniqueName("viewer"), PASS, 2);
        // The viewer searches this test's town, so only this test's card users qualify.
        PreferencesUtils.put(RuntimeEnvironment.getApplication(), "search_city", town);
        // The viewer stands at spot; cardUser places the others relative to it.
        update(me, "log", "0.0001", "lat", String.valueOf(spot));
    }

    /** A user living in the town, that far north of the viewer. */
    private SignInSignUpEnt cardUser(int sex, double north) {
        SignInSignUpEnt u = JobTestSupport.register(uniqueName("card"), PASS, sex);
        // Placed at spot + north, so north is the only distance between viewer and user; 0.001 and
        // 0.5 give the near and far users of the tab test.
        update(u, "city", town, "log", "0.0001", "lat", String.valueOf(spot + north));
        return u;
    }

    private void update(SignInSignUpEnt u, String... pairs) {
        // The cast passes the strings as the varargs array itself rather than as one element;
        // user_id is then added from the user's id.
        Map<String, RequestBody> map = parts((Object[]) pairs);
        map.put("user_id", part(String.valueOf(id(u))));
        // toBlocking().first() waits for the reply, and any code other than 200 fails the test
        // during set-up.
        assertEquals(200, api().update(u.getData().getToken(), map).toBlocking().first().getCode());
    }

    private void upload(SignInSignUpEnt u, int type, String key) {
        // The image address is a fixed base plus key, and type picks public (1) or private (2).
        Map<String, RequestBody> map = parts("user_id", id(u), "img", "https://s3-us-west-2.amazonaws.com/cougar-rs.rs/" + key, "type", type);
        assertEquals(200, api().uploadPhotos(u.getData().getToken(), map).toBlocking().first().getCode());
    }

    private int secret(SignInSignUpEnt u) {
        BaseEnt ent = api().newAdd(u.getData().getToken(), parts("user_id", id(u), "content", "A walk by the sea")).toBlocking().first();
        assertEquals(200, ent.getCode());
        // Returns the first secret id the server lists for the user; each user here posts at most
        // one, so it is the post just made.
        return server().secretIds(id(u)).get(0);
    }

    /** Opens the "..." sheet, picks "Block this person", says Yes; the server then holds that many blocks. */
    private void blockVia(View more, int blocks) {
        // Taps only while the sheet is not showing and retries inside the wait, so a tap made
        // before the view is ready is repeated but never made twice once the sheet is up.
        waitFor("the sheet", () -> {
            if (showingOrNull(R.id.dialog_Text2) == null) {
                more.performClick();
            }
            return showingOrNull(R.id.dialog_Text2) != null;
        });
        showing(R.id.dialog_Text2).findViewById(R.id.dialog_Text2).performClick();
        showing(R.id.dialog_update_right_btn).findViewById(R.id.dialog_update_right_btn).performClick();
        // blocks is the total expected on the server, not the count added by this call.
        waitFor(blocks + " blocks", () -> server().blockCount(id(me)) == blocks);
    }

    /** Row 0 of the secrets feed (Fragment2), once laid out. */
    private View feedRow() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragment2 is skipped until it has a view, and null is returned until row 0 is bound,
            // so feedRow works as a waitFor condition.
            if (f instanceof Fragment2 && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
                return row == null ? null : row.itemView;
            }
        }
        return null;
    }

    private static String name(SignInSignUpEnt u) {
        return u.getData().getUser().getNickname();
    }

    /** MainActivity as the start opens it; Fragment1 is its first tab. Waits for the first cards. */
    private void openMain() {
        // setup() runs create, start and resume, so MainActivity starts as it would on launch.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor("Fragment1", () -> fragment1() != null);
        cards = fragment1();
        // Stops waiting at the first cards or at the empty view, so a test that expects no cards
        // does not hang; settle then lets late replies arrive.
        waitFor("the cards", () -> cardCount() > 0 || view(R.id.tv_nullDataView).getVisibility() == View.VISIBLE);
        settle();
    }

    private Fragment1 fragment1() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment1 && f.getView() != null) {
                return (Fragment1) f;
            }
        }
        return null;
    }

    private View view(int id) {
        // Looks only inside Fragment1, so ids shared with other tabs or dialogs do not collide.
        return cards.getView().findViewById(id);
    }

    /** Taps and lets the click settle (ButterKnife takes the next click only after the looper ran). */
    private void tap(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Cards in the list (the adapter adds a footer row). */
    private int cardCount() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view(R.id.recyclerView)).getAdapter();
        // Worked number: an adapter with 3 items holds 2 cards and the footer; 0 items gives 0,
        // not -1.
        return adapter == null || adapter.getItemCount() == 0 ? 0 : adapter.getItemCount() - 1;
    }

    /** The card on show (row 0). */
    private View card() {
        RecyclerView list = (RecyclerView) view(R.id.recyclerView);
        // The card is read only after row 0 is bound, since findViewHolderForAdapterPosition
        // returns null before layout.
        layout(list);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private String cardTitle() {
        return ((TextView) card().findViewById(R.id.tv_title)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        // Polls through waitFor until row 0 has a view holder; later reads of row 0 rely on this.
        waitFor("rows laid out", () -> list.findViewHolderForAdapterPosition(0) != null);
    }

    /** Lets the replies of requests already sent come in. */
    private static void settle() {
        // A fixed 400 ms of wall-clock time spent inside waitFor's loop; nothing about the replies
        // themselves is asserted.
        long until = System.currentTimeMillis() + 400;
        waitFor("replies", () -> System.currentTimeMillis() > until);
    }

    private static Dialog showing(int viewId) {
        Dialog dialog = showingOrNull(viewId);
        // The failure message names the id that was looked for.
        assertNotNull("a dialog with view " + viewId, dialog);
        return dialog;
    }

    /** The newest showing dialog that holds that view. */
    private static Dialog showingOrNull(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first, so a dialog opened on top wins over an older one that is still
        // showing and holds the same id.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }
}
