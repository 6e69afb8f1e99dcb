/*
 * Lets the user set a new password by typing it twice, using a phone number taken from the
 * launching Intent. initView wires the views first, and its text watchers keep the confirm button
 * disabled until both fields hold text. The Dagger component then injects presenterImp, and a
 * confirm click hands the phone and both entries to it. The presenter-facing callbacks share the
 * dialog field: showProgress creates and shows it, and complete dismisses it. getStatus treats 1
 * as success and closes the screen; any other value shows a failure toast and leaves the screen
 * open.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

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
import com.tang.driver.drivingstudent.di.component.DaggerSetPassComponent;
import com.tang.driver.drivingstudent.di.component.SetPassComponent;
import com.tang.driver.drivingstudent.di.modules.SetPassModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISetPassPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.ISetPassView;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import javax.inject.Inject;

public class SetPassActivity extends BaseActivity implements View.OnClickListener,ISetPassView{
    private ImageView back_img;
    private TextView left_title,title,confirm_tv;
    private String phone;
    private EditText new_password,new_password_confirm;
    @Inject
    ISetPassPresenterImp presenterImp;
    private ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.set_pass_layout);
        setStatusBar(this,-1);

        initView();
        // Built after initView, so presenterImp stays null until inject returns; the confirm
        // button starts disabled, so no click can reach the presenter before then.
        SetPassComponent component = DaggerSetPassComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .setPassModule(new SetPassModule(this))
                .build();
        component.inject(this);
    }

    private void initView(){
        title = (TextView)findViewById(R.id.title);
        title.setText("修改密码");
        back_img = (ImageView)findViewById(R.id.back_img);
        left_title = (TextView)findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);

        // Read once and kept for the confirm click; if the extra is absent, phone is null and is
        // passed on as null.
        phone = getIntent().getStringExtra("phone");

        confirm_tv = (TextView)findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(this);

        new_password = (EditText)findViewById(R.id.new_password);
        new_password_confirm = (EditText)findViewById(R.id.new_password_confirm);
        // Must come after setOnClickListener, because registering a click listener makes a view
        // clickable again on Android.
        confirm_tv.setClickable(false);
        new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tests both fields rather than just s, so typing in either field re-checks the
                // pair; for example new "abc" with an empty confirm field keeps the button grey
                // and unclickable.
                if(TextUtils.isEmpty(new_password.getText())||TextUtils.isEmpty(new_password_confirm.getText())){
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

        // Same rule as the first watcher, so clearing the confirm field also disables the button.
        new_password_confirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(new_password.getText())||TextUtils.isEmpty(new_password_confirm.getText())){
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
            case R.id.confirm_tv:
                // Sends the raw text of both fields, without trimming, together with the phone
                // from the Intent.
                presenterImp.setPass(phone,new_password.getText().toString(),new_password_confirm.getText().toString());
                break;
        }
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        // Flag -1 shows a network-error message and flag 0 shows a loading message; any other flag
        // leaves the bundle empty, but a dialog is still shown.
        if(flag==-1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        } else if(flag ==0){
            bundle.putString("content","加载中...");
            bundle.putBoolean("isVisible",true);
        }

        // Each call replaces the reference, so complete can only dismiss the most recently shown
        // dialog.
        dialog = new ProgressDialog();
        FragmentManager fm = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(fm,"BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // The null check covers complete arriving before any showProgress; a dialog that is not
        // visible is left alone.
        if(dialog!=null&&dialog.isVisible()){
            dialog.dismiss();
        }
    }

    @Override
    public void getStatus(int status) {
        if(status==1){
            Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this,"修改失败",Toast.LENGTH_SHORT).show();
        }
    }
}
