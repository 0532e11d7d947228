/*
 * Retrofit interface with a single endpoint that posts a device token. It repeats the path, header
 * and body of ApiService.registerToken, so a change to one must be mirrored in the other.
 */
package com.ixnelin.timesheetassarent.network;

import com.ixnelin.timesheetassarent.model.Token;
import com.ixnelin.timesheetassarent.model.TokenBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RegisterTokenService {

    @POST("api/user/register/device")
    Call<Token> registerToken(@Header("Authorization") String header, @Body TokenBody tokenBody);

}
