/*
 * Bottom-anchored offer dialog that lists price options from a caller-supplied list, lets one be
 * chosen, and reports the chosen index when the main button is pressed. onCreate sets the content
 * and window attributes, then calls initViews, which needs that content in place to find its
 * views. The selection is held in two places that the row click handler keeps in step: the select
 * flags on the shared list, which the adapter draws from, and the pos field, which the button
 * reports. order_type picks the title texts and image.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.ui.act.WebViewActivity;
import com.dradefen.mature.cougar.ui.ada.ViewLikeVipPriceAda;
import com.dradefen.mature.cougar.ui.ent.PricInfo;
import com.dradefen.mature.cougar.utils.AppManager;

import java.util.List;

public class OpenViewLikeVipDialog extends Dialog {

    private TextView tv_Btn1,tv_tetx1,tv_tetx2;
    private ImageView iv_close;
    private RecyclerView recyclerView;
    private Activity mActivity;
    private SelectDialogListener mListener;
    private List<PricInfo.DataDTO.ListDTO> list;
    private int order_type;
    /**
     * Index the button reports; starts at 3, the row initViews preselects when the list holds at
     * least four items.
     */
    private int pos=3;

    /**
     * list is the caller's own object, and its select flags are changed in place here.
     */
    public OpenViewLikeVipDialog(Activity context, int theme, SelectDialogListener listener, List<PricInfo.DataDTO.ListDTO> list, int order_type) {
        super(context, theme);
        this.mActivity = context;
        this.mListener = listener;
        this.list = list;
        this.order_type = order_type;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mContentView = this.getLayoutInflater().inflate(R.layout.dialog_open_view_like_vip,null);
        setContentView(mContentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Window changes come after setContentView; the attribute object is edited and then passed
        // to onWindowAttributesChanged.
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
        ImageView iv_img = findViewById(R.id.iv_img);

        TextView tv_title1 = findViewById(R.id.tv_title1);
        TextView tv_title2 = findViewById(R.id.tv_title2);
        // Only order_type 2 and 3 change titles and image; any other value keeps what the layout
        // defines.
        if (order_type==2){
            tv_title1.setText("Who liked me");
            tv_title2.setText("Unlock Who liked me");
            //likes   pic
            iv_img.setImageResource(R.mipmap.vip_pic_3);
        }else if (order_type==3){
            tv_title1.setText("Who viewed me");
            tv_title2.setText("Unlock Who viewed me");
            // Views   pic
            iv_img.setImageResource(R.mipmap.vip_pic_2);

        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Marks the fourth option as the default, matching the initial pos; a shorter list starts
        // with no option marked.
        if (list.size()>=4){
            list.get(3).setSelectItem(true);
        }
        ViewLikeVipPriceAda mAdapter = new ViewLikeVipPriceAda(mActivity, list);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ViewLikeVipPriceAda.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every flag before marking the tapped row, so one row ends up marked, then
                // redraws all rows because the previously marked one can be anywhere. Example:
                // tapping row 1 while row 3 is marked sets pos to 1 and moves the mark from row 3
                // to row 1.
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

        // Both text links open WebViewActivity through AppManager, passing a page title and
        // address in the bundle under "title" and "url".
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

        // Reports pos before closing; with no listener the button only closes the dialog.
        tv_Btn1.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSavelClick(pos);
            }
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
