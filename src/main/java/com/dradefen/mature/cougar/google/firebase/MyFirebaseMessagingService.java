/*
 * Firebase Cloud Messaging service that logs each incoming message's sender and its data map
 * serialized with Gson. When the message also carries a notification part, it shows a local
 * notification through LinNotify whose tap opens MainActivity.
 */
package com.dradefen.mature.cougar.google.firebase;

import android.util.Log;

import com.dradefen.mature.cougar.MainActivity;
import com.dradefen.mature.cougar.data.AppConfig;
import com.dradefen.mature.cougar.utils.LinNotify;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG", "消息服务已启动");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("TAG", "===============通知来啦=================");
        Log.e("TAG", "onMessageReceived: "+remoteMessage.getFrom());
        Log.e("TAG", "onMessageReceived: "+new Gson().toJson(remoteMessage.getData()));
        if (remoteMessage.getData().size() > 0) {
            Log.e("TAG", "消息体==："+remoteMessage.getData());
        }
        // A data-only message has no notification part, so it is logged but nothing is shown to
        // the user.
        if (remoteMessage.getNotification() != null) {

            sendNotification(remoteMessage.getNotification().getBody(),new Gson().toJson(remoteMessage.getData()));
        }
    }
    /**
     * The title comes from AppConfig.APP_NAME and the text from the notification body.
     */
    private void sendNotification(String messageBody ,String data) {
        LinNotify.show(this, AppConfig.APP_NAME, messageBody, MainActivity.class);
    }
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }



}
