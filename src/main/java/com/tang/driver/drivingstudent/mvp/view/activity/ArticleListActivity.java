/*
 * Shows a list of notice articles. onCreate first builds the header and a RecyclerView whose
 * adapter holds the activity's list, then creates an ArticlePresenter, attaches this activity as
 * its view and requests page 1. When the presenter calls showAriticle, the returned items are
 * appended to that same list and the adapter is told to redraw. The order matters: initView must
 * create the adapter before initData starts a request, because showAriticle uses the adapter.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.ArticleAdapter;
import com.tang.driver.drivingstudent.api.DriverApi;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.Aticle;
import com.tang.driver.drivingstudent.contract.AriticleContract;
import com.tang.driver.drivingstudent.presenter.ArticlePresenter;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends BaseActivity implements AriticleContract.View{
    private final String TAG = "ArticleListActivity";
    /**
     * The adapter holds this same list object, so items must be added to it, not replaced; nothing
     * here clears it, so items from every delivery accumulate.
     */
    private List<Aticle.DataBean> list = new ArrayList<>();
    private int page = 1;                                                                          //页数

    private RecyclerView recyclerView;                                                             //列表
    private ImageView back;

    private TextView title;
    private TextView tvBack;
    private ArticleAdapter articleAdapter;
    private ArticlePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list2);
        setStatusBar(this,-1);
        initView();
        initData();
        initListener();

    }




    /**
     * 视图加载
     */
    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);                                 //列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        back = (ImageView) findViewById(R.id.back_img);
        tvBack = (TextView) findViewById(R.id.left_title);
        title = (TextView) findViewById(R.id.title);
        tvBack.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        title.setText("通知");
        tvBack.setText("返回");

        // The adapter reads from the activity's list, so a later addAll plus notifyDataSetChanged
        // is enough to show new rows.
        articleAdapter = new ArticleAdapter(this,list);                                            //初始化适配器
        recyclerView.setAdapter(articleAdapter);
    }

    /**
     * 数据加载
     */
    private void initData() {
        // driverApi is not declared in this class, so it is a field inherited from BaseActivity.
        driverApi = DriverApi.getInstance();
        presenter = new ArticlePresenter(driverApi);
        // The view is attached before the request so the presenter has a target for showAriticle,
        // showError and complete.
        presenter.attachView(this);
        // Only page 1 is requested.
        presenter.getAriticle(1);
    }

    /**
     * 注册监听器
     */
    private void initListener() {
        // The arrow icon and the "返回" text both simply close this screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 展示文章 MVP
     * @param aticle
     */
    @Override
    public void showAriticle(Aticle aticle) {
        // This loop only logs each title; the list update happens after it.
        for (int i = 0; i < aticle.getData().size(); i++) {
            Log.i(TAG, "showAriticle: "+aticle.getData().get(i).getTitle());
        }
        // Appends rather than replaces, so two deliveries of the same page would list their items
        // twice.
        list.addAll(aticle.getData());
        articleAdapter.notifyDataSetChanged();
    }

    /**
     * showError and complete do nothing, so after a failed load the list keeps whatever it already
     * held, which is empty on the first load.
     */
    @Override
    public void showError(Throwable e) {

    }
    @Override
    public void complete() {

    }
}
