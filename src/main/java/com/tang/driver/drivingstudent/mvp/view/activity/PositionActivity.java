/*
 * Shows a city picker: a title bar with a back label above an expandable list filled by
 * ChapterFollowAdapter. A short click on a list item hands the activity a city id. The activity
 * returns that id to whichever activity started it, under the extra "cityId" with RESULT_OK, and
 * then closes. The back label closes the screen without calling setResult, so the caller receives
 * RESULT_CANCELED and no data.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.MainActivity;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.expand.ChapterFollowAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;

public class PositionActivity extends BaseActivity implements View.OnClickListener{
    private TextView title;
    private ImageView back_img;
    private TextView left_title;

    private ExpandableListView expandableListView;


    private ChapterFollowAdapter mTreeViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.position_layout);
        setStatusBar(this,-1);
        initView();
    }

    private void initView() {

        title = (TextView) findViewById(R.id.title);
        title.setText("选择城市");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);

        expandableListView = (ExpandableListView) findViewById(R.id.expand_list);
        mTreeViewAdapter = new ChapterFollowAdapter(this);
        expandableListView.setAdapter(mTreeViewAdapter);

        // The result Intent names MainActivity, but setResult delivers it to the activity that
        // started this one for a result, which reads only its extras. finish() must follow
        // setResult so the caller gets the result immediately.
        mTreeViewAdapter.setOnListItemClickListener(new ChapterFollowAdapter.OnListItemClickListener(){
            @Override
            public void onShortClick(int cityId) {
                Intent intent = new Intent(PositionActivity.this,MainActivity.class);
                intent.putExtra("cityId",cityId);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the back label registers this listener, so every other id falls through without
        // effect.
        switch (view.getId()){
            case R.id.left_title:
                finish();
                break;

        }
    }


}
