/*
 * Shows one coach's comments: the header fields come from the launching intent's extras, and the
 * comment pages come from the injected presenter, which calls back initData for a first page and
 * loadMoreData for later pages. Paging state is kept in search (the selected filter tab, 0 to 3),
 * pageIndex, pageCount and canLoadMore. The pull handler reads that state to decide when to fetch
 * the next page, and the tab clicks and pull-to-refresh reset it. The component must inject the
 * presenter, and initView must bind the views, before the frame is configured or the first request
 * is sent, since both use those fields.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.CoachCommentAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.CommentsBean;
import com.tang.driver.drivingstudent.di.component.CoachCommComponent;
import com.tang.driver.drivingstudent.di.component.DaggerCoachCommComponent;
import com.tang.driver.drivingstudent.di.modules.CoachcommModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachCommPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachCommView;
import com.tang.driver.drivingstudent.utils.GlideRoundTransform;
import com.tang.driver.drivingstudent.widget.AutofitTextView;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.StarBar;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoaCommentActivity extends BaseActivity implements View.OnClickListener,ICoachCommView{
    private TextView title;
    private ImageView back_img;
    private TextView left_title;
    private ProgressDialog dialog;
    //头部控件
    private ImageView headerImg;
    private ImageView is_confirm_img;
    private TextView coach_name_tv;
    private TextView coach_age_tv;
    private AutofitTextView coach_distance_tv;
    private StarBar starBar;
    private TextView score_tv;
    private RecyclerView mRecyclerView;
    private PtrTangFrameLayout frame;
    //评论
    private AutofitTextView coach_comm_num,search_all,comm_good_tv,comm_comm_tv,comm_bad_tv;
    //所需数据
    private int trainerId = -1;
    /**
     * Filter code sent with every request: 0 all, 1 good, 2 medium, 3 bad, as set by the tab
     * clicks in onClick.
     */
    private int search = 0;
    private int pageIndex = 1;
    /**
     * Stays -1 until a response supplies "pagecount"; while it is -1 the check pageCount <=
     * pageIndex fails, so loading more stays allowed.
     */
    private int pageCount = -1;
    /**
     * Cleared by checkCanDoLoadMore once the last page is reached, and set again by initData() and
     * by every tab click.
     */
    private boolean canLoadMore = true;
    private int totalnum = 0;
    private int goodnum = 0;
    private int mediumnum = 0;
    private int badnum = 0;
    private CoachCommentAdapter mAdapter;

    /**
     * Filled by component.inject in onCreate, so it must be set before any presenter call below.
     */
    @Inject
    ICoachCommPresenterImp presenterImp;
    private RelativeLayout nothing_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_coment_layout);
        setStatusBar(this, -1);

        // Builds the component from the application-wide component plus a module given this
        // activity, then injects presenterImp; this must come before every presenterImp use
        // further down.
        CoachCommComponent component = DaggerCoachCommComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .coachcommModule(new CoachcommModule(this))
                .build();
        component.inject(this);
        trainerId = getIntent().getIntExtra("id",-1);
        // initView assigns frame, so it has to run before the frame setup below.
        initView();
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
                boolean isVisible = false;
                CoaCommentActivity.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                CoaCommentActivity.this.frame.getNoticeView().setVisibility(View.GONE);
                if (mRecyclerView.computeVerticalScrollExtent()+mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange()){
                    if (pageCount <= pageIndex){
                        canLoadMore = false;
                        CoaCommentActivity.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        CoaCommentActivity.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                    isVisible = true;
                }
                return isVisible;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
                if (canLoadMore) {
                    frame.setKeepFooter(true);
                    pageIndex++;
                    presenterImp.loadMoreData(trainerId,search,pageIndex);
                } else {
                    frame.setKeepFooter(false);
                    frame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
                initData();
                frame.setKeepFooter(true);
                pageIndex = 1;
                presenterImp.refresh(trainerId, search);
            }
        });
        // The first request uses filter 0 (all), since search starts at 0; the response arrives in
        // initData(JSONObject).
        presenterImp.initData(trainerId,search);
    }
    /**
     * Returns paging to its start; pageCount -1 marks the page count as unknown until the next
     * response.
     */
    private void initData(){
        pageIndex = 1;
        pageCount = -1;
        canLoadMore = true;
    }
    /**
     * Binds every view and fills the coach header from intent extras, using defaults for missing
     * int and double extras.
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("评论详情");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        left_title.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CoachCommentAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //头部控件
        headerImg = (ImageView) findViewById(R.id.header_img);
        is_confirm_img = (ImageView) findViewById(R.id.is_confirm_img);
        coach_name_tv = (TextView) findViewById(R.id.coach_name_tv);
        coach_age_tv = (TextView) findViewById(R.id.coach_age_tv);
        coach_distance_tv = (AutofitTextView) findViewById(R.id.coach_distance_tv);
        starBar = (StarBar) findViewById(R.id.starBar);
        score_tv = (TextView) findViewById(R.id.score_tv);
        coach_comm_num = (AutofitTextView) findViewById(R.id.coach_comm_num);
        search_all = (AutofitTextView) findViewById(R.id.search_all);
        comm_good_tv = (AutofitTextView) findViewById(R.id.comm_good_tv);
        comm_comm_tv = (AutofitTextView) findViewById(R.id.comm_comm_tv);
        comm_bad_tv = (AutofitTextView) findViewById(R.id.comm_bad_tv);
        search_all.setOnClickListener(this);
        comm_good_tv.setOnClickListener(this);
        comm_comm_tv.setOnClickListener(this);
        comm_bad_tv.setOnClickListener(this);
        nothing_layout = (RelativeLayout) findViewById(R.id.nothing_layout);
        Glide.with(this)
                .load(getIntent().getStringExtra("header"))
                .placeholder(R.mipmap.ic_launcher)
                .transform(new GlideRoundTransform(this))
                .into(headerImg);
        // Only an "isConfirm" value of 2 shows the badge; a missing extra reads as 0 and hides it.
        if (getIntent().getIntExtra("isConfirm",0) == 2){
            is_confirm_img.setVisibility(View.VISIBLE);
        } else {
            is_confirm_img.setVisibility(View.GONE);
        }
        coach_name_tv.setText(getIntent().getStringExtra("name"));
        coach_age_tv.setText(getIntent().getIntExtra("age",35)+"岁");
        // The distance extra is divided by 1000 and rounded half-up to two decimals, so 1234.5
        // becomes 1.2345 and is shown as 1.23km; a missing extra shows 0.0km.
        double distance = getIntent().getDoubleExtra("distance",0.00) / 1000;
        double result = new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        coach_distance_tv.setText("距您"+result+"km");
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener(){
            @Override
            public void onStarChange(float mark) {
                score_tv.setText(mark + "分");
            }
        });
        // Float.valueOf throws when the "score" extra is absent or not a number, so the launching
        // screen has to supply it as a numeric string.
        starBar.setStarMark(Float.valueOf(getIntent().getStringExtra("score")));
        coach_comm_num.setText("评论("+getIntent().getIntExtra("comment",0)+")");
        // frame is bound last; onCreate configures it only after initView returns.
        frame = (PtrTangFrameLayout) findViewById(R.id.coach_comm_frame);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.search_all:
                pageIndex = 1;
                canLoadMore = true;
                search = 0;
                search_all.setTextColor(getResources().getColor(R.color.app_style_color));
                comm_good_tv.setTextColor(getResources().getColor(R.color.font_666));
                comm_comm_tv.setTextColor(getResources().getColor(R.color.font_666));
                comm_bad_tv.setTextColor(getResources().getColor(R.color.font_666));
                presenterImp.initData(trainerId,search);
                break;
            case R.id.comm_good_tv:
                pageIndex = 1;
                canLoadMore = true;
                search = 1;
                search_all.setTextColor(getResources().getColor(R.color.font_666));
                comm_good_tv.setTextColor(getResources().getColor(R.color.app_style_color));
                comm_comm_tv.setTextColor(getResources().getColor(R.color.font_666));
                comm_bad_tv.setTextColor(getResources().getColor(R.color.font_666));
                presenterImp.initData(trainerId,search);
                break;
            case R.id.comm_comm_tv:
                pageIndex = 1;
                canLoadMore = true;
                search = 2;
                search_all.setTextColor(getResources().getColor(R.color.font_666));
                comm_good_tv.setTextColor(getResources().getColor(R.color.font_666));
                comm_comm_tv.setTextColor(getResources().getColor(R.color.app_style_color));
                comm_bad_tv.setTextColor(getResources().getColor(R.color.font_666));
                presenterImp.initData(trainerId,search);
                break;
            case R.id.comm_bad_tv:
                pageIndex = 1;
                canLoadMore = true;
                search = 3;
                search_all.setTextColor(getResources().getColor(R.color.font_666));
                comm_good_tv.setTextColor(getResources().getColor(R.color.font_666));
                comm_comm_tv.setTextColor(getResources().getColor(R.color.font_666));
                comm_bad_tv.setTextColor(getResources().getColor(R.color.app_style_color));
                presenterImp.initData(trainerId,search);
                break;
            case R.id.left_title:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAlert(int flag) {
        Bundle bundle = new Bundle();
        if (flag==-1){
            bundle.putString("content","网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            frame.refreshComplete();
        } else if (flag==0){
            bundle.putString("content","加载中...");
            bundle.putBoolean("isVisible", true);
        }

        dialog = new ProgressDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        if (dialog != null){
            if (dialog.isVisible()){
                dialog.dismiss();
            }
        }
        frame.refreshComplete();
    }

    @Override
    public void initData(JSONObject jsonObject) {
        try {
            pageCount = jsonObject.getInt("pagecount");
            totalnum = jsonObject.getInt("totalnum");
            goodnum = jsonObject.getInt("goodnum");
            mediumnum = jsonObject.getInt("mediumnum");
            badnum = jsonObject.getInt("badnum");
            search_all.setText("所有("+totalnum+")");
            comm_good_tv.setText("好评("+goodnum+")");
            comm_comm_tv.setText("中评("+mediumnum+")");
            comm_bad_tv.setText("差评("+badnum+")");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            List<CommentsBean> list = new ArrayList<>();
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<CommentsBean> type, so Gson
            // builds CommentsBean elements rather than maps.
            List<CommentsBean> lists = gson.fromJson(jsonArray.toString(), new TypeToken<List<CommentsBean>>() {}.getType());
            mAdapter.setData(lists);
            mRecyclerView.scrollToPosition(0);
            if (lists.size() <= 0){
                nothing_layout.setVisibility(View.VISIBLE);
            } else {
                nothing_layout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            Log.i("JSON",e.getMessage()+"--"+toString());
        }
    }

    @Override
    public void loadMoreData(JSONObject jsonObject) {
        Log.i("AAAAAA", "loadMoreData: "+jsonObject.toString());
        try {
            pageCount = jsonObject.getInt("pagecount");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            List<CommentsBean> list = new ArrayList<>();
            Gson gson = new Gson();
            List<CommentsBean> lists = gson.fromJson(jsonArray.toString(), new TypeToken<List<CommentsBean>>() {}.getType());
            mAdapter.loadMoreData(lists);
        } catch (JSONException e) {
            Log.i("JSON",e.getMessage()+"--"+toString());
        }
    }
}
