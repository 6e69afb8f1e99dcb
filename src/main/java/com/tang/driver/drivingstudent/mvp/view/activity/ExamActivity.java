/*
 * Runs sequential practice for one subject, reading questions from the bank JSON strings in
 * FileUtils and recording answers in a per-subject history array that is saved to a file. onCreate
 * picks the file names from the left title, loads the history and resumes after the last answered
 * question. Every screen change runs refreshAllView, then setData, then setView, in that order.
 * Answering through setSelected appends the question with the chosen option as mAnswer, logs wrong
 * answers to an error file, and locks the options. Progress counts go back to MainActivity on exit
 * and into SharedPreferences in onDestroy.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tang.driver.drivingstudent.MainActivity;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.ExamBean;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.widget.dialog.NoticeDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe :
 * 作用：选择某一个答案后，对应选择的答案变成绿色或者红色
 * 对应的正确答案变成绿色
 * 题号的更新和选择
 * 收藏：添加到收藏表中
 */

public class ExamActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;          //主标题
    private TextView right_title_tv; //右标题
    private ImageView back_img;
    private TextView left_title;     //左标题

    private TextView next_tv;    //下一题
    private TextView question_tv;    //题目
    private TextView result_tv;    //回答正确或者回答错误
    private TextView right_explain_tv;    //解析

    private String titleStr;    //传过来的title显示文字
    private String left_titleStr;
    private String right_title_tvStr;

    private TextView before_tv;
    private TextView explain_tv;
    private TextView collect_tv;

    private LinearLayout layout;

    private RelativeLayout child1;    //child1
    private RelativeLayout child2;    //child2
    private RelativeLayout child3;    //child3
    private RelativeLayout child4;    //child4

    private ImageView imageView;    //题目图片
    private ImageView image1;    //child1图片
    private ImageView image2;    //child2图片
    private ImageView image3;    //child3图片
    private ImageView image4;    //child4图片

    private TextView answer1;    //answer1
    private TextView answer2;
    private TextView answer3;
    private TextView answer4;

    /**
     * Current question: replaced by setData, then read by setView, setSelected and the collect
     * action.
     */
    private ExamBean examBean;
    /**
     * 1-based position: question k is bank entry k-1 and history entry k-1.
     */
    private int num = 1;    //默认从第一题开始

    private int length;     //总共多少道题
    private ScrollView scrollView;  //滑动

    /**
     * Entry i is question i+1 together with the option the user picked (mAnswer). Its length is
     * the number of answered questions and marks the boundary: questions up to that count are
     * replayed from here, and later ones come from the bank.
     */
    private JSONArray orderJsonArray = new JSONArray();  //记录顺序做题的历史内容

    /**
     * Despite the prefix, holds the subject four file name when STAGE is 0. Both names are set in
     * onCreate before any file access.
     */
    public String SUBJECT1_ORDER = "";  //记录顺序做题的内容json对应的key(每一科都有一个对应的key)
    public String SUBJECT1_COLLECTION = "";  //记录顺序做题的收藏的内容json对应的key(每一科都有一个对应的key)

    public String ERR_SUBJECT = "";
    /**
     * 1 selects subject one's bank string and result keys; 0 selects subject four's.
     */
    public int STAGE = 0;

    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_layout);
        setStatusBar(this, -1);

        gson = new Gson();

        titleStr = getIntent().getStringExtra("title");
        left_titleStr = getIntent().getStringExtra("left_title");
        length = getIntent().getIntExtra("length", 1229);  //总共多少道题

        // Any title other than subject one falls into the subject four branch.
        if (left_titleStr.equals("科目一")) {

            SUBJECT1_ORDER = "order_subject1.json";
            SUBJECT1_COLLECTION = "collection_subject1.json";
            ERR_SUBJECT = "err_subject1.json";

            STAGE = 1;
        } else {
            SUBJECT1_ORDER = "order_subject4.json";
            SUBJECT1_COLLECTION = "collection_subject4.json";
            ERR_SUBJECT = "err_subject4.json";
            STAGE = 0;
        }

        // Must run after the file names above are chosen, because it reads the history file named
        // by SUBJECT1_ORDER.
        initFile(); //初始化文件中的内容

        if (orderJsonArray != null) {
            // Resume just after the last answered question: with 12 saved answers the screen opens
            // on question 13. It never goes past the last question.
            num = Math.min(orderJsonArray.length() + 1, length);   //初始化当前从第几道题开始
        }

        // Views must be bound before refreshAllView touches them; the counter shows the num
        // computed above.
        initView(); //初始化视图
        // Uses num against the history length to decide whether the options accept taps.
        refreshAllView();

        // num has already been derived from the history; when every question is answered the last
        // one is read back from the history instead of the bank.
        setData(num > orderJsonArray.length() ? 2 : 1); //设置数据  2：从题库读取  1：从做题记录读取
        setView();  //设置每道题目相应的显示结果

    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(titleStr);

        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);

        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText(left_titleStr);
        left_title.setOnClickListener(this);  //显示退出按钮，保留数据

        right_title_tv = (TextView) findViewById(R.id.right_title_tv);
        right_title_tv.setText(num + "/" + length);
        right_title_tv.setVisibility(View.VISIBLE);

        next_tv = (TextView) findViewById(R.id.next_tv);
        next_tv.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.exam_scrollview);

        layout = (LinearLayout) findViewById(R.id.answers_layout);

        imageView = (ImageView) findViewById(R.id.exam_image);

        result_tv = (TextView) findViewById(R.id.result_tv);
        right_explain_tv = (TextView) findViewById(R.id.right_explain_tv);
        question_tv = (TextView) findViewById(R.id.question_tv);

        before_tv = (TextView) findViewById(R.id.before_tv);
        before_tv.setOnClickListener(this);

        explain_tv = (TextView) findViewById(R.id.explain_tv);
        explain_tv.setOnClickListener(this);

        collect_tv = (TextView) findViewById(R.id.collect_tv);
        collect_tv.setOnClickListener(this);

        child1 = (RelativeLayout) findViewById(R.id.child1);
        child2 = (RelativeLayout) findViewById(R.id.child2);
        child3 = (RelativeLayout) findViewById(R.id.child3);
        child4 = (RelativeLayout) findViewById(R.id.child4);

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);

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
        // Taps on the four option rows record an answer; the other cases navigate, reveal, collect
        // or exit.
        switch (v.getId()) {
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

            case R.id.left_title:
                // Returns the total and the answered count to the caller under per-subject keys;
                // onDestroy stores the same counts in preferences.
                Intent intent = new Intent(this, MainActivity.class);
                if (STAGE == 1) {
                    intent.putExtra("exam1_total", length);   //当前科目一总共有多少道题目
                    intent.putExtra("exam1_order_num", orderJsonArray.length());    //顺序练习第一科目，做了多少道题目
                } else {
                    intent.putExtra("exam4_total", length);
                    intent.putExtra("exam4_order_num", orderJsonArray.length());    //顺序练习第四科目，做了多少道题目
                }
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.before_tv:
                // Already on the first question, so there is nothing earlier to show.
                if (num == 1) {
                    return;
                }

                scrollView.scrollTo(0, 0);

                num--;
                refreshAllView();
                right_title_tv.setText(num + "/" + length);

                // Because the history is contiguous, stepping back from unanswered question k
                // (history length k-1) lands on k-1, which is replayed from the history.
                if (num > orderJsonArray.length()) {
                    setData(2);
                } else {
                    setData(1);
                }
                setView();

                break;

            case R.id.next_tv:
                // An option row that still accepts taps means the current question is unanswered.
                // Blocking here keeps the history contiguous: question k+1 can be reached only
                // after question k is recorded.
                if (child1.isClickable()) {
                    showNoticeDialog("答题信息", "请先完成本道题目", "确认");
                    return;
                }

                // Stops at the last question; num never exceeds length.
                if (num >= length) {
                    return;
                }

                num++;
                refreshAllView();

                // After answering question 7 the history length is 7, so num 8 reads the bank;
                // moving forward through earlier questions replays them from the history.
                if (num > orderJsonArray.length()) {
                    setData(2);
                } else {
                    setData(1);
                }
                setView();

                right_title_tv.setText(num + "/" + length);

                break;

            case R.id.explain_tv:
                // Only acts on an unanswered question. It records the correct option as the
                // choice, so the question enters the history as answered correctly and skips the
                // error file. It then hides the verdict while the explanation stays visible.
                if (num > orderJsonArray.length()) {
                    setSelected(examBean.getAnswer());
                    result_tv.setVisibility(View.GONE);
                }
                break;

            case R.id.collect_tv:
                // A null or empty collection file starts a new array; otherwise the stored array
                // is parsed.
                String collectionStr = FileUtils.openCollectFile(this, SUBJECT1_COLLECTION);
                JSONArray collArr = null;
                try {
                    if (collectionStr == null) {
                        collArr = new JSONArray();
                    } else {
                        if (collectionStr.equals("")) {
                            collArr = new JSONArray();
                        } else {
                            collArr = new JSONArray(collectionStr);
                        }
                    }

                    // Serialises the current question with Gson, so the saved shape follows
                    // ExamBean's fields.
                    JSONObject json = new JSONObject(gson.toJson(examBean));

                    // Both branches append and save. With a non-empty file the loop first rejects
                    // a duplicate by id, showing a dialog and returning without writing anything.
                    if (collArr.length() == 0) {
                        collArr.put(json);
                        FileUtils.saveFile(this, SUBJECT1_COLLECTION, collArr.toString());
                        showNoticeDialog("答题信息", "收藏成功", "确认");
                    } else {
                        for (int i = 0; i < collArr.length(); i++) {
                            if (collArr.getJSONObject(i).getInt("id") == examBean.getId()) {
                                showNoticeDialog("答题信息", "该题已经被收藏", "确认");
                                return;
                            }
                        }

                        collArr.put(json);
                        FileUtils.saveFile(this, SUBJECT1_COLLECTION, collArr.toString());
                        showNoticeDialog("答题信息", "收藏成功", "确认");
                    }


                } catch (JSONException e) {
                    // A parse failure only logs; nothing is saved and no dialog appears.
                    Log.i("ERR", e.getMessage() + "-----" + e.toString());
                }

                break;


        }
    }

    /**
     * Shows a single-button NoticeDialog ("both" false) with the given title, content and button
     * text.
     */
    private void showNoticeDialog(String titleStr, String contentStr, String actionStr) {
        final Bundle data = new Bundle();
        FragmentManager fm;
        fm = getSupportFragmentManager();
        final NoticeDialog dialog = new NoticeDialog();

        data.putString("title", titleStr);
        data.putString("content", contentStr);
        data.putString("action", actionStr);
        data.putBoolean("both", false);
        dialog.setArguments(data);
        dialog.show(fm, "notice");

        // Every click position simply dismisses the dialog.
        dialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
            @Override
            public void click(int position) {
                if (position == 0) {

                    dialog.dismiss();

                } else if (position == 1) {

                    dialog.dismiss();

                } else {

                    dialog.dismiss();
                }


            }
        });
    }

    /**
     * Resets the screen to a neutral state before setData and setView fill it. Option rows accept
     * taps only for unanswered questions: with 5 answers stored, question 3 is locked and question
     * 6 is open.
     */
    private void refreshAllView() {

        scrollView.scrollTo(0, 0);

        imageView.setVisibility(View.GONE);
        result_tv.setVisibility(View.GONE);
        right_explain_tv.setVisibility(View.GONE);

        imageView.setVisibility(View.GONE);

        image1.setBackgroundResource(R.mipmap.unselected);
        image2.setBackgroundResource(R.mipmap.unselected);
        image3.setBackgroundResource(R.mipmap.unselected);
        image4.setBackgroundResource(R.mipmap.unselected);

        if (num > orderJsonArray.length()) {
            child1.setClickable(true);
            child2.setClickable(true);
            child3.setClickable(true);
            child4.setClickable(true);
        } else {
            child1.setClickable(false);
            child2.setClickable(false);
            child3.setClickable(false);
            child4.setClickable(false);
        }

    }


    /**
     * 设置数据
     */
    private void setData(int status) {

        // Starts from a fresh bean, so a parse failure leaves an empty question rather than the
        // previous one.
        examBean = new ExamBean();

        if (status == 2) {  //从题库读取未做的题目
            try {
                if (STAGE == 1) {
                    // Parses the whole bank string on each call and takes entry num-1, so question
                    // 1 is data[0].
                    JSONObject data = new JSONObject(FileUtils.stage1).getJSONArray("data").getJSONObject(num - 1);
                    examBean = gson.fromJson(data.toString(), ExamBean.class);
                } else {
                    JSONObject data = new JSONObject(FileUtils.stage4).getJSONArray("data").getJSONObject(num - 1);
                    examBean = gson.fromJson(data.toString(), ExamBean.class);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {    //从已做题记录读取

            try {
                // History entries were written by setSelected with mAnswer, so setView can redraw
                // the recorded choice.
                JSONObject json = orderJsonArray.getJSONObject(num - 1);
                examBean = gson.fromJson(json.toString(), ExamBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 设置显示视图
     */
    private void setView() {
        question_tv.setText("\u3000\u3000\u3000\u3000\u3000\u3000" + examBean.getQuestion());

        // Options 1 and 2 are always shown; options 3 and 4 are hidden when their text is null or
        // empty, as in a question with only two options.
        child1.setVisibility(View.VISIBLE);
        answer1.setText(examBean.getItem1());
        child2.setVisibility(View.VISIBLE);
        answer2.setText(examBean.getItem2());

        // A null or empty image hides the picture; otherwise Glide loads it into the question
        // image view.
        if (examBean.getImage() != null) {
            if (examBean.getImage().equals("")) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(examBean.getImage()).into(imageView);
            }
        } else {
            imageView.setVisibility(View.GONE);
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

        // position is the recorded choice and pos is the correct option. Marks, verdict and
        // explanation are drawn only when a choice above zero is recorded, so an unanswered
        // question keeps the neutral state from refreshAllView.
        int position = examBean.getmAnswer();
        int pos = examBean.getAnswer();

        if (position > 0) {

            switch (position) {
                case 1:
                    if (position == pos) {
                        image1.setBackgroundResource(R.mipmap.exam_right);
                    } else {
                        image1.setBackgroundResource(R.mipmap.exam_err);
                    }
                    break;
                case 2:
                    if (position == pos) {
                        image2.setBackgroundResource(R.mipmap.exam_right);
                    } else {
                        image2.setBackgroundResource(R.mipmap.exam_err);
                    }

                    break;

                case 3:
                    if (position == pos) {
                        image3.setBackgroundResource(R.mipmap.exam_right);
                    } else {
                        image3.setBackgroundResource(R.mipmap.exam_err);
                    }
                    break;

                case 4:
                    if (position == pos) {
                        image4.setBackgroundResource(R.mipmap.exam_right);
                    } else {
                        image4.setBackgroundResource(R.mipmap.exam_err);
                    }
                    break;
            }

            // Runs after the choice is marked, so the correct option is always shown as right.
            // Chose 2 with answer 4: option 2 shows the error mark and option 4 the right mark.
            switch (pos) {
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

            if (pos == position) {
                result_tv.setText("回答正确");
                result_tv.setTextColor(Color.rgb(127, 255, 200));
            } else {
                result_tv.setText("回答错误");
                result_tv.setTextColor(Color.rgb(255, 2, 2));
            }

            right_explain_tv.setVisibility(View.VISIBLE);

            // The span covers indices 0 to 5, the five characters of the label, so only the label
            // is coloured and not the explanation text.
            SpannableStringBuilder style = new SpannableStringBuilder("本题解析：" + examBean.getExplains());
            style.setSpan(new ForegroundColorSpan(Color.rgb(127, 255, 200)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            right_explain_tv.setText(style);
        }

    }

    /**
     * Records the chosen option (1 to 4) for the current question, locks the options and draws the
     * marks, verdict and explanation, as setView does for replayed questions.
     */
    private void setSelected(int position) {
        JSONObject selectedJson = new JSONObject();

        try {
            selectedJson.put("id", examBean.getId());
            selectedJson.put("question", examBean.getQuestion());
            selectedJson.put("answer", examBean.getAnswer());
            selectedJson.put("item1", examBean.getItem1());
            selectedJson.put("item2", examBean.getItem2());
            selectedJson.put("item3", examBean.getItem3());
            selectedJson.put("item4", examBean.getItem4());
            selectedJson.put("explains", examBean.getExplains());
            selectedJson.put("subject", examBean.getSubject());
            selectedJson.put("model", examBean.getModel());
            selectedJson.put("image", examBean.getImage());
            selectedJson.put("mAnswer", position);  //添加一个选择位置

            // Appending at the end matches index num-1 only because answers are recorded in
            // question order, which the next-button check enforces.
            orderJsonArray.put(selectedJson);   //将选择的题目加入到做过的题目中

        } catch (JSONException e) {
            e.printStackTrace();
        }


        int answer = examBean.getAnswer();


        // Locking the rows blocks a second tap from appending the same question twice, and it lets
        // the next button pass its check.
        child1.setClickable(false);
        child2.setClickable(false);
        child3.setClickable(false);
        child4.setClickable(false);

        switch (position) {
            case 1:
                if (position == answer) {
                    image1.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image1.setBackgroundResource(R.mipmap.exam_err);
                }


                break;

            case 2:
                if (position == answer) {
                    image2.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image2.setBackgroundResource(R.mipmap.exam_err);
                }


                break;

            case 3:
                if (position == answer) {
                    image3.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image3.setBackgroundResource(R.mipmap.exam_err);
                }

                break;

            case 4:
                if (position == answer) {
                    image4.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image4.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
        }

        // Same ordering as in setView: the chosen option is marked first, then the correct one, so
        // a wrong choice shows both marks.
        switch (answer) {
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
        if (answer == position) {
            result_tv.setText("回答正确");
            result_tv.setTextColor(Color.rgb(127, 255, 200));
        } else {
            //回答错误时，记录一次

            String collectionStr = FileUtils.openFile(this, ERR_SUBJECT);
            JSONArray collArr = null;
            try {
                if (collectionStr == null) {
                    collArr = new JSONArray();
                } else {
                    if (collectionStr.equals("")) {
                        collArr = new JSONArray();
                    } else {
                        collArr = new JSONArray(collectionStr);
                    }
                }
                JSONObject json = new JSONObject(gson.toJson(examBean));

                boolean isHas = false;
                //判断该题目是否已经存在错误表中
                if (collArr.length() != 0) {
                    for (int i = 0; i < collArr.length(); i++) {
                        if (collArr.getJSONObject(i).getInt("id") == examBean.getId()) {
                            isHas = true;
                            break;
                        }
                    }
                    if (!isHas) {
                        collArr.put(json);
                    }
                    FileUtils.saveFile(this, ERR_SUBJECT, collArr.toString());

                } else {

                    collArr.put(json);
                    FileUtils.saveFile(this, ERR_SUBJECT, collArr.toString());
                }
            } catch (Exception e) {

            }


            result_tv.setText("回答错误");
            result_tv.setTextColor(Color.rgb(255, 2, 2));
        }


        // The explanation is shown after every answer, right or wrong.
        right_explain_tv.setVisibility(View.VISIBLE);

        SpannableStringBuilder style = new SpannableStringBuilder("本题解析：" + examBean.getExplains());
        style.setSpan(new ForegroundColorSpan(Color.rgb(127, 255, 200)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        right_explain_tv.setText(style);
    }

    /**
     * Loads the saved history for the chosen subject. On a JSONException the empty array from the
     * field initializer is kept, so practice starts at question 1.
     */
    private void initFile() {
        try {
            orderJsonArray = new JSONArray(FileUtils.openOrderHisFile(this, SUBJECT1_ORDER));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        // Answers live only in memory until here; this write is what lets the next session resume.
        FileUtils.saveFile(this, SUBJECT1_ORDER, orderJsonArray.toString());    //记录做题内容顺序log到文件中去

        // Stores the same counts returned by the exit button, in the "private" preferences file
        // with mode 0, under per-subject keys.
        SharedPreferences settings = getSharedPreferences("private", 0);
        if (STAGE == 1) {
            settings.edit().putInt("exam1_total", length).commit();   //当前科目一总共有多少道题目
            settings.edit().putInt("exam1_order_num", orderJsonArray.length()).commit();    //顺序练习第一科目，做了多少道题目
        } else {
            settings.edit().putInt("exam4_total", length).commit();    //当前科目四总共有多少道题目
            settings.edit().putInt("exam4_order_num", orderJsonArray.length()).commit();    //顺序练习第四科目，做了多少道题目
        }
        super.onDestroy();
    }
}
