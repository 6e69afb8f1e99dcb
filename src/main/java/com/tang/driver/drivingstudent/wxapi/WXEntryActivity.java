/*
 * Empty activity subclass that takes all of its behaviour from WXCallbackActivity unchanged.
 */
package com.tang.driver.drivingstudent.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
