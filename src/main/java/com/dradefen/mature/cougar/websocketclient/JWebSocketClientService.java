package com.dradefen.mature.cougar.websocketclient;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dradefen.mature.cougar.data.AppConfig;

import java.net.URI;

/**
 * Keeps the push WebSocket open and broadcasts every text frame inside the app as
 * "com.app.servicecallback.content.msg" with the frame in the extra "message".
 * The URL comes from the system property cougar.socket.url, else AppConfig.SOKET_IP.
 */
public class JWebSocketClientService extends Service {

    private static final long HEART_BEAT_RATE = 10 * 1000;

    public JWebSocketClient client;
    private JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSocketClient();
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A later start comes from a new login: reconnecting makes the server send a new
        // client_id frame, which BaseApplication binds to the signed-in user.
        if (startId > 1) {
            reconnect();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private void initSocketClient() {
        URI uri = URI.create(System.getProperty("cougar.socket.url", AppConfig.SOKET_IP));
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Intent intent = new Intent("com.app.servicecallback.content.msg");
                intent.setPackage(getPackageName());
                intent.putExtra("message", message);
                sendBroadcast(intent);
            }
        };
        client.connect();
    }

    /**
     * Reconnects on a worker thread: reconnect() waits for the old connection to close and must
     * not run on the socket's own threads.
     */
    private void reconnect() {
        final JWebSocketClient current = client;
        if (current == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    current.reconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (client == null) {
                initSocketClient();
            } else if (client.isClosed()) {
                reconnect();
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(heartBeatRunnable);
        if (client != null) {
            client.close();
            client = null;
        }
        super.onDestroy();
    }
}
