/*
 * Retrofit service interface in which each method maps one server endpoint, relative to the base
 * URL set where the Retrofit instance is built, to a typed Call. POST methods serialize their body
 * object as JSON through the registered converter and parse the reply into the response type. The
 * one GET method sends its arguments as query parameters instead. A returned Call runs once,
 * through execute or enqueue, and must be cloned to run again.
 */
package com.zenvetec.matkafuns.api;

import com.zenvetec.matkafuns.model.Basic_SendData;
import com.zenvetec.matkafuns.model.DashboardResponse;
import com.zenvetec.matkafuns.model.Forget_Response;
import com.zenvetec.matkafuns.model.Forget_SendData;
import com.zenvetec.matkafuns.model.GameResultResponse;
import com.zenvetec.matkafuns.model.GameResultSendData;
import com.zenvetec.matkafuns.model.LoginResponse;
import com.zenvetec.matkafuns.model.Login_SendData;
import com.zenvetec.matkafuns.model.MembershipSendData;
import com.zenvetec.matkafuns.model.MiniResponse;
import com.zenvetec.matkafuns.model.MiniSend;
import com.zenvetec.matkafuns.model.MinniResponse;
import com.zenvetec.matkafuns.model.MinniSend;
import com.zenvetec.matkafuns.model.PaymentResponse;
import com.zenvetec.matkafuns.model.PaymentSendData;
import com.zenvetec.matkafuns.model.RegistrationResponse;
import com.zenvetec.matkafuns.model.Registration_SendData;
import com.zenvetec.matkafuns.model.TransferSendData;
import com.zenvetec.matkafuns.model.UpdateResponse;
import com.zenvetec.matkafuns.model.mpinForgetResponse;
import com.zenvetec.matkafuns.model.mpinForgetSendData;
import com.zenvetec.matkafuns.model.mpinResponse;
import com.zenvetec.matkafuns.model.mpinsenddata;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface api {
    /**
     * Three methods post to payment.php with different body or response types, so the method
     * chosen decides how the request is written and how the same server reply is parsed.
     */
    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData params);


    @Headers("Content-Type: application/json")
    @POST("update-profile.php")
    Call<UpdateResponse> UPDATE(@Body UpdateSendData params);


    @Headers("Content-Type: application/json")
    @POST("resgiter.php")
    Call<RegistrationResponse> REGISTRATION_RESPONSE_CALL(@Body Registration_SendData params);


    @Headers("Content-Type: application/json")
    @POST("login.php")
    Call<LoginResponse> LOGIN_RESPONSE_CALL(@Body Login_SendData params);

    @Headers("Content-Type: application/json")
    @POST("logins.php")
    Call<LoginResponse> LOGIN_CHECK(@Body Login_SendData params);


    /**
     * Posts the same TransferSendData body as TRANSFER, but to dashboards.php, and parses the
     * reply as a RegistrationResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("dashboards.php")
    Call<RegistrationResponse> WHATSAPP(@Body TransferSendData params);


    @Headers("Content-Type: application/json")
    @POST("forgot.php")
    Call<Forget_Response> FORGET_RESPONSE_CALL(@Body Forget_SendData params);




    /**
     * Returns a DashboardResponse whose game lists have the element type that the timetable
     * adapter displays.
     */
    @Headers("Content-Type: application/json")
    @POST("dashboard.php")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData params);

    @Headers("Content-Type: application/json")
    @POST("transfer.php")
    Call<RegistrationResponse> TRANSFER(@Body TransferSendData params);


    /**
     * The game endpoints below share one body type and one response type and differ only by path,
     * so another variant needs just one more annotated method.
     */
    @Headers("Content-Type: application/json")
    @POST("games.php")
    Call<GameResultResponse> GAMES(@Body GameResultSendData params);

    @Headers("Content-Type: application/json")
    @POST("game.php")
    Call<GameResultResponse> GAME(@Body GameResultSendData params);


    @Headers("Content-Type: application/json")
    @POST("games_gali.php")
    Call<GameResultResponse> GAMES_GALI(@Body GameResultSendData params);

    @Headers("Content-Type: application/json")
    @POST("gamess.php")
    Call<GameResultResponse> GAMESS(@Body GameResultSendData params);

    @Headers("Content-Type: application/json")
    @POST("gamesnew.php")
    Call<GameResultResponse> GAMESNEW(@Body GameResultSendData params);


    @Headers("Content-Type: application/json")
    @POST("games2.php")
    Call<GameResultResponse> GAMESJODI(@Body GameResultSendData params);

    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body MembershipSendData params);


    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<PaymentResponse> PAYMENTT_RESPONSE_CALL(@Body PaymentSendData params);

    /**
     * Each argument becomes a URL query parameter, URL-encoded by Retrofit, and a null argument is
     * left out of the URL. No Content-Type header is set because the request has no body.
     */
    @GET("pay/index.php")
    Call<LoginResponse> ADDFUND(@Query("token") String token, @Query("mobile")  String mobile, @Query("subdomain") String subdomain,
                                @Query("amount") String amount, @Query("orderid") String orderid, @Query("tid") String tid);


    @Headers("Content-Type: application/json")
    @POST("filterss.php")
    Call<PaymentResponse> Filter_RESPONSE_CALL(@Body PaymentSendData params);

    /**
     * minni and mini differ by one letter in both path and types, and each is paired with its own
     * send and response classes.
     */
    @Headers("Content-Type: application/json")
    @POST("minni.php")
    Call<MinniResponse> minni(@Body MinniSend params);

    @Headers("Content-Type: application/json")
    @POST("mini.php")
    Call<MiniResponse> mini(@Body MiniSend params);


    @Headers("Content-Type: application/json")
    @POST("mpinforget.php")
    Call<mpinForgetResponse> FORGETmpin(@Body mpinForgetSendData params);

    @Headers("Content-Type: application/json")
    @POST("mpin.php")
    Call<mpinResponse> mpins(@Body mpinsenddata params);
}
