/*
 * Shows a paged list of rows in a pull-to-refresh RecyclerView and drives it through an injected
 * presenter. The presenter replies through the IStageFourFragment methods: initStatus fills the
 * first page, loadMore appends pages, complete ends dialogs and refresh, and setStatus and
 * cancelStatus report action results. pageNow, pageCount and canLoadMore are shared between the
 * pull handler and those replies to decide when paging stops. onCreate must inject presenterImp
 * before onViewCreated starts the first request. Item clicks book through the presenter, long
 * clicks cancel after confirmation, and comments go through DoCommentActivity.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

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
import com.tang.driver.drivingstudent.adapter.StageFourAdapter;
import com.tang.driver.drivingstudent.bean.CoachAppointBean;
import com.tang.driver.drivingstudent.di.component.DaggerStageFourComponent;
import com.tang.driver.drivingstudent.di.component.StageFourComponent;
import com.tang.driver.drivingstudent.di.modules.StageFourFModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageFourPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageFourFragment;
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

public class StageFourFragment extends Fragment implements View.OnClickListener, IStageFourFragment {
    /**
     * Shared object handed out by getInstance and cleared in onDestroy.
     */
    private static StageFourFragment instance;
    private static final int REQUEST_CODE_DOCOMMENT = 4;
    private RecyclerView mRecyclerView;
    @Inject
    IStageFourPresenterImp presenterImp;
    private PtrTangFrameLayout frame;
    private StageFourAdapter mAdapter;
    /**
     * The next page number to request; each page reply moves it forward by one.
     */
    private int pageNow = 1;
    /**
     * Number of pages reported by the first-page reply; -1 until that reply arrives.
     */
    private int pageCount = -1;
    private boolean canLoadMore = true;
    private ProgressDialog dialog;
    /**
     * Order id whose cancel is in flight, read back in cancelStatus.
     */
    private int cancelId;
    /**
     * Order id being commented on, read back in onActivityResult.
     */
    private int commentId;


    /**
     * Lazily creates one shared fragment on the first call; every later call until it is destroyed
     * returns that same object, so its paging fields and views carry over.
     */
    public static StageFourFragment getInstance() {
        if (instance == null) {
            instance = new StageFourFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the field only when it still points at this object, so a later getInstance builds
        // a fresh fragment.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the component from the application component and a module wrapping this view;
        // inject then sets presenterImp.
        StageFourComponent component = DaggerStageFourComponent.builder().appComponent(DriverApplication.getContext(getActivity()).getAppComponet()).stageFourFModule(new StageFourFModule(this)).build();
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stage_three_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        RefreshHeader header = new RefreshHeader(getActivity());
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
            // Load more is possible only at the bottom; past the last page the notice view is shown instead
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                boolean isPreLoad = false;
                // Visibility is reset on every check, so the end-of-list notice from an earlier
                // check goes away once more pages are possible again.
                StageFourFragment.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                StageFourFragment.this.frame.getNoticeView().setVisibility(View.GONE);
                // Extent plus offset reaching the range means the list is scrolled to its bottom,
                // e.g. extent 800 + offset 1200 >= range 2000.
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange()) {
                    isPreLoad = true;
                    // After page 1 of a one-page result, pageNow is 2 and pageCount is 1, so 1 < 2
                    // stops paging and the notice is shown.
                    if (pageCount < pageNow) {
                        canLoadMore = false;
                        StageFourFragment.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        StageFourFragment.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                }
                return isPreLoad;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (canLoadMore) {
                    frame.setKeepFooter(true);
                    presenterImp.loadMore(3, pageNow);
                } else {
                    frame.setKeepFooter(false);
                    frame.refreshComplete();
                }

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the list cannot scroll further up, meaning it is
                // at the top.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging is reset before page 1 is requested, so initStatus moves pageNow from 1
                // to 2 again.
                refreshData();
                frame.setKeepFooter(true);
                presenterImp.examAppointmentStatus(3, 1);

            }
        });
        // Initial load: paging is reset, a loading dialog is shown for complete() to dismiss, and
        // page 1 is requested.
        refreshData();
        showDialog(0);
        presenterImp.examAppointmentStatus(3, 1);
    }

    private void refreshData() {
        canLoadMore = true;
        pageNow = 1;
        pageCount = -1;
    }

    private void initView(View view) {
        frame = (PtrTangFrameLayout) view.findViewById(R.id.stage_three_frame);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new StageFourAdapter(getActivity());
        mAdapter.setOnItemClickListener(new StageFourAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The clicked position is not used; the request is the same for every row.
                presenterImp.makeExamAppointment(3);
            }

            @Override
            public void doComment(int trainer_id, String app, int order_id) {
                Intent intentC = new Intent(getActivity(), DoCommentActivity.class);
                intentC.putExtra("trainer_id", trainer_id);
                intentC.putExtra("app", app);
                intentC.putExtra("order_id", order_id);
                // Kept for onActivityResult, which marks this order as commented only if the
                // result reports success.
                commentId = order_id;
                startActivityForResult(intentC, REQUEST_CODE_DOCOMMENT);
            }
        });
        mAdapter.setListener(new CoachOrderAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(final int id) {
                // Stored in a field when the cancel is confirmed, because cancelStatus reads it
                // when the reply arrives. Another confirmed cancel before then changes which row
                // gets updated.
                DeleteDialog deleteDialog = new DeleteDialog();
                FragmentManager manager = getChildFragmentManager();
                deleteDialog.show(manager, "delete");
                deleteDialog.setCallBack(new DeleteDialog.OnClickCallBack() {
                    @Override
                    public void click() {
                        // The confirmed cancel is handed to the presenter; its reply arrives in
                        // cancelStatus.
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
    public void onClick(View v) {

    }

    @Override
    public void showDialog(int flag) {
        Bundle bundle = new Bundle();
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        dialog = new ProgressDialog();
        FragmentManager manager = getChildFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // A dialog that is no longer visible is skipped. Either way, the pull frame's refresh or
        // load-more state is ended.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
        frame.refreshComplete();
    }

    @Override
    public void setStatus(int status) {
        // Only status 1 is passed to the adapter; any other value shows the already-booked toast.
        if (status == 1) {
            mAdapter.setStatus(1);
        } else {
            Toast.makeText(getActivity(), "您已经预约过了，不能再预约了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initStatus(JSONObject data, JSONObject jsonObject) {
        // pageNow advances before pagecount is read. If that key is missing, pageCount keeps its
        // reset value of -1, and -1 < 2 then blocks any further paging.
        pageNow++;
        try {
            pageCount = jsonObject.getInt("pagecount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAdapter.init(data, jsonObject);
    }

    @Override
    public void loadMore(List<CoachAppointBean> coachAppointBeens) {
        // Each appended page moves the next page number forward, so pageCount < pageNow turns true
        // after the last page.
        pageNow++;
        mAdapter.loadMore(coachAppointBeens);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the comment screen whose flag extra equals 2 marks the remembered
        // order as commented.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == REQUEST_CODE_DOCOMMENT) {
                if (data.getIntExtra("flag", 0) == 2) {
                    mAdapter.hasComment(commentId);
                }
            }
        }
    }

    @Override
    public void cancelStatus(int status) {
        // Status 1 updates the row for cancelId; -1, -2 and -3 each show their own toast; any
        // other value is ignored.
        if (status == 1) {
            mAdapter.upData(cancelId);
        } else if (status == -1) {
            Toast.makeText(getActivity(), "取消失败", Toast.LENGTH_SHORT).show();
        } else if (status == -2) {
            Toast.makeText(getActivity(), "未支付的订单", Toast.LENGTH_SHORT).show();
        } else if (status == -3) {
            Toast.makeText(getActivity(), "订单超时", Toast.LENGTH_SHORT).show();
        }
    }
}
