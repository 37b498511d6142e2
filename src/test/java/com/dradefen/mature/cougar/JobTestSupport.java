package com.dradefen.mature.cougar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.ui.act.LoginRegsingnActivity;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.RequestBody;
import replacement.ReplacementServer;

/** What the job tests share: the replacement server, users made through the app's own endpoints, waiting. */
public final class JobTestSupport {

    private static final AtomicInteger SEQ = new AtomicInteger();

    private JobTestSupport() {
    }

    public static ReplacementServer server() {
        return ReplacementServer.shared();
    }

    /** A name no other test uses in this JVM (the server lives as long as the JVM). */
    public static String uniqueName(String prefix) {
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /** Registers a user the way SignUp4 does: getKey for the first three characters, then register with the HMAC. */
    public static SignInSignUpEnt register(String nickname, String password, int sex) {
        UserApiService api = api();
        Map<String, RequestBody> keyParams = new HashMap<>();
        keyParams.put("nickname", part(password.substring(0, 3)));
        BaseEnt key = api.getkeys(keyParams).toBlocking().first();
        Map<String, RequestBody> map = new HashMap<>();
        map.put("email", part(nickname + "@mail.example"));
        map.put("password", part(Hmac.getHmacMd5Str(password, key.getData().getKey())));
        map.put("nickname", part(nickname));
        map.put("sex", part(String.valueOf(sex)));
        map.put("age", part("40"));
        map.put("height", part("170"));
        map.put("weight", part("60"));
        map.put("emotion", part("1"));
        map.put("religion", part("1"));
        map.put("city", part("Los Angeles"));
        map.put("state", part("California"));
        map.put("country", part("United States"));
        map.put("lookingfor", part("1,2"));
        map.put("age_small", part("18"));
        map.put("age_max", part("99"));
        map.put("intentions", part("1"));
        map.put("img", part("https://s3-us-west-2.amazonaws.com/cougar-rs.rs/userIcon/1a.jpg"));
        map.put("is_vpn", part("0"));
        map.put("device", part("android"));
        map.put("mark", part(""));
        map.put("device_info", part("test"));
        SignInSignUpEnt ent = api.reg(map).toBlocking().first();
        assertTrue("register " + nickname + ": " + ent.getMsg(), ent.getCode() == 200);
        return ent;
    }

    /** Registers a user and stores the account the way SignUp4 does after register, so the app is signed in. */
    public static SignInSignUpEnt signIn(String nickname, String password, int sex) {
        SignInSignUpEnt ent = register(nickname, password, sex);
        Activity activity = Robolectric.buildActivity(LoginRegsingnActivity.class).get();
        PreferencesUtils.put(activity, "token", ent.getData().getToken());
        PreferencesUtils.put(activity, "user_id", ent.getData().getUser().getId());
        PreferencesUtils.put(activity, "cloud_id", ent.getData().getUser().getCloud_id());
        PreferencesUtils.put(activity, "login_name", nickname);
        PreferencesUtils.put(activity, "login_password", "");
        PreferencesUtils.put(activity, "password", Hmac.str2MD5(password));
        PreferencesUtils.savaInfo(activity, ent);
        return ent;
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds (network replies come
     * back on it), at most ten seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** An intent with the extras that screens opened from a list read; empty values where the job sets none. */
    public static Intent openingIntent(Context context, String className) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Title");
        return new Intent().setClassName(context, className).putExtras(bundle);
    }

    /** Requests then fail with a network error, until server() points the app back at the server. */
    public static void unreachable() {
        System.setProperty("cougar.api.host", "http://127.0.0.1:1/");
        System.setProperty("cougar.push.host", "http://127.0.0.1:1/");
    }

    public static UserApiService api() {
        return RetrofitManager.createService(UserApiService.class);
    }

    public static int id(SignInSignUpEnt user) {
        return user.getData().getUser().getId();
    }

    public static String nick(SignInSignUpEnt user) {
        return user.getData().getUser().getNickname();
    }

    public static RequestBody part(String value) {
        return RequestBody.create(null, value);
    }

    /** Request parts from key/value pairs, the values as text. */
    public static Map<String, RequestBody> parts(Object... kv) {
        Map<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], part(String.valueOf(kv[i + 1])));
        }
        return map;
    }

    /** That user likes the target user through api/event/like (type 1), as a card or a profile does. */
    public static void like(SignInSignUpEnt who, int target) {
        assertEquals(200, api().like(who.getData().getToken(), parts("user_id", id(who), "like_id", target, "type", 1))
                .toBlocking().first().getCode());
    }
}
