/*
 * Lists the stores for a chosen region and passes the user's pick, together with the details
 * received from the previous screen, on to RegPayActivity. Region ids come from the intent, or
 * fall back to the logged-in user's ids. After injection the presenter is asked for that region's
 * stores. It answers through selectStore with the list, showAlert for progress or error, and
 * complete. The datas field holds the latest list, and the item listener indexes into it.
 */
package com.tang.driver.drivingstudent.mvp.view;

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
import com.tang.driver.drivingstudent.adapter.SelectGateAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.StoreBean;
import com.tang.driver.drivingstudent.di.component.DaggerSelectStoreComponent;
import com.tang.driver.drivingstudent.di.component.SelectStoreComponent;
import com.tang.driver.drivingstudent.di.modules.SelectStorelModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISelectStorePresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.ISelectStoreView;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectGateActivity extends BaseActivity implements View.OnClickListener,ISelectStoreView {
    private ImageView back_img;
    private TextView left_title;
    private TextView title;
    @Inject
    ISelectStorePresenterImp presenterImp;
    private SelectGateAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ProgressDialog dialog;

    private int provinceId;
    private int cityId;
    private int districtId;
    private List<StoreBean> datas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_gate_layout);
        setStatusBar(this,-1);
        initView();
        // The keys are mixed, "province_id" but "cityId" and "districtId", and the same keys are
        // reused when forwarding to RegPayActivity. The default 0 stands for an absent extra.
        provinceId = getIntent().getIntExtra("province_id",0);
        cityId = getIntent().getIntExtra("cityId",0);
        districtId = getIntent().getIntExtra("districtId",0);
        Log.i("QIANG",provinceId+"---"+cityId+"+++"+districtId+"================");
        // If any one id is 0, all three are replaced from the user bean, so a partial intent
        // region is never mixed with the user's ids. With no user bean the zeros are kept and sent
        // as they are.
        if((provinceId==0||cityId==0||districtId==0)&&(DriverApplication.getUserBean()!=null)){
            provinceId = DriverApplication.getUserBean().getProvince_id();
            cityId = DriverApplication.getUserBean().getCity_id();
            districtId = DriverApplication.getUserBean().getDistrict_id();
        }

        // Injection has to come before the selectStore call, because presenterImp is set only by
        // inject.
        SelectStoreComponent selectStoreComponent = DaggerSelectStoreComponent.builder().appComponent(DriverApplication.getContext(this).getAppComponet()).selectStorelModule(new SelectStorelModule(this)).build();
        selectStoreComponent.inject(this);
        presenterImp.selectStore(provinceId,cityId,districtId);

    }

    private void initView(){
        title = (TextView) findViewById(R.id.title);
        title.setText("选择门店");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The cost extra, defaulting to 0, goes to the adapter and is forwarded unchanged when a
        // store is picked.
        mAdapter = new SelectGateAdapter(this,getIntent().getFloatExtra("cost",0));
        mAdapter.setOnItemSelected(new SelectGateAdapter.OnItemSelected() {
            @Override
            public void selected(int position) {
                // -1 from the adapter opens nothing. Otherwise the store index is position minus
                // one, so position 1 opens the first entry in datas.
                if(position!=-1) {
                    Intent intent = new Intent(SelectGateActivity.this, RegPayActivity.class);
                    intent.putExtra("province_id", provinceId);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("districtId", districtId);
                    intent.putExtra("districtId", districtId);
                    // These extras are copied from the incoming intent; a missing string extra is
                    // forwarded as null because getStringExtra returns null for absent keys.
                    intent.putExtra("cost",getIntent().getFloatExtra("cost",0));
                    intent.putExtra("real_name",getIntent().getStringExtra("real_name"));
                    intent.putExtra("identify",getIntent().getStringExtra("identify"));
                    intent.putExtra("phone_info",getIntent().getStringExtra("phone_info"));
                    intent.putExtra("gateId", datas.get(position-1).getId());
                    intent.putExtra("address", getIntent().getStringExtra("address"));
                    intent.putExtra("package_type",getIntent().getIntExtra("package_type",0));
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // This instance is never shown; it only gives complete a non-null dialog to check before
        // showAlert creates its own.
        dialog = new ProgressDialog();

    }
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.left_title:
                finish();
                break;
        }
    }

    @Override
    public void showAlert(int flag) {
        Bundle bundle = new Bundle();
        if(flag==-1){
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible",false);
        }else if(flag==0){
            bundle.putString("content","加载中...");
            bundle.putBoolean("isVisible",true);
        }

        dialog = new ProgressDialog();
        FragmentManager fm = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(fm,"BlackNoticeDialog");
    }

    @Override
    public void goPay(int flag) {

    }

    @Override
    public void selectStore(List<StoreBean> datas) {
        // The field takes the list the presenter passed, so the item listener's datas.get indexes
        // the same list that was handed to the adapter.
        this.datas = datas;
        mAdapter.setData(this.datas);
    }

    @Override
    public void complete() {
        // Dismisses only the dialog most recently created by showAlert, and only while it is
        // visible.
        if(dialog != null && dialog.isVisible()){
            dialog.dismiss();
        }
    }
}
