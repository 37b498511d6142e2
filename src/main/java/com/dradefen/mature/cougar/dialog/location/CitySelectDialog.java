/*
 * Shows a list of cities at the bottom of the screen, with a left cancel button and a right save
 * button, and lets the user pick one city. The constructor stores the captions, listener,
 * preselected name and list, and onCreate sizes the window and then calls initViews, which flags
 * the preselected city and wires up SelectAda and both buttons. The dialog and SelectAda share the
 * same list and the selectStr field. A row tap moves the selection flag, records the name in
 * selectStr and reports it through onItemClick, and save later hands the list and selectStr to
 * onSavelClick.
 */
package com.dradefen.mature.cougar.dialog.location;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradefen.mature.cougar.R;

import java.util.List;

public class CitySelectDialog extends Dialog {
    private Activity mActivity;
    private String tips = "";
    private String lTxt;
    private String rTxt;
    /**
     * Holds the name of the row last tapped; it stays empty until a tap, so saving straight after
     * opening passes an empty string even when a city was preselected.
     */
    private String selectStr = "";
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_title;
    private RecyclerView dialogList;
    private SelectAda dialogAdapter;
    private SelectDialogListener mListener;
    private String isSelectStr;//选中数据名称

    /**
     * This is the caller's list and it is changed in place, so selection flags set here stay on
     * the caller's CityDTO objects after the dialog closes.
     */
    private List<LocationEnt.StateDTO.CityDTO> mList;

    public CitySelectDialog(Activity mActivity, int themeResId, SelectDialogListener mListener, String lTxt, String rTxt, String tips, String isSelectStr, List<LocationEnt.StateDTO.CityDTO> mList) {
        super(mActivity, themeResId);
        this.mActivity = mActivity;
        this.mListener = mListener;
        this.lTxt = lTxt;
        this.rTxt = rTxt;
        this.tips = tips;
        this.isSelectStr = isSelectStr;
        this.mList = mList;
        // A tap outside the window dismisses the dialog without calling any listener method.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialig_select_item_view, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Offsetting y by the whole display height pushes the window as far down as the window
        // manager allows; with the width at MATCH_PARENT and the decor padding removed, the
        // content spans the screen edge to edge.
        lp.y = (mActivity.getWindowManager().getDefaultDisplay()).getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        this.onWindowAttributesChanged(lp);
        // initViews must come last, because findViewById only finds views after setContentView has
        // inflated the layout.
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

        // Flags at most one city: the first whose name occurs anywhere inside isSelectStr. For
        // example, "San Jose, CA" against cities ["Jose", "San Jose"] flags "Jose", because it
        // comes first. isSelectStr must not be null, and a null name is matched as the text
        // "null".
        for (int i = 0; i < mList.size(); i++) {
            if (isSelectStr.contains(String.valueOf(mList.get(i).getName()))) {
                mList.get(i).setSlect(true);
                break;
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        dialogList.setLayoutManager(linearLayoutManager);
        dialogAdapter = new SelectAda(mActivity, mList);
        dialogList.setAdapter(dialogAdapter);

        // Cancel notifies the listener if there is one, then always dismisses.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancelClick(v);
                }
                dismiss();
            }
        });
        // Save passes the shared list and selectStr to the listener and then dismisses, so the
        // choice can be read either from the string or from the flags on the list.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onSavelClick(mList, selectStr);
                }
                dismiss();
            }
        });
    }

    /**
     * Adapter over the same list object as the dialog; each row shows a city name with a checked
     * or unchecked icon on its right, chosen by that row's selection flag.
     */
    class SelectAda extends RecyclerView.Adapter<SelectAda.ViewHolder> {

        private LayoutInflater mInflater;
        private List<LocationEnt.StateDTO.CityDTO> mList;
        private Context mContext;

        public SelectAda(Context context, List<LocationEnt.StateDTO.CityDTO> mList) {
            mContext = context;
            this.mList = mList;
            mInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public SelectAda.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 实例化展示的 view
            View v = mInflater.inflate(R.layout.dialig_select_txt, parent, false);
            // 实例化 viewHolder
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull SelectAda.ViewHolder holder, int position) {

            holder.rb_2.setText(mList.get(position).getName());

            if (mList.get(position).isSlect()) {
                // setCompoundDrawables draws using the drawable's bounds, so each icon is first
                // given bounds equal to its minimum size; without them the icon would not appear.
                Drawable right = mActivity.getResources().getDrawable(R.mipmap.select_true);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                holder.rb_2.setCompoundDrawables(null, //left;
                        null, //top;
                        right, //right;
                        null);//bottom;

            } else {
                Drawable right = mActivity.getResources().getDrawable(R.mipmap.select_flase);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                holder.rb_2.setCompoundDrawables(null, //left;
                        null, //top;
                        right, //right;
                        null);//bottom;
            }
            // Rows react to taps only when a listener was supplied; without one the list is
            // display-only.
            if (mListener != null) {
                holder.rb_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at tap time rather than captured at
                        // bind time, because notifyDataSetChanged rebinds rows and a captured
                        // position could be out of date.
                        int layoutPosition = holder.getLayoutPosition();
                        // Clears only the first flagged entry; each tap flags exactly one row
                        // after clearing, so the list keeps at most one flag as long as it started
                        // with at most one.
                        for (int j = 0; j < mList.size(); j++) {
                            if (mList.get(j).isSlect()) {
                                mList.get(j).setSlect(false);
                                break;
                            }
                        }
                        mList.get(layoutPosition).setSlect(true);
                        selectStr = mList.get(layoutPosition).getName();
                        // Rebinds every row so the old row loses its check icon and the tapped row
                        // gains one.
                        notifyDataSetChanged();
                        if (mListener != null) {

                            mListener.onItemClick(holder.rb_2, layoutPosition, mList, mList.get(layoutPosition).getName());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return mList != null ? mList.size() : 0;
        }

        /**
         * Holds the row's rb_2 TextView, bound by ButterKnife from the inflated row layout.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rb_2)
            TextView rb_2;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Callbacks from the dialog; the save and item callbacks receive the same list object the
     * dialog was created with, along with the chosen name.
     */
    public interface SelectDialogListener {
        /**
         * 左边点击事件处理
         */
        void onCancelClick(View view);

        /**
         * 右边事件的处理
         */
        void onSavelClick(List<LocationEnt.StateDTO.CityDTO> mList, String callBackStr);


        /**
         * item点击回传
         */
        void onItemClick(View view, int position, List<LocationEnt.StateDTO.CityDTO> mList, String callBackStr);
    }
}
