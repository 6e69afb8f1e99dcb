/*
 * Lets the user reset the payment password by entering the login password plus a new password
 * twice. Three identical TextWatchers enable the confirm button only while all three fields are
 * non-empty. A tap sends the values to the injected presenter if the two new entries match. The
 * presenter reports back through showProgress, complete and resetPSDResult, and success also
 * closes SetPayActivity.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.graphics.Color;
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
import com.tang.driver.drivingstudent.di.component.DaggerResetPassComponent;
import com.tang.driver.drivingstudent.di.component.ResetPassComponent;
import com.tang.driver.drivingstudent.di.modules.ResetPassModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IResetPassPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IResetPayView;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import javax.inject.Inject;

public class ResetPassActivity extends BaseActivity implements
        View.OnClickListener,IResetPayView {

    private TextView title,left_title,confirm_tv;
    private ImageView back_img;
    private EditText new_password,confirm_password,login_password;
    private ProgressDialog dialog;
    @Inject
    IResetPassPresenterImp presenterImp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pay_layout);
        setStatusBar(ResetPassActivity.this,Color.WHITE);
        initView();
        ResetPassComponent component = DaggerResetPassComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .resetPassModule(new ResetPassModule(this))
                .build();
        component.inject(ResetPassActivity.this);
    }

    //初始化控件
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("重置密码");
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        login_password = (EditText) findViewById(R.id.login_password);
        new_password = (EditText) findViewById(R.id.new_password);
        confirm_password = (EditText) findViewById(R.id.confirm_password);
        confirm_tv = (TextView) findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(this);
        // Must follow setOnClickListener, which makes the view clickable again. Without this line,
        // the button would accept taps before any field is filled.
        confirm_tv.setClickable(false);
        login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // This check is repeated in all three watchers, so editing any field re-evaluates
                // all three. Clearing any one field disables the button again.
                if (!TextUtils.isEmpty(login_password.getText())&&!TextUtils.isEmpty(new_password.getText())&&!TextUtils.isEmpty(confirm_password.getText())) {
                    confirm_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    confirm_tv.setClickable(true);
                } else {
                    confirm_tv.setBackgroundResource(R.drawable.no_action);
                    confirm_tv.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.isEmpty(login_password.getText())&&!TextUtils.isEmpty(new_password.getText())&&!TextUtils.isEmpty(confirm_password.getText())) {
                    confirm_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    confirm_tv.setClickable(true);
                } else {
                    confirm_tv.setBackgroundResource(R.drawable.no_action);
                    confirm_tv.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.isEmpty(login_password.getText())&&!TextUtils.isEmpty(new_password.getText())&&!TextUtils.isEmpty(confirm_password.getText())) {
                    confirm_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    confirm_tv.setClickable(true);
                } else {
                    confirm_tv.setBackgroundResource(R.drawable.no_action);
                    confirm_tv.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                // Compares the two new entries as strings. Equal entries, even if equal to the
                // login password, go to the presenter; a mismatch only shows a toast.
                if (new_password.getText().toString().equals(confirm_password.getText().toString())){
                    presenterImp.resetPayPSD(login_password.getText().toString(),
                            new_password.getText().toString(),confirm_password.getText().toString());
                }else {
                    Toast.makeText(this,"两次输入的密码不一致",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.left_title:
                finish();
                break;
        }
    }

    //显示对话框
    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        // Flag -1 shows the network error text and flag 0 shows the loading text; any other flag
        // shows the dialog with empty arguments. Each call replaces the dialog field.
        if (flag == -1){
            bundle.putString("content","网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible",false);
        }else if (flag == 0){
            bundle.putString("content","加载中...");
            bundle.putBoolean("isVisible",true);
        }
        dialog = new ProgressDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager,"BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // Dismisses only the most recently shown dialog, and only if it is still visible.
        if (dialog != null){
            if (dialog.isVisible()){
                dialog.dismiss();
            }
        }
    }

    @Override
    public void resetPSDResult(int status) {
        // Status 1 closes the SetPayActivity screen through the application helper and then this
        // one. Status -2 reports a wrong login password. Any other status leaves the screen as it
        // is, with no message.
        if (status == 1){
            Toast.makeText(this,"重置密码成功",Toast.LENGTH_SHORT).show();
            DriverApplication.finishActivity(SetPayActivity.class);
            finish();
        }else if (status == -2){
            Toast.makeText(this,"登录密码错误",Toast.LENGTH_SHORT).show();
        }
    }
}
