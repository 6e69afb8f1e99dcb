/*
 * Lets a student rate a trainer after an order and write a review of up to 100 characters.
 * onCreate reads trainer_id, app and order_id from the intent, injects the presenter and asks it
 * for the coach's details, and setCoachInfo fills the header card from them. Submit checks for
 * text and a rating, then calls doComment with the text, the toggled selected flag, the order and
 * the star mark. A failed result shows a dialog for one second. A successful one opens
 * CommentSucActivity for a result and passes its "flag" back to the caller before finishing.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.MainActivity;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.di.component.DaggerDoCommentComponent;
import com.tang.driver.drivingstudent.di.component.DoCommentComponent;
import com.tang.driver.drivingstudent.di.modules.DoCommentModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDoCommentPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IDoCommentView;
import com.tang.driver.drivingstudent.utils.GlideRoundTransform;
import com.tang.driver.drivingstudent.widget.AutofitTextView;
import com.tang.driver.drivingstudent.widget.StarBar;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.math.BigDecimal;

import javax.inject.Inject;

public class DoCommentActivity extends BaseActivity implements View.OnClickListener, IDoCommentView {
    private TextView title;
    private ImageView back_img;
    private TextView left_title;
    private TextView tv_number;
    private TextView submitTv;
    private ImageView header_img;
    private ImageView cer_icon;
    private AutofitTextView distance_tv;
    private TextView name_tv;
    private TextView age_tv;
    private StarBar starBar;
    private TextView score_tv;
    private AutofitTextView comment_num_tv;
    private TextView plan_time;
    private EditText comment_content;
    private RelativeLayout selecte_layout;
    private ImageView action;
    private StarBar starBar_actin;
    private CoachBean coachBean=new CoachBean();
    /**
     * 1 or 0, flipped by the selecte_layout toggle and sent as the third doComment argument; it
     * starts at 1, so the icon starts selected.
     */
    private int selected = 1;
    /**
     * Used to dismiss the failure dialog after a delay on the thread that created the activity.
     */
    private Handler handler = new Handler();
    private ProgressDialog dialog;
    /**
     * Stays null until the presenter calls setCoachInfo. commentResult checks it before building
     * the success screen.
     */
    private CoachBean coachInfo;
    private int trainer_id;
    private String app;
    private int order_id;
    /**
     * Marks the CommentSucActivity launch, so onActivityResult acts only on that result.
     */
    private int REQUEST_CODE=0x03;
    @Inject
    IDoCommentPresenterImp presenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_comment_layout);
        setStatusBar(this, Color.WHITE);
        initView();
        DoCommentComponent component = DaggerDoCommentComponent.builder().appComponent(DriverApplication
                .getContext(this).getAppComponet()).doCommentModule(new DoCommentModule(this)).build();
        component.inject(this);
        // Both ids fall back to 1 when the extra is missing. If "app" is absent, app is null and
        // the plan-time label ends with the text "null".
        trainer_id = getIntent().getIntExtra("trainer_id", 1);
        app = getIntent().getStringExtra("app");
        order_id = getIntent().getIntExtra("order_id", 1);
        Log.i("QIANG", "++trainer_id" + trainer_id);
        // The answer arrives later through setCoachInfo, so the header stays unfilled until then.
        presenterImp.getCoachInfo(trainer_id);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("评价");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        tv_number = (TextView) findViewById(R.id.tv_number);
        // Starts at 100 to match the empty review box; the watcher below keeps it in step with
        // each edit.
        tv_number.setText("100");
        submitTv = (TextView) findViewById(R.id.submit_tv);
        submitTv.setOnClickListener(this);
        header_img = (ImageView) findViewById(R.id.header_img);
        cer_icon = (ImageView) findViewById(R.id.cer_icon);
        distance_tv = (AutofitTextView) findViewById(R.id.distance_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        age_tv = (TextView) findViewById(R.id.age_tv);
        starBar = (StarBar) findViewById(R.id.starBar);
        // Whole-number marks are set on both star bars: the coach score display and the rating
        // input.
        starBar.setIntegerMark(true);
        score_tv = (TextView) findViewById(R.id.score_tv);
        comment_num_tv = (AutofitTextView) findViewById(R.id.comment_num_tv);
        plan_time = (TextView) findViewById(R.id.plan_time);
        comment_content = (EditText) findViewById(R.id.comment_content);
        selecte_layout = (RelativeLayout) findViewById(R.id.selecte_layout);
        selecte_layout.setOnClickListener(this);
        action = (ImageView) findViewById(R.id.action);
        starBar_actin = (StarBar) findViewById(R.id.starBar_actin);
        starBar_actin.setIntegerMark(true);
        if (selected == 1) {
            action.setBackgroundResource(R.mipmap.selected);
        } else {
            action.setBackgroundResource(R.mipmap.unselected);
        }

        comment_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // remaining characters out of 100
                tv_number.setText("" + (100 - charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title:
                DoCommentActivity.this.finish();
                break;
            case R.id.selecte_layout:
                if (selected == 1) {
                    action.setBackgroundResource(R.mipmap.unselected);
                    selected = 0;
                } else {
                    action.setBackgroundResource(R.mipmap.selected);
                    selected = 1;
                }
                break;
            case R.id.submit_tv:
                // isEmpty is true for null or zero-length text, so a review of only spaces still
                // passes.
                if (TextUtils.isEmpty(comment_content.getText())) {
                    Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
                } else if ((int) starBar_actin.getStarMark() == 0) {
                    Toast.makeText(this, "请为教练评分", Toast.LENGTH_SHORT).show();
                } else {
                    // Arguments are the trainer, the review text, the selected flag (1 or 0), the
                    // order and the truncated star mark.
                    presenterImp.doComment(trainer_id, "" + comment_content.getText().toString(), selected, order_id,
                            (int) starBar_actin.getStarMark());
                }
                break;

        }
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        switch (flag) {
            case 0:
                bundle.putString("content", "加载中...");
                bundle.putBoolean("isVisible", true);
                break;
            case -1:
                bundle.putString("content", "网络连接出现问题，请稍候再试");
                bundle.putBoolean("isVisible", false);
                break;
            case -2:
                bundle.putString("content", "评价失败！");
                bundle.putBoolean("isVisible", false);
                break;
        }
        dialog = new ProgressDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // A dialog that is not currently visible is left alone; no other state is touched here.
        if (dialog != null && dialog.isVisible())
            dialog.dismiss();

    }

    @Override
    public void setCoachInfo(CoachBean bean) {
        this.coachInfo = bean;
        Glide.with(this).load(coachInfo.getAvatar()).placeholder(R.mipmap.ic_launcher).transform(new
                GlideRoundTransform(this)).into(header_img);
        if(coachInfo.getAuthenticate()==0){
            cer_icon.setVisibility(View.GONE);
        }else {
            cer_icon.setVisibility(View.VISIBLE);
        }
        // Divides the distance by 1000 and rounds half-up to two decimals for the km label. For
        // example, 1234 becomes 1.234 and is shown as 1.23, while 1236 is shown as 1.24.
        double dis = Double.valueOf(coachInfo.getDistance()) / 1000.0;
        BigDecimal b = new BigDecimal(dis);
        double df = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        distance_tv.setText("距您" + "" + df + "km");
        name_tv.setText(coachInfo.getNickname());
        age_tv.setText(coachInfo.getAge() + "岁");
        starBar.setIntegerMark(true);
        // The listener is attached before setStarMark, so setting the coach's score also writes it
        // into score_tv.
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                score_tv.setText(mark + "分");
            }
        });
        // The score is parsed from its string form; text that is not a number throws
        // NumberFormatException.
        starBar.setStarMark(Float.valueOf(coachInfo.getScore()));
        comment_num_tv.setText("评论(" + coachInfo.getComment_num() + ")");
        plan_time.setText("学成时段" + app);
    }

    @Override
    public void commentResult(int status, String url) {
        // -1 is the only failure status; any other value counts as success.
        if (status == -1) {
            showProgress(-2);
            // Dismisses the failure dialog after 1000 ms. The user stays on the page and can
            // submit again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    complete();
                }
            }, 1000);
        } else {
            Log.i("FXX","commentResult: "+status);
            // If the coach details never arrived there is nothing to show on the success screen,
            // so the activity just closes.
            if (coachInfo == null) {
                finish();
                return;
            }
            Log.i("FXX","commentResult: "+coachInfo.getScore());
            Log.i("FXX","commentResult: "+ starBar_actin.getStarMark());
            Log.i("FXX","commentResult: "+coachInfo.getShuttle_distance());
            Intent intent = new Intent(this, CommentSucActivity.class);
            intent.putExtra("head",coachInfo.getAvatar());
            intent.putExtra("name",coachInfo.getNickname());
            intent.putExtra("age",coachInfo.getAge());
            // The success screen gets the shuttle distance, not the distance shown on this page's
            // card.
            intent.putExtra("distance",coachInfo.getShuttle_distance());
            intent.putExtra("score",Float.parseFloat(coachInfo.getScore()));
            intent.putExtra("comment",coachInfo.getComment_num());
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE is handled; cancelling the success screen leaves this
        // page open.
        if(resultCode== Activity.RESULT_OK&&requestCode==REQUEST_CODE){
            // setResult only hands this intent to the caller as result data; naming MainActivity
            // does not start it. The flag defaults to 0 when the success screen did not set one.
            Intent intent=new Intent(this,MainActivity.class);
            int flag=data.getIntExtra("flag",0);
            intent.putExtra("flag",flag);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }
}
