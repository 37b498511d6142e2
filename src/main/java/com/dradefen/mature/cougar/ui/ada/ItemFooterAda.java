package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.R;

import java.util.List;

/**
 * The form that the paged lists' adapters share: one row per entry of the list, then the footer row, which shows the
 * paging state that setLoadState sets. A subclass makes and fills its rows and names the views whose taps go to the
 * OnItemClickListener.
 */
public abstract class ItemFooterAda<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mList;
    private OnItemClickListener onItemClickListener;
    private final int itemLayout;
    private final int TYPE_ITEM = 1; // RecyclerView的普通条目
    private final int TYPE_FOOTER = 2; // RecyclerView的底部刷新条目
    private int loadState = 2;// 当前的状态

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    protected ItemFooterAda(Context context, List<T> list, int itemLayout) {
        mContext = context;
        mList = list;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getItemCount() {
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position + 1) == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return newItemHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
        }
        return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_foot, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).setState(loadState);
        } else {
            bindItem((H) holder, position);
        }
    }

    /** The holder of one row, over a view inflated from the item layout. */
    protected abstract H newItemHolder(View itemView);

    /** Fills a row with the entry at that position. */
    protected abstract void bindItem(H h, int position);

    /** Sends the taps on these views of a row to the listener, with the row's position at the time of the tap. */
    protected void sendClicks(final H h, View... views) {
        if (onItemClickListener != null) {
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, h.getLayoutPosition());
                }
            };
            for (View view : views) {
                view.setOnClickListener(click);
            }
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;
        TextView tvLoading;
        LinearLayout llEnd;

        public FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvLoading = itemView.findViewById(R.id.tv_loading);
            llEnd = itemView.findViewById(R.id.ll_end);
        }

        // 1 正在加载，2 加载完成，3 加载到底
        void setState(int state) {
            pbLoading.setVisibility(state == 1 ? View.VISIBLE : state == 2 ? View.INVISIBLE : View.GONE);
            tvLoading.setVisibility(state == 1 ? View.VISIBLE : state == 2 ? View.INVISIBLE : View.GONE);
            llEnd.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        }
    }

    // 设置上拉加载的状态
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }
}
