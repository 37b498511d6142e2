package com.dradefen.mature.cougar.http;

import com.dradefen.mature.cougar.data.AppConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The hosts can be changed with the system properties
 * "cougar.api.host" and "cougar.push.host" (read on every call); both must end with "/".
 */
public class RetrofitManager {
    private static final OkHttpClient client = new OkHttpClient();

    public static <T> T createService(Class<T> service) {
        return create(System.getProperty("cougar.api.host", AppConfig.BASE_HOST), service);
    }

    public static <T> T createPushService(Class<T> service) {
        return create(System.getProperty("cougar.push.host", AppConfig.PUSH_BASE_HOST), service);
    }

    private static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
