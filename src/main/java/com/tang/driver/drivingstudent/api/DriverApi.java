/*
 * Lazily created wrapper around a Retrofit-generated DriverApiService. Requests go through one
 * OkHttp client with 20-second timeouts, responses are parsed by Gson, and each call is returned
 * as an RxJava Observable. Each public method delegates straight to the service method of the same
 * name.
 */
package com.tang.driver.drivingstudent.api;

import com.tang.driver.drivingstudent.bean.Aticle;
import com.tang.driver.drivingstudent.bean.CommentDetail;
import com.tang.driver.drivingstudent.bean.EnrollOrderBean;
import com.tang.driver.drivingstudent.bean.PackagesBean;
import com.tang.driver.drivingstudent.bean.Status;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class DriverApi {

    /**
     * Instance fields initialize in textual order, so this is already 20 when the client below is
     * built.
     */
    private int DEFAULT_TIMEOUT = 20;

    private DriverApiService service;
    /**
     * The 20-second limit applies separately to connecting, writing and reading.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .build();

    public DriverApi() {
        // The base URL can be overridden with the driver.baseUrl system property; Retrofit
        // requires it to end in a slash so the relative endpoint paths resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("driver.baseUrl", "https://api.driving-school.example/traineeapi/web/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        service = retrofit.create(DriverApiService.class);
    }

    //获取单例
    public static DriverApi getInstance() {
        // Builds the client on the first call and returns that same instance afterwards.
        if (instance == null) {
            instance = new DriverApi();
        }
        return instance;
    }

    /**
     * 获取域名下的套餐宣传信息
     */
    public Observable<PackagesBean> getPackage() {
        return service.getPackage();
    }
    /**
     * 获取驾校资讯
     */
    public Observable<Aticle> getArticleList(int pageindex){
        return service.getArticleList(pageindex);
    }
    /**
     *获取个人报名信息
     * @access_token  access_token
     */
    public Observable<EnrollOrderBean> getenrollorder(String access_token){
        return service.getenrollorder(access_token);
    }

    /**
     *获取朋友圈评论列表.
     * @access_token  access_token
     * @moment_id 朋友圈ID
     * @param pageindex 页码
     */
    public Observable<CommentDetail> getmomentcomment(String access_token, int moment_id,  int pageindex){
        return service.getmomentcomment(access_token, moment_id,pageindex);
    }
    /**
     * 手机app登陆回调接口
     */
    public Observable<Status> loginlog(String access_token, String d){
        // The second argument is sent as the device form field.
        return service.loginlog(access_token,d);
    }


    public static DriverApi instance;

}
