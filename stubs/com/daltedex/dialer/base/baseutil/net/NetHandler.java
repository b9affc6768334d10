// Stand-in for the maker's unpublished base library (com.daltedex.dialer.base.baseutil.net): builds Retrofit
// services (Gson converter, RxJava 1 call adapter) on the server address set in the system property
// "supertalent.server".
package com.daltedex.dialer.base.baseutil.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetHandler {

    public static <T> T createService(Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("supertalent.server"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
