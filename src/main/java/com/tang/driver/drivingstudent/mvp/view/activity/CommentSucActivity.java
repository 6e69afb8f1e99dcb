/*
 * Shows a confirmation screen after a review is posted, filling a coach card from the launching
 * Intent's extras: avatar, name, age, distance, star score and comment count. The back control
 * hands the caller a RESULT_OK Intent carrying flag 2 and closes the screen. The share control
 * opens ShareFriActivity with shared set to 4.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.utils.GlideRoundTransform;
import com.tang.driver.drivingstudent.widget.AutofitTextView;
import com.tang.driver.drivingstudent.widget.StarBar;

public class CommentSucActivity extends BaseActivity implements View.OnClickListener {
    private TextView        title;
    private ImageView       back_img;
    private TextView        left_title;
    private ImageView       header_img;
    private TextView        name_tv;
    private TextView        age_tv;
    private AutofitTextView distance_tv;
    private TextView        score_tv;
    private StarBar         starBar;
    private AutofitTextView comm_num_tv;
    private TextView        share_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_suc_layout);
        setStatusBar(this, Color.WHITE);
        initView();
    }

    private void initView() {
        title = ((TextView) findViewById(R.id.title));
        title.setText("评价成功");
        back_img = ((ImageView) findViewById(R.id.back_img));
        back_img.setVisibility(View.VISIBLE);
        left_title = ((TextView) findViewById(R.id.left_title));
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        left_title.setOnClickListener(this);
        header_img = (ImageView) findViewById(R.id.header_img);
        // The avatar URL comes from the "head" extra. The launcher icon shows until Glide finishes
        // loading, and GlideRoundTransform rounds the image.
        Glide.with(this).load(getIntent().getStringExtra("head")).placeholder(R.mipmap.ic_launcher).transform(new GlideRoundTransform(this)).into(header_img);
        name_tv = (TextView) findViewById(R.id.name_tv);
        name_tv.setText(getIntent().getStringExtra("name"));
        age_tv = (TextView) findViewById(R.id.age_tv);
        // The age falls back to 35 when no "age" extra exists. An extra of 22 shows as "22岁".
        age_tv.setText(getIntent().getIntExtra("age",35)+"岁");
        distance_tv = (AutofitTextView) findViewById(R.id.distance_tv);
        // Distance arrives as a string and is placed between the prefix and "km" as is, so "3.2"
        // shows as "距您3.2km".
        distance_tv.setText("距您" + getIntent().getStringExtra("distance") + "km");
        Log.i("FXX", "commentResult: "+"距您" + getIntent().getStringExtra("distance") + "km");
        starBar = (StarBar) findViewById(R.id.starBar);
        score_tv = (TextView) findViewById(R.id.score_tv);
        // The listener ignores the mark it is given and always shows the "score" extra. The label
        // therefore reflects the Intent value, not the bar's current mark.
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                score_tv.setText(getIntent().getFloatExtra("score",0) + "分");
            }
        });
        // A missing "score" extra gives a mark of 0.
        starBar.setStarMark(getIntent().getFloatExtra("score",0));
        comm_num_tv = (AutofitTextView) findViewById(R.id.comm_num_tv);
        // A missing "comment" extra shows as "评论(0)".
        comm_num_tv.setText("评论(" + getIntent().getIntExtra("comment",0)+ ")");
        share_id = (TextView) findViewById(R.id.share_id);
        share_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_id:
                Intent intentShare = new Intent(this, ShareFriActivity.class);
                intentShare.putExtra("shared", 4);
                startActivity(intentShare);
                break;
            case R.id.left_title:
                // setResult sends this Intent back to whichever activity started this one for a
                // result. The component set on it plays no part in that delivery.
                Intent intent = new Intent(this, DoCommentActivity.class);
                intent.putExtra("flag",2);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
