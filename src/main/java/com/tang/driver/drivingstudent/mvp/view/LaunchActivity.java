/*
 * Runs the splash screen: it injects the launch presenter through a subcomponent, checks
 * connectivity, and either shows a no-network dialog or, after a one-second delay, asks the
 * presenter for the system config. The presenter then calls launch, which opens the main screen or
 * the login screen and finishes this one. isDO marks that launch has not happened yet, so a later
 * network-change callback retries the config request only while the splash is still waiting.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.MainActivity;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.di.modules.LaunchModule;
import com.tang.driver.drivingstudent.mvp.presenter.ILaunchPresenterImp;
import com.tang.driver.drivingstudent.utils.NetUtil;
import com.tang.driver.drivingstudent.utils.NetWorkReceiver;
import com.tang.driver.drivingstudent.widget.dialog.NoticeDialog;

import javax.inject.Inject;

/**
 * 功能：启动页
 */
public class LaunchActivity extends FragmentActivity implements ILaunchView,
        NetWorkReceiver.NetWorkHandler {

    @Inject
    ILaunchPresenterImp mILaunchPresenterImp;
    /**
     * True from onCreate until launch runs; onNetChanged uses it to choose between retrying the
     * config request and only showing a toast.
     */
    private boolean isDO = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入依赖
        DriverApplication.getContext(this).getAppComponet().addSub(new LaunchModule(this)).inject(this);
        //设置启动页面
        setContentView(R.layout.launch_layout);
        //标记尚未完成启动
        isDO = true;
        // Registering here lets the receiver call onNetChanged, which is how a launch blocked by
        // no network gets retried.
        NetWorkReceiver.setNetChangeHandler(this);
        //判定网络是否连接
        int flag = NetUtil.getNetworkState(this);
        // A state of 0 is handled as no network: the dialog is shown and no request is made until
        // onNetChanged sees a non-zero state.
        if (flag == 0) {
            showMyDialog();
        } else {
            // Created in onCreate, the Handler posts to the main thread, so getSystemConfig runs
            // there after 1000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mILaunchPresenterImp.getSystemConfig();
                }
            }, 1000);
        }
    }

    /**
     * 实现启动
     */
    @Override
    public void launch(int flag) {
        // Clearing isDO first means network changes after this point only toast instead of
        // requesting the config again.
        isDO = false;
        // Any flag other than LOADED sends the user to login; both branches finish so back does
        // not return to the splash.
        if (flag == ILaunchPresenterImp.LOADED) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }


    }

    /**
     * 显示dialog(当网络出现问题时，给出提示）
     */
    @Override
    public void showMyDialog() {
        Bundle data = new Bundle();
        data.putString("title", "登录失败");
        data.putString("content", "当前网络不可用");
        data.putString("action", "设置网络");
        data.putBoolean("both", true);

        FragmentManager manager = getSupportFragmentManager();
        final NoticeDialog noticeDialog = new NoticeDialog();
        noticeDialog.setArguments(data);
        noticeDialog.show(manager, "NoticeDialog");
        // Positions 0 and 1 both close the dialog and the activity; any other position opens
        // system settings and keeps the activity alive, so onNetChanged can resume the launch once
        // a connection appears.
        noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
            @Override
            public void click(int position) {
                if (position == 0) {
                    noticeDialog.dismiss();
                    LaunchActivity.this.finish();
                } else if (position == 1) {
                    noticeDialog.dismiss();
                    LaunchActivity.this.finish();
                } else {
                    // 跳转到系统设置界面
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    LaunchActivity.this.startActivity(intent);
                    noticeDialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive sticky flags need API 19; they are applied again on every focus gain, such as
        // returning from the settings screen.
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 用于网络监听 （有网络变化的回执）
     */
    @Override
    public void onNetChanged() {
        if (NetUtil.getNetworkState(this) != 0) {
            if (isDO) {
                mILaunchPresenterImp.getSystemConfig();
            } else {
                Toast.makeText(getApplicationContext(), "网络已连接，请刷新!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
