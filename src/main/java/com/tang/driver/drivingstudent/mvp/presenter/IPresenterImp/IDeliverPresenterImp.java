/*
 * Publishes a post made of text and images. It fetches the system configuration for the Qiniu
 * upload token and domain, uploads each image to Qiniu on its own thread, gathers the returned
 * keys on a Handler, then sends the text with the image URLs through circleSubmit. submit must run
 * first: it resets the key list and sets count, which the handler checks, and doSubmit stores
 * content, which submitImgs reads. The view gets showProgress(0) at the start, complete() when the
 * post finishes, showProgress(-1) on errors, and submit() with a moment id or -1.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tang.driver.drivingstudent.utils.UrlUtils;
import com.tang.driver.drivingstudent.bean.KeyBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IDeliverPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IDeliverView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IDeliverPresenterImp extends BasePresenter implements IDeliverPresenter {
    private IDeliverView iDeliverView;
    private RetrofitManager retrofitManager;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IDeliverPresenterImp(IDeliverView iDeliverView, RetrofitManager retrofitManager, @Named("private") SharedPreferences sharedPreferences, Context context) {
        this.iDeliverView = iDeliverView;
        this.retrofitManager = retrofitManager;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }

    /**
     * Keys of uploaded images in arrival order, which need not match the order of the images list.
     * All uploads of one submit share it, and it is cleared at the start of each submit.
     */
    private List<String> upimg_key_list = new ArrayList<>();
    private int count = 0;

    /**
     * Qiniu domain taken from the configuration and prefixed to every key when the URL list is
     * built. It stays null until a configuration containing qi_niu_domain has been read.
     */
    private String base_url;
    private String userToken;
    private String content;
    private String image;
    @Override
    public void submit(String content, List<String> images, List<String> thumbs) {
        iDeliverView.showProgress(0);
        if (upimg_key_list.size() > 0) {
            upimg_key_list.clear();
        }
        // count is fixed before any upload starts. The post is sent once exactly this many keys
        // have arrived, or at once when there are no images.
        count = images.size();
        // The upload token and domain come from the server configuration, so uploads can only
        // start after this request returns.
        Observable<JSONObject> observable1 = retrofitManager.getRetrofit().create(ApiService.class).getSystemConfig()
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable1.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iDeliverView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    String qiniu_token="";
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    Gson gson=new Gson();
                    List<KeyBean> keyBeans=new ArrayList<>();
                    keyBeans=gson.fromJson(jsonArray.toString(),new TypeToken<List<KeyBean>>(){}.getType());
                    // Scans every configuration entry, so if a code appears more than once, the
                    // last matching value wins.
                    for (int j=0;j<keyBeans.size();j++)
                    {
                        if (keyBeans.get(j).getCode().equals("qiniu_token"))
                        {
                            qiniu_token=keyBeans.get(j).getValue();
                        }
                        if (keyBeans.get(j).getCode().equals("qi_niu_domain"))
                        {
                            base_url=keyBeans.get(j).getValue();
                        }
                    }
                    // A JSONException is swallowed by the catch below, so no upload starts and the
                    // view receives no further call.
                    doSubmit(qiniu_token,getBaseToken(),content,images,thumbs);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Starts one upload thread for each of the first count entries, where count equals
     * images.size() as set in submit. With no images it posts straight away with an empty JSON
     * array.
     */
    private void doSubmit(String qiniu_token,String token,String content,List<String> images,List<String> thumbs){
        this.content=content;
        userToken=token;
        for (int i = 0; i < count; i++) {
            getUpimg(images.get(i),qiniu_token);
        }
        if (count == 0) {
            submitImgs("[]");
        }
    }

    private String thumb = "";

    /**
     * Runs the upload off the calling thread. Since qiniuSubmit is synchronized, the threads
     * started here queue on the presenter's lock.
     */
    public void getUpimg(String imagePath,String token) {
        new Thread() {
            @Override
            public void run() {
                qiniuSubmit(imagePath,token);
            }
        }.start();
    }
    // Collects uploaded keys; once every image is uploaded, submits their URLs as a JSON array string
    private Handler handler = new Handler() {
        // The handler was created without a looper argument, so it runs on the looper of the
        // thread that built the presenter. All appends and the count check therefore happen on
        // that one thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 272 equals 0x0110, the what value set in qiniuSubmit; other messages are ignored.
            if (msg.what == 272) {
                String img = (String) msg.obj;
                upimg_key_list.add(img);
                if (upimg_key_list.size() == count) {
                    // Builds the JSON array by hand, with commas only between entries and no
                    // characters escaped. For base_url D and keys k1 and k2 the loop yields
                    // ["Dk1","Dk2"], and for one key it yields ["Dk1"].
                    String image = "[";
                    for (int i=0;i<upimg_key_list.size();i++){
                        if (i!=upimg_key_list.size()-1){
                            image=image+"\""+base_url+upimg_key_list.get(i)+"\",";
                        }else {
                            image=image+"\""+base_url+upimg_key_list.get(i)+"\"";
                        }
                    }
                    image=image+"]";
                    Log.i("QIANG",image);
                    submitImgs(image);
                }
            }
        }
    };

    @Override
    public String getBaseToken() {
        return  sharedPreferences.getString("access_token", "");
    }

    /**
     * Sends content from the latest doSubmit, the image list string and thumb, with the token read
     * afresh from preferences.
     */
    private void submitImgs(String images) {
        Observable<JSONObject> observable =
                retrofitManager.getRetrofit().create(ApiService.class).circleSubmit(getBaseToken(), content, images,thumb)
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iDeliverView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iDeliverView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // Status 1 passes the reply's moment_id to the view, and any other status
                    // passes -1. A JSONException is printed and the view gets no submit call.
                    if (jsonObject.getInt("status")==1)
                    {
                        iDeliverView.submit(jsonObject.getInt("moment_id"));
                    }else
                    {
                        iDeliverView.submit(-1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Synchronized on the presenter, so the upload threads enter one at a time. Only a successful
     * upload sends a message. A failed one adds no key, so count is not reached and nothing is
     * posted; it ends the wait and shows the error instead (the SDK calls back on the main thread).
     */
    private synchronized void qiniuSubmit(String imagePath,String token) {
        UploadManager uploadManager = UrlUtils.uploadManager();
        uploadManager.put(imagePath, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // On success, the handler receives the key read from the response body, not the
                // key argument of this callback.
                if (info.isOK()) {
                    try {
                        String upKey = res.getString("key");
                        Message message = Message.obtain();
                        message.obj = upKey;
                        message.what = 0x0110;
                        handler.sendMessage(message);
                    } catch (Exception exception) {
                    }
                } else {
                    iDeliverView.complete();
                    iDeliverView.showProgress(-1);
                }
            }
        }, null);
    }
}
