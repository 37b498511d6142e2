/*
 * Replaces: the app's push WebSocket server (AppConfig.SOKET_IP, ws://...:8282). Each new connection gets an init
 * frame carrying its client_id; push/cougar/bind ties that id to a user; chat (chat_type 3/4/5) and notice
 * (chat_type 7) frames then go to every socket bound to the recipient. Incoming frames (heartbeats) are ignored.
 */
package replacement;

import com.google.gson.Gson;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class PushSocket extends WebSocketServer {
    private final Map<String, WebSocket> clients = new ConcurrentHashMap<>();
    private final Map<String, Integer> bound = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    PushSocket(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
        setConnectionLostTimeout(0);
    }

    void startAndWait() throws InterruptedException {
        Thread t = new Thread(this, "replacement-push");
        t.setDaemon(true);
        t.start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("push socket did not start");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        byte[] b = new byte[10];
        random.nextBytes(b);
        StringBuilder id = new StringBuilder();
        for (byte x : b) id.append(String.format("%02x", x));
        conn.setAttachment(id.toString());
        clients.put(id.toString(), conn);
        String inner = gson.toJson(Collections.singletonMap("client_id", id.toString()));
        conn.send(gson.toJson(Map.of("type", "init", "msg", inner)));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String id = conn.getAttachment();
        if (id != null) {
            clients.remove(id);
            bound.remove(id);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    /** Ties a connected client id to a user; false when no such connection is open. */
    boolean bind(String clientId, int userId) {
        if (clientId == null || !clients.containsKey(clientId)) return false;
        bound.put(clientId, userId);
        return true;
    }

    boolean isBound(int userId) {
        return bound.containsValue(userId);
    }

    void unbindUser(int userId) {
        bound.values().removeIf(v -> v == userId);
    }

    /** Sends the frame to every open socket bound to the user; returns how many got it. */
    int sendTo(int userId, String frame) {
        int n = 0;
        for (Map.Entry<String, Integer> e : bound.entrySet()) {
            WebSocket c = clients.get(e.getKey());
            if (e.getValue() == userId && c != null && c.isOpen()) {
                try {
                    c.send(frame);
                    n++;
                } catch (RuntimeException ignored) {
                    // closed between the check and the send
                }
            }
        }
        return n;
    }
}
