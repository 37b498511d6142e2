/*
 * Fills a conversation row from one list entry, choosing a plain or Gaussian avatar, decoding the
 * message text and showing an unread badge only when there is something unread.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.ui.ent.ChatListEnt;
import com.dradefen.mature.cougar.utils.DateUtilsl;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.List;

/**
 * Conversations: avatar, name, last message, time and unread count, then the paging footer. The footer
 * is the last row, so a row position is also its index in the list (the swipe menu relies on it).
 */
public class ChatMessageAda extends ItemFooterAda<ChatListEnt.DataDTO.ListDTO, ChatMessageAda.RecyclerViewHolder> {

    public ChatMessageAda(Context context, List<ChatListEnt.DataDTO.ListDTO> list) {
        super(context, list, R.layout.item_chat_list);
    }

    @Override
    protected RecyclerViewHolder newItemHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void bindItem(final RecyclerViewHolder h, int position) {
        ChatListEnt.DataDTO.ListDTO item = mList.get(position);
        // Head status 1 shows the avatar as is; other values go through the Gaussian loader.
        if (item.getHead_status() == 1) {
            GlideRoundTransUtils.loadHeadImg(mContext, h.riv_head, Hmac.enAndDeCode(item.getHead(), false, true));
        } else {
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, h.riv_head, Hmac.enAndDeCode(item.getHead(), false, true));
        }
        h.tv_name.setText(item.getNickname());
        // 文字消息是Base64编码的
        h.tv_content.setText(Hmac.enAndDeCode(item.getMsg(), false, false));
        // A time of 0 or less leaves the text blank instead of being formatted.
        h.tv_time.setText(item.getAdd_time() > 0 ? DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(item.getAdd_time())) : "");
        // The badge is hidden at 0 and capped in text above 99: 7 shows "7", 99 shows "99", 150
        // shows "99+".
        if (item.getRead_count() > 0) {
            h.tv_num.setVisibility(View.VISIBLE);
            // The + "" turns the count into a String; setText with a bare int would look it up as
            // a string resource id.
            h.tv_num.setText(item.getRead_count() > 99 ? "99+" : item.getRead_count() + "");
        } else {
            // GONE rather than INVISIBLE, and set explicitly because a recycled holder may still
            // show an earlier badge.
            h.tv_num.setVisibility(View.GONE);
        }
        // Both the row and the avatar report clicks.
        sendClicks(h, h.ll_subBtn, h.riv_head);
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_subBtn;
        RoundImageView riv_head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_num;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ll_subBtn = itemView.findViewById(R.id.ll_subBtn);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
}
