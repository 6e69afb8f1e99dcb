/*
 * Runs the sign-up payment screen. It reads the applicant's registration fields and the fee from
 * the launching Intent. The user picks balance (payWay 1), Alipay (2) or WeChat Pay (3), and the
 * pay button forwards that choice with every registration field to the injected presenter's pay
 * method. The IRegPayView callbacks below handle each outcome: payBalance opens the success
 * screen, aliPay hands an order string to payV2, weixinPay builds a PayReq for the WeChat SDK, and
 * fail shows a toast. The Alipay call runs on a worker thread and posts its result map to
 * mHandler, which opens the success screen only on status "9000".
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.alipay.PayResult;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.WXRecharge;
import com.tang.driver.drivingstudent.di.component.DaggerRegPayComponent;
import com.tang.driver.drivingstudent.di.component.RegPayComponent;
import com.tang.driver.drivingstudent.di.modules.RegPayModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRegPayPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IRegPayView;
import com.tang.driver.drivingstudent.widget.dialog.InputPassDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import javax.inject.Inject;

/**
 * 报名支付
 */
public class RegPayActivity extends BaseActivity implements View.OnClickListener ,IRegPayView{
    /**
     * Fee shown to the user and compared against the wallet balance. initView sets it from the
     * "cost" extra, and a missing extra leaves it at 0, which makes the balance confirm do
     * nothing.
     */
    float cost=0.00f;
    //提交报名传递的
    private String real_name;
    private String identify;
    private String phone_info;
    /**
     * Region ids come from int extras that default to 0 when absent. They are passed unchanged to
     * presenterImp.pay.
     */
    private int province_id;
    private int cityId;
    private int districtId;
    private String address;
    private int package_type;
    private int gateId;
    @Inject
    IRegPayPresenterImp presenterImp;
    /**
     * Selected payment method: 1 balance, 2 Alipay, 3 WeChat Pay. It starts at 1, so pressing pay
     * without touching a row takes the balance path.
     */
    private int payWay=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and lets the window resize when it does open, for
        // example for the trade-password dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.reg_pay_layout);
        setStatusBar(this, Color.WHITE);
        // Views are bound before injection and before the extras are read. No click can arrive
        // until onCreate returns, so presenterImp and the registration fields are set before
        // onClick can run.
        initView();
        // Builds the screen's component from the application-wide component and a RegPayModule
        // bound to this activity, then fills presenterImp through inject.
        RegPayComponent component=DaggerRegPayComponent.builder().appComponent(DriverApplication.getContext(this).getAppComponet())
                .regPayModule(new RegPayModule(this)).build();
        component.inject(this);
        // A missing string extra comes back null and a missing int extra falls back to 0. Neither
        // case is checked here.
        real_name = getIntent().getStringExtra("real_name");
        identify = getIntent().getStringExtra("identify");
        phone_info = getIntent().getStringExtra("phone_info");
        province_id=getIntent().getIntExtra("province_id",0);
        cityId = getIntent().getIntExtra("cityId",0);
        districtId=getIntent().getIntExtra("districtId",0);
        address = getIntent().getStringExtra("address");
        package_type = getIntent().getIntExtra("package_type",0);
        gateId=getIntent().getIntExtra("gateId",0);
        Log.i("QIANG",province_id+"---"+cityId+"+++"+districtId+"================");
        Log.i("QIANG","real_name:"+real_name+"  identify"+identify+"  phone_info:"+phone_info+" province_id:"+province_id+"    districtId:  "+address+"   package_type:"+package_type+"   gateId:"+gateId);

    }

    private TextView title;
    private TextView left_title;
    private RelativeLayout rest_money_layout;
    private RelativeLayout wx_layout;
    private RelativeLayout ali_layout;
    private ImageView rest_icon;
    private ImageView weixin_icon;
    private ImageView alipay_icon;
    private TextView pass_tv;
    private TextView cost_tv;
    private ImageView back_img;
    private TextView payTv;
    /**
     * Binds the title bar, the three payment rows and the pay button. It registers this activity
     * as the click listener for the rows, the pay button and the back text; back_img is only made
     * visible.
     */
    private void initView() {
        title=(TextView)findViewById(R.id.title);
        title.setText("支付");
        payTv=(TextView)findViewById(R.id.pay);
        payTv.setOnClickListener(this);
        back_img=(ImageView)findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);

        left_title=(TextView)findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        rest_money_layout=(RelativeLayout)findViewById(R.id.rest_money_layout);
        rest_money_layout.setOnClickListener(this);
        wx_layout=(RelativeLayout)findViewById(R.id.wx_layout);
        wx_layout.setOnClickListener(this);
        ali_layout=(RelativeLayout)findViewById(R.id.ali_layout);
        ali_layout.setOnClickListener(this);
        rest_icon=(ImageView)findViewById(R.id.rest_icon);
        weixin_icon=(ImageView)findViewById(R.id.weixin_icon);
        alipay_icon=(ImageView)findViewById(R.id.alipay_icon);
        pass_tv=(TextView)findViewById(R.id.pass_tv);
        cost_tv=(TextView)findViewById(R.id.cost_tv);

        // A missing extra leaves the fee at 0.00, and the balance confirm then returns without
        // paying.
        cost = getIntent().getFloatExtra("cost", 0.00f);
        //更新钱包  可用余额
        if(DriverApplication.getUserBean()!=null){
            // The balance line is filled only when a user bean exists; otherwise the text view is
            // left unchanged.
            pass_tv.setText("可用余额："+DriverApplication.getUserBean().getWallet()+"元");
        }
        // Float concatenation uses Java's default form, e.g. 150f is shown as "报名费：￥150.0/人".
        cost_tv.setText("报名费：￥"+cost+"/人");
    }

    @Override
    public void onClick(View v) {
        // The three row cases only set payWay and mark one icon as selected and the other two as
        // unselected. The pay case dispatches on payWay.
        switch (v.getId()){
            case R.id.left_title://返回
                finish();
                break;
            case R.id.rest_money_layout://余额支付
                payWay=1;
                payTv.setBackgroundResource(R.drawable.login_action_change_selector);
                rest_icon.setBackgroundResource(R.mipmap.selected);
                weixin_icon.setBackgroundResource(R.mipmap.unselected);
                alipay_icon.setBackgroundResource(R.mipmap.unselected);
                break;
            case R.id.wx_layout://微信支付
                payWay=3;
                payTv.setBackgroundResource(R.drawable.login_action_change_selector);
                rest_icon.setBackgroundResource(R.mipmap.unselected);
                weixin_icon.setBackgroundResource(R.mipmap.selected);
                alipay_icon.setBackgroundResource(R.mipmap.unselected);
                break;
            case R.id.ali_layout://支付宝
                payWay=2;
                payTv.setBackgroundResource(R.drawable.login_action_change_selector);
                rest_icon.setBackgroundResource(R.mipmap.unselected);
                weixin_icon.setBackgroundResource(R.mipmap.unselected);
                alipay_icon.setBackgroundResource(R.mipmap.selected);
                break;
            case R.id.pay://判断支付类型
                Log.i("QIANG",districtId+"----------------");
                if(payWay==1){//余额支付，弹出交易密码的输入框
                    // A balance payment needs a trade password, so the pay call happens inside the
                    // dialog callback, not on this click.
                    final InputPassDialog dialog=new InputPassDialog(this,R.style.shareDialog);
                    dialog.setData("报名支付","请输入交易密码");
                    dialog.show();
                    WindowManager windowManager = getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // The dialog is 75% of the display width, e.g. 1080 px gives 810 px.
                    lp.width = (int)(display.getWidth() * 0.75); //设置宽度
                    dialog.getWindow().setAttributes(lp);

                    dialog.setOnItemClickListener(new InputPassDialog.onItemClickListener() {
                        @Override
                        public void dialogClick(String str, int posion) {
                            // posion 0 is cancel; any other value counts as confirm.
                            if(posion==0){//取消
                                dialog.dismiss();
                            } else {//确定
                                // Confirm returns with the dialog still open when the fee is zero
                                // or below or when no user is logged in.
                                if(cost<=0.00f||DriverApplication.getUserBean()==null){//不支付
                                    return;
                                }else {
                                    // The wallet is checked locally. With a wallet of 100 and a
                                    // cost of 150, the user sees 余额不足 and the dialog stays open.
                                    if(DriverApplication.getUserBean().getWallet()<cost){
                                        Toast.makeText(RegPayActivity.this,"余额不足",Toast.LENGTH_SHORT).show();
                                    }else {
                                        // An empty password is ignored and the dialog stays open.
                                        if (!TextUtils.isEmpty(str)) {
                                            //提交报名，
                                            if (DriverApplication.orderBean != null) {
                                                // Passes the typed password and re-reads the fee
                                                // from the Intent extra, the same source as cost.
                                                // The call is skipped when
                                                // DriverApplication.orderBean is null, but the
                                                // dialog is dismissed either way.
                                                presenterImp.pay(1, str,
                                                        getIntent().getFloatExtra("cost", 0.00f),
                                                        real_name,
                                                        identify,
                                                        phone_info,
                                                        province_id,
                                                        cityId,
                                                        districtId,
                                                        address,
                                                        package_type,
                                                        gateId);

                                            }
                                            dialog.dismiss();
                                        } else {
                                            return;
                                        }
                                    }

                                }
                            }
                        }
                    });
                }//end支付类型判断
                // These checks follow the balance branch on the same click. payWay holds a single
                // value, so only one of the three branches acts.
                if(payWay==3){//微信支付
                    if(DriverApplication.orderBean!=null){
                        // The WeChat and Alipay paths pass null as the password.
                        presenterImp.pay(3, null,
                                getIntent().getFloatExtra("cost", 0.00f),
                                real_name,
                                identify,
                                phone_info,
                                province_id,
                                cityId,
                                districtId,
                                address,
                                package_type,
                                gateId);
                    }
                }
                if(payWay==2){//支付宝
                    if(DriverApplication.orderBean!=null){
                        presenterImp.pay(2, null,
                                getIntent().getFloatExtra("cost", 0.00f),
                                real_name,
                                identify,
                                phone_info,
                                province_id,
                                cityId,
                                districtId,
                                address,
                                package_type,
                                gateId);
                    }
                }
                break;
        }
    }
    //支付回调
    @Override
    public void fail(String msg) {
//支付失败
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }



    /**
     * Receives an Alipay order string and starts the SDK payment off the main thread.
     */
    @Override
    public void aliPay(String str) {
        payV2(str);
    }

    @Override
    public void payBalance() {
        // A balance payment needs no external app, so success is shown at once and
        // PaySuccessActivity is started; this screen is not finished.
        Toast.makeText(RegPayActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
//支付成功
        Intent intent=new Intent(RegPayActivity.this,PaySuccessActivity.class);
        startActivity(intent);
    }

    @Override
    public void weixinPay(WXRecharge wxRecharge) {
        // Registers with the WeChat SDK, copies each field of the pay_array into a PayReq and
        // sends it to the WeChat app.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(RegPayActivity.this,null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        //微信AppID
        request.appId = wxRecharge.getPay_array().getAppid();
        //商家id
        request.partnerId = wxRecharge.getPay_array().getPartnerid();
        //预支付码
        request.prepayId = wxRecharge.getPay_array().getPrepayid();
        request.packageValue = wxRecharge.getPay_array().getPackageX();
        //随机生成串
        request.nonceStr = wxRecharge.getPay_array().getNoncestr();
//时间戳
        request.timeStamp=""+wxRecharge.getPay_array().getTimestamp();
        //签名
        request.sign = wxRecharge.getPay_array().getSign();
        // sendReq only hands the request to WeChat; nothing in this class receives the outcome.
        msgApi.sendReq(request);

    }

    //支付宝支付回调
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The Handler is created on the main thread during construction, so handleMessage runs on the
     * UI thread and can show toasts and start activities for results posted by the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than "9000" is dropped without feedback to the user.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RegPayActivity.this, "支付成功"
                                , Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(RegPayActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    private void payV2(final String content) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread rather than
        // the UI thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RegPayActivity.this);
                Map<String, String> result = alipay.payV2(content, true);
                // The result map goes back as a SDK_PAY_FLAG message so that mHandler can handle
                // it on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
