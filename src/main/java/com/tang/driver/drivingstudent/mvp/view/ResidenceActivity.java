/*
 * Shows a fixed screen for arranging a residence permit; its only handled tap is the "返回" text,
 * which closes the activity.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;

public class ResidenceActivity extends BaseActivity implements View.OnClickListener{

    private TextView title;
    private ImageView back_img;
    private TextView left_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.residence_layout);
        setStatusBar(this,-1);
        initView();
    }
    private void initView(){
        title = (TextView) findViewById(R.id.title);
        title.setText("办理居住证");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        // Only the text view gets this listener; finish returns to the previous screen.
        left_title.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.left_title:
                finish();
                break;
        }
    }
}
