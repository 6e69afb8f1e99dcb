/*
 * Shows the materials-preparation screen. initView sets the header title, reveals the back arrow
 * and the left "返回" label, and that label is the only view that closes the activity.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;

public class MaterialActivity extends BaseActivity implements View.OnClickListener{
    private TextView left_title,title;
    private ImageView back_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_ayout);
        setStatusBar(this,-1);
        initView();
    }

    private void initView(){
        title = (TextView) findViewById(R.id.title);
        title.setText("准备资料");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        // Only left_title gets this listener, so back_img is shown but has no click handler of its
        // own here.
        left_title.setOnClickListener(this);
    }

    /**
     * 点击监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Any other view id falls through the switch and does nothing.
        switch (v.getId()){
            case R.id.left_title:
                finish();
                break;
        }
    }
}
