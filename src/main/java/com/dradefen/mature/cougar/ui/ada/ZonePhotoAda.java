/*
 * Shows photo entries, each as one round image. The image is loaded through
 * GlideRoundTransUtils.loadHeadImg from the entry's img value after Hmac.enAndDeCode. Taps on an
 * image go to the registered OnItemClickListener with the row's position at tap time.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.ui.ent.ZonePhotosEnt;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.List;

public class ZonePhotoAda extends RecyclerView.Adapter<ZonePhotoAda.ViewHolder> {
    private Context mContext;
    private List<ZonePhotosEnt.DataDTO.ListDTO> mList;
    private LayoutInflater mInflater;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_zonePhoto)
        RoundImageView riv_zonePhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onZonePhotoItemClick(View view, int position);

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ZonePhotoAda(Context mContext, List<ZonePhotosEnt.DataDTO.ListDTO> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 创建viewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(
                R.layout.items_zone_photos, parent, false));
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every bind reloads the image, so a recycled holder gets this row's photo. There is no
        // other per-row state to reset.
        GlideRoundTransUtils.loadHeadImg(mContext, holder.riv_zonePhoto, Hmac.enAndDeCode(mList.get(position).getImg(), false, true));

        // Only rows bound after setOnItemClickListener get a click handler, so the listener should
        // be set before the list is shown.
        if (onItemClickListener != null) {
            holder.riv_zonePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position at tap time keeps the index right after items
                    // shift without a rebind.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onZonePhotoItemClick(holder.riv_zonePhoto, pos);

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never indexes into it.
        return mList != null ? mList.size() : 0;
    }

}
