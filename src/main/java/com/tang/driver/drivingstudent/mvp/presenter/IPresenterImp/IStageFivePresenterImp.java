/*
 * Presenter for the stage-five screen. It downloads a question file into the app's private
 * storage, or reuses a copy already there. It also builds progress counts from stored preferences
 * and from two saved JSON files, and it queries or books an exam appointment. Each network call
 * runs on a background scheduler and delivers on the main thread. showDialog(0) marks the start of
 * a request, showDialog(-1) a failure, and setData, initHisData, resetData, setExamInfo or
 * setStatus hand results to the view. Requests carry the token that getBaseToken reads from the
 * same preferences the counters come from.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IStageFiveFMPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageFiveFragment;
import com.tang.driver.drivingstudent.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IStageFivePresenterImp extends BasePresenter implements IStageFiveFMPresenter {
    private Context context;
    private RetrofitManager retrofitManager;
    private IStageFiveFragment iStageFiveFragment;
    private SharedPreferences sharedPreferences;

    @Inject
    public IStageFivePresenterImp(Context context, RetrofitManager retrofitManager, IStageFiveFragment fragment, @Named("private") SharedPreferences sharedPreferences) {
        this.context = context;
        this.retrofitManager = retrofitManager;
        this.iStageFiveFragment = fragment;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void downloadSubject1(String downUrl, final String filePath) {
        iStageFiveFragment.showDialog(0);
        Observable<ResponseBody> observable = retrofitManager.getRetrofit().
                create(ApiService.class).downloadFile(downUrl).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iStageFiveFragment.showDialog(-1);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String fileName = filePath;
                    File file = new File(context.getFilesDir(), filePath);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                    try {
                        // bytes() reads the whole body into memory before anything is written, so
                        // the full file is held in memory at once.
                        fileOutputStream.write(responseBody.bytes());
                    } finally {
                        fileOutputStream.close();
                    }
                    // setData is called only after the stream is closed, so the view never reads a
                    // file that is still being written.
                    iStageFiveFragment.setData();
                } catch (Exception e) {
                    // Deletes a partial or failed file so that the existence check in downloadExam
                    // does not later treat it as a finished download.
                    new File(context.getFilesDir(), filePath).delete();
                    iStageFiveFragment.showDialog(-1);
                }
            }
        };
        observable.subscribe(subscriber);
    }

    @Override
    public void downloadExam(String downUrl, String filePath) {
        // A file that exists is used as it is, whatever its content, and only a missing file
        // starts a download.
        File file = new File(context.getFilesDir(), filePath);
        if (file.exists()) {
            iStageFiveFragment.setData();
        } else {
            downloadSubject1(downUrl, filePath);
        }
    }

    @Override
    public void initHisData() {
        // Each preference counter defaults to 0 when it has never been stored, so a first run
        // reports all zeros rather than missing keys.
        Map<String, Integer> map = new HashMap<>();

        map.put("exam4_order_num", sharedPreferences.getInt("exam4_order_num", 0));
        map.put("exam4_total", sharedPreferences.getInt("exam4_total", 0));

        map.put("exam4_rand_num", sharedPreferences.getInt("exam4_rand_num", 0));

        map.put("exam4_judge_num", sharedPreferences.getInt("exam4_judge_num", 0));
        map.put("exam4_judge_total", sharedPreferences.getInt("exam4_judge_total", 0));

        map.put("exam4_single_num", sharedPreferences.getInt("exam4_single_num", 0));
        map.put("exam4_single_total", sharedPreferences.getInt("exam4_single_total", 0));

        map.put("exam4_ana_num", sharedPreferences.getInt("exam4_ana_num", 0));

        try {
            // The error count is the number of entries in the saved array. If the content does not
            // parse as a JSON array, the key is left out of the map, so the view must cope with
            // "exam4_err_num" being absent.
            JSONArray array = new JSONArray(FileUtils.openFile(context, "err_subject4.json"));
            map.put("exam4_err_num", array.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray array = new JSONArray(FileUtils.openFile(context, "collection_subject4.json"));
            map.put("exam4_coll_num", array.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        iStageFiveFragment.initHisData(map);
    }

    @Override
    public void resetData() {
        // Unlike initHisData, this recomputes only the two file-based counts and leaves the
        // preference counters out of the map.
        Map<String, Integer> map = new HashMap<>();

        try {
            JSONArray array = new JSONArray(FileUtils.openFile(context, "err_subject4.json"));
            map.put("exam4_err_num", array.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray array = new JSONArray(FileUtils.openFile(context, "collection_subject4.json"));
            map.put("exam4_coll_num", array.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        iStageFiveFragment.resetData(map);
    }

    @Override
    public void getAppointment(int sub) {
        // Unlike appointmentExam, no progress dialog is shown before this query.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).examAppointmentStatus(sub, getBaseToken()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iStageFiveFragment.complete();
            }

            @Override
            public void onError(Throwable e) {
                iStageFiveFragment.showDialog(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    // Only status 1 passes the "data" object to the view. Any other status, or a
                    // JSON error, leaves the view unchanged apart from the complete() call.
                    if (status == 1) {
                        JSONObject info = jsonObject.getJSONObject("data");
                        iStageFiveFragment.setExamInfo(info);
                    }

                } catch (JSONException e) {
                }
            }
        });

    }

    @Override
    public void appointmentExam(int i) {
        // The raw status is passed to the view unchecked, so the view decides what each value
        // means.
        iStageFiveFragment.showDialog(0);
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).makeExamAppointment(i, getBaseToken()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iStageFiveFragment.complete();
            }

            @Override
            public void onError(Throwable e) {
                iStageFiveFragment.showDialog(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    iStageFiveFragment.setStatus(status);
                } catch (JSONException e) {
                    Log.i("ERR", e.getMessage() + "+++" + e.toString());
                }
            }
        });
    }

    @Override
    public String getBaseToken() {
        // Returns an empty string when no token has been saved, and that empty value is still sent
        // with requests.
        return sharedPreferences.getString("access_token", "");
    }
}
