/*
 * Shows the first stage of a learner's enrollment, choosing between two panels from the
 * application-wide order status on each resume. With status 1 it shows the enrolled panel and asks
 * an EnrollOrderPresenter for the order, using the access token read from a cached user file. With
 * status -2 it shows the unenrolled panel and asks a PackagesPresenter for packages, which
 * showLogin places into the shared list behind a RecyclerView adapter. The order arrives through
 * showEnrollOrder, which fills the address, name and contact texts and keeps the bean. The address
 * and phone clicks read that bean, and the three guide rows open a page built from keyed text
 * stored on the application.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.api.DriverApi;
import com.tang.driver.drivingstudent.bean.EnrollOrderBean;
import com.tang.driver.drivingstudent.bean.PackagesBean;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.contract.EnrollOrderContract;
import com.tang.driver.drivingstudent.contract.PackagesContract;
import com.tang.driver.drivingstudent.mvp.view.activity.PackagesDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.SinglePageActivity;
import com.tang.driver.drivingstudent.presenter.EnrollOrderPresenter;
import com.tang.driver.drivingstudent.presenter.PackagesPresenter;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.widget.AutofitTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements two presenter view contracts. Results come back through showLogin for packages and
 * showEnrollOrder for the order, while showError and complete are shared by both contracts.
 */
public class StageOneFragment extends Fragment implements PackagesContract.View, EnrollOrderContract.View{
    /**
     * A single static slot returned by getInstance and cleared in onDestroy.
     */
    private static StageOneFragment instance;
    @Bind(R.id.receycler)
    RecyclerView receycler;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.unbaoming)
    LinearLayout unbaoming;
    @Bind(R.id.pay_suc_img)
    ImageView paySucImg;
    @Bind(R.id.success_tv)
    AutofitTextView successTv;
    @Bind(R.id.notice_tv)
    AutofitTextView noticeTv;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.stage1_title)
    TextView stage1Title;
    @Bind(R.id.material1)
    ImageView material1;
    @Bind(R.id.relate_layout1)
    RelativeLayout relateLayout1;
    @Bind(R.id.material2)
    ImageView material2;
    @Bind(R.id.relate_layout2)
    RelativeLayout relateLayout2;
    @Bind(R.id.material3)
    ImageView material3;
    @Bind(R.id.relate_layout3)
    RelativeLayout relateLayout3;
    @Bind(R.id.material_layout)
    LinearLayout materialLayout;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.stage2_title)
    AutofitTextView stage2Title;
    @Bind(R.id.full_address)
    TextView fullAddress;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.action_right)
    ImageView actionRight;
    @Bind(R.id.map_action)
    ImageView mapAction;
    @Bind(R.id.address_layout)
    RelativeLayout addressLayout;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.action_phone)
    ImageView actionPhone;
    @Bind(R.id.phone_action)
    ImageView phoneAction;
    @Bind(R.id.manager)
    AutofitTextView manager;
    @Bind(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @Bind(R.id.line4)
    View line4;
    @Bind(R.id.baoming)
    ScrollView baoming;
    private DriverApi driverApi;
    /**
     * Rebuilt on every initView call. All rebuilt adapters wrap the same list object below.
     */
    private CommonAdapter<PackagesBean.DataBean> adapter;
    /**
     * Created once per fragment and only cleared and refilled, never replaced, so any adapter
     * built over it sees later changes.
     */
    private List<PackagesBean.DataBean> list=new ArrayList<>();
    private PackagesPresenter presenter;
    private EnrollOrderPresenter orderPresenter;
    /**
     * Stays null until showEnrollOrder runs. The address and phone clicks do nothing while it is
     * null.
     */
    private EnrollOrderBean orderBean;
    /**
     * Creates the shared instance on first call and returns that same object until it is destroyed.
     * There is no locking, so calls are expected on the main thread.
     */
    public static StageOneFragment getInstance(){
        if (instance==null){
            instance=new StageOneFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance from being cleared if an older fragment is
        // destroyed after getInstance has already replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, which adds the returned
        // view to container itself.
        View view=inflater.inflate(R.layout.stage_one_layout,container,false);
        // Fills every @Bind field from this view through the view binder and registers the
        // @OnClick handler. Any use of those fields must come after this call.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Builds the layout manager and adapter from scratch. onResume calls it after issuing a
     * presenter request, and showLogin notifies the adapter held at that moment.
     */
    private void initView() {
        receycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new CommonAdapter<PackagesBean.DataBean>(getContext(),R.layout.packages_item,list) {
            @Override
            protected void convert(ViewHolder holder, final PackagesBean.DataBean dataBean, int position) {

                holder.setText(R.id.packages_name,dataBean.getName());
                // The price is appended with a fixed per-person suffix, so a price of 3000
                // displays as "3000" followed by that suffix.
                holder.setText(R.id.package_money,dataBean.getPrice()+"元/人");
                holder.setText(R.id.package_dec,dataBean.getDescription());
                // Only types 1, 2 and 3 choose an icon. Any other value leaves packages_icon
                // without an image set by this method.
                switch (dataBean.getType()) {
                    case 1:
                        holder.setImageResource(R.id.packages_icon, R.drawable.onetoonet);
                        break;
                    case 2:
                        holder.setImageResource(R.id.packages_icon, R.drawable.onetooneg);
                        break;
                    case 3:
                        holder.setImageResource(R.id.packages_icon, R.drawable.fourb);
                        break;
                }
                holder.setOnClickListener(R.id.ll_packages, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext is the context the CommonAdapter was constructed with, which is
                        // getContext() at the time initView ran.
                        Intent intent = new Intent(mContext, PackagesDetailActivity.class);
                        // These extra keys, including the "instrction" spelling, are what
                        // PackagesDetailActivity must read. It receives the introduce text rather
                        // than the description shown in the row.
                        intent.putExtra("type", dataBean.getType());
                        intent.putExtra("price",dataBean.getPrice());
                        intent.putExtra("instrction", dataBean.getIntroduce());
                        intent.putExtra("name",dataBean.getName());
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        receycler.setAdapter(adapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        driverApi=DriverApi.getInstance();
        // The status is read afresh on every resume, so returning from another screen after
        // enrollment switches the panels without recreating the fragment.
        if(DriverApplication.orderStatus==1){
            baoming.setVisibility(View.VISIBLE);
            unbaoming.setVisibility(View.GONE);
            // The access token comes from a JSON file read through FileUtils and parsed with Gson
            // into UserBean.
            String json = FileUtils.openFile(getContext(), "user_info.json");
            Gson gson = new Gson();
            UserBean userBean = gson.fromJson(json, UserBean.class);
            orderPresenter=new EnrollOrderPresenter(driverApi);
            // The view is attached before the request, so the presenter has a view to deliver
            // showEnrollOrder to.
            orderPresenter.attachView(this);
            orderPresenter.getEnrollOrder(userBean.getAccess_token());
        }else if(DriverApplication.orderStatus==-2){
            unbaoming.setVisibility(View.VISIBLE);
            baoming.setVisibility(View.GONE);
            presenter=new PackagesPresenter(driverApi);
            presenter.attachView(this);
            presenter.getPack();
        }else{
            // Any other status shows a short toast asking the user to log out and log in again,
            // and loads nothing.
            Toast.makeText(getContext(),"登录已经失效，请退出重新登录",Toast.LENGTH_SHORT).show();
        }
        // Runs on every resume whatever the status, so the recycler always gets a fresh adapter
        // over the same list.
        initView();

    }

    @Override
    public void showLogin(PackagesBean params) {
        // Replaces the list contents instead of appending, so repeated resumes do not duplicate
        // packages.
        list.clear();
        list.addAll(params.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the view binder's unbind. The fragment instance
        // itself can outlive its view.
        ButterKnife.unbind(this);
    }

    /**
     * The ids here must match the click listeners set in the view binder. Each id is dispatched
     * through the switch below.
     */
    @OnClick({R.id.relate_layout1, R.id.relate_layout2, R.id.relate_layout3, R.id.address_layout,R.id.phone_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relate_layout1:
                // Starts empty, so the page opens with empty text when keyBeans is null or holds
                // no residence_guide entry.
                String des="";
                if(DriverApplication.keyBeans!=null){
                    // The loop does not break, so if two entries share the code, the last one
                    // wins. For example, values "a" then "b" pass "b".
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        if(DriverApplication.keyBeans.get(i).getCode().equals("residence_guide")){
                            des = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                Intent intent1=new Intent(getContext(),SinglePageActivity.class);
                intent1.putExtra("title","居住证办理指南");
                intent1.putExtra("html_text",des);
                startActivity(intent1);
                break;
            case R.id.relate_layout2:
                // Same lookup as the first row, keyed by information_guide.
                String des2="";
                if(DriverApplication.keyBeans!=null){
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        if(DriverApplication.keyBeans.get(i).getCode().equals("information_guide")){
                            des2 = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                Intent intent2=new Intent(getContext(),SinglePageActivity.class);
                intent2.putExtra("title","准备资料指南");
                intent2.putExtra("html_text",des2);
                startActivity(intent2);
                break;
            case R.id.relate_layout3:
                // Same lookup keyed by medical_guide.
                String des3="";
                if(DriverApplication.keyBeans!=null){
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        if(DriverApplication.keyBeans.get(i).getCode().equals("medical_guide")){
                            des3 = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                Intent intent3=new Intent(getContext(),SinglePageActivity.class);
                intent3.putExtra("title","医院体检指南");
                intent3.putExtra("html_text",des3);
                startActivity(intent3);
                break;
            case R.id.address_layout:
                if(orderBean!=null){
                    // Builds a geo URI as latitude then longitude, such as geo:31.2,121.5.
                    // ACTION_VIEW then lets an installed map app resolve it.
                    Uri uri = Uri.parse("geo:" + orderBean.getData().getLatitude() + "," + orderBean.getData().getLongitude());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
                break;
            case R.id.phone_layout:
                if(orderBean!=null) {
                    // The null check skips calling when the order has no phone number, and the
                    // click then does nothing.
                    if (orderBean.getData().getTelephone() != null) {
                        // 用intent启动拨打电话
                        Intent intentCall = new Intent();
                        // ACTION_CALL places the call directly instead of opening the dialer. On
                        // Android it requires the CALL_PHONE permission.
                        intentCall.setAction(Intent.ACTION_CALL);
                        intentCall.setData(Uri.parse("tel:" + orderBean.getData().getTelephone()));
                        startActivity(intentCall);
                    }
                }
        }
    }

    @Override
    public void showEnrollOrder(EnrollOrderBean params) {
        // The texts are filled first and the bean is stored last. Clicks then read the same order
        // that the panel shows.
        fullAddress.setText(params.getData().getFull_address());
        name.setText(params.getData().getName());
        successTv.setText("恭喜你，报名成功"+params.getData().getPackage_name());
        // The contact line joins a label, the manager name and the telephone with a comma. For
        // example, manager Li and phone 12345 give "…:Li,12345".
        manager.setText("联系人:"+params.getData().getManager()+","+params.getData().getTelephone());
        orderBean=params;
    }
}
