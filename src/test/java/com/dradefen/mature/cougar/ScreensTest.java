/*
 * Checks screens for missing resources: one test inflates every XML file in src/main/res/layout
 * under the app theme, the other builds and sets up every activity the manifest declares, using
 * JobTestSupport.openingIntent for its intent. Both gather failures and compare the list with an
 * empty one at the end, so a single run names every broken screen.
 */
package com.dradefen.mature.cougar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates and every activity of the manifest opens, so no screen fails for want of a resource. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes used inside layouts resolve.
        Context context = new androidx.appcompat.view.ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        // The path is relative, so it resolves against the working directory, which must be the
        // module root.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // The file name without .xml is looked up as an R.layout field; a file with no
                // matching field throws the checked NoSuchFieldException, which the catch below
                // does not take, so it ends the test at once.
                int id = R.layout.class.getField(name).getInt(null);
                // A throwaway parent supplies layout params without attaching the inflated view.
                assertNotNull(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void everyActivityOpens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // setup runs the activity through its creation lifecycle; catching Throwable also
                // records class loading errors and casts of classes that are not activities.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
                        JobTestSupport.openingIntent(context, info.name)).setup();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
