/*
 * Drives the Me tab, profile editing, album uploads, verification, the viewed and liked lists and
 * other users' profiles under Robolectric, against the shared replacement server. Data is seeded
 * through the same API service the app uses. Each test signs in a fresh user in signIn, builds
 * MainActivity or a screen, taps views, then polls with waitFor until replies arrive on the main
 * looper. follow turns the last started intent into a live activity, row lays out a list so one
 * row can be tapped, and count reads adapter sizes. The fields me and main carry state between the
 * helpers: openMeTab sets main, and later follow calls read the intents it started.
 */
package com.dradefen.mature.cougar;

import static com.dradefen.mature.cougar.JobTestSupport.id;
import static com.dradefen.mature.cougar.JobTestSupport.nick;
import static com.dradefen.mature.cougar.JobTestSupport.api;
import static com.dradefen.mature.cougar.JobTestSupport.like;
import static com.dradefen.mature.cougar.JobTestSupport.parts;
import static com.dradefen.mature.cougar.JobTestSupport.server;
import static com.dradefen.mature.cougar.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.MatchedDialog;
import com.dradefen.mature.cougar.dialog.OpenViewLikeVipDialog;
import com.dradefen.mature.cougar.ui.act.AboutMe;
import com.dradefen.mature.cougar.ui.act.EditProfileAct;
import com.dradefen.mature.cougar.ui.act.NewDetails;
import com.dradefen.mature.cougar.ui.act.SendMessageAct;
import com.dradefen.mature.cougar.ui.act.UserInfoAct;
import com.dradefen.mature.cougar.ui.act.UserLikeAct;
import com.dradefen.mature.cougar.ui.act.UserViewAct;
import com.dradefen.mature.cougar.ui.act.VerificationAct;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;
import com.dradefen.mature.cougar.ui.ent.ViewLikeEnt;
import com.dradefen.mature.cougar.ui.frag.Fragment5;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import replacement.ReplacementServer;

/** Jobs 38-50: the Me tab, profile edits, albums, verification, who viewed/liked, other users' profiles. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * The signed-in user of the current test;
     * unlockingOneLikerLeavesALikerWhoseIdStandsInsideItLocked replaces it after resetting the
     * server.
     */
    private SignInSignUpEnt me;
    /**
     * Set by openMeTab and by one test directly; follow(main, ...) reads the intents this activity
     * started, so it must be the activity the last tap went through.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // Me registers with sex 2 while other() uses sex 1; uniqueName keeps nicknames apart
        // because the server outlives each test.
        me = JobTestSupport.signIn(JobTestSupport.uniqueName("me"), "secret1", 2);
    }

    @Test
    public void meTabShowsHeaderStripsZoneAndAlbums() {
        // Two viewers and one liker give the viewed strip two entries and the liked strip one, the
        // counts waited for below.
        SignInSignUpEnt a = other("va"), b = other("vb");
        view(a, id(me));
        view(b, id(me));
        like(a, id(me));
        // The post text goes out through Hmac.enAndDeCode with the encode flag set; the other
        // tests decode server text with the flag cleared.
        call(me, "img", "zone/1a.jpg", "content", Hmac.enAndDeCode("hello", true, false));
        call(me, "img", "album/1a.jpg", "type", "1");
        Fragment5 tab = openMeTab();
        // All four strips are checked in one condition because each is filled by its own reply,
        // and the replies may land in any order.
        waitFor("strips", () -> count(tab, R.id.recyclerViewViewed) == 2 && count(tab, R.id.recyclerViewLiked) == 1
                && count(tab, R.id.recyclerViewSpace) == 1 && count(tab, R.id.recyclerViewPublicPhoto) == 1);
        assertEquals(me.getData().getUser().getNickname(), text(tab, R.id.tv_title));
        assertEquals("Upgrade to VIP", text(tab, R.id.tv_openVipBtn));
        assertEquals("Verification", text(tab, R.id.tv_openVerificationBtn));
        // The empty private-album placeholder stays visible because only a public photo was added.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_nullPrivate).getVisibility());
        // The tab stores the zone post count in preferences; one post was made above, so 1 is
        // expected.
        assertEquals(1, PreferencesUtils.getIntValue(main, "space_num", 0));
    }

    @Test
    public void editProfileSendsUpdateUserAndMeTabShowsIt() {
        Fragment5 tab = openMeTab();
        tab.getView().findViewById(R.id.tv_moreBtn).performClick();
        EditProfileAct edit = follow(main, EditProfileAct.class);
        edit.findViewById(R.id.tv_txt2).performClick();
        Dialog ages = ShadowDialog.getLatestDialog();
        RecyclerView list = ages.findViewById(R.id.dialog_list);
        // Row 27 of the age dialog is expected to read 45, which the next assertion checks on the
        // edit screen.
        row(list, 27).findViewById(R.id.rb_2).performClick();
        assertEquals("45", ((TextView) edit.findViewById(R.id.tv_txt2)).getText().toString());
        edit.findViewById(R.id.tv_Btn).performClick();
        // The screen finishing is the sign that the update reply came back, so the server check
        // below can run.
        waitFor("the edit screen to close", edit::isFinishing);
        assertEquals(45, ((Number) server().findUser(nick(me)).get("age")).intValue());
        // The tab is refreshed by hand so that it fetches the profile again and can show the new
        // age.
        tab.onRefresh();
        waitFor("the new age", () -> "45".equals(text(tab, R.id.tv_age)));
    }

    /** A country tapped and left at its state dialog goes out without the old country's state and city. */
    @Test
    public void editProfileSendsAnotherCountryWithoutTheOldStateAndCity() {
        // Built on its own, without the Me tab; the account signIn stored in preferences is the
        // signed-in one.
        EditProfileAct edit = Robolectric.buildActivity(EditProfileAct.class).setup().get();
        edit.findViewById(R.id.tv_txt7).performClick();
        Dialog countries = ShadowDialog.getLatestDialog();
        // Row 1 of the country list is Canada; tapping it opens a state dialog on top.
        row(countries.findViewById(R.id.dialog_list), 1).findViewById(R.id.rb_2).performClick(); // Canada
        // Backing out of the state dialog leaves state and city unchosen, the case this test
        // covers.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick(); // Back from its states
        countries.findViewById(R.id.tv_left).performClick();
        // The expected label comes from PreferencesUtils.getLocationStr with empty state and city,
        // so the test follows the app's own formatting.
        assertEquals(PreferencesUtils.getLocationStr("", "", "Canada"), ((TextView) edit.findViewById(R.id.tv_txt7)).getText().toString());
        edit.findViewById(R.id.tv_Btn).performClick();
        waitFor("the edit screen to close", edit::isFinishing);
        Map<String, Object> user = server().findUser(nick(me));
        assertEquals("Canada", user.get("country"));
        // The server must hold empty strings rather than the old country's state and city.
        assertEquals("", user.get("state"));
        assertEquals("", user.get("city"));
    }

    @Test
    public void editDescriptionTextsEachOpenTheirOwnText() {
        Fragment5 tab = openMeTab();
        saveDescription(tab, R.id.tv_more_details, "Details of mine");
        saveDescription(tab, R.id.tv_my_interest, "Sailing and books");
        // The third text is only opened, not saved, to check its title and empty content.
        tab.getView().findViewById(R.id.tv_the_life).performClick();
        Intent life = shadowOf(main).getNextStartedActivity();
        assertEquals("The life I am looking for", life.getStringExtra("title"));
        // Nothing was ever saved for this text, so its editor is opened with empty content.
        assertEquals("", life.getStringExtra("content"));
        Map<String, Object> user = server().findUser(nick(me));
        // The server keeps descriptions encoded; decoding with the flag cleared must give back
        // exactly what was typed.
        assertEquals("Details of mine", Hmac.enAndDeCode((String) user.get("details"), false, false));
        assertEquals("Sailing and books", Hmac.enAndDeCode((String) user.get("interest"), false, false));
    }

    @Test
    public void emptyDescriptionIsRefusedWithAToast() {
        Fragment5 tab = openMeTab();
        tab.getView().findViewById(R.id.tv_more_details).performClick();
        AboutMe about = follow(main, AboutMe.class);
        ((EditText) about.findViewById(R.id.et_txt)).setText("");
        about.findViewById(R.id.tv_btn).performClick();
        assertEquals("Please enter a profile", ShadowToast.getTextOfLatestToast());
        // The editor stays open after the refusal, so nothing was sent.
        assertFalse(about.isFinishing());
    }

    @Test
    public void uploadPublicPrivateAndBurnAfterPhotos() throws Exception {
        Fragment5 tab = openMeTab();
        // The private album has no upload button of its own while empty; its empty placeholder is
        // tapped instead.
        int[] buttons = {R.id.tv_uploadImg1, R.id.ll_nullPrivate, R.id.tv_uploadImg3};
        int[] lists = {R.id.recyclerViewPublicPhoto, R.id.recyclerViewPrivate, R.id.recyclerViewBurnAfter};
        for (int i = 0; i < 3; i++) {
            // Each pass resets PictureSelector's double-click guard, or the second and third
            // gallery opens would be refused.
            allowGallery();
            tab.getView().findViewById(buttons[i]).performClick();
            pick(main);
            // Copied to a local because the lambda needs an effectively final value.
            int list = lists[i];
            waitFor("album " + (i + 1), () -> count(tab, list) == 1);
        }
        // The burn-after placeholder must hide once that album has a photo.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ll_nullBurnAfter).getVisibility());
    }

    @Test
    public void deleteAnAlbumPhoto() {
        // Two public photos, so a delete leaves one to count.
        call(me, "img", "album/1a.jpg", "type", "1");
        call(me, "img", "album/2b.jpg", "type", "1");
        Fragment5 tab = openMeTab();
        waitFor("two photos", () -> count(tab, R.id.recyclerViewPublicPhoto) == 2);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerViewPublicPhoto);
        // Row 0's delete icon asks for confirmation before anything is sent.
        row(list, 0).findViewById(R.id.iv_userDel).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this Public photo albums",
                ((TextView) ask.findViewById(R.id.dialog_update_tips_text)).getText().toString());
        // The right button of the dialog confirms the delete.
        ask.findViewById(R.id.dialog_update_right_btn).performClick();
        waitFor("one photo left", () -> count(tab, R.id.recyclerViewPublicPhoto) == 1);
        // The server is asked directly through getPhotos, so the test does not rest on the list
        // view alone.
        assertEquals(1, api().getPhotos(token(me), parts("user_id", id(me), "limit", 20, "page", 1)).toBlocking().first()
                .getData().getList().getPublic_photos().size());
    }

    @Test
    public void photoVerificationSubmitsAndIsUnderReview() throws Exception {
        Fragment5 tab = openMeTab();
        // The button reads "Verification" only once the profile reply is in, which is needed
        // before tapping it.
        waitFor("the profile", () -> "Verification".equals(text(tab, R.id.tv_openVerificationBtn)));
        tab.getView().findViewById(R.id.tv_openVerificationBtn).performClick();
        VerificationAct verify = follow(main, VerificationAct.class);
        allowGallery();
        verify.findViewById(R.id.tv_verBtn).performClick();
        // Answers the gallery the verification screen opened, not main's.
        pick(verify);
        waitFor("the verification screen to close", verify::isFinishing);
        // Status 2 is checked both in local preferences and on the server.
        assertEquals(2, PreferencesUtils.getVerify());
        assertEquals(2, ((Number) server().findUser(nick(me)).get("auth_status")).intValue());
        // A second tap no longer opens VerificationAct; it shows the under-review dialog read
        // below.
        tab.getView().findViewById(R.id.tv_openVerificationBtn).performClick();
        assertEquals("You have submitted the audit request and we are reviewing it for you asap.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void whoViewedMeIsGatedForANewUserAndIViewedIsOpen() {
        SignInSignUpEnt a = other("va"), b = other("vb"), c = other("vc");
        view(a, id(me));
        view(b, id(me));
        // Me viewing c gives the second tab exactly one row, c.
        view(me, id(c));
        Fragment5 tab = openMeTab();
        tab.getView().findViewById(R.id.ll_viewBtn).performClick();
        UserViewAct views = follow(main, UserViewAct.class);
        waitFor("viewers", () -> count(views, R.id.recyclerView) == 2);
        // On my own viewers tab, as a new user without VIP, the gate banner is shown.
        assertEquals(View.VISIBLE, views.findViewById(R.id.ll_isMeView).getVisibility());
        // Tapping a viewer's head offers VIP instead of opening the profile.
        row(views.findViewById(R.id.recyclerView), 0).findViewById(R.id.riv_head).performClick();
        waitFor("the VIP offer", () -> ShadowDialog.getLatestDialog() instanceof OpenViewLikeVipDialog);
        views.findViewById(R.id.rb_2).performClick();
        waitFor("whom I viewed", () -> count(views, R.id.recyclerView) == 1
                && rowName(views, 0).equals(nick(c)));
        // That tab has no gate, and a head tap starts a screen carrying c's id.
        assertEquals(View.GONE, views.findViewById(R.id.ll_isMeView).getVisibility());
        row(views.findViewById(R.id.recyclerView), 0).findViewById(R.id.riv_head).performClick();
        assertEquals(id(c), shadowOf(views).getNextStartedActivity().getIntExtra("user_id", 0));
    }

    @Test
    public void whoLikedMeIsBlurredUntilUnlockedAndILikedIsOpen() {
        SignInSignUpEnt a = other("la"), c = other("lc");
        like(a, id(me));
        like(me, id(c));
        UserLikeAct likes = openLikes();
        waitFor("likers", () -> count(likes, R.id.recyclerView) == 1);
        View row = row(likes.findViewById(R.id.recyclerView), 0);
        // A liker row shows its unlock button while locked.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unlockBtnl).getVisibility());
        row.findViewById(R.id.riv_head).performClick();
        waitFor("the VIP offer", () -> ShadowDialog.getLatestDialog() instanceof OpenViewLikeVipDialog);
        likes.findViewById(R.id.rb_2).performClick();
        waitFor("whom I liked", () -> count(likes, R.id.recyclerView) == 1 && rowName(likes, 0).equals(nick(c)));
        assertEquals(View.GONE, row(likes.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_unlockBtnl).getVisibility());
    }

    @Test
    public void oneFreeUnlockADay() {
        SignInSignUpEnt a = other("ua"), b = other("ub");
        // Two likers: one can be unlocked, the second hits the daily limit.
        like(a, id(me));
        like(b, id(me));
        UserLikeAct likes = openLikes();
        waitFor("likers", () -> count(likes, R.id.recyclerView) == 2);
        RecyclerView list = likes.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.tv_unlockBtnl).performClick();
        // Idles so that the unlocked state reaches the row before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_unlockBtnl).getVisibility());
        // Row order is not fixed, so the unlocked id is chosen by the row's name.
        assertTrue(PreferencesUtils.getUnlockUserId(rowName(likes, 0).equals(nick(a)) ? id(a) : id(b)));
        // Position 1 is the right-hand card, so its unlock button is tv_unlockBtnr.
        row(list, 1).findViewById(R.id.tv_unlockBtnr).performClick();
        assertEquals("Only one person can be unlocked per day.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    /** Ids are matched as whole entries of the stored lists, so unlocking 13 leaves 3 locked. */
    @Test
    public void unlockingOneLikerLeavesALikerWhoseIdStandsInsideItLocked() {
        // A fresh server hands out ids from the start again, which the id assertion below relies
        // on.
        ReplacementServer.fresh();
        // Signs in again because the user from signIn belongs to the server just dropped.
        me = JobTestSupport.signIn(JobTestSupport.uniqueName("me"), "secret1", 2);
        List<SignInSignUpEnt> others = new ArrayList<>();
        while (others.size() < 11) {
            others.add(other("n"));
        }
        SignInSignUpEnt three = others.get(0), thirteen = others.get(10);
        // Ids go up one per user, so the first other gets 3 and the eleventh gets 3 + 10 = 13.
        assertEquals("3,13", id(three) + "," + id(thirteen));
        like(three, id(me));
        like(thirteen, id(me));
        UserLikeAct likes = openLikes();
        waitFor("likers", () -> count(likes, R.id.recyclerView) == 2);
        RecyclerView list = likes.findViewById(R.id.recyclerView);
        // Finds which position holds 13, since row order is not fixed.
        int at13 = rowName(likes, 0).equals(nick(thirteen)) ? 0 : 1;
        // Even positions use the left unlock button and odd ones the right.
        row(list, at13).findViewById(at13 == 0 ? R.id.tv_unlockBtnl : R.id.tv_unlockBtnr).performClick();
        // The stored unlock list is comma-separated and begins with 0, so unlocking 13 gives
        // "0,13".
        assertEquals("0,13", PreferencesUtils.get(likes, "unlock_user_id", ""));
        View row3 = row(list, 1 - at13);
        // Liker 3 must still be locked even though "3" occurs inside "13".
        assertEquals(View.VISIBLE, row3.findViewById(R.id.tv_unlockBtnl).getVisibility());
        row3.findViewById(R.id.riv_head).performClick();
        waitFor("the VIP offer", () -> ShadowDialog.getLatestDialog() instanceof OpenViewLikeVipDialog);
        // The head tap opened only the VIP offer, no profile.
        assertNull(shadowOf(likes).getNextStartedActivity());
        // The cupid list keeps the same whole-entry rule: storing 13 does not count as 3.
        PreferencesUtils.putCupid_user_id(13);
        assertFalse(PreferencesUtils.getCupid_user_id(3));
        assertTrue(PreferencesUtils.getCupid_user_id(13));
    }

    @Test
    public void anotherUsersProfileRecordsTheViewAndOpensTheirZonePost() {
        SignInSignUpEnt b = other("pb");
        // b gets one zone post so the profile's zone strip has a row to tap.
        call(b, "img", "zone/1a.jpg", "content", Hmac.enAndDeCode("mine", true, false));
        UserInfoAct info = openProfile(b);
        waitFor("the profile", () -> nick(b).equals(((TextView) info.findViewById(R.id.tv_title)).getText().toString())
                && count(info, R.id.recyclerViewSpace) == 1);
        // Viewing the profile must have recorded a view; b's viewer list, type 1, has me first.
        ViewLikeEnt viewers = api().viewList(token(b), parts("user_id", id(b), "type", 1, "limit", 10, "page", 1))
                .toBlocking().first();
        assertEquals(id(me), viewers.getData().getList().get(0).getId());
        // Tapping the zone photo starts NewDetails with b's id.
        row(info.findViewById(R.id.recyclerViewSpace), 0).findViewById(R.id.riv_zonePhoto).performClick();
        Intent post = shadowOf(info).getNextStartedActivity();
        assertEquals(NewDetails.class.getName(), post.getComponent().getClassName());
        assertEquals(id(b), post.getIntExtra("user_id", 0));
    }

    @Test
    public void likeFromProfileMatchesAndFromIViewedList() {
        SignInSignUpEnt b = other("mb"), c = other("mc");
        // b already likes me, so my like from the profile makes a match.
        like(b, id(me));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserInfoAct info = openProfile(b);
        waitFor("the profile", () -> nick(b).equals(((TextView) info.findViewById(R.id.tv_title)).getText().toString()));
        info.findViewById(R.id.iv_btnTwo).performClick();
        waitFor("the match popup", () -> ShadowDialog.getLatestDialog() instanceof MatchedDialog);
        // After the match the like button no longer takes taps.
        assertFalse(info.findViewById(R.id.iv_btnTwo).isClickable());
        // c is viewed so the viewed tab has b and c, two rows.
        view(me, id(c));
        UserViewAct views = openViews();
        views.findViewById(R.id.rb_2).performClick();
        waitFor("whom I viewed", () -> count(views, R.id.recyclerView) == 2);
        int row = rowName(views, 0).equals(nick(c)) ? 0 : 1;
        // Even positions use the left like button and odd the right, picked by row % 2.
        row(views.findViewById(R.id.recyclerView), row).findViewById(row % 2 == 0 ? R.id.iv_btnlTwo : R.id.iv_btnrTwo).performClick();
        // The server counts two likes from me: b from the profile and c from the list.
        waitFor("the like", () -> server().likeCount(id(me)) == 2);
    }

    @Test
    public void messageAUserFromProfileViewedAndLikedLists() {
        SignInSignUpEnt b = other("sb");
        // Viewing and liking b puts b on both of my second tabs, each opened below.
        view(me, id(b));
        like(me, id(b));
        UserInfoAct info = openProfile(b);
        waitFor("the profile", () -> nick(b).equals(((TextView) info.findViewById(R.id.tv_title)).getText().toString()));
        info.findViewById(R.id.iv_btnOne).performClick();
        // assertChat checks that the message screen targets b with b's nickname.
        assertChat(info, b);
        UserViewAct views = openViews();
        views.findViewById(R.id.rb_2).performClick();
        waitFor("whom I viewed", () -> count(views, R.id.recyclerView) == 1);
        row(views.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_btnlOne).performClick();
        assertChat(views, b);
        UserLikeAct likes = openLikes();
        likes.findViewById(R.id.rb_2).performClick();
        waitFor("whom I liked", () -> count(likes, R.id.recyclerView) == 1);
        row(likes.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_btnlOne).performClick();
        assertChat(likes, b);
    }

    @Test
    public void anotherUsersViewedAndLikedListsOpenForTheProfileOwner() {
        SignInSignUpEnt b = other("ob");
        // Eight fans each view and like b, filling both of her strips with eight.
        for (int i = 0; i < 8; i++) {
            SignInSignUpEnt fan = other("of");
            view(fan, id(b));
            like(fan, id(b));
        }
        UserInfoAct info = openProfile(b);
        // Eight fans viewed and liked her; opening her profile makes me a viewer too, maybe after the strip loaded.
        waitFor("the strips", () -> count(info, R.id.recyclerViewViewed) >= 8 && count(info, R.id.recyclerViewLiked) == 8);
        info.findViewById(R.id.ll_viewBtn).performClick();
        Intent viewed = shadowOf(info).getNextStartedActivity();
        assertEquals(id(b), viewed.getIntExtra("user_id", 0));
        UserViewAct views = Robolectric.buildActivity(UserViewAct.class, viewed).setup().get();
        // At least eight, because opening her profile may have added me as a viewer.
        waitFor("her viewers", () -> count(views, R.id.recyclerView) >= 8);
        // The gate banner shows only on my own viewers list, not on another user's.
        assertEquals(View.GONE, views.findViewById(R.id.ll_isMeView).getVisibility());
        // The last tile of the viewed strip carries b's id, not a viewer's.
        row(info.findViewById(R.id.recyclerViewViewed), count(info, R.id.recyclerViewViewed) - 1).findViewById(R.id.riv_img).performClick();
        assertEquals(id(b), shadowOf(info).getNextStartedActivity().getIntExtra("user_id", 0));
        // The eighth liked tile, position 7, starts UserLikeAct for b.
        row(info.findViewById(R.id.recyclerViewLiked), 7).findViewById(R.id.riv_img).performClick();
        Intent liked = shadowOf(info).getNextStartedActivity();
        assertEquals(UserLikeAct.class.getName(), liked.getComponent().getClassName());
        assertEquals(id(b), liked.getIntExtra("user_id", 0));
    }

    // ---- set-up

    private Fragment5 openMeTab() {
        // A new MainActivity per call; main is replaced, so later follow calls read this one's
        // intents.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The argument 4 is what selects the Me tab here; the loop below finds its fragment.
        main.opeMainActivityFrag(4);
        // Idles so the fragment transaction has run before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment5 tab = null;
        // If more than one Fragment5 is attached, the last one found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment5) {
                tab = (Fragment5) f;
            }
        }
        Fragment5 found = tab;
        // The title shows my nickname only after the profile reply, so callers get a loaded tab.
        waitFor("the Me tab", () -> nick(me).equals(text(found, R.id.tv_title)));
        return found;
    }

    private UserInfoAct openProfile(SignInSignUpEnt who) {
        // UserInfoAct opens with only the user_id extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoAct.class).putExtra("user_id", id(who));
        return Robolectric.buildActivity(UserInfoAct.class, intent).setup().get();
    }

    private UserViewAct openViews() {
        Fragment5 tab = openMeTab();
        tab.getView().findViewById(R.id.ll_viewBtn).performClick();
        // The first tab must load before a test switches tabs, or its late reply would overwrite
        // the other tab.
        return firstTabLoaded(follow(main, UserViewAct.class));
    }

    private UserLikeAct openLikes() {
        Fragment5 tab = openMeTab();
        tab.getView().findViewById(R.id.ll_likeBtn).performClick();
        return firstTabLoaded(follow(main, UserLikeAct.class));
    }

    /** A list screen loads its first tab at once; a tab picked before that answer came would get it late. */
    private static <T extends Activity> T firstTabLoaded(T list) {
        // A missing or hidden latest dialog is taken to mean the first tab's reply has arrived.
        waitFor("the first tab", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    private void saveDescription(Fragment5 tab, int field, String text) {
        // Each description field opens AboutMe with its own text.
        tab.getView().findViewById(field).performClick();
        AboutMe about = follow(main, AboutMe.class);
        ((EditText) about.findViewById(R.id.et_txt)).setText(text);
        about.findViewById(R.id.tv_btn).performClick();
        // Finishing means the save reply came back, so the refresh below sees the new text.
        waitFor("the editor to close", about::isFinishing);
        // The tab is refreshed by hand so it fetches the saved text.
        tab.onRefresh();
        waitFor("the saved text", () -> text.equals(text(tab, field)));
    }

    /** Starts the activity the last tap asked for, with its intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the next intent the activity started, so each started intent is consumed once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when the tap started a different screen than expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Builds the screen with that intent, so its extras reach the new activity.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void assertChat(Activity from, SignInSignUpEnt to) {
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertEquals(SendMessageAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(to), chat.getIntExtra("to_user_id", 0));
        assertEquals(nick(to), chat.getStringExtra("nickname"));
    }

    /** PictureSelector refuses a second gallery within 800 ms of its own clock, which the tests move. */
    private static void allowGallery() throws Exception {
        // Reads PictureSelector's static last-click time by reflection because it is private.
        Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero lets the next gallery open pass the 800 ms check.
        last.setLong(null, 0);
    }

    /** Answers the gallery the activity opened (request 1880) with one cropped image, as PictureSelector does. */
    private static void pick(Activity activity) throws Exception {
        // The gallery was started for a result; this takes that request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 1880 is the request code this answer is given for.
        assertEquals(1880, request.requestCode);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), JobTestSupport.uniqueName("crop") + ".jpg");
        // Writes a four-byte file so the path given to the app exists on disk.
        Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // The crop path matches the file because the media is marked as cropped.
        media.setCutPath(file.getPath());
        media.setCut(true);
        media.setMimeType("image/jpeg");
        // PictureSelector.putIntentResult wraps the list the way the gallery returns it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    // ---- views

    private static String text(Fragment5 tab, int id) {
        // Reads a tab TextView's text as a string for comparisons.
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    private static int count(Fragment5 tab, int id) {
        // Counts a tab's list through the RecyclerView overload below.
        return count((RecyclerView) tab.getView().findViewById(id));
    }

    private static int count(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Lists on UserViewAct and UserLikeAct carry a footer, so 3 adapter items mean 2 people.
        int n = count(list);
        // UserViewAda and UserLikeAda add a footer row.
        return n > 0 && (activity instanceof UserViewAct || activity instanceof UserLikeAct) ? n - 1 : n;
    }

    private static int count(RecyclerView list) {
        // A hidden list or one without an adapter counts as 0, so waits keep polling until it
        // shows.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    private static String rowName(Activity activity, int position) {
        // The row's tv_name holds the user's nickname, compared against nick().
        return ((TextView) row(activity.findViewById(R.id.recyclerView), position).findViewById(R.id.tv_name))
                .getText().toString();
    }

    /** The row view at a position, scrolled to and laid out so it can be tapped. */
    private static View row(RecyclerView list, int position) {
        // Idles first so pending adapter updates are applied before the layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls so that a holder is made for the wanted position.
        list.scrollToPosition(position);
        // Under Robolectric a list may have no size yet; 1080 by 1920 is used then so rows get
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth() > 0 ? list.getWidth() : 1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight() > 0 ? list.getHeight() : 1920, View.MeasureSpec.EXACTLY));
        // Lays the list out at its current place so its children are bound.
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        // A position still off screen after layout has no holder, which the assertion reports.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The message gives adapter size, child count, size and layout manager to tell why a row
        // is missing.
        assertTrue("row " + position + " of " + list.getAdapter().getItemCount() + ", " + list.getChildCount() + " children, "
                + list.getMeasuredWidth() + "x" + list.getMeasuredHeight() + " lm " + list.getLayoutManager(), holder != null);
        return holder.itemView;
    }

    // ---- users and what they do through the app's endpoints

    private static SignInSignUpEnt other(String prefix) {
        // Other users all have sex 1 and the same password, each with a unique name.
        return JobTestSupport.register(JobTestSupport.uniqueName(prefix), "secret1", 1);
    }

    private static String token(SignInSignUpEnt user) {
        // The token that every authenticated call takes as its first argument.
        return user.getData().getToken();
    }

    private static void view(SignInSignUpEnt who, int target) {
        // Records a view of target by who, type 1, and requires code 200.
        assertEquals(200, api().view(token(who), parts("user_id", id(who), "view_id", target, "type", 1))
                .toBlocking().first().getCode());
    }

    /** A zone post (with "content") or an album photo (with "type"), through the endpoints the app uses. */
    private static void call(SignInSignUpEnt who, String... kv) {
        // Every post or photo is 300 by 300 and tagged with the user's id.
        Map<String, RequestBody> map = parts("user_id", id(who), "width", 300, "height", 300);
        for (int i = 0; i < kv.length; i += 2) {
            // Only "img" values get the storage prefix; the other values go as given.
            map.put(kv[i], JobTestSupport.part(kv[i].equals("img") ? "https://s3-us-west-2.amazonaws.com/cougar-rs.rs/" + kv[i + 1] : kv[i + 1]));
        }
        // A "type" key marks an album photo; without it the call is a zone post.
        boolean photo = map.containsKey("type");
        int code = photo ? api().uploadPhotos(token(who), map).toBlocking().first().getCode()
                : api().newAdd(token(who), map).toBlocking().first().getCode();
        // Both calls must answer 200, so a failed seed stops the test here.
        assertEquals(200, code);
    }
}
