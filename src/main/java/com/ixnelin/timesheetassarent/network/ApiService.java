/*
 * Declares the Retrofit endpoints for the backend. Each method maps to a path relative to the
 * Retrofit base URL. Models are sent via @Body through the configured converter, ids via @Path,
 * filters via @Query, and the credential via the Authorization header. Methods that return Call
 * are run by the caller with execute or enqueue. The Observable methods need an RxJava 1 call
 * adapter registered on the Retrofit builder, or Retrofit rejects them when the interface is used.
 */
package com.ixnelin.timesheetassarent.network;

import com.ixnelin.timesheetassarent.model.ResetPassword;
import com.ixnelin.timesheetassarent.model.ResetPasswordBody;
import com.ixnelin.timesheetassarent.model.Token;
import com.ixnelin.timesheetassarent.model.TokenBody;
import com.ixnelin.timesheetassarent.model.attendance.Attendance;
import com.ixnelin.timesheetassarent.model.attendance.CheckIn;
import com.ixnelin.timesheetassarent.model.attendance.CheckOut;
import com.ixnelin.timesheetassarent.model.attendance.CheckOutBody;
import com.ixnelin.timesheetassarent.model.journey.AttendanceApprove;
import com.ixnelin.timesheetassarent.model.journey.AttendanceApproveBody;
import com.ixnelin.timesheetassarent.model.journey.FinishJourney;
import com.ixnelin.timesheetassarent.model.journey.FinishJourneyBody;
import com.ixnelin.timesheetassarent.model.journey.Journey;
import com.ixnelin.timesheetassarent.model.journey.StartJourney;
import com.ixnelin.timesheetassarent.model.journey.StartJourneyBody;
import com.ixnelin.timesheetassarent.model.journey.TrackingJourney;
import com.ixnelin.timesheetassarent.model.journey.TrackingJourneyBody;
import com.ixnelin.timesheetassarent.model.login.User;
import com.ixnelin.timesheetassarent.model.login.UserLoginBody;
import com.ixnelin.timesheetassarent.model.message.Message;
import com.ixnelin.timesheetassarent.model.timesheet.Debitors;
import com.ixnelin.timesheetassarent.model.timesheet.Timesheet;
import com.ixnelin.timesheetassarent.model.timesheet.TimesheetBody;
import com.ixnelin.timesheetassarent.model.timesheet.TimesheetDelete;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Header values go out exactly as passed, so any scheme prefix must already be part of the string.
 * Retrofit leaves the header out when the value is null.
 */
public interface ApiService {

    /**
     * initLogin is the only endpoint here that takes no Authorization header.
     */
    @POST("api/login")
    Call<User> initLogin(@Body UserLoginBody userLoginBody);

    @GET("api/journey/{idJourney}")
    Call<Journey> getDetailJourney(@Path("idJourney") String idJourney, @Header("Authorization") String header);

    /**
     * Uses the same path, header and body as RegisterTokenService.registerToken, so a change to
     * one declaration leaves the other sending the old request.
     */
    @POST("api/user/register/device")
    Call<Token> registerToken(@Header("Authorization") String header, @Body TokenBody tokenBody);

    @POST("api/checkout")
    Call<CheckOut> attendanceCheckOut(@Body CheckOutBody checkOutBody, @Header("Authorization") String header);

    @Multipart
    @POST("api/checkin")
    Call<CheckIn> attendanceCheckIn(
            @Part MultipartBody.Part image,
            @Part("location_check_in") RequestBody locationCheckIn,
            @Part("address_check_in") RequestBody addressCheckIn,
            @Header("Authorization") String header
    );

    @POST("api/journey")
    Call<Timesheet> addNewJourney(@Header("Authorization") String header, @Body TimesheetBody timesheetBody);

    /**
     * Deletion is a GET, with the id carried in the path and no body.
     */
    @GET("api/journey/delete/{id}")
    Call<TimesheetDelete> deleteJourney(@Header("Authorization") String header, @Path("id") String id);

    /**
     * Query parameters are appended in declaration order. For example, approved=0 yields
     * api/attendance?approved=0&year=…&month=…. Retrofit skips a null year or month, while the int
     * approved is always sent.
     */
    @GET("api/attendance")
    Call<List<Attendance>> getListAttendance(@Query("approved") int approved, @Query("year") String year, @Query("month") String month, @Header("Authorization") String header);

    /**
     * The Java parameter is named attendace_id, but the query key actually sent is attendance_id.
     */
    @GET("api/journey")
    Call<List<Journey>> getListJourney(@Query("attendance_id") int attendace_id, @Query("type") int type, @Header("Authorization") String header);

    /**
     * With the RxJava adapter, each of these Observables is cold. No request goes out until
     * something subscribes, and every new subscription repeats the HTTP call.
     */
    @GET("api/driver/debitors")
    Observable<List<Debitors>> getListDebitors(@Header("Authorization") String header);

    @POST("api/attendance/approve")
    Observable<AttendanceApprove> attendanceApprove(@Header("Authorization") String header, @Body AttendanceApproveBody attendanceApproveBody);

    @POST("api/journey/start")
    Observable<StartJourney> startJourney(@Header("Authorization") String header, @Body StartJourneyBody startJourneyBody);

    /**
     * finishJourney returns a Call while startJourney returns an Observable, so callers start and
     * finish a journey in two different async styles.
     */
    @POST("api/journey/finish")
    Call<FinishJourney> finishJourney(@Header("Authorization") String header, @Body FinishJourneyBody journeyBody);

    @POST("api/journey/tracking")
    Observable<TrackingJourney> trackingJourney(@Header("Authorization") String header, @Body TrackingJourneyBody trackingJourneyBody);

    @POST("api/user/change_password")
    Observable<ResetPassword> resetPassword(@Header("Authorization") String header, @Body ResetPasswordBody resetPasswordBody);

    @GET("api/message")
    Observable<List<Message>> getListMessage(@Header("Authorization") String header);

    /**
     * Retrofit converts the int messageId to its decimal string for the path. For example, 7
     * becomes api/message/7.
     */
    @GET("api/message/{messageId}")
    Observable<Message> getDetailMessage(@Path("messageId") int messageId, @Header("Authorization") String header);

}
