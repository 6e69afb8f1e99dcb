/*
 * Lists the packages a student can pick when signing up. onCreate creates a PackagesPresenter,
 * attaches this activity and requests the packages. It then sets up the header and a RecyclerView
 * whose adapter shares the list field. When the presenter calls showLogin, the returned packages
 * are appended to that list and the adapter redraws.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.PackagesAdapter;
import com.tang.driver.drivingstudent.api.DriverApi;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.PackagesBean;
import com.tang.driver.drivingstudent.contract.PackagesContract;
import com.tang.driver.drivingstudent.presenter.PackagesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择套餐界面
 */

public class ChoicePackagesActivity extends BaseActivity implements PackagesContract.View{

    private RecyclerView recyclerView;
    private PackagesAdapter adapter;
    /**
     * Shared by reference with PackagesAdapter, so additions here show up after
     * notifyDataSetChanged.
     */
    private List<PackagesBean.DataBean> list = new ArrayList<>();                                   //列表数据源
    private PackagesPresenter presenter;

    private ImageView back;
    private TextView title;
    private TextView tv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_packages);
        // driverApi is inherited from BaseActivity, since it is not declared here.
        driverApi = DriverApi.getInstance();
        setStatusBar(this,-1);
        presenter = new PackagesPresenter(driverApi);
        presenter.attachView(this);
        // The request is issued before the header views and the adapter are set up later in this
        // method.
        presenter.getPack();


        back = (ImageView) findViewById(R.id.back_img);
        tv_back = (TextView) findViewById(R.id.left_title);
        title = (TextView) findViewById(R.id.title);
        back.setVisibility(View.VISIBLE);
        tv_back.setVisibility(View.VISIBLE);
        title.setText("报名");
        tv_back.setText("返回");

        // Only the "返回" text gets a listener here; the back icon is made visible without one.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.receycler);                               //套餐列表
        recyclerView.setLayoutManager(new LinearLayoutManager(ChoicePackagesActivity.this));       //线性布局

        adapter = new PackagesAdapter(ChoicePackagesActivity.this,list);                         //套餐列表适配器
        recyclerView.setAdapter(adapter);                                                               //设置适配器
    }

    /**
     * 显示套餐列表
     * @param packagesBean
     */
    @Override
    public void showLogin(PackagesBean packagesBean) {
        // Appends to the shared list, so packages from repeated deliveries accumulate.
        list.addAll(packagesBean.getData());                                                             //接收数据源
        adapter.notifyDataSetChanged();
    }

    /**
     * Both callbacks are empty, so after an error the list stays as it was and nothing is shown to
     * the user.
     */
    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void complete() {

    }

}
