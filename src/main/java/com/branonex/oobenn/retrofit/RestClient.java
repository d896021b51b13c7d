package com.branonex.oobenn.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService once. The system property api.baseurl, when set, takes the place of
 * ApiService.BASEURL, so that a run can point the app at a server on this machine.
 */
public class RestClient {

    private static ApiService apiService;

    public static synchronized ApiService get() {
        // The base URL is read only here, so setting api.baseurl after the first get() changes
        // nothing.
        if (apiService == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            apiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.baseurl", ApiService.BASEURL))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main looper, as on a phone, since they touch views.
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
