/*
 * Updates the user's gender, address, nickname and avatar on the server. When an avatar path is
 * given, the image is first uploaded to Qiniu storage, and the resulting URL is sent instead. The
 * upload token and domain come from the system-config entries cached in
 * DriverApplication.keyBeans. If that cache is null, setKeyBeans fetches it, fills it and then
 * continues to getUpimg, which uploads on its own thread and sends the profile request from the
 * upload callback. Every path ends in the view through setPersonalInfo, complete() or
 * showProgress(-1).
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tang.driver.drivingstudent.utils.UrlUtils;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.bean.KeyBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IPersonalSetPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IPersonalSetView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IPersonalPresenterImp extends BasePresenter implements IPersonalSetPresenter {

    private IPersonalSetView iPersonalSetView;
    private RetrofitManager retrofitManager;
    /**
     * Private preferences holding the "access_token" sent with every profile request.
     */
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IPersonalPresenterImp(IPersonalSetView iPersonalSetView, RetrofitManager retrofitManager, @Named("private") SharedPreferences sharedPreferences, Context context) {
        this.iPersonalSetView = iPersonalSetView;
        this.retrofitManager = retrofitManager;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }


    /**
     * Chooses one of three paths: no avatar sends the fields directly, an avatar with a cached
     * config uploads at once, and an avatar without a cached config fetches the config before
     * uploading.
     */
    @Override
    public void setPersonalInfo(final String gender, final String address, final String nickname, final String avatar) {
        // These stay at their initial values if the cache has no "qiniu_token" or "qi_niu_domain"
        // entry, and the upload is still attempted with them.
        String qiniu_token = "";
        String base_url = "";
        iPersonalSetView.showProgress(0);
        // TextUtils.isEmpty is true for both null and "". A non-empty avatar is treated as a local
        // file path to upload, not as a URL to store.
        if (!TextUtils.isEmpty(avatar)) {

            // Static cache shared across the app. Once any call has filled it, later calls skip
            // the config request.
            if (DriverApplication.keyBeans == null) {

                setKeyBeans(gender, address, nickname, avatar);

            } else {
                // Every entry is scanned and nothing breaks out early, so if a code appears twice
                // the later value wins. For example, with entries qiniu_token=A then
                // qiniu_token=B, the token used is B.
                for (int j = 0; j < DriverApplication.keyBeans.size(); j++) {
                    if (DriverApplication.keyBeans.get(j).getCode().equals("qiniu_token")) {
                        qiniu_token = DriverApplication.keyBeans.get(j).getValue();
                    }
                    if (DriverApplication.keyBeans.get(j).getCode().equals("qi_niu_domain")) {
                        base_url = DriverApplication.keyBeans.get(j).getValue();
                    }
                }

                // Returns as soon as the upload thread starts. The view hears the outcome only
                // through the callbacks inside getUpimg.
                getUpimg(avatar, qiniu_token, base_url, gender, address, nickname);

            }

        } else {
            // Without an upload, the avatar argument is sent as given, which here is null or
            // empty.
            Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).setPersonInfo(getBaseToken(), gender, address, nickname, avatar)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {
                    iPersonalSetView.complete();
                }

                @Override
                public void onError(Throwable e) {
                    iPersonalSetView.showProgress(-1);
                    Log.i("QIANG", e.getMessage() + "++" + e.toString());
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    try {
                        int status = jsonObject.getInt("status");
                        // Null is passed as the avatar URL because no new image was stored on this
                        // path.
                        iPersonalSetView.setPersonalInfo(status, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public String getBaseToken() {
        return sharedPreferences.getString("access_token", "");
    }

    /**
     * Fetches the system config, stores it in DriverApplication.keyBeans, then extracts the same
     * two keys as setPersonalInfo and starts the upload. The caller's arguments are carried
     * through unchanged.
     */
    private void setKeyBeans(final String gender, final String address, final String nickname, final String avatar) {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).getSystemConfig().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<JSONObject>() {
            // Left empty because completion is reported later by the profile request that getUpimg
            // starts.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iPersonalSetView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {

                String qiniu_token = "";
                String base_url = "";

                Gson gson = new Gson();
                List<KeyBean> keyBeabs = new ArrayList<>();

                try {
                    // If "data" is absent or not an array, getJSONArray throws. The cache is then
                    // left untouched and getUpimg is never reached.
                    keyBeabs = gson.fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<KeyBean>>() {
                    }.getType());

                    // Replaces the shared cache, including any list stored concurrently by another
                    // call.
                    DriverApplication.keyBeans = keyBeabs;

                    for (int j = 0; j < DriverApplication.keyBeans.size(); j++) {
                        if (DriverApplication.keyBeans.get(j).getCode().equals("qiniu_token")) {
                            qiniu_token = DriverApplication.keyBeans.get(j).getValue();
                        }
                        if (DriverApplication.keyBeans.get(j).getCode().equals("qi_niu_domain")) {
                            base_url = DriverApplication.keyBeans.get(j).getValue();
                        }
                    }

                    getUpimg(avatar, qiniu_token, base_url, gender, address, nickname);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads imagePath to Qiniu under a new key, then sends the profile with baseUrl plus key as
     * the avatar. It runs on a plain new Thread, so the caller returns immediately.
     */
    public void getUpimg(final String imagePath, final String token, final String baseUrl, final String gender, final String address, final String nickname) {
        new Thread() {
            @Override
            public void run() {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // The key is "drive_" followed by the 14-digit local time to the second, so two
                // uploads within the same second get the same key.
                final String key = "drive_" + sdf.format(new Date());
                UploadManager uploadManager = UrlUtils.uploadManager();
                uploadManager.put(imagePath, key, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info,
                                                 JSONObject res) {
                                // Only a successful upload leads to the profile request. Any other
                                // ResponseInfo reports -1 to the view.
                                if (info.isOK()) {
                                    try {
                                        // The URL is formed by plain concatenation with no
                                        // separator added. For example, baseUrl "x/" with key
                                        // "drive_1" gives "x/drive_1", so baseUrl must end with
                                        // any separator it needs.
                                        Log.i("QIANG", baseUrl + key + "-------------------");

                                        // Subscribed from the upload callback's thread. observeOn
                                        // still routes the view callbacks to the main thread.
                                        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).setPersonInfo(getBaseToken(), gender, address, nickname, baseUrl + key)
                                                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
                                        observable.subscribe(new Subscriber<JSONObject>() {
                                            @Override
                                            public void onCompleted() {
                                                iPersonalSetView.complete();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                iPersonalSetView.showProgress(-1);
                                            }

                                            @Override
                                            public void onNext(JSONObject jsonObject) {
                                                try {
                                                    int status = jsonObject.getInt("status");
                                                    // Passes the stored URL so the view can show the new
                                                    // avatar without building it again.
                                                    iPersonalSetView.setPersonalInfo(status, baseUrl + key);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    iPersonalSetView.showProgress(-1);
                                }
                            }
                        }, null);
            }
        }.start();
    }
}
