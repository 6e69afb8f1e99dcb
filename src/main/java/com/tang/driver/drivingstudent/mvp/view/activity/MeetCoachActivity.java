/*
 * Shows one coach's profile and a horizontal list of bookable time slots, then starts a booking
 * for the slots the user picks. onCreate injects the presenter and calls intData with the coach id
 * from the intent; setData fills the header and the slot adapter. The adapter's click callback
 * keeps the current selection in choosers. The pay button turns that selection into a bracketed,
 * quoted list, asks for subject two or three in a dialog and calls toPay. meetCoachSuccess opens
 * the payment screen for a result, and on return the selection is cleared and the coach data
 * loaded again.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.MeetCoachAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.Chooser;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.bean.MeetPlanBean;
import com.tang.driver.drivingstudent.di.component.DaggerMeetCoachComponent;
import com.tang.driver.drivingstudent.di.component.MeetCoachComponent;
import com.tang.driver.drivingstudent.di.modules.MeetCoachModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMeetCoPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IMeetCoachView;
import com.tang.driver.drivingstudent.utils.GlideRoundTransform;
import com.tang.driver.drivingstudent.widget.AutofitTextView;
import com.tang.driver.drivingstudent.widget.StarBar;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;
import com.tang.driver.drivingstudent.widget.dialog.StageDiaFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MeetCoachActivity extends BaseActivity implements View.OnClickListener, IMeetCoachView {

    /**
     * Matched in onActivityResult so that returning from the payment screen resets the selection
     * and reloads the slots.
     */
    private static final int REQUEST_CODE_PAY = 1;
    private ImageView back_img;
    private TextView title;
    private RecyclerView mRecyclerView;
    private MeetCoachAdapter mAdapter;
    /**
     * Replaced as a whole by the adapter callback; it must be non-empty to book, and its size is
     * sent to the payment screen as the slot count.
     */
    private List<Chooser> choosers = new ArrayList<>();
    private AutofitTextView already_choose_tv;
    private TextView left_title;
    private TextView profileTv;
    private TextView goPayTv;
    private TextView meet_num_tv;
    private TextView coach_name_tv;
    private TextView coach_age_tv;
    private TextView coach_distance_tv;
    private AutofitTextView stage_two_cost_tv;
    private AutofitTextView stage_three_cost_tv;
    private StarBar starBar;
    private TextView coach_linece_ag;
    private ImageView headerImg;
    private ImageView is_confirm_img;
    /**
     * Starts as an empty bean and is replaced in setData, so a profile click before loading passes
     * that bean's default values.
     */
    private CoachBean coachBean = new CoachBean();
    /**
     * Holds only the latest dialog from showProgress; setData and meetCoachSuccess dismiss it when
     * it is still visible.
     */
    private ProgressDialog dialog;
    /**
     * subject, appointment and eachCost are set when a stage is chosen and read again by
     * meetCoachSuccess to fill the payment intent.
     */
    private int subject;
    private String appointment;
    /**
     * Coach id from the launching intent, -1 when the extra is absent; reused for reloading and
     * for the payment screen.
     */
    private int id;
    private float eachCost;

    @Inject
    IMeetCoPresenterImp presenterImp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meet_coach_layout);
        setStatusBar(this,-1);
        // MeetCoachModule receives this activity, and presenterImp stays null until inject runs,
        // so inject must come before intData.
        MeetCoachComponent meetCoachComponent = DaggerMeetCoachComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .meetCoachModule(new MeetCoachModule(this)).build();
        meetCoachComponent.inject(this);
        initView();
        id = getIntent().getIntExtra("id",-1);
        // Loading starts only after initView, because setData writes into the views and adapter
        // that initView creates.
        presenterImp.intData(id);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("约教练");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setOnClickListener(this);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        headerImg = (ImageView) findViewById(R.id.header_img);
        is_confirm_img = (ImageView) findViewById(R.id.is_confirm_img);
        meet_num_tv = (TextView) findViewById(R.id.meet_num_tv);
        coach_name_tv = (TextView) findViewById(R.id.coach_name_tv);
        coach_age_tv = (TextView) findViewById(R.id.coach_age_tv);
        coach_distance_tv = (TextView) findViewById(R.id.coach_distance_tv);
        stage_two_cost_tv = (AutofitTextView) findViewById(R.id.stage_two_cost_tv);
        stage_three_cost_tv = (AutofitTextView) findViewById(R.id.stage_three_cost_tv);
        starBar = (StarBar) findViewById(R.id.starBar);
        profileTv = (TextView) findViewById(R.id.profile_tv);
        coach_linece_ag = (TextView) findViewById(R.id.coach_linece_ag);
        profileTv.setOnClickListener(this);
        already_choose_tv = (AutofitTextView)findViewById(R.id.already_choose_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.meet_coach_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MeetCoachAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter hands over the full current selection each time, so the count label and the
        // field are both replaced, not appended to.
        mAdapter.setOnChartClick(new MeetCoachAdapter.OnChartClick() {
            @Override
            public void click(List<Chooser> choosers) {
                already_choose_tv.setText("已选"+choosers.size()+"个时段");
                MeetCoachActivity.this.choosers = choosers;
            }
        });
        goPayTv = (TextView) findViewById(R.id.go_pay_tv);
        goPayTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.profile_tv:
                // Passes the coach fields already held in coachBean so the comment screen can show
                // the header without loading it again.
                Intent intentComm = new Intent(this, CoaCommentActivity.class);
                intentComm.putExtra("id",coachBean.getUser_id());
                intentComm.putExtra("header",coachBean.getAvatar());
                intentComm.putExtra("isConfirm",coachBean.getAuthenticate());
                intentComm.putExtra("name",coachBean.getNickname());
                intentComm.putExtra("age",coachBean.getAge());
                intentComm.putExtra("distance",coachBean.getDistance());
                intentComm.putExtra("score",coachBean.getScore());
                intentComm.putExtra("comment",coachBean.getComment_num());

                startActivity(intentComm);
                break;
            case R.id.left_title:
                finish();
                break;
            case R.id.go_pay_tv:
                // With two selected stages A and B the loop yields ["A","B"]; with one it goes
                // straight to the last branch and yields ["A"]. Stage values are inserted as they
                // are.
                if (choosers.size() >0 ) {
                    appointment = "[";
                    for (int i = 0; i < choosers.size(); i++) {
                        if (i != choosers.size() - 1) {
                            appointment = appointment + "\"" + choosers.get(i).getTimeStage() + "\",";
                        } else {
                            appointment = appointment + "\"" + choosers.get(i).getTimeStage() + "\"]";
                        }
                    }
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    final StageDiaFragment stageDiaFragment = new StageDiaFragment();
                    stageDiaFragment.show(fragmentManager, "StageDiaFragment");

                    // Position 0 only closes the dialog; 1 books subject 2 at charges_two and 2
                    // books subject 3 at charges_three; any other position does nothing.
                    stageDiaFragment.setOnItemClickListener(new StageDiaFragment.OnItemClickListener() {
                        @Override
                        public void click(int position) {

                            if (position ==0){
                                stageDiaFragment.dismiss();
                            }
                            if (position ==1){
                                subject =2;
                                eachCost = (float)coachBean.getCharges_two();
                               // The id is read again from the intent with the same -1 default, so
                               // it matches the id field.
                               presenterImp.toPay(getIntent().getIntExtra("id",-1),subject,appointment,eachCost);
                                stageDiaFragment.dismiss();
                            }
                            if (position ==2){
                                subject =3;
                                eachCost =(float) coachBean.getCharges_three();
                                presenterImp.toPay(getIntent().getIntExtra("id",-1),subject,appointment,eachCost);
                                stageDiaFragment.dismiss();
                            }
                        }
                    });
                }else {
                    Toast.makeText(this,"请您选择时段",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void setData(List<MeetPlanBean> meetPlanBeens, final CoachBean coachBean) {
        Log.i("MMMM", "setData: ");
        if (dialog != null && dialog.isVisible()){
            dialog.dismiss();
        }
        this.coachBean = coachBean;
        meet_num_tv.setText("约教("+coachBean.getOrder_num()+")");
        coach_name_tv.setText(coachBean.getNickname());
        coach_age_tv.setText(coachBean.getAge()+"岁");
        // The distance string is divided by 1000 and rounded half up to two decimals, so "1234"
        // becomes 1.234 and then 1.23 km.
        double distance = Double.valueOf(coachBean.getDistance()) / 1000;
        double result = new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        coach_distance_tv.setText("距您" +result+"km");
        stage_two_cost_tv.setText("科二:"+coachBean.getCharges_two()+"元/小时");
        stage_three_cost_tv.setText("科三:"+coachBean.getCharges_three()+"元/小时");
        // Registered before setStarMark so that any change the mark triggers rewrites the profile
        // label with the score and comment count.
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                profileTv.setText(mark+"分"+"   评论("+coachBean.getComment_num()+")>");
            }
        });
        starBar.setStarMark(Float.valueOf(coachBean.getScore()));
        coach_linece_ag.setText("驾龄："+coachBean.getSeniority());
        Glide.with(this).load(coachBean.getAvatar()).placeholder(R.mipmap.ic_launcher).transform(new
                BitmapTransformation[]{new GlideRoundTransform(this)}).into(headerImg);

        // Only an authenticate value of 2 shows the badge; every other value hides it.
        if (coachBean.getAuthenticate() ==2){
            is_confirm_img.setVisibility(View.VISIBLE);
        }else {
            is_confirm_img.setVisibility(View.GONE);
        }
        mAdapter.setDatas(meetPlanBeens);
        // Opens the coach's home page only when the header view's tag text is non-empty.
        headerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(v.getTag().toString())) {
                    Intent intent = new Intent(MeetCoachActivity.this, CoachMainActivity.class);
                    intent.putExtra("id", coachBean.getUser_id());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void meetCoachSuccess(String orderid,float wallet) {
        if (dialog != null && dialog.isVisible()){
            dialog.dismiss();
        }
        Intent intentPay = new Intent(this,PayForCoachActivity.class);
        intentPay.putExtra("order_id",orderid);
        Log.i("QIANG",orderid+"----");
        intentPay.putExtra("wallet",wallet);
        intentPay.putExtra("id",id);
        intentPay.putExtra("subject",subject);
        // The key is spelled "each_coat"; the payment screen has to read the same key.
        intentPay.putExtra("each_coat",eachCost);
        intentPay.putExtra("time_total",choosers.size());
        intentPay.putExtra("name",coachBean.getNickname());
        startActivityForResult(intentPay,REQUEST_CODE_PAY);
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        if (flag == -1){
            bundle.putString("content",
                    "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        }else if (flag == 0){
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        dialog = new ProgressDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager,"BlackNoticeDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code from the payment screen: the selection is emptied, the count
        // label reset to zero and the coach data fetched again.
        if (requestCode == REQUEST_CODE_PAY){
            choosers.clear();
            presenterImp.intData(id);
            already_choose_tv.setText("已选"+0+"个时段");
            Log.i("MMMM", "onActivityResult: "+requestCode );
        }
    }
}
