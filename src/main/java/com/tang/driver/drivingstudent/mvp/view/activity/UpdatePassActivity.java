/*
 * Runs the change-password screen: three input fields, a confirm button that is enabled only while
 * all three fields hold text, and a click handler that passes the values to the injected
 * presenter. The presenter reports back through showProgress, complete and update, which show or
 * dismiss a progress dialog and toasts. onCreate has to build the layout and listeners before the
 * Dagger component injects presenterImp. The button starts disabled, so it cannot be clicked
 * before injection has run.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.di.component.DaggerUpdatePassComponent;
import com.tang.driver.drivingstudent.di.component.UpdatePassComponent;
import com.tang.driver.drivingstudent.di.modules.UpdatePassModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IUpdatePassPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IUpdatePassView;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import javax.inject.Inject;

/**
 * Describe: 用于修改密码
 */

public class UpdatePassActivity extends BaseActivity implements View.OnClickListener,IUpdatePassView{
    private TextView title;
    private ImageView back_img;
    private TextView left_title;
    /**
     * The three password fields are read both by the text watchers that gate the button and by
     * onClick when the values are submitted.
     */
    private EditText old_phone_passw;  //旧密码
    private EditText new_phone_passw;  //新密码
    private EditText confirm_phone_passw; //确认新密码
    private TextView confirm_tv;
    @Inject
    IUpdatePassPresenterImp presenterImp;

    /**
     * Holds only the most recent dialog created by showProgress, and complete dismisses only that
     * one.
     */
    private ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, and resizes the window when the
        // keyboard appears so the fields and button stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.update_pass_layout);
        setStatusBar(UpdatePassActivity.this,-1);
        initView();

        // Builds the component from the application-wide component plus a module given this
        // activity as the view; the inject call on the next line is what assigns presenterImp.
        UpdatePassComponent component = DaggerUpdatePassComponent.builder().appComponent(DriverApplication.getContext(this).getAppComponet()).updatePassModule(new UpdatePassModule(this)).build();
        component.inject(this);

    }
    // 初始化视图
    private void initView(){
        title = (TextView) findViewById(R.id.title);
        title.setText("修改密码");
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);

        back_img.setVisibility(View.VISIBLE);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        old_phone_passw = (EditText) findViewById(R.id.old_phone_passw);
        new_phone_passw = (EditText) findViewById(R.id.new_phone_passw);
        confirm_phone_passw = (EditText) findViewById(R.id.confirm_phone_passw);
        confirm_tv = (TextView) findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(this);
        // The button starts grey and unclickable because all three fields are empty at first.
        confirm_tv.setBackgroundResource(R.drawable.no_action);
        confirm_tv.setClickable(false);
        old_phone_passw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the three watchers repeats this same test over all fields, so editing
                // any one field re-evaluates the button; for example, clearing only the old
                // password turns it grey and unclickable again.
                if(!TextUtils.isEmpty(old_phone_passw.getText()) && !TextUtils.isEmpty(new_phone_passw.getText())&&!TextUtils.isEmpty(confirm_phone_passw.getText())){
                    confirm_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    confirm_tv.setClickable(true);
                }else {
                    confirm_tv.setBackgroundResource(R.drawable.no_action);
                    confirm_tv.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        new_phone_passw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(old_phone_passw.getText()) && !TextUtils.isEmpty(new_phone_passw.getText())&& !TextUtils.isEmpty(confirm_phone_passw.getText())){
                    confirm_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    confirm_tv.setClickable(true);
                }else {
                    confirm_tv.setBackgroundResource(R.drawable.no_action);
                    confirm_tv.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirm_phone_passw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(old_phone_passw.getText()) && !TextUtils.isEmpty(new_phone_passw.getText())&& !TextUtils.isEmpty(confirm_phone_passw.getText())){
                    confirm_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    confirm_tv.setClickable(true);
                }else {
                    confirm_tv.setBackgroundResource(R.drawable.no_action);
                    confirm_tv.setClickable(false);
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

            case R.id.confirm_tv:
                // Only the new and confirm texts are compared, as exact strings; the old password
                // is not checked here but is sent to the presenter along with both new values.
                if(new_phone_passw.getText().toString().equals(confirm_phone_passw.getText().toString()))
                 presenterImp.update(old_phone_passw.getText().toString(),new_phone_passw.getText().toString(),confirm_phone_passw.getText().toString());//获取各组件内容
                else
                    Toast.makeText(this,"两次密码不一致",Toast.LENGTH_SHORT).show();
                break;
            case R.id.left_title:
                finish();
                break;
        }
    }
    //显示加载进度条
    @Override
    public void showProgress(int i) {
        // i == -1 gives a network-error message with isVisible false, and i == 0 gives a loading
        // message with isVisible true; any other value shows the dialog with an empty Bundle.
        Bundle bundle = new Bundle();
        if(i==-1){
            bundle.putString("content","网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible",false);
        }else if(i==0){
            bundle.putString("content","加载中...");
            bundle.putBoolean("isVisible",true);
        }
        // Every call creates and shows a new dialog under the same tag and overwrites the field.
        dialog = new ProgressDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager,"BlackNoticeDialog");
    }
    //关闭进度条
    @Override
    public void complete() {
        // dialog is null if showProgress was never called; the visibility check means a dialog
        // that is not showing is left alone.
        if (dialog != null && dialog.isVisible())
            dialog.dismiss();
    }
    //更新情况
    @Override
    public void update(int flag) {
        // flag 1 means success, -1 means the old password was wrong, and any other value is
        // reported as a general failure.
        if(flag==1){
            Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
            showProgress(0);
            // The Handler is created on the calling thread, so the Runnable runs there about 1000
            // ms later: it dismisses the loading dialog just shown and then closes the screen.
            Handler handler =new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    complete();
                    finish();
                }
            },1000);

        }else if(flag==-1){
            Toast.makeText(this,"旧密码错误",Toast.LENGTH_SHORT).show();
        }else
            Toast.makeText(this,"修改失败",Toast.LENGTH_SHORT).show();
    }
}
