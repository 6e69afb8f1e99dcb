/*
 * Runs the second-stage screen. It downloads a question file into app-private storage only when
 * that file is missing, and it reports practice-history counts read from SharedPreferences and two
 * local JSON files. It also fetches the exam appointment status and makes exam appointments over
 * Retrofit. The network calls share one pattern: build an ApiService call signed with
 * getBaseToken, run it off the main thread, and deliver results to IStageTwoFragment on the main
 * thread. downloadExam guards downloadSubject1, and because a failed download deletes its file,
 * the next downloadExam tries again.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IStageTwoFMPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageTwoFragment;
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

public class IStageTwoPresenterImp extends BasePresenter implements IStageTwoFMPresenter
{

    private Context context;
    private RetrofitManager retrofitManager;
    private IStageTwoFragment iStageTwoFragment;
    /**
     * The "private"-named store that holds the access token and the exam1_* practice counters.
     */
    private SharedPreferences sharedPreferences;

    @Inject
    public IStageTwoPresenterImp(Context context, RetrofitManager retrofitManager, IStageTwoFragment iStageTwoFragment, @Named("private") SharedPreferences sharedPreferences)
    {
        this.context = context;
        this.retrofitManager = retrofitManager;
        this.iStageTwoFragment = iStageTwoFragment;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void downloadSubject1(String url, final String filename)
    {
        // onCompleted below is empty. After this dialog the view gets setData() after a
        // successful write, or showDialog(-1) on failure.
        iStageTwoFragment.showDialog(0);
        // This call uses the io scheduler instead of a new thread. Because of
        // observeOn(mainThread), onNext, including the file write below, runs on the main thread.
        Observable<ResponseBody> ob = retrofitManager.getRetrofit().create(ApiService.class).downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ob.subscribe(new Subscriber<ResponseBody>()
        {
            @Override
            public void onCompleted()
            {
            }

            @Override
            public void onError(Throwable e)
            {
                iStageTwoFragment.showDialog(-1);
            }

            @Override
            public void onNext(ResponseBody responseBody)
            {
                try
                {
                    // This path and openFileOutput both resolve filename inside getFilesDir(), the
                    // same place downloadExam checks with exists().
                    File f = new File(context.getFilesDir(), filename);
                    if (!f.exists())
                    {

                        f.createNewFile();
                    }

                    // MODE_PRIVATE replaces any earlier content instead of appending. The finally
                    // block closes the stream even if the write throws.
                    FileOutputStream outputStream =
                            context.openFileOutput(filename, Context.MODE_PRIVATE);
                    try
                    {
                        // bytes() reads the whole response body into memory before the single
                        // write.
                        outputStream.write(responseBody.bytes());
                    }
                    finally
                    {
                        outputStream.close();
                    }
                    // Reached only after the write and close both finished without an exception.
                    iStageTwoFragment.setData();
                }
                catch (Exception ex)
                {
                    // The file is deleted on any failure, so a partial or empty file is never
                    // taken as complete. For example, if the write throws, the file is removed,
                    // the next downloadExam finds nothing, and it calls downloadSubject1 again.
                    new File(context.getFilesDir(), filename).delete();
                    iStageTwoFragment.showDialog(-1);
                }
            }
        });
    }

    @Override
    public void downloadExam(final String url, final String filename)
    {

        // Existence alone decides. A file that is present, whatever it contains, leads straight to
        // setData with no network call.
        File f = new File(context.getFilesDir(), filename);
        if (f.exists())
        {
            iStageTwoFragment.setData();
        }
        else
        {
            downloadSubject1(url, filename);
        }
    }

    @Override
    public void initHisData()
    {
        // Each counter defaults to 0 when it was never saved, so the view always gets these eight
        // keys.
        Map<String, Integer> hisDatas = new HashMap<>();
        hisDatas.put("exam1_order_num", sharedPreferences.getInt("exam1_order_num", 0));
        hisDatas.put("exam1_total", sharedPreferences.getInt("exam1_total", 0));
        hisDatas.put("exam1_rand_num", sharedPreferences.getInt("exam1_rand_num", 0));
        hisDatas.put("exam1_judge_num", sharedPreferences.getInt("exam1_judge_num", 0));
        hisDatas.put("exam1_judge_total", sharedPreferences.getInt("exam1_judge_total", 0));
        hisDatas.put("exam1_single_num", sharedPreferences.getInt("exam1_single_num", 0));
        hisDatas.put("exam1_single_total", sharedPreferences.getInt("exam1_single_total", 0));
        hisDatas.put("exam1_ana_num", sharedPreferences.getInt("exam1_ana_num", 0));

        try
        {
            // The error count is the length of the top-level JSON array in err_subject1.json; a
            // file holding two entries gives 2. If the text does not parse as an array,
            // exam1_err_num is left out of the map rather than set to 0.
            JSONArray errArray = new JSONArray(FileUtils.openFile(context, "err_subject1.json"));
            hisDatas.put("exam1_err_num", errArray.length());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            // Counted the same way from collection_subject1.json; a parse failure leaves
            // exam1_coll_num out of the map.
            JSONArray collArray = new JSONArray(FileUtils.openFile(context, "collection_subject1.json"));
            hisDatas.put("exam1_coll_num", collArray.length());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        iStageTwoFragment.initHisData(hisDatas);
    }

    @Override
    public void resetData()
    {
        // Recomputes only the two file-derived counts, not the preference counters, so the map
        // holds at most exam1_err_num and exam1_coll_num.
        Map<String, Integer> datas = new HashMap<>();
        try
        {
            JSONArray errArray = new JSONArray(FileUtils.openFile(context, "err_subject1.json"));
            datas.put("exam1_err_num", errArray.length());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            JSONArray collArray = new JSONArray(FileUtils.openFile(context, "collection_subject1.json"));
            datas.put("exam1_coll_num", collArray.length());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        iStageTwoFragment.resetData(datas);
    }

    @Override
    public void getAppointment(int subject)
    {
        // Unlike appointmentExam, no showDialog(0) is sent before this status request.
        Observable<JSONObject> ob = retrofitManager.getRetrofit().create(ApiService.class)
                .examAppointmentStatus(subject, getBaseToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        ob.subscribe(new Subscriber<JSONObject>()
        {
            @Override
            public void onCompleted()
            {
                iStageTwoFragment.complete();
            }

            @Override
            public void onError(Throwable e)
            {
                iStageTwoFragment.showDialog(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject)
            {
                try
                {
                    int status = jsonObject.getInt("status");
                    // setExamInfo is called with the "data" object only when status equals 1. Any
                    // other status, or a parse failure, is silently ignored, and onCompleted still
                    // calls complete().
                    if (status == 1)
                    {
                        JSONObject object = jsonObject.getJSONObject("data");
                        iStageTwoFragment.setExamInfo(object);
                    }
                }
                catch (JSONException e)
                {
                }
            }
        });
    }

    @Override
    public void appointmentExam(int subject)
    {
        // Same flow as makeExamAppointment in IStageThreePresenterImp, except that a parse failure
        // is logged under the tag "ERR".
        iStageTwoFragment.showDialog(0);
        Observable<JSONObject> ob = retrofitManager.getRetrofit().create(ApiService.class)
                .makeExamAppointment(subject, getBaseToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        ob.subscribe(new Subscriber<JSONObject>()
        {
            @Override
            public void onCompleted()
            {
                iStageTwoFragment.complete();
            }

            @Override
            public void onError(Throwable e)
            {
                iStageTwoFragment.showDialog(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject)
            {
                try
                {
                    int status = jsonObject.getInt("status");
                    iStageTwoFragment.setStatus(status);
                }
                catch (JSONException e)
                {
                    Log.i("ERR", e.getMessage() + "+++" + e.toString());
                }
            }
        });
    }

    @Override
    public String getBaseToken()
    {
        // Read on every request, so the most recently saved "access_token" is the one sent.
        return sharedPreferences.getString("access_token", "");
    }
}
