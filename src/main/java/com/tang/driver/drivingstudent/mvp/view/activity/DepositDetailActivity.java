/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. onCreate shows a
 * loading dialog and asks the presenter for page 1. The presenter answers through setData for a
 * first page and through loadMore for later pages, while showProgress and complete drive the
 * dialog and end the refresh animation. pageNow counts the next page to request, and pageCount,
 * taken from the first-page reply, marks where the list ends.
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
import com.tang.driver.drivingstudent.adapter.DepDetailAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.CommissionBean;
import com.tang.driver.drivingstudent.di.component.DaggerDepositDetailComponent;
import com.tang.driver.drivingstudent.di.component.DepositDetailComponent;
import com.tang.driver.drivingstudent.di.modules.DepositDetailModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDeDetailPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositDetailView;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class DepositDetailActivity extends BaseActivity implements View.OnClickListener, IDepositDetailView {

    private TextView left_title;
    private ImageView back_img;
    private TextView title;
    private PtrTangFrameLayout frame;
    private RecyclerView mRecyclerView;
    private DepDetailAdapter mAdapter;

    private RelativeLayout detail_layout;

    private ProgressDialog dialog;

    /**
     * Cleared once the last page has been passed; reset to true by a refresh.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to request; it goes up by one after every setData or loadMore reply.
     */
    private int pageNow = 1;


    /**
     * Stays -1 until the first page arrives, so a load-more at the bottom before then finds
     * pageNow above it and stops.
     */
    private int pageCount = -1;
    private float total = 0;

    @Inject
    IDeDetailPresenterImp presenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dep_detail_layout);
        setStatusBar(this, -1);

        initView();
        // Injection must come before the getData(1) call below, which uses the injected presenter.
        DepositDetailComponent componet = DaggerDepositDetailComponent.builder().depositDetailModule(new DepositDetailModule(this)).appComponent(DriverApplication.getContext(this).getAppComponet()).build();
        componet.inject(this);
        showProgress(0);
        presenterImp.getData(1);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("提现明细");
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        left_title.setOnClickListener(this);

        detail_layout = (RelativeLayout) findViewById(R.id.detail_layout);

        mRecyclerView = (RecyclerView) findViewById(R.id.dep_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DepDetailAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        frame = (PtrTangFrameLayout) findViewById(R.id.deposit_frame);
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
        // Page trace: getData(1) answered with pageCount 3 leaves pageNow at 2. Two load-mores
        // fetch pages 2 and 3 and leave pageNow at 4. The next time the bottom is reached, 4 > 3,
        // so loading stops and the end notice is shown.
        frame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Each check first restores the footer view and hides the end notice, so a refresh
                // after reaching the end shows the normal footer again.
                boolean result = true;
                DepositDetailActivity.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                DepositDetailActivity.this.frame.getNoticeView().setVisibility(View.GONE);

                // Load-more is offered only when the list is scrolled to its bottom, that is, when
                // the visible extent plus the offset reaches the full scroll range.
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange()) {
                    if (pageNow > pageCount) {
                        canLoadMore = false;
                        DepositDetailActivity.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        DepositDetailActivity.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                } else {
                    result = false;
                }
                return result;

            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When nothing is left, the footer is released and the load-more cycle ends at
                // once, without asking the presenter.
                if (canLoadMore) {
                    frame.setKeepFooter(true);
                    presenterImp.loadMore(pageNow);
                } else {
                    frame.setKeepFooter(false);
                    frame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll further up, that is, when it
                // sits at its top.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the paging state before reloading page 1, so load-more works again after
                // the list has reached its end.
                canLoadMore = true;
                frame.setKeepFooter(true);
                pageCount = -1;
                pageNow = 1;
                presenterImp.getData(1);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title:
                finish();
                break;
        }
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        // A network error also stops a running refresh or load-more. Flags other than -1 and 0
        // show the dialog with an empty bundle.
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            frame.refreshComplete();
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
        if (dialog != null) {
            if (dialog.isVisible()) {
                dialog.dismiss();
            }
        }
        // Ends the pull or load animation whether or not a dialog was showing.
        frame.refreshComplete();
    }

    @Override
    public void setData(List<CommissionBean> data, int pageCount, float total) {
        this.pageCount = pageCount;
        pageNow++;
        this.total = total;
        // An empty first page shows detail_layout in place of the list; otherwise that layout is
        // hidden.
        if (data.size() == 0) {
            detail_layout.setVisibility(View.VISIBLE);
        } else {
            detail_layout.setVisibility(View.INVISIBLE);
        }
        // The total is kept in its field and also handed to the adapter with the page.
        mAdapter.setData(data, total);
    }

    @Override
    public void loadMore(List<CommissionBean> data) {
        // Later pages only advance the page counter and pass their records to the adapter;
        // pageCount and total keep their first-page values.
        pageNow++;
        mAdapter.setData(data);
    }
}
