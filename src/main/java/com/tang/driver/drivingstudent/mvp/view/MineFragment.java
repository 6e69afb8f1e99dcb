/*
 * Shows the signed-in user's phone, nickname, round avatar and invite code, and sends taps on its
 * rows to other screens. initData fills the header from the UserBean shared through
 * DriverApplication, reading it from user_info.json when none is cached yet. onViewCreated then
 * builds a Dagger component to inject presenterImp and asks it for personal info, and
 * pull-to-refresh repeats that request. The view callbacks (showProgress, complete, setData,
 * exitSuccess) drive the progress dialog, the refresh header, the shared UserBean and logout.
 * Several row taps branch on global state held in DriverApplication: orderStatus, orderBean and
 * the keyBeans code/value list.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.di.component.DaggerMineFragmentComponent;
import com.tang.driver.drivingstudent.di.component.MineFragmentComponent;
import com.tang.driver.drivingstudent.di.modules.MineFragmentModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMineFMPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IMineFragment;
import com.tang.driver.drivingstudent.mvp.view.activity.ChoicePackagesActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyCoachOrderActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyCommentActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyPacketActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PersonalSetActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ShareFriActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.SinglePageActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.UpdatePassActivity;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.utils.GlideCircleTransform;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.NoticeDialog;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Handles row clicks itself and takes the IMineFragment callbacks.
 */
public class MineFragment extends Fragment implements View.OnClickListener, IMineFragment {
    private RelativeLayout signUpLayout;
    private RelativeLayout setLayout;
    private RelativeLayout coachOrderLayout;
    private RelativeLayout myCommLayout;
    private RelativeLayout myPacketLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout help_layout;
    private RelativeLayout update_pass_layout;
    private RelativeLayout exit_clear_layout;
    private RelativeLayout about_us_layout;
    private RelativeLayout protocol_layout;
    private PtrTangFrameLayout frame;
    private ScrollView mine_scroll;
    private TextView name_tv;
    private TextView phone_tv;
    private ImageView header;
    private TextView invited_code_tv;
    /**
     * Package-private rather than private so MineFragment_MembersInjector, in the same package,
     * can assign it; it stays null until component.inject runs in onViewCreated.
     */
    @Inject
    IMineFMPresenterImp presenterImp;
    /**
     * Request code for PersonalSetActivity; onActivityResult compares against it to know the
     * result came from the settings screen.
     */
    private static final int PERSONAL_SET_FLAG = 1;
    /**
     * Holds only the most recent dialog from showProgress, so complete can dismiss just that one.
     */
    private ProgressDialog dialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_layout,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, which writes into the TextViews and ImageView that
        // initView looks up.
        initView(view);
        initData();
        // Injection happens after the views exist but before the first presenter call below; a
        // refresh can't start before it because the handler is only invoked on a user pull.
        MineFragmentComponent component = DaggerMineFragmentComponent.builder()
                .appComponent(DriverApplication.getContext(getActivity()).getAppComponet())
                .mineFragmentModule(new MineFragmentModule(this))
                .build();
        component.inject(this);
        // First load of personal info; the answer comes back through setData, complete or
        // showProgress.
        presenterImp.getPersonInfo();
    }

    private void initView(View view) {
        signUpLayout = view.findViewById(R.id.sign_up_layout);
        signUpLayout.setOnClickListener(this);
        setLayout = view.findViewById(R.id.p_setting_layout);
        setLayout.setOnClickListener(this);
        coachOrderLayout = view.findViewById(R.id.coach_order_layout);
        coachOrderLayout.setOnClickListener(this);
        myCommLayout = view.findViewById(R.id.m_comment_layout);
        myCommLayout.setOnClickListener(this);
        myPacketLayout = view.findViewById(R.id.packet_layout);
        myPacketLayout.setOnClickListener(this);
        shareLayout = view.findViewById(R.id.share_layout);
        shareLayout.setOnClickListener(this);
        shareLayout.setClickable(true);
        update_pass_layout = view.findViewById(R.id.update_pass_layout);
        update_pass_layout.setOnClickListener(this);
        exit_clear_layout = view.findViewById(R.id.exit_clear_layout);
        exit_clear_layout.setOnClickListener(this);
        help_layout = view.findViewById(R.id.help_layout);
        help_layout.setOnClickListener(this);
        about_us_layout = view.findViewById(R.id.about_us_layout);
        about_us_layout.setOnClickListener(this);
        protocol_layout = view.findViewById(R.id.protocol_layout);
        protocol_layout.setOnClickListener(this);
        name_tv = view.findViewById(R.id.name_tv);
        phone_tv = view.findViewById(R.id.phone_tv);
        header = view.findViewById(R.id.header);
        invited_code_tv = view.findViewById(R.id.invited_code_tv);
        mine_scroll = view.findViewById(R.id.mine_scroll);
        // The pull-to-refresh container wrapping the scroll view; the settings below configure its
        // header and timing.
        this.frame = view.findViewById(R.id.mine_frame);
        // A local that shadows the header ImageView field; only this refresh header is attached to
        // the frame.
        RefreshHeader header = new RefreshHeader(getActivity());
        header.setLastUpdateTimeRelateObject(this);
        this.frame.setHeaderView(header);
        this.frame.addPtrUIHandler(header);
        this.frame.setLastUpdateTimeHeaderRelateObject(this);
        // Resistance 1.7 and ratio 1.2 are passed unchanged to the frame, which uses them to size
        // the pull needed to refresh.
        this.frame.setResistance(1.7F);
        this.frame.setRatioOfHeaderHeightToRefresh(1.2F);
        this.frame.setDurationToClose(200);
        this.frame.setDurationToCloseHeader(1000);
        // Set to false, so the refresh waits for the release instead of firing while the user is
        // still pulling.
        this.frame.setPullToRefresh(false);
        this.frame.setKeepHeaderWhenRefresh(true);
        this.frame.setPtrHandler(new PtrHandler2() {
            // Load-more is turned off: this always returns false, so onLoadMoreBegin is never
            // reached through it.
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }

            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // canScrollVertically(-1) is false only when the scroll view is at its top, so a
                // pull can start a refresh only from there.
                return !mine_scroll.canScrollVertically(-1);
            }

            public void onRefreshBegin(PtrFrameLayout frame) {
                // Same request as the first load; the frame stays in its refreshing state until
                // complete or showProgress(-1) calls refreshComplete.
                presenterImp.getPersonInfo();
            }
        });
    }

    private void initData() {
        UserBean userBean;
        Gson gson = new Gson();
        // With no cached bean, parse the saved JSON and cache the result so later reads, such as
        // setData and onActivityResult, see the same object.
        if (DriverApplication.getUserBean() == null){
            String user = FileUtils.openFile(getActivity(),"user_info.json");
            userBean = gson.fromJson(user,UserBean.class);
            DriverApplication.setUserBean(userBean);
        }else {
            userBean = DriverApplication.getUserBean();
        }
        // Each getter below reads the bean found above, so the bean has to be non-null here.
        phone_tv.setText(userBean.getMobile());
        name_tv.setText(userBean.getNickname());
        // Loads the avatar URL with the launcher icon as placeholder and crops it to a circle.
        Glide.with(getActivity()).load(userBean.getAvatar()).placeholder(R.mipmap.ic_launcher).transform(new GlideCircleTransform(getActivity())).into(header);
        invited_code_tv.setText(userBean.getInvite_code());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Each case matches a row id registered in initView; taps on any other view fall
            // through and do nothing.
            case R.id.share_layout:
                Intent intentShare = new Intent(getActivity(), ShareFriActivity.class);
                // Passes the extra shared=1 to the share screen.
                intentShare.putExtra("shared",1);
                startActivity(intentShare);
                break;
            case R.id.p_setting_layout:
                Intent intentSetting = new Intent(getActivity(), PersonalSetActivity.class);
                // Started for a result so onActivityResult can refresh the name and avatar after
                // edits.
                startActivityForResult(intentSetting,PERSONAL_SET_FLAG);
                break;
            case R.id.sign_up_layout:
                // orderStatus 1 is the only branch that looks at orderBean; -2 opens package
                // selection, and any other value shows a toast asking the user to log out and sign
                // in again.
                if (DriverApplication.orderStatus == 1){
                    if (DriverApplication.orderBean != null){
                        // A station_id above 0 picks the screen from enroll_status: 0 opens
                        // RegPayActivity, 1 opens PaySuccessActivity, -1 and -2 both open
                        // RegDetailActivity, and any other status does nothing.
                        if (DriverApplication.orderBean.getStation_id() > 0){
                            int status = DriverApplication.orderBean.getEnroll_status();
                            if (status == 0){
                                Intent intent = new Intent(getActivity(), RegPayActivity.class);
                                getActivity().startActivity(intent);
                            }else if (status == 1){
                                Intent intentSign = new Intent(getActivity(), PaySuccessActivity.class);
                                getActivity().startActivity(intentSign);
                            }else if (status == -1){
                                Intent intentRegister = new Intent(getActivity(), RegDetailActivity.class);
                                getActivity().startActivity(intentRegister);
                            }else if (status == -2){
                                Intent intentRegister = new Intent(getActivity(), RegDetailActivity.class);
                                getActivity().startActivity(intentRegister);
                            }
                        }else if (DriverApplication.orderBean.getEnroll_id() > 0){
                            float cost = 0;
                            int enroll_id = DriverApplication.orderBean.getEnroll_id();
                            if (DriverApplication.keyBeans != null){
                                // No break, so if several entries carry the code enroll_fee the
                                // last one wins; Float.valueOf throws NumberFormatException on a
                                // value that isn't a number.
                                for (int i = 0; i < DriverApplication.keyBeans.size(); i++){
                                    if (DriverApplication.keyBeans.get(i).getCode().equals("enroll_fee")){
                                        cost = Float.valueOf(DriverApplication.keyBeans.get(i).getValue());
                                    }
                                }
                            }
                            // For example, an enroll_fee value of "120.5" gives cost 120.5 and
                            // opens SelectGateActivity with enroll_id and cost; a missing entry
                            // leaves cost 0 and nothing opens.
                            if (cost > 0){
                                Intent intent = new Intent(getActivity(), SelectGateActivity.class);
                                intent.putExtra("enroll_id",enroll_id);
                                intent.putExtra("cost",cost);
                                startActivity(intent);
                            }
                        }
                    }

                }else if (DriverApplication.orderStatus == -2){
                    Intent intent = new Intent(getActivity(), ChoicePackagesActivity.class);
                    getActivity().startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "登录已经失效，请退出重新登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.coach_order_layout:
                Intent intentCOrder = new Intent(getActivity(), MyCoachOrderActivity.class);
                getActivity().startActivity(intentCOrder);
                break;
            case R.id.packet_layout:
                Intent intentPacket = new Intent(getActivity(), MyPacketActivity.class);
                getActivity().startActivity(intentPacket);
                break;
            case R.id.m_comment_layout:
                Intent intentMComm = new Intent(getActivity(), MyCommentActivity.class);
                getActivity().startActivity(intentMComm);
                break;
            case R.id.help_layout:
                // The help, about-us and protocol rows share one pattern: take the value of the
                // last keyBeans entry with a given code and show it as html_text in
                // SinglePageActivity under a fixed title.
                String notice = "";
                if (DriverApplication.keyBeans != null){
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++){
                        if (DriverApplication.keyBeans.get(i).getCode().equals("trainee_help")){
                            notice = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }

                // notice starts as "" and stays "" when no entry matches, so the page still opens,
                // with empty content; the test is false only when the matched entry's value is
                // null.
                if (notice != null){
                    Intent intentNotice = new Intent(getActivity(), SinglePageActivity.class);
                    intentNotice.putExtra("title","学员帮助");
                    intentNotice.putExtra("html_text",notice);
                    startActivity(intentNotice);
                }
                break;
            case R.id.about_us_layout:
                String about = "";
                if (DriverApplication.keyBeans != null){
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++){
                        if (DriverApplication.keyBeans.get(i).getCode().equals("trainee_about_us")){
                            about = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }

                if (about != null){
                    Intent intentNotice = new Intent(getActivity(), SinglePageActivity.class);
                    intentNotice.putExtra("title","关于我们");
                    intentNotice.putExtra("html_text",about);
                    startActivity(intentNotice);
                }
                break;
            case R.id.protocol_layout:
                String protocol = "";
                if (DriverApplication.keyBeans != null){
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++){
                        if (DriverApplication.keyBeans.get(i).getCode().equals("trainee_protocol")){
                            protocol = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }

                if (protocol != null){
                    Intent intentNotice = new Intent(getActivity(), SinglePageActivity.class);
                    intentNotice.putExtra("title","使用协议");
                    intentNotice.putExtra("html_text",protocol);
                    startActivity(intentNotice);
                }
                break;
            case R.id.update_pass_layout:
                Intent intentUpdate = new Intent(getActivity(), UpdatePassActivity.class);
                getActivity().startActivity(intentUpdate);
                break;
            case R.id.exit_clear_layout:
                // Confirmation dialog arguments; both=true is passed to NoticeDialog together with
                // the title, message and action label.
                Bundle data = new Bundle();
                data.putString("title","退出登录？");
                data.putString("content","退出当前用户将清除缓存数据");
                data.putString("action","确定");
                data.putBoolean("both",true);
                FragmentManager manager = getChildFragmentManager();
                final NoticeDialog noticeDialog = new NoticeDialog();
                noticeDialog.setArguments(data);
                noticeDialog.show(manager,"NoticeDialog");
                // The listener is attached after show(); positions 0 and 1 only dismiss, and any
                // other position asks the presenter to log out and clear data before dismissing.
                noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
                    @Override
                    public void click(int position) {
                        if (position == 0){
                            noticeDialog.dismiss();
                        }else if (position == 1){
                            noticeDialog.dismiss();
                        }else {
                            presenterImp.exitAndClear();
                            noticeDialog.dismiss();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        // Flag -1 carries the network-error message with isVisible false and also ends the
        // refresh; flag 0 carries the loading text with isVisible true; any other flag shows the
        // dialog with empty arguments.
        if (flag == -1){
            bundle.putString("content","网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible",false);
            frame.refreshComplete();
        }else if (flag == 0){
            bundle.putString("content","加载中...");
            bundle.putBoolean("isVisible",true);
        }

        // A new dialog is made on every call and replaces the field, so an earlier dialog still
        // showing is no longer reachable from complete.
        dialog = new ProgressDialog();
        FragmentManager mana = getChildFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(mana,"BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // Dismisses only when the last dialog is showing; refreshComplete runs either way to close
        // the refresh header.
        if (dialog != null && dialog.isVisible()){
            dialog.dismiss();
        }
        frame.refreshComplete();

    }

    @Override
    public void setData(JSONObject jsonObject) {
        try {
            // The wallet comes in as a double and is narrowed to float, so precision beyond float
            // is lost.
            double walletD = jsonObject.getDouble("wallet");
            float wallet = (float) walletD;
            String address = jsonObject.getString("address");
            // Writes into the shared bean in place; a missing key or a null bean ends up in the
            // catch, which only logs, so the bean may be left half updated (address set, wallet
            // not).
            DriverApplication.getUserBean().setAddress(""+address);
            Log.i("QIANG",wallet+"--wallet-");
            DriverApplication.getUserBean().setWallet(wallet);
        }catch (Exception e){
            Log.i("ERR",e.getMessage()+"--------");
        }
    }

    @Override
    public void exitSuccess() {
        // Goes to the login screen and finishes the hosting activity so the logged-out screens are
        // left behind.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int flag;
        // resultCode -1 is Activity.RESULT_OK; other results and request codes are ignored.
        if(resultCode == -1 && requestCode == PERSONAL_SET_FLAG) {
            // The settings screen reports changes with flag 1; a missing flag reads as 0 and
            // nothing is redrawn.
            flag = data.getIntExtra("flag", 0);
            if(1 == flag) {
                // Redraws from the shared UserBean, so the settings screen is expected to have
                // written the new nickname and avatar there.
                this.name_tv.setText(DriverApplication.getUserBean().getNickname());
                Glide.with(this.getActivity()).load(DriverApplication.getUserBean().getAvatar()).placeholder(R.mipmap.ic_launcher).transform(new BitmapTransformation[]{new GlideCircleTransform(getActivity())}).into(this.header);
            }

        }
    }
}
