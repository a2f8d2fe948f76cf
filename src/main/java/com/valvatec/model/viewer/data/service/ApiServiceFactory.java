/*
 * Lazily builds one shared ApiService on the server base URL, with Gson decoding the JSON replies.
 */
package com.valvatec.model.viewer.data.service;

import com.valvatec.model.viewer.constant.SystemConstant;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {

    private static volatile ApiService defaultService;

    public static ApiService getDefaultService() {
        // Double-checked locking. The volatile field makes a fully built service visible across
        // threads, and the inner check stops two racing threads from both building one.
        if (defaultService == null) {
            synchronized(ApiServiceFactory.class) {
                if (defaultService == null) {
                    Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(SystemConstant.SERVER_API_URI)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                    defaultService = retrofit.create(ApiService.class);
                }
            }
        }
        return defaultService;
    }

}
