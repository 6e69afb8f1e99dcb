/*
 * Shows the user's recharge history as a paged RecyclerView list, with pull-down refresh and
 * pull-up load-more. onCreate builds the views, injects the presenter and asks it for page 1. The
 * presenter answers through the IRechargeHisView callbacks setData, loadMore, showProgress and
 * complete. pageNow, pageCount and canLoadMore are shared by the pull handler and those callbacks:
 * setData and loadMore advance pageNow, the handler stops paging once pageNow passes pageCount,
 * and a refresh resets all three.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.RechargeHisAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.DepositBean;
import com.tang.driver.drivingstudent.di.component.DaggerRechargeHisComponent;
import com.tang.driver.drivingstudent.di.component.RechargeHisComponent;
import com.tang.driver.drivingstudent.di.modules.RechargeHisModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRecHisPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeHisView;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class RechargeHisActivity extends BaseActivity implements
        View.OnClickListener, IRechargeHisView {

    private TextView title, left_title;
    private ImageView back_img;
    private LinearLayout inflateLayout;
    private RecyclerView mRecyclerView;
    private RechargeHisAdapter mAdapter;
    /**
     * Tracks whether inflateLayout is open; each tap on the title flips it.
     */
    private boolean titleFlag = false;
    private PtrTangFrameLayout frame;
    private ProgressDialog dialog;
    /**
     * Cleared by checkCanDoLoadMore when no pages remain, and set back only by a pull-down
     * refresh.
     */
    private boolean canLoadMore = true;
    /**
     * The next page to request; starts at 1 and is raised by one after every page the presenter
     * delivers.
     */
    private int pageNow = 1;
    private RelativeLayout detail_layout;
    /**
     * Total pages reported by the presenter. It stays -1 until the first setData arrives, so a
     * load-more before then finds pageNow (1) > -1 and is refused.
     */
    private int pageCount = -1;
    /**
     * Left package-private so the injector in this package can assign it; it is null until
     * component.inject runs.
     */
    @Inject
    IRecHisPresenterImp presenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechage_detail_layout);
        setStatusBar(RechargeHisActivity.this, Color.WHITE);
        initView();
        // initView runs first, but its handler reaches presenterImp only inside pull callbacks,
        // which need user input and so come after this injection.
        RechargeHisComponent component = DaggerRechargeHisComponent.builder().
                appComponent(DriverApplication.getContext(RechargeHisActivity.this).getAppComponet()).
                rechargeHisModule(new RechargeHisModule(RechargeHisActivity.this)).build();
        component.inject(RechargeHisActivity.this);
        // Flag 0 shows the loading dialog without touching frame; the presenter's complete
        // callback dismisses it.
        showProgress(0);
        presenterImp.getData(1);
    }

    //初始化控件
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("充值记录");
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        left_title.setOnClickListener(this);
        detail_layout = (RelativeLayout) findViewById(R.id.detail_layout);
        title.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.history_rv);
        mAdapter = new RechargeHisAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        inflateLayout = (LinearLayout) findViewById(R.id.inflate_layout);
        frame = (PtrTangFrameLayout) findViewById(R.id.recharge_frame);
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
                boolean b = false;
                // Each check first restores the normal footer and hides the "no more" notice, so a
                // notice shown earlier does not linger after a refresh.
                RechargeHisActivity.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                RechargeHisActivity.this.frame.getNoticeView().setVisibility(View.GONE);
                // The list is at its bottom when visible extent plus scroll offset reaches the
                // total range (for example 800 + 1200 >= 2000); anywhere above that, load-more is
                // refused.
                if (!(mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange())) {
                    return b;
                } else {
                    b = true;
                    // Example with pageCount 3: page 1 leaves pageNow at 2, and two load-mores
                    // raise it to 4, which is > 3, so paging stops and the notice replaces the
                    // footer.
                    if (pageNow > pageCount) {
                        canLoadMore = false;
                        RechargeHisActivity.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        RechargeHisActivity.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                    return b;
                }
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When paging has stopped, the footer is released and the pull is ended at once,
                // without a request.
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
                // Refresh is allowed only when the list cannot scroll further up, i.e. it is at
                // its top.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the paging state to its start values before asking for page 1 again;
                // setData then sets pageCount and moves pageNow to 2.
                canLoadMore = true;
                frame.setKeepFooter(true);
                pageCount = -1;
                pageNow = 1;
                presenterImp.getData(1);
            }
        });
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
                // Each tap on the title toggles inflateLayout between shown and gone.
                titleFlag = !titleFlag;
                if (titleFlag) {
                    inflateLayout.setVisibility(View.VISIBLE);
                } else {
                    inflateLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.left_title:
                finish(); //关闭当前activity
                break;
        }
    }

    //显示对话框
    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        // Flag -1 shows the network error text and also ends the pull animation. Flag 0 shows the
        // loading text. Any other flag shows the dialog with empty arguments.
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            frame.refreshComplete();
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        // A new dialog is created on each call and replaces the field, so complete dismisses only
        // the most recent one.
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
        // Ends any refresh or load-more animation whether or not a dialog was showing.
        frame.refreshComplete();
    }

    @Override
    public void setData(List<DepositBean> data, int pageCount) {
        // setData is the reply to a page-1 request from onCreate or a refresh, so the list is
        // replaced rather than appended to.
        this.pageCount = pageCount;
        pageNow += 1;
        // A null or empty list shows detail_layout; a non-empty list hides it.
        if (data != null) {
            if (data.size() == 0) {
                detail_layout.setVisibility(View.VISIBLE);
            } else {
                detail_layout.setVisibility(View.GONE);
            }
        } else {
            detail_layout.setVisibility(View.VISIBLE);
        }
        mAdapter.setData(data);
    }

    @Override
    public void loadMore(List<DepositBean> data) {
        // Appends the page after the current rows and advances pageNow for the next request;
        // pageCount is left as set by setData.
        pageNow += 1;
        mAdapter.addData(data);
    }
}
