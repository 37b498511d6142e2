/*
 * Binds each liked-user entry to one card row through the paged-list base. The base inflates
 * item_liked_user and calls newItemHolder for every position but the last, then calls bindItem
 * with that position; the footer row stays with the base. bindItem loads the avatar, sets the
 * name, sex icon and age, and sends taps on the row's outer layout to the base's listener.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.ui.ent.LikeViewMatchesEnt;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.List;

/**
 * Users who liked a secret: avatar, name, sex and age, then the paging footer.
 */
public class LikedViewFlirtedAda extends ItemFooterAda<LikeViewMatchesEnt.DataDTO.ListDTO, LikedViewFlirtedAda.RecyclerViewHolder> {

    /**
     * The list object is kept by the base as it is, not copied, and the row count is read from it
     * each time. So after changing the list the caller still has to notify the adapter, for
     * example through setLoadState.
     */
    public LikedViewFlirtedAda(Context context, List<LikeViewMatchesEnt.DataDTO.ListDTO> list) {
        super(context, list, R.layout.item_liked_user);
    }

    @Override
    protected RecyclerViewHolder newItemHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void bindItem(final RecyclerViewHolder h, int position) {
        LikeViewMatchesEnt.DataDTO.ListDTO item = mList.get(position);
        // Only head_status 1 loads the avatar through loadHeadImg; any other value, including an
        // unset 0, goes through loadGaussianHeadImg.
        if (item.getHead_status() == 1) {
            GlideRoundTransUtils.loadHeadImg(mContext, h.riv_head, Hmac.enAndDeCode(item.getHead(), false, true));
        } else {
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, h.riv_head, Hmac.enAndDeCode(item.getHead(), false, true));
        }
        h.tv_name.setText(item.getNickname());
        // Sex 2 shows the woman icon; every other value, 0 and 1 alike, shows the man icon.
        h.tv_sex.setImageResource(item.getSex() == 2 ? R.mipmap.woman_sex_pic : R.mipmap.man_sex_pic);
        // Appending "" turns the int into text; passing the bare int would make setText treat it
        // as a string resource id.
        h.tv_age.setText(item.getAge() + "");
        // Only ll_subBtn reports taps, and with the row's position at tap time. If no listener was
        // set before this bind, nothing is attached to the row.
        sendClicks(h, h.ll_subBtn);
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_subBtn;
        RoundImageView riv_head;
        TextView tv_name;
        ImageView tv_sex;
        TextView tv_age;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ll_subBtn = itemView.findViewById(R.id.ll_subBtn);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_age = itemView.findViewById(R.id.tv_age);
        }
    }
}
