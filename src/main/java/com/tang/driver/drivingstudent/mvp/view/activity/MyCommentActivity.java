/*
 * Shows the student's own comments in a pull-to-refresh list that loads more pages at the bottom,
 * and reports the page to the App Indexing API while it is visible. onCreate builds the widgets
 * and injects the presenter. Every onResume then resets paging and requests page 1, so the list
 * reloads whenever the screen comes back to the front. The presenter answers through showProgress,
 * complete, getCommentList and loadMore, which share the paging state with the refresh handler,
 * and onStart and onStop open and close the indexing session on one client.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.MyCommentAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.OrderCommentBean;
import com.tang.driver.drivingstudent.di.component.DaggerMyCommComponent;
import com.tang.driver.drivingstudent.di.component.MyCommComponent;
import com.tang.driver.drivingstudent.di.modules.MyCommModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMyCommPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IMyCommView;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class MyCommentActivity extends BaseActivity implements View.OnClickListener,IMyCommView  {

    private TextView title;
    private TextView left_title;
    private ImageView back_img;

    private RecyclerView mRecyclerView;

    private MyCommentAdapter mAdapter;

    private PtrTangFrameLayout frame;

    /**
     * Cleared at the bottom once pageNow passes pageCount; reset by a refresh and by onResume.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to request: getCommentList moves it to 2 after the first page, and each loadMore
     * adds one.
     */
    private int pageNow = 1;
    /**
     * -1 until the first page reports its count.
     */
    private int pageCount = -1;

    private ProgressDialog dialog;
    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    @Inject
    IMyCommPresenterImp presenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comment_layout);
        setStatusBar(this, -1);

        initView();
        MyCommComponent myCommComponent = DaggerMyCommComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .myCommModule(new MyCommModule(this)).build();
        // Injection has to finish here, because onResume runs right after onCreate and calls
        // presenterImp.
        myCommComponent.inject(this);
        // Opens the loading dialog; the first request itself is made in onResume.
        showProgress(0);

        // Built here so it exists before onStart connects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("我的评论");
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.comment_rv);

        mAdapter = new MyCommentAdapter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        frame = (PtrTangFrameLayout) findViewById(R.id.comm_list_frame);

        final RefreshHeader header = new RefreshHeader(this);
        header.setLastUpdateTimeRelateObject(this);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setLastUpdateTimeHeaderRelateObject(this);

        // Pull behaviour: resistance 1.7, a refresh triggers at 1.2 times the header height, and
        // the header stays shown while the refresh runs.
        frame.setResistance(1.7f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);
        frame.setDurationToClose(200);
        frame.setDurationToCloseHeader(1000);
        frame.setPullToRefresh(false);
        frame.setKeepHeaderWhenRefresh(true);

        frame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Puts the footer back to its normal state before testing for the bottom, so a "no
                // more" notice shown earlier does not stay.
                MyCommentActivity.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                MyCommentActivity.this.frame.getNoticeView().setVisibility(View.GONE);

                boolean hasToBottom = false;

                // The bottom is reached when the visible extent plus the offset covers the whole
                // scroll range.
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset()
                        >= mRecyclerView.computeVerticalScrollRange()) {
                    hasToBottom = true;

                    // all pages loaded: show the "no more" notice instead of the footer
                    if (pageNow > pageCount) {
                        // Example: with pageCount 2, the first page leaves pageNow at 2 and one
                        // loadMore makes it 3, so at the bottom 3 > 2 stops loading.
                        canLoadMore = false;
                        MyCommentActivity.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        MyCommentActivity.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                }

                return hasToBottom;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When loading is off, the footer closes right away and no request is sent.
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
                // A refresh is allowed only from the top of the list.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The same reset as onResume, so page 1 replaces the adapter contents through
                // getCommentList.
                canLoadMore = true;
                frame.setKeepFooter(true);

                pageCount = -1;
                pageNow = 1;
                presenterImp.getComments(1);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return to this screen, so the comments are reloaded
        // each time.
        canLoadMore = true;
        pageCount = -1;
        pageNow = 1;
        presenterImp.getComments(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title:
                this.finish();
                break;
        }
    }

    @Override
    public void showProgress(int type) {
        Bundle bundle = new Bundle();
        if (type == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            // A failed request also closes any running refresh or load-more.
            frame.refreshComplete();
        } else if (type == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        // Each call creates a new dialog and keeps only the latest one, which is the one
        // complete() dismisses.
        dialog = new ProgressDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }

        // Always ends the refresh or load-more state, even when no dialog is showing.
        frame.refreshComplete();
    }

    @Override
    public void getCommentList(List<OrderCommentBean> beenList, int pageCount) {
        // The parameter shadows the field, so "this." is needed to store the count.
        this.pageCount = pageCount;
        pageNow++;
        mAdapter.setData(beenList);
    }

    @Override
    public void loadMore(List<OrderCommentBean> beenList) {
        // Appends the page and advances pageNow for the next request.
        pageNow++;
        mAdapter.addData(beenList);
    }

    /**
     * Builds the App Indexing view action for this page.
     */
    public Action getIndexApiAction() {
        // Describes the page by a fixed name and URL; onStart and onStop both build the same
        // action, so start and end refer to the same page.
        Thing object = new Thing.Builder()
                .setName("MyComment Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before start is called with it.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // end is sent while the client is still connected, before it disconnects.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
