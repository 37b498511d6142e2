/*
 * Shows up to any number of image URLs as square cells in a grid. setImageUrls rebuilds the
 * children and picks a column count. onMeasure and onLayout then share cellSize so that sizes and
 * positions agree. The grid hides itself when it has no URLs.
 */
package com.dradefen.mature.cougar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradefen.mature.cougar.base.BaseActivity;

import java.util.ArrayList;

/**
 * Grid of the images of a moment: one image spans the width, four go in two columns, others in
 * three. Tapping an image opens the image browser at that image.
 */
public class FriendsCircleImageLayout extends ViewGroup {
    private final int spacing;
    /**
     * Set by setImageUrls and read by both measure and layout. It must match the current children,
     * or rows come out wrong.
     */
    private int columns = 1;

    public FriendsCircleImageLayout(Context context) {
        this(context, null);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A spacing of 4 dp is turned into pixels once; at density 3 it is 12 px between cells.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageUrls(Context context, final ArrayList<String> urls) {
        // Old image views are dropped first, so a reused layout never keeps images from an earlier
        // list.
        removeAllViews();
        if (urls == null || urls.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // For example, 1 URL gives 1 column, 4 give 2, and 2, 3, 5 or more give 3.
        columns = urls.size() == 1 ? 1 : (urls.size() == 4 ? 2 : 3);
        for (int i = 0; i < urls.size(); i++) {
            // A final copy of the index, captured by the listener so that each image opens the
            // browser at its own place in the list.
            final int position = i;
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.lookPullImg(v, urls, position);
                }
            });
            addView(imageView);
            // Glide fills the view asynchronously; the cell size comes from layout, not from the
            // image.
            Glide.with(context).load(urls.get(i)).into(imageView);
        }
    }

    private int cellSize(int width) {
        int content = width - getPaddingLeft() - getPaddingRight();
        // Worked example: width 1000, no padding, spacing 12, 3 columns gives (1000 - 24) / 3 =
        // 325. Math.max keeps a width narrower than padding plus gaps at 0.
        return Math.max(0, (content - spacing * (columns - 1)) / columns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // With no images the height is 0, and cellSize is never reached.
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Ceiling division: 5 images in 3 columns give 2 rows.
        int rows = (count + columns - 1) / columns;
        // Height is rows of cells plus one gap fewer than rows; 2 rows of 325 with 12 spacing give
        // 662 plus padding.
        int height = rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Cells fill row by row: index 4 with 3 columns lands in column 1 of row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
