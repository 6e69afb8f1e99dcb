package com.tang.driver.drivingstudent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells its CanCloseDialog once a loaded page is first drawn, so a host's loading
 * dialog can be closed.
 */
public class MyWebView extends WebView {

    private CanCloseDialog mCallback;
    private boolean mNotified = false;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(CanCloseDialog callback) {
        mCallback = callback;
    }

    @Override
    public void loadUrl(String url) {
        mNotified = false;
        super.loadUrl(url);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mNotified && mCallback != null && getProgress() == 100) {
            mNotified = true;
            mCallback.finish();
        }
    }

    public interface CanCloseDialog {
        void finish();
    }
}
