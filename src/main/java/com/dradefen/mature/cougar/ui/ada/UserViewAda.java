/*
 * Feeds a RecyclerView with user rows plus one trailing footer that reports paging state.
 * getItemCount and getItemViewType together make the last position the footer, onCreateViewHolder
 * inflates a row or footer layout per type, and onBindViewHolder fills rows from mList and the
 * footer from loadState. Row content depends on the is_me flag fixed in the constructor and on
 * PreferencesUtils values read at bind time. Callers push paging changes through setLoadState, and
 * taps on the avatar and button images go back through OnItemClickListener with the row's layout
 * position.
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

public class UserViewAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor stores the caller's list itself, so later changes to it appear on the next
     * bind; it must be non-null because getItemCount calls size() on it.
     */
    private List<ViewLikeEnt.DataDTO.ListDTO> mList = null;
    private OnItemClickListener onItemClickListener;
    // 设置判断是否是瀑布流布局的标志
    private boolean isStaggeredGridLayoutManager = false;
    private final int TYPE_ITEM = 1; // RecyclerView的普通条目
    private final int TYPE_FOOTER = 2; // RecyclerView的底部刷新条目
    /**
     * Starts at 2, LOADING_COMPLETE, so the footer shows neither spinner nor end row until
     * setLoadState changes it.
     */
    private int loadState = 2;// 当前的状态

    /**
     * Public so callers can pass these codes to setLoadState; any other value hits the default
     * case and leaves the footer views as they were.
     */
    public final int LOADING = 1; // 正在加载
    public final int LOADING_COMPLETE = 2; // 加载完成
    public final int LOADING_END = 3; // 加载到底

    /**
     * When true, rows show the second like buttons and the avatar may be blurred according to
     * stored preferences; when false those buttons are hidden.
     */
    private boolean is_me;

    /**
     * The adapter reports taps through onItemClick, passing the tapped view (avatar or one of the
     * four button images) so the receiver can tell them apart.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Click handlers are attached in onBindViewHolder only if a listener exists at bind time, so
     * rows bound before this call get none until they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }


    public UserViewAda(Context c, List<ViewLikeEnt.DataDTO.ListDTO> datas,boolean isme) {
        mContext = c;
        mList = datas;
        is_me=isme;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 so no lone footer appears; otherwise one extra slot holds the
        // footer, e.g. 5 users give a count of 6 with the footer at position 5.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With count 6, position 5 gives 5 + 1 == 6 and returns TYPE_FOOTER, while positions 0 to
        // 4 return TYPE_ITEM.
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so the layout params come from parent while RecyclerView itself
        // attaches the view.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            // 偶数位显示左侧布局，奇数位显示右侧布局
            if (position % 2 == 0) {

                // Position 0 shows the left layout, 1 the right, 2 the left again; both sides are
                // set every time because holders are recycled between positions.
                recyclerViewHolder.ll_leftView.setVisibility(View.VISIBLE);
                recyclerViewHolder.ll_rightView.setVisibility(View.GONE);
            } else {
                recyclerViewHolder.ll_leftView.setVisibility(View.GONE);
                recyclerViewHolder.ll_rightView.setVisibility(View.VISIBLE);
            }
            recyclerViewHolder.tv_unlockBtnl.setVisibility(View.GONE);
            recyclerViewHolder.tv_unlockBtnr.setVisibility(View.GONE);
            if (is_me){

                // In is_me mode, a stored type of 1 with getIsViewMeType true gives the normal
                // avatar rules, type 1 with it false always blurs the avatar, and any other stored
                // type, default 0, gives the normal rules.
                if (PreferencesUtils.getIntValue(mContext, "user_view_like_me_type", 0) == 1) {
                    if (PreferencesUtils.getIsViewMeType()) {
                        // Status 1 shows the plain avatar and hides the label; any other status
                        // shows the label text from PreferencesUtils.getImgType and loads the
                        // avatar through loadGaussianHeadImg with 100.
                        if (mList.get(position).getHead_status() == 1) { //后台认证的状态
                            recyclerViewHolder.tv_headType.setVisibility(View.GONE);
                            // The head value passes through Hmac.enAndDeCode with false and true
                            // before loading, the same call used for every avatar load in this
                            // method.
                            GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        } else {  // 还没后台认证，查看状态的照片
                            recyclerViewHolder.tv_headType.setVisibility(View.VISIBLE);
                            recyclerViewHolder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        }
                    } else {
                        // Here head_status is not consulted; the avatar always goes through
                        // loadGaussianHeadImg.
                        GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                    }
                } else {
                    if (mList.get(position).getHead_status() == 1) { //后台认证的状态

                        recyclerViewHolder.tv_headType.setVisibility(View.GONE);
                        GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                    } else {  // 还没后台认证，查看状态的照片
                        recyclerViewHolder.tv_headType.setVisibility(View.VISIBLE);
                        recyclerViewHolder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                        GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                    }
                }
                // Second buttons on both sides are shown and given the image for like_status 1 or
                // for any other status; both sides are set because either may be the visible one.
                recyclerViewHolder.iv_btnlTwo.setVisibility(View.VISIBLE);
                recyclerViewHolder.iv_btnrTwo.setVisibility(View.VISIBLE);
                if (mList.get(position).getLike_status() == 1) { //点赞了
                    recyclerViewHolder.iv_btnlTwo.setImageResource(R.mipmap.xihuanle_pic);
                    recyclerViewHolder.iv_btnrTwo.setImageResource(R.mipmap.xihuanle_pic);
                } else {
                    recyclerViewHolder.iv_btnlTwo.setImageResource(R.mipmap.xihuan_pic);
                    recyclerViewHolder.iv_btnrTwo.setImageResource(R.mipmap.xihuan_pic);
                }

            }else {
                if (mList.get(position).getHead_status() == 1) { //后台认证的状态

                    recyclerViewHolder.tv_headType.setVisibility(View.GONE);
                    GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                } else {  // 还没后台认证，查看状态的照片
                    recyclerViewHolder.tv_headType.setVisibility(View.VISIBLE);
                    recyclerViewHolder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                    GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_head, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                }
                // Outside is_me mode the second buttons are hidden, though their click handlers
                // are still attached below.
                recyclerViewHolder.iv_btnlTwo.setVisibility(View.GONE);
                recyclerViewHolder.iv_btnrTwo.setVisibility(View.GONE);
            }
            recyclerViewHolder.tv_name.setText(mList.get(position).getNickname());

            // Sex 1 and any value other than 2 show the male icon; only 2 shows the female icon.
            if (mList.get(position).getSex() == 1) {
                recyclerViewHolder.tv_sex.setImageResource(R.mipmap.man_sex_pic);
            } else if (mList.get(position).getSex() == 2) {
                recyclerViewHolder.tv_sex.setImageResource(R.mipmap.woman_sex_pic);
            } else {
                recyclerViewHolder.tv_sex.setImageResource(R.mipmap.man_sex_pic);
            }


            // Concatenating with an empty string passes a String, since TextView.setText(int)
            // would treat the age as a string resource id.
            recyclerViewHolder.tv_age.setText(mList.get(position).getAge() + "");

            // Handlers read getLayoutPosition at click time rather than capturing position, so a
            // row that moved since binding reports where it now sits; each rebind replaces the
            // previous handlers.
            if (onItemClickListener != null) {
                recyclerViewHolder.riv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.riv_head, pos);
                    }
                });
                recyclerViewHolder.iv_btnlOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.iv_btnlOne, pos);
                    }
                });
                recyclerViewHolder.iv_btnlTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.iv_btnlTwo, pos);
                    }
                });
                recyclerViewHolder.iv_btnrOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.iv_btnrOne, pos);
                    }
                });
                recyclerViewHolder.iv_btnrTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.iv_btnrTwo, pos);
                    }
                });
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // Each known state sets all three footer views, since the same footer holder is
            // rebound after every state change.
            switch (loadState) {
                case LOADING: // 正在加载
                    footHolder.pbLoading.setVisibility(View.VISIBLE);
                    footHolder.tvLoading.setVisibility(View.VISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_COMPLETE: // 加载完成
                    // INVISIBLE keeps the spinner and text taking space, so the footer keeps its
                    // height while idle; LOADING_END uses GONE to give that space to the end row.
                    footHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_END: // 加载到底
                    footHolder.pbLoading.setVisibility(View.GONE);
                    footHolder.tvLoading.setVisibility(View.GONE);
                    footHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets this span lookup: the footer spans the full width while
        // each row takes one span, e.g. with 2 spans the footer covers both columns.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from itemView, so they are
     * usable as soon as construction returns.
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
        public RecyclerViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder{
        // 显示加载图标
        @BindView(R.id.pb_loading)
        ProgressBar pbLoading;
        // 显示加载到底的视图
        @BindView(R.id.ll_end)
        LinearLayout llEnd;
        // 显示正在加载的文字
        @BindView(R.id.tv_loading)
        TextView tvLoading;
        public FootViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
    // 设置上拉加载的状态
    public void setLoadState(int loadState) {
        // notifyDataSetChanged rebinds every visible holder, including the footer, so the new
        // state shows at once; like any adapter notification it belongs on the main thread.
        this.loadState = loadState;
        notifyDataSetChanged();

    }
}
