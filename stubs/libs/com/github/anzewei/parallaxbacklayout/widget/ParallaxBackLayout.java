// Stand-in for com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout (ParallaxBackLayout
// library), which no reachable registry serves. Only scrollToFinishActivity; no swipe animation.
package com.github.anzewei.parallaxbacklayout.widget;

import android.app.Activity;

public class ParallaxBackLayout {
    private final Activity activity;

    public ParallaxBackLayout(Activity activity) {
        this.activity = activity;
    }

    /** Finishes the activity; false when it is already finishing. */
    public boolean scrollToFinishActivity(int duration) {
        if (activity.isFinishing()) {
            return false;
        }
        activity.finish();
        return true;
    }
}
