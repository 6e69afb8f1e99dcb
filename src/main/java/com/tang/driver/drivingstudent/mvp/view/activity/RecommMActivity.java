/*
 * Shows the referral commission summary from string extras in the launching Intent, appending "元"
 * to each amount. The back link finishes the activity. The detail link opens
 * DepositDetailActivity. The withdraw link opens a SetMoneyDialog sized to three quarters of the
 * screen width.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.widget.dialog.SetMoneyDialog;

public class RecommMActivity extends BaseActivity implements View.OnClickListener{
    private TextView title,left_title;
    private ImageView back_img;
    /**
     * All fields are filled once in initView and written to once by initData; nothing refreshes
     * them afterwards.
     */
    private TextView total_info,rest_info,applying,waiting_money,invalid,cashed,unconfirmed,unCommend,deposit_detail_tv,deposit_action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommed_m_layout);
        setStatusBar(RecommMActivity.this, Color.WHITE);
        initView();
        initData();
    }

    //初始化控件
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("推荐佣金");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setOnClickListener(this);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        total_info = (TextView) findViewById(R.id.total_info);
        rest_info = (TextView) findViewById(R.id.rest_info);
        applying= (TextView) findViewById(R.id.applying);
        waiting_money = (TextView) findViewById(R.id.waiting_money);
        invalid = (TextView) findViewById(R.id.invalid);
        cashed = (TextView) findViewById(R.id.cashed);
        unconfirmed = (TextView) findViewById(R.id.unconfirmed);
        unCommend = (TextView) findViewById(R.id.unCommend);
        deposit_detail_tv = (TextView) findViewById(R.id.deposit_detail_tv);
        deposit_detail_tv.setOnClickListener(this);
        deposit_action = (TextView) findViewById(R.id.deposit_action);
        deposit_action.setOnClickListener(this);
    }

    //初始化数据
    private void initData() {
        // total_info is shown as received, with no unit. getStringExtra returns null for a missing
        // key, and string concatenation then displays "null元".
        total_info.setText(getIntent().getStringExtra("total_info"));
        rest_info.setText(getIntent().getStringExtra("rest_info")+"元");
        applying.setText(getIntent().getStringExtra("applying")+"元");
        // Fills waiting_money from the "applying" extra, the same value as the line above.
        waiting_money.setText(getIntent().getStringExtra("applying")+"元");
        invalid.setText(getIntent().getStringExtra("invalid")+"元");
        cashed.setText(getIntent().getStringExtra("cashed")+"元");
        unconfirmed.setText(getIntent().getStringExtra("unconfirmed")+"元");
        // Fills unCommend from the "unconfirmed" extra, the same value as the line above.
        unCommend.setText(getIntent().getStringExtra("unconfirmed")+"元");
    }

    //点击事件
    @Override
    public void onClick(View view) {
        Intent intentDetail;
        switch (view.getId()){
            case R.id.left_title:
                finish();
                break;
            case R.id.deposit_detail_tv:
                intentDetail = new Intent(RecommMActivity.this,DepositDetailActivity.class);
                startActivity(intentDetail);
                break;
            case R.id.deposit_action:
                final SetMoneyDialog dialog = new SetMoneyDialog(RecommMActivity.this, R.style.shareDialog);
                // Sets the dialog's title text and input hint.
                dialog.setData("佣金提现","请输入提现金额");
                dialog.show();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                // Example: a 1080-pixel-wide display gives a dialog width of (int) (1080 * 0.75) =
                // 810 pixels. The height in these attributes is left as the dialog had it.
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
                dialog.getWindow().setAttributes(p);     //设置生效
                dialog.setOnItemClickListener(new SetMoneyDialog.onItemClickListener() {
                    @Override
                    public void dialogClick(String count, int position) {
                        // Both button positions close the dialog, and the entered amount in count
                        // is not used.
                        if (position == 0){
                            dialog.dismiss();
                        }else {
                            dialog.dismiss();
                        }
                    }
                });
                break;
        }
    }
}
