/*
 * Shows a screen whose title and body both come from Intent extras, the body as HTML. The "title"
 * extra goes to the header. The "html_text" extra is converted with Html.fromHtml into styled text
 * for html_tv. The back label finishes the screen.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;

public class SinglePageActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private ImageView back_img;
    private TextView left_title,html_tv;
    private  View rootLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and cast to LinearLayout, so the root of activity_single_page
        // must be a LinearLayout or a ClassCastException is thrown.
        rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_single_page, null);
        setContentView(rootLayout);

        //沉浸
        setStatusBar(this, -1);
        initView();
    }

    private void initView() {
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        // A missing extra gives null, which sets an empty title.
        title.setText(getIntent().getStringExtra("title"));

        html_tv = (TextView)findViewById(R.id.html_tv);
        // Html.fromHtml turns the markup into styled text, so tags such as paragraphs and bold
        // appear formatted rather than as raw text.
        html_tv.setText(Html.fromHtml(getIntent().getStringExtra("html_text")));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title:
                finish();
                break;
        }
    }
}
