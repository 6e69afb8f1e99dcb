// Stand-in for Umeng Social share's com.umeng.weixin.callback.WXCallbackActivity, the WeChat callback screen.
// No WeChat app calls back here, so it just closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
