/*
 * Application subclass that sets up the push, sharing and RongIM chat libraries at start and keeps
 * global state in static fields. A lifecycle callback registered in onCreate appends each created
 * activity to a static list and removes it on destruction, so the last element is the newest live
 * activity; the find, finish and top methods all read that list. Static fields also carry the
 * signed-in user, located region codes and order data. They also hold two listeners that other
 * screens set: a portrait-click DialogItemListener and an OnActivityFinished callback told how a
 * destroyed activity ended.
 */
package com.tang.driver.drivingstudent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.bean.KeyBean;
import com.tang.driver.drivingstudent.bean.RegisterOrderBean;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.di.component.AppComponent;
import com.tang.driver.drivingstudent.di.component.DaggerAppComponent;
import com.tang.driver.drivingstudent.di.modules.AppModule;
import com.tang.driver.drivingstudent.mvp.view.PaySuccessActivity;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.wxapi.DialogItemListener;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 驾校项目全局初始状态类
 */
public class DriverApplication extends Application {
    private static AppComponent appComponent;

    private static Context mContext;
    private static UserBean userBean;
    /**
     * Ordered oldest to newest. Loops over a CopyOnWriteArrayList iterate a snapshot, so they can
     * remove or finish entries without a ConcurrentModificationException.
     */
    private static List<Activity> mActivitys = new CopyOnWriteArrayList<>();
    private static OnActivityFinished finishedCallBack;
    public static List<KeyBean> keyBeans;

    /**
     * Set through chlicked; the portrait-click handler calls it without a null check, so it must
     * be set before a chat screen shows portraits.
     */
    private static DialogItemListener listener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run in onCreate, before any activity is created, or the first activities would
        // never enter the list.
        registerActivityListener();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The application context lives as long as the process, so static getContext() can hand it
        // out at any time.
        mContext = getApplicationContext();
        Config.DEBUG = true;
        QueuedWork.isUseThreadPool = false;
        //new 分享sdk
        UMShareAPI.get(this);
        //初始化QQ和微信的appkey和id
        PlatformConfig.setQQZone("", "");
        PlatformConfig.setWeixin("", "");
        // 融云初始化方法
        RongIM.init(this);
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context rcontext, Conversation.ConversationType conversationType, UserInfo userInfo) {
                // Reads the saved user from user_info.json on each click instead of the userBean
                // field. Comparing its id with the clicked user's id passes code 0 for the
                // signed-in user and 1 for anyone else.
                String s = FileUtils.openFile(mContext, "user_info.json");
                Gson gson = new Gson();
                UserBean bean = gson.fromJson(s, UserBean.class);
                if (userInfo.getUserId().equals(String.valueOf(bean.getId()))) {
                    listener.onItem(0, userInfo.getUserId());
                } else {
                    listener.onItem(1, userInfo.getUserId());
                }
                // Returning true tells RongIM the portrait click is handled.
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                // Returning false leaves the library's default handling in place for this and the
                // other events below.
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }


    /**
     * Casts the application context, so it works only when this class is the app's declared
     * Application.
     */
    public static DriverApplication getContext(Context context) {
        return (DriverApplication) context.getApplicationContext();
    }

    private void setUpAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * Builds the Dagger component on first call and reuses it afterwards; appComponent is static,
     * so every caller shares one instance.
     */
    public AppComponent getAppComponet() {
        if (appComponent == null) {
            setUpAppComponent();
        }
        return appComponent;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 获取当前进程名
     *
     * @param context
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {
        // Compares the current pid with each running process and returns the first match's name,
        // or null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static UserBean getUserBean() {
        return userBean;
    }

    public static void setUserBean(UserBean userBean) {
        DriverApplication.userBean = userBean;
    }

    public static void pushActivity(Activity ac) {
        mActivitys.add(ac);

    }

    public static void popActivity(Activity ac) {
        mActivitys.remove(ac);
    }

    /**
     * Same result as getTopActivity but without locking: the newest entry, or null when the list
     * is empty.
     */
    public static Activity currentActivity() {

        Activity activity = null;

        if (mActivitys != null && !mActivitys.isEmpty()) {

            activity = mActivitys.get(mActivitys.size() - 1);

        }

        return activity;

    }

    public static void finishCurrentActivity() {

        if (mActivitys != null && !mActivitys.isEmpty()) {

            Activity activity = mActivitys.get(mActivitys.size() - 1);

            finishActivity(activity);

        }

    }

    /**
     * Removes before finishing, so the entry is gone before onActivityDestroyed runs; a null
     * activity or an empty list makes this a no-op.
     */
    public static void finishActivity(Activity act) {

        if (null != mActivitys && !mActivitys.isEmpty() && act != null) {

            mActivitys.remove(act);

            act.finish();

        }

    }

    /**
     * Finishes every tracked activity whose exact class equals cls; subclasses do not match
     * because equals compares Class objects.
     */
    public static synchronized void finishActivity(Class<?> cls) {

        if (null != mActivitys && !mActivitys.isEmpty()) {

            for (Activity act : mActivitys
            ) {
                if (act.getClass().equals(cls)) {

                    finishActivity(act);

                }
            }
        }

    }

    /**
     * Returns the oldest tracked instance of cls, or null.
     */
    public static Activity findActivity(Class<?> cls) {

        Activity retAct = null;

        if (mActivitys != null) {

            for (Activity act : mActivitys
                    ) {
                if (act.getClass().equals(cls)) {

                    retAct = act;

                    break;

                }

            }

        }

        return retAct;

    }

    /**
     * Locks on the list itself; size minus one is -1 when the list is empty, which returns null.
     */
    public static Activity getTopActivity() {

        synchronized (mActivitys) {

            final int size = mActivitys.size() - 1;

            if (size < 0) {

                return null;

            }

            return mActivitys.get(size);

        }

    }

    public static String getTopActivityName() {

        synchronized (mActivitys) {

            final int size = mActivitys.size() - 1;

            if (size < 0) {

                return null;

            }
            return mActivitys.get(size).getClass().getName();

        }

    }

    /**
     * Finishes every activity in list order, then clears the list, so onActivityDestroyed later
     * finds nothing to remove.
     */
    public static void finishAllActivity() {

        if (null != mActivitys) {

            for (Activity act : mActivitys
                    ) {

                act.finish();

            }

            mActivitys.clear();

        }

    }

    /**
     * Any exception from finishing is swallowed, so the method never throws.
     */
    public static void appExit() {

        try {
            finishAllActivity();

        } catch (Exception ignored) {

        }

    }

    private void registerActivityListener() {

        // Activity lifecycle callbacks exist from API level 14; below that, an activity is tracked
        // only if it calls pushActivity itself.
        if (Build.VERSION.SDK_INT >= 14) {

            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    pushActivity(activity);

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {


                }

                @Override
                public void onActivityPaused(Activity activity) {


                }

                @Override
                public void onActivityStopped(Activity activity) {


                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                    if (null != mActivitys || !mActivitys.isEmpty()) {

                        // b stays -1 for every activity except PaySuccessActivity, which reports
                        // finishFlag when it is 1 or 2. For example, finishFlag 2 passes 2, while
                        // 0 or -1 passes -1.
                        int b = -1;
                        if (activity.getClass() == PaySuccessActivity.class) {
                            if (finishFlag == 1) {
                                b = 1;
                            } else if (finishFlag == 2) {
                                b = 2;
                            }
                        }
                        // The callback runs for every destroyed activity, not only the payment
                        // screen, so a listener that cares only about payment must ignore -1.
                        if (finishedCallBack != null) {
                            finishedCallBack.finish(b);
                        }

                        // contains skips activities already removed by finishActivity.
                        if (mActivitys.contains(activity)) {
                            // 从栈中移除该Activity

                            popActivity(activity);

                        }

                    }

                }
            });
        }
    }

    /**
     * Read by the destroy callback when PaySuccessActivity goes away; only 1 and 2 reach the
     * OnActivityFinished callback.
     */
    public static int finishFlag = -1;
    public static String proStr = "";//定位城市的省份
    public static String cityStr = "";//定位城市的城市
    public static String districtStr = "";//定位城市的区县
    public static int districtCode = 0;//定位城市的code
    public static RegisterOrderBean orderBean;//订单信息
    public static String examUrl1 = "";//模拟科一
    public static String examUrl4 = "";//模拟科四
    public static int disCode = 0;//定位地区编码
    public static int CityCode = 0;
    public static int prCode = 0;
    public static int orderStatus = 0;

    /**
     * Only one callback is kept; a new call replaces the previous one.
     */
    public static void setOnActivityFinished(OnActivityFinished finishedCall) {
        DriverApplication.finishedCallBack = finishedCall;
    }

    /**
     * Receives -1, 1 or 2 as computed in onActivityDestroyed.
     */
    public interface OnActivityFinished {
        void finish(int b);
    }

    /**
     * Stores the listener used by the portrait-click handler, replacing any previous one.
     */
    public static void chlicked(DialogItemListener dlistener) {
        listener = dlistener;
    }

}
