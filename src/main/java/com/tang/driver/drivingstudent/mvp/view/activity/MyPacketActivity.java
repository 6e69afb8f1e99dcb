/*
 * Shows the wallet screen: a cash-balance label read from the application's user bean, plus rows
 * and buttons that each open another screen. onCreate sets the layout, then initView binds every
 * view and registers this activity as the single click listener, then initData fills the balance.
 * That order matters because initData writes to rest_m_tv, which only initView looks up. onClick
 * routes by view id. Only the deposit screen is launched for a result, so onActivityResult
 * refreshes the balance only after a deposit returns RESULT_OK.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;

public class MyPacketActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back_img;
    private ImageView key_img;
    private TextView title, left_title,rechargeTv,depositTv,rest_m_tv;
    /**
     * Request code for the deposit screen; onActivityResult checks for it before reloading the
     * balance.
     */
    private static final int REQUEST_CODE = 1;
    private RelativeLayout incomeLayout,rechargeLayout;
    private RelativeLayout depositLayout,commissionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, and STATE_HIDDEN keeps
        // the keyboard closed when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.packet_layout);
        setStatusBar(this, Color.WHITE);
        initView();
        initData();
    }

    private void initData() {
        // With no user bean the label keeps whatever text the layout gives it, instead of failing
        // on a null.
        if(DriverApplication.getUserBean() != null){
            rest_m_tv.setText("现金余额："+DriverApplication.getUserBean().getWallet());
        }
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("我的钱包");
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        // left_title, not back_img, carries the back click; the arrow image is only made visible.
        left_title.setOnClickListener(this);
        key_img = (ImageView) findViewById(R.id.key_img);
        key_img.setVisibility(View.VISIBLE);
        key_img.setOnClickListener(this);
        incomeLayout = (RelativeLayout) findViewById(R.id.income_de_layout);
        incomeLayout.setOnClickListener(this);
        rechargeLayout = (RelativeLayout) findViewById(R.id.recharge_his_layout);
        rechargeLayout.setOnClickListener(this);
        depositLayout = (RelativeLayout) findViewById(R.id.deposit_his_layout);
        depositLayout.setOnClickListener(this);
        commissionLayout = (RelativeLayout) findViewById(R.id.commission_layout);
        commissionLayout.setOnClickListener(this);
        rechargeTv = (TextView) findViewById(R.id.recharge_tv);
        rechargeTv.setOnClickListener(this);
        depositTv = (TextView) findViewById(R.id.deposit_tv);
        depositTv.setOnClickListener(this);
        rest_m_tv = (TextView) findViewById(R.id.rest_m_tv);
    }

    @Override
    public void onClick(View view) {
        // Each case starts a screen, except left_title, which closes this one; ids with no case
        // are ignored.
        switch (view.getId()) {
            case R.id.recharge_tv:
                Intent intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.deposit_tv:
                Intent intentDep = new Intent(this, DepositActivity.class);
                startActivityForResult(intentDep,REQUEST_CODE);
                break;
            case R.id.income_de_layout:
                Intent intentDetail = new Intent(this, InComeActivity.class);
                startActivity(intentDetail);
                break;
            case R.id.recharge_his_layout:
                Intent intentRecHis = new Intent(this, RechargeHisActivity.class);
                startActivity(intentRecHis);
                break;
            case R.id.deposit_his_layout:
                Intent intentDepHis = new Intent(this, DepositHisActivity.class);
                startActivity(intentDepHis);
                break;
            case R.id.commission_layout:
                Intent intentCommi = new Intent(this, CommiDetailActivity.class);
                startActivity(intentCommi);
                break;
            case R.id.key_img:
                Intent intentKey = new Intent(this, SetPayActivity.class);
                startActivity(intentKey);
                break;
            case R.id.left_title:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The balance is read again from the user bean rather than kept here, so the label shows
        // the wallet value held there once the deposit screen finishes with RESULT_OK; a cancelled
        // deposit leaves the label untouched.
        if (resultCode == RESULT_OK) {
            if(requestCode==REQUEST_CODE){
                rest_m_tv.setText("现金余额："+DriverApplication.getUserBean().getWallet());
            }
        }
    }
}
