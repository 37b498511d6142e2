/*
 * Binds cupid picks into grid cells inflated from a layout chosen at construction, one cell per
 * list entry. Clicks on the photo and the hi button go to the listener set before binding,
 * reporting the cell's current position.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.ui.ent.CupidEnt;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.List;

/**
 * Cupid picks for the 2-column grid: photo, name and a "say hi" button. No footer.
 */
public class F3CupidAda extends RecyclerView.Adapter<F3CupidAda.ViewHolder> {
    private Context mContext;
    private List<CupidEnt.DataDTO.ListDTO> mList;
    /**
     * When null at bind time, onBindViewHolder sets no click listeners.
     */
    private OnItemClickListener onItemClickListener;
    private final int itemLayout;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public F3CupidAda(Context context, List<CupidEnt.DataDTO.ListDTO> list) {
        this(context, list, R.layout.item_cupid_grid);
    }

    /**
     * Lets a subclass use another cell layout with the same view ids.
     */
    protected F3CupidAda(Context context, List<CupidEnt.DataDTO.ListDTO> list, int itemLayout) {
        mContext = context;
        mList = list;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getItemCount() {
        // No footer row, so the count equals the list size and positions index mList directly.
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent is still
        // passed so the layout's size params apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder h, int position) {
        CupidEnt.DataDTO.ListDTO item = mList.get(position);
        // Head status 1 loads the photo plainly; others go through the Gaussian loader.
        if (item.getHead_status() == 1) {
            GlideRoundTransUtils.loadHeadImg(mContext, h.ic_img, Hmac.enAndDeCode(item.getHead(), false, true));
        } else {
            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, h.ic_img, Hmac.enAndDeCode(item.getHead(), false, true));
        }
        h.tv_name.setText(item.getNickname());
        if (onItemClickListener != null) {
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time, so the position stays right after
                    // items move without a rebind.
                    onItemClickListener.onItemClick(view, h.getLayoutPosition());
                }
            };
            // Photo and hi button share one listener; the view argument tells them apart.
            h.ic_img.setOnClickListener(click);
            h.iv_hiBtn.setOnClickListener(click);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ic_img;
        TextView tv_name;
        ImageView iv_hiBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ic_img = itemView.findViewById(R.id.ic_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_hiBtn = itemView.findViewById(R.id.iv_hiBtn);
        }
    }
}
