package com.fenlerix.huakede.api;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the Retrofit service of the app's server. The server's address is the system property
 * huakede.api.url, by default the server stub on this machine.
 */
public class Api {
    public static final String BASE_URL_PROPERTY = "huakede.api.url";
    private static final Map<String, ApiService> services = new HashMap<>();

    public static synchronized ApiService getDefault(int hostType) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8086/");
        ApiService service = services.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(baseUrl, service);
        }
        return service;
    }

    /**
     * Asks for a fresh answer rather than a cached one.
     */
    public static String getCacheControl() {
        return "no-cache";
    }
}
