/*
 * Shows the enrollment-success screen. onCreate reads the access token from user_info.json,
 * creates an EnrollOrderPresenter over DriverApi, attaches this activity as its view and requests
 * the enrollment order. showEnrollOrder then fills the name, address and contact line and stores
 * orderBean, which the map and phone buttons need. Three guide rows open SinglePageActivity with
 * HTML looked up in DriverApplication.keyBeans. The two exit buttons close the same earlier flow
 * activities and this one, differing only in the finishFlag value they leave.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.api.DriverApi;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.EnrollOrderBean;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.contract.EnrollOrderContract;
import com.tang.driver.drivingstudent.mvp.view.activity.ChoicePackagesActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PackagesDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ShareFriActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.SinglePageActivity;
import com.tang.driver.drivingstudent.presenter.EnrollOrderPresenter;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.widget.AutofitTextView;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener, EnrollOrderContract.View {

    private final String TAG = "PaySuccessActivity";
    private ImageView back_img;
    private TextView title;

    private EnrollOrderPresenter presenter;

    private TextView left_title;
    private TextView success_tv;
    private TextView actionTv;
    private TextView action_study;

    private RelativeLayout materialLayout1;
    private RelativeLayout materialLayout2;
    private RelativeLayout materialLayout3;

    private TextView full_address;
    private TextView name;
    private AutofitTextView manager;

    private ImageView phone_action;
    private ImageView map_action;

    /**
     * Null until showEnrollOrder runs; while it is null, the map and phone taps do nothing.
     */
    private EnrollOrderBean orderBean;

    private ImageView right_imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_success_layout);
        setStatusBar(PaySuccessActivity.this, 0xFFFFFFFF);
        initView();
        // The user is read from the file here, not from DriverApplication memory, and its access
        // token is passed to getEnrollOrder.
        String fileResult = FileUtils.openFile(PaySuccessActivity.this, "user_info.json");
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(fileResult, UserBean.class);
        driverApi = DriverApi.getInstance();
        presenter = new EnrollOrderPresenter(driverApi);
        presenter.attachView(PaySuccessActivity.this);
        presenter.getEnrollOrder(userBean.getAccess_token());

        // Starts at 2; only action_study changes it to 1 before leaving.
        DriverApplication.finishFlag = 2;
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("报名成功");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        success_tv = (TextView) findViewById(R.id.success_tv);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        right_imgs = (ImageView) findViewById(R.id.right_imgs);
        right_imgs.setVisibility(View.VISIBLE);
        right_imgs.setImageResource(R.mipmap.partner_sh_icon);
        right_imgs.setOnClickListener(this);
        actionTv = (TextView) findViewById(R.id.action_study);
        materialLayout1 = (RelativeLayout) findViewById(R.id.relate_layout1);
        materialLayout2 = (RelativeLayout) findViewById(R.id.relate_layout2);
        materialLayout3 = (RelativeLayout) findViewById(R.id.relate_layout3);
        action_study = (TextView) findViewById(R.id.action_study);
        action_study.setOnClickListener(this);
        materialLayout1.setOnClickListener(this);
        materialLayout2.setOnClickListener(this);
        materialLayout3.setOnClickListener(this);
        full_address = (TextView) findViewById(R.id.full_address);
        name = (TextView) findViewById(R.id.name);
        manager = (AutofitTextView) findViewById(R.id.manager);
        phone_action = (ImageView) findViewById(R.id.phone_action);
        phone_action.setOnClickListener(this);
        map_action = (ImageView) findViewById(R.id.map_action);
        map_action.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_imgs:
                Intent intentShare = new Intent(PaySuccessActivity.this, ShareFriActivity.class);
                // The shared extra is 3 here, while PartnerFragment sends 1 to the same activity.
                intentShare.putExtra("shared", 3);
                startActivity(intentShare);
                break;
            case R.id.relate_layout1:
                // Each guide row looks up its own key code in keyBeans: residence_guide,
                // information_guide or medical_guide. The last match wins, and with no list or no
                // match the page still opens with empty HTML.
                String html_text_1 = "";
                if (DriverApplication.keyBeans != null) {
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        if (DriverApplication.keyBeans.get(i).getCode().equals("residence_guide")) {
                            html_text_1 = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                Intent intent1 = new Intent(PaySuccessActivity.this, SinglePageActivity.class);
                intent1.putExtra("title", "居住证办理指南");
                intent1.putExtra("html_text", html_text_1);
                startActivity(intent1);
                break;
            case R.id.relate_layout2:
                String html_text_2 = "";
                if (DriverApplication.keyBeans != null) {
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        if (DriverApplication.keyBeans.get(i).getCode().equals("information_guide")) {
                            html_text_2 = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                Intent intent2 = new Intent(PaySuccessActivity.this, SinglePageActivity.class);
                intent2.putExtra("title", "准备资料指南");
                intent2.putExtra("html_text", html_text_2);
                startActivity(intent2);
                break;
            case R.id.relate_layout3:
                String html_text_3 = "";
                if (DriverApplication.keyBeans != null) {
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        if (DriverApplication.keyBeans.get(i).getCode().equals("medical_guide")) {
                            html_text_3 = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                Intent intent3 = new Intent(PaySuccessActivity.this, SinglePageActivity.class);
                intent3.putExtra("title", "医院体检指南");
                intent3.putExtra("html_text", html_text_3);
                startActivity(intent3);
                break;
            case R.id.map_action:
                if (orderBean != null) {
                    // Builds a geo URI from the order's coordinates, e.g. latitude 31.2 and
                    // longitude 121.5 give geo:31.2,121.5, and lets any app that views that scheme
                    // handle it.
                    Uri uri = Uri.parse("geo:" + orderBean.getData().getLatitude() + ","
                            + orderBean.getData().getLongitude());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
                break;
            case R.id.phone_action:
                if (orderBean != null) {
                    // A null telephone skips the call. ACTION_CALL places the call directly rather
                    // than opening the dialer, which Android allows only with the CALL_PHONE
                    // permission.
                    if (orderBean.getData().getTelephone() != null) {
                        Intent intentCall = new Intent();
                        intentCall.setAction(Intent.ACTION_CALL);
                        intentCall.setData(Uri.parse("tel:" + orderBean.getData().getTelephone()));
                        startActivity(intentCall);
                    }
                }
                break;
            case R.id.action_study:
                // Finishes the listed earlier activities and then this one; this branch and
                // left_title differ only in setting finishFlag to 1 instead of 2.
                DriverApplication.finishActivity(RegPayActivity.class);
                DriverApplication.finishActivity(SelectGateActivity.class);
                DriverApplication.finishActivity(RegDetailActivity.class);
                DriverApplication.finishActivity(PackagesDetailActivity.class);
                DriverApplication.finishActivity(ChoicePackagesActivity.class);
                DriverApplication.finishFlag = 1;
                finish();
                break;
            case R.id.left_title:
                DriverApplication.finishActivity(RegPayActivity.class);
                DriverApplication.finishActivity(SelectGateActivity.class);
                DriverApplication.finishActivity(RegDetailActivity.class);
                DriverApplication.finishActivity(PackagesDetailActivity.class);
                DriverApplication.finishActivity(ChoicePackagesActivity.class);
                DriverApplication.finishFlag = 2;
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showEnrollOrder(EnrollOrderBean params) {
        // The contact line joins manager and telephone after the label; orderBean is assigned only
        // after all the text is set.
        Log.i(TAG, "showEnrollOrder: " + params.getData().getName());
        full_address.setText(params.getData().getFull_address());
        name.setText(params.getData().getName());
        success_tv.setText("恭喜你，报名成功" + params.getData().getPackage_name());
        manager.setText("联系人:" + params.getData().getManager() + "," + params.getData().getTelephone());
        orderBean = params;
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void complete() {

    }
}
