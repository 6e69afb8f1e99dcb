/*
 * Submits a deposit request to the server and loads the user's saved bank list from local storage,
 * reporting both results to an IDepositView. deposit builds an ApiService call through the
 * injected RetrofitManager, runs it on a new thread and delivers the response on the Android main
 * thread, where the response's "status" integer goes to updateStatus. getBankInfo reads a per-user
 * JSON file on the calling thread and hands the parsed banks and position to initBanks. The access
 * token sent with deposit is read from the private SharedPreferences on every call.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.bean.BankBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IDepositPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositView;
import com.tang.driver.drivingstudent.utils.FileUtils;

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

public class IDepositPresenterImp extends BasePresenter implements IDepositPresenter {

    /**
     * Application context, used only to open the user's local bank file.
     */
    private Context context;
    private IDepositView iDepositView;
    private RetrofitManager retrofitManager;
    private SharedPreferences sharedPreferences;

    @Inject
    public IDepositPresenterImp(IDepositView iDepositView, RetrofitManager retrofitManager, Context context,
                                @Named("private") SharedPreferences sharedPreferences) {
        this.iDepositView = iDepositView;
        this.retrofitManager = retrofitManager;
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }


    @Override
    public void deposit(String card_no, float sum, String name, String trademark) {
        // Progress state 0 marks the request as running; the error path below switches it to -1.
        iDepositView.showProgress(0);
        // A new ApiService proxy is created on every call; subscribeOn and observeOn move the
        // network work off the main thread and bring the callbacks back onto it, so the view
        // methods below run on the UI thread.
        Observable<JSONObject> observable = retrofitManager
                .getRetrofit()
                .create(ApiService.class)
                .deposit(getBaseToken(), card_no, sum, name, trademark)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                // Runs only after a successful response; when the request fails, onError runs
                // instead and complete() is not called.
                iDepositView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iDepositView.showProgress(-1);
                // getMessage() can be null, and string concatenation then logs the word "null".
                Log.i("QIANG", e.getMessage() + "++++++" + e.toString());
            }

            @Override
            public void onNext(JSONObject jsonObject) {

                Log.i("QIANG", "status" + jsonObject.toString());
                try {
                    // getInt throws JSONException when "status" is absent or not numeric;
                    // updateStatus is then skipped and the view only receives complete().
                    int status = jsonObject.getInt("status");
                    iDepositView.updateStatus(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Loads the saved banks and the selected position from the user's local "<mobile>.json" file.
    @Override
    public void getBankInfo() {
        // With no logged-in user, nothing is read and the view gets no callback.
        if (DriverApplication.getUserBean() != null) {
            String mobile = DriverApplication.getUserBean().getMobile();
            String fileString = FileUtils.openFile(context, mobile + ".json");

            Gson gson = new Gson();
            List<BankBean> bankbeans = new ArrayList<>();
            try {
                // The file is expected to hold an object with a "banks" array and an integer
                // "position", for example {"banks":[...],"position":2}.
                JSONObject jsonObject = new JSONObject(fileString);
                JSONArray jsonArray = jsonObject.getJSONArray("banks");
                int position = jsonObject.getInt("position");
                // The TypeToken supplies the full List<BankBean> type, which Gson needs because
                // the generic element type is erased at runtime.
                bankbeans = gson.fromJson(jsonArray.toString(), new TypeToken<List<BankBean>>() {
                }.getType());
                // Reached only when both keys parse; any JSONException above skips initBanks
                // entirely.
                iDepositView.initBanks(position, bankbeans);
                Log.i("QIANG", "position:" + position + "\nbankbeans:" + getString(bankbeans));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins the bank names with no separator for logging, so names "A" and "B" give "AB"; a null
     * or empty list gives "".
     */
    private String getString(List<BankBean> bankbeans) {
        String str = "";
        if (bankbeans != null) {
            for (int x = 0; x < bankbeans.size(); x++) {
                str += bankbeans.get(x).getName();
            }
        }
        return str;
    }

    @Override
    public String getBaseToken() {
        // When no token is stored, the empty string is returned and sent to the server as is.
        return sharedPreferences.getString("access_token", "");
    }
}
