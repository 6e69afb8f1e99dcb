/*
 * Fills a coach detail screen. getData fetches the coach's profile and the requested page of
 * comments in parallel and combines the two responses. getCommentsByPage fetches further comment
 * pages on their own. Both run their network calls on new threads and their callbacks on the
 * Android main thread. Results reach the ICoachMainView through setData for the combined load and
 * loadMore for later pages. Failures are logged under the "QIANG" tag and reported with
 * showProgress(-1).
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.bean.CommentsBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.CoachMainBean;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.ICoachMainPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachMainView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ICoachMainPresenterImp extends BasePresenter implements ICoachMainPresenter {
    private ICoachMainView iCoachMainView;
    private RetrofitManager retrofitManager;
    private SharedPreferences sharedPreferences;

    @Inject
    public ICoachMainPresenterImp(ICoachMainView iCoachMainView, RetrofitManager retrofitManager, @Named("private") SharedPreferences sharedPreferences) {
        this.iCoachMainView = iCoachMainView;
        this.retrofitManager = retrofitManager;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void getData(int trainer_id, int pageindex) {
        // showProgress(0) tells the view that loading has started before either request is sent.
        // The value -1 is used for failures further down.
        iCoachMainView.showProgress(0);
        Log.i("QIANG",trainer_id+"-----");
        // Only the coach-info request carries the access token; the comments request below is sent
        // without it.
        Observable<JSONObject> observable1= retrofitManager.getRetrofit()
                .create(ApiService.class)
                .getCoachInfo(trainer_id,getBaseToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<JSONObject> observable2= retrofitManager.getRetrofit()
                .create(ApiService.class)
                .getCoachComments(trainer_id,pageindex,0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // combine coach info and the first comments page into one result
        Observable<CoachMainBean> observable= Observable.zip(observable1, observable2, new Func2<JSONObject, JSONObject, CoachMainBean>() {
            // zip pairs the first emission of each source, so onNext fires once, after both
            // responses have arrived. If either request fails, the combined stream goes to onError
            // and neither result is shown.
            @Override
            public CoachMainBean call(JSONObject jsonObject, JSONObject jsonObject2) {
                return new CoachMainBean(jsonObject,jsonObject2);
            }
        });

        observable.subscribe(new Subscriber<CoachMainBean>() {
            @Override
            public void onCompleted() {
                iCoachMainView.complete();

            }
            @Override
            public void onError(Throwable e) {
                // complete() is called here as well because onCompleted does not follow onError.
                // Without it the view would never be told the load ended.
                iCoachMainView.complete();
                iCoachMainView.showProgress(-1);
                Log.i("QIANG",e.getMessage()+"--"+e.toString());
            }

            @Override
            public void onNext(CoachMainBean coachMainBean) {
                // Starts as an empty CoachBean, so a profile that fails to parse still lets the
                // comments be shown, with default field values for the coach.
                CoachBean coachBean=new CoachBean();
                try {
                    JSONObject jsonObject=coachMainBean.getJsonObject1();
                    Log.i("QIANG","++"+jsonObject.toString());
                    Gson gson=new Gson();
                    // The whole info response object is mapped onto CoachBean, not a nested "data"
                    // field.
                    coachBean=gson.fromJson(jsonObject.toString(),CoachBean.class);
                } catch (Exception e) {
                    Log.i("QIANG",e.getMessage()+"++"+e.toString());
                }
                try {
                    JSONObject jsonObject2=coachMainBean.getJsonObject2();
                    // getInt throws JSONException if "pagecount" is missing. That skips setData
                    // entirely and reports showProgress(-1), even when the coach profile parsed.
                    int pagecount=jsonObject2.getInt("pagecount");
                    Log.i("QIANG",pagecount+"pagecount");
                    JSONArray comments=jsonObject2.getJSONArray("data");
                    Gson gson1=new Gson();
                    List<CommentsBean> commentsBeanList=new ArrayList<>();
                    // Each comment is converted separately. For example, a "data" array of 3
                    // objects yields a list of 3 CommentsBean in the server's order.
                    for(int i=0;i<comments.length();i++){
                        CommentsBean cb=new CommentsBean();
                        cb=gson1.fromJson(comments.getJSONObject(i).toString(),CommentsBean.class);
                        commentsBeanList.add(cb);
                    }
                    iCoachMainView.setData(coachBean,commentsBeanList,pagecount);
                } catch (JSONException e) {
                    Log.i("QIANG",e.getMessage()+"ffffff"+e.toString());
                    iCoachMainView.showProgress(-1);
                }
            }
        });
    }

    @Override
    public void getCommentsByPage(int trainer_id, int pageIndex) {
        // Sends the same comments request as getData for any page, without fetching the coach
        // profile again.
        Observable<JSONObject> observable= retrofitManager.getRetrofit()
                .create(ApiService.class)
                .getCoachComments(trainer_id,pageIndex,0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<JSONObject>() {
            @Override
            public void onCompleted() {
                iCoachMainView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iCoachMainView.complete();
                iCoachMainView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    JSONArray comments=jsonObject.getJSONArray("data");
                    List<CommentsBean> commentsBeanList=new ArrayList<>();
                    Gson gson=new Gson();
                    commentsBeanList=gson.fromJson(comments.toString(),new TypeToken<List<CommentsBean>>(){}.getType());
                    iCoachMainView.loadMore(commentsBeanList);
                } catch (JSONException e) {
                    // A missing "data" array is only printed, so the view receives neither
                    // loadMore nor showProgress(-1). onCompleted still calls complete().
                    e.printStackTrace();
                }
            }
        });

    }
    @Override
    public String getBaseToken() {
        // Returns an empty string when no token is stored.
        return sharedPreferences.getString("access_token","");
    }
}
