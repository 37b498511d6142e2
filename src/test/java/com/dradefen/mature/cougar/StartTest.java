/*
 * These tests cover what StartAct opens at launch. With no stored account it opens
 * LoginRegsingnActivity and finishes itself. With a stored account it logs in automatically and
 * opens MainActivity. With a broken stored token it still opens MainActivity and leaves that token
 * in place.
 */
package com.dradefen.mature.cougar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.ui.act.LoginRegsingnActivity;
import com.dradefen.mature.cougar.ui.act.StartAct;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** The start: StartAct, the launcher activity; signed out it leads to the welcome screen, signed in to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void signedOutStartOpensTheWelcomeScreen() {
        StartAct start = Robolectric.buildActivity(StartAct.class).setup().get();
        // This advances the main looper by 1100 ms so that a message StartAct posted with a delay
        // up to that long runs; idle() then runs whatever that message posted.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginRegsingnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, start.isFinishing());
    }

    @Test
    public void storedAccountLogsInAutomaticallyAndOpensMain() {
        SignInSignUpEnt account = JobTestSupport.signIn(JobTestSupport.uniqueName("start"), "secret1", 2);
        StartAct start = Robolectric.buildActivity(StartAct.class).setup().get();
        // peek leaves the intent queued, so the next line's get still finds it.
        JobTestSupport.waitFor("the automatic login", () -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertEquals(account.getData().getUser().getId(), PreferencesUtils.getUserId());
    }

    @Test
    public void wrongTokenStillGoesOnAsStartActDoes() {
        JobTestSupport.signIn(JobTestSupport.uniqueName("start"), "secret1", 1);
        // The stored token is overwritten after sign-in, so the automatic login runs with a token
        // the server does not know.
        PreferencesUtils.put(RuntimeEnvironment.getApplication(), "token", "not-a-token");
        StartAct start = Robolectric.buildActivity(StartAct.class).setup().get();
        JobTestSupport.waitFor("StartAct to go on", () -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The bad token is still what is stored, so the automatic login did not replace it.
        assertEquals("not-a-token", PreferencesUtils.getToken());
    }
}
