/*
 * Bottom-anchored single-choice list dialog in which each ItemBean title is a row with a checked
 * or unchecked icon at its end. initViews marks the items that match isSelectStr, builds the
 * adapter over the same list, and scrolls to the first marked row. Tapping a row moves the mark to
 * it, reports it through onItemClick and closes the dialog. The right text reports the whole list
 * through onSavelClick and the left one calls onCancelClick, and each closes the dialog
 * afterwards. All paths share one list, so the caller sees the flags the dialog last wrote.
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

public class RadioButtonSelectDialog extends Dialog {

    private TextView tv_left, tv_title, tv_right;
    private Activity mActivity;
    private SelectDialogListener mListener;
    private List<ItemBean> mList;
    private SelectAda dialogAdapter;
    private RecyclerView dialogList;
    /**
     * Every field here is overwritten by the constructor. isSelectStr must not be null, because
     * initViews calls equals on it.
     */
    private String lTxt = "", rTxt = "", tips = "",isSelectStr="";

    /**
     * list is changed in place. Its select flags are rewritten here and on row taps, and the
     * same list is handed back to the listener.
     */
    public RadioButtonSelectDialog(Activity context, int theme, SelectDialogListener listener
            , String lTxt, String rTxt,String tips,String isSelectStr, List<ItemBean> list) {
        super(context, theme);
        this.mActivity = context;
        this.mListener = listener;
        this.lTxt = lTxt;
        this.rTxt = rTxt;
        this.tips = tips;
        this.isSelectStr =isSelectStr;
        this.mList = list;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mContentView = this.getLayoutInflater().inflate(R.layout.dialig_select_item_view,
                null);

        setContentView(mContentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.x = 0;
        attributes.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        this.onWindowAttributesChanged(attributes);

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

        // An item is marked when isSelectStr equals its id or its title, so "12" marks id 12 only.
        for (int i=0;i<mList.size();i++){
            // Every item is set one way or the other, so flags left from earlier use are cleared;
            // if several items match, all of them are marked.
            if (isSelectStr.equals(String.valueOf(mList.get(i).getSelectID())) ||
                    isSelectStr.equals(mList.get(i).getTitle())){
                mList.get(i).setSlect(true);
            }else {
                mList.get(i).setSlect(false);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        dialogList.setLayoutManager(linearLayoutManager);
        dialogAdapter = new SelectAda(mActivity, mList);
        dialogList.setAdapter(dialogAdapter);

        // Scrolls to the first marked row only; when nothing matches, the list is not scrolled.
        for (int i=0; i<mList.size(); i++){
            if (mList.get(i).isSlect()){
                dialogList.smoothScrollToPosition(i);
                break;
            }
        }

        // The left text reports the tapped view; the right one reports the list with its current
        // flags.
        tv_left.setOnClickListener(v -> {
            if (mListener != null){
                mListener.onCancelClick(v);
            }
            this.dismiss();
        });
        tv_right.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSavelClick(mList);
            }
            this.dismiss();
        });
    }



    /**
     * Inner class, so it reads the outer mActivity and mListener and can dismiss the dialog; its
     * mList is the same list object the dialog holds.
     */
    class SelectAda extends RecyclerView.Adapter<SelectAda.ViewHolder> {
        private List<ItemBean> mList;
        private LayoutInflater mInflater;
        private Context mContext;
        public SelectAda(Context mContext, List<ItemBean> mList){
            this.mContext =mContext;
            this.mList = mList;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.dialig_select_txt, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.rb_2.setText(mList.get(position).getTitle());
            if (mList.get(position).isSlect()){
                // setCompoundDrawables draws with the drawable's bounds as given, so they are set
                // first from its minimum size; the icon goes in the end (right) slot.
                Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.select_true);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.rb_2.setCompoundDrawables(null,null,drawable,null);
            }else{
                Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.select_flase);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.rb_2.setCompoundDrawables(null,null,drawable,null);
            }
            // Rows become clickable only when a listener is set; without one, tapping a row does
            // nothing.
            if (mListener != null){
                holder.rb_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's current layout position rather than the captured bind
                        // position, which can be stale once rows shift; flags are rewritten but
                        // rows are not redrawn because the dialog closes right after.
                        int position = holder.getLayoutPosition();
                        for (int i=0;i<mList.size();i++){
                            mList.get(i).setSlect(false);
                        }
                        mList.get(position).setSlect(true);

                        if (mListener != null){
                            mListener.onItemClick(holder.rb_2, position, mList);
                        }
                        dismiss();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mList == null ? 0 : mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.rb_2)
            TextView rb_2;
            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills rb_2 through the matching binding class.
                ButterKnife.bind(this,itemView);
            }
        }
    }



    /**
     * Callback for the dialog's three exits; onItemClick and onSavelClick hand back the dialog's
     * list with its flags already updated.
     */
    public interface SelectDialogListener {
        void onSavelClick(List<ItemBean> mList);
        void onItemClick(View view, int position, List<ItemBean> mList);
        void onCancelClick(View v);
    }
}
