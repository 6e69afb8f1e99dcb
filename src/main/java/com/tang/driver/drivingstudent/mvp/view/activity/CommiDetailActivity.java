/*
 * Shows a paged list of commission records, with pull-down refresh and load-more at the bottom.
 * onCreate builds the views, injects the presenter through Dagger, shows a loading dialog and asks
 * for page 1. The presenter answers through the view interface: setData for a first page with the
 * page count and total, loadMore for each later page, complete to stop the spinners, and
 * showProgress for the dialog. pageNow, pageCount and canLoadMore are shared between these
 * callbacks and the refresh handler, and together they decide when loading stops.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.graphics.Color;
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
import com.tang.driver.drivingstudent.adapter.CommiDetailAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.CommissionBean;
import com.tang.driver.drivingstudent.di.component.CommiDetailComponent;
import com.tang.driver.drivingstudent.di.component.DaggerCommiDetailComponent;
import com.tang.driver.drivingstudent.di.modules.CommiDetailModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICommiDPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.ICommiDetailView;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class CommiDetailActivity extends BaseActivity implements View.OnClickListener, ICommiDetailView {
    private TextView                title;
    private ImageView               back_img;
    private TextView                left_title;
    private RecyclerView            mRecyclerView;
    private CommiDetailAdapter      mCommiDetailAdapter;
    private PtrTangFrameLayout      frame;
    @Inject
    ICommiDPresenterImp presenterImp;
    /**
     * Cleared once the bottom is reached after the last page; onRefreshBegin sets it back to true.
     */
    private boolean canLoadMore   = true;
    /**
     * The next page to request. It starts at 1 and is advanced by every setData and loadMore call.
     */
    private int     pageNow       = 1;
    /**
     * Stays at -1 until setData supplies the real count. While it is -1, any load-more check finds
     * pageNow (1) greater than -1 and turns loading off.
     */
    private int     pageCount     = -1;
    private ProgressDialog dialog;
    private RelativeLayout detail_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commi_detail_layout);
        setStatusBar(this, Color.WHITE);
        initView();
        CommiDetailComponent mCommiDetailComponent = DaggerCommiDetailComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .commiDetailModule(new CommiDetailModule(this))
                .build();
        // Injection has to happen before getData below, because presenterImp is null until then.
        mCommiDetailComponent.inject(this);
        // Flag 0 shows the "加载中..." dialog, which complete() later dismisses.
        showProgress(0);
        presenterImp.getData(1);
    }

    private void initView() {
        title = ((TextView) findViewById(R.id.title));
        title.setText("佣金明细");
        back_img = ((ImageView) findViewById(R.id.back_img));
        back_img.setVisibility(View.VISIBLE);
        left_title = ((TextView) findViewById(R.id.left_title));
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        detail_layout = (RelativeLayout) findViewById(R.id.detail_layout);
        mRecyclerView = ((RecyclerView) findViewById(R.id.commi_rv));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCommiDetailAdapter = new CommiDetailAdapter(this);
        mRecyclerView.setAdapter(mCommiDetailAdapter);
        frame = ((PtrTangFrameLayout) findViewById(R.id.commi_list_frame));
        final RefreshHeader header = new RefreshHeader(this);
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
                // Each check first restores the footer's normal view and hides the notice. The
                // notice only comes back when the last page has already been loaded.
                CommiDetailActivity.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                CommiDetailActivity.this.frame.getNoticeView().setVisibility(View.GONE);
                boolean canDo = true;
                // Extent plus offset reaching the range means the list is scrolled to its end, or
                // that all of its content fits on screen.
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange()) {
                    // Example: with pageCount 3, loading pages 1 to 3 leaves pageNow at 4, and 4 >
                    // 3 ends loading.
                    if (CommiDetailActivity.this.pageNow > CommiDetailActivity.this.pageCount) {
                        CommiDetailActivity.this.canLoadMore = false;
                        CommiDetailActivity.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        CommiDetailActivity.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                } else
                    canDo = false;
                // This returns true at the bottom even when no pages are left. onLoadMoreBegin
                // then runs and closes the footer with refreshComplete.
                return canDo;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (CommiDetailActivity.this.canLoadMore) {
                    frame.setKeepFooter(true);
                    presenterImp.loadMore(CommiDetailActivity.this.pageNow);
                } else {
                    frame.setKeepFooter(false);
                    frame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may only start when the list cannot scroll further up, that is, when
                // it sits at the top.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging is reset so that page 1 comes back through setData and replaces the whole
                // list.
                CommiDetailActivity.this.canLoadMore = true;
                frame.setKeepFooter(true);
                CommiDetailActivity.this.pageCount = -1;
                CommiDetailActivity.this.pageNow = 1;
                CommiDetailActivity.this.presenterImp.getData(1);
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
    public void showProgress(final int flag) {
        Bundle bundle = new Bundle();
        // Flag -1 shows a network error message and also ends any running refresh. Flag 0 shows
        // the loading message. Any other flag shows a dialog with an empty bundle.
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            frame.refreshComplete();
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        // A new dialog is created on every call. The field keeps only the latest one, so
        // complete() can dismiss only that dialog.
        dialog = new ProgressDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        if (dialog != null && dialog.isVisible())
            dialog.dismiss();
        // Closes the header or footer, whichever of refresh or load-more is running.
        frame.refreshComplete();
    }

    @Override
    public void setData(List<CommissionBean> commissionBeanList, int pageCount, float total) {
        // A first page moves pageNow from 1 to 2, so the next load-more asks for page 2.
        this.pageCount = pageCount;
        pageNow++;
        // The detail_layout view appears when the first page has no records and is hidden
        // otherwise.
        if (commissionBeanList.size() == 0) {
            detail_layout.setVisibility(View.VISIBLE);
        }else
            detail_layout.setVisibility(View.INVISIBLE);
        // The adapter is given the page's records along with the total.
        mCommiDetailAdapter.setData(commissionBeanList,total);
    }

    @Override
    public void loadMore(List<CommissionBean> commissionBeanList) {
        // Later pages are added to the end of the list, and the counter moves on to the following
        // page.
        pageNow++;
        mCommiDetailAdapter.addData(commissionBeanList);
    }
}
