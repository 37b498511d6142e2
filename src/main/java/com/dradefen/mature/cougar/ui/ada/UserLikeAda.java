/*
 * Shows a list of users as RecyclerView rows, followed by one footer row that reports the paging
 * state. getItemCount adds the footer slot only when the list has entries, and getItemViewType
 * marks the last slot as the footer; onCreateViewHolder and onBindViewHolder then inflate and fill
 * either a user row or the footer. A user row shows its head image clear or blurred, with a status
 * label and unlock buttons, depending on is_me, stored preferences and the entry's head_status.
 * Clicks on the head and on the buttons go to OnItemClickListener with the holder's current
 * position, and setLoadState redraws the footer.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.ui.ent.ViewLikeEnt;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.List;

public class UserLikeAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The list is kept by reference, not copied, so callers who change it must notify the adapter
     * themselves.
     */
    private List<ViewLikeEnt.DataDTO.ListDTO> mList;
    private LayoutInflater mInflater;
    /**
     * When true, a row may get the locked look with unlock buttons, depending on stored
     * preferences; when false, each row depends only on its head_status.
     */
    private boolean is_me;

    private final int TYPE_ITEM = 1; //普通Item View,Type数据必须为正整数
    private final int TYPE_FOOTER = 2;  //底部FootView

    /**
     * 正在加载
     */
    public final int LOADING = 1;
    /**
     * 加载完成
     */
    public final int LOADING_COMPLETE = 2;
    /**
     * 加载到底
     */
    public final int LOADING_END = 3;

    /**
     * 当前加载状态，默认为加载完成
     */
    private int loadState = 2;

    private boolean isStaggeredGridLayoutManager = false;

    /**
     * The context is kept for reading preferences and for loading images during binding.
     */
    public UserLikeAda(Context context, List<ViewLikeEnt.DataDTO.ListDTO> list, boolean is_me) {
        mContext = context;
        mList = list;
        this.is_me = is_me;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer, but only when there is at least one entry. A list of 5
        // gives 6 positions: 0 to 4 are users and 5 is the footer. An empty list gives 0, so no
        // footer appears.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为FootView
        if (position + 1 == getItemCount()) {
            // With 5 entries, position 5 passes the test 5 + 1 == 6 and becomes the footer; every
            // earlier position is a user row.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout against parent without attaching it, as
        // RecyclerView requires; getItemViewType only ever returns these two types.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_user_view_like, parent, false);
            return new RecyclerViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class decides the branch, because onCreateViewHolder already picked the
        // holder from the view type.
        if (viewHolder instanceof RecyclerViewHolder) {
            RecyclerViewHolder holder = ((RecyclerViewHolder) viewHolder);
            // Even positions show the left container and odd positions the right, so rows
            // alternate sides: 0 left, 1 right, 2 left. Both visibilities are set on every bind
            // because holders are recycled.
            if (position % 2 == 0) {
                holder.ll_leftView.setVisibility(View.VISIBLE);
                holder.ll_rightView.setVisibility(View.GONE);
            } else {
                holder.ll_leftView.setVisibility(View.GONE);
                holder.ll_rightView.setVisibility(View.VISIBLE);
            }
            // The second button on each side is hidden on every bind, but a click listener is
            // still attached to it below.
            holder.iv_btnlTwo.setVisibility(View.GONE);
            holder.iv_btnrTwo.setVisibility(View.GONE);
            if (is_me) {
                // The locked look applies only when all of these hold: is_me is true, the stored
                // user_view_like_me_type is 1 (it reads 0 when unset), getIsLikeMeType() is false,
                // and getUnlockUserId returns false for this entry's id.
                if (PreferencesUtils.getIntValue(mContext, "user_view_like_me_type", 0) == 1) {
                    if (!PreferencesUtils.getIsLikeMeType() && !PreferencesUtils.getUnlockUserId(mList.get(position).getId())) {
                        // A locked entry shows a blurred head with radius 100 whatever its
                        // head_status is, plus both unlock buttons, and no type label.
                        holder.tv_headType.setVisibility(View.GONE);
                        GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, holder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        holder.tv_unlockBtnl.setVisibility(View.VISIBLE);
                        holder.tv_unlockBtnr.setVisibility(View.VISIBLE);
                    } else {
                        // An unlocked entry falls back to the head_status rule. Status 1 loads the
                        // clear head with no label. Any other status shows the label text from
                        // getImgType and a blurred head.
                        if (mList.get(position).getHead_status() == 1) {
                            holder.tv_headType.setVisibility(View.GONE);
                            // The head string goes through Hmac.enAndDeCode with the flags false
                            // and true before Glide loads it; every head load in this adapter uses
                            // the same call.
                            GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        } else {
                            holder.tv_headType.setVisibility(View.VISIBLE);
                            holder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, holder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        }
                        // The unlock buttons are hidden explicitly, because a recycled holder may
                        // still show them from an earlier locked row.
                        holder.tv_unlockBtnl.setVisibility(View.GONE);
                        holder.tv_unlockBtnr.setVisibility(View.GONE);
                    }
                } else {
                    // The same head_status rule applies when the stored type is not 1.
                    if (mList.get(position).getHead_status() == 1) {
                        holder.tv_headType.setVisibility(View.GONE);
                        GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                    } else {
                        holder.tv_headType.setVisibility(View.VISIBLE);
                        holder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                        GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, holder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                    }
                    holder.tv_unlockBtnl.setVisibility(View.GONE);
                    holder.tv_unlockBtnr.setVisibility(View.GONE);
                }
            } else {
                // Rows in a list that is not the user's own always use the head_status rule and
                // never show unlock buttons.
                if (mList.get(position).getHead_status() == 1) {
                    holder.tv_headType.setVisibility(View.GONE);
                    GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                } else {
                    holder.tv_headType.setVisibility(View.VISIBLE);
                    holder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                    GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, holder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                }
                holder.tv_unlockBtnl.setVisibility(View.GONE);
                holder.tv_unlockBtnr.setVisibility(View.GONE);
            }
            // Name, sex icon and age are set after the head handling, whichever branch ran.
            holder.tv_name.setText(mList.get(position).getNickname());
            // Sex 1 gives the man icon and 2 the woman icon; any other value, including 0, falls
            // back to the man icon.
            if (mList.get(position).getSex() == 1) {
                holder.tv_sex.setImageResource(R.mipmap.man_sex_pic);
            } else if (mList.get(position).getSex() == 2) {
                holder.tv_sex.setImageResource(R.mipmap.woman_sex_pic);
            } else {
                holder.tv_sex.setImageResource(R.mipmap.man_sex_pic);
            }
            // Appending an empty string turns the age into a String for setText.
            holder.tv_age.setText(mList.get(position).getAge() + "");
            // Listeners are attached only if one was set before this bind; a listener set later
            // reaches only rows bound after that.
            if (onItemClickListener != null) {
                holder.riv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read from the holder at click time, not captured at bind
                        // time, so it follows the row's current layout position after insertions
                        // or removals.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.riv_head, position);
                    }
                });
                // Each control passes itself as the view argument, so the listener tells the
                // clicked control apart by the view it receives.
                holder.iv_btnlOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.iv_btnlOne, position);
                    }
                });
                holder.iv_btnlTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.iv_btnlTwo, position);
                    }
                });
                holder.iv_btnrOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.iv_btnrOne, position);
                    }
                });
                holder.iv_btnrTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.iv_btnrTwo, position);
                    }
                });
                // The unlock texts forward clicks the same way; they receive touches only while
                // visible, which happens on locked rows.
                holder.tv_unlockBtnl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.tv_unlockBtnl, position);
                    }
                });
                holder.tv_unlockBtnr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.tv_unlockBtnr, position);
                    }
                });
            }
        } else if (viewHolder instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) viewHolder;
            // loadState switches the footer views; a value other than 1, 2 or 3 leaves them as
            // they were last bound.
            switch (loadState) {
                case LOADING: //正在加载
                    holder.pbLoading.setVisibility(View.VISIBLE);
                    holder.tvLoading.setVisibility(View.VISIBLE);
                    holder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE: //加载完成
                    // INVISIBLE keeps the space of the progress bar and text while drawing
                    // nothing; in the end state, GONE removes that space.
                    holder.pbLoading.setVisibility(View.INVISIBLE);
                    holder.tvLoading.setVisibility(View.INVISIBLE);
                    holder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END: //加载到底
                    holder.pbLoading.setVisibility(View.GONE);
                    holder.tvLoading.setVisibility(View.GONE);
                    holder.llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Holds one user row. ButterKnife.bind in the constructor fills the annotated fields from the
     * inflated view, so the layout must contain every listed ID.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_leftView)
        LinearLayout ll_leftView;
        @BindView(R.id.ll_rightView)
        LinearLayout ll_rightView;
        @BindView(R.id.iv_btnlOne)
        ImageView iv_btnlOne;
        @BindView(R.id.iv_btnlTwo)
        ImageView iv_btnlTwo;
        @BindView(R.id.iv_btnrOne)
        ImageView iv_btnrOne;
        @BindView(R.id.iv_btnrTwo)
        ImageView iv_btnrTwo;
        @BindView(R.id.tv_unlockBtnl)
        TextView tv_unlockBtnl;
        @BindView(R.id.tv_unlockBtnr)
        TextView tv_unlockBtnr;
        @BindView(R.id.riv_head)
        RoundImageView riv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_age)
        TextView tv_age;
        @BindView(R.id.tv_headType)
        TextView tv_headType;
        @BindView(R.id.tv_sex)
        ImageView tv_sex;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the footer's progress bar, loading text and end layout, which ButterKnife.bind fills
     * from the footer layout.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_loading)
        ProgressBar pbLoading;
        @BindView(R.id.tv_loading)
        TextView tvLoading;
        @BindView(R.id.ll_end)
        LinearLayout llEnd;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Read during onBindViewHolder; while it is null, rows get no click listeners.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * This adapter attaches no long-click handlers, so it never calls onItemLongClick.
         */
        void onItemLongClick(View view, int position);
    }

    //如果RecyclerView的LayoutManager是GridLayoutManager,需更改SpanSize,让FooterView占一整行
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is checked only once, when the adapter is attached, so it must be set
        // on the RecyclerView before the adapter for the span lookup to be installed.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer spans the full row and each user entry takes one span. With a
                    // span count of 2 and 5 entries, positions 0 to 4 take one span each and
                    // position 5 takes both.
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 设置上拉加载状态
     *
     * @param loadState 1.正在加载 2.加载完成 3.加载到底
     */
    public void setLoadState(int loadState) {
        // notifyDataSetChanged rebinds every row, not only the footer, so the user rows are
        // redrawn as well.
        this.loadState = loadState;
        notifyDataSetChanged();
    }
}
