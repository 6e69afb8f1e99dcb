/*
 * Shows the registration-success screen with two actions. Going home passes LoginActivity.class to
 * DriverApplication.finishActivity and then starts MainActivity. Sharing starts ShareFriActivity
 * with the int extra "shared" set to 2. This activity is not finished in either case.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.MainActivity;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ShareFriActivity;

//注册成功
public class RegSucActivity extends BaseActivity implements View.OnClickListener {
private  TextView title;
    private TextView toHomeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_suc_layout);
        setStatusBar(this, Color.WHITE);
        initView();

    }

    private  TextView share_tv;
    private void initView() {
        title=(TextView)findViewById(R.id.title);
        title.setText("注册成功");
        toHomeTv=(TextView)findViewById(R.id.to_home_tv);
        toHomeTv.setOnClickListener(this);
        share_tv=(TextView)findViewById(R.id.share_tv);
        share_tv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.to_home_tv://回到主页
                // The call comes before startActivity, so it acts on LoginActivity before
                // MainActivity is launched.
                DriverApplication.finishActivity(LoginActivity.class);
                Intent intent=new Intent(RegSucActivity.this,MainActivity.class);
                startActivity(intent);
                break;
            case R.id.share_tv://分享
                // Only the "shared" flag is passed; no registration data goes with the share
                // request.
                Intent intentShare=new Intent(RegSucActivity.this, ShareFriActivity.class);
                intentShare.putExtra("shared",2);
                startActivity(intentShare);
                break;

        }
    }
}
