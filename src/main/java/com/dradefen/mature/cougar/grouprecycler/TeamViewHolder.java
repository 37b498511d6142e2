/*
 * Holds the views of one reply row in a RecyclerView and fills them from a ReplyListList list
 * entry. The constructor binds the annotated fields through ButterKnife, which finds
 * TeamViewHolder_ViewBinding by its name and assigns each view from itemView. update relies on
 * that binding and writes avatar, nickname, message and time into those views.
 */
package com.dradefen.mature.cougar.grouprecycler;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.ui.ent.ReplyListList;
import com.dradefen.mature.cougar.utils.DateUtilsl;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

public class TeamViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_subBtn)
    LinearLayout ll_subBtn;
    @BindView(R.id.ic_img)
    RoundImageView ic_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_headType22)
    TextView tv_headType22;

    public TeamViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    /**
     * A null entry returns before any view is touched, so a recycled holder keeps the image and
     * text of the row it last showed.
     */
    public void update(Context context, ReplyListList.DataDTO.ListDTO data) {
        if (data == null) {
            return;
        }
        // The plain avatar loads when the author's id equals PreferencesUtils.getUserId() or
        // head_status is 1; otherwise the same address goes to loadGaussianHeadImg with the
        // argument 100.
        if (PreferencesUtils.getUserId() == data.getUser_id() || data.getUser().getHead_status() == 1) {
            GlideRoundTransUtils.loadHeadImg(context, ic_img, StringUtils.isStringNull(Hmac.enAndDeCode(data.getUser().getHead(), false, true)));
        } else {
            GlideRoundTransUtils.loadGaussianHeadImg(context, 100, ic_img, StringUtils.isStringNull(Hmac.enAndDeCode(data.getUser().getHead(), false, true)));
        }
        tv_name.setText(StringUtils.isStringNull(data.getUser().getNickname()));
        tv_content.setText(Hmac.enAndDeCode(data.getMsg(), false, false));
        // add_time is taken as seconds: secondToDate turns it into a date, then
        // formatDataForDisplay builds the text.
        time.setText(DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(data.getAdd_time())));
    }
}
