/*
 * Lists price options from PricInfo entries as selectable tiles. The entry whose isSelectItem is
 * true gets the filled background and white text, and the rest get the bordered background and
 * dark text. Each tile shows "$ " plus the price, and a duration built from times and title,
 * except the last tile, which always reads "Permanent unlock". The adapter only reads the
 * selection flags and never changes them, so a new selection appears only after the flags are
 * changed and the rows are rebound.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.ui.ent.PricInfo;

import java.util.List;

public class ViewLikeVipPriceAda extends RecyclerView.Adapter<ViewLikeVipPriceAda.ViewHolder> {
    private Context mContext;
    private List<PricInfo.DataDTO.ListDTO> mList;
    private LayoutInflater mInflater;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_bg)
        LinearLayout ll_bg;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        //定义点击和长按的方法
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public ViewLikeVipPriceAda(Context mContext, List<PricInfo.DataDTO.ListDTO> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 创建viewHolder
     *
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(
                R.layout.item_view_like_vip_price, parent, false));
    }

    /**
     * 绑定数据
     *
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both branches set the background and both text colours, so a recycled holder never keeps
        // the previous row's look.
        if (mList.get(position).isSelectItem()) {
            holder.ll_bg.setBackgroundResource(R.drawable.round_vip_view_border_true_bg);
            holder.tv_time.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_price.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.ll_bg.setBackgroundResource(R.drawable.round_vip_view_border_bg);
            holder.tv_time.setTextColor(Color.parseColor("#1d1e30"));
            holder.tv_price.setTextColor(Color.parseColor("#1d1e30"));
        }

        // The price is shown as-is after a fixed "$ " prefix, with no formatting or rounding.
        holder.tv_price.setText("$ " + mList.get(position).getPrice());
        // The label depends only on position: the final entry reads "Permanent unlock" whatever
        // its times and title hold.
        if (position == mList.size() - 1) {
            holder.tv_time.setText("Permanent unlock");
        } else {
            // Times and title are joined with no separator. For example, times 1 and title "Month"
            // display as "1Month".
            holder.tv_time.setText(mList.get(position).getTimes() + mList.get(position).getTitle());
        }


        // 如果设置了回调，则设置点击事件
        if (onItemClickListener != null) {
            // Taps on the whole tile report the holder's layout position at tap time, so the index
            // stays valid if items have moved.
            holder.ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.ll_bg, pos);
                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // A null list gives zero tiles.
        return mList != null ? mList.size() : 0;
    }


}
