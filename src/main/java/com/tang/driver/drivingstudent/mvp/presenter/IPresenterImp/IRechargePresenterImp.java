/*
 * Sends a recharge request for a chosen payment channel and turns the server's JSON reply into a
 * callback on the recharge view. pay() builds an ApiService from the shared Retrofit manager, runs
 * the call on a new thread and delivers the results on the Android main thread, so the view is
 * always called on the UI thread. Channel 1 expects an order-info string for Alipay. Any other
 * channel value is treated as WeChat and expects a WXRecharge payload. Each request carries the
 * access token read from private preferences.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.bean.PayOrderBean;
import com.tang.driver.drivingstudent.bean.WXRecharge;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IRechargePresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeView;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IRechargePresenterImp extends BasePresenter implements IRechargePresenter {
    private IRechargeView iRechargeView;
    private RetrofitManager retrofitManager;
    private SharedPreferences sharedPreferences;

    @Inject
    public IRechargePresenterImp(IRechargeView iRechargeView, RetrofitManager retrofitManager,
                                 @Named("private") SharedPreferences sharedPreferences){
        this.iRechargeView = iRechargeView;
        this.retrofitManager = retrofitManager;
        this.sharedPreferences = sharedPreferences;
    }
    /**
     * 充值请求
     * @param channel 渠道
     * @param cost 金额
     */
    @Override
    public void pay(int channel, final float cost) {
        //支付宝支付
        if (channel == 1){
            // Nothing is sent until subscribe() below. subscribeOn moves the network work off the
            // caller's thread, and observeOn brings the callbacks back to the main thread.
            Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                    .pay(this.getBaseToken(),channel,cost).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new Observer<JSONObject>() {
                @Override
                public void onCompleted() {
                    iRechargeView.complete();
                }

                @Override
                public void onError(Throwable e) {
                    // On a network or parsing failure the view first ends its loading state, then
                    // gets showProgress(-1) as the error signal. onCompleted does not follow an
                    // error, so complete() here is the only close-out on this path.
                    iRechargeView.complete();
                    iRechargeView.showProgress(-1);
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    Log.i("QIANG111",jsonObject.toString() + cost);
                    try{
                        Gson gson = new Gson();
                        PayOrderBean orderBean = new PayOrderBean();
                        // Gson's result replaces the empty PayOrderBean built above. A reply
                        // without orderinfo leads to payFail, not toPay.
                        orderBean = gson.fromJson(jsonObject.toString(),PayOrderBean.class);
                        //跳到支付宝支付
                        Log.i("QIANG111",orderBean.getOrderinfo());
                        if (orderBean.getOrderinfo() != null){
                            iRechargeView.toPay(orderBean.getOrderinfo());
                        }else{
                            iRechargeView.payFail();
                        }
                    }catch (Exception e){
                        iRechargeView.payFail();
                    }
                }
            });

        }else{
            //微信支付
            Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                    .pay(this.getBaseToken(),channel,cost).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new Observer<JSONObject>() {
                @Override
                public void onCompleted() {
                    iRechargeView.complete();
                }

                @Override
                public void onError(Throwable e) {
                    iRechargeView.complete();
                    iRechargeView.showProgress(-1);
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    Log.i("QIANG",jsonObject.toString() + cost);

                    try{
                        Gson gson = new Gson();
                        WXRecharge wxRecharge = new WXRecharge();
                        wxRecharge = gson.fromJson(jsonObject.toString(), WXRecharge.class);
                        // Only a status of 1 triggers the WeChat callback. Any other status
                        // produces no view call from onNext, so the view hears only complete()
                        // from onCompleted.
                        if (wxRecharge.getStatus() == 1){
                            iRechargeView.weixinPay(wxRecharge);
                        }
                    }catch (Exception e){
                        // A reply that Gson cannot map onto WXRecharge lands here and is reported
                        // as payFail.
                        Log.i("QIANG","+++");
                        iRechargeView.payFail();
                    }
                }
            });
        }
    }
    @Override
    public String getBaseToken() {
        // Returns the stored access token, or an empty string when none is saved. It is read again
        // on every request.
        return sharedPreferences.getString("access_token","");
    }
}
