/*
 * Lists price options from PricInfo entries as tiles showing times, title and "$ " plus price. The
 * entry flagged by isSelectItem gets vip_select_bg, a visible iv_selectView and white text, while
 * the others get round_org_border_bg, dark text and a different price colour. Tiles whose times is
 * exactly 3 or 6 show a badge with fixed text. The selection flags are only read, so a change
 * shows after the flags are updated and rows rebound. Taps on a tile go to the registered
 * OnItemClickListener with the tile's current position.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.ui.ent.PricInfo;

import java.util.List;

public class VipPriceAda extends RecyclerView.Adapter<VipPriceAda.ViewHolder> {
    private Context mContext;
    private List<PricInfo.DataDTO.ListDTO> mList;
    private LayoutInflater mInflater;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_bg)
        LinearLayout ll_bg;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.iv_zk)
        TextView iv_zk;
        @BindView(R.id.iv_selectView)
        ImageView iv_selectView;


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


    public VipPriceAda(Context mContext, List<PricInfo.DataDTO.ListDTO> mList) {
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
                R.layout.item_vip_price, parent, false));
    }

    /**
     * 绑定数据
     *
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Every style property is set in both branches, so recycled holders never carry the
        // previous row's selected look.
        if (mList.get(position).isSelectItem()) {
            holder.ll_bg.setBackgroundResource(R.drawable.vip_select_bg);
            holder.iv_selectView.setVisibility(View.VISIBLE);
            holder.tv_time.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_type.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_price.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.ll_bg.setBackgroundResource(R.drawable.round_org_border_bg);
            holder.iv_selectView.setVisibility(View.GONE);
            holder.tv_time.setTextColor(Color.parseColor("#1d1e30"));
            holder.tv_type.setTextColor(Color.parseColor("#1d1e30"));
            holder.tv_price.setTextColor(Color.parseColor("#ca875c"));
        }

        // Prefixing "" turns the number into a string, so the CharSequence form of setText runs
        // instead of the int form, which would read it as a resource id.
        holder.tv_time.setText("" + mList.get(position).getTimes());
        holder.tv_type.setText(mList.get(position).getTitle());
        holder.tv_price.setText("$ " + mList.get(position).getPrice());

        // The badge appears only for exact matches: times 3 shows "20%" on vip_red_bg and times 6
        // shows "40%" on vip_green_bg. Any other value, such as 1 or 12, hides it. The badge text
        // is fixed and not derived from the price.
        if (mList.get(position).getTimes() == 3) {
            holder.iv_zk.setText("20%");
            holder.iv_zk.setBackgroundResource(R.drawable.vip_red_bg);
            holder.iv_zk.setVisibility(View.VISIBLE);
        } else if (mList.get(position).getTimes() == 6) {
            holder.iv_zk.setText("40%");
            holder.iv_zk.setBackgroundResource(R.drawable.vip_green_bg);
            holder.iv_zk.setVisibility(View.VISIBLE);
        } else {
            // Explicitly hidden because a recycled holder may still show the badge from a 3 or 6
            // row.
            holder.iv_zk.setVisibility(View.GONE);
        }


        // 如果设置了回调，则设置点击事件
        if (onItemClickListener != null) {
            // A listener set after binding reaches only rows bound later. The position is read
            // when the tap happens, not at bind time.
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
