/*
 * Feeds a GridView with the paths in the given list and can add one extra cell after them for
 * adding pictures. getCount decides whether that cell exists, getItem returns null for it, and
 * getView draws either a picture or the add icon. The adapter keeps a reference to the caller's
 * list, so edits to that list show once the grid is told its data changed.
 */
package com.dradefen.mature.cougar.ui.pictureselection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradefen.mature.cougar.R;

import java.util.ArrayList;

/**
 * Grid of picked pictures (local paths). When editable, a trailing add cell is shown while fewer
 * than maxCount pictures are present, and picture cells show their delete icon (id del).
 */
public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mList;
    private int maxCount;
    private boolean editable;
    private LayoutInflater inflater;

    public GridViewAdapter(Context context, ArrayList<String> list, int maxCount, boolean editable) {
        mContext = context;
        mList = list;
        this.maxCount = maxCount;
        this.editable = editable;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Example: editable, maxCount 9 and 3 paths give 4 cells; with 9 paths the add cell is
        // dropped and 9 cells remain. When not editable the add cell is never counted.
        return editable && mList.size() < maxCount ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the list size are the add cell, which has no path.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_add_img, parent, false);
        }
        // Views are reused, so each branch below sets both the image and the delete icon's
        // visibility.
        ImageView iv_img = convertView.findViewById(R.id.iv_img);
        ImageView del = convertView.findViewById(R.id.del);
        if (position < mList.size()) {
            Glide.with(mContext).load(mList.get(position)).into(iv_img);
            del.setVisibility(editable ? View.VISIBLE : View.GONE);
        } else {
            // 添加图片按钮
            Glide.with(mContext).clear(iv_img);
            iv_img.setImageResource(android.R.drawable.ic_input_add);
            del.setVisibility(View.GONE);
        }
        return convertView;
    }
}
