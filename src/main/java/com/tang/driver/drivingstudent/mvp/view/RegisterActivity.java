/*
 * Drives the sign-up screen: it collects a phone number, verification code, password and optional
 * invitation code, sends requests through the injected presenter, and reacts to the results
 * through the IRegisterView callbacks. The presenter reports back by calling getConfirm,
 * registerSuccess, registerFail, showProgress and complete on this activity. Two shared flags gate
 * the register button: isAgren (agreement ticked) and isKong (phone, code or password still
 * empty). A third flag, isConfirm, makes a register tap show a toast until a code request has
 * succeeded. isCounting stops the phone watcher from re-enabling the code button while the
 * 60-second resend countdown runs.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.di.component.DaggerRegisterComponent;
import com.tang.driver.drivingstudent.di.component.RegisterComponent;
import com.tang.driver.drivingstudent.di.modules.RegisterModule;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IRegisterPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.activity.SinglePageActivity;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.utils.UrlUtils;
import com.tang.driver.drivingstudent.widget.dialog.NoticeDialog;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RegisterActivity extends FragmentActivity implements IRegisterView,View.OnClickListener {
    private TextView registerTv;
    private TextView confirmTv;
    private ImageView agree;
    private EditText phoneEdit;
    private EditText password;
    private EditText confirm;
    private EditText invited_num;
    private TextView protocol_tv;
    /**
     * Starts true, so the agreement counts as ticked by default and at first only the empty-field
     * check holds the register button back.
     */
    private boolean isAgren=true;
    /**
     * Only getConfirm sets this, and only on status 1, and nothing resets it, so one successful
     * code request unlocks register for the rest of the activity's life.
     */
    private boolean isConfirm = false;
    /**
     * Shared sentinel: showDialogs uses it to pick the password-rule dialog, and setStatusBar uses
     * it to fall back to COLOR_DEFAULT.
     */
    private final int INVALID_VAL = -1;
    private final int COLOR_DEFAULT = Color.parseColor("#cb3240");
    private ProgressDialog dialog;
    /**
     * Filled from the component's getRetrofitManager after injection, separately from the injected
     * mRetrofitManager below.
     */
    RetrofitManager mManager;

    @Inject
    RetrofitManager mRetrofitManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the form
        // fields stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.register_layout);
        setStatusBar(this,Color.parseColor("#cb3240"));
        initView();
        // Builds this screen's component on top of the application's app component, with
        // RegisterModule holding this activity. inject then fills mPresenterImp and
        // mRetrofitManager. The listeners set in initView read the presenter only when tapped,
        // which is after this point.
        RegisterComponent registerComponent = DaggerRegisterComponent.builder().appComponent(DriverApplication.getContext(this).getAppComponet()).registerModule(new RegisterModule(this)).build();
        registerComponent.inject(this);
        mManager = registerComponent.getRetrofitManager();

    }
    private void initView(){
        registerTv = (TextView) findViewById(R.id.register);
        registerTv.setOnClickListener(this);
        confirmTv  = (TextView) findViewById(R.id.get_confirm_num);
        confirmTv.setOnClickListener(this);
        // The code button starts disabled; the phone watcher enables it once exactly 11 characters
        // are typed.
        confirmTv.setClickable(false);
        agree = (ImageView) findViewById(R.id.agree);
        phoneEdit = (EditText) findViewById(R.id.phone_num);
        password = (EditText) findViewById(R.id.phone_password);
        confirm = (EditText) findViewById(R.id.confirm);
        invited_num = (EditText) findViewById(R.id.invited_num);
        protocol_tv = (TextView) findViewById(R.id.protocol_tv);
        protocol_tv.setOnClickListener(this);
        // The register button starts disabled until setTextChangeListener sees phone, code and
        // password all non-empty.
        registerTv.setClickable(false);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Unticking always disables register. Re-ticking enables it only when isKong is
               // false, so an empty field still keeps the button off.
               if(isAgren){
                   isAgren= false;
                   agree.setImageResource(R.mipmap.agrementun);
                   registerTv.setBackgroundResource(R.drawable.no_action);
                   registerTv.setClickable(false);
               }else{
                   registerTv.setClickable(!isKong);
                   isAgren = true;
                   agree.setImageResource(R.mipmap.agree);
                   if(!isKong){
                       registerTv.setBackgroundResource(R.drawable.login_action_normal);
                       registerTv.setClickable(true);
                   }

               }
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the length is checked here, so 11 characters enables the code button unless
                // a countdown is running. The number's format is checked separately by
                // UrlUtils.phoneCheck when the button is clicked.
                if(charSequence.length() == 11 && !isCounting){
                    confirmTv.setBackgroundColor(getResources().getColor(R.color.app_style_color));
                    confirmTv.setClickable(true);
                }else{
                    confirmTv.setBackgroundColor(getResources().getColor(R.color.unfocus_color));
                    confirmTv.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The invitation code is left out of this list, so an empty invitation field never blocks
        // register.
        List<EditText> views = new ArrayList<>();
        views.add(phoneEdit);
        views.add(confirm);
        views.add(password);
        setTextChangeListener(views);
    }
    @Inject
    IRegisterPresenterImp mPresenterImp;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.register:
                // Register reaches the presenter only after a code request has succeeded. The raw
                // field texts are passed, and the invitation code may be empty.
                if(!isConfirm){
                    String INFO = "请先获取验证码";
                    Toast.makeText(this, INFO, Toast.LENGTH_SHORT).show();
                }else{
                    mPresenterImp.register(phoneEdit.getText().toString(),password.getText().toString(),confirm.getText().toString(),invited_num.getText().toString());
                }

                break;
            case R.id.get_confirm_num:
                // The length check in the watcher only enables the button; UrlUtils.phoneCheck
                // decides whether the number is actually sent.
                if(UrlUtils.phoneCheck(phoneEdit.getText().toString())){
                    mPresenterImp.confirm(phoneEdit.getText().toString(),1);
                }else{
                    String info = "请先输入正确手机号";
                    Toast.makeText(RegisterActivity.this, info, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.protocol_tv:
                // Scans the global keyBeans list for the entry with code
                // "trainee_enroll_protocol"; if several match, the last one wins. If the list is
                // null or nothing matches, notice stays an empty string and the page still opens
                // with empty text. The page is skipped only when the matched value itself is null.
                String notice = "";
                if(DriverApplication.keyBeans!=null){
                    for(int i=0;i<DriverApplication.keyBeans.size();i++){
                        if(DriverApplication.keyBeans.get(i).getCode().equals("trainee_enroll_protocol")){
                            notice = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                if(notice!=null){
                    Intent intentNotice = new Intent(RegisterActivity.this, SinglePageActivity.class);
                    intentNotice.putExtra("title","注册协议");
                    intentNotice.putExtra("html_text",notice);
                    startActivity(intentNotice);
                }
                break;
        }
    }

    @Override
    public void register() {

    }

    @Override
    public void showDialogs(int flag) {
        Bundle data = new Bundle();
        switch(flag){
            case INVALID_VAL:
                data.putString("title","注册失败");
                data.putString("content","密码必须是6-22位的数字、字符组合（不能是纯数字）");
                data.putString("action","确认");
                data.putBoolean("both",false);
                break;
            case 0:
                data.putString("title","获取验证码失败");
                data.putString("content","请输入正确的手机号码");
                data.putString("action","确认");
                data.putBoolean("both",false);
                break;
        }
        final NoticeDialog noticeDialog = new NoticeDialog();
        FragmentManager fm = getSupportFragmentManager();
        noticeDialog.setArguments(data);
        noticeDialog.show(fm,"NoticeDialog");
        // Both button positions simply dismiss the dialog; the choice has no other effect.
        noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener(){
            @Override
            public void click(int position) {
                if(position==0){

                    noticeDialog.dismiss();
                }else{
                    noticeDialog.dismiss();
                }
            }
        });

    }
    /**
     * Each tick lowers this counter before it is shown, so starting from 59 the first label reads
     * 58 seconds. onFinish puts it back to 59 for the next countdown.
     */
    private int timer = 59;
    /**
     * True from a successful code request until onFinish. The phone watcher reads it so that
     * typing cannot re-enable the button mid-countdown.
     */
    private boolean isCounting = false;
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            timer = timer-1;
            confirmTv.setText((timer)+"秒后重发");
            confirmTv.setBackgroundColor(getResources().getColor(R.color.unfocus_color));
        }

        // Re-enables the button and restores its label and colour. It sets the button clickable
        // even if the phone field no longer holds 11 characters.
        public void onFinish() {
            isCounting = false;
            confirmTv.setClickable(true);
            confirmTv.setText("获取验证码");
            timer = 59;
            confirmTv.setBackgroundColor(getResources().getColor(R.color.app_style_color));
        }
    };
    @Override
    public void getConfirm(int status) {
        // Status 1 means the code was sent: start the countdown, lock the button and set
        // isConfirm. Status -2 only shows the already-registered toast. Any other status does
        // nothing here.
        if(status==1){
            isCounting = true;
            countDownTimer.start();
            confirmTv.setClickable(false);
            isConfirm = true;
            String info = "已经发送验证码到您的手机，请注意查看";
            Toast.makeText(RegisterActivity.this, info, Toast.LENGTH_SHORT).show();

        }else if(status==-2){
          String info = "该手机已注册";
            Toast.makeText(RegisterActivity.this, info, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress(int flag) {
        // Flag -1 builds the network-error content with isVisible false, and flag 0 builds the
        // loading content with isVisible true; any other flag leaves the bundle empty. Each call
        // replaces the dialog field, so complete can dismiss only the latest dialog.
        Bundle bundle = new Bundle();
        if(flag==-1){
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible",false);
        }else if(flag==0){
            bundle.putString("content","加载中...");
            bundle.putBoolean("isVisible",true);
        }

        dialog = new ProgressDialog();
        FragmentManager fm = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(fm,"BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // The visibility check stops complete from dismissing a dialog that is no longer showing.
        if(dialog != null && dialog.isVisible()){
            dialog.dismiss();
        }
    }

    @Override
    public void registerSuccess(UserBean userBean) {
        // Saves the returned user as Gson JSON in user_info.json through FileUtils before opening
        // RegSucActivity. finish then removes the register screen, so Back does not return to it.
        Gson gson = new Gson();
        String json = gson.toJson(userBean);
        FileUtils.createNewFile(this,"user_info.json",json);
        Intent intent = new Intent(RegisterActivity.this,RegSucActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void registerFail(String info) {
        Toast.makeText(RegisterActivity.this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getConfirmFail() {
        String info = "获取验证码失败";
        Toast.makeText(RegisterActivity.this, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * getIdentifier returns 0 when the platform dimen is missing, and in that case the height
     * stays 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * On Lollipop and later the system bar is coloured directly. On KitKat a coloured View of
     * status-bar height is added to the content root instead. Below KitKat nothing changes.
     * Passing INVALID_VAL selects COLOR_DEFAULT.
     */
    public void setStatusBar(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusColor != INVALID_VAL) {
                activity.getWindow().setStatusBarColor(statusColor);
            } else {
                activity.getWindow().setStatusBarColor(COLOR_DEFAULT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
            int color = COLOR_DEFAULT;
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (statusColor != INVALID_VAL) {
                color = statusColor;
            }
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            statusBarView.setBackgroundColor(color);
            contentView.addView(statusBarView, lp);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching views after the activity is
        // gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
    /**
     * True while any watched field is empty; it starts true because the fields start empty. The
     * agreement listener reads it too.
     */
    private boolean isKong=true;
    private void setTextChangeListener(final List<EditText> views) {
        for(int i=0;i<views.size();i++) {
            views.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every watcher re-checks all three fields, not only the one that changed, so
                    // the result is the same whichever field was edited. The loop returns at the
                    // first empty field.
                    for(int j=0;j<views.size();j++){
                        if(TextUtils.isEmpty(views.get(j).getText().toString())){
                            registerTv.setBackgroundResource(R.drawable.no_action);
                            registerTv.setClickable(false);
                            isKong = true;
                            return;
                        }
                    }
                    isKong = false;
                        // isKong is already false at this point, so only the agreement state
                        // decides whether register lights up.
                        if(isAgren&&!isKong){
                            registerTv.setBackgroundResource(R.drawable.login_action_focus);
                            registerTv.setClickable(true);
                        }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
}
