/*
 * Bottom-sheet picker for a list of states. It flags the first state whose name appears in
 * isSelectStr, then lets a tap move the flag, record the name and decide whether Save is visible.
 * Every tap is reported through onItemClick. Save reports the list and the tapped name, Cancel
 * reports itself, and both close the dialog. The selection flags are stored on the StateDTO
 * objects the caller passed in, so the caller's list is changed in place.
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

import com.dradefen.mature.cougar.R;

import java.util.List;

/**
 * State picker with the same layout as the country dialog. States that have cities act as
 * drill-down rows, and only states without cities can be saved from here.
 */
public class StateSelectDialog extends Dialog {
    private Activity mActivity;
    private String tips = "";
    private String lTxt;
    private String rTxt;
    /**
     * Starts empty and only a row tap sets it, so a state preselected from isSelectStr is never
     * put here until it is tapped.
     */
    private String selectStr = "";
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_title;
    private RecyclerView dialogList;
    private SelectAda dialogAdapter;
    private SelectDialogListener mListener;
    private String isSelectStr;//选中数据名称

    private List<LocationEnt.StateDTO> mList;

    public StateSelectDialog(Activity mActivity, int themeResId, SelectDialogListener mListener, String lTxt, String rTxt, String tips, String isSelectStr, List<LocationEnt.StateDTO> mList) {
        super(mActivity, themeResId);
        this.mActivity = mActivity;
        this.mListener = mListener;
        this.lTxt = lTxt;
        this.rTxt = rTxt;
        this.tips = tips;
        this.isSelectStr = isSelectStr;
        this.mList = mList;
        // Tapping outside closes the dialog without calling any listener method.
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
        // Setting y to the full display height pushes the window down to the bottom edge, where it
        // slides in with the menu animation.
        lp.y = (mActivity.getWindowManager().getDefaultDisplay()).getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // Applies the changed position and size to the window that already exists.
        this.onWindowAttributesChanged(lp);
        initViews();
    }

    private static boolean hasCity(LocationEnt.StateDTO state) {
        // A null or empty city list counts as having no cities, so that row gets a check mark
        // instead of an arrow.
        return state.getCity() != null && state.getCity().size() > 0;
    }

    private void initViews() {
        dialogList = findViewById(R.id.dialog_list);
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_left.setText(lTxt);
        tv_right.setText(rTxt);
        tv_title.setText(tips);
        // Save stays hidden until a state without cities is tapped.
        tv_right.setVisibility(View.GONE);
        // mList must not be null here, although the adapter itself tolerates null. isSelectStr
        // must not be null either.
        for (int i = 0; i < mList.size(); i++) {
            // This is a substring test, not an equality test, and only the first hit is flagged.
            // For example, if "Virginia" comes before "West Virginia" and isSelectStr is "West
            // Virginia", then "Virginia" is flagged.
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

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancelClick(v);
                }
                dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Passes the list with its current flags and the name of the last tapped
                    // state.
                    mListener.onSavelClick(mList, selectStr);
                }
                dismiss();
            }
        });
    }

    class SelectAda extends RecyclerView.Adapter<SelectAda.ViewHolder> {

        private LayoutInflater mInflater;
        /**
         * Same list object as the dialog's mList, so flags set through either reference are seen
         * by both.
         */
        private List<LocationEnt.StateDTO> mList;
        private Context mContext;

        public SelectAda(Context context, List<LocationEnt.StateDTO> mList) {
            mContext = context;
            this.mList = mList;
            mInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public SelectAda.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = mInflater.inflate(R.layout.dialig_select_txt, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull SelectAda.ViewHolder holder, int position) {
            holder.rb_2.setText(mList.get(position).getName());
            // A state with cities shows an arrow instead of a check mark.
            int icon;
            // Cities take priority: a state with cities shows an arrow even when it is flagged as
            // selected.
            if (hasCity(mList.get(position))) {
                icon = R.mipmap.right_arrow;
            } else if (mList.get(position).isSlect()) {
                icon = R.mipmap.select_true;
            } else {
                icon = R.mipmap.select_flase;
            }
            Drawable right = mActivity.getResources().getDrawable(icon);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            holder.rb_2.setCompoundDrawables(null, null, right, null);
            // The tap handler is attached only when a listener exists, so without one the rows
            // cannot be selected. The handler is attached again on every bind.
            if (mListener != null) {
                holder.rb_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, so it stays correct
                        // after the list has been rebound.
                        int layoutPosition = holder.getLayoutPosition();
                        // Clears the first flagged entry, then flags the tapped one. If several
                        // entries arrived already flagged, the others stay flagged.
                        for (int j = 0; j < mList.size(); j++) {
                            if (mList.get(j).isSlect()) {
                                mList.get(j).setSlect(false);
                                break;
                            }
                        }
                        mList.get(layoutPosition).setSlect(true);
                        selectStr = mList.get(layoutPosition).getName();
                        // Rebinds every row so that the old row loses its icon and the new row
                        // gains one.
                        notifyDataSetChanged();
                        // Tapping a state with cities hides Save again, even if an earlier tap on
                        // a state without cities had shown it.
                        if (hasCity(mList.get(layoutPosition))) {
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
            // A null list produces zero rows instead of an exception.
            return mList != null ? mList.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView rb_2;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                rb_2 = itemView.findViewById(R.id.rb_2);
            }
        }
    }

    /**
     * onItemClick fires on every tap. onSavelClick fires only from the Save button, which is
     * hidden until a state without cities is tapped.
     */
    public interface SelectDialogListener {
        void onCancelClick(View view);

        void onSavelClick(List<LocationEnt.StateDTO> mList, String callBackStr);

        void onItemClick(View view, int position, List<LocationEnt.StateDTO> mList, String callBackStr);
    }
}
