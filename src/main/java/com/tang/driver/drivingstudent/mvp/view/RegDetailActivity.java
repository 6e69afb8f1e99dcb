/*
 * Collects a student's enrolment details, checks them locally and sends them through the injected
 * presenter, which answers through the IRegDetailView callbacks. The intent's type and cost
 * preselect the package and price. initData may replace a zero price with the enrolment fee, and
 * goRegister lets the user pick a package, updating type, label and cost. A district picked in
 * AddressSelectDialog sets the three region ids. On a successful register reply the details and
 * ids go on to SelectGateActivity, while showAlert and complete keep at most one progress dialog
 * on screen.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.PackageBean;
import com.tang.driver.drivingstudent.di.component.DaggerRegiDetailComponent;
import com.tang.driver.drivingstudent.di.component.RegiDetailComponent;
import com.tang.driver.drivingstudent.di.modules.RegDetailModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRegDetailPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IRegDetailView;
import com.tang.driver.drivingstudent.widget.dialog.AddressSelectDialog;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;
import com.tang.driver.drivingstudent.widget.dialog.SelectPackageDialog;

import javax.inject.Inject;

/**
 * 报名信息填写
 */
public class RegDetailActivity extends BaseActivity implements View.OnClickListener, IRegDetailView {
    private ImageView back_img;
    private TextView left_title;
    private TextView title;
    private EditText real_name_ev;
    private EditText id_number_ev;
    private EditText phone_ev;
    private TextView district_tv;
    private EditText address_ev;
    private TextView package_tv;
    private TextView fee_tv;
    private ProgressDialog dialog;
    private SelectPackageDialog packageDialog;

    @Inject
    IRegDetailPresenterImp presenterImp;

    // Package price from PackagesDetailActivity (sent as a double); 0 when opened from Home/Mine.
    private float cost;
    /**
     * Package type, where 0 means none chosen, which submit rejects; set from the intent or from a
     * package picked in goRegister.
     */
    private int type;
    /**
     * The region ids stay 0 until a district is picked, and districtId 0 is what submit treats as
     * no district.
     */
    private int provinceId;
    private int cityId;
    private int districtId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_detail_activity_layout);
        setStatusBar(this, -1);
        // Both extras are read before initView, which uses type for the package label and cost for
        // the fee line.
        type = getIntent().getIntExtra("type", 0);
        cost = (float) getIntent().getDoubleExtra("cost", 0);
        initView();

        // Injection follows initView, so presenterImp is still null there and initData can only be
        // called after inject.
        RegiDetailComponent component = DaggerRegiDetailComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .regDetailModule(new RegDetailModule(this))
                .build();
        component.inject(this);
        // The reply arrives in initData(float), which only replaces the price when none came with
        // the intent.
        presenterImp.initData();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("报名信息");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        back_img.setOnClickListener(this);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        real_name_ev = (EditText) findViewById(R.id.real_name_ev);
        id_number_ev = (EditText) findViewById(R.id.id_number_ev);
        phone_ev = (EditText) findViewById(R.id.phone_ev);
        district_tv = (TextView) findViewById(R.id.district_tv);
        address_ev = (EditText) findViewById(R.id.address_ev);
        package_tv = (TextView) findViewById(R.id.package_tv);
        fee_tv = (TextView) findViewById(R.id.fee_tv);
        findViewById(R.id.district_layout).setOnClickListener(this);
        findViewById(R.id.package_layout).setOnClickListener(this);
        findViewById(R.id.submit_tv).setOnClickListener(this);
        // Only a positive type marks the package as chosen, and the generic label is used because
        // the intent carries the type but not the package name.
        if (type > 0) {
            package_tv.setText("已选择套餐");
        }
        showCost();
        dialog = new ProgressDialog();
    }

    private void showCost() {
        // cost is a float, so a price of 3200 shows as 3200.0.
        fee_tv.setText("报名费：￥" + cost + "/人");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_title:
                finish();
                break;
            case R.id.district_layout:
                AddressSelectDialog addressDialog = new AddressSelectDialog();
                addressDialog.show(getSupportFragmentManager(), "AddressSelectDialog");
                addressDialog.setCallBack(new AddressSelectDialog.CallBack() {
                    @Override
                    public void callBack(String areaText, int districtCode) {
                        // A non-positive code leaves the earlier selection, label and ids
                        // unchanged.
                        if (districtCode > 0) {
                            // Province and city come from the district's leading digits, as in
                            // HomeFragment.refreshByPosition: 510107 gives 510000 and 510100.
                            districtId = districtCode;
                            provinceId = Integer.valueOf(String.valueOf(districtCode).substring(0, 2) + "0000");
                            cityId = Integer.valueOf(String.valueOf(districtCode).substring(0, 4) + "00");
                            district_tv.setText(areaText);
                        }
                    }

                    @Override
                    public void disMiss() {
                    }
                });
                break;
            case R.id.package_layout:
                // The reply arrives in goRegister, which opens the package list.
                presenterImp.getPackage();
                break;
            case R.id.submit_tv:
                submit();
                break;
        }
    }

    /**
     * Fields are checked in screen order, and the first failure shows one toast and stops.
     * register is only sent with every text field filled and both a district and a package chosen.
     */
    private void submit() {
        String realName = real_name_ev.getText().toString().trim();
        String idNumber = id_number_ev.getText().toString().trim();
        String phone = phone_ev.getText().toString().trim();
        String address = address_ev.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            Toast.makeText(this, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (districtId == 0) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (type == 0) {
            Toast.makeText(this, "请选择套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        presenterImp.register(cost, realName, idNumber, phone, provinceId, cityId, districtId, address, type);
    }

    /**
     * Status 1 moves on to gate selection; any other status only shows the failure toast and keeps
     * the form open.
     */
    @Override
    public void register(int status, int enrollId) {
        if (status == 1) {
            Intent intent = new Intent(this, SelectGateActivity.class);
            // The keys mix province_id with camel-case cityId and districtId, and
            // SelectGateActivity must read these exact keys. cost goes out as a float extra,
            // though it came in as a double.
            intent.putExtra("province_id", provinceId);
            intent.putExtra("cityId", cityId);
            intent.putExtra("districtId", districtId);
            intent.putExtra("cost", cost);
            // The text fields are read again here, so any edits made while the request was pending
            // are what is passed on.
            intent.putExtra("real_name", real_name_ev.getText().toString().trim());
            intent.putExtra("identify", id_number_ev.getText().toString().trim());
            intent.putExtra("phone_info", phone_ev.getText().toString().trim());
            intent.putExtra("address", address_ev.getText().toString().trim());
            intent.putExtra("package_type", type);
            startActivity(intent);
        } else {
            Toast.makeText(this, "报名失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The enrolment fee (keyBean enroll_fee) is charged when no package price came with the
     * intent.
     */
    @Override
    public void initData(float bond) {
        // A price from the intent wins, and only 0 or below takes bond; for example, cost 0 with
        // bond 500 shows 500.0.
        if (cost <= 0) {
            cost = bond;
            showCost();
        }
    }

    @Override
    public void goRegister(PackageBean bean) {
        // Copied to a final local so the anonymous listener below can read it.
        final PackageBean packages = bean;
        packageDialog = new SelectPackageDialog();
        packageDialog.setData(packages);
        packageDialog.setOnItemClick(new SelectPackageDialog.OnItemClick() {
            @Override
            public void click(int packageType) {
                // type is set before the lookup, so a packageType with no match in the list still
                // counts as chosen, keeping the generic label and the old cost.
                type = packageType;
                package_tv.setText("已选择套餐");
                if (packages.getData() != null) {
                    for (int i = 0; i < packages.getData().size(); i++) {
                        if (packages.getData().get(i).getType() == packageType) {
                            package_tv.setText(packages.getData().get(i).getName());
                            // The price arrives as a string and is parsed into cost, replacing the
                            // intent or fee price.
                            cost = Float.parseFloat(packages.getData().get(i).getPrice());
                            showCost();
                            break;
                        }
                    }
                }
                packageDialog.dismiss();
            }
        });
        packageDialog.show(getSupportFragmentManager(), "SelectPackageDialog");
    }

    @Override
    public void showAlert(int flag) {
        Bundle bundle = new Bundle();
        // Flag -1 builds the network error text and flag 0 the loading text, with isVisible passed
        // to ProgressDialog in the bundle.
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        // The loading dialog is replaced, not stacked, when an error follows it.
        complete();
        dialog = new ProgressDialog();
        FragmentManager fm = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(fm, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // isAdded keeps dismiss from running on a dialog that was never shown, such as the one
        // built in initView, or one already gone.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
    }
}
