/*
 * Places its visible children left to right in a single row. Each child after the first starts 10
 * dp before the previous one ends. Measuring and layout skip GONE children in the same way, so the
 * measured width matches the laid-out row.
 */
package com.dradefen.mature.cougar.views.roundimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in one row, each one overlapping the one before it (liker avatars).
 */
public class PileLayout extends ViewGroup {
    private final int overlap;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 10 dp in pixels; at density 2 this is 20 px of overlap between neighbours.
        overlap = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Only children after the first visible one lose the overlap. Three 40 px children
            // with a 10 px overlap need 40 + 30 + 30 = 100 px plus padding.
            width += child.getMeasuredWidth() - (count > 0 ? overlap : 0);
            height = Math.max(height, child.getMeasuredHeight());
            // count rises only for visible children, so a GONE first child does not cost the next
            // one its full width.
            count++;
        }
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize lets the parent's limit or exact size override the summed width and the
        // tallest child.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // The next child starts overlap pixels inside this one. Because children draw in index
            // order, later avatars cover earlier ones.
            left += child.getMeasuredWidth() - overlap;
        }
    }
}
