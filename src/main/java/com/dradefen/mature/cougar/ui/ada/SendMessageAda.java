/*
 * Renders a chat conversation in a RecyclerView, with one row per ChatMessageInfo in the list
 * given to the constructor. Each row is inflated from items_chat_msg and wrapped in ViewHolder,
 * whose fields ButterKnife fills. onBindViewHolder first hides every content block, then shows one
 * side of the row. The other user's messages (isMe 0) use the avatar string passed in, and the
 * user's own messages (isMe 1) use the head stored in PreferencesUtils. Within that side, only the
 * text, image or voice block matching chat_type 3, 4 or 5 is shown. Taps on voice and image blocks
 * go to the registered OnItemClickListener with the holder's current layout position.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.ui.ent.ChatMessageInfo;
import com.dradefen.mature.cougar.utils.DateUtilsl;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.List;

public class SendMessageAda extends RecyclerView.Adapter<SendMessageAda.ViewHolder> {

    /**
     * The list is stored as given, not copied, so changes made to it by the caller become the
     * adapter's data.
     */
    private List<ChatMessageInfo> mList;
    private LayoutInflater mInflater;   //得到一个LayoutInfalter对象用来导入布局
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Avatar string of the other user. It is passed through Hmac.enAndDeCode(head, false, true)
     * before every load.
     */
    private String head;
    /**
     * A value of 1 loads the avatar with loadHeadImg and hides tv_headType. Any other value shows
     * tv_headType and loads it through loadGaussianHeadImg with argument 20.
     */
    private int head_status;
    private int is_vip;


    /**
     * onItemClick receives the tapped voice block or image view together with the holder's layout
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Set this before rows are bound. Click handlers are attached only inside onBindViewHolder
     * while a listener is present, so rows bound earlier get no handler until they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    /**
     * The inflater is built once from the context and reused by every onCreateViewHolder call.
     */
    public SendMessageAda(Context context, List<ChatMessageInfo> objects, String head, int head_status, int is_vip) {
        this.mContext = context;
        mList = objects;
        this.head=head;
        this.head_status=head_status;
        this.is_vip=is_vip;
        mInflater = LayoutInflater.from(mContext);
    }

    /*导入布局*/
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new ViewHolder(mInflater.inflate(R.layout.items_chat_msg,
                parent,false));
    }

    //绑定数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        /**
         * isMe 0 = from the other user (left side)
         * 1 = from me (right side)
         */
        holder.ll_leftView.setVisibility(View.GONE);
        // Holders are recycled, so every block is hidden first. Otherwise a row that last showed a
        // voice message would keep its voice block visible when rebound to a text message.
        holder.tv_leftTxt.setVisibility(View.GONE);
        holder.fl_leftHeadView.setVisibility(View.GONE);
        holder.ll_leftVioce.setVisibility(View.GONE);

        holder.ll_rightView.setVisibility(View.GONE);
        holder.tv_rightTxt.setVisibility(View.GONE);
        holder.fl_rightHeadView.setVisibility(View.GONE);
        holder.ll_rightVioce.setVisibility(View.GONE);
        // An isMe value other than 0 or 1 leaves both sides hidden, and only the time label may
        // appear.
        if (mList.get(position).getIsMe() == 0) {
            //左边布局左
            if (head_status == 1) {//头像正常
                // tv_headType is set only in this branch, so its visibility comes from the
                // left-side avatar state.
                holder.tv_headType.setVisibility(View.GONE);
                GlideRoundTransUtils.loadHeadImg(mContext,holder.riv_leftHead,Hmac.enAndDeCode(head, false, true));
            } else {
                holder.tv_headType.setVisibility(View.VISIBLE);
                GlideRoundTransUtils.loadGaussianHeadImg(mContext,20, holder.riv_leftHead,Hmac.enAndDeCode(head, false, true));
            }
            // A chat_type other than 3, 4 or 5 shows the side container with no content block
            // inside it.
            holder.ll_leftView.setVisibility(View.VISIBLE);
            switch (mList.get(position).getChat_type()) {
                case 3://文本
                    holder.tv_leftTxt.setText(mList.get(position).getMsg());
                    holder.tv_leftTxt.setVisibility(View.VISIBLE);
                    break;
                case 4://左边布局右：图片
                    // For image messages, msg is passed to the loader as is, without the
                    // enAndDeCode step used for avatars.
                    GlideRoundTransUtils.loadHeadImg(mContext,holder.riv_leftImg,
                            mList.get(position).getMsg());
                    holder.fl_leftHeadView.setVisibility(View.VISIBLE);
                    break;
                case 5://左边布局右：语音
                    // The animation resource is set again on every bind, because the not-playing
                    // branch swaps in a static image. The cast on the next line relies on
                    // play_left_anim producing an AnimationDrawable.
                    holder.iv_leftVioceImg.setImageResource(R.drawable.play_left_anim);
                    AnimationDrawable voiceAnim = (AnimationDrawable) holder.iv_leftVioceImg.getDrawable();
                    if (mList.get(position).isPlay()) {
                        voiceAnim.start();
                    } else {
                        // When not playing, the animation is stopped and replaced by the static
                        // frame chat_left_voice_img3.
                        voiceAnim.stop();
                        holder.iv_leftVioceImg.setImageResource(R.drawable.chat_left_voice_img3);
                    }
                    // The duration is followed by two apostrophes, for example a duration of 12
                    // shows as 12''.
                    holder.tv_leftVioceTime.setText(mList.get(position).getDuration()+"\'\'");
                    holder.ll_leftVioce.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (mList.get(position).getIsMe() == 1) {
            //右边布局左
            GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_rightHead,
                    Hmac.enAndDeCode(PreferencesUtils.getHead(),
                            false, true));
            // The own avatar always loads with loadHeadImg, whatever head_status holds.
            holder.ll_rightView.setVisibility(View.VISIBLE);
            switch (mList.get(position).getChat_type()) {
                case 3://文本
                    holder.tv_rightTxt.setText(mList.get(position).getMsg());
                    holder.tv_rightTxt.setVisibility(View.VISIBLE);
                    break;
                case 4://右边布局左：图片
                    GlideRoundTransUtils.loadHeadImg(mContext,holder.riv_rightImg,
                            mList.get(position).getMsg());
                    holder.fl_rightHeadView.setVisibility(View.VISIBLE);
                    break;
                case 5://右边布局：语音
                    // Same sequence as the left voice block, using the right-side drawables.
                    holder.iv_rightVioceImg.setImageResource(R.drawable.play_right_anim);
                    AnimationDrawable voiceAnim = (AnimationDrawable) holder.iv_rightVioceImg.getDrawable();
                    if (mList.get(position).isPlay()) {
                        voiceAnim.start();
                    } else {
                        voiceAnim.stop();
                        holder.iv_rightVioceImg.setImageResource(R.drawable.chat_right_voice_img3);
                    }
                    holder.tv_rightVioceTime.setText(mList.get(position).getDuration()+"\'\'");
                    holder.ll_rightVioce.setVisibility(View.VISIBLE);
                    break;

            }
        }
        // The timestamp is chosen by row position, not by time gap: positions 0, 6 and 12 show it,
        // and positions 1 to 5 hide it. add_time goes through secondToDate and
        // formatDataForDisplay. The else branch is needed so recycled rows lose a label they
        // showed before.
        if (position % 6 == 0) {
            holder.tv_orTime.setText(DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(mList.get(position).getAdd_time())));
            holder.tv_orTime.setVisibility(View.VISIBLE);
        } else {
            holder.tv_orTime.setVisibility(View.GONE);
        }
        // Fresh listeners replace the old ones on each bind. All four are attached on both sides,
        // even though the hidden blocks cannot be tapped.
        if (onItemClickListener != null) {
            holder.ll_leftVioce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows the row's current place in the layout.
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.ll_leftVioce, layoutPosition);
                }
            });
            holder.riv_leftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.riv_leftImg, layoutPosition);
                }
            });
            holder.ll_rightVioce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.ll_rightVioce, layoutPosition);
                }
            });
            holder.riv_rightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.riv_rightImg, layoutPosition);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_orTime)
        TextView tv_orTime;

        //        左边视图
        @BindView(R.id.riv_leftHead)
        RoundImageView riv_leftHead;
        @BindView(R.id.tv_headType)
        TextView tv_headType;
        @BindView(R.id.ll_leftView)
        LinearLayout ll_leftView;

        @BindView(R.id.tv_leftTxt)
        TextView tv_leftTxt;
        @BindView(R.id.riv_leftImg)
        RoundImageView riv_leftImg;//左边图片布局中的图片
        @BindView(R.id.fl_leftHeadView)
        FrameLayout fl_leftHeadView;//左边图片布局

        @BindView(R.id.ll_leftVioce)
        LinearLayout ll_leftVioce;
        @BindView(R.id.tv_leftVioceTime)
        TextView tv_leftVioceTime;
        @BindView(R.id.iv_leftVioceImg)
        ImageView iv_leftVioceImg;

        //        右边视图
        @BindView(R.id.riv_rightHead)
        RoundImageView riv_rightHead;
        @BindView(R.id.ll_rightView)
        LinearLayout ll_rightView;
        @BindView(R.id.tv_rightTxt)
        TextView tv_rightTxt;
        @BindView(R.id.riv_rightImg)
        RoundImageView riv_rightImg;
        @BindView(R.id.fl_rightHeadView)
        FrameLayout fl_rightHeadView;//右边图片布局

        @BindView(R.id.ll_rightVioce)
        LinearLayout ll_rightVioce;
        @BindView(R.id.tv_rightVioceTime)
        TextView tv_rightVioceTime;
        @BindView(R.id.iv_rightVioceImg)
        ImageView iv_rightVioceImg;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields and throws if the inflated layout lacks
            // one of the ids.
            ButterKnife.bind(this,itemView);
        }
    }




}
