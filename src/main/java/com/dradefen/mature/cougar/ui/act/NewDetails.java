/*
 * Shows the detail screen for one post: a header with the author, time, text, one image, like and
 * reply counts and liker avatars, and below it a two-level comment list in which each top-level
 * comment carries its own replies. Opening the screen and pull-to-refresh both go through
 * onRefresh, which fetches the post with getSecretInfo, resets paging and reloads the first
 * comment page with getReplyList. Scrolling to the bottom appends further pages. The post data
 * kept in userInfo gates every header action except back, while page, code and mList are shared by
 * the paging calls. Posting, deleting and liking each send one request and then refresh the
 * affected part of the screen; deleting the post or blocking its author leaves the screen.
 */
package com.dradefen.mature.cougar.ui.act;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.BottomShowDialog;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.dialog.inputmsg.InputTextMsgDialog;
import com.dradefen.mature.cougar.grouprecycler.GroupRecyclerAdapter;
import com.dradefen.mature.cougar.grouprecycler.MemberViewHolder;
import com.dradefen.mature.cougar.grouprecycler.OnChildClickListener;
import com.dradefen.mature.cougar.grouprecycler.OnGroupClickListener;
import com.dradefen.mature.cougar.grouprecycler.TeamViewHolder;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.ReplyListList;
import com.dradefen.mature.cougar.ui.ent.SecretDetailsEnt;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.DateUtilsl;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.CustomScrollView;
import com.dradefen.mature.cougar.views.FriendsCircleImageLayout;
import com.dradefen.mature.cougar.views.RoundImageView;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;
import com.dradefen.mature.cougar.views.roundimage.PileLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

/**
 * Acts as its own pull-to-refresh listener, so a swipe calls onRefresh, and as the scroll view's
 * listener, so onScrolledToBottom can load the next comment page.
 */
public class NewDetails extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CustomScrollView.ScrollViewListener {

    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.customScrollView)
    CustomScrollView customScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.title_more)
    ImageView title_more;
    @BindView(R.id.ic_img)
    RoundImageView ic_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.ll_commentView)
    LinearLayout ll_commentView;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_sayHi)
    TextView tv_sayHi;
    @BindView(R.id.ic_meimg)
    RoundImageView ic_meimg;
    @BindView(R.id.iv_showImg)
    ImageView iv_showImg;
    @BindView(R.id.pile_layout)
    PileLayout pile_layout;
    @BindView(R.id.friends_circle_item_image_layout)
    FriendsCircleImageLayout friends_circle_item_image_layout;

    /**
     * Intent extras captured in initTitle. The request methods later read "secret_id" and
     * "user_id" from it, so they rely on initTitle having run first.
     */
    Bundle bundle;

    /**
     * Last comment page number requested. Zero means none has been requested yet; getPage
     * pre-increments it, so the first request after a reset sends page 1.
     */
    private int page = 0;
    /**
     * Result code of the latest comment-list response. onScrolledToBottom loads more only while it
     * is 200; it starts at 200 so paging can happen before any response arrives.
     */
    private int code = 200;
    /**
     * Shared by every showSoft call to delay showing the keyboard. It is created on first use and
     * reused afterwards.
     */
    private Timer timer;
    /**
     * Top-level comments shown in the list. The adapter is built over this same list object, so
     * clearing or appending here changes what the next setAdapter displays.
     */
    private List<ReplyListList.DataDTO.ListDTO> mList = new ArrayList<>();

    /**
     * Replaced by a new instance on each setAdapter call that finds comments.
     */
    private GroupRecyclerAdapter<ReplyListList.DataDTO.ListDTO, TeamViewHolder, MemberViewHolder> mAGroupRecyclerAdapter;
    /**
     * Null until the first successful post response, and replaced on each later one. Only its list
     * part is filled, and that part backs the like, report, block, delete and chat actions.
     */
    private SecretDetailsEnt.DataDTO userInfo;

    @Override
    protected int initRootView() {
        return R.layout.activity_new_details;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        // The screen title comes straight from the "title" extra.
        tv_title.setText((bundle.getString("title")));
        title_more.setVisibility(View.VISIBLE);
        // The greeting button appears only when the post's author, given by the "user_id" extra,
        // is someone other than the logged-in user.
        if (bundle.getInt("user_id") != PreferencesUtils.getUserId()) {
            tv_sayHi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FDB257"));
        swipeRefreshLayout.setScrollUpChild(customScrollView);
    }

    @Override
    protected void initData() {
        // One call loads both the post header and the first comment page. The logged-in user's own
        // avatar is then put into the comment bar through ic_meimg.
        onRefresh();
        GlideRoundTransUtils.loadHeadImg(mContext, ic_meimg, Hmac.enAndDeCode(PreferencesUtils.getHead(), false, true));
    }

    @Override
    public void onRefresh() {
        // Passes true as isShow, the flag that like() sets to false when it quietly re-syncs the
        // header.
        getSecretInfo(true);
        // The reset must come before getReplyList(true) so that its getPage call yields 1 rather
        // than continuing from the old page.
        initializationPage();
        getReplyList(true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void getSecretInfo(boolean isShow) {
        // When offline no request is made, but the refresh indicator is still closed at the end of
        // the method.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            // Each form field is a RequestBody with no media type, built from the value's string
            // form.
            params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            params.put("secret_id", RequestBody.create(null, String.valueOf(bundle.getInt("secret_id"))));
            // Transport errors are turned into a result by HttpResultFunc and threading is applied
            // by TransformUtils. bindToLifecycle ties the subscription to this activity's
            // lifecycle.
            RetrofitManager.createService(UserApiService.class)
                    .secretInfo(PreferencesUtils.getToken(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SecretDetailsEnt>() {
                        @Override
                        public void onNext(SecretDetailsEnt secretInfoEnt) {
                            // interfaceState decides success from the code and message. On failure
                            // the post is treated as gone: a dialog is shown, and its button
                            // finishes the activity.
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, secretInfoEnt.getCode(), secretInfoEnt.getMsg())) {
                                // A fresh holder is made on every success, so userInfo always
                                // reflects the latest fetch.
                                userInfo = new SecretDetailsEnt.DataDTO();
                                userInfo.setList(secretInfoEnt.getData().getList());
                                // The author's avatar is shown sharp when the viewer is the author
                                // or when head_status is 1. Otherwise it goes through the Gaussian
                                // loader with the value 100.
                                if (secretInfoEnt.getData().getList().getUser().getId() == PreferencesUtils.getUserId() ||
                                        secretInfoEnt.getData().getList().getUser().getHead_status() == 1) {
                                    GlideRoundTransUtils.loadHeadImg(mContext, ic_img, Hmac.enAndDeCode(secretInfoEnt.getData().getList().getUser().getHead(), false, true));
                                } else {
                                    GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, ic_img, Hmac.enAndDeCode(secretInfoEnt.getData().getList().getUser().getHead(), false, true));
                                }
                                tv_name.setText(secretInfoEnt.getData().getList().getUser().getNickname());
                                tv_content.setText(DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(secretInfoEnt.getData().getList().getAdd_time())));
                                // Decoding and showing the text sit in a try block so that a
                                // failure there still lets the image, counts and likers below fill
                                // in.
                                try {
                                    // An empty decoded text hides the text view entirely instead
                                    // of leaving a blank gap.
                                    if (!StringUtils.isNull(Hmac.enAndDeCode(secretInfoEnt.getData().getList().getContent(), false, false))) {
                                        tv_desc.setText(Hmac.enAndDeCode(secretInfoEnt.getData().getList().getContent(), false, false));
                                        tv_desc.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_desc.setText("");
                                        tv_desc.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The image layout takes a list, so the post's single image is
                                // wrapped in a one-element list.
                                ArrayList<String> thumbnail = new ArrayList<>();
                                thumbnail.add(Hmac.enAndDeCode(secretInfoEnt.getData().getList().getImg(), false, true));
                                friends_circle_item_image_layout.setImageUrls(mContext, thumbnail);
                                // The reply count is stored as the view's text. secretReply and
                                // delReply later parse this text and adjust it by one, so it must
                                // hold a plain integer.
                                tv_comment.setText(secretInfoEnt.getData().getList().getReply_number() + "");
                                // A like_status of 1 means the viewer has liked the post, which
                                // selects the filled icon.
                                if (secretInfoEnt.getData().getList().getLike_status() == 1) {
                                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like_true_pic);
                                    // setCompoundDrawables draws using the drawable's own bounds,
                                    // so the bounds are set to the drawable's intrinsic minimum
                                    // size first.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_like.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_like.setCompoundDrawables(drawable, null, null, null);
                                }
                                tv_like.setText(secretInfoEnt.getData().getList().getLike_number() + "");
                                // The old avatars are cleared so that repeated refreshes (after a
                                // like, for example) do not stack duplicates.
                                pile_layout.removeAllViews();
                                if (secretInfoEnt.getData().getList().getLike_user().size() > 0) {
                                    // Liker avatars follow the same sharp-or-blurred rule as the
                                    // author's avatar.
                                    for (int i = 0; i < secretInfoEnt.getData().getList().getLike_user().size(); i++) {
                                        RoundImageView imageView = (RoundImageView) LayoutInflater.from(mContext).inflate(R.layout.item_praise, NewDetails.this.pile_layout, false);
                                        if (secretInfoEnt.getData().getList().getLike_user().get(i).getHead_status() == 1 || secretInfoEnt.getData().getList().getLike_user().get(i).getId() == PreferencesUtils.getUserId()) {
                                            GlideRoundTransUtils.loadHeadImg(mContext, imageView, Hmac.enAndDeCode(secretInfoEnt.getData().getList().getLike_user().get(i).getHead(), false, true));
                                        } else {
                                            GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, imageView, Hmac.enAndDeCode(secretInfoEnt.getData().getList().getLike_user().get(i).getHead(), false, true));
                                        }
                                        NewDetails.this.pile_layout.addView(imageView);
                                        // The break comes after the add, so indices 0 through 10
                                        // are shown, at most 11 avatars. With 15 likers, avatars
                                        // 0–10 appear and the rest are skipped.
                                        if (i >= 10) {
                                            break;
                                        }
                                    }
                                    pile_layout.setVisibility(View.VISIBLE);
                                } else {
                                    pile_layout.setVisibility(View.GONE);
                                }
                            } else {
                                // Reached when interfaceState reports failure for this post's id.
                                DialogUtils.getInstance().showTipsToastDialog(NewDetails.this, "", "This moments has been removed.", "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                                    @Override
                                    public void OnOneClick() {
                                        AppManager.getInstance().finishActivity();
                                    }
                                });
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, "", isShow));
        }
        // Runs as soon as the request has been issued (or skipped when offline), not when the
        // response arrives.
        closeRefresh(swipeRefreshLayout);
    }


    /**
     * Loads one page of comments. The page number comes from getPage, so every call advances it;
     * a failed next page gives it back.
     */
    public void getReplyList(boolean isClear) {
        // When offline getPage is not called, so page keeps its value.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            params.put("nickname", RequestBody.create(null, String.valueOf(PreferencesUtils.getNikeName())));
            params.put("secret_id", RequestBody.create(null, String.valueOf(bundle.getInt("secret_id"))));
            // Each page asks for up to 20 top-level comments.
            params.put("limit", RequestBody.create(null, String.valueOf(20)));
            params.put("page", RequestBody.create(null, String.valueOf(getPage())));
            RetrofitManager.createService(UserApiService.class)
                    .getReply(PreferencesUtils.getToken(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ReplyListList>() {
                        @Override
                        public void onNext(ReplyListList replyListEnt) {
                            // The list is cleared only inside onNext, so the old comments stay on
                            // screen until the first page actually arrives.
                            if (isClear) {
                                mList.clear();
                            }
                            // The code is recorded even when interfaceState reports failure, so a
                            // non-200 answer stops bottom paging until a later response (from a
                            // refresh, say) brings 200 again.
                            code = replyListEnt.getCode();
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, replyListEnt.getCode(), replyListEnt.getMsg())) {
                                mList.addAll(replyListEnt.getData().getList());
                            }
                            // Runs on failure too. In that case an empty mList hides the list,
                            // while a non-empty one is redrawn unchanged.
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // First-page calls need no rollback, because every getReplyList(true)
                            // caller runs initializationPage just before it.
                            if (!isClear) {
                                page--;
                            }
                        }
                    }, this, "", true));
        }

    }

    /**
     * Builds a new layout manager and a new adapter over mList on every call, instead of notifying
     * the old adapter. Exceptions are swallowed, and the refresh indicator is closed either way.
     */
    public void setAdapter() {
        try {
            // An empty list hides the RecyclerView and leaves the previous adapter in place.
            if (mList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                //设置线性布局
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);//如果子项View尺寸的确定的，即宽高都不会变，可以设置setHasFixedSize(true)来避免无用的requestLayout()——onMeasure()——layout（）过程。
                recyclerView.setNestedScrollingEnabled(false);//NestedScrollView 里使用 RecycleView 时（或者RecycleView包含RecycleView/TextView）。会出现首次滑动 NestedScrollView 无效，第二次才有效。
                // Groups are top-level comments and children are the entries of each one's
                // reply_list. getChildCount reads that list's size, so reply_list must be non-null
                // for every group.
                mAGroupRecyclerAdapter = new GroupRecyclerAdapter<ReplyListList.DataDTO.ListDTO, TeamViewHolder, MemberViewHolder>(mList) {

                    @Override
                    protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                        View view = LayoutInflater.from(NewDetails.this).inflate(R.layout.items_replylist_top, parent, false);
                        return new TeamViewHolder(view);
                    }

                    @Override
                    protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                        View view = LayoutInflater.from(NewDetails.this).inflate(R.layout.items_replylist_bottom, parent, false);
                        return new MemberViewHolder(view);
                    }

                    @Override
                    protected void onBindGroupViewHolder(TeamViewHolder holder, int groupPosition) {
                        // Group rows are bound from the comment at that position, with the
                        // activity passed along to the holder.
                        holder.update(NewDetails.this, getGroup(groupPosition));
                    }

                    @Override
                    protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int childPosition) {
                        holder.update(getGroup(groupPosition).getReply_list().get(childPosition));
                    }

                    @Override
                    protected int getChildCount(ReplyListList.DataDTO.ListDTO group) {
                        return group.getReply_list().size();
                    }
                };
                recyclerView.setAdapter(mAGroupRecyclerAdapter);
                // Tapping your own comment offers deletion. Tapping anyone else's opens the reply
                // box with formType 1, aimed at that comment's author, with the comment id as
                // parent_id.
                mAGroupRecyclerAdapter.setOnGroupClickListener(new OnGroupClickListener() {
                    @Override
                    public void onGroupItemClick(View groupItemView, int groupPosition) {
                        if (mList.get(groupPosition).getUser_id() == PreferencesUtils.getUserId()) {
                            DialogUtils.getInstance().showToastDialog(NewDetails.this, "Tips", "Delete comment?", "Cancel", "Delete",
                                    true, new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnRightBtnClick(List<String> data) {
                                            delReply(mList.get(groupPosition).getId());
                                        }

                                        @Override
                                        public void OnLeftBtnClick(List<String> data) {

                                        }
                                    });
                        } else {
                            showSoft("Reply:" + mList.get(groupPosition).getNickname(), 1, mList.get(groupPosition).getSecret_id(), mList.get(groupPosition).getUser_id(), mList.get(groupPosition).getId(), mList.get(groupPosition).getNickname());
                        }
                    }
                });
                mAGroupRecyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
                    @Override
                    public void onChildClick(View childItemView, int groupPosition, int childPosition) {
                        Log.e("TAG", "onChildClick==:" + groupPosition + "-->" + childPosition);
                        // Reply rows follow the same own-or-other rule. A reply to a reply uses
                        // formType 2 and still passes the top-level comment's id as parent_id, so
                        // the new reply stays grouped under that comment.
                        if (mList.get(groupPosition).getReply_list().get(childPosition).getUser_id() == PreferencesUtils.getUserId()) {
                            DialogUtils.getInstance().showToastDialog(NewDetails.this, "Tips", "Delete comment?", "Cancel", "Delete",
                                    true, new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnRightBtnClick(List<String> data) {
                                            delReply(mList.get(groupPosition).getReply_list().get(childPosition).getId());
                                        }

                                        @Override
                                        public void OnLeftBtnClick(List<String> data) {

                                        }
                                    });
                        } else {

                            showSoft("Reply:" + mList.get(groupPosition).getReply_list().get(childPosition).getNickname(),
                                    2, mList.get(groupPosition).getReply_list().get(childPosition).getSecret_id(),
                                    mList.get(groupPosition).getReply_list().get(childPosition).getUser_id(), mList.get(groupPosition).getId()
                                    , mList.get(groupPosition).getReply_list().get(childPosition).getNickname());
                        }


                    }
                });
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        closeRefresh(swipeRefreshLayout);

    }

    //formType回复的是谁 0=发表动态 1=回复动态 2==回复评论 secret_id=动态id  reply_uid 回复的人Id  parent_id上级Id replyName 回复人的名称
    private void showSoft(String str, int formType, int secret_id, int reply_uid, int parent_id, String replyName) {
        // A new input dialog is made on each call, with the given text as its hint.
        try {
            final InputTextMsgDialog inputTextMsgDialog = new InputTextMsgDialog(NewDetails.this, R.style.dialog_center);
            inputTextMsgDialog.setHint(str);
            if (timer == null) {
                timer = new Timer();
            }
            // Timer tasks run on a background thread, so showing the keyboard is posted back to
            // the UI thread. The 100 ms delay lets the dialog shown just below appear first.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            inputTextMsgDialog.showKeyboard();
                        }
                    });
                }
            }, 100);
            inputTextMsgDialog.show();
            // The listener is attached after show(). It sends only when the typed text is not
            // empty.
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onClickSend(String msg) {
                    // Spaces are stripped only for this check, so "   " is dropped while " hi " is
                    // sent with its spaces.
                    if (!StringUtils.isTxtNull(msg.replace(" ", ""))) {
                        secretReply(formType, msg, secret_id, reply_uid, parent_id, replyName);
                    }
                }

                @Override
                public void onInputTextString(String str) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //对消息回复  formType回复的是谁 0=发表动态 1=回复动态 2==回复评论 secret_id=动态id content=回复的内容  replyUid 回复的人Id  parentId上级Id replyName 回复人的名称
    public void secretReply(int formType, String content, int secret_id, int replyUid, int parentId, String replyName) {
        // Offline calls do nothing and give the user no feedback.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // The message goes through Hmac.enAndDeCode with (true, false), the flags opposite to
            // the (false, false) read used for the post text in getSecretInfo.
            params.put("msg", RequestBody.create(null, String.valueOf(Hmac.enAndDeCode(content, true, false))));
            params.put("secret_id", RequestBody.create(null, String.valueOf(secret_id)));
            params.put("head", RequestBody.create(null, String.valueOf(PreferencesUtils.getHead())));
            params.put("nickname", RequestBody.create(null, StringUtils.isStringNull(PreferencesUtils.getNikeName())));
            // For a reply to the post itself, showSoft passes 0 for both reply_uid and parent_id.
            params.put("reply_uid", RequestBody.create(null, String.valueOf(replyUid)));
            params.put("parent_id", RequestBody.create(null, String.valueOf(parentId)));
            params.put("reply_name", RequestBody.create(null, StringUtils.isStringNull(replyName)));
            params.put("sex", RequestBody.create(null, String.valueOf(PreferencesUtils.getSex())));
            RetrofitManager.createService(UserApiService.class)
                    .secret_reply(PreferencesUtils.getToken(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt baseEnt) {
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, baseEnt.getCode(), baseEnt.getMsg())) {
                                // The reply count is bumped from the displayed text rather than
                                // refetched; for example "4" becomes "5". Both the first page and
                                // paging are then reloaded from scratch.
                                tv_comment.setText((Integer.parseInt(tv_comment.getText().toString()) + 1) + "");
                                initializationPage();
                                getReplyList(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, "", true));
        }
    }


    //删除评论
    public void delReply(int listId) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            // Only the comment id is sent, plus the token. The same call serves both top-level
            // comments and replies.
            params.put("list_id", RequestBody.create(null, String.valueOf(listId)));
            RetrofitManager.createService(UserApiService.class)
                    .delReply(PreferencesUtils.getToken(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt baseEnt) {
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, baseEnt.getCode(), baseEnt.getMsg())) {
                                // The displayed count drops by one, for example "5" becomes "4".
                                // The comment list is then reloaded from page 1.
                                tv_comment.setText((Integer.parseInt(tv_comment.getText().toString()) - 1) + "");
                                initializationPage();
                                getReplyList(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, "", true));
        }
    }

    /*
     * 点赞
     * */
    public void like() {
        // Reads userInfo without a null check, so callers must wait for the post to load; onClick
        // guards this.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("nickname", RequestBody.create(null, String.valueOf(PreferencesUtils.getNikeName())));
            params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // The like targets the post id. The author's cloud fields and id are sent with it, and
            // type is fixed at 2.
            params.put("like_id", RequestBody.create(null, String.valueOf(userInfo.getList().getId())));
            params.put("cloud_id", RequestBody.create(null, String.valueOf(userInfo.getList().getUser().getCloud_id())));
            params.put("cloud_token", RequestBody.create(null, String.valueOf(userInfo.getList().getUser().getCloud_token())));
            params.put("secret_user_id", RequestBody.create(null, String.valueOf(userInfo.getList().getUser().getId())));
            params.put("type", RequestBody.create(null, String.valueOf(2)));
            RetrofitManager.createService(UserApiService.class)
                    .like(PreferencesUtils.getToken(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt baseEnt) {
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, baseEnt.getCode(), baseEnt.getMsg())) {
                                // The same request is sent for liking and unliking. A successful
                                // answer flips the local like_status, count and icon. For example,
                                // liked with 8 becomes unliked with 7.
                                if (userInfo.getList().getLike_status() == 1) {
                                    userInfo.getList().setLike_status(0);
                                    tv_like.setText((Integer.parseInt(tv_like.getText().toString()) - 1) + "");
                                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_like.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    userInfo.getList().setLike_status(1);
                                    tv_like.setText((Integer.parseInt(tv_like.getText().toString()) + 1) + "");
                                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like_true_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_like.setCompoundDrawables(drawable, null, null, null);
                                    // The animation plays only when a like is added, not when it
                                    // is removed.
                                    StateBarTranslucentUtils.animatorflirtSetsuofang(iv_showImg);
                                }
                                // Re-fetches the header without the progress display, so the liker
                                // avatars and counts match the server.
                                getSecretInfo(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, "", false));
        }
    }

    protected int getPage() {
        // Pre-increment advances page before returning it. From 0 this returns 1, then 2 on the
        // next call.
        return ++page;
    }

    /**
     * Must run before any first-page request so that getPage starts again at 1.
     */
    public void initializationPage() {
        page = 0;
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        customScrollView.setScanScrollChangedListener(this);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onScrolledToBottom() {
        // Paging stops while the last comment response code was not 200.
        if (code == 200) {
            // Each time the bottom is reached, a new Timer waits 500 ms. Then, on the UI thread,
            // it appends the next page; the Timer ends its thread once its one task has run.
            final Timer pageTimer = new Timer();
            pageTimer.schedule(new TimerTask() {
                public void run() {
                    pageTimer.cancel();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // false appends the next page to mList instead of replacing it.
                            getReplyList(false);
                        }
                    });
                }
            }, 500);
        }

    }

    @Override
    public void onScrolledToTop() {

    }


    /**
     * Every action except back does nothing until userInfo has loaded.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.tv_sayHi, R.id.title_more, R.id.tv_like, R.id.ll_commentView, R.id.pile_layout, R.id.tv_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressedAct(this);
                break;
            case R.id.tv_like:
                if (userInfo != null) {
                    like();
                }
                break;
            case R.id.ll_commentView:
            case R.id.tv_comment:
                if (userInfo != null) {
                    // formType 0 with reply_uid 0 and parent_id 0 posts a top-level comment on the
                    // post itself.
                    showSoft("Want to say something", 0, userInfo.getList().getId(), 0, 0, "");
                }
                break;
            case R.id.title_more:
                if (userInfo != null) {
                    // Ownership is decided by the "user_id" extra rather than the author id in
                    // userInfo.
                    if (bundle.getInt("user_id") == PreferencesUtils.getUserId()) {
                        DialogUtils.getInstance().showToastDialog(NewDetails.this, "Tips", "Delete Secret?", "Cancel", "Delete",
                                true, new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnRightBtnClick(List<String> data) {
                                        delSecret();
                                    }

                                    @Override
                                    public void OnLeftBtnClick(List<String> data) {

                                    }
                                });
                    } else {

                        // Option 1 opens the report screen, and option 2 asks for confirmation
                        // before blocking the author.
                        DialogUtils.getInstance().showFriendUserInfoDialog(NewDetails.this, "What would you like to do?", true, "Report this zone", "Block this person", new BottomShowDialog.DialogListener() {
                            @Override
                            public void onItemClick(int which) {
                                if (which == 1) {
                                    Bundle reportBundle = new Bundle();
                                    // Report type 1 is sent along with the post id as dataID.
                                    reportBundle.putInt("type", 1);
                                    reportBundle.putInt("dataID", userInfo.getList().getId());
                                    AppManager.getInstance().jumpActivity(NewDetails.this, RepoetAct.class, reportBundle);
                                } else if (which == 2) {
                                    DialogUtils.getInstance().showToastDialog(NewDetails.this, "Tips", "Black " + userInfo.getList().getUser().getNickname() + "?", "Cancel", "Yes",
                                            true, new DialogUtils.DialogTwoBtnClickListener() {
                                                @Override
                                                public void OnRightBtnClick(List<String> data) {
                                                    createBlocked();
                                                }

                                                @Override
                                                public void OnLeftBtnClick(List<String> data) {

                                                }
                                            });
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.pile_layout:
                if (userInfo != null) {
                    // This local Bundle shadows the field of the same name and carries only the
                    // post id and a title.
                    Bundle bundle = new Bundle();
                    bundle.putInt("view_id", userInfo.getList().getId());
                    bundle.putString("title", "Like");
                    AppManager.getInstance().jumpActivity(NewDetails.this, LikedSercetAct.class, bundle);
                }
                break;
            case R.id.tv_sayHi:
                if (userInfo != null) {
                    // The chat screen gets the author's raw head value, sex, head_status, cloud
                    // id, user id and nickname.
                    Bundle bundle = new Bundle();
                    bundle.putString("head", userInfo.getList().getUser().getHead());
                    bundle.putInt("sex", userInfo.getList().getUser().getSex());
                    bundle.putInt("head_status", userInfo.getList().getUser().getHead_status());
                    bundle.putString("to_cloud_id", userInfo.getList().getUser().getCloud_id());
                    bundle.putInt("to_user_id", userInfo.getList().getUser().getId());
                    // is_vip comes from whether the post entry's vip_expire_time is positive. For
                    // example, 0 gives 0.
                    if (userInfo.getList().getVip_expire_time() > 0) {
                        bundle.putInt("is_vip", 1);
                    } else {
                        bundle.putInt("is_vip", 0);
                    }
                    bundle.putInt("cupid", 0);
                    bundle.putString("nickname", userInfo.getList().getUser().getNickname());
                    AppManager.getInstance().jumpActivity(NewDetails.this, SendMessageAct.class, bundle);
                }
            default:
                break;
        }
    }

    //删除动态
    public void delSecret() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            // The post id in userInfo is sent as list_id, the same field name delReply uses for a
            // comment id.
            params.put("list_id", RequestBody.create(null, String.valueOf(userInfo.getList().getId())));

            RetrofitManager.createService(UserApiService.class)
                    .delSecret(PreferencesUtils.getToken(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt baseEnt) {
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, baseEnt.getCode(), baseEnt.getMsg())) {
                                // The post id is recorded through setRemoveUserOrNew before
                                // leaving the screen; createBlocked uses the same call with the
                                // author's user id.
                                PreferencesUtils.setRemoveUserOrNew(userInfo.getList().getId());
                                onBackPressedAct(NewDetails.this);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }

    /*
     * 加入黑名
     * */
    public void createBlocked() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // The block targets the post author's id as recorded in userInfo.
            params.put("blocked_id", RequestBody.create(null, String.valueOf(userInfo.getList().getUser().getId())));
            RetrofitManager.createService(UserApiService.class)
                    .createBlocked(PreferencesUtils.getToken(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt baseEnt) {
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, baseEnt.getCode(), baseEnt.getMsg())) {
                                // The author's id is recorded locally before the screen closes.
                                PreferencesUtils.setRemoveUserOrNew(userInfo.getList().getUser().getId());
                                onBackPressedAct(NewDetails.this);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }
}
