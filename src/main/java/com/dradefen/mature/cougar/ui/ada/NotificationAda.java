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
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.ui.ent.NoticeNoticeEnt;
import com.dradefen.mature.cougar.utils.DateUtilsl;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.List;

/**
 * Notices: sender avatar, title, text, time and an unread dot (status 0), then the paging footer.
 */
public class NotificationAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NoticeNoticeEnt.DataDTO.ListDTO> mList;
    private OnItemClickListener onItemClickListener;
    private final int TYPE_ITEM = 1; // RecyclerView的普通条目
    private final int TYPE_FOOTER = 2; // RecyclerView的底部刷新条目
    private int loadState = 2;// 当前的状态

    public final int LOADING = 1; // 正在加载
    public final int LOADING_COMPLETE = 2; // 加载完成
    public final int LOADING_END = 3; // 加载到底

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public NotificationAda(Context context, List<NoticeNoticeEnt.DataDTO.ListDTO> list) {
        mContext = context;
        mList = list;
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
            return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
        }
        return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_foot, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewHolder) {
            final RecyclerViewHolder h = (RecyclerViewHolder) holder;
            NoticeNoticeEnt.DataDTO.ListDTO.UserDTO user = mList.get(position).getUser();
            if (user.getHead_status() == 1) {
                GlideRoundTransUtils.loadHeadImg(mContext, h.riv_head, Hmac.enAndDeCode(user.getHead(), false, true));
            } else {
                GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, h.riv_head, Hmac.enAndDeCode(user.getHead(), false, true));
            }
            h.tv_title.setText(mList.get(position).getTitle());
            h.tv_content.setText(mList.get(position).getMsg());
            h.tv_time.setText(DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(mList.get(position).getAdd_time())));
            // 0 未读，1 已读
            h.v_dot.setVisibility(mList.get(position).getStatus() == 0 ? View.VISIBLE : View.GONE);
            if (onItemClickListener != null) {
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(view, h.getLayoutPosition());
                    }
                };
                h.ll_subBtn.setOnClickListener(click);
                h.riv_head.setOnClickListener(click);
            }
        } else if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).setState(loadState);
        }
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_subBtn;
        RoundImageView riv_head;
        View v_dot;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ll_subBtn = itemView.findViewById(R.id.ll_subBtn);
            riv_head = itemView.findViewById(R.id.riv_head);
            v_dot = itemView.findViewById(R.id.v_dot);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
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
