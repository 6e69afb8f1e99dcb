/*
 * Lists the student's coach-booking orders in a pull-to-refresh list that loads more pages at the
 * bottom. A long press lets the user cancel an order, and a comment action opens a comment screen
 * for it. The activity is the view half of an MVP pair: it builds its widgets, gets its presenter
 * injected and asks for page 1, and the presenter answers through setData, loadMore, cancelStatus,
 * showProgress and complete. The refresh handler and those callbacks share the paging state
 * (pageNow, pageCount, canLoadMore): each delivered page advances pageNow, and a refresh resets
 * all three.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.CoachOrderAdapter;
import com.tang.driver.drivingstudent.adapter.StageThreeAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.CoachOrderBean;
import com.tang.driver.drivingstudent.di.component.DaggerMyCOrderComponent;
import com.tang.driver.drivingstudent.di.component.MyCOrderComponent;
import com.tang.driver.drivingstudent.di.modules.MyCOrderModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMCOrderPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IMCOrderView;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.DeleteDialog;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;
import com.tang.driver.drivingstudent.widget.recyclerview.MyRecyclerView;

import java.util.List;

import javax.inject.Inject;

public class MyCoachOrderActivity extends BaseActivity implements View.OnClickListener, IMCOrderView {

    private RelativeLayout costLayout;

    private TextView title, cost_tv;
    private TextView left_title;
    private ImageView back_img;

    private MyRecyclerView mRecyclerView;

    private PtrTangFrameLayout frame;

    /**
     * Cleared once the bottom is reached with every page loaded; only a pull-down refresh sets it
     * back to true.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to request. It starts at 1 and setData and loadMore each add one, so after the
     * first page it already points at page 2.
     */
    private int pageNow = 1;
    /**
     * Total page count reported with the first page; it is -1 until then and is reset to -1 on
     * refresh.
     */
    private int pageCount = -1;

    /**
     * Request code for the comment screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_DOCOMMENT = 1;

    /**
     * Set when a cancel is confirmed and read again in cancelStatus, so a result updates the most
     * recently confirmed order.
     */
    private int cancelId;
    private ProgressDialog dialog;
    private CoachOrderAdapter mAdapter;

    /**
     * Order id handed to the comment screen, kept so the result can mark that order as commented.
     */
    private int commentId;

    @Inject
    IMCOrderPresenterImp presenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_co_order_layout);
        setStatusBar(this, -1);

        initView();

        // Injection runs after initView, which works because the listeners set up there only touch
        // presenterImp when the user acts; it must finish before the getCoachOrderList call below.
        MyCOrderComponent myCOrderComponent = DaggerMyCOrderComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .myCOrderModule(new MyCOrderModule(this)).build();
        myCOrderComponent.inject(this);
        // The loading dialog is opened before the first request so complete() has something to
        // dismiss.
        showProgress(0);
        presenterImp.getCoachOrderList(1);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("我的约教订单");
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        left_title.setOnClickListener(this);

        cost_tv = (TextView) findViewById(R.id.cost_tv);

        mRecyclerView = (MyRecyclerView) findViewById(R.id.history_rv);

        mAdapter = new CoachOrderAdapter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // A long press only opens a confirmation dialog; after the user confirms, the id is stored
        // in cancelId and the cancel request is sent, and the result comes back through
        // cancelStatus.
        mAdapter.setListener(new CoachOrderAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(final int id) {
                final DeleteDialog deleteDialog = new DeleteDialog();
                FragmentManager manager = getSupportFragmentManager();
                deleteDialog.show(manager, "delete");
                deleteDialog.setCallBack(new DeleteDialog.OnClickCallBack() {
                    @Override
                    public void click() {
                        cancelId = id;
                        presenterImp.cancelOrder(cancelId);
                        deleteDialog.dismiss();
                    }
                });
            }
        });

        mAdapter.setOnItemClickListener(new StageThreeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int type) {

            }

            @Override
            public void doComment(int id, String name, int order_id) {
                Intent intentC = new Intent(MyCoachOrderActivity.this,DoCommentActivity.class);
                intentC.putExtra("trainer_id",id);
                intentC.putExtra("app",name);
                intentC.putExtra("order_id",order_id);
                // Stored before launching, because onActivityResult only receives a flag and needs
                // this to know which order to update.
                commentId = order_id;
                startActivityForResult(intentC,REQUEST_CODE_DOCOMMENT);
            }
        });

        mRecyclerView.setScrollListener(new MyRecyclerView.ScrollListener() {
            @Override
            public void onScroll(int dy) {

            }
        });

        costLayout = (RelativeLayout) findViewById(R.id.cost_layout);

        frame = (PtrTangFrameLayout) findViewById(R.id.order_list_frame);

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
                // Each check first shows the footer and hides the notice, so an earlier "no more"
                // state is undone before the bottom test.
                MyCoachOrderActivity.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                MyCoachOrderActivity.this.frame.getNoticeView().setVisibility(View.GONE);

                boolean hasToBottom = false;

                // The list is at its bottom when the visible extent plus the scroll offset reaches
                // the full scroll range.
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset()
                        >= mRecyclerView.computeVerticalScrollRange()) {
                    hasToBottom = true;

                    // all pages loaded: show the "no more" notice instead of the footer
                    if (pageNow > pageCount) {
                        // Example: with pageCount 3, the first page leaves pageNow at 2 and two
                        // load-mores take it to 4, so the next check at the bottom finds 4 > 3 and
                        // stops further requests.
                        canLoadMore = false;
                        MyCoachOrderActivity.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        MyCoachOrderActivity.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                }

                return hasToBottom;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // If the last bottom check turned loading off, the footer is released at once
                // instead of waiting for an answer from the presenter.
                if (canLoadMore) {
                    frame.setKeepFooter(true);
                    // The presenter answers through loadMore, and complete() then closes the
                    // footer.
                    presenterImp.loadMore(pageNow);
                } else {
                    frame.setKeepFooter(false);
                    frame.refreshComplete();
                }

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the list cannot scroll further up, which means it
                // is at the top.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging starts over: the state returns to its initial values before page 1 is
                // requested again, so the coming setData moves pageNow to 2.
                canLoadMore = true;
                frame.setKeepFooter(true);

                pageCount = -1;
                pageNow = 1;
                presenterImp.getCoachOrderList(1);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result counts; the comment screen sends "flag", and a value of 2 marks the
        // stored commentId as commented in the adapter.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DOCOMMENT:
                    int flag = data.getIntExtra("flag", 0);
                    if (flag == 2) {
                        mAdapter.hasComment(commentId);
                    }
                    break;
            }
        }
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
        // Type -1 reports a network failure and also ends any running refresh or load-more; type 0
        // is the loading message.
        if (type == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            frame.refreshComplete();
        } else if (type == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        // A new dialog is created on every call and replaces the field, so complete() can only
        // dismiss the most recent one.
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

        // Runs even when no dialog is showing, so the refresh and load-more animations close
        // whenever the presenter finishes.
        frame.refreshComplete();
    }

    @Override
    public void setData(List<CoachOrderBean> data, int ps, double money) {
        // The first page has arrived: pageNow moves past 1 and pageCount is taken from the
        // response, which is the value the bottom check compares against.
        pageNow++;
        Log.i("QIANG",pageNow+"================}]");
        pageCount = ps;
        // The money total is shown only when a list came back; the adapter receives the data
        // either way and replaces its contents.
        if (data != null) {
            cost_tv.setText("已花培训费 :" + money + "元");
        }

        mAdapter.setData(data);
    }



    @Override
    public void loadMore(List<CoachOrderBean> data) {
        // Appends the page and advances pageNow so the next load-more asks for the following page.
        pageNow++;
        mAdapter.addData(data);
    }

    @Override
    public void cancelStatus(int status) {
        // Status 1 updates the row for cancelId in the adapter; -1, -2 and -3 show the failure,
        // unpaid and timeout toasts; any other value is ignored.
        if (status == 1){
            mAdapter.upData(cancelId);
        }else if (status == -1){
            Toast.makeText(this,"取消失败",Toast.LENGTH_SHORT).show();
        }else if (status == -2){
            Toast.makeText(this,"未支付的订单",Toast.LENGTH_SHORT).show();
        }else if (status == -3){
            Toast.makeText(this,"订单超时",Toast.LENGTH_SHORT).show();
        }
    }
}
