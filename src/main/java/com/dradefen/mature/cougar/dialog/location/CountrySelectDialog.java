/*
 * Shows a list of countries at the bottom of the screen and lets the user pick one. Countries that
 * have states show an arrow and keep the save button hidden, so for them onItemClick is the only
 * result. Countries without states show a check icon and make save visible. The constructor stores
 * the captions, listener, preselected name and list, and onCreate sizes the window and runs
 * initViews, which flags the matching country and wires up SelectAda and both buttons. The adapter
 * and dialog share the list and selectStr; a tap updates both before save reports them through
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

public class CountrySelectDialog extends Dialog {
    private Activity mActivity;
    private String tips = "";
    private String lTxt;
    private String rTxt;
    /**
     * Holds the name of the last tapped row and stays empty until the first tap.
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
     * This is the caller's list and it is changed in place, so the selection flags stay on the
     * caller's LocationEnt objects after the dialog closes.
     */
    private List<LocationEnt> mList;

    public CountrySelectDialog(Activity mActivity, int themeResId, SelectDialogListener mListener, String lTxt, String rTxt, String tips, String isSelectStr, List<LocationEnt> mList) {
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
        // Offsetting y by the whole display height pushes the window as low as the window manager
        // allows; the full width and zero decor padding make it span the screen.
        lp.y = (mActivity.getWindowManager().getDefaultDisplay()).getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        this.onWindowAttributesChanged(lp);
        // initViews runs last, because its findViewById lookups need the layout set by
        // setContentView.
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
        tv_right.setVisibility(View.GONE);//隐藏
        // Preselects the first country whose name equals isSelectStr, so "Nigeria" does not mark
        // "Niger". This does not change Save's visibility.
        for (int i = 0; i < mList.size(); i++) {
            // isSelectStr must not be null; an entry with a null name never matches.
            if (isSelectStr.equals(mList.get(i).getName())) {
                mList.get(i).setSlect(true);
                break;
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        dialogList.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list object, so flags it changes are seen by the save
        // callback.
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
        // Save is only visible after the latest tap was on a country without states, so selectStr
        // holds that country's name when this runs.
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
     * Adapter over the dialog's country list; the right-hand icon of each row depends on whether
     * the country has states and, if it has none, on its selection flag.
     */
    class SelectAda extends RecyclerView.Adapter<SelectAda.ViewHolder> {

        private LayoutInflater mInflater;
        private List<LocationEnt> mList;
        private Context mContext;

        public SelectAda(Context context, List<LocationEnt> mList) {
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

            // getState() must not be null; LocationData always sets a list, which is empty when
            // the JSON has no states. A non-empty list shows an arrow, so such a country never
            // shows a check even when flagged.
            if (mList.get(position).getState().size() > 0) {
                // setCompoundDrawables uses the drawable's bounds, so each icon gets bounds of its
                // minimum size; without them nothing would be drawn.
                Drawable right = mActivity.getResources().getDrawable(R.mipmap.right_arrow);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                holder.rb_2.setCompoundDrawables(null, //left;
                        null, //top;
                        right, //right;
                        null);//bottom;
            } else {
                if (mList.get(position).isSlect()) {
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
            }
            // Rows react to taps only when a listener was supplied.
            if (mListener != null) {
                holder.rb_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's current position at tap time, because
                        // notifyDataSetChanged rebinds rows and a position captured at bind time
                        // could be out of date.
                        int layoutPosition = holder.getLayoutPosition();
                        // Clears only the first flagged entry; since every tap flags one row after
                        // clearing, at most one stays flagged if the list started that way.
                        for (int j = 0; j < mList.size(); j++) {
                            if (mList.get(j).isSlect()) {
                                mList.get(j).setSlect(false);
                                break;
                            }
                        }
                        mList.get(layoutPosition).setSlect(true);
                        selectStr = mList.get(layoutPosition).getName();
                        // Rebinds all rows so the check icons follow the new flag.
                        notifyDataSetChanged();
                        // For example, a tap on a country with two states hides save, and a later
                        // tap on a country with none shows it again.
                        if (mList.get(layoutPosition).getState().size() > 0) {
                            tv_right.setVisibility(View.GONE);
                        } else {
                            tv_right.setVisibility(View.VISIBLE);
                        }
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
         * Holds the row's rb_2 TextView, bound by ButterKnife from the row layout.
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
     * Callbacks from the dialog; the save and item callbacks receive the dialog's list object
     * along with the chosen name.
     */
    public interface SelectDialogListener {
        /**
         * 左边点击事件处理
         */
        void onCancelClick(View view);

        /**
         * 右边事件的处理
         */
        void onSavelClick(List<LocationEnt> mList, String callBackStr);


        /**
         * item点击回传
         */
        void onItemClick(View view, int position, List<LocationEnt> mList, String callBackStr);
    }
}
