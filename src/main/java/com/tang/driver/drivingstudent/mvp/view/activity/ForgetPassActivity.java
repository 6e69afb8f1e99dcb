/*
 * Runs a two-step password recovery screen: the user enters a phone number and asks for a
 * verification code, then submits the number together with the code. Both requests go through the
 * injected presenter, which answers through gotConfirm for the code request and getConfirm for the
 * check. A 60-second CountDownTimer and the canConfirm flag are shared between these callbacks and
 * onClick. The send button stays locked while a request or countdown is running. The next button
 * only submits after gotConfirm has reported status 1. When getConfirm reports status 1, it hands
 * the phone number to SetPassActivity and closes this screen.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.di.component.DaggerForgetPassComponent;
import com.tang.driver.drivingstudent.di.component.ForgetPassComponent;
import com.tang.driver.drivingstudent.di.modules.ForgetPassModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IForgetPassPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IForgetPassView;
import com.tang.driver.drivingstudent.utils.UrlUtils;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import javax.inject.Inject;

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener,IForgetPassView{
    @Inject
    IForgetPassPresenterImp presenterImp;
    private TextView title,left_title;
    private ImageView back_img;
    private EditText phone_num,confirm_num;
    private TextView get_confirm_tv,next_tv;
    private ProgressDialog dialog;
    //计时器，控制获取验证码的点击事件
    private int timer = 60;

    /**
     * Ticks once a second for 60 s, and each tick lowers timer and shows it, giving 59, 58 and so
     * on. The button stays unclickable from onClick until onFinish relabels it and makes it
     * clickable again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(timer * 1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timer--;
            get_confirm_tv.setText(timer + "秒后重发");
        }

        @Override
        public void onFinish() {
            get_confirm_tv.setText("获取验证码");
            get_confirm_tv.setClickable(true);
            timer = 60;
        }
    };

    /**
     * Becomes true only in gotConfirm with status 1. Each press of the send-code button sets it
     * back to false, so a new request must succeed before next_tv will submit.
     */
    private boolean canConfirm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pass_layout);
        setStatusBar(this, -1);
        initView();
        // Builds the component from the application component plus a module that holds this view.
        // inject then sets presenterImp, which is null until this line runs.
        ForgetPassComponent component = DaggerForgetPassComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .forgetPassModule(new ForgetPassModule(this)).build();
        component.inject(this);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("找回密码");

        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);

        phone_num = (EditText) findViewById(R.id.phone_num);
        confirm_num = (EditText) findViewById(R.id.confirm_num);
        get_confirm_tv = (TextView) findViewById(R.id.get_confirm_tv);

        next_tv = (TextView) findViewById(R.id.next_tv);
        next_tv.setOnClickListener(this);
        // The next button starts disabled, and the two text watchers enable it only while both
        // fields hold text.
        next_tv.setClickable(false);
        get_confirm_tv.setOnClickListener(this);

        phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers run the same check on both fields, so editing either one
                // re-evaluates them together. Emptying either field disables next and switches it
                // to the no_action background.
                if(!TextUtils.isEmpty(phone_num.getText()) && !TextUtils.isEmpty(confirm_num.getText())){
                    next_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    next_tv.setClickable(true);
                }else{
                    next_tv.setBackgroundResource(R.drawable.no_action);
                    next_tv.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirm_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(phone_num.getText()) && !TextUtils.isEmpty(confirm_num.getText())){
                    next_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    next_tv.setClickable(true);
                }else{
                    next_tv.setBackgroundResource(R.drawable.no_action);
                    next_tv.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_title:
                finish();
                break;
            case R.id.get_confirm_tv:
                canConfirm = false;
                // An empty or badly formatted number shows a toast and keeps the button clickable.
                // Only a valid number sends the request and locks the button until gotConfirm
                // answers.
                if(TextUtils.isEmpty(phone_num.getText().toString())){
                    Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
                    get_confirm_tv.setClickable(true);
                }else if(!UrlUtils.phoneCheck(phone_num.getText().toString())){
                    Toast.makeText(this,"手机号格式有误",Toast.LENGTH_SHORT).show();
                    get_confirm_tv.setClickable(true);
                }else{
                    presenterImp.getConfirm(phone_num.getText().toString().trim(),2);
                    get_confirm_tv.setClickable(false);
                }
                break;
            case R.id.next_tv:
                // Without a successful code request, a tap on next only shows a toast, even though
                // the button is clickable.
                if(canConfirm){
                    presenterImp.confirm(phone_num.getText().toString().trim(),confirm_num.getText().toString().trim());
                }else{
                    Toast.makeText(this,"请先获取验证码",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick no longer updates the label after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void showProgress(int flag) {
        // Flag -1 gives the network-error text with isVisible false, and flag 0 gives the loading
        // text with isVisible true. Any other flag shows the dialog with an empty bundle. Each
        // call replaces the dialog field, so complete can dismiss only the latest dialog.
        Bundle bundle = new Bundle();
        if(flag == -1){
            bundle.putString("content","网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        }else if(flag == 0){
            bundle.putString("content","加载中...");
            bundle.putBoolean("isVisible", true);
        }
        dialog= new ProgressDialog();
        FragmentManager fm = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(fm,"BlackNoticeDialog");
    }

    @Override
    public void getConfirm(int status) {
        // Status 1 means the code was accepted. The phone number goes to SetPassActivity and
        // finish removes this screen from the back stack. Any other status only shows the
        // wrong-code toast.
        if(status == 1){
            Intent intent = new Intent(this,SetPassActivity.class);
            intent.putExtra("phone",phone_num.getText().toString());
            startActivity(intent);
            finish();
        }else{
            Toast.makeText(this,"验证码错误",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void complete() {
        if(dialog != null && dialog.isVisible()){
            dialog.dismiss();
        }
    }

    @Override
    public void gotConfirm(int status) {
        Log.i("TAG","gotConfirm: "+status);
        // Status 1 starts the countdown, which keeps the button locked, and allows confirming. Any
        // other status makes the button clickable again and tells the user the number is not
        // registered.
        if(status == 1){
            countDownTimer.start();
            canConfirm = true;
            Toast.makeText(this,"已经发送验证码到您的手机，请注意查看",Toast.LENGTH_SHORT).show();
        }else{
            get_confirm_tv.setClickable(true);
            Toast.makeText(this,"该手机号未注册",Toast.LENGTH_SHORT).show();
        }
    }
}
