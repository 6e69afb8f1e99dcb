/*
 * Shows a pull-to-refresh, pull-to-load-more RecyclerView of partners built from a JSON object and
 * an integer type passed through the arguments Bundle. onCreate restores the arguments and injects
 * the presenter, then initView wires the list and a PtrHandler2 whose callbacks ask the presenter
 * for page 1 or for pageNow. The view callbacks refresh and loadMore receive the pages back, while
 * complete and err both just end the frame's animation. The handler and these callbacks share
 * pageNow, pageCount and canLoadMore to decide when the last page has been reached.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.MyPartnersAdapter;
import com.tang.driver.drivingstudent.bean.RecommBean;
import com.tang.driver.drivingstudent.di.component.DaggerPartStageComponent;
import com.tang.driver.drivingstudent.di.component.PartStageComponent;
import com.tang.driver.drivingstudent.di.modules.PartStageModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPartStagePresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IPartStageView;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: PartnerStageFragment
 * @Description: 带下拉刷新和上拉加载的同学列表
 */
public class PartnerStageFragment extends Fragment implements View.OnClickListener, IPartStageView {
    /**
     * Bundle keys; the JSON travels as a string because the Bundle cannot hold a JSONObject, and
     * onCreate parses it back.
     */
    private static final String KEY="jsonObject";
    private static final String TYPE="type";
    private RecyclerView mRecyclerView;
    private PtrTangFrameLayout frame;
    @Inject
    IPartStagePresenterImp presenterImp;
    /**
     * Replaced by the argument in onCreate and sent with every refresh and load-more request.
     */
    private int type=1;
    private JSONObject jsonObject;
    /**
     * Cleared by checkCanDoLoadMore once the last page is passed, and set again only by a new
     * refresh.
     */
    private boolean canLoadMore=true;
    private int pageNow=1;
    /**
     * -1 means no page count has arrived yet; since pageNow is at least 1, reaching the bottom in
     * that state already counts as past the last page.
     */
    private int pageCount=-1;
    public static PartnerStageFragment newInstance(JSONObject obj,int type)
    {
        // Use this factory; onCreate reads both keys from getArguments() and fails if the fragment
        // was created without them.
        Bundle bundle=new Bundle();
        bundle.putString(KEY,obj.toString());
        bundle.putInt(TYPE,type);
        PartnerStageFragment partnerFragment=new PartnerStageFragment();
        partnerFragment.setArguments(bundle);
        return partnerFragment;
    }

    private MyPartnersAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type=getArguments().getInt(TYPE);
        try {
            // On a parse error jsonObject stays null, and initView's catch-all then also covers
            // that null.
            jsonObject=new JSONObject(getArguments().getString(KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Injection happens here, before onViewCreated, so presenterImp is set before any pull
        // callback can use it.
        PartStageComponent component= DaggerPartStageComponent.builder()
                .appComponent(DriverApplication.getContext(getActivity()).getAppComponet())
                .partStageModule(new PartStageModule(this))
                .build();
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.par_s_f_layout,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        mRecyclerView=(RecyclerView)view.findViewById(R.id.p_f_rv);
        JSONObject model=new JSONObject();
        try {
            model=jsonObject.getJSONObject("myinfo");
        } catch (Exception ignored) {
        }
        mAdapter=new MyPartnersAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        frame=(PtrTangFrameLayout)view.findViewById(R.id.my_recomm_frame);
        RefreshHeader header=new RefreshHeader(getActivity());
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
                // Restore the normal footer first, so the notice from an earlier last-page check
                // does not stay visible.
                PartnerStageFragment.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                PartnerStageFragment.this.frame.getNoticeView().setVisibility(View.GONE);
                // At the bottom when extent plus offset reaches range, for example 800 + 1200 >=
                // 2000; a list shorter than the view also passes with offset 0.
                boolean done=mRecyclerView.computeVerticalScrollExtent()+mRecyclerView.computeVerticalScrollOffset()>=mRecyclerView.computeVerticalScrollRange();

                if(done) {
                    // 已到最后一页，显示没有更多的提示
                    if (pageNow > pageCount) {
                        canLoadMore=false;
                        PartnerStageFragment.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        PartnerStageFragment.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                }
                return done;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When loading is over, the footer is dropped and the frame completes at once, so
                // no request is sent.
                if(canLoadMore) {
                    frame.setKeepFooter(true);
                    presenterImp.loadMore(pageNow, type);
                }else
                {
                    frame.setKeepFooter(false);
                    frame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll further up, that is, when it
                // sits at the top.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset paging so that refresh() below brings pageNow to 2 and sets a fresh
                // pageCount.
                canLoadMore=true;
                frame.setKeepFooter(true);
                pageCount=-1;
                pageNow=1;
                presenterImp.refresh(1,type);
            }
        });
    }
    @Override
    public void onClick(View view) {

    }

    public void changeData(RecommBean recommBean)
    {
        // The first page from the pager goes through refresh, which also sets the paging state.
        refresh(recommBean);
    }

    @Override
    public void complete() {
        frame.refreshComplete();
    }

    @Override
    public void err() {
        frame.refreshComplete();
    }

    @Override
    public void refresh(RecommBean bean) {
        // Example: pageNow 1 becomes 2 with pageCount 3; two load-more calls then bring it to 4,
        // and 4 > 3 stops further loading.
        pageCount=bean.getPagecount();
        pageNow+=1;
        mAdapter.setData(bean);
    }

    @Override
    public void loadMore(RecommBean bean) {
        // Counts the page just appended, so the next load-more asks for the one after it.
        pageNow+=1;
        mAdapter.addData(bean);
    }
}
