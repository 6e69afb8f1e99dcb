/*
 * Shows the students the user has recommended on a two-tab pager and fills that pager from a
 * presenter. onCreate builds the views and the pager adapter first. It then builds the Dagger
 * component with this activity as the view and injects presenterImp. The presenter reports back
 * through the IMyRecomView callbacks: showProgress opens a dialog, complete closes it, and
 * initData hands two JSON objects to the adapter. Tapping left_title closes the screen.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.PartnerFPagerAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.di.component.DaggerMyRecomComponent;
import com.tang.driver.drivingstudent.di.component.MyRecomComponent;
import com.tang.driver.drivingstudent.di.modules.MyRecomModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMyRecomPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IMyRecomView;
import com.tang.driver.drivingstudent.mvp.view.subfragment.PartnerStageFragment;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRecomActivity extends BaseActivity implements View.OnClickListener, IMyRecomView {
    private TextView title, left_title;
    private ImageView back_img;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private PartnerFPagerAdapter adapter;
    private List<Fragment> fragments;
    /**
     * 1-based number of the selected tab: onPageSelected sets 1 for page 0 and 2 for page 1.
     */
    private int currentPosition = 1;

    /**
     * Latest dialog from showProgress; complete can close only this one, since each showProgress
     * call replaces it.
     */
    private ProgressDialog dialog;

    @Inject
    IMyRecomPresenterImp presenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_recoom_layout);
        setStatusBar(this, Color.WHITE);
        initView();
        MyRecomComponent component = DaggerMyRecomComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .myRecomModule(new MyRecomModule(this))
                .build();
        component.inject(this);
        // Must follow inject, because presenterImp is null before that. Posted to the pager, so the
        // request starts after its first layout has created the stage fragments the answer fills.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                presenterImp.initData();
            }
        });
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("我推荐的学员");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setOnClickListener(this);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        mViewPager = (ViewPager) findViewById(R.id.partner_vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        initFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter is built from the fragment manager and this activity, and gets its data
        // later through setDatas in initData.
        adapter = new PartnerFPagerAdapter(fragmentManager , this);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 leave currentPosition as it was.
                if(position == 0){
                    currentPosition = 1;
                }else if(position == 1){
                    currentPosition = 2;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(adapter);
        // Runs after setAdapter, so the tabs are built from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initFragment(){
        fragments = new ArrayList<>();
        Fragment fragment1 = new PartnerStageFragment();
        Fragment fragment2 = new PartnerStageFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        // Flag -1 shows a network-error text with isVisible false, and flag 0 shows a loading text
        // with isVisible true; any other flag gives the dialog an empty bundle.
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
        // Skipped when no dialog has been shown or the current one is not visible, so calling
        // complete twice does nothing.
        if(dialog != null && dialog.isVisible()){
            dialog.dismiss();
        }
    }

    @Override
    public void setData(JSONObject jsonObject, JSONArray jsonArray) {

    }

    @Override
    public void initData(JSONObject jsonObject1, JSONObject jsonObject2) {
        // The two objects go into the list in argument order, so jsonObject1 comes before
        // jsonObject2 when the adapter receives them.
        List<JSONObject> datas = new ArrayList<>();
        datas.add(jsonObject1);
        datas.add(jsonObject2);
        adapter.setDatas(datas);
    }
}
