/*
 * Changes the payment password from three fields: old, new and confirmation. The confirm button
 * becomes clickable only while all three fields hold text. On click, new and confirmation must
 * match exactly before the presenter's setPayPSD receives all three values; otherwise a mismatch
 * toast is shown. A reset link opens ResetPassActivity. The presenter-facing callbacks share the
 * dialog field with showProgress and complete, and setPSDResult closes the screen only on status
 * 1.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.di.component.DaggerSetPayComponent;
import com.tang.driver.drivingstudent.di.component.SetPayComponent;
import com.tang.driver.drivingstudent.di.modules.SetPayModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISetPayPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.ISetPayView;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import javax.inject.Inject;

public class SetPayActivity extends BaseActivity implements View.OnClickListener,ISetPayView{

    private ImageView back_img;
    private TextView left_title,title,reset_pass_text,confirm_tv;
    private EditText old_password,new_password,confirm_password;
    @Inject
    ISetPayPresenterImp presenterImp;
    private ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.set_pay_layout);
        setStatusBar(this,-1);

        initView();

        // Injection runs after initView; clicks come only after onCreate finishes, so presenterImp
        // is set by then.
        SetPayComponent component = DaggerSetPayComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .setPayModule(new SetPayModule(this))
                .build();
        component.inject(this);
    }

    private void initView(){
        title = (TextView)findViewById(R.id.title);
        title.setText("设置支付密码");
        back_img = (ImageView)findViewById(R.id.back_img);
        left_title = (TextView)findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);

        old_password = (EditText)findViewById(R.id.old_password);
        new_password = (EditText)findViewById(R.id.new_password);
        confirm_password = (EditText)findViewById(R.id.confirm_password);
        confirm_tv = (TextView)findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(this);
        reset_pass_text = (TextView)findViewById(R.id.reset_pass_text);
        reset_pass_text.setOnClickListener(this);

        // Placed after setOnClickListener, which would otherwise leave the button clickable from
        // the start.
        confirm_tv.setClickable(false);
        old_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All three fields are checked on every edit; for example old "1", new "2" and an
                // empty confirmation keeps the button disabled.
                if(TextUtils.isEmpty(old_password.getText())||TextUtils.isEmpty(new_password.getText())||TextUtils.isEmpty(confirm_password.getText())){
                    confirm_tv.setBackgroundResource(R.drawable.no_action);
                    confirm_tv.setClickable(false);
                } else {
                    confirm_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    confirm_tv.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same three-field rule, so each field can switch the button on or off.
        new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(old_password.getText())||TextUtils.isEmpty(new_password.getText())||TextUtils.isEmpty(confirm_password.getText())){
                    confirm_tv.setBackgroundResource(R.drawable.no_action);
                    confirm_tv.setClickable(false);
                } else {
                    confirm_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    confirm_tv.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule again for the confirmation field.
        confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(old_password.getText())||TextUtils.isEmpty(new_password.getText())||TextUtils.isEmpty(confirm_password.getText())){
                    confirm_tv.setBackgroundResource(R.drawable.no_action);
                    confirm_tv.setClickable(false);
                } else {
                    confirm_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    confirm_tv.setClickable(true);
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
            case R.id.reset_pass_text:
                // Opens the reset screen with no extras and leaves this activity on the back
                // stack.
                Intent intent = new Intent(SetPayActivity.this, ResetPassActivity.class);
                startActivity(intent);
                break;
            case R.id.confirm_tv:
                // An exact, case- and whitespace-sensitive comparison; "1234" against "1234 "
                // fails, shows the toast and never calls the presenter.
                if(new_password.getText().toString().equals(confirm_password.getText().toString())){
                    presenterImp.setPayPSD(old_password.getText().toString(),new_password.getText().toString(),confirm_password.getText().toString());
                } else {
                    Toast.makeText(this,"两次设置的密码不一致",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        // Flag -1 gives the network-error text with isVisible false, and flag 0 gives the loading
        // text with isVisible true; other flags show a dialog with an empty bundle.
        if(flag==-1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        } else if(flag ==0){
            bundle.putString("content","加载中...");
            bundle.putBoolean("isVisible",true);
        }

        // A new dialog replaces the reference on each call, so only the latest one can be
        // dismissed by complete.
        dialog = new ProgressDialog();
        FragmentManager fm = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(fm,"BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // Safe to call before showProgress, because of the null check.
        if(dialog!=null&&dialog.isVisible()){
            dialog.dismiss();
        }
    }

    @Override
    public void setPSDResult(int status) {
        // Only status 1 counts as success; every other value shows the wrong-password toast and
        // keeps the entered text for another try.
        if(status==1){
            Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this,"密码错误",Toast.LENGTH_SHORT).show();
        }
    }
}
