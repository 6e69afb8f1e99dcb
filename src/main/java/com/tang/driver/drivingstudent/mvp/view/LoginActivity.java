/*
 * Runs the student login screen: the phone and password fields decide whether the login button can
 * be tapped, a tap passes both strings to the injected presenter, and the presenter answers
 * through the ILoginView methods login(), showDialogs(), loginSuccess() and loginFail(). The
 * button's clickable state also marks a request as busy. It is switched off while a request runs
 * and switched back on after a notice, a failure or a dismissal. The progress dialog is kept in
 * pDialog so later callbacks can close it. A successful login writes the user to a JSON file and
 * then opens MainActivity.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.MainActivity;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.di.modules.LoginModule;
import com.tang.driver.drivingstudent.mvp.presenter.ILoginpresenterImp;
import com.tang.driver.drivingstudent.mvp.view.activity.ForgetPassActivity;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.utils.SharedPreferencesUtil;
import com.tang.driver.drivingstudent.widget.dialog.NoticeDialog;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginView {
    private EditText phoneNum, password;
    private TextView login;
    private TextView rejesteView, find_pass_tv;
    /**
     * Stays null until the presenter first calls login(), which is why some callbacks check it
     * before dismissing.
     */
    private ProgressDialog pDialog;

    /**
     * Filled by the injection at the end of onCreate; onClick calls it, so it has to be set before
     * a login tap is handled.
     */
    @Inject
    ILoginpresenterImp mILoginpresenterImp;

    /**
     * 初始化子控件
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens and resizes the layout when it appears,
        // so the fields and the button stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.login_layout);
        //设置状态栏样式
        super.setStatusBar(this,getResources().getColor(R.color.app_style_color));
        initView();

        //获取SharePreference参数(全局统一标识名称)
        SharedPreferencesUtil.init(this,"student", Context.MODE_PRIVATE);
        // Adds a LoginModule that holds this activity as the view, then injects
        // mILoginpresenterImp.
        DriverApplication.getContext(this).getAppComponet().addSub(new LoginModule(this)).inject(this);

    }

    /**
     * 初始化控件
     */
    private void initView(){
        rejesteView = (TextView) findViewById(R.id.rejeste);
        rejesteView.setOnClickListener(this);
        phoneNum = (EditText) findViewById(R.id.phone_num);
        password = (EditText) findViewById(R.id.phone_passw);
        login = (TextView) findViewById(R.id.login);
        find_pass_tv = (TextView) findViewById(R.id.find_pass_tv);
        find_pass_tv.setOnClickListener(this);
        login.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this must come after it; the button stays
        // inert until every watched field has text.
        login.setClickable(false);

        // Each field in this list gets a watcher that checks the whole list, so adding a field
        // here also makes it required.
        List<EditText> views = new ArrayList<>();
        views.add(phoneNum);
        views.add(password);
        setTextChangeListener(views);
    }

    /**
     * 监听器
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login:
                // The text is passed untrimmed; checking it and sending the request are left to
                // the presenter, which reports back through the ILoginView callbacks.
                mILoginpresenterImp.login(phoneNum.getText().toString(),password.getText().toString());
                break;
            case R.id.rejeste:
                Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.find_pass_tv:
                Intent intentPass = new Intent(this, ForgetPassActivity.class);
                startActivity(intentPass);
                break;
        }
    }

    /**
     * 登录时弹出进度框
     */
    @Override
    public void login() {
        // Disabling the button stops a second tap from starting another request while this one
        // runs.
        login.setClickable(false);
        Bundle datas = new Bundle();
        datas.putString("content","正在登录...");
        datas.putBoolean("isVisible",true);

        final FragmentManager manager = getSupportFragmentManager();
        pDialog = new ProgressDialog();
        pDialog.show(manager,"ProgressDialog");
        pDialog.setArguments(datas);
        // When the progress dialog reports dismissal, the button is enabled again so the user can
        // retry.
        pDialog.setCallBack(new ProgressDialog.OnDismissCallBack() {
            @Override
            public void disMiss() {
                login.setClickable(true);
            }
        });
    }

    @Override
    public void showDialogs(int flag) {
        Log.i("LLLL", "showDialogs: "+flag);
        // Every result re-enables the login button, so the user can try again after reading the
        // notice.
        if(!login.isClickable())
            login.setClickable(true);
        Bundle data = new Bundle();
        // Each known flag fills in the title, the content, the action label and whether both
        // buttons show. An unlisted flag hits the empty default, and the dialog is shown with an
        // empty bundle.
        switch (flag){
            case -4://该账号未注册
                data.putString("title","登录失败");
                data.putString("content","帐号不存在请前往注册");
                data.putString("action","前往注册");
                data.putBoolean("both",true);
                // Only this case sets action_position; its value 5 matches the registration branch
                // in the click listener below.
                data.putInt("action_position",5);
                break;
            case -3://你操作频率过快，请稍候重试
                data.putString("title","登录失败");
                data.putString("content","你操作频率过快，请稍候重试");
                data.putString("action","确认");
                data.putBoolean("both",false);
                break;
            case -2://未连接网络
                data.putString("title","登录失败");
                data.putString("content","请检查您的网络");
                data.putString("action","确认");
                data.putBoolean("both",false);
                break;
            case -1://手机号或密码错误
                data.putString("title","登录失败");
                data.putString("content","手机号或密码错误，找回密码？");
                data.putString("action","忘记密码");
                data.putBoolean("both",true);
                break;
            case 0://请填写正确的手机号码
                data.putString("title","登录失败");
                data.putString("content","请输入正确的手机号码");
                data.putString("action","确认");
                data.putBoolean("both",false);
                break;
            case -11://教练端
                data.putString("title","登录失败");
                data.putString("content","账号已注册教练，请前往教练端登录");
                data.putString("action","确认");
                data.putBoolean("both",false);
                break;
            case -12://禁止登陆
                data.putString("title","登录失败");
                data.putString("content","你好，由于你的账号存在非法操作，你的账号已被禁止，请联系示例公司客服");
                data.putString("action","确认");
                data.putBoolean("both",false);
                break;
                default:
        }
        FragmentManager manager = getSupportFragmentManager();
        final NoticeDialog noticeDialog = new NoticeDialog();
        noticeDialog.setArguments(data);
        noticeDialog.show(manager,"NoticeDialog");
        noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
            @Override
            public void click(int position) {
                // Positions 0 and 1 only close the notice, 5 opens registration, and any other
                // position opens password recovery.
                switch (position){
                    case 0:
                        noticeDialog.dismiss();
                        // The invalid-number dialog comes before login() has made a progress dialog.
                        if (pDialog != null)
                            pDialog.dismiss();
                        break;
                    case 1:
                        noticeDialog.dismiss();
                        break;
                    case 5://前往注册
                        Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
                        startActivity(intent);
                        noticeDialog.dismiss();
                        pDialog.dismiss();
                        break;
                    default://忘记密码
                        Intent intent1 = new Intent(LoginActivity.this,ForgetPassActivity.class);
                        startActivity(intent1);
                        noticeDialog.dismiss();
                        pDialog.dismiss();
                        break;

                }
            }
        });

    }

    @Override
    public void loginSuccess(UserBean userBean) {
        // Closes the progress dialog only if it exists and is still showing.
        if(pDialog!=null && pDialog.isVisible())
            pDialog.dismiss();
        // The user is saved before MainActivity starts; finish() then takes this screen off the
        // back stack, so Back from MainActivity does not return here.
        saveUserToFile(userBean);
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginFail() {
        // pDialog is used without a null check, so this callback relies on login() having created
        // the dialog first.
        pDialog.dismiss();
        if(!login.isClickable())
            login.setClickable(true);
    }

    /**
     * 保存登录成功后用户信息
     * @param userBean
     */
    private void saveUserToFile(UserBean userBean){
        Gson gson = new Gson();
        // Gson turns the bean's fields into a JSON string, which FileUtils writes under the name
        // user_info.json.
        String s = gson.toJson(userBean);
        FileUtils.createNewFile(this,"user_info.json",s);
    }

    /**
     * 监听back方法
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the button is enabled closes the screen. Back while it is disabled, meaning a
        // login is running, only enables the button again. In both cases the event still goes on
        // to super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(login.isClickable()){
                finish();
            }else
                login.setClickable(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     *  监听EditText值的改变
     * @param views
     */
    private void setTextChangeListener(final List<EditText> views) {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change rescans all fields, not just the edited one. For example, with
                    // the phone filled and the password empty, the loop returns at the password,
                    // leaving the no_action background and a disabled button. Only when every
                    // field has text does it reach the focus background and enable the button.
                    for (int j = 0; j < views.size(); j++) {
                        if (TextUtils.isEmpty(views.get(j).getText().toString())) {
                            login.setBackgroundResource(R.drawable.no_action);
                            login.setClickable(false);
                            return;
                        }

                    }
                    login.setBackgroundResource(R.drawable.login_action_focus);
                    login.setClickable(true);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

}
