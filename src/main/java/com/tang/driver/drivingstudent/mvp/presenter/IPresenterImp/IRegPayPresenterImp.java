/*
 * Submits a paid enrollment in one request and routes the reply to the pay view. The request
 * carries the payment type, the balance password, the fee and the applicant's form data. It runs
 * on a new thread, and its callbacks arrive on the main thread. A status of 1 selects the callback
 * by payment type: type 2 passes the orderinfo string to aliPay, type 1 reports a balance payment,
 * and any other type is parsed as a WeChat payload. Any other status passes the server's message
 * to fail().
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.bean.WXRecharge;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IRegPayPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IRegPayView;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IRegPayPresenterImp extends BasePresenter implements IRegPayPresenter {

    private SharedPreferences sharedPreferences;
    private RetrofitManager retrofitManager;
    private IRegPayView iRegPayView;

    @Inject
    public IRegPayPresenterImp(@Named("private")SharedPreferences sharedPreferences, RetrofitManager retrofitManager,
                               IRegPayView iRegPayView){
        this.sharedPreferences = sharedPreferences;
        this.retrofitManager = retrofitManager;
        this.iRegPayView = iRegPayView; 
    }
    @Override
    public String getBaseToken() {
        // Returns the stored access token, or an empty string when none is saved. It is read again
        // on every pay() call.
        return sharedPreferences.getString("access_token","");
    }

    //type  1余额支付   2支付宝支付   3微信支付
    //pay_pass 余额支付秘钥
    //cost 报名费用
    @Override
    public void pay(int type, String pay_pass,float  cost,String real_name, String ID_number, String telephone,
                    int province_id, int city_id, int district_id, String address, int package_type, int station_id) {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .goPayRegister(this.getBaseToken(),type,pay_pass,cost,real_name,ID_number,telephone,
                        province_id,city_id,district_id,address,package_type,station_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Network failures arrive here, and so do exceptions thrown from onNext such as a
                // Gson parse error. The throwable's message goes to fail() and can be null.
                iRegPayView.fail(e.getMessage());

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Log.i("QIANG",jsonObject.toString() + "888888888888888");
                try {
                    int status = jsonObject.getInt("status");
                    if (status == 1){
                        //支付宝支付
                        if (type == 2){
                            String order_str = jsonObject.getString("orderinfo");
                            iRegPayView.aliPay(order_str);
                        }else if (type == 1){
                            //余额支付成功
                            iRegPayView.payBalance();
                        }else {
                            //wei xin
                            Gson gson = new Gson();
                            WXRecharge wxRecharge = new WXRecharge();
                            wxRecharge = gson.fromJson(jsonObject.toString(), WXRecharge.class);
                            // The status was already 1 to reach this branch, but the parsed
                            // WXRecharge is checked again. weixinPay runs only if Gson also mapped
                            // status to 1.
                            if (wxRecharge.getStatus() == 1){
                                iRegPayView.weixinPay(wxRecharge);
                            }
                        }
                    }else{
                        // Both branches do the same thing: a status of -1 and any other status
                        // that is not 1 each pass the reply's message field to fail().
                        if (status == -1){
                            String message = jsonObject.getString("message");
                            iRegPayView.fail(message);
                        }else{
                            String message = jsonObject.getString("message");
                            iRegPayView.fail(message);
                        }
                    }
                } catch (JSONException e) {
                    // A reply missing status, orderinfo or message ends here with only a stack
                    // trace, and the view receives no callback.
                    e.printStackTrace();
                }
            }
        });
    }
}
