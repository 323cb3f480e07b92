/*
 * Lazy singleton holding the single ApiService built by Retrofit. It uses the Gson converter to
 * parse JSON into beans and the RxJava2 adapter so that methods can return Observables.
 */
package com.android.common.net;

import com.android.common.constant.NetConstant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static RetrofitHelper instance;

    private final ApiService apiService;

    /**
     * Private, so the service is only built through getInstance.
     */
    private RetrofitHelper() {
        apiService = new Retrofit.Builder()
                .baseUrl(NetConstant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized, so two threads calling first at the same time still get one instance.
     */
    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
