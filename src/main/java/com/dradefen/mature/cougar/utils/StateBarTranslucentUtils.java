/*
 * Window and animation helpers. setAndroidNativeLightStatusBar makes the status bar transparent,
 * lets content draw beneath it, and then uses a style code from 0 to 3 to choose the navigation
 * bar colour and icon tone. Each animation helper builds an AnimatorSet and starts it at once.
 * None of them adds a listener, so the view keeps its final scale, alpha or translation after the
 * animation ends. The hide and show helpers are mirror images of each other.
 */
package com.dradefen.mature.cougar.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

/**
 * 沉浸式状态栏工具类
 */
public class StateBarTranslucentUtils {
    /**
     * 设置状态栏图标和字体颜色
     *
     * @param activity
     * @param navigationBarStyle
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, int navigationBarStyle) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // the translucent-status flag is cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar while the
        // insets it is given stay fixed.
        decor.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        //浅色导航栏时使用深色图标
        switch (navigationBarStyle) {
            case 0:
                // setSystemUiVisibility replaces the whole flag set, so every case repeats the
                // layout flags. The light-navigation flag gives dark icons on the white bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                activity.getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                activity.getWindow().setNavigationBarColor(Color.parseColor("#eeeeee"));
                break;
            case 2:
                // This case has no light-navigation flag, so the icons stay light on this colour.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                activity.getWindow().setNavigationBarColor(Color.parseColor("#FAD961"));
                break;
            case 3:
                // Dark background: no light-navigation flag, so the navigation icons stay light.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                activity.getWindow().setNavigationBarColor(Color.parseColor("#1d1e30"));
                // Any other code keeps the flags set above and leaves the navigation bar colour
                // unchanged.
                break;
        }
    }


    /**
     * 缩放动画---由小变大
     *
     * @param v
     */
    public static void animatorSetsuofang(View v) {
        // The view starts at scale 0, so it grows from nothing to full size in 200ms, and with()
        // keeps the X and Y scales in step.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0, 1.0f);
        AnimatorSet as = new AnimatorSet();
        as.setDuration(200);
        as.setInterpolator(new DecelerateInterpolator());
        as.play(scaleX).with(scaleY);
        as.start();
    }

    /**
     * 放大并淡入淡出的动画
     *
     * @param v
     */
    public static void animatorflirtSetsuofang(View v) {
        // The view is made visible first so the animation can be seen. It ends at alpha 0 but
        // stays VISIBLE.
        v.setVisibility(View.VISIBLE);
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0, 2f);
        // The alpha keyframes sit at interpolated fractions 0, 0.5 and 1. Under the decelerate
        // curve 1-(1-t)^2, the 0.5 point is reached at t≈0.29, so the view is fully opaque at
        // about 146ms of the 500ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0, 1f, 0);
        as.setDuration(500);
        as.setInterpolator(new DecelerateInterpolator());
        as.play(scaleX).with(scaleY).with(alpha);
        as.start();

    }

    /**
     * 匹配成功的动画！！！
     *
     * @param
     */
    public static void animatorMatched(View view, long time, float fromX, float toX) {
        // Both positions are pixel offsets from the view's layout position, and the duration set
        // on the AnimatorSet applies to this single child.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(translationX);
        as.setDuration(time);
        as.start();
    }

    /**
     * Fades out while moving down by distance px. Visibility is left unchanged, so the view stays
     * laid out at alpha 0.
     */
    public static void animatorMobileHide(View view, long time, long distance) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, distance);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(translationY, alpha);
        as.setDuration(time);
        as.start();
    }

    /**
     * Reverse of animatorMobileHide: starts distance px below its position and slides back while
     * fading in.
     */
    public static void animatorMobileShow(View view, long time, long distance) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", distance, 0);
        AnimatorSet as = new AnimatorSet();
        // 两个动画一起执行
        as.playTogether(translationY, alpha);
        as.setDuration(time);
        as.start();
    }


}
