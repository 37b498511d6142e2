/*
 * Runs a one-to-one chat screen that shows stored and incoming messages and sends text, picture
 * and voice messages. On start, createChat asks the push service for the conversation, loads its
 * saved messages from the local database into mList, shows them through SendMessageAda, then marks
 * the conversation read. Each outgoing message is first added to mList and the database by
 * addChatMessageInfo. Text then goes straight to sendMessage. Pictures and voice clips are first
 * uploaded to S3 by uploadFile, which calls sendMessage with the resulting URL. If the network is
 * missing or the send or upload fails, removeUnsent takes the message back out. Messages from the
 * other side arrive through onNewMsg once onResume has registered the activity with the
 * application.
 */
package com.dradefen.mature.cougar.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.data.AppConfig;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.DbController;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.dialog.voice.AudioRecordButton;
import com.dradefen.mature.cougar.dialog.voice.MediaManager;
import com.dradefen.mature.cougar.google.UploadFileS3;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ada.SendMessageAda;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.ChatMessageInfo;
import com.dradefen.mature.cougar.ui.ent.CreateChatEnt;
import com.dradefen.mature.cougar.ui.ent.SendMsgEnt;
import com.dradefen.mature.cougar.ui.ent.SendMsgInfo;
import com.dradefen.mature.cougar.ui.pictureselection.PictureSelectorConfig;
import com.dradefen.mature.cougar.utils.AppUtils;
import com.dradefen.mature.cougar.utils.CustomToast;
import com.dradefen.mature.cougar.utils.FileUtil;
import com.dradefen.mature.cougar.utils.PermissionPageUtils;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observer;

/**
 * Chat screen built from the intent extras (nickname, to_user_id, to_cloud_id, cupid, head,
 * head_status, is_vip). It acts both as the application's new-message listener and as the click
 * listener for the message list's items.
 */
public class SendMessageAct extends BaseActivity implements BaseApplication.OnNewMsgListener, SendMessageAda.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Intent extras, set in initTitle. initViews, createChat, isSendMsg and every request read
     * from it, so it must be set before any of them runs.
     */
    Bundle bundle;
    @BindView(R.id.iv_textView)
    EditText iv_textView;
    @BindView(R.id.iv_imgBtn)
    ImageView iv_imgBtn;
    @BindView(R.id.iv_voiceBtn)
    CheckBox iv_voiceBtn;
    @BindView(R.id.recordButton)
    AudioRecordButton recordButton;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.v_viewBG)
    View v_viewBG;

    /**
     * Conversation id returned by createChat. While it is null, isSendMsg refuses to send, so no
     * message goes out until createChat has succeeded.
     */
    private String conversation_id;
    /**
     * Server-side id of the conversation from createChat, sent by read() to mark the conversation
     * as read.
     */
    private int list_id;
    /**
     * Reused single-entry list handed to the image viewer when a picture bubble is tapped.
     */
    private ArrayList<String> imageList = new ArrayList<String>();
    /**
     * Messages shown on screen, oldest first. addChatMessageInfo and onNewMsg append to it,
     * removeUnsent removes from it, and the voice bubbles' play flags live on its entries.
     */
    private List<ChatMessageInfo> mList = new ArrayList<>();

    private SendMessageAda mAdapter;
    /**
     * Counts incoming messages in a cupid chat, so that onNewMsg can record the partner once more
     * than three have arrived.
     */
    private int cupidNum = 0;
    private List<SendMsgInfo> mSendMsgInfo = new ArrayList<SendMsgInfo>();


    /**
     * Handles the picture selector's result. For each picked item that has a compressed copy, the
     * compressed file is shown at once as an image message (type 4) and then uploaded; items
     * without a compressed copy are skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector request code
                case PictureConfig.CHOOSE_REQUEST:
                    // hide the soft keyboard
                    InputMethodManager inputMethodManager = (InputMethodManager) iv_voiceBtn.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(iv_voiceBtn.getWindowToken(), 0);
                    }
                    // The VIP and conversation checks run once for the whole selection, not once
                    // per picture.
                    if (this.isSendMsg()) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            if (media.isCompressed()) {
                                addChatMessageInfo(4, "", 0, media.getCompressPath());
                                // The S3 key starts with a millisecond timestamp, so several
                                // pictures picked together can get the same prefix; uploadFile
                                // adds the file's own ending to it.
                                uploadFile(4, "chat_img/" + new Date().getTime(), 0, media.getCompressPath());
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(SendMessageAct.this, 0);
        return R.layout.activity_send_message;
    }

    @Override

    protected void initTitle() {
        // Must run before initViews and initData, which read bundle without setting it.
        bundle = getIntent().getExtras();
        tv_title.setText(bundle.getString("nickname"));
    }

    @Override
    protected void initViews() {
        // A to_user_id of 1 hides the voice button, so voice messages cannot be started in that
        // chat. isSendMsg also exempts that user from the VIP requirement.
        if (bundle.getInt("to_user_id") == 1) {
            iv_voiceBtn.setVisibility(View.INVISIBLE);
        }
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        // The listener fires on every layout pass of the window and keeps the content's bottom
        // padding equal to the keyboard height, so the input bar stays above the soft keyboard.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
        try {
            // Shows the v_viewBG background view only for two device brands at or above a given
            // system version. If the version is not a plain integer, parseInt throws and the
            // exception is swallowed, leaving the view as it is.
            if (SystemUtil.getDeviceBrand().equals("samsung") && Integer.parseInt(SystemUtil.getSystemVersion()) >= 11) {
                v_viewBG.setVisibility(View.VISIBLE);
            } else if (SystemUtil.getDeviceBrand().equals("Xiaomi") && Integer.parseInt(SystemUtil.getSystemVersion()) >= 10) {
                v_viewBG.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void initData() {
        createChat();

    }

    /**
     * Works out how much of the screen is hidden below the visible window frame and pads
     * contentView by that amount. When nothing is hidden, the padding is reset to zero. The
     * padding is set only when the value differs, which avoids setting it again on every layout
     * pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int keyboardHeight = 0;
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // height hidden below the visible frame, i.e. the soft keyboard
                int displayHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels - rect.bottom;
                // For example, a screen 2340 pixels high with a visible frame ending at 1500 gives
                // 840, and contentView gets 840 pixels of bottom padding. A fully visible frame
                // gives 0 and the padding is cleared.
                if (displayHeight != 0) {
                    keyboardHeight = displayHeight;
                    // push the content up above the keyboard
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        contentView.setPadding(0, 0, 0, keyboardHeight);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }

            }
        };
    }

    /**
     * Opens or fetches the conversation with the other user. Without a network connection it
     * returns at once, so conversation_id stays null and sending is blocked until the screen is
     * opened again.
     */
    public void createChat() {
        if (!SystemUtil.isNetworkConnect(SendMessageAct.this)) {
            return;
        }
        Map<String, RequestBody> parameters = new HashMap<>();
        parameters.put("app_name", RequestBody.create(null, "Cougar+"));
        parameters.put("to_cloud_id", RequestBody.create(null, String.valueOf(bundle.getString("to_cloud_id"))));
        parameters.put("to_user_id", RequestBody.create(null, String.valueOf(bundle.getInt("to_user_id"))));
        parameters.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        parameters.put("user_cloud_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getCloudID())));
        parameters.put("cupid", RequestBody.create(null, String.valueOf(bundle.getInt("cupid"))));
        UserApiService apiService = RetrofitManager.createPushService(UserApiService.class);
        // Every request here goes through the same chain: errors are mapped by HttpResultFunc, the
        // call runs on the default schedulers, it is cancelled with the activity's lifecycle, and
        // a ProgressSubscriber delivers the result.
        apiService.createChat(PreferencesUtils.getToken(), parameters)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CreateChatEnt>() {
                    @Override
                    public void onNext(CreateChatEnt data) {
                        // interfaceState decides from the response code and message whether the
                        // call succeeded. Only then are the ids stored and the history loaded.
                        if (BaseApplication.getInstance().interfaceState(SendMessageAct.this, data.getCode(), data.getMsg())) {
                            conversation_id = data.getData().getConversation().getConversation_id();
                            list_id = data.getData().getConversation().getId();
                            // The list is cleared before the stored messages for this conversation
                            // are added, so calling createChat again does not duplicate them.
                            mList.clear();
                            mList.addAll(DbController.getInstance(SendMessageAct.this).searchAll(conversation_id));
                            setAdapter();
                            Log.e("TAG", "ChatMessageInfo--mList==\uff1a" + (new Gson()).toJson(mList));
                            // Marking the conversation read needs list_id, so this call has to
                            // come after list_id is assigned above.
                            read();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // conversation_id stays null, so isSendMsg lets nothing be sent in this chat
                    }
                }, this, "", true));
    }

    /**
     * Tells the push service that conversation list_id has been read. It is called after the
     * history loads and again for each new incoming message, and it returns quietly when offline.
     * Its result is ignored.
     */
    public void read() {
        if (!SystemUtil.isNetworkConnect(SendMessageAct.this)) {
            return;
        }
        Map<String, RequestBody> parameters = new HashMap<>();
        parameters.put("list_id", RequestBody.create(null, String.valueOf(list_id)));
        UserApiService apiService = RetrofitManager.createPushService(UserApiService.class);
        apiService.push_read(PreferencesUtils.getToken(), parameters)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt data) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, this, "", false));
    }


    /**
     * Creates the adapter the first time mList holds at least one message, and only refreshes it
     * after that. In both cases it scrolls to the newest message. With an empty list it does
     * nothing, so mAdapter can still be null. Any exception here is swallowed.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                if (mAdapter == null) {
                    LinearLayoutManager layoutManager =
                            new LinearLayoutManager(SendMessageAct.this);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    // The adapter gets the partner's avatar, avatar status and VIP flag from the
                    // extras, along with mList itself, so later changes to mList are shown through
                    // notifyDataSetChanged.
                    mAdapter = new SendMessageAda(SendMessageAct.this, mList, bundle.getString("head"), bundle.getInt("head_status"), bundle.getInt("is_vip"));
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.scrollToPosition(mList.size() - 1);
                } else {
                    mAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(mList.size() - 1);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Plays the audio at path and pauses the player when it finishes. Unlike onItemClick, it does
     * not change any message's play flag.
     */
    public void playSound(final View view, final int position, String path) {
        MediaManager.playSound(path,
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.e("TAG", "onCompletion-onCompletion");
                        MediaManager.pause();
                    }
                });
    }

    @Override
    protected void initListener() {
        // Sending works from the keyboard's send action. An empty or blank input shows a prompt
        // instead, and returning false leaves the keyboard's default handling in place.
        iv_textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!StringUtils.isNull(iv_textView.getText().toString())) {
                        try {
                            if (isSendMsg()) {
                                // The message is shown and stored locally before the request is
                                // made. The plain text is also passed as filePath, so that
                                // removeUnsent can find this bubble by its text if sending fails.
                                addChatMessageInfo(3, iv_textView.getText().toString(), 0, "");
                                // The server receives the text after Hmac.enAndDeCode with (true,
                                // false), while the local copy keeps the plain text.
                                sendMessage(3, Hmac.enAndDeCode(iv_textView.getText().toString(), true, false), 0, iv_textView.getText().toString());
                                // The input is cleared only when isSendMsg allowed the send, so
                                // blocked text stays in the field.
                                iv_textView.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CustomToast.INSTANCE.showToast(SendMessageAct.this, "Please enter the content");
                    }
                }
                return false;
            }
        });
        // When a recording ends, the clip is shown at once as a voice message (type 5) with its
        // length cut down to whole seconds, then uploaded. Recordings are dropped if isSendMsg
        // refuses.
        recordButton.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                if (isSendMsg()) {
                    addChatMessageInfo(5, "", (int) seconds, filePath);
                    uploadFile(5, "chat_voice/" + new Date().getTime(), (int) seconds, filePath);
                    Log.e("TAG", "onFinished==:" + filePath);
                    Log.e("TAG", "seconds==:" + seconds);
                }

            }
        });

    }

    /**
     * filePath is what the message's bubble shows (the text of a text message, the file of an image
     * or voice), so a message that could not be sent is taken back out by it.
     */
    public void sendMessage(int chat_type, String msg, int duration, String filePath) {
        // Text messages come here from the send action. Picture and voice messages come only from
        // uploadFile once the upload has finished, with msg holding the uploaded file's URL.
        try {
            if (!SystemUtil.isNetworkConnect(SendMessageAct.this)) {
                // Offline means nothing is sent, so the optimistic bubble added by
                // addChatMessageInfo is taken back out.
                removeUnsent(filePath);
                return;
            }
            Map<String, RequestBody> parameters = new HashMap<>();
            parameters.put("duration", RequestBody.create(null, String.valueOf(duration)));
            parameters.put("chat_type", RequestBody.create(null, String.valueOf(chat_type)));
            parameters.put("cupid", RequestBody.create(null, String.valueOf(bundle.getInt("cupid"))));
            parameters.put("msg", RequestBody.create(null, String.valueOf(msg)));
            parameters.put("conversation_id", RequestBody.create(null, String.valueOf(conversation_id)));
            parameters.put("to_cloud_id", RequestBody.create(null, String.valueOf(bundle.getString("to_cloud_id"))));
            parameters.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            parameters.put("user_cloud_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getCloudID())));
            // cloud_token is always sent empty and device always as the literal text "device".
            // conversation_id is turned into text with String.valueOf, but isSendMsg has already
            // made sure it is set.
            parameters.put("cloud_token", RequestBody.create(null, ""));
            parameters.put("to_user_id", RequestBody.create(null, String.valueOf(bundle.getInt("to_user_id"))));
            parameters.put("app_name", RequestBody.create(null, "Cougar+"));
            parameters.put("is_vip", RequestBody.create(null, String.valueOf(PreferencesUtils.getIsVip() ? 1 : 0)));
            parameters.put("device", RequestBody.create(null, "device"));
            UserApiService apiService = RetrofitManager.createPushService(UserApiService.class);
            apiService.sendMsg(PreferencesUtils.getToken(), parameters)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<SendMsgEnt>() {
                        @Override
                        public void onNext(SendMsgEnt data) {
                            // A reply that arrives but carries an error code is only reported
                            // through interfaceState. The bubble stays on screen and only onError
                            // removes it.
                            BaseApplication.getInstance().interfaceState(SendMessageAct.this, data.getCode(), data.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            removeUnsent(filePath);
                        }
                    }, this, "", false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one outgoing message, stores it in the local database and appends it to the list.
     * Text messages (type 3) keep their text in msg, while image and voice messages keep the local
     * file path there, which the adapter plays or shows until the screen is reloaded.
     */
    public void addChatMessageInfo(int chat_type, String msg, int duration, String filePath) {
        ChatMessageInfo infoTo = new ChatMessageInfo();
        infoTo.setIsMe(1);
        // The id is the current time in milliseconds cast to int. removeUnsent later uses it to
        // delete this row from the database.
        infoTo.setId((int) (new Date().getTime()));
        infoTo.setAdd_time(new Date().getTime() / 1000);
        // add_time is in seconds, while the id above comes from milliseconds.
        infoTo.setChat_id(1);
        infoTo.setChat_type(chat_type);
        infoTo.setConversation_id(conversation_id);
        infoTo.setDuration(duration);
        if(chat_type==3){
            infoTo.setMsg(msg);
        } else {
            infoTo.setMsg(filePath);
        }
        infoTo.setTo_cloud_id(bundle.getString("to_cloud_id"));
        infoTo.setTo_user_id(bundle.getInt("to_user_id"));
        infoTo.setUser_id(PreferencesUtils.getUserId());
        DbController.getInstance(SendMessageAct.this).insert(infoTo);
        mList.add(infoTo);
        setAdapter();
    }

    /** Takes my latest message showing localMsg back out of the chat and the database, and says it was not sent. */
    public void removeUnsent(String localMsg) {
        // Scans from newest to oldest and stops at the first own message whose msg equals
        // localMsg. If the same text was sent twice, only the latest copy is removed.
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i).getIsMe() == 1 && localMsg.equals(mList.get(i).getMsg())) {
                DbController.getInstance(SendMessageAct.this).delete(mList.get(i).getId());
                mList.remove(i);
                break;
            }
        }
        // The failure toast is shown even when no matching message was found.
        mAdapter.notifyDataSetChanged();
        CustomToast.INSTANCE.showToast(SendMessageAct.this, "Failed to send");
    }

    /**
     * Called by the application for each message received while this activity is the registered
     * listener. The message is appended and shown, and the conversation is marked read again.
     */
    @Override
    public void onNewMsg(ChatMessageInfo data) {
        mList.add(data);
        setAdapter();
        read();
        // Only cupid chats are counted. After three incoming messages (cupidNum 0, 1 and 2 each go
        // up by one to reach 3), the fourth one stores to_user_id in preferences. Later messages
        // skip storing because that id is already saved, and keep adding to the count.
        if (bundle.getInt("cupid") == 1) {
            if (cupidNum >= 3 && !PreferencesUtils.getCupid_user_id(bundle.getInt("to_user_id"))) {
                PreferencesUtils.putCupid_user_id(bundle.getInt("to_user_id"));
            } else {
                cupidNum++;
            }
        }
    }

    /**
     * Gate checked before any message is shown or sent. Chats that are not cupid chats and not
     * with user 1 need VIP, otherwise the VIP dialog opens. Every chat also needs the
     * conversation_id that createChat sets. Failing either check returns false and nothing is
     * added.
     */
    public boolean isSendMsg() {
        if (bundle.getInt("cupid") != 1 && bundle.getInt("to_user_id") != 1 && !PreferencesUtils.getIsVip()) {
            BaseApplication.getInstance().openVIPDialog(this,1,1);
            return false;
        } else if (conversation_id == null) {
            CustomToast.INSTANCE.showToast(this, "Failed to send");
            return false;
        } else {
            return true;
        }
    }


    /**
     * Registering here lets the application deliver incoming messages to this screen each time it
     * comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication.getInstance().setOnNewMsgListener(this);
    }

    /**
     * Tapping a picture opens it full screen. Tapping a voice bubble clears the play flag on every
     * other message, then either stops the tapped clip if it was playing or starts it. The
     * completion callback clears the flag again and redraws only that row.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.riv_leftImg:
            case R.id.riv_rightImg:
                imageList.clear();
                // For pictures, msg holds either the local file path or the uploaded URL, and that
                // is what the viewer opens.
                imageList.add(mList.get(position).getMsg());
                lookPullImg(view, imageList, 0);
                break;
            case R.id.ll_leftVioce:
            case R.id.ll_rightVioce:
                for (int i = 0; i < mList.size(); i++) {
                    if (i != (position)) {
                        mList.get(i).setPlay(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The tapped entry's own flag is left alone by the loop above, so it still tells
                // whether that clip was playing before this tap.
                if (mList.get(position).isPlay()) {
                    mList.get(position).setPlay(false);
                    MediaManager.pause();
                } else {
                    mList.get(position).setPlay(true);
                    MediaManager.playSound(mList.get(position).getMsg(),
                            new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    Log.e("TAG", "onCompletion-onCompletion");
                                    mList.get(position).setPlay(false);
                                    mAdapter.notifyItemChanged((position));
                                    MediaManager.pause();
                                }
                            });
                }
                mAdapter.notifyItemChanged((position));
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Before handling any of the three buttons, any voice playback is stopped and released and all
     * play flags are cleared. This only happens once the adapter exists.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.iv_imgBtn, R.id.iv_voiceBtn})
    public void onClick(View view) {
        if (mAdapter != null) {
            MediaManager.pause();
            MediaManager.release();
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setPlay(false);
            }
            mAdapter.notifyDataSetChanged();
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedAct(SendMessageAct.this);
                break;
            case R.id.iv_imgBtn:
                // Opens the picture selector for a single picture. The result arrives in
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelectorConfig.initMultiConfig(SendMessageAct.this,1,PictureConfig.CHOOSE_REQUEST);
                iv_textView.setText("");
                break;
            case R.id.iv_voiceBtn:
                // From API 33 (TIRAMISU) on, a different permission set is requested for audio.
                String[] perms = AppConfig.AudioPermissions;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    perms = AppConfig.AudioPermissions33;
                }
                // The checkbox's checked state chooses the mode. Checked shows the record button
                // and hides the text field and keyboard. Unchecked brings back the text field,
                // focuses it and opens the keyboard.
                new RxPermissions(SendMessageAct.this).request(perms)
                        .subscribe(granted -> {
                            if (granted) {
                                if (iv_voiceBtn.isChecked()) {
                                    recordButton.setVisibility(View.VISIBLE);
                                    iv_textView.setVisibility(View.GONE);
                                    // hide the soft keyboard
                                    InputMethodManager inputMethodManager = (InputMethodManager) iv_voiceBtn.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputMethodManager != null) {
                                        inputMethodManager.hideSoftInputFromWindow(iv_voiceBtn.getWindowToken(), 0);
                                    }
                                } else {
                                    recordButton.setVisibility(View.GONE);
                                    iv_textView.setVisibility(View.VISIBLE);
                                    // show the soft keyboard
                                    InputMethodManager imm = (InputMethodManager) iv_textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        iv_textView.requestFocus();
                                        imm.showSoftInput(iv_textView, 0);
                                    }
                                }
                            } else {
                                // On refusal, the checkbox is turned back off so the screen stays
                                // in text mode, and a dialog offers to ask again.
                                iv_voiceBtn.setChecked(false);
                                DialogUtils.getInstance().showToastDialog(SendMessageAct.this, "Allow Microphone Access", "Have a good service for voice chat, please allow the use of your microphone in Settings.",
                                        "No", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> datas) {
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> datas) {
                                        String[] perms = AppConfig.AudioPermissions;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            perms = AppConfig.AudioPermissions33;
                                        }
                                        // A second request made from the dialog. If it is refused
                                        // again, the next dialog sends the user to the app's
                                        // system permission page instead of asking once more.
                                        new RxPermissions(SendMessageAct.this).request(perms)
                                                .subscribe(new Observer<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean granted) {
                                                        if (granted) {
                                                            if (iv_voiceBtn.isChecked()) {
                                                                recordButton.setVisibility(View.VISIBLE);
                                                                iv_textView.setVisibility(View.GONE);
                                                                // hide the soft keyboard
                                                                InputMethodManager inputMethodManager = (InputMethodManager) iv_voiceBtn.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                if (inputMethodManager != null) {
                                                                    inputMethodManager.hideSoftInputFromWindow(iv_voiceBtn.getWindowToken(), 0);
                                                                }
                                                            } else {
                                                                recordButton.setVisibility(View.GONE);
                                                                iv_textView.setVisibility(View.VISIBLE);
                                                                // show the soft keyboard
                                                                InputMethodManager imm = (InputMethodManager) iv_textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                if (imm != null) {
                                                                    iv_textView.requestFocus();
                                                                    imm.showSoftInput(iv_textView, 0);
                                                                }
                                                            }
                                                        } else {
                                                            iv_voiceBtn.setChecked(false);
                                                            DialogUtils.getInstance().showToastDialog(SendMessageAct.this, "Allow Microphone Access", getString(R.string.permissins_txt_txt),
                                                                    "Cancel", "Go to Settings", true, new DialogUtils.DialogTwoBtnClickListener() {
                                                                        @Override
                                                                        public void OnLeftBtnClick(List<String> datas) {
                                                                        }

                                                                        @Override
                                                                        public void OnRightBtnClick(List<String> datas) {
                                                                            // Creating PermissionPageUtils with the package name
                                                                            // is all that happens here. Its constructor is what
                                                                            // goes on to the settings page.
                                                                            new PermissionPageUtils(SendMessageAct.this, AppUtils.getPackageName(SendMessageAct.this));
                                                                        }
                                                                    });
                                                        }

                                                    }

                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // An error during the permission request also resets
                                                        // the checkbox, so voice mode never stays checked
                                                        // without permission.
                                                        iv_voiceBtn.setChecked(false);
                                                    }
                                                });
                                    }
                                });
                            }
                        });
                break;
        }
    }

    /**
     * Uploads the local file at urlPath to S3 as publicly readable. Once the upload completes, it
     * sends the resulting URL through sendMessage with urlPath as the local key for removeUnsent.
     * A failed upload takes the message back out.
     */
    public void uploadFile(int chat_type, String path, int duration, String urlPath) {
        // skip files that no longer exist
        if (!FileUtil.fileExistence(urlPath)) {
            // A missing file returns without a failure toast and without removing the bubble
            // already added for it.
            Log.e("TAG", "The file is corrupt!");
            return;
        }
        // Sets up the SDK's handler for network loss before TransferUtility is built. A new S3
        // client and TransferUtility are created for every upload.
        TransferNetworkLossHandler.getInstance(SendMessageAct.this);
        AmazonS3Client s3 = new AmazonS3Client(UploadFileS3.awsCreds, Region.getRegion(UploadFileS3.REGION));
        TransferUtility transferUtility = TransferUtility.builder().context(SendMessageAct.this).s3Client(s3).defaultBucket("cougar-rs.rs").build();
        // The key is path plus urlPath from one character before its last dot. For example,
        // "/x/rec123.amr" adds "3.amr" to the timestamp prefix. The same expression rebuilds the
        // key for the URL below.
        TransferObserver uploadObserver =
                transferUtility.upload(path + urlPath.substring(urlPath.lastIndexOf(".") - 1), new File(urlPath), CannedAccessControlList.PublicRead);
        // Attach a listener to the observer
        uploadObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED leads to a send. Other states, such as paused or cancelled,
                // neither send nor remove the bubble.
                if (state == TransferState.COMPLETED) {
                    Log.e("TAG", "--onStateChanged--" + "https://s3-us-west-2.amazonaws.com/cougar-rs.rs/" + path + urlPath.substring(urlPath.lastIndexOf(".") - 1));
                    if (chat_type == 4) {
                        // Pictures are sent with duration 0, while voice clips keep the recorded
                        // whole seconds.
                        sendMessage(4, "https://s3-us-west-2.amazonaws.com/cougar-rs.rs/" + path + urlPath.substring(urlPath.lastIndexOf(".") - 1), 0, urlPath);
                    } else if (chat_type == 5) {
                        sendMessage(5, "https://s3-us-west-2.amazonaws.com/cougar-rs.rs/" + path + urlPath.substring(urlPath.lastIndexOf(".") - 1), duration, urlPath);
                    }
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                Log.e("TAG", "--onProgressChanged--" + bytesCurrent);
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e("TAG", "--onError--" + ex.toString());
                // urlPath is the same value addChatMessageInfo stored as msg for picture and voice
                // messages, so removeUnsent can match the bubble by it.
                removeUnsent(urlPath);
            }

        });
    }
}
