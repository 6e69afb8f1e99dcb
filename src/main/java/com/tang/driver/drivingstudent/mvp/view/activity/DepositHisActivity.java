/*
 * Shows the user's deposit history as a paged RecyclerView inside a pull-to-refresh and load-more
 * frame. onCreate builds the view, injects the presenter through a Dagger component and requests
 * the first page. The presenter answers through the IDepositHisView callbacks: setData replaces
 * the list, loadMore appends a page, and showProgress and complete drive the dialog and the frame
 * animation. The frame handler and those callbacks share the paging fields pageNow, pageCount and
 * canLoadMore. Each successful load advances pageNow, and the handler compares pageNow with
 * pageCount to decide whether another request is sent.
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
import com.tang.driver.drivingstudent.adapter.DepositHisAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.DepositBean;
import com.tang.driver.drivingstudent.di.component.DaggerDepositHisComponent;
import com.tang.driver.drivingstudent.di.component.DepositHisComponent;
import com.tang.driver.drivingstudent.di.modules.DepositHisModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDepHisPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositHisView;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class DepositHisActivity extends BaseActivity implements View.OnClickListener, IDepositHisView {
    private TextView title;
    private ImageView back_img;
    private TextView left_title;
    private RelativeLayout detail_layout;
    private LinearLayout inflateLayout;
    /**
     * Tracks whether inflateLayout is shown; each tap on the title flips it.
     */
    private boolean titleFlag = false;

    private RecyclerView mRecyclerView;
    private DepositHisAdapter mAdapter;
    private ProgressDialog dialog;
    private PtrTangFrameLayout frame;
    /**
     * Set by checkCanDoLoadMore and read by onLoadMoreBegin, so the frame must call the check
     * before it begins a load.
     */
    private boolean canLoadMore = true;

    /**
     * Number of the next page to request. Each setData or loadMore callback increments it.
     */
    private int pageNow = 1;
    /**
     * Stays -1 until the first setData. While it is -1, pageNow > pageCount holds, so reaching the
     * bottom before then turns load-more off until a later check finds pages left.
     */
    private int pageCount = -1;

    @Inject
    IDepHisPresenterImp presenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_his_layout);
        setStatusBar(this, Color.WHITE);
        initView();
        DepositHisComponent component = DaggerDepositHisComponent.builder().appComponent
                (DriverApplication.getContext(this).getAppComponet()).depositHisModule(new DepositHisModule(this))
                .build();
        // Must finish before the presenter is first used below. The handler installed in initView
        // reads presenterImp only when it fires, so building the view first does no harm.
        component.inject(this);

        // Flag 0 opens the loading dialog; complete dismisses it once the presenter reports back.
        showProgress(0);
        presenterImp.setData(1, 3);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("提现记录");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        detail_layout = (RelativeLayout) findViewById(R.id.detail_layout);
        title.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.deposit_history_rv);
        mAdapter = new DepositHisAdapter(this);
        LinearLayoutManager layoutMoney = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutMoney);
        mRecyclerView.setAdapter(mAdapter);

        inflateLayout = (LinearLayout) findViewById(R.id.inflate_layout);

        frame = (PtrTangFrameLayout) findViewById(R.id.deposit_list_frame);
        final RefreshHeader header = new RefreshHeader(this);
        header.setLastUpdateTimeRelateObject(this);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setLastUpdateTimeHeaderRelateObject(this);

        // These values tune the drag feel and timing of the frame's header and close animations.
        frame.setResistance(1.7f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);
        frame.setDurationToClose(200);
        frame.setDurationToCloseHeader(1000);
        frame.setPullToRefresh(false);
        frame.setKeepHeaderWhenRefresh(true);

        // The four callbacks split into two pairs. The check methods only decide whether a gesture
        // may start, and the begin methods then issue or skip the presenter request.
        frame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                boolean flag = false;
                // Visibility is reset on every check, so an earlier "no more pages" notice
                // disappears until the bottom is reached again.
                DepositHisActivity.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                DepositHisActivity.this.frame.getNoticeView().setVisibility(View.GONE);
                // Extent plus offset reaching the range means the list is scrolled to its end. A
                // list too short to scroll also passes this test.
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset()
                        >= mRecyclerView.computeVerticalScrollRange()) {
                    flag = true;
                    // Example: setData with count 3 leaves pageNow at 2, so loading continues.
                    // loadMore(2) moves it to 3, loadMore(3) moves it to 4, and 4 > 3 stops paging
                    // and shows the notice.
                    if (pageNow > pageCount) {
                        canLoadMore = false;
                        DepositHisActivity.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        DepositHisActivity.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    } else {
                        canLoadMore = true;
                    }
                }
                // Returns true at the bottom even when no pages are left. In that case
                // onLoadMoreBegin just closes the footer without sending a request.
                return flag;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (canLoadMore) {
                    frame.setKeepFooter(true);
                    // pageNow is not advanced here; it moves only when the presenter delivers the
                    // page through loadMore.
                    presenterImp.loadMore(pageNow);
                } else {
                    frame.setKeepFooter(false);
                    frame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A negative direction tests upward scrolling, so refresh is offered only when the
                // list is at its top.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging to its starting state before reloading the first page, so the next
                // setData callback recomputes pageCount and moves pageNow to 2.
                canLoadMore = true;
                frame.setKeepFooter(true);
                pageCount = -1;
                pageNow = 1;
                presenterImp.setData(1, 3);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
                titleFlag = !titleFlag;
                if (titleFlag) {
                    inflateLayout.setVisibility(View.VISIBLE);
                } else {
                    inflateLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.left_title:
                DepositHisActivity.this.finish();
                break;
        }
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            frame.refreshComplete();
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }

        // A new dialog replaces the field on each call, so complete can only dismiss the most
        // recent one.
        dialog = new ProgressDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        if (dialog != null && dialog.isVisible())
            dialog.dismiss();
        // Runs even when no dialog is showing, which ends both the refresh and the load-more
        // animations.
        frame.refreshComplete();
    }

    @Override
    public void setData(List<DepositBean> data, int count) {
        // The count from the presenter becomes the page limit checked against pageNow. For
        // example, a count of 1 makes pageNow 2 exceed it at once, so load-more stays off.
        pageCount = count;
        pageNow++;
        // The empty-state layout is shown for null or empty data and hidden otherwise. The data
        // goes to the adapter in every case.
        if (data != null) {
            if (data.size() == 0)
                detail_layout.setVisibility(View.VISIBLE);
            else
                detail_layout.setVisibility(View.GONE);
        } else {
            detail_layout.setVisibility(View.VISIBLE);
        }
        mAdapter.setData(data);
    }

    @Override
    public void loadMore(List<DepositBean> data) {
        // Advancing first makes the next load-more request the following page.
        pageNow++;
        mAdapter.addData(data);
    }
}
