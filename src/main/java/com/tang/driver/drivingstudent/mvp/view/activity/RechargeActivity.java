/*
 * Lets the user pick a wallet top-up amount and a payment channel, then starts the payment. Preset
 * amount tiles and a custom-amount dialog set payCount, and two channel icons set type. Pressing
 * pay with a positive amount opens a loading dialog and passes type and payCount to the injected
 * presenter. The presenter answers through the IRechargeView methods. toPay runs the Alipay SDK on
 * a worker thread and posts its result map back to mHandler on the main thread. weixinPay sends a
 * WeChat PayReq built from a WXRecharge. complete closes the loading dialog.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.alipay.PayResult;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.WXRecharge;
import com.tang.driver.drivingstudent.di.component.DaggerRechargeComponent;
import com.tang.driver.drivingstudent.di.component.RechargeComponent;
import com.tang.driver.drivingstudent.di.modules.RechargeModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRechargePresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeView;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;
import com.tang.driver.drivingstudent.widget.dialog.SetMoneyDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RechargeActivity extends BaseActivity implements View.OnClickListener, IRechargeView {
    private TextView title;
    private ImageView back_img;
    private TextView left_title;
    private TextView y10_Tv;
    private TextView y50_Tv;
    private TextView y100_Tv;
    private TextView y500_Tv;
    private TextView y1000_Tv;
    private TextView otherTv;
    private boolean canPay = false;
    private TextView payTv;
    private ImageView wxPayImg;
    private ImageView alipayImg;
    /**
     * Holds the six amount tiles in the order 10, 50, 100, 500, 1000, custom. setSelected's
     * position indexes this list, so index 5 must stay the custom tile.
     */
    private List<TextView> yList = new ArrayList<>();
    /**
     * Amount in whole currency units passed to the presenter. Any value of 0 or less makes the pay
     * button show a prompt instead of paying.
     */
    private int payCount = 0;

    @Inject
    IRechargePresenterImp presenterImp;
    /**
     * Sent unchanged to presenterImp.pay. It stays 2 unless the Alipay icon is tapped.
     */
    private int type = 2;//1表示支付宝 2表示微信

    /**
     * Message.what tag that marks the Alipay result map posted from payV2's worker thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private ProgressDialog dialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs it. Activity
     * fields are initialised on the main thread, so handleMessage can show Toasts. Only a status
     * of "9000" produces feedback here; any other status shows nothing.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_layout);
        setStatusBar(this, -1);
        initView();
        // Injection runs after initView, so presenterImp is null until this line. Clicks are
        // dispatched on the main thread only after onCreate returns, so onClick always sees the
        // injected presenter.
        RechargeComponent component = DaggerRechargeComponent.builder().appComponent(DriverApplication.getContext(this).getAppComponet()).rechargeModule(new RechargeModule(this)).build();
        component.inject(this);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("充值");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        y10_Tv = (TextView) findViewById(R.id.y10_tv);
        y50_Tv = (TextView) findViewById(R.id.y50_tv);
        y100_Tv = (TextView) findViewById(R.id.y100_tv);
        y500_Tv = (TextView) findViewById(R.id.y500_tv);
        y1000_Tv = (TextView) findViewById(R.id.y1000_tv);
        otherTv = (TextView) findViewById(R.id.other_tv);
        payTv = (TextView) findViewById(R.id.pay);
        payTv.setOnClickListener(this);

        wxPayImg = (ImageView) findViewById(R.id.wexin_pay_img);
        alipayImg = (ImageView) findViewById(R.id.alipay_img);
        wxPayImg.setOnClickListener(this);
        alipayImg.setOnClickListener(this);

        yList.add(y10_Tv);
        yList.add(y50_Tv);
        yList.add(y100_Tv);
        yList.add(y500_Tv);
        yList.add(y1000_Tv);
        yList.add(otherTv);
        // Every tile, the custom one included, routes its taps to onClick.
        for (int i = 0; i < yList.size(); i++) {
            yList.get(i).setOnClickListener(this);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.pay:
                // A positive payCount is the only check. showProgress(0) opens the loading dialog
                // before the request so that complete() has a dialog to dismiss.
                if (payCount > 0) {
                    showProgress(0);
                    presenterImp.pay(type, payCount);
                } else {
                    Toast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.y10_tv:
                payCount = 10;
                payTv.setText("确认支付￥10.00");
                setSelected(0);
                break;
            case R.id.y50_tv:
                payCount = 50;
                payTv.setText("确认支付￥50.00");
                setSelected(1);
                break;
            case R.id.y100_tv:
                payCount = 100;
                setSelected(2);
                payTv.setText("确认支付￥100.00");
                break;
            case R.id.y500_tv:
                payCount = 500;
                setSelected(3);
                payTv.setText("确认支付￥500.00");
                break;
            case R.id.y1000_tv:
                payCount = 1000;
                setSelected(4);
                payTv.setText("确认支付￥1000.00");
                break;
            // This case leaves payCount alone. For example, after picking 50, tapping the custom
            // tile highlights it while payCount stays 50 until the dialog's listener accepts a new
            // amount.
            case R.id.other_tv:
                setSelected(5);
                break;
            case R.id.wexin_pay_img:
                // The two icons act as a radio pair: each tap marks one icon selected and the
                // other unselected, and sets type to match.
                wxPayImg.setBackgroundResource(R.mipmap.selected);
                alipayImg.setBackgroundResource(R.mipmap.unselected);
                type = 2;
                break;
            case R.id.alipay_img:
                wxPayImg.setBackgroundResource(R.mipmap.unselected);
                alipayImg.setBackgroundResource(R.mipmap.selected);
                type = 1;
                break;
            case R.id.left_title:
                finish();
                break;


        }
    }

    /**
     * Resets all six tiles to the stroke background and dark text, then highlights the tile at
     * position with the filled background and white text. position must be 0 to 5, or get throws
     * IndexOutOfBoundsException. Position 5 also opens the custom-amount dialog.
     */
    private void setSelected(int position) {
        for (int i = 0; i < yList.size(); i++) {
            yList.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.action_stroke_black));
            yList.get(i).setTextColor(Color.rgb(51,51,51));
           if(i != 5){
               canPay = true;
           }
        }
        yList.get(position).setBackgroundDrawable(getResources().getDrawable(R.drawable.login_lg_bg));
        yList.get(position).setTextColor(Color.rgb(255, 255, 255));

        if (5 == position) {
            SetMoneyDialog dialog = new SetMoneyDialog(this, R.style.shareDialog);
            dialog.setData("钱包充值", "请输入充值金额");
            dialog.show();
            // The width is changed after show(), once the dialog window exists. The current
            // attributes are read and written back; on a 1080-pixel-wide display the cast
            // truncates 1080 × 0.75 to 810.
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
            dialog.getWindow().setAttributes(p);     //设置生效
            dialog.setOnItemClickListener(new SetMoneyDialog.onItemClickListener() {
                @Override
                public void dialogClick(String count, int position) {
                    // Position 0 clears the amount to 0. Any other position takes the typed text.
                    // Empty text, or text that is not a plain integer (a decimal, or too large),
                    // keeps the dialog open and the amount unchanged.
                    if (position == 0) {
                        payCount = 0;
                        payTv.setText("确认支付￥0");
                        dialog.dismiss();
                    } else {
                        if (!TextUtils.isEmpty(count)) {
                            try {
                                // The parse inside setText runs before any field is assigned, so a
                                // bad entry leaves payTv, canPay and payCount as they were. An
                                // entry of "0" or "-5" is accepted here but then fails the
                                // payCount > 0 check in onClick.
                                payTv.setText("确认支付￥" + Integer.valueOf(count));
                                canPay = true;
                                payCount = Integer.valueOf(count);
                                dialog.dismiss();
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        dialog = new ProgressDialog();
        FragmentManager fm = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(fm, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // Does nothing when no dialog has been created yet or the latest one is not currently
        // visible.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    @Override
    public void toPay(String content) {
        // content is the order string passed to the Alipay SDK as it stands.
        payV2(content);
    }

    @Override
    public void payFail() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void weixinPay(WXRecharge wxRecharge) {
        // A new IWXAPI is created and registered on each call. Every PayReq field is copied from
        // getPay_array(), and the timestamp is made a String because PayReq.timeStamp is a String.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");

        // 发起支付请求
        PayReq request = new PayReq();
        request.appId = wxRecharge.getPay_array().getAppid();
        request.partnerId = wxRecharge.getPay_array().getPartnerid();
        request.prepayId = wxRecharge.getPay_array().getPrepayid();
        request.packageValue = wxRecharge.getPay_array().getPackageX();
        request.nonceStr = wxRecharge.getPay_array().getNoncestr();
        request.timeStamp = wxRecharge.getPay_array().getTimestamp() + "";
        request.sign = wxRecharge.getPay_array().getSign();
        msgApi.sendReq(request);

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result
     * map travels back in a Message tagged SDK_PAY_FLAG, and mHandler reads it on the main thread.
     */
    private void payV2(final String content) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(content, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
