/*
 * Lets the user pay for a coach booking from their wallet balance with a pay password, then
 * reports back to the calling screen. onCreate builds a PayCoachComponent from the app component
 * and a PayCoachModule holding this activity, injects presenterImp, reads the booking extras and
 * only then builds the views. Tapping pay hands the order to the presenter; results come in
 * through the IPayCoachView methods showProgress, complete and parResult. parResult decides from a
 * status code whether to stay, offer a recharge, or set RESULT_OK and finish. The isPaySuccess
 * flag, set only on status 1, suppresses the pay-later reminder on back.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.di.component.DaggerPayCoachComponent;
import com.tang.driver.drivingstudent.di.component.PayCoachComponent;
import com.tang.driver.drivingstudent.di.modules.PayCoachModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPayCoachPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IPayCoachView;
import com.tang.driver.drivingstudent.widget.AutofitTextView;
import com.tang.driver.drivingstudent.widget.dialog.NoticeDialog;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import javax.inject.Inject;

public class PayForCoachActivity extends BaseActivity implements View.OnClickListener, IPayCoachView {
    /**
     * Set by component.inject(this) in onCreate, which runs before initView attaches the pay
     * listener that calls it.
     */
    @Inject
    IPayCoachPresenterImp presenterImp;
    private TextView title;
    private TextView pay;
    private TextView pay_password_ev;
    private TextView cost_detail_tv;
    private AutofitTextView rest_cost_tv;
    private TextView rest_money_detail_tv;
    private TextView head_title;


    private TextView left_title;


    private int subject;
    private float eachCost;
    /**
     * Total charge, computed once in onCreate as eachCost times the "time_total" extra. For
     * example, 120.0 per hour for 2 hours gives 240.0, and a missing extra defaults to 0 and gives
     * 0. It is shown, sent to the presenter and subtracted from the cached wallet on success.
     */
    private float cost;
    private String orderId;
    /**
     * Booking id from the "id" extra, -1 when absent; sent together with orderId to the presenter.
     */
    private int id;
    private TextView pay_latter;
    /**
     * Most recent progress dialog; showProgress replaces it on every call, and complete can only
     * dismiss this one.
     */
    private ProgressDialog dialog;
    private ImageView back_img;

    /**
     * Set only when parResult receives status 1; dispatchKeyEvent reads it to skip the pay-later
     * reminder.
     */
    private boolean isPaySuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-resize shrinks the window above the soft keyboard so the pay button stays
        // reachable, and state-hidden keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.coach_pay_layout);
        // 设置状态栏颜色
        setStatusBar(this, Color.WHITE);
        // Injection must finish before initView, because the pay listener set there calls
        // presenterImp; PayCoachModule is handed this activity itself.
        PayCoachComponent component = DaggerPayCoachComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .payCoachModule(new PayCoachModule(this))
                .build();
        component.inject(this);

        subject = getIntent().getIntExtra("subject", 0);
        eachCost = getIntent().getFloatExtra("each_coat", 0);
        cost = eachCost * getIntent().getIntExtra("time_total", 0);
        Log.i("QIANG", "eachCost" + eachCost + "cost" + cost + "time_total" + getIntent().getIntExtra("time_total", 0));
        orderId = getIntent().getStringExtra("order_id");
        id = getIntent().getIntExtra("id", -1);

        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("支付");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        left_title.setOnClickListener(this);
        pay = (TextView) findViewById(R.id.pay);
        pay.setOnClickListener(this);
        cost_detail_tv = (TextView) findViewById(R.id.cost_detail_tv);
        cost_detail_tv.setText(cost + "");
        rest_money_detail_tv = (TextView) findViewById(R.id.rest_money_detail_tv);
        // Shows the "wallet" float extra, 0 when absent, for display only; nothing in this class
        // compares it with cost.
        rest_money_detail_tv.setText(getIntent().getFloatExtra("wallet", 0) + "");
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("预约" + getIntent().getStringExtra("name") + "教练" + getIntent().getIntExtra("time_total", 0) + "小时");
        rest_cost_tv = (AutofitTextView) findViewById(R.id.rest_cost_tv);
        // The deduction line always shows the full cost, for example 240.0, whatever the balance
        // is.
        rest_cost_tv.setText("使用余额抵扣：￥" + cost);
        pay_password_ev = (TextView) findViewById(R.id.pay_password_ev);


        // Must come after pay.setOnClickListener, which makes the view clickable again; pay stays
        // disabled until the password field has text.
        pay.setClickable(false);
        pay_password_ev.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: an empty password field greys pay out and disables it, and
                // any text re-enables it with the active background.
                if (TextUtils.isEmpty(pay_password_ev.getText())
                        || TextUtils.isEmpty(pay_password_ev.getText())) {
                    pay.setBackgroundResource(R.drawable.no_action);
                    pay.setClickable(false);
                } else {
                    pay.setBackgroundResource(R.drawable.login_action_change_selector);
                    pay.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pay_latter = (TextView) findViewById(R.id.pay_latter);
        pay_latter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                Log.i("QIANG", "orderId:" + orderId + "  id:" + id + "  pay_password_ev" + pay_password_ev + "  cost" + cost + "   subject" + subject);
                // The outcome does not come from this call but arrives later through the parResult
                // callback.
                presenterImp.pay(orderId, id, subject, pay_password_ev.getText().toString(), cost);
                break;
            // Leaving unpaid, here or through the back text, still reports RESULT_OK with an
            // Intent that has no extras, the same as a successful payment in parResult.
            case R.id.pay_latter:
                Toast.makeText(this, "稍后请在我的约教订单中完成支付", Toast.LENGTH_SHORT).show();
                Intent intentPayBack = new Intent(this, MeetCoachActivity.class);
                setResult(RESULT_OK, intentPayBack);
                finish();
                break;
            case R.id.left_title:
                Intent intentBack = new Intent(this, MeetCoachActivity.class);
                setResult(RESULT_OK, intentBack);
                finish();
                break;
        }
    }

    @Override
    public void showProgress(int flag) {
        // Flag -1 gives a network-error message with isVisible false, and flag 0 a loading message
        // with isVisible true; any other flag passes an empty bundle to the dialog.
        Bundle bundle = new Bundle();
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        // A new dialog is made on each call and overwrites the field, so an earlier one still
        // showing can no longer be dismissed through complete.
        dialog = new ProgressDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // Does nothing before the first showProgress, or once the latest dialog is no longer
        // visible.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    @Override
    public void parResult(int status) {
        // Statuses handled are 1 for success, -1 for general failure, -2 for insufficient balance
        // and -3 for a wrong pay password. Any other value is ignored and the screen stays open.
        switch (status) {
            case -1:
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                break;
            case -2:
                final Bundle data = new Bundle();
                data.putString("title", "支付失败");
                data.putString("content", "余额不足");
                data.putString("action", "前往充值");
                data.putBoolean("both", true);
                FragmentManager manager = getSupportFragmentManager();
                final NoticeDialog noticeDialog = new NoticeDialog();
                noticeDialog.setArguments(data);
                noticeDialog.show(manager, "NoticeDialog");
                noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
                    @Override
                    public void click(int position) {
                        // Positions 0 and 1 only close the dialog. Any other position opens
                        // RechargeActivity and then closes the dialog, leaving this screen open
                        // with the password still entered.
                        if (position == 0) {
                            noticeDialog.dismiss();
                        } else if (position == 1) {
                            noticeDialog.dismiss();
                        } else {
                            Intent intent = new Intent(PayForCoachActivity.this, RechargeActivity.class);
                            startActivity(intent);
                            noticeDialog.dismiss();
                        }
                    }
                });
                break;
            case 1:
                // Reduces the cached user's wallet locally by cost, for example 500 minus 240.0
                // leaves 260.0; skipped when no user is cached.
                if (DriverApplication.getUserBean() != null) {
                    DriverApplication.getUserBean().setWallet(DriverApplication.getUserBean().getWallet() - cost);
                }
                // Set before finish, so a back key event arriving while the screen closes does not
                // show the pay-later toast.
                isPaySuccess = true;
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                Intent intentPayBack = new Intent(this, MeetCoachActivity.class);
                setResult(RESULT_OK, intentPayBack);
                finish();
                break;
            case -3:
                Toast.makeText(this, "支付密码错误", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event passes through here, including both the press and the release of back.
        // Each is then handed to super, so the normal back handling still runs after any reminder
        // toast.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:// point out back key
                if (!isPaySuccess) {
                    Toast.makeText(this, "稍后请在我的约教订单中完成支付", Toast.LENGTH_SHORT).show();
                }

                break;
        }
        return super.dispatchKeyEvent(event);
    }
}
