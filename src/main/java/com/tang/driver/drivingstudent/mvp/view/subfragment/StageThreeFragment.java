/*
 * Shows the subject-three exam appointment list inside a pull-to-refresh and pull-to-load-more
 * frame, and passes user actions to an injected presenter that answers through this class's view
 * methods. When the view is created it shows a loading dialog and asks the presenter for the
 * appointment status with the arguments (2,1). initStatus and loadMore advance pageNow, and
 * initStatus stores pageCount, which the load-more check compares against pageNow. A tap on an
 * item asks for an appointment, and a long press confirms and then cancels an order. The comment
 * action opens DoCommentActivity, and its result marks the commented item.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.CoachOrderAdapter;
import com.tang.driver.drivingstudent.adapter.StageThreeAdapter;
import com.tang.driver.drivingstudent.bean.CoachAppointBean;
import com.tang.driver.drivingstudent.di.component.DaggerStageThreeComponent;
import com.tang.driver.drivingstudent.di.component.StageThreeComponent;
import com.tang.driver.drivingstudent.di.modules.StageThreeFModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageThreePresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageThreeFragment;
import com.tang.driver.drivingstudent.mvp.view.activity.DoCommentActivity;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.DeleteDialog;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/*科目三预约fragment*/
public class StageThreeFragment extends Fragment implements View.OnClickListener, IStageThreeFragment{
    /**
     * Static holder that getInstance fills and onDestroy clears, so it refers to a live fragment
     * until that fragment is destroyed.
     */
    private static StageThreeFragment instance;
    /**
     * Request code that onActivityResult matches to recognise a result from the comment screen.
     */
    private static final int REQUEST_CODE_DOCOMMENT = 1;
    @Inject
    IStageThreePresenterImp presenterImp;

    private RecyclerView mRecyclerView;
    private StageThreeAdapter mAdapter;

    private ProgressDialog dialog;

    private PtrTangFrameLayout frame;

    /**
     * Next page to request. It starts at 1, refreshData resets it, and each initStatus or loadMore
     * result increments it, so it is 2 once the first page has arrived.
     */
    private int pageNow = 1; //页码
    /**
     * Stays -1 until initStatus reads "pagecount". For example, with a pagecount of 3, pageNow
     * becomes 2 after the first page and 4 after pages 2 and 3, and 3 < 4 then stops further
     * loads.
     */
    private int pageCount = -1; //总页数
    /**
     * Cleared by checkCanDoLoadMore when no pages remain; only refreshData sets it back to true.
     */
    private boolean canLoadMore = true; //判断是否能加载 默认可以加载

    /**
     * Order id of the item whose comment screen is open, read in onActivityResult. Starting a
     * second comment before the first result returns overwrites it.
     */
    private int commentId;
    private int cancelId;

    /**
     * Returns the same fragment until it is destroyed, creating it when none is held.
     */
    public static StageThreeFragment getInstance() {
        if (instance == null){
            instance = new StageThreeFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the component from the application-wide component and a module that is given this
        // fragment as its view. It must run before presenterImp is first used, which happens in
        // onViewCreated.
        StageThreeComponent component = DaggerStageThreeComponent.builder().appComponent(DriverApplication.getContext(getActivity()).getAppComponet()).stageThreeFModule(new StageThreeFModule(this)).build();
        component.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points to this fragment, so destroying a different
        // instance does not drop the one that getInstance returns.
        if (instance == this) {
            instance = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.stage_three_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first, because it assigns frame and mRecyclerView, which the setup and handlers
        // below use.
        initView(view);

        final RefreshHeader header = new RefreshHeader(getActivity());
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
                // Restores the footer's normal view on every check, so a "no more data" notice
                // from an earlier check does not stay on screen.
                StageThreeFragment.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                StageThreeFragment.this.frame.getNoticeView().setVisibility(View.GONE);
                // 滑到底部时才允许上拉加载
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset()
                        >= mRecyclerView.computeVerticalScrollRange()) {
                    // At the bottom, load-more is still accepted when the known page count is
                    // below the next page. canLoadMore becomes false, so onLoadMoreBegin closes
                    // the footer and leaves the notice showing instead of calling the presenter.
                    if (pageCount < pageNow) {
                        // 没有更多数据，显示提示
                        canLoadMore = false;
                        StageThreeFragment.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        StageThreeFragment.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                        return true;
                    }
                    return true;
                } else {
                    // Not scrolled to the end, so the pull is not treated as a load-more.
                    return false;
                }
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (canLoadMore) {
                    frame.setKeepFooter(true);
                    // The loadMore callback advances pageNow after the items arrive, so the next
                    // pull asks for the following page.
                    presenterImp.loadMore(2, pageNow);
                } else {
                    frame.setKeepFooter(false); //不能加载更多
                    // No request is sent, so the gesture is ended here at once.
                    frame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the list is at its top. canScrollVertically(-1) is true
                // while the list can still scroll up.
                return !mRecyclerView.canScrollVertically(-1); //mRecyclerView.canScrollVertically(-1)返回的是布尔类型，判断mRecyclerView是否偏离了最初的位置，为负数一般是向下拉，为正数一般是向上拉
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging before the request, so the reply starts again from page 1 and
                // initStatus moves pageNow to 2.
                refreshData();
                frame.setKeepFooter(true); //保持脚部
                presenterImp.examAppointmentStatus(2,1);
            }
        });

        // Flag 0 shows the "loading" dialog, which complete dismisses.
        showDialog(0);
        presenterImp.examAppointmentStatus(2,1); //初始化显示 科目三预约状态
    }

    private void refreshData() {
        //初始化刷新数据参数
        canLoadMore = true;
        pageNow = 1;
        pageCount = -1;
    }

    private void initView(View view) {
        frame = (PtrTangFrameLayout) view.findViewById(R.id.stage_three_frame);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new StageThreeAdapter(getActivity());
        mAdapter.setOnItemClickListener(new StageThreeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                //进行科目三预约
                presenterImp.makeExamAppointment(2);

            }

            @Override
            public void doComment(int trainer_id,String app_time,int order_id) {
                Intent intentC = new Intent(getActivity(), DoCommentActivity.class);
                intentC.putExtra("trainer_id",trainer_id);
                intentC.putExtra("app",app_time);
                intentC.putExtra("order_id",order_id);
                commentId = order_id;
                startActivityForResult(intentC, REQUEST_CODE_DOCOMMENT);
            }
        });
        mAdapter.setListener(new CoachOrderAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(final int id) {
                // Kept in a field once the cancel is confirmed, because cancelStatus reads it when
                // the server answers; a newer confirmed cancel replaces it.
                final DeleteDialog deleteDialog = new DeleteDialog();
                FragmentManager manager = getChildFragmentManager();
                deleteDialog.show(manager,"delete");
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
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View view) {
    }

    /*显示加载框*/
    @Override
    public void showDialog(int flag) {
        // A flag other than -1 or 0 leaves the bundle empty, but a dialog is still shown.
        Bundle bundle = new Bundle();
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }

        // Each call creates a new dialog and replaces the field, so complete can dismiss only the
        // latest one.
        dialog = new ProgressDialog();
        FragmentManager manager = getChildFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // Dismisses only a dialog that is showing. The frame is always completed, which ends
        // either a refresh or a load-more gesture.
        if (dialog != null && dialog.isVisible())
            dialog.dismiss();
        frame.refreshComplete();
    }

    @Override
    public void setStatus(int status) {
        // Status 1 is passed to the adapter; any other value shows the "already booked" toast.
        if (status==1){ //获取成功 更新状态
            mAdapter.setStatus(1);
        }else{
            Toast.makeText(getActivity(),"您已经预约过了，不能再预约了",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initStatus(JSONObject data, JSONObject jsonObject) {
        // Increments before parsing, so pageNow advances even when "pagecount" is missing. On a
        // JSONException pageCount keeps its old value, which is -1 after a refresh, so the next
        // bottom check ends loading.
        pageNow += 1;
        try {
            pageCount = jsonObject.getInt("pagecount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAdapter.init(data,jsonObject);

    }


    @Override
    public void loadMore(List<CoachAppointBean> coachAppointBeens) {
        // pageCount is not updated here; it keeps the value that initStatus stored.
        pageNow += 1;
        mAdapter.loadMore(coachAppointBeens);
    }

    @Override
    public void cancelStatus(int status) {
        // Status 1 updates the item at cancelId, and -1, -2 and -3 show toasts. Any other value is
        // ignored without a message.
        if (status==1){
            mAdapter.upData(cancelId);
        }else if (status==-1){
            Toast.makeText(getActivity(),"取消失败",Toast.LENGTH_SHORT).show();
        }else if (status==-2){
            Toast.makeText(getActivity(),"未支付的订单",Toast.LENGTH_SHORT).show();
        }else if (status==-3){
            Toast.makeText(getActivity(),"订单超时",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK for the comment request. A returned "flag" of 2 marks the item
        // stored in commentId.
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE_DOCOMMENT) {
            if (data.getIntExtra("flag",0)==2){
                mAdapter.hasComment(commentId);
            }
        }
    }
}
