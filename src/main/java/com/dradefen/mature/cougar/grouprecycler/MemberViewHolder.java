/*
 * RecyclerView holder for one reply row. The constructor binds the views with ButterKnife, and
 * update then fills in the author's nickname, the reply target's name, the message after
 * Hmac.enAndDeCode, and the formatted add time.
 */
package com.dradefen.mature.cougar.grouprecycler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.ui.ent.ReplyListList;
import com.dradefen.mature.cougar.utils.DateUtilsl;
import com.dradefen.mature.cougar.utils.StringUtils;

public class MemberViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_subBtn2)
    LinearLayout ll_subBtn2;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.time)
    TextView time;
    public MemberViewHolder(View itemView) {
        super(itemView);
        // Must run before update, because the view fields stay null until this binding assigns
        // them.
        ButterKnife.bind(this, itemView);
    }

    public void update(ReplyListList.DataDTO.ListDTO.ReplyListDTO reply) {
        // Any exception, such as a null user, stops filling at that step and is swallowed. The
        // later views keep whatever a recycled row showed before.
        try {
            tv_name1.setText(StringUtils.isStringNull(reply.getUser().getNickname()));
            tv_name2.setText(StringUtils.isStringNull(reply.getReply_name()));
            tv_content.setText(StringUtils.isStringNull(Hmac.enAndDeCode(reply.getMsg(), false, false)));
            // add_time goes through secondToDate and then formatDataForDisplay before it is shown.
            time.setText(DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(reply.getAdd_time())));
        } catch (Exception e) {}
    }
}
