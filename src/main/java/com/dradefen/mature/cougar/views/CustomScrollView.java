/*
 * Extends a scroll view so that a listener hears each scroll change, plus a bottom-reached or
 * top-reached event worked out from the new and old vertical offsets. Without a listener it
 * scrolls as usual and reports nothing.
 */
package com.dradefen.mature.cougar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll changes and when the top or the bottom is reached.
 */
public class CustomScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanScrollChangedListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener == null) {
            return;
        }
        scrollViewListener.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // Bottom is reached when the visible bottom edge meets the content: child 2000 px tall,
        // view 800 px, t 1200 gives 2000 and fires. Requiring t != oldt skips horizontal-only
        // changes.
        if (child != null && t != oldt && t + getHeight() >= child.getMeasuredHeight()) {
            scrollViewListener.onScrolledToBottom();
        } else if (t == 0 && oldt != 0) {
            scrollViewListener.onScrolledToTop();
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrolledToBottom();

        void onScrolledToTop();
    }
}
