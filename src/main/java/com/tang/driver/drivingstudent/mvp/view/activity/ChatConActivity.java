/*
 * Shows a chat header for one contact. The screen reads a name and a phone number from the
 * launching Intent's data URI and shows the name as the title. The back controls close the screen,
 * and the phone icon dials the stored number. It also registers a DialogItemListener with
 * DriverApplication that opens personal settings or a coach's page. ButterKnife.bind must run
 * after setContentView and before configViews, which uses the bound fields.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.wxapi.DialogItemListener;

public class ChatConActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.sound_img)
    ImageView soundImg;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.home_po_img)
    ImageView homePoImg;
    @Bind(R.id.home_po_tv)
    TextView homePoTv;
    @Bind(R.id.right_imgs)
    ImageView rightImgs;
    @Bind(R.id.key_img)
    ImageView keyImg;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.right_title_tv)
    TextView rightTitleTv;

    /**
     * Filled by configViews from the second comma-separated part of the "title" parameter; used
     * only when the phone icon is tapped.
     */
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ry_chat);
        // Fields stay null until this call, so configViews must come after it.
        ButterKnife.bind(this);
        setStatusBar(this,-1);
        configViews();
    }

    public void configViews() {
        // The data URI must have a "title" parameter shaped "name,phone". For example,
        // "Coach,123456" gives the title "Coach" and the phone "123456". A missing URI or
        // parameter, or text with no comma, throws.
        String a = getIntent().getData().getQueryParameter("title");
        String[] strings = a.split(",");
        title.setText(strings[0]);
        phone = strings[1];
        backImg.setVisibility(View.VISIBLE);
        leftTitle.setText("返回");
        leftTitle.setVisibility(View.VISIBLE);
        // This replaces the debouncing listener that ButterKnife attached, but both routes end in
        // onClick.
        leftTitle.setOnClickListener(this);
        rightImgs.setVisibility(View.VISIBLE);
        rightImgs.setImageResource(R.mipmap.phone);
        // Position 0 opens personal settings. Any other position expects the object to be a String
        // of digits, passed as the coach's id.
        DriverApplication.chlicked(new DialogItemListener() {
            @Override
            public void onItem(int position, Object object) {
                // The cast runs before the position check, so the object must be a String or null
                // even for position 0.
                String type = (String) object;
                if (position == 0) {
                    startActivity(new Intent(ChatConActivity.this, PersonalSetActivity.class));
                } else {
                    Intent intent=new Intent(ChatConActivity.this,CoachMainActivity.class);
                    intent.putExtra("id",Integer.parseInt(type));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * R.id.title is listed here but has no case in the switch, so it falls through and does
     * nothing.
     */
    @OnClick({R.id.back_img, R.id.left_title, R.id.right_imgs,R.id.title})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_title:
                finish();
                break;
            case R.id.right_imgs:
                // ACTION_CALL places the call directly instead of opening the dialer; on Android
                // that requires the CALL_PHONE permission.
                Intent intent = new Intent(
                        Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);

                break;

        }
    }
}
