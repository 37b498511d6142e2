package com.dradefen.mature.cougar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dradefen.mature.cougar.ui.act.LoginRegsingnActivity;
import com.dradefen.mature.cougar.ui.act.StartAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** The start: StartAct, the launcher activity, with no account stored leads to the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void signedOutStartOpensTheWelcomeScreen() {
        StartAct start = Robolectric.buildActivity(StartAct.class).setup().get();
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginRegsingnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, start.isFinishing());
    }
}
