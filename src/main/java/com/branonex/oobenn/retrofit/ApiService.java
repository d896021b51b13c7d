/*
 * Declares the Retrofit calls to the backend; each one posts form-encoded fields to a server
 * script and returns the raw reply as a Gson JsonElement, so every caller must parse the response
 * fields itself.
 */
package com.branonex.oobenn.retrofit;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Root for the relative paths below when Retrofit is built with it; the paths have no leading
     * slash, so they are appended to this root and keep its path.
     */
    String BASEURL = "https://www.backend.example/";

    @POST("api/register_api.php")
    @FormUrlEncoded
    Call<JsonElement> signup(@Field("username") String userName,
                @Field("fullname") String fullName,
                @Field("password") String password,
                @Field("regemail") String regEmail,
                @Field("gender") String gender,
                @Field("birth_day") String bDay,
                @Field("birth_month") String bMonth,
                @Field("birth_year") String bYear);

    @POST("api/login_api.php")
    @FormUrlEncoded
    Call<JsonElement> login(@Field("username") String username,
                @Field("password") String password,
                @Field("device_id") String deviceId,
                @Field("device_type") String deviceType);

    @POST("api/logout_api.php")
    @FormUrlEncoded
    Call<JsonElement> logout(@Field("token") String token);

    @POST("api/forgot_password_api.php")
    @FormUrlEncoded
    Call<JsonElement> forgotPw(@Field("email") String email);
}
