/*
 * Shows a list of user head images for either "View" or "Like" entries. For each row it chooses
 * between loadHeadImg and loadGaussianHeadImg, decides whether to show a status label, and turns
 * the last row into a "more" tile when there are more than seven entries. The constructor fixes
 * the list, dataType and is_me. onBindViewHolder combines these with values read through
 * PreferencesUtils and passes each head value through Hmac.enAndDeCode before loading it through
 * GlideRoundTransUtils. Taps on the image go to the registered OnItemClickListener, which dataType
 * routes to the view or like callback.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class ViewLikeAda extends RecyclerView.Adapter<ViewLikeAda.ViewHolder> {
    private Context mContext;
    /**
     * The adapter keeps the caller's list object itself, so changes the caller makes to it show up
     * only when rows are rebound.
     */
    private List<ViewLikeEnt.DataDTO.ListDTO> mList;
    private LayoutInflater mInflater;
    /**
     * Only "View" and "Like" are matched. A null value throws NullPointerException at the switch
     * when is_me is true or when a tap arrives.
     */
    private String dataType;
    /**
     * When true, rows pass through the preference-gated branches per dataType. When false, every
     * row follows one rule whatever dataType is.
     */
    private boolean is_me;

    /**
     * ButterKnife.bind fills the three fields through the binding class, which assigns them
     * directly, so they must stay visible to that class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_img)
        RoundImageView riv_img;
        @BindView(R.id.tv_headType)
        TextView tv_headType;
        @BindView(R.id.iv_more)
        ImageView iv_more;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Which callback fires depends only on the adapter's dataType, never on the row that was
     * tapped.
     */
    public interface OnItemClickListener {
        void onLikeItemClick(View view, int position);
        void onViewItemClick(View view, int position);

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ViewLikeAda(Context mContext, List<ViewLikeEnt.DataDTO.ListDTO> mList, String dataType, boolean is_me) {
        this.mContext = mContext;
        this.mList = mList;
        this.dataType = dataType;
        this.is_me = is_me;
        // The inflater is taken from the context once here and reused for every row created.
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 创建viewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params in the item XML take effect.
        return new ViewHolder(mInflater.inflate(
                R.layout.items_view_like, parent, false));
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Hidden first because holders are recycled, so a former "more" tile must not keep the
        // icon. Only the last-tile branches show it again.
        holder.iv_more.setVisibility(View.GONE);
        if (is_me) {
            switch (dataType) {
                case "View":
                    // Last-tile rule: with 8 entries, position 7 shows iv_more, hides the label
                    // and loads the image with argument 100. With 7 or fewer entries, no row takes
                    // this branch.
                    if (position == mList.size() - 1 && mList.size() > 7) {
                        holder.iv_more.setVisibility(View.VISIBLE);
                        holder.tv_headType.setVisibility(View.GONE);
                        GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                    } else {
                        // With the getIsViewMeType flag set, rows use the same status rule as the
                        // non-owner case. Without it, every other row uses loadGaussianHeadImg
                        // with argument 50 and no label.
                        if (PreferencesUtils.getIsViewMeType()) {
                            // The label and loadGaussianHeadImg are used when head_status is not 1
                            // and the entry is not the current user. A status of 1, or the user's
                            // own id, loads through loadHeadImg with no label.
                            if (mList.get(position).getHead_status() != 1 && mList.get(position).getId() != PreferencesUtils.getUserId()) {
                                holder.tv_headType.setVisibility(View.VISIBLE);
                                // The label text comes from getImgType for this row's head_status
                                // value.
                                holder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                                GlideRoundTransUtils.loadGaussianHeadImg(mContext, 50, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                            } else {
                                holder.tv_headType.setVisibility(View.GONE);
                                GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                            }
                        } else {
                            holder.tv_headType.setVisibility(View.GONE);
                            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 50, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        }
                    }
                    break;
                case "Like":
                    if (position == mList.size() - 1 && mList.size() > 7) {
                        holder.iv_more.setVisibility(View.VISIBLE);
                        holder.tv_headType.setVisibility(View.GONE);
                        GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                    } else {
                        // Same as the "View" case, except one entry also qualifies when
                        // getUnlockUserId returns true for its id, even if the global
                        // getIsLikeMeType flag is off.
                        if (PreferencesUtils.getIsLikeMeType() || PreferencesUtils.getUnlockUserId(mList.get(position).getId())) {
                            if (mList.get(position).getHead_status() != 1 && mList.get(position).getId() != PreferencesUtils.getUserId()) {
                                holder.tv_headType.setVisibility(View.VISIBLE);
                                holder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                                GlideRoundTransUtils.loadGaussianHeadImg(mContext, 50, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                            } else {
                                holder.tv_headType.setVisibility(View.GONE);
                                GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                            }
                        } else {
                            holder.tv_headType.setVisibility(View.GONE);
                            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 50, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                        }
                    }
                    break;
            }
        } else {
            // Not the owner's list: there is no preference gate, only the last-tile rule and then
            // the head_status and own-id test.
            if (position == mList.size() - 1 && mList.size() > 7) {
                holder.iv_more.setVisibility(View.VISIBLE);
                holder.tv_headType.setVisibility(View.GONE);
                GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
            } else {
                if (mList.get(position).getHead_status() != 1 && mList.get(position).getId() != PreferencesUtils.getUserId()) {
                    holder.tv_headType.setVisibility(View.VISIBLE);
                    holder.tv_headType.setText(PreferencesUtils.getImgType(mList.get(position).getHead_status()));
                    GlideRoundTransUtils.loadGaussianHeadImg(mContext, 50, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                } else {
                    holder.tv_headType.setVisibility(View.GONE);
                    GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                }

            }

        }

        // A listener set after rows are bound reaches only rows bound later. Each bind attaches a
        // new click listener, which replaces the old one on the view.
        if (onItemClickListener != null) {
            holder.riv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays correct after items move without a rebind.
                    int pos = holder.getLayoutPosition();

                    switch (dataType) {
                        case "View":
                            onItemClickListener.onViewItemClick(holder.riv_img, pos);
                            break;
                        case "Like":
                            onItemClickListener.onLikeItemClick(holder.riv_img, pos);
                            break;
                    }

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to index into it.
        return mList != null ? mList.size() : 0;
    }

}
