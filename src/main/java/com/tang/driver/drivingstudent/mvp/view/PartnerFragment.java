/*
 * Shows the signed-in user's partner earnings screen and lets them withdraw commission. onCreate
 * builds a Dagger component that fills presenterImp. onViewCreated binds the views and paints a
 * first set of figures from locally stored user and partner JSON. onResume asks the presenter for
 * fresh data each time the fragment comes back. The IPartnerView methods setData, showProgress,
 * complete and depositResult repaint the figures, manage a progress dialog and report withdrawal
 * outcomes, while the float total carries the available amount from setData to the withdrawal
 * dialog.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.bean.UserPartnerBean;
import com.tang.driver.drivingstudent.di.component.DaggerPartnerFComponent;
import com.tang.driver.drivingstudent.di.component.PartnerFComponent;
import com.tang.driver.drivingstudent.di.modules.PartnerFModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPartnerFPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IPartnerView;
import com.tang.driver.drivingstudent.mvp.view.activity.CommiDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyRecomActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.RecommMActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ShareFriActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.SinglePageActivity;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.utils.GlideCircleTransform;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;
import com.tang.driver.drivingstudent.widget.dialog.SetMoneyDialog;

import javax.inject.Inject;

public class PartnerFragment extends Fragment implements View.OnClickListener, IPartnerView {

    private RelativeLayout shareLayout;

    private RelativeLayout recommLayout;
    private RelativeLayout recommMLayout;

    private RelativeLayout mDetailLayout;
    private RelativeLayout gDetailLayout;
    private RelativeLayout about_layout;

    private TextView name;
    private TextView invited_name;

    private ImageView header_img;

    private TextView total_info, get_info, rest_info;
    private TextView recommend_tv;
    private TextView recommend_num_tv;
    private TextView deposit_tv;
    private TextView my_recommend_num_tv;
    private TextView draw_money_tv;

    /**
     * Progress dialog from the most recent showProgress call; complete can dismiss only this one.
     */
    private ProgressDialog dialog;

    /**
     * Latest partner data seen, from the cache file in initData or from setData; a click on
     * recomm_m_layout copies its figures into the launched activity's extras.
     */
    private UserPartnerBean userPartnerBean;

    /**
     * Available amount parsed in setData and used as the withdrawal ceiling. It stays 0 until
     * setData runs, so withdrawing is refused before the first fetch.
     */
    private float total;

    /**
     * Filled by components.inject in onCreate and null before that; onResume and the click
     * handlers rely on the fragment lifecycle running onCreate first.
     */
    @Inject
    IPartnerFPresenterImp presenterImp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new component is built on every onCreate, with this fragment handed to PartnerFModule;
        // inject must follow build before presenterImp is used anywhere.
        PartnerFComponent components = DaggerPartnerFComponent.builder()
                .appComponent(DriverApplication.getContext(getActivity()).getAppComponet())
                .partnerFModule(new PartnerFModule(PartnerFragment.this))
                .build();
        components.inject(PartnerFragment.this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.partner_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before initData writes text into them.
        initView(view);
        initData();
    }

    private void initView(View view) {
        recommLayout = view.findViewById(R.id.m_recommend);
        recommLayout.setOnClickListener(this);
        recommMLayout = view.findViewById(R.id.recomm_m_layout);
        recommMLayout.setOnClickListener(this);
        mDetailLayout = view.findViewById(R.id.m_d_layout);
        mDetailLayout.setOnClickListener(this);
        gDetailLayout = view.findViewById(R.id.g_m_layout);
        gDetailLayout.setOnClickListener(this);
        about_layout = view.findViewById(R.id.about_layout);
        about_layout.setOnClickListener(this);
        shareLayout = view.findViewById(R.id.share_layout);
        shareLayout.setOnClickListener(this);
        name = view.findViewById(R.id.name);
        invited_name = view.findViewById(R.id.invited_name);
        header_img = view.findViewById(R.id.header_img);
        total_info = view.findViewById(R.id.total_info);
        get_info = view.findViewById(R.id.get_info);
        rest_info = view.findViewById(R.id.rest_info);
        recommend_tv = view.findViewById(R.id.recommend_tv);
        recommend_num_tv = view.findViewById(R.id.recommend_num_tv);
        deposit_tv = view.findViewById(R.id.deposit_tv);
        my_recommend_num_tv = view.findViewById(R.id.my_recommend_num_tv);
        draw_money_tv = view.findViewById(R.id.draw_money_tv);
        draw_money_tv.setOnClickListener(this);
    }

    /**
     * Paints the screen from local data without waiting for the network. The user comes from
     * DriverApplication memory when present, otherwise from user_info.json. The partner figures
     * come from the cached partner_info.json; when that read yields null, Gson returns null and
     * the figures keep their layout text. invited_name and total are not touched here and are only
     * set by setData.
     */
    private void initData() {
        UserBean userBean;
        Gson gson = new Gson();
        if (DriverApplication.getUserBean() == null) {
            String result = FileUtils.openFile(getActivity(), "user_info.json");
            userBean = gson.fromJson(result, UserBean.class);
        }else {
            userBean = DriverApplication.getUserBean();
        }
        UserPartnerBean userPartnerBean = new UserPartnerBean();
        String cacheResult = FileUtils.openCacheFile(getActivity(), "partner_info.json");
        userPartnerBean = gson.fromJson(cacheResult, UserPartnerBean.class);
        name.setText(userBean.getNickname());
        Glide.with(getActivity()).load(userBean.getAvatar())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(getActivity())})
                .into(header_img);
        // Stored so that the RecommMActivity extras carry cached figures even before the first
        // fetch completes.
        this.userPartnerBean = userPartnerBean;
        if (userPartnerBean != null) {
            total_info.setText(userPartnerBean.getTotal());
            get_info.setText(userPartnerBean.getCashed());
            rest_info.setText(userPartnerBean.getAvailable());
            // Amounts and counts get unit suffixes appended to the raw strings; setData repeats
            // the same formatting.
            recommend_tv.setText(userPartnerBean.getRecommend() + "元");
            recommend_num_tv.setText(userPartnerBean.getCommission_num() + "笔");
            deposit_tv.setText(userPartnerBean.getTixian_num() + "笔");
            my_recommend_num_tv.setText(userPartnerBean.getRecommend_num() + "人");
        }
    }

    @Override
    public void onClick(View view) {
        // Each clickable row opens its own screen; only about_layout, recomm_m_layout and
        // draw_money_tv look up data or check state first.
        switch (view.getId()) {
            case R.id.share_layout:
                Intent intentShare = new Intent(getActivity(), ShareFriActivity.class);
                // The shared extra is 1 here, while PaySuccessActivity opens the same
                // ShareFriActivity with 3.
                intentShare.putExtra("shared", 1);
                startActivity(intentShare);
                break;
            case R.id.m_recommend:
                Intent intentRecomm = new Intent(getActivity(), MyRecomActivity.class);
                startActivity(intentRecomm);
                break;
            case R.id.g_m_layout:
                Intent intentGDetail = new Intent(getActivity(), DepositDetailActivity.class);
                startActivity(intentGDetail);
                break;
            case R.id.m_d_layout:
                Intent intentMDetail = new Intent(getActivity(), CommiDetailActivity.class);
                startActivity(intentMDetail);
                break;
            case R.id.about_layout:
                // Scans DriverApplication.keyBeans for the code partner_description, and the last
                // match wins. The text stays empty if the list is null or has no match, and the
                // page then opens with empty HTML.
                String notice_about = "";
                if (DriverApplication.keyBeans != null) {
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        if (DriverApplication.keyBeans.get(i).getCode().equals("partner_description")) {
                            notice_about = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                // A matching key whose value is null skips opening the page.
                if (notice_about != null) {
                    Intent intentNotice = new Intent(getActivity(), SinglePageActivity.class);
                    intentNotice.putExtra("title", "关于合伙人");
                    intentNotice.putExtra("html_text", notice_about);
                    startActivity(intentNotice);
                }
                break;
            case R.id.recomm_m_layout:
                Intent intentRecommM = new Intent(getActivity(), RecommMActivity.class);
                // Extras are added only when partner data exists; otherwise RecommMActivity starts
                // without them.
                if (userPartnerBean != null) {
                    intentRecommM.putExtra("total_info", userPartnerBean.getTotal());
                    intentRecommM.putExtra("rest_info", userPartnerBean.getAvailable());
                    intentRecommM.putExtra("applying", userPartnerBean.getApplying());
                    intentRecommM.putExtra("invalid", userPartnerBean.getInvalid());
                    intentRecommM.putExtra("cashed", userPartnerBean.getCashed());
                    intentRecommM.putExtra("unconfirmed", userPartnerBean.getUnconfirmed());
                }
                startActivity(intentRecommM);
                break;
            case R.id.draw_money_tv:
                // Before setData has parsed an available amount, total is 0, so this toast shows
                // and no dialog opens.
                if (0 >= Float.valueOf(total)) {
                    Toast.makeText(getContext(), "没有可提现佣金", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Local and final so the listener can dismiss it; within this case it shadows the
                // ProgressDialog field.
                final SetMoneyDialog dialog = new SetMoneyDialog(getActivity(), R.style.shareDialog);
                dialog.setData("佣金提现", "请输入提现金额");
                dialog.show();
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                // For example, a display 1080 px wide gives a dialog 810 px wide.
                p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
                dialog.getWindow().setAttributes(p);     //设置生效
                dialog.setOnItemClickListener(new SetMoneyDialog.onItemClickListener() {
                    @Override
                    public void dialogClick(String money, int action) {
                        // Action 0 closes the dialog without withdrawing; any other action treats
                        // money as the requested amount.
                        if (action == 0) {
                            dialog.dismiss();
                        } else {
                            float amount;
                            try {
                                // Non-numeric input such as "abc" becomes 0 and then fails the
                                // amount > 0 check below.
                                amount = Float.valueOf(money);
                            } catch (NumberFormatException e) {
                                amount = 0;
                            }
                            // Accepts amounts in (0, total]. With total 50.5, "50.5" is accepted,
                            // while "60" and "0" show the toast and leave the dialog open.
                            if (amount > 0 && amount <= total) {
                                dialog.dismiss();
                                // The dialog is dismissed before the request; depositResult
                                // handles the outcome.
                                presenterImp.depositAction(amount);
                            } else {
                                Toast.makeText(getContext(), "请输入可提取的金额", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the figures refresh after returning from any screen opened
        // here.
        presenterImp.getInfo();
    }

    @Override
    public void setData(UserPartnerBean userPartnerBean) {
        // Replaces the stored bean so that later recomm_m_layout clicks forward these newer
        // figures.
        this.userPartnerBean = userPartnerBean;
        // An empty recommender shows the label with "none"; a non-empty name is appended after the
        // label.
        if (userPartnerBean.getRecommender().equals("")) {
            invited_name.setText("推荐人：无");
        } else {
            invited_name.setText("推荐人：" + userPartnerBean.getRecommender());
        }
        total_info.setText(userPartnerBean.getTotal());
        get_info.setText(userPartnerBean.getCashed());
        rest_info.setText(userPartnerBean.getAvailable());
        // Parsed from the same string shown in rest_info, e.g. "12.50" becomes 12.5, and becomes
        // the withdrawal ceiling.
        total = Float.valueOf(userPartnerBean.getAvailable());
        recommend_tv.setText(userPartnerBean.getRecommend() + "元");
        recommend_num_tv.setText(userPartnerBean.getCommission_num() + "笔");
        deposit_tv.setText(userPartnerBean.getTixian_num() + "笔");
        my_recommend_num_tv.setText(userPartnerBean.getRecommend_num() + "人");
    }

    @Override
    public void showProgress(int action) {
        // Action -1 gives the network-error text with isVisible false, and 0 gives the loading
        // text with isVisible true; any other value leaves args empty.
        Bundle args = new Bundle();
        if (action == -1) {
            args.putString("content", "网络连接出现问题，请稍候再试");
            args.putBoolean("isVisible", false);
        } else if (action == 0) {
            args.putString("content", "加载中...");
            args.putBoolean("isVisible", true);
        }
        // A new dialog replaces the field on each call, so an earlier one is no longer reachable
        // by complete.
        dialog = new ProgressDialog();
        FragmentManager manager = getChildFragmentManager();
        dialog.setArguments(args);
        // Shown through the child fragment manager, so it belongs to this fragment, under the tag
        // BlackNoticeDialog.
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // Acts only when a dialog exists and is visible, so calling complete before any
        // showProgress, or twice, does nothing.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    @Override
    public void depositResult(int action) {
        // Action 1 counts as success and calls getInfo to reload the figures and total; any other
        // value only shows a failure toast.
        if (action == 1) {
            presenterImp.getInfo();
        } else {
            Toast.makeText(getActivity(), "提现失败", Toast.LENGTH_SHORT).show();
        }
    }
}
