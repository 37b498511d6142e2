/*
 * Binds each blocked user's avatar and nickname into a row and hands its click views to
 * sendClicks; ItemFooterAda supplies the list, context and footer.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.ui.ent.IndexBlockedEnt;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.List;

/**
 * Blocked users, one row each with an unblock button, then the paging footer.
 */
public class BlockedAda extends ItemFooterAda<IndexBlockedEnt.DataDTO.ListDTO, BlockedAda.RecyclerViewHolder> {

    public BlockedAda(Context context, List<IndexBlockedEnt.DataDTO.ListDTO> list) {
        // item_blocked is inflated for every data row.
        super(context, list, R.layout.item_blocked);
    }

    @Override
    protected RecyclerViewHolder newItemHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void bindItem(final RecyclerViewHolder h, int position) {
        // Each entry nests the user's data in a UserDTO.
        IndexBlockedEnt.DataDTO.ListDTO.UserDTO user = mList.get(position).getUser();
        // Head status 1 loads the avatar plainly; any other status loads it through the Gaussian
        // loader.
        if (user.getHead_status() == 1) {
            GlideRoundTransUtils.loadHeadImg(mContext, h.riv_head, Hmac.enAndDeCode(user.getHead(), false, true));
        } else {
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, h.riv_head, Hmac.enAndDeCode(user.getHead(), false, true));
        }
        h.tv_name.setText(user.getNickname());
        // The whole row and the button both report clicks through sendClicks.
        sendClicks(h, h.ll_subBtn, h.iv_sendBtn);
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_subBtn;
        RoundImageView riv_head;
        TextView tv_name;
        TextView iv_sendBtn;

        /**
         * Views are looked up once per holder and reused when RecyclerView recycles it.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ll_subBtn = itemView.findViewById(R.id.ll_subBtn);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_sendBtn = itemView.findViewById(R.id.iv_sendBtn);
        }
    }
}
