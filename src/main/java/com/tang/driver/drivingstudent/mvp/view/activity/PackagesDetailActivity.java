/*
 * Shows one training package's sign-up page from values passed in the starting Intent, namely
 * name, price, type and an HTML description rendered in a WebView, and routes the page's taps.
 * onCreate must inflate the layout before ButterKnife.bind fills the @Bind fields and wires
 * @OnClick, and only then touches those views. The three guide rows and the consult button read
 * their HTML or phone number from the shared DriverApplication.keyBeans list by code. The sign-up
 * button forwards type and the parsed price to RegDetailActivity.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.mvp.view.RegDetailActivity;

public class PackagesDetailActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.sound_img)
    ImageView soundImg;
    @Bind(R.id.home_po_img)
    ImageView homePoImg;
    @Bind(R.id.home_po_tv)
    TextView homePoTv;
    @Bind(R.id.right_imgs)
    ImageView rightImgs;
    @Bind(R.id.key_img)
    ImageView keyImg;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.right_title_tv)
    TextView rightTitleTv;
    @Bind(R.id.packages_type)
    TextView packagesType;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.stage1_title)
    TextView stage1Title;
    @Bind(R.id.material1)
    ImageView material1;
    @Bind(R.id.relate_layout1)
    RelativeLayout relateLayout1;
    @Bind(R.id.material2)
    ImageView material2;
    @Bind(R.id.relate_layout2)
    RelativeLayout relateLayout2;
    @Bind(R.id.material3)
    ImageView material3;
    @Bind(R.id.relate_layout3)
    RelativeLayout relateLayout3;
    @Bind(R.id.material_layout)
    LinearLayout materialLayout;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.zixun)
    TextView zixun;
    @Bind(R.id.activity_packages_detail)
    LinearLayout activityPackagesDetail;
    @Bind(R.id.price)
    TextView price;
    /**
     * Package type from the "type" extra, 0 when absent; passed on unchanged to RegDetailActivity.
     */
    private int type;

    /**
     * Numeric form of the "price" extra, sent as the "cost" extra when the user signs up.
     */
    private double prices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packages_detail);
        // Must follow setContentView, because binding looks views up in the inflated layout and
        // throws if any required id is missing.
        ButterKnife.bind(this);
        setStatusBar(this, Color.WHITE);
        title.setText("报名");
        backImg.setVisibility(View.VISIBLE);
        leftTitle.setVisibility(View.VISIBLE);
        leftTitle.setText("返回");
        Intent intent = getIntent();
        packagesType.setText(intent.getStringExtra("name"));

        // The price extra is both shown and parsed, so it must be a plain number string. For
        // example, "3800" shows as "3800/人" and sets prices to 3800.0, while a missing or
        // non-numeric value makes parseDouble throw and onCreate fail.
        price.setText(intent.getStringExtra("price") + "/人");
        prices = Double.parseDouble(intent.getStringExtra("price"));
        type = intent.getIntExtra("type", 0);


        // The description HTML comes from the "instrction" extra; the WebView settings below are
        // applied after this load call on the same WebView.
        webView.loadDataWithBaseURL(null, intent.getStringExtra("instrction"), "text/html", "utf-8", null);
        //设置默认页面自适应大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置网页支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //使页面获取焦点
        webView.requestFocus();
        //当打开新链接时，使用程序内部的webview,而不是使用系统自带的浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link, whatever its scheme, into this same WebView instead
                // of handing it to another app.
                view.loadUrl(url);
                return true;//返回true,代表事件已处理,事件流到此终止
            }
        });
    }


    /**
     * One handler serves all seven ids listed in the annotation; each branch is picked by the
     * clicked view's id, and any other id does nothing.
     */
    @OnClick({R.id.relate_layout1, R.id.relate_layout2, R.id.relate_layout3, R.id.register, R.id.zixun, R.id.left_title, R.id.back_img})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.relate_layout1:
                String des = "";
                if (DriverApplication.keyBeans != null) {
                    // Scans the whole list without stopping, so when several entries share the
                    // code the last one wins. With no match or a null list, des stays empty and
                    // SinglePageActivity receives an empty html_text.
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        if (DriverApplication.keyBeans.get(i).getCode().equals("residence_guide")) {
                            des = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                intent = new Intent(this, SinglePageActivity.class);
                intent.putExtra("title", "居住证办理指南");
                intent.putExtra("html_text", des);
                startActivity(intent);

                break;
            // This case and the next repeat the lookup above with codes information_guide and
            // medical_guide, each with its own page title.
            case R.id.relate_layout2:
                String des2 = "";
                if (DriverApplication.keyBeans != null) {
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        if (DriverApplication.keyBeans.get(i).getCode().equals("information_guide")) {
                            des2 = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                intent = new Intent(this, SinglePageActivity.class);
                intent.putExtra("title", "准备资料指南");
                intent.putExtra("html_text", des2);
                startActivity(intent);
                break;
            case R.id.relate_layout3:
                String des3 = "";
                if (DriverApplication.keyBeans != null) {
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        if (DriverApplication.keyBeans.get(i).getCode().equals("medical_guide")) {
                            des3 = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                intent = new Intent(this, SinglePageActivity.class);
                intent.putExtra("title", "医院体检指南");
                intent.putExtra("html_text", des3);
                startActivity(intent);
                break;
            case R.id.register://报名
                intent = new Intent(this, RegDetailActivity.class);
                // type goes as an int and prices as a double under "cost", so the receiving screen
                // has to read them with those same types to get the values rather than defaults.
                intent.putExtra("type", type);
                intent.putExtra("cost", prices);
                Log.i("AAA", "initView: " + prices);
                startActivity(intent);

                break;

            case R.id.zixun:
                String phone = "";
                if (DriverApplication.keyBeans != null) {
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        // The customer phone number is found the same way, by code customer_tel,
                        // with the last match winning.
                        if (DriverApplication.keyBeans.get(i).getCode().equals("customer_tel")) {
                            phone = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                Intent intentCall = new Intent();
                // ACTION_CALL places the call directly instead of opening the dialer, which on
                // Android requires the CALL_PHONE permission.
                intentCall.setAction(Intent.ACTION_CALL);
                intentCall.setData(Uri.parse("tel:" + phone));
                startActivity(intentCall);
                break;
            // The back arrow and the back text both just close this page.
            case R.id.back_img:
                finish();
                break;
            case R.id.left_title:
                finish();
                break;
        }
    }
}
