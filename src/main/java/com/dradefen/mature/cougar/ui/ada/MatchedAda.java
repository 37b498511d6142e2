/*
 * Binds each matched-user entry to a row with avatar, name and chat button through the paged-list
 * base. The base inflates item_matched for every position but the last and calls newItemHolder,
 * then bindItem with the position; the last row is the base's footer. bindItem reads only
 * head_status, head and nickname from the entry and wires three views to the base's listener.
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
import com.dradefen.mature.cougar.ui.ent.MatchedEnt;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.List;

/**
 * Matched users: avatar, name and a chat button, then the paging footer.
 */
public class MatchedAda extends ItemFooterAda<MatchedEnt.DataDTO.ListDTO, MatchedAda.RecyclerViewHolder> {

    public MatchedAda(Context context, List<MatchedEnt.DataDTO.ListDTO> list) {
        // The list is held by reference, so changes the caller makes show up only after the
        // adapter is notified.
        super(context, list, R.layout.item_matched);
    }

    @Override
    protected RecyclerViewHolder newItemHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void bindItem(final RecyclerViewHolder h, int position) {
        MatchedEnt.DataDTO.ListDTO item = mList.get(position);
        // head_status 1 gets the plain avatar load; any other value, an unset 0 included, takes
        // loadGaussianHeadImg.
        if (item.getHead_status() == 1) {
            GlideRoundTransUtils.loadHeadImg(mContext, h.riv_head, Hmac.enAndDeCode(item.getHead(), false, true));
        } else {
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, h.riv_head, Hmac.enAndDeCode(item.getHead(), false, true));
        }
        h.tv_name.setText(item.getNickname());
        // All three views report to the same onItemClick with the same position. Only the view
        // argument tells a tap on the row from a tap on the avatar or the chat button.
        sendClicks(h, h.ll_subBtn, h.riv_head, h.iv_btn);
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_subBtn;
        RoundImageView riv_head;
        TextView tv_name;
        ImageView iv_btn;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ll_subBtn = itemView.findViewById(R.id.ll_subBtn);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_btn = itemView.findViewById(R.id.iv_btn);
        }
    }
}
