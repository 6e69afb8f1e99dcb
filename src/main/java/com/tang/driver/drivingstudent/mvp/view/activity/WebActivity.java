/*
 * Shows the page whose address arrives in the intent extra "url", inside the custom web view, with
 * links kept inside the same view. A loading dialog appears only on the first page start and is
 * dismissed when a page finishes. JavaScript is turned on in onResume and off in onStop. The Back
 * key steps back through web history before leaving, and onDestroy detaches and destroys the view.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.widget.MyWebView;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

public class WebActivity extends BaseActivity implements View.OnClickListener{
    private ImageView back_img;
    private TextView left_title;
    private String url; // 要加载的网址
    private MyWebView webView;
    private ProgressDialog dialog;
    /**
     * Counts onPageStarted calls: the dialog is shown only while the count is 1, and every start
     * increments it, so later navigations and redirects never show it again.
     */
    private int lock=1;  //锁，控制加载动画的显示次数，只允许显示一次
    private LinearLayout rootLayout;
    private WebSettings webSettings;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated by hand so onDestroy can use rootLayout to remove the web view.
        rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.web_layout, null);
        // Null when the extra is absent.
        url = getIntent().getStringExtra("url");
        setContentView(rootLayout);
        setStatusBar(this,-1);
        initView();
    }

    private void initView(){
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        webView = (MyWebView) findViewById(R.id.web_view);
        //通过WebSetting设置属性

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //激活js
        webSettings.setUseWideViewPort(true);  //支持viewport
        webSettings.setLoadWithOverviewMode(true);  //缩小网页
        webSettings.setSupportZoom(true);  //是否支持缩放
        webSettings.setBuiltInZoomControls(true); //启用内置缩放
        webSettings.setDisplayZoomControls(false); //不显示webview缩放按钮
        // With LOAD_CACHE_ELSE_NETWORK a cached copy is used even if it has expired, and the
        // network is used only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        webSettings.setAllowFileAccess(false);  //禁止访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过js打开新的窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8"); //设置编码格式

        webView.loadUrl(url);
        Log.i("web","显示一次进度条");

        // The dialog is built once with the loading text and shown only from onPageStarted, using
        // the final manager captured by the client.
        dialog = new ProgressDialog();
        final FragmentManager manager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("content", "加载中...");
        bundle.putBoolean("isVisible", true);
        dialog.setArguments(bundle);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every clicked link in this same view and returns true, so navigation is
                // never handed to another app.
                view.loadUrl(url);
                Log.i("ERR", "我调用了一次------------------");
                return true ;
            }
            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i("ERR", lock + "------------------");
                if (lock == 1) {
                    dialog.show(manager, "ProgressDialog");
                }
                lock++;
            }

            //页面加载结束
            @Override
            public void onPageFinished(WebView view, String url) {

                // onPageFinished can fire once per page, so the visibility check avoids dismissing
                // a dialog that is not shown; dismissAllowingStateLoss still works after the
                // activity state has been saved.
                if (dialog != null && dialog.isVisible()) {
                    dialog.dismissAllowingStateLoss();
                }
                Log.i("ERR", "我------------------");
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });

        webView.setCallback(new MyWebView.CanCloseDialog() {
            @Override
            public void finish() {
            }
        });
    }
    //开启js
    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onStop, so scripts run only while the screen is in use.
        webSettings.setJavaScriptEnabled(true);
    }
    //关闭js
    @Override
    protected void onStop() {
        super.onStop();
        webSettings.setJavaScriptEnabled(false);
    }
    //移除并销毁webView
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy: the view is detached from rootLayout and its history cleared
        // before destroy() releases it.
        rootLayout.removeView(webView);
        webView.clearHistory();
        webView.destroy();
    }

    /**
     * Describe: 是否回退到上一个页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, Back moves back one page and consumes the key; otherwise the
        // default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // left_title is the only view given this listener.
            case R.id.left_title:
                finish();
                break;
        }
    }
}
