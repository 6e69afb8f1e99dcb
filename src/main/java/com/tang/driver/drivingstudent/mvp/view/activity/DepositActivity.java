/*
 * Withdraws wallet money to either an Alipay account or a saved bank card. On creation the screen
 * is built, the presenter is injected and asked for the user's bank cards. The cards come back
 * through initBanks, which sets bankBeens and bankBean. Taps route through onClick, where the
 * amount is checked against the wallet held by DriverApplication's user bean. setPay then picks
 * submit or bankSubmit by isAlipay, and each asks for a transaction password before calling
 * presenterImp.deposit. The presenter reports back through showProgress, complete and
 * updateStatus; on success the wallet is reduced, the user record is rewritten and a result goes
 * back to the caller.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.BankBean;
import com.tang.driver.drivingstudent.di.component.DaggerDepositComponent;
import com.tang.driver.drivingstudent.di.component.DepositComponent;
import com.tang.driver.drivingstudent.di.modules.DepositModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDepositPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositView;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.widget.dialog.InputPassDialog;
import com.tang.driver.drivingstudent.widget.dialog.NoticeDialog;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DepositActivity extends BaseActivity implements View.OnClickListener, IDepositView {

    /**
     * Request code for the card-list screen; onActivityResult reloads bank info only for results
     * carrying this code.
     */
    private static final int REQUEST_CODE_BANK = 0x02;

    private TextView left_title;
    private ImageView back_img;
    private TextView title;
    //转账参数
    private ImageView to_alipay_img;
    private ImageView to_bank_img;
    private EditText alipay_num_tv;
    private TextView bank_num_tv;
    private TextView bank_name_tv;
    private TextView rest_m_tv;

    private TextView deposit_action_tv;
    private TextView deposit_all_tv;
    private EditText deposit_amount_tv;
    private LinearLayout addBankLayout;

    /**
     * Chooses the payout route in setPay; it starts true and is switched only by the two route
     * icons in onClick.
     */
    private boolean isAlipay = true;

    /**
     * Holds only the most recent progress dialog, since each showProgress call makes a new one;
     * complete can dismiss only this one.
     */
    private com.tang.driver.drivingstudent.widget.dialog.ProgressDialog dialog;
    /**
     * Transaction password last entered in a password dialog; it is cleared to null when that
     * dialog is cancelled.
     */
    private String pass;
    /**
     * Cards from the last initBanks call; initBanks swaps a null list for an empty one, so this is
     * not left null by it.
     */
    private List<BankBean> bankBeens = new ArrayList<>();
    /**
     * Card used by bankSubmit; set by initBanks, which leaves it as an empty BankBean when the
     * card list is empty.
     */
    private BankBean bankBean;
    private boolean isPayAll = false;
    private TextView bank_info_tv;
    private LinearLayout bank_info_layout;


    @Inject
    IDepositPresenterImp presenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_layout);
        setStatusBar(this, -1);
        initView();
        // Injection has to run before the getBankInfo call below, or presenterImp would still be
        // null; the module receives this activity as its view.
        DepositComponent component = DaggerDepositComponent.builder().appComponent(DriverApplication.getContext(this).getAppComponet()).depositModule(new DepositModule(this)).build();
        component.inject(this);
        presenterImp.getBankInfo();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("提现");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        left_title.setOnClickListener(this);

        to_alipay_img = (ImageView) findViewById(R.id.to_alipay_img);
        to_bank_img = (ImageView) findViewById(R.id.to_bank_img);
        to_alipay_img.setOnClickListener(this);
        to_bank_img.setOnClickListener(this);

        deposit_action_tv = (TextView) findViewById(R.id.deposit_action_tv);
        deposit_action_tv.setOnClickListener(this);

        deposit_all_tv = (TextView) findViewById(R.id.deposit_all_tv);
        deposit_all_tv.setOnClickListener(this);

        deposit_amount_tv = (EditText) findViewById(R.id.deposit_amount_tv);

        bank_info_tv = (TextView) findViewById(R.id.bank_info_tv);
        bank_info_tv.setVisibility(View.VISIBLE);
        bank_info_layout = (LinearLayout) findViewById(R.id.bank_info_layout);
        bank_num_tv = (TextView) findViewById(R.id.bank_num_tv);
        bank_name_tv = (TextView) findViewById(R.id.bank_name_tv);
        alipay_num_tv = (EditText) findViewById(R.id.alipay_num_tv);
        rest_m_tv = (TextView) findViewById(R.id.rest_m_tv);
        // The balance label is filled only when a user bean is loaded; with no user bean it keeps
        // its layout text.
        if (DriverApplication.getUserBean() != null) {
            rest_m_tv.setText("可提现金额：￥" + DriverApplication.getUserBean().getWallet());
        }
        addBankLayout = (LinearLayout) findViewById(R.id.add_bank_layout);
        addBankLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Withdraw-all: a zero balance shows the insufficient-balance notice and stops.
            // Otherwise the whole balance, e.g. 120.5, is written into the amount field as
            // "120.5", and the same route choice as a manual withdrawal follows.
            case R.id.deposit_all_tv:
                if (DriverApplication.getUserBean().getWallet() == 0) {
                    Bundle data = new Bundle();
                    data.putString("title", "提现失败");
                    data.putString("content", "余额不足");
                    data.putString("action", "确定");
                    data.putBoolean("both", false);
                    FragmentManager manager = getSupportFragmentManager();
                    final NoticeDialog noticeDialog = new NoticeDialog();
                    noticeDialog.setArguments(data);
                    noticeDialog.show(manager, "NoticeDialog");
                    // Each button position only dismisses the notice.
                    noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
                        @Override
                        public void click(int position) {
                            if (position == 0) {
                                noticeDialog.dismiss();
                            } else if (position == 1) {
                                noticeDialog.dismiss();
                            } else {
                                noticeDialog.dismiss();
                            }
                        }
                    });
                    return;
                }
                deposit_amount_tv.setText(DriverApplication.getUserBean().getWallet() + "");
                setPay();
                break;
            // The two route icons act as a radio pair: each marks itself selected and the other
            // unselected, then sets isAlipay.
            case R.id.to_alipay_img:
                to_bank_img.setBackgroundResource(R.mipmap.unselected);
                to_alipay_img.setBackgroundResource(R.mipmap.selected);
                isAlipay = true;
                break;
            case R.id.to_bank_img:
                to_bank_img.setBackgroundResource(R.mipmap.selected);
                to_alipay_img.setBackgroundResource(R.mipmap.unselected);
                isAlipay = false;
                break;
            case R.id.add_bank_layout:
                // Opens the card list for a result; the bundle is empty, so the list screen
                // receives no arguments from here.
                Intent intent = new Intent(this, MyBanksActivity.class);
                Bundle bundle = new Bundle();

                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_BANK);
                break;
            // Amount checks run in order: empty text, then a value parsing to zero (e.g. "0" or
            // "0.00"), then a value above the wallet. With a wallet of 50, "60" shows the
            // insufficient-balance notice, while "50" goes on to setPay.
            case R.id.deposit_action_tv:
                if (TextUtils.isEmpty(deposit_amount_tv.getText().toString())) {
                    Toast.makeText(this, "请输入有效提现金额", Toast.LENGTH_SHORT).show();
                } else {
                    if (Float.valueOf(deposit_amount_tv.getText().toString()) == 0) {
                        Toast.makeText(this, "请输入有效提现金额", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Float.valueOf(deposit_amount_tv.getText().toString()) > DriverApplication.getUserBean().getWallet()) {
                            Bundle data = new Bundle();
                            data.putString("title", "提现失败");
                            data.putString("content", "余额不足");
                            data.putString("action", "确定");
                            data.putBoolean("both", false);
                            FragmentManager manager = getSupportFragmentManager();
                            final NoticeDialog noticeDialog = new NoticeDialog();
                            noticeDialog.setArguments(data);
                            noticeDialog.show(manager, "NoticeDialog");
                            noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
                                @Override
                                public void click(int position) {
                                    if (position == 0) {
                                        noticeDialog.dismiss();
                                    } else if (position == 1) {
                                        noticeDialog.dismiss();
                                    } else {
                                        noticeDialog.dismiss();
                                    }
                                }
                            });
                            return;
                        }
                        setPay();
                    }
                }


                break;
            case R.id.left_title:
                finish();
                break;
        }
    }

    /**
     * Flag -1 builds a network-error message without the spinner, and flag 0 builds a loading
     * message with it; any other flag shows the dialog with an empty bundle.
     */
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
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // There is nothing to dismiss if no progress dialog was ever shown or if it is already
        // hidden.
        if (dialog != null) {
            if (dialog.isVisible()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void updateStatus(int status) {
        // Status 1 is success, -2 is a wrong transaction password, and every other value gives a
        // generic failure toast.
        if (status == 1) {
            Toast.makeText(this, "提现成功", Toast.LENGTH_SHORT).show();
            if (DriverApplication.getUserBean() != null) {
                // The amount is re-read from the field and subtracted from the cached balance,
                // e.g. 100 minus 30 leaves 70. The user bean is then serialized with Gson and
                // written to user_info.json, so the new balance outlives this screen.
                DriverApplication.getUserBean().setWallet(DriverApplication.getUserBean().getWallet() - Float.valueOf(deposit_amount_tv.getText().toString()));
                Gson gson = new Gson();
                String userJson = gson.toJson(DriverApplication.getUserBean());
                FileUtils.createNewFile(this, "user_info.json", userJson);
            }

            Intent intent = new Intent(this, MyPacketActivity.class);
            // The withdrawn amount, not the new balance, is sent back under the wallet key; the
            // result code -1 equals RESULT_OK.
            intent.putExtra("wallet", Float.valueOf(deposit_amount_tv.getText().toString()));
            setResult(-1, intent);
            finish();
        } else if (status == -2) {
            Toast.makeText(this, "支付密码错误", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "提现失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void initBanks(int position, List<BankBean> bankBeens) {
        this.bankBeens = bankBeens != null ? bankBeens : new ArrayList<BankBean>();
        if (bankBeens != null) {
            // Starts as an empty bean, so bankBean is not left null when the list is empty; the
            // size check in setPay keeps that empty bean from being submitted.
            BankBean bankBean = new BankBean();
            if (bankBeens.size() > 0) {
                if (position < 0 || bankBeens.size() <= position) {//传入的坐标有问题
                    bankBean = bankBeens.get(0);
                } else {
                    bankBean = bankBeens.get(position);
                }
                bank_info_tv.setVisibility(View.GONE);
                bank_info_layout.setVisibility(View.VISIBLE);
                bank_num_tv.setText(bankBean.getName() + "  " + bankBean.getBackNum());
                bank_name_tv.setText(bankBean.getBankName());
            } else {
                bank_info_tv.setVisibility(View.VISIBLE);
                bank_info_layout.setVisibility(View.GONE);
            }
            this.bankBean = bankBean;
        } else {
            bank_info_tv.setVisibility(View.VISIBLE);
            bank_info_layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads cards only for an OK result from the card list that returned a position or flag
        // 1; in every other case the current selection stays.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_BANK) {
                int position = data.getIntExtra("position", -1);
                int flag = data.getIntExtra("flag", -1);
                if (position > -1 || flag == 1) {
                    presenterImp.getBankInfo();
                }
            }
        }
    }

    /**
     * 提交转账
     */
    private void submit() {
        // Shows the password dialog at three quarters of the display width, e.g. 810 px on a 1080
        // px screen.
        final InputPassDialog dialog = new InputPassDialog(this, R.style.shareDialog);
        dialog.setData("现金提现", "请输入交易密码");
        dialog.show();
        WindowManager manager = this.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.75);
        dialog.getWindow().setAttributes(lp);
        dialog.setOnItemClickListener(new InputPassDialog.onItemClickListener() {
            @Override
            public void dialogClick(String pass, int position) {
                // Position 0 cancels and clears the stored password. Any other position with an
                // empty password leaves the dialog open and sends nothing.
                if (position == 0) {
                    DepositActivity.this.pass = null;
                    dialog.dismiss();
                } else {
                    if (!TextUtils.isEmpty(pass)) {
                        DepositActivity.this.pass = pass;
                        dialog.dismiss();
                        // Alipay payout: the amount is parsed again from the field, and the typed
                        // account number is sent as the destination.
                        presenterImp.deposit("支付宝", Float.valueOf(deposit_amount_tv.getText().toString()), alipay_num_tv.getText().toString(), DepositActivity.this.pass);
                    }
                }
            }
        });
    }

    /**
     * Uses the same password dialog and cancel rules as submit, but labels the request as a
     * bank-card payout. Its destination text is built from bankBean's holder name, bank name and
     * card number, so bankBean must be set first.
     */
    private void bankSubmit() {
        final InputPassDialog dialog = new InputPassDialog(this, R.style.shareDialog);
        dialog.setData("现金提现", "请输入交易密码");
        dialog.show();
        WindowManager manager = this.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.75);
        dialog.getWindow().setAttributes(lp);
        dialog.setOnItemClickListener(new InputPassDialog.onItemClickListener() {
            @Override
            public void dialogClick(String pass, int position) {
                if (position == 0) {
                    DepositActivity.this.pass = null;
                    dialog.dismiss();
                } else {
                    if (!TextUtils.isEmpty(pass)) {
                        DepositActivity.this.pass = pass;
                        dialog.dismiss();
                        presenterImp.deposit("银行卡", Float.valueOf(deposit_amount_tv.getText().toString()), "开户人：" + bankBean.getName() + " 开户银行：" + bankBean.getBankName() + " 银行账号：" + bankBean.getBackNum(), DepositActivity.this.pass);
                    }
                }
            }
        });
    }

    /**
     * 转账类型选择
     */
    private void setPay() {
        // Alipay needs a non-empty account field, else a failure notice is shown. The bank route
        // goes on only when at least one card is loaded and bankBean is set, and otherwise does
        // nothing.
        if (isAlipay) {
            if (TextUtils.isEmpty(alipay_num_tv.getText().toString())) {
                Bundle data = new Bundle();
                data.putString("title", "提现失败");
                data.putString("content", "请输入正确的支付宝账号");
                data.putString("action", "确定");
                data.putBoolean("both", false);
                FragmentManager manager = getSupportFragmentManager();
                final NoticeDialog noticeDialog = new NoticeDialog();
                noticeDialog.setArguments(data);
                noticeDialog.show(manager, "NoticeDialog");
                noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
                    @Override
                    public void click(int position) {
                        if (position == 0) {
                            noticeDialog.dismiss();
                        } else if (position == 1) {
                            noticeDialog.dismiss();
                        } else {
                            noticeDialog.dismiss();
                        }
                    }
                });
            } else {
                submit();
            }
        } else {
            if (bankBeens.size() > 0 && bankBean != null) {
                bankSubmit();
            }
        }
    }
}
