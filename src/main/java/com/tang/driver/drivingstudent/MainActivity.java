/*
 * Runs the app's five-tab main screen: one fragment container whose contents, title bar and
 * bottom-menu highlight change with the chosen tab. At creation it reads the saved user from
 * user_info.json, reports the login with the device model, connects to RongIM with the user's
 * cloud token, sets up JPush notifications and an alias, asks for permissions, and injects the
 * main presenter through Dagger before showing the home tab. Location comes from an
 * AMapLocationClient started by the permission callback. The first successful fix writes province,
 * city, district and coordinates into DriverApplication statics, stops the client and posts
 * message 272, which refreshes the home fragment and hands the coordinates to the presenter. Posts
 * from DeliverActivity come back through onActivityResult to the circle fragment.
 */
package com.tang.driver.drivingstudent;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.tang.driver.drivingstudent.api.DriverApi;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.RegisterOrderBean;
import com.tang.driver.drivingstudent.bean.Status;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.contract.LoginLogContract;
import com.tang.driver.drivingstudent.di.component.DaggerMainViewComponent;
import com.tang.driver.drivingstudent.di.component.MainViewComponent;
import com.tang.driver.drivingstudent.di.modules.MainModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMainPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.CircleFragment;
import com.tang.driver.drivingstudent.mvp.view.HomeFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.IMainView;
import com.tang.driver.drivingstudent.mvp.view.MineFragment;
import com.tang.driver.drivingstudent.mvp.view.PartnerFragment;
import com.tang.driver.drivingstudent.mvp.view.StudyFragment;
import com.tang.driver.drivingstudent.mvp.view.activity.ArticleListActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DeliverActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ShareFriActivity;
import com.tang.driver.drivingstudent.presenter.LoginLogPresenter;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.widget.dialog.AddressSelectDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.common.RongException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Serves as click listener for the five tab layouts and the title-bar right image, as AMap
 * location listener, and as the view for both the injected main presenter (getOrderInfo) and the
 * login-log presenter.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, IMainView, LoginLogContract.View {
    /**
     * Tab containers; initEvents routes their clicks to onClick, where each view id picks the
     * fragment to show.
     */
    private RelativeLayout homeLayout;
    private RelativeLayout partnerLayout;
    private RelativeLayout studyLayout;
    private RelativeLayout lifeLayout;
    private RelativeLayout mineLayout;

    /**
     * Tab icons; setSelected switches each one's background between its focus and unfocus image.
     */
    private ImageView homeImg;
    private ImageView partnerImg;
    private ImageView studyImg;
    private ImageView lifeImg;
    private ImageView mineImg;

    /**
     * Tab labels, also collected into tvViews by initView so setSelected can grey them all before
     * colouring one.
     */
    private TextView homeText;
    private TextView partnerText;
    private TextView studyText;
    private TextView lifeText;
    private TextView mineText;

    /**
     * Fragments are created only the first time their tab is opened, except home, which
     * setDefaultFragment creates at startup; a null field means the fragment was never added, and
     * hideAllFragment skips it.
     */
    private HomeFragment mHomeFragment;
    private PartnerFragment mPartnerFragment;
    private StudyFragment mStudyFragment;
    private CircleFragment mCircleFragment;
    private MineFragment mMineFragment;

    /**
     * Filled once in initView with the five labels; setSelected loops over it, so it must not run
     * before initView.
     */
    private List<TextView> tvViews = new ArrayList<>();

    /**
     * soundImg opens the article list; positionTv and positionImg show and change the current
     * district and are visible on the home tab and after the study switch made by the finish
     * callback.
     */
    private ImageView soundImg;
    private TextView positionTv, title;

    private ImageView positionImg;
    private DriverApi driverApi;
    /**
     * Title-bar button shared by the partner and life tabs; its tag ("partner" or "circle")
     * decides in onClick which screen it opens.
     */
    private ImageView rightImg;
    private ImageView back_img;
    private TextView left_title;

    /**
     * Created directly in onCreate with the DriverApi singleton, unlike presenterImp, which is
     * injected.
     */
    private LoginLogPresenter presenter;

    /**
     * Shown or hidden by the circle fragment's callback registered in onClick.
     */
    private LinearLayout bottom_menu;

    /**
     * Request code for DeliverActivity; onActivityResult acts only on results carrying it.
     */
    private static final int DELIVER_REQUEST_CODE=1;

    /**
     * presenterImp is filled by component.inject(this) in onCreate and is null before that. The
     * location fields below are read by initPosition: mode 0 selects high accuracy, 1 device
     * sensors, any other value battery saving; useCache, when true, turns on the location cache,
     * and when false leaves the option untouched.
     */
    @Inject
    IMainPresenterImp presenterImp;
    //声明AMapLocationClient类，用来定位
    AMapLocationClient locationClient;

    //声明AMapLocationClientOption对象，用来参数信息
    AMapLocationClientOption aMapLocationClientOption;

    //true表示使用缓存定位，默认为false。
    boolean useCache = false;

    //默认为Hight_Accuracy，高精度定位模式
    int mode = 0;

    /**
     * Order matters here: setContentView must precede initView's findViewById calls, initView must
     * precede setDefaultFragment (which sets visibility on views initView looks up), and inject
     * must run before the handler reaches presenterImp.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setStatusBar(this, Color.WHITE);

        // A RongException from the manifest check is printed and startup continues.
        try {
            RongPushClient.checkManifest(this);
        } catch (RongException e) {
            e.printStackTrace();
        }

        // The saved user drives three steps below: its access token goes to the login log, its
        // cloud token to RongIM, and its id, nickname and avatar to the user info provider, which
        // is why the variable is final.
        String s = FileUtils.openFile(this, "user_info.json");
        Gson gson = new Gson();
        final UserBean userBean = gson.fromJson(s, UserBean.class);

        driverApi = DriverApi.getInstance();
        presenter = new LoginLogPresenter(driverApi);
        presenter.attachView(this);
        // Sends the access token together with Build.MODEL, the device model string.
        presenter.pashLog(userBean.getAccess_token(), Build.MODEL);

        //融云登录
        connect(userBean.getCloud_token());

        // Registered with JPush under builder id 1; notifications that use id 1 get this icon,
        // auto-cancel on tap, lights, and the default vibration, sound and lights.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);

        builder.statusBarDrawable = R.mipmap.share_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_SHOW_LIGHTS;  //设置为自动消失和呼吸灯闪烁
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_SOUND
                | Notification.DEFAULT_LIGHTS;  // 设置为铃声、震动、呼吸灯闪烁都要
        JPushInterface.setPushNotificationBuilder(1, builder);
        // This provider returns the logged-in user's id, nickname and avatar when asked about that
        // user, and null for any other userId.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Ids are compared as strings: an id of 42 becomes "42" through the empty-string
                // concatenation and matches a userId of "42".
                if (!("" + userBean.getId()).equals(userId)) {
                    return null;
                }
                return new UserInfo("" + userBean.getId(), userBean.getNickname(), Uri.parse(userBean.getAvatar()));
            }
        }, true);

        // Sets the alias "FX" with null tags; the callback writes to the JPush log tag for code 0
        // (success) and 6002 (timeout), and logs nothing for other codes.
        JPushInterface.setAliasAndTags(getApplicationContext(),"FX", null,
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        String logs ;
                        switch (code) {
                            case 0:
                                logs = "Set tag and alias success";
                                Log.i("JPush", logs);
                                break;
                            case 6002:
                                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                                Log.i("JPush", logs);
                                break;
                            default:
                                logs = "Failed with errorCode = " + code;
                                break;
                        }
                    }

                });

        // Requests camera, coarse location, phone and storage permissions with request code 100;
        // the message is the text for a refusal. Both the granted and the denied branch call
        // initPosition, so a location attempt is made either way.
        performRequestPermissions("你已拒绝定位,请在系统设置中开启定位", new String[]{Manifest.permission.CAMERA ,Manifest.permission.ACCESS_COARSE_LOCATION
        ,Manifest.permission.CALL_PHONE,Manifest.permission.WRITE_EXTERNAL_STORAGE }
                , 100, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        initPosition();
                    }

                    @Override
                    public void onPermissionDenied() {
                        initPosition();
                    }
                });

        // Builds the Dagger component from the application's app component and a MainModule bound
        // to this activity; inject then fills presenterImp.
        MainViewComponent component = DaggerMainViewComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .mainModule(new MainModule(this))
                .build();
        component.inject(this);

        initView();

        initEvents();

        setDefaultFragment();

        // Registers a process-wide callback; flag 1 switches to the study tab and any other flag
        // does nothing. Unlike the study case in onClick, this path leaves the sound and position
        // views visible with the current district shown, and it passes 2, the value of STUDY_TAB.
        DriverApplication.setOnActivityFinished(new DriverApplication.OnActivityFinished() {
            @Override
            public void finish(int flag) {
                if (flag == 1) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    hideAllFragment(transaction);

                    if (mStudyFragment == null) {
                        mStudyFragment = new StudyFragment();
                        transaction.add(R.id.content, mStudyFragment);
                    } else {
                        transaction.show(mStudyFragment);
                    }

                    title.setText(R.string.menu_study);
                    soundImg.setVisibility(View.VISIBLE);
                    positionImg.setVisibility(View.VISIBLE);
                    positionTv.setVisibility(View.VISIBLE);
                    positionTv.setText(DriverApplication.districtStr);
                    rightImg.setVisibility(View.GONE);
                    setSelected(2);
                    transaction.commit();
                }
            }
        });
    }

    /**
     * Removes every fragment the manager already holds, such as ones Android restores after the
     * activity is recreated, before adding a fresh home fragment, so old instances do not stay
     * stacked in R.id.content beside the new one.
     */
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> restored = fm.getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null) {
                    transaction.remove(f);
                }
            }
        }
        mHomeFragment = new HomeFragment();
        transaction.add(R.id.content, mHomeFragment);
        transaction.commit();
        soundImg.setVisibility(View.VISIBLE);
        positionImg.setVisibility(View.VISIBLE);
        positionTv.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the title bar and tab views and wires the position and sound buttons; the left "返回"
     * title it sets is hidden by every tab case in onClick.
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.menu_home);

        soundImg = (ImageView) findViewById(R.id.sound_img);
        positionTv = (TextView) findViewById(R.id.home_po_tv);
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setText("返回");

        bottom_menu = (LinearLayout) findViewById(R.id.bottom_menu);

        positionImg = (ImageView) findViewById(R.id.home_po_img);
        rightImg = (ImageView) findViewById(R.id.right_imgs);
        // Opens the district picker. callBack stores the chosen area text and district code in
        // DriverApplication statics; disMiss shows whatever district is stored and asks the home
        // fragment, if created, to reload for it.
        positionImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager manager = getSupportFragmentManager();
                AddressSelectDialog dialog = new AddressSelectDialog();
                dialog.show(manager, "AddressSelectDialog");
                dialog.setCallBack(new AddressSelectDialog.CallBack() {
                    @Override
                    public void callBack(String areaText, int districtCode) {
                        DriverApplication.districtStr = areaText;
                        DriverApplication.districtCode = districtCode;
                    }

                    @Override
                    public void disMiss() {
                        //refresh site
                        positionTv.setText(DriverApplication.districtStr);
                        if (mHomeFragment != null){
                            mHomeFragment.refreshByPosition();
                        }
                    }
                });
            }
        });

        // Tapping the sound icon opens the article list.
        soundImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ArticleListActivity.class));
            }
        });

        homeLayout = (RelativeLayout) findViewById(R.id.home_layout);
        partnerLayout = (RelativeLayout) findViewById(R.id.partner_layout);
        studyLayout = (RelativeLayout) findViewById(R.id.study_layout);
        lifeLayout = (RelativeLayout) findViewById(R.id.life_layout);
        mineLayout = (RelativeLayout) findViewById(R.id.mine_layout);

        homeImg = (ImageView) findViewById(R.id.menu_home_img);
        homeText = (TextView) findViewById(R.id.menu_home_tv);

        partnerImg = (ImageView) findViewById(R.id.menu_partner_img);
        partnerText = (TextView) findViewById(R.id.menu_partner_tv);

        studyImg = (ImageView) findViewById(R.id.menu_study_img);
        studyText = (TextView) findViewById(R.id.menu_study_tv);

        lifeImg = (ImageView) findViewById(R.id.menu_life_img);
        lifeText = (TextView) findViewById(R.id.menu_life_tv);

        mineImg = (ImageView) findViewById(R.id.menu_mine_img);
        mineText = (TextView) findViewById(R.id.menu_mine_tv);

        // setSelected greys each label through this list and then colours the chosen one by field,
        // so list order does not affect which label is highlighted.
        tvViews.add(homeText);
        tvViews.add(partnerText);
        tvViews.add(studyText);
        tvViews.add(lifeText);
        tvViews.add(mineText);
    }

    /**
     * All five tabs share this activity's onClick; rightImg gets the same listener later, when the
     * partner or life tab is chosen.
     */
    private void initEvents() {

        homeLayout.setOnClickListener(this);
        partnerLayout.setOnClickListener(this);
        studyLayout.setOnClickListener(this);
        lifeLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
    }

    /**
     * Each click uses one transaction: the visible fragments are hidden, the chosen fragment is
     * shown or added on first use, the title bar is adjusted, and the transaction is committed at
     * the end. A right_imgs click commits a transaction with no operations.
     */
    @Override
    public void onClick(View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (view.getId()) {
            case R.id.home_layout:
                hideAllFragment(transaction);
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.content, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                title.setText(R.string.menu_home);

                soundImg.setVisibility(View.VISIBLE);
                positionImg.setVisibility(View.VISIBLE);
                positionTv.setVisibility(View.VISIBLE);
                positionTv.setText(""+DriverApplication.districtStr);
                rightImg.setVisibility(View.GONE);
                back_img.setVisibility(View.GONE);
                left_title.setVisibility(View.GONE);
                setSelected(HOME_TAB);
                break;

            case R.id.partner_layout:
                hideAllFragment(transaction);
                if (mPartnerFragment == null) {
                    mPartnerFragment = new PartnerFragment();
                    transaction.add(R.id.content, mPartnerFragment);
                } else {
                    transaction.show(mPartnerFragment);
                }
                title.setText(R.string.menu_partner);

                soundImg.setVisibility(View.GONE);
                positionImg.setVisibility(View.GONE);
                positionTv.setVisibility(View.GONE);
                rightImg.setVisibility(View.GONE);
                // Tags rightImg so its click opens sharing, while the image itself stays hidden on
                // this tab.
                rightImg.setTag("partner");
                rightImg.setOnClickListener(this);

                back_img.setVisibility(View.GONE);
                left_title.setVisibility(View.GONE);
                setSelected(PARTNER_TAB);
                break;

            case R.id.study_layout:
                hideAllFragment(transaction);
                if (mStudyFragment == null) {
                    mStudyFragment = new StudyFragment();
                    transaction.add(R.id.content, mStudyFragment);
                } else {
                    transaction.show(mStudyFragment);
                }
                title.setText(R.string.menu_study);

                // The study tab hides the position views, though positionTv still receives the
                // current district text.
                soundImg.setVisibility(View.GONE);
                positionImg.setVisibility(View.GONE);
                positionTv.setVisibility(View.GONE);
                positionTv.setText(DriverApplication.districtStr);
                rightImg.setVisibility(View.GONE);

                back_img.setVisibility(View.GONE);
                left_title.setVisibility(View.GONE);
                setSelected(STUDY_TAB);
                break;

            case R.id.life_layout:
                hideAllFragment(transaction);
                if (mCircleFragment == null) {
                    mCircleFragment = new CircleFragment();
                    // Registered only when the fragment is first created, letting it show or hide
                    // the bottom menu for as long as it exists.
                    mCircleFragment.setCallBack(new CircleFragment.CallBack() {
                        @Override
                        public void callBack(boolean show) {
                            if(show){
                                bottom_menu.setVisibility(View.VISIBLE);
                            }else{
                                bottom_menu.setVisibility(View.GONE);
                            }

                        }
                    });

                    transaction.add(R.id.content, mCircleFragment);
                } else {
                    transaction.show(mCircleFragment);
                }
                title.setText(R.string.menu_life);

                soundImg.setVisibility(View.GONE);
                positionImg.setVisibility(View.GONE);
                positionTv.setVisibility(View.GONE);
                // Only the life tab shows rightImg, with the write icon, tagged so its click opens
                // DeliverActivity.
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setBackgroundResource(R.mipmap.write);
                rightImg.setTag("circle");
                rightImg.setOnClickListener(this);

                back_img.setVisibility(View.GONE);
                left_title.setVisibility(View.GONE);
                setSelected(LIFE_TAB);
                break;

            case R.id.mine_layout:
                hideAllFragment(transaction);
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.content, mMineFragment);
                } else {
                    transaction.show(mMineFragment);
                }
                title.setText(R.string.menu_mine);

                soundImg.setVisibility(View.GONE);
                positionImg.setVisibility(View.GONE);
                positionTv.setVisibility(View.GONE);
                rightImg.setVisibility(View.GONE);

                back_img.setVisibility(View.GONE);
                left_title.setVisibility(View.GONE);
                setSelected(MINE_TAB);
                break;

            case R.id.right_imgs:

                // The listener is attached only in the partner and life cases, which set the tag
                // first, so getTag() holds one of these two strings whenever this case runs.
                if(rightImg.getTag().equals("circle")){
                    Intent intent=new Intent(this,DeliverActivity.class);
                    // The result comes back to onActivityResult under DELIVER_REQUEST_CODE.
                    startActivityForResult(intent,DELIVER_REQUEST_CODE);
                }else if(rightImg.getTag().equals("partner")){
                    Intent intentShare=new Intent(this,ShareFriActivity.class);
                    // Opens the share screen with extra "shared" set to 1.
                    intentShare.putExtra("shared",1);
                    startActivity(intentShare);
                }
                break;

            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Tab values passed to setSelected; they follow the tvViews order from home (0) to mine (4).
     */
    private static final int HOME_TAB = 0;
    private static final int PARTNER_TAB = 1;
    private static final int STUDY_TAB = 2;
    private static final int LIFE_TAB = 3;
    private static final int MINE_TAB = 4;

    /**
     * Sets every label to grey rgb(153,153,153), then gives the chosen tab red text rgb(215,2,2)
     * and its focus icon, with every other icon set to unfocus. A flag outside 0 to 4 leaves all
     * labels grey and the icons unchanged.
     */
    private void setSelected(int flag) {
        for (int i = 0; i < tvViews.size(); i++) {
            tvViews.get(i).setTextColor(Color.rgb(153, 153, 153));
        }

        switch (flag) {
            case HOME_TAB:
                homeImg.setBackgroundResource(R.mipmap.menu_home_focus);
                homeText.setTextColor(Color.rgb(215, 2, 2));
                partnerImg.setBackgroundResource(R.mipmap.menu_partner_unfocus);
                studyImg.setBackgroundResource(R.mipmap.menu_study_unfocus);
                lifeImg.setBackgroundResource(R.mipmap.menu_life_unfocus);
                mineImg.setBackgroundResource(R.mipmap.menu_mine_unfocus);
                break;

            case PARTNER_TAB:
                homeImg.setBackgroundResource(R.mipmap.menu_home_unfocus);
                partnerImg.setBackgroundResource(R.mipmap.menu_partner_focus);
                partnerText.setTextColor(Color.rgb(215, 2, 2));
                studyImg.setBackgroundResource(R.mipmap.menu_study_unfocus);
                lifeImg.setBackgroundResource(R.mipmap.menu_life_unfocus);
                mineImg.setBackgroundResource(R.mipmap.menu_mine_unfocus);
                break;

            case STUDY_TAB:
                homeImg.setBackgroundResource(R.mipmap.menu_home_unfocus);
                partnerImg.setBackgroundResource(R.mipmap.menu_partner_unfocus);
                studyImg.setBackgroundResource(R.mipmap.menu_study_focus);
                studyText.setTextColor(Color.rgb(215, 2, 2));
                lifeImg.setBackgroundResource(R.mipmap.menu_life_unfocus);
                mineImg.setBackgroundResource(R.mipmap.menu_mine_unfocus);
                break;

            case LIFE_TAB:
                homeImg.setBackgroundResource(R.mipmap.menu_home_unfocus);
                partnerImg.setBackgroundResource(R.mipmap.menu_partner_unfocus);
                studyImg.setBackgroundResource(R.mipmap.menu_study_unfocus);
                lifeImg.setBackgroundResource(R.mipmap.menu_life_focus);
                lifeText.setTextColor(Color.rgb(215, 2, 2));
                mineImg.setBackgroundResource(R.mipmap.menu_mine_unfocus);
                break;

            case MINE_TAB:
                homeImg.setBackgroundResource(R.mipmap.menu_home_unfocus);
                partnerImg.setBackgroundResource(R.mipmap.menu_partner_unfocus);
                studyImg.setBackgroundResource(R.mipmap.menu_study_unfocus);
                lifeImg.setBackgroundResource(R.mipmap.menu_life_unfocus);
                mineImg.setBackgroundResource(R.mipmap.menu_mine_focus);
                mineText.setTextColor(Color.rgb(215, 2, 2));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the activity is destroyed and clears the field, so
        // the handler's 273 case sees null and does not restart it.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /***
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        // Hides only fragments that exist and are currently visible; a fragment that was never
        // created is skipped, and one already hidden is left alone.
        if (mHomeFragment != null && mHomeFragment.isVisible()) {
            transaction.hide(mHomeFragment);
        }

        if (mPartnerFragment != null && mPartnerFragment.isVisible()) {
            transaction.hide(mPartnerFragment);
        }

        if (mStudyFragment != null && mStudyFragment.isVisible()) {
            transaction.hide(mStudyFragment);
        }

        if (mCircleFragment != null && mCircleFragment.isVisible()) {
            transaction.hide(mCircleFragment);
        }

        if (mMineFragment != null && mMineFragment.isVisible()) {
            transaction.hide(mMineFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both RESULT_OK and the deliver request code; results from other requests only
        // reach the superclass.
        if (resultCode==Activity.RESULT_OK&&requestCode==DELIVER_REQUEST_CODE){
            int flag=data.getIntExtra("flag",0);
            String content=data.getStringExtra("content");
            // A missing "flag" extra reads as 0 and skips the refresh; the refresh is also skipped
            // when the circle tab was never opened, because mCircleFragment is then null.
            if(flag>0){
                if (mCircleFragment != null){
                    mCircleFragment.staticRefresh(flag, content, data.getStringArrayListExtra("images"));
                }
            }
        }
    }

    /**
     * Destroys any earlier client first, so a second call leaves only one running; the new client
     * reports to this activity's onLocationChanged.
     */
    private void initPosition() {
        //初始化定位
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this);
        //初始化AMapLocationClientOption对象
        aMapLocationClientOption = new AMapLocationClientOption();
        //设置定位回调监听
        locationClient.setLocationListener(this);
        // Asks for a fix every 5000 ms. onLocationChanged stops the client after its first
        // success, so repeated requests continue only while attempts keep failing.
        aMapLocationClientOption.setInterval(5000);

        if (mode == 0) {
            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        } else if (mode == 1) {
            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        } else {
            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        }
        if (useCache) {
            aMapLocationClientOption.setLocationCacheEnable(true);
        }
        //设置定位参数
        locationClient.setLocationOption(aMapLocationClientOption);

        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is ignored; a non-zero error code is logged and the client keeps
        // running, so it tries again at the next interval.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                DriverApplication.proStr = aMapLocation.getProvince();
                DriverApplication.cityStr = aMapLocation.getCity();
                DriverApplication.districtStr = aMapLocation.getDistrict();
                // The area code arrives as a string and is parsed to an int, for example "110105"
                // becomes 110105; a non-numeric code throws NumberFormatException.
                DriverApplication.districtCode = Integer.valueOf(aMapLocation.getAdCode());

                Gson gson = new Gson();
                // Loads the user from user_info.json when the application holds none, so the
                // coordinate setters below have an object to write to.
                if (DriverApplication.getUserBean() == null){

                    String s = FileUtils.openFile(this, "user_info.json");
                    UserBean userBean = gson.fromJson(s, UserBean.class);
                    DriverApplication.setUserBean(userBean);

                }

                // The double coordinates are narrowed to float to fit the user bean setters.
                DriverApplication.getUserBean().setLongitude((float)aMapLocation.getLongitude());
                DriverApplication.getUserBean().setLatitude((float)aMapLocation.getLatitude());

                // Stops after the first good fix, then posts 272 so the district text and home
                // refresh run in the handler.
                locationClient.stopLocation();
                handler.sendEmptyMessage(272);

            } else {
                Log.i("ERR", "err" + aMapLocation.getErrorCode());
            }
        }
    }

    /**
     * Login-log results are not used on this screen.
     */
    @Override
    public void showLoginLog(Status params) {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void complete() {

    }

    /**
     * Keeps the order status and order bean from the main presenter in DriverApplication statics
     * for other screens to read.
     */
    @Override
    public void getOrderInfo(int paramOrderStatus, RegisterOrderBean paramOrder) {
        DriverApplication.orderStatus = paramOrderStatus;
        DriverApplication.orderBean = paramOrder;
    }

    /**
     * Created with no Looper argument while the activity is being built on the main thread, so its
     * messages run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by onLocationChanged after a successful fix; DriverApplication's district
                // and user coordinates are already set by then.
                case 272:

                    positionTv.setText(DriverApplication.districtStr);
                    if (mHomeFragment != null) {
                        Log.i("QIANG", DriverApplication.districtCode + "districtCode");
                        mHomeFragment.refreshByPosition();
                    }

                    // Sends the stored longitude and latitude to the injected main presenter; this
                    // relies on inject having run in onCreate.
                    presenterImp.setLocation(DriverApplication.getUserBean().getLongitude(),DriverApplication.getUserBean().getLatitude());

                    break;

                // Restarts location updates if the client still exists; onDestroy nulls the field,
                // which makes this a no-op after destruction.
                case 273:
                    //重新启动定位
                    if (locationClient != null) {
                        locationClient.startLocation();
                    }
                    break;
            }
        }
    };


    /**
     * 融云登录
     *
     * @param token
     */
    private void connect(String token) {
        // Connects to RongIM with the user's cloud token; a rejected token and other errors are
        // only logged under the LoginActivity tag.
        Log.d("LoginActivity","--connect");
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                Log.d("LoginActivity","--onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userid) {

                // Reads the user file again rather than using the copy from onCreate, then makes
                // its id (as a string), nickname and avatar URI the current RongIM user.
                String s = FileUtils.openFile(MainActivity.this, "user_info.json");
                Gson gson = new Gson();
                UserBean userBean = gson.fromJson(s, UserBean.class);

                Log.d("LoginActivity","--onSuccess" + userid);

                RongIM.getInstance().setCurrentUserInfo(new UserInfo("" + userBean.getId(), userBean.getNickname(), Uri.parse(userBean.getAvatar())));

                // Turns on sending the current user's info along with outgoing messages.
                RongIM.getInstance().setMessageAttachedUserInfo(true);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("LoginActivity","--errorCode：" + errorCode.getMessage());
            }
        });
    }
}
