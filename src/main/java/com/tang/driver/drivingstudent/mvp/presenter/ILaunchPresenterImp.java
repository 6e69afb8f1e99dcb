/*
 * Decides at start-up whether a saved login exists, after first loading the server's system
 * configuration. getSystemConfig sends the request off the main thread and handles the reply on
 * the main thread. It stores the parsed key list in the shared static DriverApplication.keyBeans
 * and then calls launch. launch reads the saved access token from the private preferences and
 * passes LOADED or UNLOADED to the view. Both the success path and the error path end in launch,
 * so the view moves on even when configuration loading fails.
 */
package com.tang.driver.drivingstudent.mvp.presenter;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.bean.KeyBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.ILaunchView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ILaunchPresenterImp implements ILaunchPresenter {

    private ILaunchView mILaunchView;
    private SharedPreferences mSharedPreferences;
    private RetrofitManager mRetrofitManager;

    /**
     * Codes handed to ILaunchView.launch: 1 means a token is stored, 0 means none.
     */
    public static int LOADED=1;

    public static int UNLOADED=0;

    @Inject
    public ILaunchPresenterImp(ILaunchView ILaunchView, @Named("private") SharedPreferences sharedPreferences, RetrofitManager retrofitManager) {
        this.mILaunchView = ILaunchView;
        mSharedPreferences = sharedPreferences;
        mRetrofitManager = retrofitManager;
    }

    @Override
    public void launch(){

        // "token" is the default for a missing key, so any stored value other than the literal
        // "token" counts as signed in. ILoginpresenterImp and IRegisterPresenterImp write this key
        // after a successful login or sign-up.
        String token=mSharedPreferences.getString("access_token","token");

        if (!token.equals("token")){
            mILaunchView.launch(LOADED);
        }else {
            mILaunchView.launch(UNLOADED);
        }

    }


    @Override
    public void getSystemConfig() {

        // subscribeOn runs the request on a new thread, and observeOn delivers the callbacks on
        // the main thread, so the view calls made through launch happen on the UI thread.
        Observable<JSONObject> observable=mRetrofitManager.getRetrofit().create(ApiService.class)
                .getSystemConfig()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            // On a failed request launch() is still called so the view can proceed.
            @Override
            public void onError(Throwable e) {
                launch();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Gson gson=new Gson();
                List<KeyBean> keyBeabs=new ArrayList<>();
                try {
                  // A missing "data" key throws JSONException, which is caught below. launch() is
                  // then called from the catch block.
                  keyBeabs=gson.fromJson(jsonObject.getJSONArray("data").toString(),new TypeToken<List<KeyBean>>(){}.getType());
                    // The static field makes the keys available to other code without passing this
                    // presenter around.
                    DriverApplication.keyBeans=keyBeabs;
                    Log.i("LLL", "onNext: "+keyBeabs.get(0).getValue());
                    launch();
                } catch (JSONException e) {
                    e.printStackTrace();
                    launch();
                }
            }
        });

    }
}
