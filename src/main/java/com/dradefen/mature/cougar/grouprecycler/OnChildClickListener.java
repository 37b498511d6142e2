package com.dradefen.mature.cougar.grouprecycler;

import android.view.View;

/**
 * 子布局点击事件
 */
public interface OnChildClickListener {
    /**
     * 子布局item单击时的回调
     */
    void onChildClick(View v, int groupPosition, int childPosition);
}
