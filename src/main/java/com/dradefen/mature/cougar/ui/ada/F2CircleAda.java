package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.ui.ent.SecretEnt;
import com.dradefen.mature.cougar.utils.DateUtilsl;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.views.FriendsCircleImageLayout;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Secrets feed cards: author, time, text, picture, likes and comment count, then the paging footer.
 */
public class F2CircleAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SecretEnt.DataDTO.ListDTO> mList;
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

    public F2CircleAda(Context context, List<SecretEnt.DataDTO.ListDTO> list) {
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
            return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle, parent, false));
        }
        return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_foot, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewHolder) {
            final RecyclerViewHolder h = (RecyclerViewHolder) holder;
            SecretEnt.DataDTO.ListDTO item = mList.get(position);
            // 自己的或者审核通过的头像显示原图，其他显示高斯模糊
            if (item.getUser().getId() == PreferencesUtils.getUserId() || item.getUser().getHead_status() == 1) {
                GlideRoundTransUtils.loadHeadImg(mContext, h.ic_img, Hmac.enAndDeCode(item.getUser().getHead(), false, true));
            } else {
                GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, h.ic_img, Hmac.enAndDeCode(item.getUser().getHead(), false, true));
            }
            h.tv_name.setText(item.getUser().getNickname());
            h.tv_time.setText(DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(item.getAdd_time())));
            String content = Hmac.enAndDeCode(item.getContent(), false, false);
            h.tv_desc.setText(content);
            h.tv_desc.setVisibility(StringUtils.isNull(content) ? View.GONE : View.VISIBLE);
            ArrayList<String> thumbnail = new ArrayList<>();
            String img = Hmac.enAndDeCode(item.getImg(), false, true);
            if (!StringUtils.isNull(img)) {
                thumbnail.add(img);
            }
            h.friends_circle_item_image_layout.setImageUrls(mContext, thumbnail);
            Drawable drawable = mContext.getResources().getDrawable(item.getLike_status() == 1 ? R.mipmap.like_true_pic : R.mipmap.like_pic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            h.tv_like.setCompoundDrawables(drawable, null, null, null);
            h.tv_like.setText(item.getLike_number() + "");
            h.tv_comment.setText(item.getReply_number() + "");
            if (onItemClickListener != null) {
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(view, h.getLayoutPosition());
                    }
                };
                h.ll_subBtn.setOnClickListener(click);
                h.ic_img.setOnClickListener(click);
                h.tv_more.setOnClickListener(click);
                h.tv_like.setOnClickListener(click);
                h.tv_comment.setOnClickListener(click);
            }
        } else if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).setState(loadState);
        }
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_subBtn;
        RoundImageView ic_img;
        TextView tv_name;
        TextView tv_time;
        TextView tv_more;
        TextView tv_desc;
        FriendsCircleImageLayout friends_circle_item_image_layout;
        TextView tv_like;
        TextView tv_comment;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ll_subBtn = itemView.findViewById(R.id.ll_subBtn);
            ic_img = itemView.findViewById(R.id.ic_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_more = itemView.findViewById(R.id.tv_more);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            friends_circle_item_image_layout = itemView.findViewById(R.id.friends_circle_item_image_layout);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_comment = itemView.findViewById(R.id.tv_comment);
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
