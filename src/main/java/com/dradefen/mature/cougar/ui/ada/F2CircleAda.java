/*
 * Fills one feed card from a SecretEnt entry: the avatar is shown plainly for the current user or
 * an approved head and blurred otherwise, text and picture are decoded, and an empty text is
 * hidden. The like icon follows like_status, and five views report clicks through sendClicks.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.ui.ent.SecretEnt;
import com.dradefen.mature.cougar.utils.DateUtilsl;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.views.FriendsCircleImageLayout;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Secrets feed cards: author, time, text, picture, likes and comment count, then the paging footer.
 */
public class F2CircleAda extends ItemFooterAda<SecretEnt.DataDTO.ListDTO, F2CircleAda.RecyclerViewHolder> {

    public F2CircleAda(Context context, List<SecretEnt.DataDTO.ListDTO> list) {
        super(context, list, R.layout.item_circle);
    }

    @Override
    protected RecyclerViewHolder newItemHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void bindItem(final RecyclerViewHolder h, int position) {
        // The author's data lives in the entry's nested user object.
        SecretEnt.DataDTO.ListDTO item = mList.get(position);
        // 自己的或者审核通过的头像显示原图，其他显示高斯模糊
        if (item.getUser().getId() == PreferencesUtils.getUserId() || item.getUser().getHead_status() == 1) {
            GlideRoundTransUtils.loadHeadImg(mContext, h.ic_img, Hmac.enAndDeCode(item.getUser().getHead(), false, true));
        } else {
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, h.ic_img, Hmac.enAndDeCode(item.getUser().getHead(), false, true));
        }
        h.tv_name.setText(item.getUser().getNickname());
        h.tv_time.setText(DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(item.getAdd_time())));
        // Content is decoded with different flags from the image fields.
        String content = Hmac.enAndDeCode(item.getContent(), false, false);
        h.tv_desc.setText(content);
        // The text view is hidden when the decoded content is empty, so a picture-only card has no
        // blank line.
        h.tv_desc.setVisibility(StringUtils.isNull(content) ? View.GONE : View.VISIBLE);
        // The picture list holds at most one URL; with no image it stays empty and is still passed
        // to the layout.
        ArrayList<String> thumbnail = new ArrayList<>();
        String img = Hmac.enAndDeCode(item.getImg(), false, true);
        if (!StringUtils.isNull(img)) {
            thumbnail.add(img);
        }
        h.friends_circle_item_image_layout.setImageUrls(mContext, thumbnail);
        // like_status 1 selects the filled like icon; any other value the plain one.
        Drawable drawable = mContext.getResources().getDrawable(item.getLike_status() == 1 ? R.mipmap.like_true_pic : R.mipmap.like_pic);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first; without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        h.tv_like.setCompoundDrawables(drawable, null, null, null);
        // Adding "" makes a String; a bare int would be taken as a string resource id.
        h.tv_like.setText(item.getLike_number() + "");
        h.tv_comment.setText(item.getReply_number() + "");
        // The row, avatar, more button, like count and comment count all report clicks.
        sendClicks(h, h.ll_subBtn, h.ic_img, h.tv_more, h.tv_like, h.tv_comment);
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_subBtn;
        RoundImageView ic_img;
        TextView tv_name;
        TextView tv_time;
        TextView tv_more;
        TextView tv_desc;
        FriendsCircleImageLayout friends_circle_item_image_layout;
        TextView tv_like;
        TextView tv_comment;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ll_subBtn = itemView.findViewById(R.id.ll_subBtn);
            ic_img = itemView.findViewById(R.id.ic_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_more = itemView.findViewById(R.id.tv_more);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            friends_circle_item_image_layout = itemView.findViewById(R.id.friends_circle_item_image_layout);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_comment = itemView.findViewById(R.id.tv_comment);
        }
    }
}
