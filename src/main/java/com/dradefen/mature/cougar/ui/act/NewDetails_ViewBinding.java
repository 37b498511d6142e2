/*
 * Binds the news-detail screen's views into a NewDetails activity and routes taps on seven of them
 * to its onClick. Lookups start from the given source view, or from the window's decor view when
 * only the activity is passed. Each required view is found by id and cast to the declared field
 * type, and a missing or mistyped view makes construction throw. The other eleven views are bound
 * without a listener: the title, the scroll and refresh containers, the avatars, the text views,
 * the image grid, the shown image and the list. unbind clears all eighteen fields and detaches the
 * seven listeners, and it may run only once.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.views.CustomScrollView;
import com.dradefen.mature.cougar.views.FriendsCircleImageLayout;
import com.dradefen.mature.cougar.views.RoundImageView;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;
import com.dradefen.mature.cougar.views.roundimage.PileLayout;

/**
 * 新鲜事详情界面
 */
public class NewDetails_ViewBinding implements Unbinder {
    /**
     * Target activity; its null state marks a binding that has already been cleared.
     */
    private NewDetails target;

    /**
     * References to the seven clickable views, kept only so unbind can detach their listeners.
     */
    private View view7f080123;
    private View view7f08029e;
    private View view7f0802dd;
    private View view7f0802c3;
    private View view7f080300;
    private View view7f0801ef;
    private View view7f080169;

    @UiThread
    public NewDetails_ViewBinding(NewDetails target) {
        // The decor view must already contain the detail layout, so this runs after the activity
        // sets its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewDetails_ViewBinding(final NewDetails target, View source) {
        this.target = target;

        View view;
        // A missing iv_back throws IllegalStateException whose message quotes this description
        // string.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f080123 = view;
        // Every listener in this class forwards to the same target.onClick, so that method tells
        // the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views such as the title use findRequiredViewAsType, which does the lookup
        // and cast in one step and keeps no listener reference.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_more, "field 'title_more' and method 'onClick'");
        target.title_more = Utils.castView(view, R.id.title_more, "field 'title_more'", ImageView.class);
        view7f08029e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The scroll view and refresh layout are custom view classes, so the layout must declare
        // exactly these types or the cast fails.
        target.customScrollView = Utils.findRequiredViewAsType(source, R.id.customScrollView, "field 'customScrollView'", CustomScrollView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
        target.ic_img = Utils.findRequiredViewAsType(source, R.id.ic_img, "field 'ic_img'", RoundImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        // The image grid is bound only as a field; any taps on its images are not routed through
        // this binding.
        target.friends_circle_item_image_layout = Utils.findRequiredViewAsType(source, R.id.friends_circle_item_image_layout, "field 'friends_circle_item_image_layout'", FriendsCircleImageLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_like, "field 'tv_like' and method 'onClick'");
        target.tv_like = Utils.castView(view, R.id.tv_like, "field 'tv_like'", TextView.class);
        view7f0802dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
        target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        view7f0802c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sayHi, "field 'tv_sayHi' and method 'onClick'");
        target.tv_sayHi = Utils.castView(view, R.id.tv_sayHi, "field 'tv_sayHi'", TextView.class);
        view7f080300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // pile_layout is a container, not a button, yet the whole PileLayout is clickable and
        // reports through onClick.
        view = Utils.findRequiredView(source, R.id.pile_layout, "field 'pile_layout' and method 'onClick'");
        target.pile_layout = Utils.castView(view, R.id.pile_layout, "field 'pile_layout'", PileLayout.class);
        view7f0801ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_showImg = Utils.findRequiredViewAsType(source, R.id.iv_showImg, "field 'iv_showImg'", ImageView.class);
        // Tapping anywhere on the comment row goes to onClick with ll_commentView as the clicked
        // view.
        view = Utils.findRequiredView(source, R.id.ll_commentView, "field 'll_commentView' and method 'onClick'");
        target.ll_commentView = Utils.castView(view, R.id.ll_commentView, "field 'll_commentView'", LinearLayout.class);
        view7f080169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ic_meimg = Utils.findRequiredViewAsType(source, R.id.ic_meimg, "field 'ic_meimg'", RoundImageView.class);
        // The list of comments is bound last; its adapter is not set up here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewDetails target = this.target;
        // A second unbind call throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eighteen target fields are nulled, so any code that runs on the activity after
        // unbind must not use them.
        target.iv_back = null;
        target.tv_title = null;
        target.title_more = null;
        target.customScrollView = null;
        target.swipeRefreshLayout = null;
        target.ic_img = null;
        target.tv_name = null;
        target.tv_content = null;
        target.tv_desc = null;
        target.friends_circle_item_image_layout = null;
        target.tv_like = null;
        target.tv_comment = null;
        target.tv_sayHi = null;
        target.pile_layout = null;
        target.iv_showImg = null;
        target.ll_commentView = null;
        target.ic_meimg = null;
        target.recyclerView = null;

        // Each saved clickable view has its listener removed before the reference is dropped.
        view7f080123.setOnClickListener(null);
        view7f080123 = null;
        view7f08029e.setOnClickListener(null);
        view7f08029e = null;
        view7f0802dd.setOnClickListener(null);
        view7f0802dd = null;
        view7f0802c3.setOnClickListener(null);
        view7f0802c3 = null;
        view7f080300.setOnClickListener(null);
        view7f080300 = null;
        view7f0801ef.setOnClickListener(null);
        view7f0801ef = null;
        view7f080169.setOnClickListener(null);
        view7f080169 = null;
    }
}
