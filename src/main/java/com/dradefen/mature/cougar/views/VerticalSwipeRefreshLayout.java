/*
 * Changes when pull-to-refresh may begin. A chosen child can decide whether content can still
 * scroll up. A drag that first moves sideways past the touch slop is left to the views inside for
 * the rest of the gesture. The start point and the horizontal flag are shared state set on down
 * and reset on up or cancel.
 */
package com.dradefen.mature.cougar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that asks a given child (e.g. a CustomScrollView) whether it can scroll up,
 * and leaves horizontal drags to the views inside.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The system's minimum distance, in pixels, before a movement counts as a drag.
     */
    private final int touchSlop;
    private View scrollUpChild;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollUpChild(View view) {
        this.scrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        // A direction of -1 asks about scrolling toward the top. While the child can still do
        // that, refresh does not start.
        if (scrollUpChild != null) {
            return scrollUpChild.canScrollVertically(-1);
        }
        // With no child set, the refresh layout's own check applies.
        return super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture counts as horizontal, it stays unintercepted until the next down.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Sideways must pass both the slop and the vertical distance: dx 30 and dy 10 with
                // slop 16 counts as horizontal.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the flag so the next gesture is judged afresh.
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
