/*
 * Handles a refreshed Firebase registration token for this device. When no session token is
 * stored, the device token is only saved in SPAuthToken. When a session exists, the device
 * subscribes to the "news" topic plus a role topic, then posts the token to the server with the
 * session token as a bearer credential. If the server refuses the post or the call fails, the
 * token is saved in SPAuthToken as well.
 */
package com.ixnelin.timesheetassarent.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixnelin.timesheetassarent.config.SPAuthToken;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.Token;
import com.ixnelin.timesheetassarent.model.TokenBody;
import com.ixnelin.timesheetassarent.network.RegisterTokenService;
import com.ixnelin.timesheetassarent.util.Constants;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFirebaseIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIDService";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Logs only that a token arrived, not its value.
        Log.e(TAG, "Refreshed token received");

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(final String token) {
        SPUser spUser = new SPUser(this);
        String userToken = spUser.getKeyUserToken();
        // A null session token means SPUser holds no login, so there is no credential to authorise
        // the server call and the token is only stored.
        if(userToken == null){
            SPAuthToken spAuthToken = new SPAuthToken(this);
            spAuthToken.setKeyToken(token);
        }else {
            registeringDeviceToken(token);
        }
    }

    private void registeringDeviceToken(final String token){
        // Register Token to server endpoint
        SPUser spUser = new SPUser(this);
        // Drivers get the "news" and "driver" topics; every other role gets "news" and "customer".
        if(spUser.getKeyUserRole().equals(Constants.ROLE_DRIVER)){
            FirebaseMessaging.getInstance().subscribeToTopic("news");
            FirebaseMessaging.getInstance().subscribeToTopic("driver");
        }else {
            FirebaseMessaging.getInstance().subscribeToTopic("news");
            FirebaseMessaging.getInstance().subscribeToTopic("customer");
        }

        // A new OkHttp client and Retrofit instance are built on every refresh; BASIC logging
        // prints the request and response lines without headers or bodies.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BASIC);

        httpClient.addInterceptor(logging);

        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RegisterTokenService registerTokenService = retrofit.create(RegisterTokenService.class);

        // The Authorization value is the BEARER constant followed by the stored session token; the
        // body wraps the new device token.
        Call<Token> tokenCall = registerTokenService.registerToken(Constants.BEARER +spUser.getKeyUserToken(), new TokenBody(token));
        // enqueue runs the request asynchronously, and the callbacks arrive on the main thread on
        // Android.
        tokenCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                // isSuccessful covers any 2xx status.
                if (response.isSuccessful()) {
                    Log.e(TAG,"Success registering new token onTokenRefresh()");
                } else {
                    // Refused: kept for the next login, which registers the stored token.
                    new SPAuthToken(MyFirebaseIDService.this).setKeyToken(token);
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                // Kept for the next login, which registers the stored token.
                Log.e(TAG,"Error registering new token onTokenRefresh(), kept for the next login.");
                new SPAuthToken(MyFirebaseIDService.this).setKeyToken(token);
            }
        });
    }


}
