/*
 * Invite-friends screen. Its texts come from the global DriverApplication.keyBeans list of
 * code/value entries: the commission amount fills two labels, and the activity description is sent
 * to SinglePageActivity as HTML. The integer "shared" Intent extra decides which share dialog the
 * action button opens. Values 1 to 4 each pick one dialog fragment; any other value, including the
 * default -1, opens nothing. Activity results are forwarded to UMShareAPI, and it is released when
 * the screen is destroyed.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.widget.dialog.EvalutionShareFragment;
import com.tang.driver.drivingstudent.widget.dialog.PayShareFragment;
import com.tang.driver.drivingstudent.widget.dialog.RegisterShareFragment;
import com.tang.driver.drivingstudent.widget.dialog.ShareDiaFragment;
import com.umeng.socialize.UMShareAPI;

public class ShareFriActivity extends BaseActivity implements View.OnClickListener{

    private ImageView back_img;
    private TextView left_title,title,share_m_tv,active,actionTv,money;
    /**
     * Set in onCreate from the "shared" extra and read only when action_tv is clicked.
     */
    private int posation = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.share_fri_layout);
        setStatusBar(this,-1);

        initView();

        // Read after initView; nothing in initView uses it, so this order is fine.
        posation = getIntent().getIntExtra("shared",-1);
    }

    private void initView(){
        title = (TextView)findViewById(R.id.title);
        title.setText("邀请好友报名");
        back_img = (ImageView)findViewById(R.id.back_img);
        left_title = (TextView)findViewById(R.id.left_title);
        money = (TextView)findViewById(R.id.money);
        back_img.setVisibility(View.VISIBLE);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);

        share_m_tv = (TextView)findViewById(R.id.share_m_tv);
        active = (TextView)findViewById(R.id.active);
        actionTv = (TextView)findViewById(R.id.action_tv);
        actionTv.setOnClickListener(this);

        // A null list leaves the labels at their layout defaults. The loop does not stop early, so
        // if several entries share the code, the last one wins.
        if (DriverApplication.keyBeans != null) {
            for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                if(DriverApplication.keyBeans.get(i).getCode().equals("trainee_register_commission")){
                    share_m_tv.setText(DriverApplication.keyBeans.get(i).getValue());
                    // A value of "50" becomes 最高可以获得奖励50元, with the value placed between fixed
                    // text.
                    money.setText("最高可以获得奖励"+DriverApplication.keyBeans.get(i).getValue()+"元");
                }
            }
        }

        active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputed on each click, so later changes to keyBeans show up; the value stays
                // empty when no activity_description entry exists.
                String des = "";
                if (DriverApplication.keyBeans != null) {
                    for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                        if(DriverApplication.keyBeans.get(i).getCode().equals("activity_description")){
                            des = DriverApplication.keyBeans.get(i).getValue();
                        }
                    }
                }
                // SinglePageActivity reads these two extras for its title and body.
                Intent intent = new Intent(ShareFriActivity.this, SinglePageActivity.class);
                intent.putExtra("title","活动细则");
                intent.putExtra("html_text", des);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_title:
                finish();
                break;
            case R.id.action_tv:
                FragmentManager fm = getSupportFragmentManager();
                // Only values 1 to 4 are handled; other values fall through and no dialog opens.
                switch (posation){
                    case 1:
                        ShareDiaFragment shareDiaFragment = new ShareDiaFragment();
                        shareDiaFragment.show(fm,"ShareDiaFragment");
                        break;
                    case 2:
                        RegisterShareFragment registerShareFragment = new RegisterShareFragment();
                        // All four dialogs use the same fragment tag.
                        registerShareFragment.show(fm,"ShareDiaFragment");
                        break;
                    case 3:
                        PayShareFragment payShareFragment = new PayShareFragment();
                        payShareFragment.show(fm,"ShareDiaFragment");
                        break;
                    case 4:
                        EvalutionShareFragment evalutionShareFragment = new EvalutionShareFragment();
                        evalutionShareFragment.show(fm,"ShareDiaFragment");
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share SDK after the base handling, so its share flows can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance tied to this activity once the screen is gone.
        UMShareAPI.get(this).release();
    }
}
