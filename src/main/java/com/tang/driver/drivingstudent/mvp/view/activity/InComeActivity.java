/*
 * Shows a paged list of DepositBean records in a RecyclerView inside a pull-to-refresh and
 * load-more frame. onCreate injects the presenter, shows the loading dialog and requests page 1.
 * The presenter answers through setData for the first page and total page count, loadMore for
 * later pages, and complete and showProgress for the indicators. The frame callbacks and these
 * answers share pageNow, pageCount and canLoadMore. Each delivered page advances pageNow, and
 * load-more stops once pageNow passes pageCount. A refresh resets all three and requests page 1
 * again.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.IncomeAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.DepositBean;
import com.tang.driver.drivingstudent.di.component.DaggerIncomeComponent;
import com.tang.driver.drivingstudent.di.component.IncomeComponent;
import com.tang.driver.drivingstudent.di.modules.IncomeModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IIncomePresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IIncomeView;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class InComeActivity extends BaseActivity implements View.OnClickListener,IIncomeView{
    @Inject
    IIncomePresenterImp presenterImp;
    private TextView title,left_title;
    private ImageView back_img;
    private RecyclerView mRecyclerView;
    private RelativeLayout detail_layout;
    private PtrTangFrameLayout frame;
    private ProgressDialog dialog;
    private IncomeAdapter mAdapter;
    /**
     * Set to false once the bottom is reached after the last page. Only onRefreshBegin sets it
     * back to true.
     */
    private boolean canLoadMore = true;
    /**
     * The next page to request, not the page on screen, because setData and loadMore each
     * increment it.
     */
    private int pageNow = 1;
    /**
     * Stays -1 until setData stores the real count. Any pageNow is greater than -1, so a load-more
     * at the bottom before the first page arrives is refused.
     */
    private int pageCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_detail_layout);
        setStatusBar(this, -1);
        initView();
        IncomeComponent component = DaggerIncomeComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .incomeModule(new IncomeModule(this)).build();
        component.inject(this);
        showProgress(0);
        presenterImp.getData(pageNow);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("收支明细");

        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);

        detail_layout = (RelativeLayout) findViewById(R.id.detail_layout);

        mRecyclerView = (RecyclerView) findViewById(R.id.detail_rv);
        mAdapter = new IncomeAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        /*
        下拉刷新上拉加载
         */
        frame = (PtrTangFrameLayout) findViewById(R.id.get_list_frame);
        RefreshHeader header = new RefreshHeader(this);
        header.setLastUpdateTimeRelateObject(this);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setLastUpdateTimeHeaderRelateObject(this);
        frame.setResistance(1.7f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);
        frame.setDurationToClose(200);
        frame.setDurationToCloseHeader(1000);
        frame.setPullToRefresh(false);
        frame.setKeepHeaderWhenRefresh(true);
        frame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                boolean result = false;
                // Each check first restores the normal footer and hides the notice, so the notice
                // appears only when the end is detected below.
                InComeActivity.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                InComeActivity.this.frame.getNoticeView().setVisibility(View.GONE);
                // The list is at the bottom when the visible extent plus the offset reaches the
                // range. For example, extent 800 plus offset 1200 reaches a range of 2000. A list
                // shorter than the view also qualifies, because its offset is 0 and its extent
                // already covers the range.
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >=
                        mRecyclerView.computeVerticalScrollRange()) {
                    result = true;
                    // With pageCount 3, pageNow is 4 after pages 1 to 3 arrive. Since 4 > 3,
                    // paging stops and the footer is swapped for the notice view.
                    if(pageNow > pageCount){
                        canLoadMore = false;
                        InComeActivity.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        InComeActivity.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                }
                return result;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When load-more is refused, refreshComplete closes the footer straight away and
                // sends no request.
                if(canLoadMore){
                    frame.setKeepFooter(true);
                    presenterImp.loadMore(pageNow);
                }else{
                    frame.setKeepFooter(false);
                    frame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll further up, that is, when it
                // is at the top.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging before requesting page 1, so that setData's increment brings
                // pageNow to 2.
                canLoadMore = true;
                frame.setKeepFooter(true);
                pageCount = -1;
                pageNow = 1;
                presenterImp.getData(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_title:
                finish();
                break;
        }
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        if(flag == -1){
            bundle.putString("content","网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            // On a network error this also closes the refresh header, so it does not stay open.
            frame.refreshComplete();
        }else if(flag == 0){
            bundle.putString("content","加载中...");
            bundle.putBoolean("isVisible", true);
        }
        dialog= new ProgressDialog();
        FragmentManager fm = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(fm,"BlackNoticeDialog");
    }

    @Override
    public void complete() {
        if(dialog != null && dialog.isVisible()){
            dialog.dismiss();
        }
        // Closes the frame's indicator even when no dialog is showing.
        frame.refreshComplete();
    }

    @Override
    public void setData(List<DepositBean> data,int pageCount) {
        pageNow++;
        this.pageCount = pageCount;
        // Null or empty data shows detail_layout as the empty state. The data still goes to the
        // adapter, null included.
        if(data != null){
            if(data.size() == 0){
                detail_layout.setVisibility(View.VISIBLE);
            }else{
                detail_layout.setVisibility(View.GONE);
            }
        }else{
            detail_layout.setVisibility(View.VISIBLE);
        }
        mAdapter.setData(data);
    }

    @Override
    public void loadMore(List<DepositBean> beanList) {
        // Advances the page whatever the size of beanList.
        pageNow++;
        mAdapter.addData(beanList);
    }
}
