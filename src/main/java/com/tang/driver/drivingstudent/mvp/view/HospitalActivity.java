/*
 * Shows an info screen titled with the prepare-materials text, with a back arrow and a back label
 * made visible. Tapping the label is the only handled click, and it closes the activity; the
 * layout is set before initView because the views are looked up from it.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;

public class HospitalActivity extends BaseActivity implements View.OnClickListener {
    private TextView left_title;
    private ImageView back_img;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospital_ayout);
        //设置状态栏
        setStatusBar(this, -1);
        //初始化视图
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {

        title = (TextView) findViewById(R.id.title);
        title.setText("准备资料");

        //返回
        back_img = ((ImageView) findViewById(R.id.back_img));
        // Only the label below gets the click listener; the arrow is shown, but taps on it are not
        // handled here.
        back_img.setVisibility(View.VISIBLE);

        //返回
        left_title = ((TextView) findViewById(R.id.left_title));
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title://返回
                finish();
                break;
            default:
                break;
        }
    }
}
