/*
 * Shows the questions saved in a subject's collection file one at a time, lets the user answer
 * each, and toggles whether the current question stays collected. onCreate picks the file from the
 * "left_title" extra, initFile loads every saved question into errJsonArray once, and then setData
 * and setView render the entry at position num. Clicks on the options go to setSelected, which
 * locks the options and reveals the verdict and explanation. The previous and next buttons change
 * num and redo the reset, load and render steps. Collect clicks rewrite the file but do not reload
 * errJsonArray, so the list being browsed stays as it was at start.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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

/**
 *  收藏题目显示
 */
public class ExamCollectActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layout;
    private TextView title;
    private TextView left_title;
    private String left_titleStr;
    private ImageView back_img;
    private String titleStr;
    private TextView right_title_tv;
    private TextView next_tv;
    private TextView before_tv;
    private TextView question_tv;
    private TextView explain_tv;
    private TextView result_tv;
    private TextView collect_tv;
    private TextView right_explain_tv;
    private ImageView imageView;
    /**
     * One-based position of the current question; setData reads errJsonArray at num-1.
     */
    private int num=1;
    /**
     * Number of questions taken from the "length" extra, defaulting to 1; it bounds next_tv and is
     * shown as the denominator of "num/length".
     */
    private int length;
    /**
     * Holds the collected questions parsed in initFile; it stays empty if parsing fails, and each
     * setData then leaves examBean blank.
     */
    private JSONArray errJsonArray = new JSONArray();
    /**
     * File name for the current subject, set in onCreate to either the subject-one or the
     * subject-four collection file.
     */
    public String SUBJECT1_COLLECTION = "";
    private ScrollView scrollView;
    private Gson gson = new Gson();
    private ExamBean examBean;
    private RelativeLayout child1;
    private RelativeLayout child2;
    private RelativeLayout child3;
    private RelativeLayout child4;
    private ImageView image1, image2, image3, image4;
    private TextView answer1, answer2, answer3, answer4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_layout);
        setStatusBar(this, -1);
        titleStr = getIntent().getStringExtra("title");
        left_titleStr = getIntent().getStringExtra("left_title");
        length = getIntent().getIntExtra("length",1);
        // "科目一" selects the subject-one file and any other title selects the subject-four file.
        // This must run before initFile, which reads the chosen file.
        if (left_titleStr.equals("科目一")){
            SUBJECT1_COLLECTION = "collection_subject1.json";
        }else{
            SUBJECT1_COLLECTION = "collection_subject4.json";
        }
        // Order matters: the views must exist before setView fills them, and setData must set
        // examBean before setView reads it.
        initFile();
        initView();
        setData();
        setView();
    }
    private void initView(){
        title = findViewById(R.id.title);
        title.setText(titleStr);
        back_img = findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText(left_titleStr);
        left_title.setOnClickListener(this);
        right_title_tv = findViewById(R.id.right_title_tv);
        right_title_tv.setText(num+"/"+length);
        right_title_tv.setVisibility(View.VISIBLE);
        next_tv = findViewById(R.id.next_tv);
        next_tv.setOnClickListener(this);
        scrollView = findViewById(R.id.exam_scrollview);
        layout = findViewById(R.id.answers_layout);
        imageView = findViewById(R.id.exam_image);
        result_tv = findViewById(R.id.result_tv);
        right_explain_tv = findViewById(R.id.right_explain_tv);
        question_tv = findViewById(R.id.question_tv);
        before_tv = findViewById(R.id.before_tv);
        before_tv.setOnClickListener(this);
        explain_tv = findViewById(R.id.explain_tv);
        explain_tv.setOnClickListener(this);
        collect_tv = findViewById(R.id.collect_tv);
        collect_tv.setOnClickListener(this);
        collect_tv.setText("取消收藏");

        child1 = findViewById(R.id.child1);
        child2 = findViewById(R.id.child2);
        child3 = findViewById(R.id.child3);
        child4 = findViewById(R.id.child4);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        answer1 = findViewById(R.id.answer1);
        answer2 = findViewById(R.id.answer2);
        answer3 = findViewById(R.id.answer3);
        answer4 = findViewById(R.id.answer4);
        child1.setOnClickListener(this);
        child2.setOnClickListener(this);
        child3.setOnClickListener(this);
        child4.setOnClickListener(this);
    }

    /**
     * JSONArray.remove, used by the collect toggle, exists only from API 19 (KITKAT) onward.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_title:
                finish();
                break;
            case R.id.before_tv:
                // On the first question, "previous" does nothing.
                if (num==1){

                }else{
                    scrollView.scrollTo(0,0);
                    // The options are unlocked before the reload because setSelected locks them,
                    // and refreshAllView does not unlock them.
                    child1.setClickable(true);
                    child2.setClickable(true);
                    child3.setClickable(true);
                    child4.setClickable(true);
                    num--;
                    refreshAllView();
                    right_title_tv.setText(num+"/"+length);
                    setData();
                    setView();
                }
                break;
            case R.id.next_tv:
                // child1 being clickable shows the current question is still unanswered, since
                // setSelected makes all four options unclickable. "Next" is therefore blocked
                // until an answer is picked, while "previous" is not.
                if (child1.isClickable()) {
                    showNoticeDialog("答题信息", "请先完成本道题目", "确认");
                } else {
                    // On the last question, "next" does nothing.
                    if (num == length) {

                    } else {
                        child1.setClickable(true);
                        child2.setClickable(true);
                        child3.setClickable(true);
                        child4.setClickable(true);
                        num++;
                        refreshAllView();
                        setData();
                        setView();
                        right_title_tv.setText(num + "/" + length);
                    }
                }
                break;
            case R.id.child1:
                setSelected(1);
                break;
            case R.id.child2:
                setSelected(2);
                break;
            case R.id.child3:
                setSelected(3);
                break;
            case R.id.child4:
                setSelected(4);
                break;
            case R.id.explain_tv:
                // Reuses setSelected with the correct answer, so the correct option is marked and
                // the options are locked. Hiding result_tv afterwards leaves only the explanation,
                // with no right or wrong verdict.
                setSelected(examBean.getAnswer());
                result_tv.setVisibility(View.GONE);
                break;
            case R.id.collect_tv:
                // The collect toggle re-reads the file on every click. A null or empty result is
                // treated as an empty collection.
                String collectionStr = FileUtils.openCollectFile(this, SUBJECT1_COLLECTION);
                try {
                    JSONArray collArr;
                    if (collectionStr==null){
                        collArr = new JSONArray();
                    }else if (collectionStr.equals("")){
                        collArr = new JSONArray();
                    }else{
                        collArr = new JSONArray(collectionStr);
                    }

                    // The current question is serialized through Gson so it is stored in the same
                    // JSON shape that setData parses back.
                    JSONObject json = new JSONObject(gson.toJson(examBean));
                    // With an empty collection there is nothing to match, so the question is
                    // simply added.
                    if (collArr.length()==0){
                        collArr.put(json);
                        FileUtils.saveFile(this,SUBJECT1_COLLECTION,collArr.toString());
                        showNoticeDialog("答题信息","收藏成功","确认");
                        collect_tv.setText("取消收藏");
                    }else{
                        // Matching is by the "id" field. The first match is removed, the file is
                        // saved, and return leaves onClick at once. The append below runs only
                        // when no id matched; for example, with ids [5, 9] and current id 9, entry
                        // 1 is removed, and with current id 7 it is appended.
                        for (int i = 0; i < collArr.length(); i++) {
                            if (collArr.getJSONObject(i).getInt("id")==examBean.getId()){
                                collArr.remove(i);
                                showNoticeDialog("答题信息","已取消收藏","确认");
                                collect_tv.setText("收藏本题");
                                FileUtils.saveFile(this, SUBJECT1_COLLECTION, collArr.toString());
                                return;
                            }
                        }
                        collArr.put(json);
                        FileUtils.saveFile(this, SUBJECT1_COLLECTION, collArr.toString());
                        showNoticeDialog("答题信息","收藏成功","确认");
                        collect_tv.setText("取消收藏");
                    }

                } catch (JSONException e) {
                }

                break;
        }
    }

    /**
     * Shows a NoticeDialog configured through its arguments Bundle. The click listener dismisses
     * it for every position, so each button simply closes it.
     */
    private void showNoticeDialog(String title,String content,String action){
        //模态对话框
        final Bundle b = new Bundle();
        FragmentManager fm = getSupportFragmentManager();
        final NoticeDialog dialog = new NoticeDialog();
        b.putString("title",title);
        b.putString("content",content);
        b.putString("action",action);
        b.putBoolean("both",false);
        dialog.setArguments(b);
        dialog.show(fm,"notice");
        dialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
            @Override
            public void click(int position) {
                if (position==0){
                    dialog.dismiss();
                }else if (position==1){
                    dialog.dismiss();
                }else{
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Resets per-question visuals before a new question is rendered: scrolls to the top, hides the
     * image, verdict and explanation, and sets all four option icons back to unselected.
     */
    private void refreshAllView(){
        scrollView.scrollTo(0,0);
        imageView.setVisibility(View.GONE);
        result_tv.setVisibility(View.GONE);
        right_explain_tv.setVisibility(View.GONE);
        image1.setBackgroundResource(R.mipmap.unselected);
        image2.setBackgroundResource(R.mipmap.unselected);
        image3.setBackgroundResource(R.mipmap.unselected);
        image4.setBackgroundResource(R.mipmap.unselected);
    }

    /**
     * Starts from a fresh ExamBean so a failed read leaves a blank question rather than the
     * previous one. It throws no further, because getJSONObject errors are only printed.
     */
    private void setData(){
        examBean = new ExamBean();
        try {
            JSONObject data = errJsonArray.getJSONObject(num-1);
            examBean = gson.fromJson(data.toString(),ExamBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    private void setView(){
        // The question text is indented with full-width spaces.
        question_tv.setText("　　　　　　"+examBean.getQuestion());
        // Collection state is checked against the file rather than assumed, so the label is right
        // even after the user removed this question earlier.
        collect_tv.setText(isCurrentCollected() ? "取消收藏" : "收藏本题");
        // Options 1 and 2 are always shown, while options 3 and 4 are hidden when their text is
        // null or empty, which fits two-choice questions.
        child1.setVisibility(View.VISIBLE);
        answer1.setText(examBean.getItem1());
        child2.setVisibility(View.VISIBLE);
        answer2.setText(examBean.getItem2());
        // The image is loaded only for a non-empty value; null and "" both hide it.
        if (examBean.getImage()!=null){
            if (examBean.getImage().equals("")){
                imageView.setVisibility(View.GONE);
            }else{
                imageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(examBean.getImage()).into(imageView);
            }
        }else{
            imageView.setVisibility(View.GONE);
        }
        if (examBean.getItem3()!=null){
            if (examBean.getItem3().equals("")){
                child3.setVisibility(View.GONE);
            }else{
                child3.setVisibility(View.VISIBLE);
                answer3.setText(examBean.getItem3());
            }
        }else{
            child3.setVisibility(View.GONE);
        }
        if (examBean.getItem4()!=null){
            if (examBean.getItem4().equals("")){
                child4.setVisibility(View.GONE);
            }else{
                child4.setVisibility(View.VISIBLE);
                answer4.setText(examBean.getItem4());
            }
        }else{
            child4.setVisibility(View.GONE);
        }
    }

    /**
     * Grades the pick in position (1 to 4) against examBean's answer. Any other value leaves every
     * icon unchanged but still locks the options and shows the texts.
     */
    private void setSelected(int position){
        int answer = examBean.getAnswer();
        child1.setClickable(false);
        child2.setClickable(false);
        child3.setClickable(false);
        child4.setClickable(false);

        // The first switch marks the picked option as right or wrong. The second always marks the
        // correct option as right, so a wrong pick shows both. For example, with answer 3 and a
        // pick of 2, image2 gets exam_err and image3 gets exam_right.
        switch (position){
            case 1:
                if (position==answer){
                    image1.setBackgroundResource(R.mipmap.exam_right);
                }else {
                    image1.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
            case 2:
                if (position==answer){
                    image2.setBackgroundResource(R.mipmap.exam_right);
                }else {
                    image2.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
            case 3:
                if (position==answer){
                    image3.setBackgroundResource(R.mipmap.exam_right);
                }else {
                    image3.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
            case 4:
                if (position==answer){
                    image4.setBackgroundResource(R.mipmap.exam_right);
                }else {
                    image4.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
        }
        switch (answer){
            case 1:
                image1.setBackgroundResource(R.mipmap.exam_right);
                break;
            case 2:
                image2.setBackgroundResource(R.mipmap.exam_right);
                break;
            case 3:
                image3.setBackgroundResource(R.mipmap.exam_right);
                break;
            case 4:
                image4.setBackgroundResource(R.mipmap.exam_right);
                break;
        }
        result_tv.setVisibility(View.VISIBLE);
        // The verdict is green-tinted for a correct pick and red for a wrong one.
        if (answer==position){
            result_tv.setText("回答正确");
            result_tv.setTextColor(Color.rgb(127,255,200));
        }else{
            result_tv.setText("回答错误");
            result_tv.setTextColor(Color.rgb(255,2,2));
        }

        right_explain_tv.setVisibility(View.VISIBLE);
        SpannableStringBuilder stylebuilder = new SpannableStringBuilder("本题解析："+examBean.getExplains());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(127,255,200));
        // The span covers characters 0 to 5, exactly the five-character prefix "本题解析：", so only
        // the label is coloured and the explanation keeps the default colour.
        stylebuilder.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        right_explain_tv.setText(stylebuilder);
    }

    /**
     * Reads and parses the collection file on every call and looks for an entry whose "id" equals
     * the current question's. A missing, empty or unparsable file counts as not collected.
     */
    private boolean isCurrentCollected(){
        String collectionStr = FileUtils.openCollectFile(this, SUBJECT1_COLLECTION);
        if (collectionStr==null || collectionStr.equals("")){
            return false;
        }
        try {
            JSONArray collArr = new JSONArray(collectionStr);
            for (int i = 0; i < collArr.length(); i++) {
                if (collArr.getJSONObject(i).getInt("id")==examBean.getId()){
                    return true;
                }
            }
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * Loads the question list from the file chosen in onCreate through FileUtils.openOrderHisFile.
     * On a parse error the empty array from the field initializer remains.
     */
    private void initFile(){
        try {
            errJsonArray = new JSONArray(FileUtils.openOrderHisFile(this, SUBJECT1_COLLECTION));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
