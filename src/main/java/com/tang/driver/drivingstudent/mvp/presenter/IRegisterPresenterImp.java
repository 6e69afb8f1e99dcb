/*
 * Runs the sign-up screen. confirm validates a phone number and requests a confirmation code;
 * register checks password strength and then posts the sign-up form. Both requests run on a new
 * thread and report to the view on the main thread. Each calls complete and showProgress(0) before
 * sending, and calls complete again when the request finishes or fails. register treats a reply
 * that has a "status" field as a failure, and a reply without one as a user object whose access
 * token is stored in the private preferences.
 */
package com.tang.driver.drivingstudent.mvp.presenter;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IRegisterView;
import com.tang.driver.drivingstudent.utils.UrlUtils;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IRegisterPresenterImp implements IRegisterPresenter {


    private IRegisterView mIRegisterView;
    private RetrofitManager mRetrofitManager;
    private SharedPreferences mSharedPreferences;

    @Inject
    public IRegisterPresenterImp(IRegisterView view, RetrofitManager retrofitManager, @Named("private") SharedPreferences sharedPreferences) {
        this.mIRegisterView=view;
        this.mRetrofitManager=retrofitManager;
        this.mSharedPreferences=sharedPreferences;
    }

    @Override
    public void register(String phonenumer,String password,String verifycode,String inviter) {

        // rejects passwords shorter than 6 characters and passwords made only of digits
        boolean isPsd = getLength(password)<6 | getLength(password)==-1;

        // Examples: "abc12" gives 5 and is rejected, "12345678" gives -1 and is rejected, and
        // "abc123" gives 6 and is accepted.
        if (isPsd){
            mIRegisterView.showDialogs(-1);
        }else {
            mIRegisterView.complete();
            mIRegisterView.showProgress(0);
            Observable<JSONObject> observable=mRetrofitManager.getRetrofit().create(ApiService.class)
                    .register(phonenumer,password,verifycode,inviter)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());

            observable.subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {
                      mIRegisterView.complete();
                }

                @Override
                public void onError(Throwable e) {
                    mIRegisterView.complete();
                    // showProgress(-1) marks a failed request, as opposed to the 0 shown when
                    // sending.
                    mIRegisterView. showProgress(-1);
                }

                @Override
                public void onNext(JSONObject jsonObject) {


                    try {
                        // a successful response carries the access token, so its body is not logged
                        Log.i("QIANG","onNext");
                        int result=jsonObject.getInt("status");


                        // Statuses -1 and -2 both pass the server's "message" to the view. Any
                        // other status present in the reply produces no callback.
                        if (result==-1){
                            mIRegisterView.registerFail(jsonObject.getString("message"));
                        }else if (result==-2){
                            mIRegisterView.registerFail(jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        // This catch is the success path: getInt throws JSONException when
                        // "status" is absent, and only then is the whole reply mapped to a
                        // UserBean. A failure in this block is only printed, and the view gets no
                        // callback.
                        try {
                            //将JOSNObject 转对象
                            Gson gson = new Gson();
                            UserBean userBean = new UserBean();
                            userBean = gson.fromJson(jsonObject.toString(), UserBean.class);
                            // Uses the same private key that ILaunchPresenterImp.launch checks and
                            // that ILoginpresenterImp writes on login.
                            mSharedPreferences.edit()
                                    .putString("access_token",userBean.getAccess_token())
                                    .commit();
                            DriverApplication.setUserBean(userBean);
                            mIRegisterView.registerSuccess(userBean);
                        }catch (Exception ei){
                            ei.printStackTrace();
                        }
                    }
                }
            });





        }

    }

    // returns -1 if the text is only digits, otherwise its length
    private int getLength(String data) {
        // Stays -1 unless a non-digit is found. An empty string also returns -1 because the loop
        // body never runs.
        int isText=-1;
        for (int i=0;i<data.length();i++){
            // Any character outside '0' to '9', such as a letter, symbol or space, ends the scan.
            // For example, "12a" returns 3.
            boolean isn=data.charAt(i)<'0' | data.charAt(i)>'9';
            if (isn){
                isText=data.length();
                break;
            }
        }
        return isText;
    }

    @Override
    public void confirm(String phoneNum,int used) {

        boolean ispone= UrlUtils.phoneCheck(phoneNum);
        // An invalid number shows dialog 0 and sends no request.
        if (!ispone){
            mIRegisterView.showDialogs(0);
        }else {
            mIRegisterView.complete();
            mIRegisterView.showProgress(0);

            // used is passed through unchanged to the confirmation-code request.
            Observable<JSONObject> observable=mRetrofitManager.getRetrofit().create(ApiService.class)
                    .getConfirmCode(phoneNum,used)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());

            observable.subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {
                     mIRegisterView.complete();
                }

                @Override
                public void onError(Throwable e) {
                    mIRegisterView.complete();
                    mIRegisterView. showProgress(-1);
                }

                @Override
                public void onNext(JSONObject jsonObject) {

                    Log.i("QIANG",jsonObject.toString());

                    try {
                        int result=jsonObject.getInt("status");

                        // Statuses 1 and -2 both go to getConfirm with the code, so the view can
                        // tell them apart. -1 goes to getConfirmFail. Other statuses, or a missing
                        // status, produce no view callback.
                        if (result==1||result==-2){
                            mIRegisterView.getConfirm(result);
                        }else if (result==-1){
                            mIRegisterView.getConfirmFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }
}
