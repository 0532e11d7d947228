/*
 * Dagger passes the Retrofit from provideRetrofit into providesApiService, so ApiService calls go
 * through an OkHttp client that logs them, with Gson for bodies and RxJava for call results. Each
 * call of provideRetrofit builds a new client, since neither method is scoped.
 */
package com.ixnelin.timesheetassarent.network;

import com.ixnelin.timesheetassarent.util.Constants;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the Retrofit client for Constants.BASE_URL and the ApiService built on it.
 */
@Module
public class NetworkModule {

    @Provides
    Retrofit provideRetrofit() {
        // BASIC logs only the request and response lines, not headers or bodies.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();

        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    ApiService providesApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
