/*
 * Retrofit endpoint definitions, with paths resolved against the base URL set in DriverApi. GET
 * calls send their arguments as query parameters, and POST calls send them as form-encoded fields.
 * Responses are converted by Gson and delivered as RxJava Observables.
 */
package com.tang.driver.drivingstudent.api;

import com.tang.driver.drivingstudent.bean.Aticle;
import com.tang.driver.drivingstudent.bean.CommentDetail;
import com.tang.driver.drivingstudent.bean.EnrollOrderBean;
import com.tang.driver.drivingstudent.bean.PackagesBean;
import com.tang.driver.drivingstudent.bean.Status;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getPersonInfo is the only method here that DriverApi does not wrap.
 */
public interface DriverApiService {
    //获取本域名下的套餐宣传
    @GET("enroll/get-region-package-v1")
    Observable<PackagesBean> getPackage();

    //获取项目资讯（驾校宣传）-列表
    @GET("article/list")
    Observable<Aticle> getArticleList(@Query("pageindex") int pageindex);

    //获取个人信息接口
    @FormUrlEncoded
    @POST("user/userinfo")
    Observable<JSONObject> getPersonInfo(@Field("access_token") String access_token);

    //获取个人报名信息
    @FormUrlEncoded
    @POST("enroll/enrollorder")
    Observable<EnrollOrderBean> getenrollorder(@Field("access_token") String access_token);

    //获取朋友圈评论
    @FormUrlEncoded
    @POST("moment/momentcomment")
    Observable<CommentDetail> getmomentcomment(@Field("access_token")String  access_token, @Field("moment_id") int moment_id, @Field("pageindex") int  pageindex);

    //登录回调
    @FormUrlEncoded
    @POST("user/loginlog")
    Observable<Status> loginlog(@Field("access_token")String  access_token,@Field("device") String device);




}
