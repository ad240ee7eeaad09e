package com.app.saferidedriver.Network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the SafeRide server.
 */
public class ApiClient {

    /**
     * The server's address, from the system property "saferide.base_url"; read each time a service
     * is built.
     */
    public static String getBaseUrl() {
        return System.getProperty("saferide.base_url", "http://203.0.113.10/");
    }

    public static ApiService getService() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
