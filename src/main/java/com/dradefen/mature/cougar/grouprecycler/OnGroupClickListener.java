package com.dradefen.mature.cougar.grouprecycler;

import android.view.View;

/**
 * 父布局点击事件
 */
public interface OnGroupClickListener {
    /**
     * 父布局item单击时的回调
     */
    void onGroupItemClick(View v, int position);
}
