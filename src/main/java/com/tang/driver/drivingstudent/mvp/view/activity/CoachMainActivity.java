/*
 * Shows one coach's profile with a paged list of that coach's comments, and opens the booking or
 * comment screen from the list. onCreate builds the views, injects the presenter through a Dagger
 * component, then asks the presenter for page 1 of the trainer id taken from the intent. The
 * presenter answers through the ICoachMainView methods: setData stores the coach, the page count
 * and the next page, loadMore appends a page and advances the counter, and showProgress and
 * complete open and close the dialog and the pull frame. Pulling up at the bottom requests pageNow
 * until it passes pageCount.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.CoachMainAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.bean.CommentsBean;
import com.tang.driver.drivingstudent.di.component.CoachMainComponent;
import com.tang.driver.drivingstudent.di.component.DaggerCoachMainComponent;
import com.tang.driver.drivingstudent.di.modules.CoachMainModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachMainPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachMainView;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class CoachMainActivity extends BaseActivity implements View.OnClickListener,ICoachMainView{
    private ImageView back_img;
    private TextView left_title, title;
    private RecyclerView mRecyclerView;
    private PtrTangFrameLayout frame;
    /**
     * Cleared once every page is loaded. setData sets it back to true when the first data arrives,
     * so a pull-up made before then does not turn load-more off for good.
     */
    private boolean canLoadMore = true;
    /**
     * Next comment page to request; setData sets it to 2 because page 1 arrives with the coach
     * data, and loadMore adds one per appended page.
     */
    private int pageNow = 1;
    /**
     * Total pages reported by setData; -1 before then, so the first pull-up already sees pageNow
     * (1) above it.
     */
    private int pageCount = -1;
    private int trainerId;
    /**
     * Null until setData runs; the adapter callback reads it to fill the extras for the next
     * screen.
     */
    private CoachBean coachBean;

    private CoachMainAdapter mAdapter;

    @Inject
    ICoachMainPresenterImp presenterImp;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_main_layout);
        setStatusBar(this, -1);
        initView();
        // presenterImp stays null until inject runs, so getData must come after this; initView can
        // run first because its listeners only use the presenter on later user actions.
        CoachMainComponent component = DaggerCoachMainComponent.builder().appComponent(DriverApplication.getContext(CoachMainActivity.this).getAppComponet())
                .coachMainModule(new CoachMainModule(this)).build();
        component.inject(CoachMainActivity.this);
        // Falls back to trainer 1 when the intent has no "id" extra.
        trainerId = getIntent().getIntExtra("id", 1);
        Log.i("QIANG", trainerId+"+++++");
        presenterImp.getData(trainerId, 1);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("教练主页");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CoachMainActivity.this));
        mAdapter = new CoachMainAdapter(CoachMainActivity.this);
        // Flag 1 opens the booking screen, and every other flag opens the comment screen; both
        // copy fields of the loaded coach into extras.
        mAdapter.setCallBack(new CoachMainAdapter.CallBack() {
            @Override
            public void callBack(int flag) {
                if (flag == 1) {
                    Intent intent = new Intent(CoachMainActivity.this, MeetCoachActivity.class);
                    // Before setData has stored a coach, flag 1 does nothing.
                    if (coachBean!=null) {
                        intent.putExtra("id", coachBean.getUser_id());
                        intent.putExtra("header", coachBean.getAvatar());
                        intent.putExtra("isConfirm", coachBean.getAuthenticate());
                        intent.putExtra("meetNum", coachBean.getOrder_num());
                        intent.putExtra("name", coachBean.getNickname());
                        intent.putExtra("age", coachBean.getAge());
                        // The booking screen gets the shuttle distance as "distance", while the
                        // comment branch below sends getDistance.
                        intent.putExtra("distance", coachBean.getShuttle_distance());
                        intent.putExtra("stage2_cost", coachBean.getCharges_two());
                        intent.putExtra("stage3_cost", coachBean.getCharges_three());
                        intent.putExtra("score",coachBean.getScore());
                        intent.putExtra("comment",coachBean.getComment_num());
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(CoachMainActivity.this, CoaCommentActivity.class);
                    intent.putExtra("id", coachBean.getUser_id());
                    intent.putExtra("header", coachBean.getAvatar());
                    intent.putExtra("isConfirm", coachBean.getAuthenticate());
                    intent.putExtra("name", coachBean.getNickname());
                    intent.putExtra("age", coachBean.getAge());
                    intent.putExtra("distance", coachBean.getDistance());
                    intent.putExtra("score",coachBean.getScore());
                    intent.putExtra("comment",coachBean.getComment_num());
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        frame = (PtrTangFrameLayout) findViewById(R.id.coach_frame);
        RefreshHeader refreshHeader = new RefreshHeader(this);
        refreshHeader.setLastUpdateTimeRelateObject(this);
        frame.setHeaderView(refreshHeader);
        frame.addPtrUIHandler(refreshHeader);
        frame.setLastUpdateTimeHeaderRelateObject(this);
        frame.setResistance(1.7f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);
        frame.setDurationToClose(200);
        frame.setDurationToCloseHeader(1000);
        // Pull-down refresh never starts here, because checkCanDoRefresh always returns false.
        frame.setPullToRefresh(false);
        frame.setKeepHeaderWhenRefresh(true);
        frame.setPtrHandler(new PtrHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frameLayout) {
                // setKeepFooter(true) keeps the footer open while the request runs, and complete()
                // closes it later. Once every page is loaded the footer is released at once.
                if (canLoadMore) {
                    frameLayout.setKeepFooter(true);
                    presenterImp.getCommentsByPage(trainerId, pageNow);
                } else {
                    frameLayout.setKeepFooter(false);
                    frameLayout.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frameLayout, View content, View footer) {
                // Each check first shows the normal footer again and hides the "no more" notice,
                // so a notice shown earlier does not stay up.
                frame.getMyRootView().setVisibility(View.VISIBLE);
                frame.getNoticeView().setVisibility(View.GONE);
                // The list is at its bottom when the visible extent plus the scroll offset reaches
                // the full range, e.g. 800 + 1200 >= 2000; otherwise load-more is refused.
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange()) {
                    // With pageCount 3: setData sets pageNow to 2, and loads of pages 2 and 3
                    // raise it to 4. The next check sees 4 > 3, turns canLoadMore off and shows
                    // the notice instead of the loader.
                    if (pageNow > pageCount) {
                        canLoadMore = false;
                        frame.getMyRootView().setVisibility(View.INVISIBLE);
                        frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frameLayout) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title:
                finish();
                break;
        }
    }

    @Override
    public void showProgress(int flag) {
        // Flag -1 builds the network-error text and flag 0 the loading text. Any other flag shows
        // the dialog with an empty bundle.
        Bundle bundle = new Bundle();
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
            // Closes any open header or footer before the loading dialog appears.
            frame.refreshComplete();
        }
        // A new dialog is made on each call and kept in the field so that complete() can dismiss
        // it.
        dialog = new ProgressDialog();
        dialog.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // Dismisses only a dialog that is still showing. The frame is closed in every case, which
        // ends a pending load-more.
        if (dialog!=null&&dialog.isVisible())
        {
            dialog.dismiss();
        }
        frame.refreshComplete();
    }

    @Override
    public void loadMore(List<CommentsBean> dataList) {
        // Advancing after the page arrives makes the next pull-up ask for the page after it; a
        // failed request leaves pageNow unchanged.
        pageNow+=1;
        mAdapter.addData(dataList);
    }

    @Override
    public void setData(CoachBean coachBean, List<CommentsBean> commList, int num) {
        this.pageCount = num;
        // Page 1 came with this call, so the next load-more asks for page 2; canLoadMore is turned
        // back on for the new page count.
        pageNow = 2;
        canLoadMore = true;
        mAdapter.setData(coachBean, commList);
        this.coachBean=coachBean;
    }
}
