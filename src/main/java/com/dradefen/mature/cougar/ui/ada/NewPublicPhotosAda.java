/*
 * Feeds a RecyclerView with profile cards built from a list of NewPublicPhotosEnt entries, plus
 * one trailing footer row that shows the paging state. getItemCount and getItemViewType reserve
 * the last position for the footer. onCreateViewHolder inflates a card or footer layout by that
 * type, and onBindViewHolder either fills a card from the entry at the same index or sets the
 * footer's visibility from loadState. The caller owns the list and must notify the adapter after
 * changing it, calls setLoadState to move the footer between states, and registers an
 * OnItemClickListener before rows are bound so that taps are forwarded.
 */
package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.ui.ent.NewPublicPhotosEnt;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.List;

public class NewPublicPhotosAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Kept by reference as passed to the constructor, so entries the caller adds later appear once
     * the adapter is notified; card positions index straight into this list.
     */
    private List<NewPublicPhotosEnt.DataDTO.ListDTO> mList;

    private LayoutInflater mInflater;

    private OnItemClickListener onItemClickListener;

    private boolean isStaggeredGridLayoutManager = false;

    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    /**
     * Footer state, one of the three constants below. It starts as LOADING_COMPLETE, which leaves
     * the footer blank but still taking up space.
     */
    private int loadState = 2;
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;

    public NewPublicPhotosAda(Context mContext, List<NewPublicPhotosEnt.DataDTO.ListDTO> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, not even the footer; otherwise one row is added
        // after the data, so 5 entries give 6 rows with the footer at position 5.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    /**
     * Only the last position is the footer, so every index below it maps to an entry in mList, and
     * onBindViewHolder can call mList.get(position) without a range check.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated against parent without attaching, since RecyclerView adds the
        // row itself; getItemViewType only ever yields these two types.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_new_public_photos, parent, false);
            return new RecyclerViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so each visibility toggle below acts on a view that may still show
        // the state a previous row left on it.
        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            //头像
            GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_img, Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
            //title
            recyclerViewHolder.tv_title.setText(mList.get(position).getNickname());
            //性别
            if (mList.get(position).getSex() == 1) {
                // Sex 1 uses the man icon, 2 uses the woman icon, and any other value, such as 0,
                // falls back to the man icon.
                recyclerViewHolder.tv_sex.setImageResource(R.mipmap.man_sex_pic);
            } else if (mList.get(position).getSex() == 2) {
                recyclerViewHolder.tv_sex.setImageResource(R.mipmap.woman_sex_pic);
            } else {
                recyclerViewHolder.tv_sex.setImageResource(R.mipmap.man_sex_pic);
            }

            //年龄
            recyclerViewHolder.tv_age.setText("" + mList.get(position).getAge());
            //地点
            recyclerViewHolder.tv_location.setText(PreferencesUtils.getLocationStr(mList.get(position).getCity(), mList.get(position).getState(), ""));
            // tv_location gets city and state with an empty country, while tv_type gets only the
            // country through the same helper.
            recyclerViewHolder.tv_type.setText(PreferencesUtils.getLocationStr("", "", mList.get(position).getCountry()));

            //VIP可見
            if (mList.get(position).getAlbum_photos().size() > 0) {
                // The private container starts hidden and is shown only when a photo of type 2
                // exists; the loop stops at the first such photo, so that photo becomes the
                // thumbnail. For VIP users the decoded URL is loaded as is, and for others it goes
                // to loadGaussianHeadImg with 100. In both cases every "-blur-" is first removed
                // from the URL.
                recyclerViewHolder.ll_privateView.setVisibility(View.GONE);
                for (int i = 0; i < mList.get(position).getAlbum_photos().size(); i++) {
                    if (mList.get(position).getAlbum_photos().get(i).getType() == 2) {
                        if (PreferencesUtils.getIsVip()) {
                            GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_privateImg, Hmac.enAndDeCode(mList.get(position).getAlbum_photos().get(i).getImg(), false, true).replaceAll("-blur-", ""));
                        } else {
                            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, recyclerViewHolder.riv_privateImg, Hmac.enAndDeCode(mList.get(position).getAlbum_photos().get(i).getImg(), false, true).replaceAll("-blur-", ""));
                        }
                        recyclerViewHolder.ll_privateView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                recyclerViewHolder.ll_privateView.setVisibility(View.GONE);
                recyclerViewHolder.ll_publicphotoView.setVisibility(View.GONE);
            }
            //普通照片图片
            if (mList.get(position).getAlbum_photos().size() > 0) {
                // This is the same scan, for the first type 1 photo, which fills the public
                // thumbnail without any VIP check or URL rewrite.
                recyclerViewHolder.ll_publicphotoView.setVisibility(View.GONE);
                for (int i = 0; i < mList.get(position).getAlbum_photos().size(); i++) {
                    if (mList.get(position).getAlbum_photos().get(i).getType() == 1) {
                        GlideRoundTransUtils.loadHeadImg(mContext, recyclerViewHolder.riv_publicphotoImg, Hmac.enAndDeCode(mList.get(position).getAlbum_photos().get(i).getImg(), false, true));
                        recyclerViewHolder.ll_publicphotoView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                recyclerViewHolder.ll_privateView.setVisibility(View.GONE);
                recyclerViewHolder.ll_publicphotoView.setVisibility(View.GONE);
            }

            //album相册数量
            if (mList.get(position).getAlbum_photos().size() > 0) {
                // Counts photos per type, and other type values are counted in neither. A counter
                // is shown only above 1: types [1, 1, 2] show "2" on the public thumbnail and hide
                // the private count, because a lone photo shows no number.
                int img_num = 0;
                int private_img_num = 0;
                for (int i = 0; i < mList.get(position).getAlbum_photos().size(); i++) {
                    if (mList.get(position).getAlbum_photos().get(i).getType() == 1) {
                        img_num++;
                    } else if (mList.get(position).getAlbum_photos().get(i).getType() == 2) {
                        private_img_num++;
                    }
                }

                if (img_num > 1) {
                    recyclerViewHolder.tv_publicphotoImgNum.setText(img_num + "");
                    recyclerViewHolder.tv_publicphotoImgNum.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewHolder.tv_publicphotoImgNum.setVisibility(View.GONE);
                }
                if (private_img_num > 1) {
                    recyclerViewHolder.tv_privateImgNum.setText(private_img_num + "");
                    recyclerViewHolder.tv_privateImgNum.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewHolder.tv_privateImgNum.setVisibility(View.GONE);
                }
            }

            // 详情
            if (!StringUtils.isNull(mList.get(position).getDetails())) {
                // Details, interest and life follow one pattern. The text goes through
                // Hmac.enAndDeCode with false, false, whereas the image URLs pass true as the last
                // argument. The container is hidden when StringUtils.isNull is true for the raw
                // value.
                recyclerViewHolder.tv_details.setText(Hmac.enAndDeCode(mList.get(position).getDetails(), false, false));
                recyclerViewHolder.ll_detailsView.setVisibility(View.VISIBLE);
            } else {
                recyclerViewHolder.ll_detailsView.setVisibility(View.GONE);
            }
            //身高、体重、宗教、关系、意向
            recyclerViewHolder.tv_txt1.setText(mList.get(position).getHeight() + " cm");
            // Height and weight are printed with fixed units; religion, emotion and intentions are
            // passed as strings to PreferencesUtils lookups with true as the first argument.
            recyclerViewHolder.tv_txt2.setText(mList.get(position).getWeight()+" kg");
            recyclerViewHolder.tv_txt3.setText(PreferencesUtils.getReligion(true, String.valueOf(mList.get(position).getReligion())));
            recyclerViewHolder.tv_txt4.setText(PreferencesUtils.getRelationship(true, String.valueOf(mList.get(position).getEmotion())));
            recyclerViewHolder.tv_txt5.setText(PreferencesUtils.getIntentions(true, String.valueOf(mList.get(position).getIntentions())));
            // 兴趣爱好
            if (!StringUtils.isNull(mList.get(position).getInterest())) {
                recyclerViewHolder.tv_interest.setText(Hmac.enAndDeCode(mList.get(position).getInterest(), false, false));
                recyclerViewHolder.ll_interestView.setVisibility(View.VISIBLE);
            } else {
                recyclerViewHolder.ll_interestView.setVisibility(View.GONE);
            }
            // 关于我的人生
            if (!StringUtils.isNull(mList.get(position).getLife())) {
                recyclerViewHolder.tv_life.setText(Hmac.enAndDeCode(mList.get(position).getLife(), false, false));
                recyclerViewHolder.ll_lifeView.setVisibility(View.VISIBLE);
            } else {
                recyclerViewHolder.ll_lifeView.setVisibility(View.GONE);
            }

            // Listeners are attached only when onItemClickListener is already set at bind time, so
            // one registered later affects only rows bound afterwards.
            if (onItemClickListener != null) {


                // The clicked view is passed along so that one callback can tell the avatar, the
                // more button and the two thumbnails apart.
                recyclerViewHolder.riv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at click time rather than taken
                        // from onBindViewHolder, because that value goes stale when rows shift
                        // after inserts or removals without a rebind.
                        int position = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.riv_img, position);
                    }
                });
                recyclerViewHolder.tv_moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.tv_moreBtn, position);
                    }
                });


                recyclerViewHolder.riv_privateImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.riv_privateImg, position);
                    }
                });
                recyclerViewHolder.riv_publicphotoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = recyclerViewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(recyclerViewHolder.riv_publicphotoImg, position);
                    }
                });
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // LOADING shows the spinner and text. LOADING_COMPLETE makes them INVISIBLE, so the
            // footer keeps its height with nothing drawn. LOADING_END replaces them with llEnd.
            // Any other value leaves the views as they were.
            switch (loadState) {
                case LOADING: // 正在加载
                    footHolder.pbLoading.setVisibility(View.VISIBLE);
                    footHolder.tvLoading.setVisibility(View.VISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE: // 加载完成
                    footHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END: // 加载到底
                    footHolder.pbLoading.setVisibility(View.GONE);
                    footHolder.tvLoading.setVisibility(View.GONE);
                    footHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The footer span is set only for a GridLayoutManager already present on the RecyclerView
        // when the adapter is attached.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes the full row width and each card takes one cell. With 2
                    // spans and 5 entries, the cards fill 3 rows and the footer sits alone below
                    // them.
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }

    }


    /**
     * Footer row whose three views are filled by ButterKnife.bind through the matching ViewBinding
     * class; onBindViewHolder only toggles their visibility.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pb_loading)
        ProgressBar pbLoading;
        @BindView(R.id.tv_loading)
        TextView tvLoading;
        @BindView(R.id.ll_end)
        LinearLayout llEnd;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setLoadState(int loadState) {
        // notifyDataSetChanged rebinds all visible rows, and that is what redraws the footer in
        // its new state.
        this.loadState = loadState;
        notifyDataSetChanged();
    }


    /**
     * Card row for one list entry; its fields are assigned by ButterKnife.bind in the constructor
     * and read in onBindViewHolder.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_subBtn)
        LinearLayout ll_subBtn;
        @BindView(R.id.riv_img)
        RoundImageView riv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_sex)
        ImageView tv_sex;
        @BindView(R.id.tv_moreBtn)
        ImageView tv_moreBtn;
        @BindView(R.id.tv_age)
        TextView tv_age;
        @BindView(R.id.tv_location)
        TextView tv_location;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_privateImgNum)
        TextView tv_privateImgNum;
        @BindView(R.id.riv_privateImg)
        RoundImageView riv_privateImg;
        @BindView(R.id.tv_publicphotoImgNum)
        TextView tv_publicphotoImgNum;
        @BindView(R.id.riv_publicphotoImg)
        RoundImageView riv_publicphotoImg;
        @BindView(R.id.ll_detailsView)
        LinearLayout ll_detailsView;
        @BindView(R.id.tv_details)
        TextView tv_details;
        @BindView(R.id.tv_txt1)
        TextView tv_txt1;
        @BindView(R.id.tv_txt2)
        TextView tv_txt2;
        @BindView(R.id.tv_txt3)
        TextView tv_txt3;
        @BindView(R.id.tv_txt4)
        TextView tv_txt4;
        @BindView(R.id.tv_txt5)
        TextView tv_txt5;
        @BindView(R.id.ll_interestView)
        LinearLayout ll_interestView;
        @BindView(R.id.tv_interest)
        TextView tv_interest;
        @BindView(R.id.ll_lifeView)
        LinearLayout ll_lifeView;
        @BindView(R.id.tv_life)
        TextView tv_life;
        @BindView(R.id.ll_privateView)
        FrameLayout ll_privateView;
        @BindView(R.id.ll_publicphotoView)
        FrameLayout ll_publicphotoView;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives taps on a card, with view being the tapped view and position the holder's layout
     * position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


}
