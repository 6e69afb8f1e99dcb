/*
 * Loads the stores for a chosen province, city and district, and starts payment for a chosen
 * store, reporting both to ISelectStoreView. selectStore and goPay follow one pattern. Each shows
 * alert state 0 and calls ApiService on a new thread with the saved access token. Each then
 * delivers the parsed response on the Android main thread, using -1 for failures. The token comes
 * from the injected "private" SharedPreferences through getBaseToken.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.SharedPreferences;
import android.util.Log;

import com.tang.driver.drivingstudent.bean.StoreBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.ISelectStorePresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.ISelectStoreView;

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

public class ISelectStorePresenterImp extends BasePresenter implements ISelectStorePresenter {
    private RetrofitManager retrofitManager;
    private ISelectStoreView iSelectStoreView;
    private SharedPreferences sharedPreferences;
    @Inject
    public ISelectStorePresenterImp(RetrofitManager retrofitManager, @Named("private") SharedPreferences preferences,ISelectStoreView iSelectStoreView) {
        this.retrofitManager=retrofitManager;
        this.iSelectStoreView=iSelectStoreView;
        this.sharedPreferences=preferences;
    }

    @Override
    public void selectStore(int province_id, int city_id,int district_id) {
        // 0 signals a request in progress; -1 is sent later on a network or parse failure.
        iSelectStoreView.showAlert(0);
        Observable<JSONObject> observable=retrofitManager.getRetrofit().create(ApiService.class).getStore(province_id,city_id,district_id,getBaseToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iSelectStoreView.complete();
            }

            @Override
            public void onError(Throwable e) {
               Log.i("QIANG",e.toString());
                iSelectStoreView.showAlert(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // The list is filled completely before the view sees it; an empty data array
                // yields an empty list, not an error.
                List<StoreBean> datas=new ArrayList<>();
                try {
                    // A missing key here or in any element throws JSONException. That drops the
                    // partly built list and reports -1 instead, so the view never receives a
                    // partial result.
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    // Each element is mapped field by field in array order; for example, an array
                    // of three store objects gives three StoreBeans in the same order.
                    for (int i=0;i<jsonArray.length();i++){
                        StoreBean sb=new StoreBean();
                        sb.setId(jsonArray.getJSONObject(i).getInt("id"));
                        sb.setName(jsonArray.getJSONObject(i).getString("name"));
                        sb.setManager(jsonArray.getJSONObject(i).getString("manager"));
                        sb.setFull_address(jsonArray.getJSONObject(i).getString("full_address"));
                        sb.setTelephone(jsonArray.getJSONObject(i).getString("telephone"));
                        datas.add(sb);
                    }
                    iSelectStoreView.selectStore(datas);
                } catch (JSONException e) {
                    Log.i("JSON",e.getMessage()+"+++++++++++++++++");
                    // onCompleted still follows onNext, so the view can get showAlert(-1) and then
                    // complete() for the same request.
                    iSelectStoreView.showAlert(-1);
                }
            }
        });
    }

    @Override
    public void goPay(int id,int enroll_id) {
        // Uses the same 0 and -1 alert codes as selectStore.
        iSelectStoreView.showAlert(0);
        Log.i("ERR","enOHgBuyATBe-NstuYga6g0LyPHQw6pj+++"+id+"++"+enroll_id);
        // The token comes first here, while getStore takes it last; the order must match each
        // ApiService declaration.
        Observable<JSONObject> observable=retrofitManager.getRetrofit().create(ApiService.class).goPay(getBaseToken(),id,enroll_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
             iSelectStoreView.complete();
            }

            @Override
            public void onError(Throwable e) {
            iSelectStoreView.showAlert(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Unlike selectStore, a parse failure here is only logged. The view gets neither
                // goPay nor showAlert(-1), only the later complete().
                try{
                    int status=jsonObject.getInt("status");
                    iSelectStoreView.goPay(status);
                }catch (JSONException e){
                    Log.i("ERR",e.getMessage()+"----"+e.toString());
                }
            }
        });
    }

    @Override
    public String getBaseToken() {
        // Empty default when no token is stored; requests are still sent with it.
        return sharedPreferences.getString("access_token", "");
    }
}
