/*
 * Shows a bottom-anchored multi-select dialog over a list of ItemBean entries. On creation, each
 * entry's selected flag is set from a comma-separated id string. The same list object is handed to
 * the adapter, which toggles flags in place when a row is tapped. The right button passes that
 * changed list to onSavelClick and the left button calls onCancelClick, and both then dismiss.
 * Because the flags are written into the caller's list, the list keeps any toggled flags after a
 * cancel.
 */
package com.dradefen.mature.cougar.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.ui.ent.ItemBean;

import java.util.List;

/**
 * 多选框
 */
public class CheckBoxSelectDialog extends Dialog {

    private Activity mActivity;
    private SelectDialogListener mListener;
    private TextView tv_left, tv_title, tv_right;
    private String lTxt, rTxt, tips;
    private RecyclerView dialogList;
    private SelectAda dialogAdapter;
    //选择框字符串
    private String isSelectStr;
    //数据源
    private List<ItemBean> mList;

    /**
     * @param isSelectStr 选中项的字符串
     */
    public CheckBoxSelectDialog(Activity mActivity, int theme, SelectDialogListener mListener, String lTxt, String rTxt, String tips, String isSelectStr, List<ItemBean> mList) {
        super(mActivity, theme);
        this.mActivity = mActivity;
        this.mListener = mListener;
        this.lTxt = lTxt;//左边按钮显示的文字
        this.rTxt = rTxt;//右边按钮显示的文字
        this.tips = tips;//中间的提示文字
        this.isSelectStr = isSelectStr;//选中项的字符串
        this.mList = mList;
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(getLayoutInflater().inflate(R.layout.dialig_select_item_view, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window win = getWindow();
        win.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0; // 新位置X坐标
        // Pushes the window down by the display height so it sits at the bottom, spanning the full
        // width.
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        onWindowAttributesChanged(lp);
        initViews();
    }

    private void initViews() {
        dialogList = findViewById(R.id.dialog_list);
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_left.setText(lTxt);
        tv_right.setText(rTxt);
        tv_title.setText(tips);

        // Every item's flag is reset here from isSelectStr, so toggles left over from an earlier
        // cancelled showing do not carry over. An item is marked only when its whole id is one of
        // the comma-separated ids, so "12" does not mark ids 1 and 2.
        for (int i = 0; i < mList.size(); i++) {
            if (("," + isSelectStr + ",").contains("," + mList.get(i).getSelectID() + ",")) {
                mList.get(i).setSlect(true);
            } else {
                mList.get(i).setSlect(false);
            }
        }
        dialogList.setLayoutManager(new LinearLayoutManager(mActivity));
        ((LinearLayoutManager) dialogList.getLayoutManager()).setOrientation(RecyclerView.VERTICAL);
        // The adapter shares mList with the dialog, so the flags toggled in rows are what the save
        // button later hands to the listener.
        dialogAdapter = new SelectAda(mActivity, mList);
        dialogList.setAdapter(dialogAdapter);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancelClick(v);
                }
                dismiss();

            }
        });

        //确认保存选中项
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Sends the whole list, selected and unselected entries alike, so the listener
                    // has to filter by isSlect.
                    mListener.onSavelClick(mList);
                }
                dismiss();

            }
        });
    }

    /**
     * Adapter over the shared item list, with one row per item showing its title and a check icon
     * on the right.
     */
    class SelectAda extends RecyclerView.Adapter<SelectAda.ViewHolder> {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<ItemBean> mList;

        public SelectAda(Context tcontext, List<ItemBean> mList) {
            this.mContext = tcontext;
            this.mList = mList;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public SelectAda.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.dialig_select_txt, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.rb_2.setText(mList.get(position).getTitle());
            if (mList.get(position).isSlect()) {
                Drawable rightDrawable = mActivity.getResources().getDrawable(R.mipmap.select_true);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; with empty bounds the icon would not appear.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                holder.rb_2.setCompoundDrawables(null, null, rightDrawable, null);
            } else {
                Drawable rightDrawable = mActivity.getResources().getDrawable(R.mipmap.select_flase);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                holder.rb_2.setCompoundDrawables(null, null, rightDrawable, null);
            }
            // Rows become tappable only when a listener was given.
            if (mListener != null) {
                holder.rb_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because the holder may have been
                        // rebound to a different item since this listener was attached.
                        int layoutPosition = holder.getLayoutPosition();
                        // 切换选中状态
                        if (mList.get(layoutPosition).isSlect()) {
                            mList.get(layoutPosition).setSlect(false);
                        } else {
                            mList.get(layoutPosition).setSlect(true);
                        }
                        // Rebinds every row so the tapped row's icon follows its new flag.
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero rows for a null list.
            return mList != null ? mList.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rb_2)
            TextView rb_2;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills rb_2 from the row view through the generated binding, which throws if the
                // id is absent.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public interface SelectDialogListener {
        void onCancelClick(View v);
        //保存选中项
        void onSavelClick(List<ItemBean> mList);
    }
}
