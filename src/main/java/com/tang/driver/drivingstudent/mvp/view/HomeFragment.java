/*
 * Shows the home screen: a banner header above a two-column grid of coaches, with pull-down
 * refresh and pull-up paging. onCreate injects the presenter, onViewCreated builds the list and
 * wires the refresh layout's handler, and onResume shows a loading dialog and asks the presenter
 * for the first page. The presenter answers through the IHomeFragment callbacks: the five-argument
 * setData loads banners and page one, the one-argument setData appends later pages, and complete
 * closes the dialog and the refresh. pageNow, pageCount and canLoadMore are the shared paging
 * state that refreshData, refreshByPosition, the refresh handler and both setData methods read and
 * reset.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.HomeViewAdapter;
import com.tang.driver.drivingstudent.bean.BannerBean;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.bean.RegisterOrderBean;
import com.tang.driver.drivingstudent.bean.StarCoachBean;
import com.tang.driver.drivingstudent.di.component.DaggerHomeFMComponent;
import com.tang.driver.drivingstudent.di.component.HomeFMComponent;
import com.tang.driver.drivingstudent.di.modules.HomeFragmentModule;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IHomeFMPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IHomeFragment;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;
import com.tang.driver.drivingstudent.widget.recyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：主页
 */
public class HomeFragment extends Fragment implements View.OnClickListener, IHomeFragment {
    /**
     * Both injected fields are filled in onCreate; onViewCreated, onResume and the refresh handler
     * all call mPresenterImp, so injection must run before them.
     */
    @Inject
    RetrofitManager mRetrofitManager;
    @Inject
    IHomeFMPresenterImp mPresenterImp;
    /**
     * 广告栏，教练信息列表
     */
    private List<BannerBean> banners = new ArrayList<>();//广告信息列表
    /**
     * The first page in setData replaces this list, and each later page is appended to it; its
     * size being odd also blocks load-more.
     */
    private List<CoachBean> coachs = new ArrayList<>();//教练信息列表
    /**
     * 操作页面
     */
    private MyRecyclerView mRecyclerView;//列表控件
    private PtrTangFrameLayout frame;//刷新布局
    private HomeViewAdapter mAdapter;//主页适配器
    private ProgressDialog dialog;//网络请求的loading动画

    /**
     * 请求网络数据所需参数
     */
    private int pId = 510000;//省id，默认四川
    private int cId = 510100;//城市id，默认成都
    private int dId = 510107;//区，默认武侯区
    /**
     * Running total of the dy values from the list's scroll listener; every refresh sets it back
     * to 0.
     */
    private int scrollY = 0;//滑动的高度
    /**
     * This is the next page to request: 1 before any data, set to 2 once the first page arrives,
     * then raised by one per extra page; pageCount stays -1 until the server's pagecount is
     * parsed.
     */
    private int pageNow = 1;//当前的页数
    private int pageCount = -1;//总页数


    /**
     * 保存x，坐标，用于控制头部的滑动
     */
    private float x;

    /**
     * 是否还能加载更多
     */
    private boolean canLoadMore = true;//开始未加载完所有数据

    /**
     * The component gets this fragment through HomeFragmentModule, which is how the presenter can
     * call setData, complete and showDialog back on it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入依赖
        HomeFMComponent component = DaggerHomeFMComponent.builder()
                .appComponent(DriverApplication.getContext(getActivity()).getAppComponet())
                .homeFragmentModule(new HomeFragmentModule(this))
                .build();
        //进行注入
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化得到视图
        initView(view);
        //设置刷新的头部
        RefreshHeader header = new RefreshHeader(getActivity());
        header.setLastUpdateTimeRelateObject(this);//更新的时间关联对象
        // The header is both the view and a UI handler of the layout, so it follows the pull
        // progress as well as being shown.
        frame.setHeaderView(header);
        //设置具体控制刷新的头
        frame.addPtrUIHandler(header);
        //设置最后刷新的关联对象
        frame.setLastUpdateTimeHeaderRelateObject(this);
        //设置下拉时显示的效果
        frame.setResistance(1.7f);//设置拉升阻尼系数
        // With 1.2 the pull must pass 1.2 times the header height before a refresh is triggered.
        frame.setRatioOfHeaderHeightToRefresh(1.2f);//设置刷新时的高度,header高度的倍数
        frame.setDurationToClose(200);//刷新结束，回弹的时间
        frame.setDurationToCloseHeader(1000);//刷新取消，回弹的时间

        frame.setPullToRefresh(false);
        frame.setKeepHeaderWhenRefresh(true);//刷新的时候记住header的高度
        //设置刷新的主处理
        frame.setPtrHandler(new PtrHandler2() {
            // canScrollVertically(-1) is false only when the list is already at its top, so a
            // pull-down starts a refresh only there.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //列表还能向上滚动时不刷新
                if (!mRecyclerView.canScrollVertically(-1)) {
                    return true;
                } else {
                    // A refused refresh clears the banner x coordinate; the adapter callback sets
                    // it again while the banner is dragged.
                    x = 0;
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Paging state is reset before the request so the answer's setData counts pages
                // from the start again.
                refreshData();//刷新数据
                frame.setKeepFooter(true);
                //网络加载数据
                    mPresenterImp.getDatas(pId, cId, dId);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                //检查是否可以加载更多，向下滑动判定
                HomeFragment.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                HomeFragment.this.frame.getNoticeView().setVisibility(View.GONE);
                // True when the list is scrolled to its end, e.g. extent 800 plus offset 1200
                // reaches range 2000.
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange()) {
                    //教练数为奇数时不再加载
                    if (coachs.size() % 2 == 1) {
                        // An odd coach count shows the notice and then falls through to return
                        // false, so no load-more starts.
                        canLoadMore = false;
                        HomeFragment.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        HomeFragment.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    } else if (pageCount < pageNow) {//已经加载完所有数据
                        // Example: with pageCount 3, after pages 1 to 3 pageNow is 4, so 3 < 4;
                        // true is returned, but canLoadMore is now false and onLoadMoreBegin just
                        // closes the footer.
                        canLoadMore = false;
                        HomeFragment.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        HomeFragment.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                        return true;
                    } else {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (canLoadMore) {
                    frame.setKeepFooter(true);
                    mPresenterImp.setDataByPage(pageNow,pId,cId,dId);
                } else {
                    frame.setKeepFooter(false);
                    frame.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onResume() {
        //加载数据
        showDialog(0);
        // Every resume shows the loading dialog and reloads the first page, replacing the coaches
        // already paged in; super is called afterwards.
        mPresenterImp.getDatas(pId, cId, dId);
        super.onResume();
    }

    /**
     * 刷新时初始化条件
     */
    private void refreshData() {
        // Same reset as the inline one in refreshByPosition; keep the two in step when paging
        // state changes.
        if (scrollY != 0) {
            scrollY = 0;
        }
        canLoadMore = true;//开始未加载完所有数据
        pageNow = 1;//当前的页数,默认为1，等下次请求会加1
        pageCount = -1;//总页数
    }

    /**
     * 初始化得到视图
     */
    private void initView(View view) {
        frame = (PtrTangFrameLayout) view.findViewById(R.id.home_frame);//刷新布局
        mRecyclerView = (MyRecyclerView) view.findViewById(R.id.home_rv);//列表显示所有radecycleview

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);//设置gridlayout管理器
        //设置头部占两列，其余占一列
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the banner header spanning both columns; every other item takes
                // one column, so coaches sit two per row.
                return position == 0 ? 2 : 1;//如果是头，则占两列
            }
        });
        mRecyclerView.setLayoutManager(manager);//展示样式设置

        /**
         * 适配器配置
         */
        mAdapter = new HomeViewAdapter(getActivity(), banners);
        // The adapter starts with the empty banners list; setData later hands it banners, the
        // starred coach and the coach list.
        mRecyclerView.setAdapter(mAdapter);
        //滑动的监听以保存数据
        mRecyclerView.setScrollListener(new MyRecyclerView.ScrollListener() {
            @Override
            public void onScroll(int dy) {
                scrollY = scrollY + dy;//保存下滑动的高度
            }
        });
        //回调接口实现内部数据监听
        mAdapter.setCallBack(new HomeViewAdapter.CallBack() {
            @Override
            public void callBack(float x) {
                //获取轮播图的滑动坐标，保存传递进来的x值
                HomeFragment.this.x = x;
            }
        });
        mAdapter.setFrame(frame);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 控制dialog
     *
     * @param flag
     */
    @Override
    public void showDialog(int flag) {
        Bundle bundle = new Bundle();
        // Flag -1 builds the error text and dismisses a visible dialog, 0 builds the loading text,
        // any other flag leaves the bundle empty; every call then creates and shows a new dialog
        // and keeps only the newest in the dialog field.
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            if (dialog.isVisible()) {
                dialog.dismiss();
            }
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        dialog = new ProgressDialog();
        FragmentManager manager = getChildFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    /**
     * 设置数据
     *
     * @param images     广告图列表
     * @param coachBean  我的教练信息
     * @param jsonObject 教练列表
     */
    @Override
    public void setData(List<BannerBean> images, StarCoachBean coachBean, JSONObject jsonObject, int status, RegisterOrderBean orderBean) {
        // The first page is now held, so the next load-more asks for page 2; status and order bean
        // go to static application fields that other screens can read.
        pageNow = 2;
        coachs.clear();
        try {
            // data is read before pagecount: if it is missing, pageCount stays -1 and coachs stays
            // empty, and since -1 < 2 load-more then ends at once.
            JSONArray coData = jsonObject.getJSONArray("data");
            pageCount = jsonObject.getInt("pagecount");
            Gson gson = new Gson();
            // Gson returns a new list; coachs now refers to it, and later pages are appended to
            // this same list.
            coachs = gson.fromJson(coData.toString(), new TypeToken<List<CoachBean>>() {
            }.getType());//获取教练列表
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("QIANG", pageCount + "=====" + pageNow);

        //设置主页显示状态（用于注册)
        DriverApplication.orderStatus = status;
        //设置主页显示状态（用于注册)
        DriverApplication.orderBean = orderBean;
        //为适配器设置数据
        mAdapter.setDatas(images, coachBean, coachs);
    }

    /**
     * 加载完成
     */
    @Override
    public void complete() {
        // The null check covers complete arriving before any dialog was shown; refreshComplete
        // then ends whichever refresh or load-more is running.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
        frame.refreshComplete();
    }

    /**
     * 设置下一页教练数据
     */
    @Override
    public void setData(List<CoachBean> coachBeens) {
        // Example: after the first page pageNow is 2; when page 2 arrives it becomes 3.
        pageNow++;
        for (int i = 0; i < coachBeens.size(); i++) {
            coachs.add(coachBeens.get(i));
        }
        // The adapter is given the whole accumulated list, not only the new page.
        mAdapter.setPageDatas(coachs);
    }

    /**
     * 根据位置判定刷新
     */
    public void refreshByPosition() {
        // complete runs first so the current dialog and any running refresh are closed before the
        // new loading dialog appears.
        complete();
        showDialog(0);
        canLoadMore = true;//开始未加载完所有数据
        pageNow = 1;//当前的页数
        pageCount = -1;//总页数
        if (scrollY != 0) {
            scrollY = 0;
        }
        // With no district code above 0 the previous ids are kept and requested again.
        if (DriverApplication.districtCode > 0) {
            dId = DriverApplication.districtCode;
            // Example: dId 510107 gives "51" + "0000" = 510000 and "5101" + "00" = 510100; a code
            // shorter than four digits makes substring throw.
            pId = Integer.valueOf(String.valueOf(dId).substring(0, 2) + "0000");
            cId = Integer.valueOf(String.valueOf(dId).substring(0, 4) + "00");
        }
        mPresenterImp.getDatas(pId, cId, dId);
        Log.i("ooo", "refreshByPosition: " + pId + cId + dId);
    }


}
