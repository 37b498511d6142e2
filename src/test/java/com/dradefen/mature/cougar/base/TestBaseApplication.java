package com.dradefen.mature.cougar.base;

import com.bumptech.glide.request.target.ViewTarget;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * The app under Robolectric, which creates the application anew for every test in one process: Glide's
 * ViewTarget keeps its tag id in static fields and refuses a second setTagId, so they are cleared first; and
 * ButterKnife's click debounce, switched back on by a main-looper message that a test ending after a tap drops,
 * is switched on again.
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
