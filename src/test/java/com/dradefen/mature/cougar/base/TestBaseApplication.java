package com.dradefen.mature.cougar.base;

import com.bumptech.glide.request.target.ViewTarget;
import com.dradefen.mature.cougar.db.DbController;
import com.dradefen.mature.cougar.utils.AppManager;
import com.luck.picture.lib.tools.DoubleUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Collection;

import replacement.ReplacementServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The app under Robolectric, which creates the application anew for every test in one process, so the statics
 * that outlive it are set back first: Glide's ViewTarget tag id (a second setTagId is refused), ButterKnife's click
 * debounce (switched back on by a main-looper message that a test ending after a tap drops), PictureSelector's
 * double-tap guard (a gallery opened by the last test refuses one opened within 800 ms),
 * DbController's open database and AppManager's stack of the last test's activities. The replacement server of
 * this sandbox is started, and the app pointed at it. Requests run where they are subscribed (the io scheduler is
 * the immediate one), so no answer of a test's request arrives after that test; answers still come back through the
 * main looper.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
            Field tag = ViewTarget.class.getDeclaredField("tagId");
            tag.setAccessible(true);
            tag.setInt(null, 0);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            Field picked = DoubleUtils.class.getDeclaredField("lastClickTime");
            picked.setAccessible(true);
            picked.setLong(null, 0);
            Field db = DbController.class.getDeclaredField("mDbController");
            db.setAccessible(true);
            db.set(null, null);
            Field stack = AppManager.class.getDeclaredField("activityStack");
            stack.setAccessible(true);
            ((Collection<?>) stack.get(AppManager.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ReplacementServer.shared();
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        super.onCreate();
    }
}
