/*
 * Handles a login attempt. It checks the phone number format, sends phone and password to the
 * login API on a new thread, and handles the JSON reply on the main thread. A status of 1 stores
 * the access token in the private preferences, maps the "user" object to a UserBean, and hands it
 * to the view and to DriverApplication. The other listed statuses map to view dialog codes plus
 * loginFail, and any unlisted status gets no view callback. An "action" timestamp in the default
 * preferences, together with actionNum, chooses between dialog -1 and dialog -3 after failed
 * attempts.
 */
package com.tang.driver.drivingstudent.mvp.presenter;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.ILoginView;
import com.tang.driver.drivingstudent.utils.UrlUtils;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ILoginpresenterImp implements ILoginPresenter {

    private ILoginView mILoginView;
    private RetrofitManager mRetrofitManager;
    private SharedPreferences sharedPreferences;
    private SharedPreferences privatePreferrences;

    /**
     * Counts status -1 replies received outside the 60-second window. It lives only in this
     * presenter instance and is not reset on success.
     */
    private int actionNum=0;


    @Inject
    public ILoginpresenterImp(ILoginView view, @Named("default") SharedPreferences sharedPreferences
            , @Named("private") SharedPreferences privatePreferrences, RetrofitManager retrofitManager) {
        this.mILoginView = view;
        this.mRetrofitManager=retrofitManager;
        this.sharedPreferences=sharedPreferences;
        this.privatePreferrences=privatePreferrences;
    }

    @Override
    public void login(String phone,String password) {

         // An invalid number shows dialog 0 and sends no request.
         boolean isPhoneNumber= UrlUtils.phoneCheck(phone);

        if (!isPhoneNumber){
            mILoginView.showDialogs(0);
        }else {
        // The view is told the attempt has started before the request is sent.
        mILoginView.login();

        if (mRetrofitManager!=null){
            Log.i("Login","=====");
            Observable<JSONObject> observableb=mRetrofitManager.getRetrofit().create(ApiService.class)
                      .login(phone,password)
                      .subscribeOn(Schedulers.newThread())
                      .observeOn(AndroidSchedulers.mainThread());

            observableb.subscribe(new Observer<JSONObject>() {
                @Override
                public void onCompleted() {
                    Log.i("Login","=====onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("Login","====="+e.getMessage());
                    // Transport or conversion errors show dialog -2 without calling loginFail.
                    mILoginView.showDialogs(-2);
                }

                @Override
                public void onNext(JSONObject jsonObject) {

                    // the response carries the access token, so its body is not logged
                    Log.i("Login","=====onNext");

                    try {
                        int result=jsonObject.getInt("status");

                        if (-1==result){
                            // 0 when no timestamp is stored, which always puts the elapsed time
                            // beyond 60 seconds.
                            long stime=sharedPreferences.getLong("action",0);
                            // 60*1000 = 60000 ms. Inside that window after a stored timestamp,
                            // failures show -3 and do not advance actionNum.
                            if (System.currentTimeMillis()-stime>60*1000){
                                actionNum++;

                                // The timestamp is written when actionNum reaches 9, 19, 29 and so
                                // on. For example, the 9th counted failure sets actionNum to 9 and
                                // stores the current time, so a failure 30 s later shows -3. After
                                // 60 s, counting resumes at 10.
                                if (actionNum%10==9){
                                    sharedPreferences.edit()
                                            .putLong("action",System.currentTimeMillis())
                                            .commit();
                                }
                                mILoginView. showDialogs(-1);
                                mILoginView.loginFail();
                            }else {
                                mILoginView. showDialogs(-3);
                                mILoginView.loginFail();
                            }

                        }else if(1==result){


                            // A successful login clears the timestamp, so the next failure starts
                            // outside the window; actionNum itself keeps its value.
                            sharedPreferences.edit()
                                    .remove("action")
                                    .commit();

                            // Written to the same private store and key that
                            // ILaunchPresenterImp.launch reads, so the next start reports LOADED.
                            String access_token=jsonObject.getJSONObject("user").getString("access_token");
                            privatePreferrences.edit()
                                    .putString("access_token",access_token)
                                    .commit();

                           UserBean userBean=new UserBean();

                             Gson gson = new Gson();
                            // Replaces the UserBean created above with the Gson mapping of the
                            // "user" object.
                            userBean = gson.fromJson(jsonObject.getJSONObject("user").toString(),UserBean.class);

                            mILoginView.loginSuccess(userBean);
                            DriverApplication.setUserBean(userBean);

                        }else if(-2==result){
                            // Server status -2 is shown to the user as dialog -4.
                            mILoginView. showDialogs(-4);
                            mILoginView.loginFail();
                        }else if (-11==result){
                            mILoginView.showDialogs(-11);
                            mILoginView.loginFail();
                        }else if (-12==result){
                            mILoginView.showDialogs(-12);
                            mILoginView.loginFail();
                        }
                    }catch (Exception e){
                        // Any parse failure in this handler is logged and reported to the view
                        // through loginFail.
                        Log.i("KEY","++"+e.getMessage()+e.toString());
                        mILoginView.loginFail();
                    }

                }
            });
        }
        }
    }
}
