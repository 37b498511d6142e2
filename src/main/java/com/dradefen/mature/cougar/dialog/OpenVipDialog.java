/*
 * Bottom-anchored offer dialog that shows price options in a three-column grid and reports the
 * chosen index when the main button is pressed. onCreate sets the content and window attributes
 * before initViews looks up its views. The chosen option is held both as select flags on the
 * caller's list, which the adapter draws from, and as the pos field, which the row click handler
 * keeps in step and the button reports.
 */
package com.dradefen.mature.cougar.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.ui.act.WebViewActivity;
import com.dradefen.mature.cougar.ui.ada.VipPriceAda;
import com.dradefen.mature.cougar.ui.ent.PricInfo;
import com.dradefen.mature.cougar.utils.AppManager;

import java.util.List;

public class OpenVipDialog extends Dialog {

    private TextView tv_Btn1,tv_tetx1,tv_tetx2;
    private ImageView iv_close;
    private RecyclerView recyclerView;
    private Activity mActivity;
    private SelectDialogListener mListener;
    private List<PricInfo.DataDTO.ListDTO> list;
    /**
     * Index the button reports; starts at 2, the option preselected when the list has at least
     * three items.
     */
    private int pos=2;

    /**
     * list is the caller's own object, and its select flags are changed in place.
     */
    public OpenVipDialog(Activity context, int theme, SelectDialogListener listener, List<PricInfo.DataDTO.ListDTO> list) {
        super(context, theme);
        this.mActivity = context;
        this.mListener = listener;
        this.list = list;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mContentView = this.getLayoutInflater().inflate(R.layout.dialog_open_vip, null);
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
        tv_Btn1 = findViewById(R.id.tv_Btn1);
        iv_close = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recyclerView);
        tv_tetx1 = findViewById(R.id.tv_tetx1);
        tv_tetx2 = findViewById(R.id.tv_tetx2);


        // GridLayoutManager extends LinearLayoutManager, so it fits this variable; with three
        // columns and default span sizes, index 2 is the last cell of the first row.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(mActivity,3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Marks the third option as the default, matching the initial pos; a list shorter than
        // three starts with no option marked.
        if (list.size()>=3){
            list.get(2).setSelectItem(true);
        }
        VipPriceAda mAdapter = new VipPriceAda(mActivity, list);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new VipPriceAda.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every flag, marks the tapped cell and redraws the whole grid. Example:
                // tapping index 4 while index 2 is marked sets pos to 4 and moves the mark from 2
                // to 4.
                pos = position;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelectItem()) {
                        list.get(i).setSelectItem(false);
                    }
                }
                list.get(position).setSelectItem(true);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Both text links open WebViewActivity through AppManager with a page title and address
        // under "title" and "url".
        tv_tetx1.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title","Privacy policy");
            bundle.putString("url","https://www.dating-app.example/privacy.html");
            AppManager.getInstance().jumpActivity(mActivity, WebViewActivity.class,bundle);
        });

        tv_tetx2.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title","Terms of users");
            bundle.putString("url","https://www.dating-app.example/terms.html");
            AppManager.getInstance().jumpActivity(mActivity, WebViewActivity.class,bundle);
        });


        iv_close.setOnClickListener(v -> {
            this.dismiss();
        });

        // Reports pos first, then closes the dialog whether or not a listener is set.
        tv_Btn1.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSavelClick(pos); }
                this.dismiss();
        });

    }
    /**
     * Receives the index of the chosen option in the list given to the constructor.
     */
    public interface SelectDialogListener {
        void onSavelClick(int pos);
    }
}
