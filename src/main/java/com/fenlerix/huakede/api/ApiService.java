/*
 * Declares the app server's HTTP endpoints for Retrofit. Each returns an RxJava Observable that
 * sends the request when subscribed and emits the answer bean parsed by Gson. Phone-number calls
 * send the number as the telPhone query parameter. Form-like calls post a Map as the JSON body.
 * Calls made for a signed-in user carry the token in the Authorization header.
 */
package com.fenlerix.huakede.api;

import com.fenlerix.huakede.bean.AdvertisingBeran;
import com.fenlerix.huakede.bean.BannerBean;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;
import com.fenlerix.huakede.bean.LoginBean;
import com.fenlerix.huakede.bean.UserInfo;
import com.fenlerix.huakede.bean.VersoinBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app server's calls; a token argument is the whole Authorization value, "Bearer " + ticket.
 */
public interface ApiService {
    @GET("app/qryStartUpPic")
    Observable<AdvertisingBeran> qryStartUpPic();

    /**
     * CodeBean holds only the result code and message, so the caller learns only whether sending
     * worked.
     */
    @POST("app/sendCode")
    Observable<CodeBean> sendCode(@Query("telPhone") String telPhone);

    @POST("app/getLogin")
    Observable<LoginBean> getLogin(@Body Map<String, Object> map);

    @POST("app/login")
    Observable<LoginBean> login(@Body Map<String, Object> map);

    @POST("app/registerVcode")
    Observable<CodeBean> registerVcode(@Query("telPhone") String telPhone);

    @POST("app/register")
    Observable<BaseErrorBean> register(@Body Map<String, Object> map);

    @POST("app/forgetPasswordVcode")
    Observable<CodeBean> forgetPasswordVcode(@Query("telPhone") String telPhone);

    @POST("app/forgetPassword")
    Observable<BaseErrorBean> forgetPassword(@Body Map<String, Object> map);

    /**
     * The only call here that sets Cache-Control; Api.getCacheControl supplies no-cache so that
     * the profile is fetched fresh rather than from a cache.
     */
    @GET("app/getUserInfo")
    Observable<UserInfo> getUserInfo(@Header("Cache-Control") String cacheControl, @Header("Authorization") String token, @Query("userId") String userId);

    @GET("app/qryLastAppVersion")
    Observable<VersoinBean> qryLastAppVersion(@Header("Authorization") String token);

    @POST("app/updateUserApp")
    Observable<BaseErrorBean> updateUserApp(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * Multipart request made of a description text part plus the file part; unlike the other
     * account calls, it sends no Authorization header.
     */
    @Multipart
    @POST("app/upload")
    Observable<BaseErrorBean> upload(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    @POST("app/appUpdatePassWord")
    Observable<BaseErrorBean> appUpdatePassWord(@Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("app/changeLoginNoVcode")
    Observable<CodeBean> changeLoginNoVcode(@Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("app/updateEmailOrTel")
    Observable<BaseErrorBean> updateEmailOrTel(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * Needs no token; the BannerBean entries it returns are the ones ScienceListAdapter shows.
     */
    @GET("app/qryArticleList")
    Observable<BannerBean> qryArticleList();

    @POST("app/feedback")
    Observable<BaseErrorBean> feedback(@Header("Authorization") String token, @Body Map<String, Object> map);
}
