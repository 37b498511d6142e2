/*
 * Shows a user's photos as RecyclerView rows, one per Photo in the list. onBindViewHolder loads
 * each image clear or blurred, depending on the type given to the constructor, the viewer's VIP
 * flag and who owns the photo. It also shows a delete icon when is_me is true. Taps on the photo
 * or the delete icon go to OnItemClickListener with the holder's current position.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.ui.ent.Photo;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;

import java.util.List;

public class UserPhotoAda extends RecyclerView.Adapter<UserPhotoAda.ViewHolder> {


    /**
     * Kept by reference and may be null; in that case getItemCount reports 0 and nothing is bound.
     */
    private List<Photo> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean is_me;
    /**
     * Selects the loading rule in onBindViewHolder. Type 1 always loads the clear image. Types 2
     * and 3 blur it for a non-VIP viewer looking at someone else's photo. Any other value loads no
     * image into the view.
     */
    private int type;

    public UserPhotoAda(Context context, List<Photo> list, boolean isme, int type) {
        mContext = context;
        mList = list;
        this.is_me = isme;
        this.type = type;
        mInflater = LayoutInflater.from(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_userPhoto)
        ImageView riv_userPhoto;
        @BindView(R.id.iv_userDel)
        ImageView iv_userDel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the inflater created from the constructor's context, without attaching the
        // row to parent.
        return new ViewHolder(mInflater.inflate(R.layout.items_user_photos, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (type == 1) {
            // Type 1 loads the decoded string as it is: it keeps any "-blur-" and checks neither
            // VIP nor owner.
            GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_userPhoto, Hmac.enAndDeCode(mList.get(position).getImg(), false, true));
        } else if (type == 2) {
            // The image is blurred only when the viewer is not VIP and getUserId differs from the
            // photo's user_id. A non-VIP viewing their own photo, or a VIP viewing anyone's, gets
            // the clear image. Either way, every "-blur-" is stripped from the decoded string
            // before loading.
            if (!PreferencesUtils.getIsVip() && PreferencesUtils.getUserId() != mList.get(position).getUser_id()) {
                GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, holder.riv_userPhoto, Hmac.enAndDeCode(mList.get(position).getImg(), false, true).replaceAll("-blur-", ""));
            } else {
                GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_userPhoto, Hmac.enAndDeCode(mList.get(position).getImg(), false, true).replaceAll("-blur-", ""));
            }
        } else if (type == 3) {
            // Type 3 follows exactly the same rule as type 2.
            if (!PreferencesUtils.getIsVip() && PreferencesUtils.getUserId() != mList.get(position).getUser_id()) {
                GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, holder.riv_userPhoto, Hmac.enAndDeCode(mList.get(position).getImg(), false, true).replaceAll("-blur-", ""));
            } else {
                GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_userPhoto, Hmac.enAndDeCode(mList.get(position).getImg(), false, true).replaceAll("-blur-", ""));
            }
        }
        // The delete icon is made visible when the list belongs to the viewer.
        if (is_me) {
            holder.iv_userDel.setVisibility(View.VISIBLE);
        }
        // Listeners are attached only if one was set before binding. Positions are read at click
        // time, so they follow later moves of the row.
        if (onItemClickListener != null) {
            holder.riv_userPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    // Both controls call the same method, and the listener tells them apart by the
                    // view passed in.
                    onItemClickListener.onUserPhotoItemClick(holder.riv_userPhoto, position);
                }
            });
            holder.iv_userDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onUserPhotoItemClick(holder.iv_userDel, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onUserPhotoItemClick(View view, int position);
    }
}
