/*
 * Binds each notice to a row through the paged-list base. The base inflates item_notification for
 * every position but the last and calls bindItem; the last row is its footer. bindItem takes the
 * avatar from the notice's nested sender. It sets the title, message and formatted time from the
 * notice itself and shows the dot by status.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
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
public class NotificationAda extends ItemFooterAda<NoticeNoticeEnt.DataDTO.ListDTO, NotificationAda.RecyclerViewHolder> {

    public NotificationAda(Context context, List<NoticeNoticeEnt.DataDTO.ListDTO> list) {
        // The list is held by reference; the caller notifies the adapter after changing it.
        super(context, list, R.layout.item_notification);
    }

    @Override
    protected RecyclerViewHolder newItemHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void bindItem(final RecyclerViewHolder h, int position) {
        // The avatar fields come from the nested user object, not from the notice. getUser must
        // return an object here, since its fields are read at once.
        NoticeNoticeEnt.DataDTO.ListDTO.UserDTO user = mList.get(position).getUser();
        // Only head_status 1 loads the plain avatar; any other value goes through
        // loadGaussianHeadImg.
        if (user.getHead_status() == 1) {
            GlideRoundTransUtils.loadHeadImg(mContext, h.riv_head, Hmac.enAndDeCode(user.getHead(), false, true));
        } else {
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, h.riv_head, Hmac.enAndDeCode(user.getHead(), false, true));
        }
        // mList.get(position) is read again for each field, so the list must not change while a
        // row is being bound.
        h.tv_title.setText(mList.get(position).getTitle());
        h.tv_content.setText(mList.get(position).getMsg());
        // The int add_time goes through DateUtilsl.secondToDate first, and that result through
        // formatDataForDisplay, to give the shown text.
        h.tv_time.setText(DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(mList.get(position).getAdd_time())));
        // 0 未读，1 已读
        h.v_dot.setVisibility(mList.get(position).getStatus() == 0 ? View.VISIBLE : View.GONE);
        // Taps on the row and on the avatar both reach onItemClick with the same position; only
        // the view argument tells them apart.
        sendClicks(h, h.ll_subBtn, h.riv_head);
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
}
