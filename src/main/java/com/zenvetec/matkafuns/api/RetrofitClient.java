/*
 * Builds one Retrofit on the first request, with Gson converting request and response bodies, and
 * returns that same instance to every later caller.
 */
package com.zenvetec.matkafuns.api;

import com.zenvetec.matkafuns.NativeHelper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one Retrofit instance, on the server the native library names. */
public class RetrofitClient {
    private static Retrofit retrofit;

    /**
     * Being synchronized stops two threads from both seeing null and building two instances. The
     * base URL is read only once, on that first call.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(new NativeHelper().getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
