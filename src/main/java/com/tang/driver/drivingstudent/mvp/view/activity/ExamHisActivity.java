/*
 * Shows a finished mock exam's questions read-only. The questions arrive as a JSON array string in
 * the "anaJsonArray" extra, and each entry is turned into an ExamBean when it is shown, together
 * with the user's recorded choice and the explanation. onCreate parses the array before initView,
 * so the progress text already uses the real length. Each navigation step then runs
 * refreshAllView, setData and setView in that order. Nothing is graded and no file is changed
 * except by the collect button, which appends the current question to a collection file when its
 * id is not there yet.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.ExamBean;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.widget.dialog.NoticeDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamHisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Collections from this screen go to the collection file of the subject in the left title.
     */
    public String SUBJECT1_COLLECTION = "collection_subject1.json";

    private ImageView back_img, image1, image2, image3, image4, imageView;
    private TextView title, right_title_tv, answer1, answer2, answer3, answer4, result_tv, before_tv, collect_tv, right_explain_tv;
    private TextView next_tv, question_tv, left_title;
    private RelativeLayout child1, child2, child3, child4;
    private LinearLayout layout;
    private ExamBean examBean;
    private String right_title_tvStr, left_titleStr;
    private ScrollView scrollView;
    /**
     * num is the 1-based position of the shown question. length is the parsed array's size, and it
     * stays 0 if parsing fails.
     */
    private int num = 1, length;
    private JSONArray errJsonArray = new JSONArray();

    private Gson gson;

    {
        gson = new Gson();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_his_layout);
        setStatusBar(ExamHisActivity.this, -1);
        try {
            // If the extra cannot be parsed, errJsonArray stays empty and length stays 0.
            // Navigation then never moves, and setData leaves an empty bean.
            errJsonArray = new JSONArray(getIntent().getStringExtra("anaJsonArray"));
            length = errJsonArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        left_titleStr = getIntent().getStringExtra("left_titleStr");
        // The constant is the receiver, so a missing title does not throw and selects the subject4
        // collection file like any other title.
        if (!"科目一".equals(left_titleStr)) {
            SUBJECT1_COLLECTION = "collection_subject4.json";
        }
        initView();
        setData();
        setView();
    }

    private void initView() {

        title = (TextView) findViewById(R.id.title);
        title.setText("模拟考题-错题详情");

        //返回
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);

        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText(left_titleStr);
        left_title.setOnClickListener(this);

        //题号进度
        right_title_tv = (TextView) findViewById(R.id.right_title_tv);
        right_title_tv.setText(num + "/" + length);
        right_title_tv.setVisibility(View.VISIBLE);

        //下一题
        next_tv = (TextView) findViewById(R.id.next_tv);
        next_tv.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.exam_scrollview);

        layout = (LinearLayout) findViewById(R.id.answers_layout);

        //题目示例图片
        imageView = (ImageView) findViewById(R.id.exam_image);

        //回答结果
        result_tv = (TextView) findViewById(R.id.result_tv);
        //答案解析
        right_explain_tv = (TextView) findViewById(R.id.right_explain_tv);

        //题目
        question_tv = (TextView) findViewById(R.id.question_tv);

        //前一题
        before_tv = (TextView) findViewById(R.id.before_tv);
        before_tv.setOnClickListener(this);

        //收藏
        collect_tv = (TextView) findViewById(R.id.collect_tv);
        collect_tv.setOnClickListener(this);

        //答案选项父容器
        child1 = (RelativeLayout) findViewById(R.id.child1);
        child2 = (RelativeLayout) findViewById(R.id.child2);
        child3 = (RelativeLayout) findViewById(R.id.child3);
        child4 = (RelativeLayout) findViewById(R.id.child4);
        //选项状态
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);
        //答案内容
        answer1 = (TextView) findViewById(R.id.answer1);
        answer2 = (TextView) findViewById(R.id.answer2);
        answer3 = (TextView) findViewById(R.id.answer3);
        answer4 = (TextView) findViewById(R.id.answer4);

        child1.setOnClickListener(this);
        child2.setOnClickListener(this);
        child3.setOnClickListener(this);
        child4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.before_tv://前一题
                // These checks keep num within 1 to length. With length 0 neither button changes
                // anything.
                if (num > 1) {
                    num--;
                    refreshAllView();
                    right_title_tv.setText(num + "/" + length);
                    setData();
                    setView();
                }
                break;
            case R.id.collect_tv://收藏
                // Null or empty file content counts as an empty array. The serialized examBean is
                // appended and saved only if no stored entry has its id; otherwise the user is
                // told it is already collected. A JSONException ends the step with no write and no
                // dialog.
                String collectionStr1 = FileUtils.openCollectFile(ExamHisActivity.this, SUBJECT1_COLLECTION);
                try {
                    JSONArray collArr;
                    if (collectionStr1 == null) {
                        collArr = new JSONArray();
                    } else if (collectionStr1.equals("")) {
                        collArr = new JSONArray();
                    } else {
                        collArr = new JSONArray(collectionStr1);
                    }
                    JSONObject json = new JSONObject(gson.toJson(examBean));
                    if (collArr.length() == 0) {
                        collArr.put(json);
                        FileUtils.saveFile(ExamHisActivity.this, SUBJECT1_COLLECTION, collArr.toString());
                        showNoticeDialog("答题信息", "收藏成功", "确认");
                    } else {
                        boolean isCollected = false;
                        for (int i = 0; i < collArr.length(); i++) {
                            JSONObject obj = collArr.getJSONObject(i);
                            if (obj.getInt("id") == examBean.getId()) {
                                showNoticeDialog("答题信息", "该题已经被收藏", "确认");
                                isCollected = true;
                                break;
                            }
                        }
                        if (!isCollected) {
                            collArr.put(json);
                            FileUtils.saveFile(ExamHisActivity.this, SUBJECT1_COLLECTION, collArr.toString());
                            showNoticeDialog("答题信息", "收藏成功", "确认");
                        }
                    }
                } catch (JSONException e) {
                }
                break;
            case R.id.next_tv://下一题
                // Unlike the graded screen there is no answered check, because this screen only
                // shows recorded choices.
                if (num < length) {
                    num++;
                    refreshAllView();
                    setData();
                    setView();
                    right_title_tv.setText(num + "/" + length);
                }

                break;
            case R.id.left_title:
                finish();
                break;
        }
    }

    private void showNoticeDialog(String title, String content, String action) {
        final Bundle data = new Bundle();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final NoticeDialog dialog = new NoticeDialog();
        data.putString("title", title);
        data.putString("content", content);
        data.putString("action", action);
        data.putBoolean("both", false);//是否需要取消按钮
        dialog.setArguments(data);
        dialog.show(fragmentManager, "notice");
        dialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
            @Override
            public void click(int num) {
                if (num == 0) {
                    dialog.dismiss();
                } else if (num == 1) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Only the scroll position and the option markers are reset. The result and explanation texts
     * need no clearing because setView overwrites both for every question.
     */
    private void refreshAllView() {
        scrollView.scrollTo(0, 0);
        image1.setBackgroundResource(R.mipmap.unselected);
        image2.setBackgroundResource(R.mipmap.unselected);
        image3.setBackgroundResource(R.mipmap.unselected);
        image4.setBackgroundResource(R.mipmap.unselected);
    }

    /**
     * examBean starts as an empty bean, so an index out of range leaves blank text rather than the
     * previous question. For example, num 2 reads entry 1.
     */
    private void setData() {
        examBean = new ExamBean();
        try {
            JSONObject data = errJsonArray.getJSONObject(num - 1);
            examBean = gson.fromJson(data.toString(), ExamBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Options 1 and 2 are always visible. The image and options 3 and 4 show only for non-null,
     * non-empty strings. The result line and explanation are set immediately, with no answering
     * step.
     */
    private void setView() {
        question_tv.setText("　　　　　　" + examBean.getQuestion());
        //选项1
        child1.setVisibility(View.VISIBLE);
        answer1.setText(examBean.getItem1());
        //选项2
        child2.setVisibility(View.VISIBLE);
        answer2.setText(examBean.getItem2());

        if (examBean.getImage() != null) {
            if (examBean.getImage().equals("")) {
                imageView.setVisibility(View.GONE);//隐藏
            } else {
                imageView.setVisibility(View.VISIBLE);//显示
                Glide.with(ExamHisActivity.this).load(examBean.getImage()).into(imageView);
            }
        } else {
            imageView.setVisibility(View.GONE);//隐藏
        }

        if (examBean.getItem3() != null) {
            if (examBean.getItem3().equals("")) {
                child3.setVisibility(View.GONE);
            } else {
                child3.setVisibility(View.VISIBLE);
                answer3.setText(examBean.getItem3());
            }
        } else {
            child3.setVisibility(View.GONE);
        }
        if (examBean.getItem4() != null) {
            if (examBean.getItem4().equals("")) {
                child4.setVisibility(View.GONE);
            } else {
                child4.setVisibility(View.VISIBLE);
                answer4.setText(examBean.getItem4());
            }
        } else {
            child4.setVisibility(View.GONE);
        }
        // The recorded choice 1 to 4 is shown as A to D. Any other value shows no choice.
        int select = examBean.getmAnswer();
        switch (select) {
            case 1:
                result_tv.setText("你的选择：A");
                break;
            case 2:
                result_tv.setText("你的选择：B");
                break;
            case 3:
                result_tv.setText("你的选择：C");
                break;
            case 4:
                result_tv.setText("你的选择：D");
                break;
            default:
                result_tv.setText("你的选择：");
                break;
        }
        // A neutral gray is used because this line reports the stored choice rather than a right
        // or wrong result.
        result_tv.setTextColor(Color.rgb(102, 102, 102));
        String str = "本题解析：" + examBean.getExplains();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // Indices 0 to 5 cover the five-character prefix, so only that label takes the color.
        style.setSpan(new ForegroundColorSpan(Color.rgb(127, 255, 200)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        right_explain_tv.setText(style);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
