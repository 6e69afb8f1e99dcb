/*
 * Runs a random-practice quiz for one driving-test subject, chosen in onCreate from the left title
 * text, and keeps a replayable history of answered questions. onCreate loads that history from a
 * per-subject file into orderJsonArray and sets num one past its end, so the user starts on a
 * fresh question. Navigation (onClick) then moves num, clears the answer widgets (refreshAllView),
 * loads a question (setData) and draws it (setView). A num beyond the history draws a new random
 * question; otherwise the stored entry is replayed with its recorded choice. setSelected grades a
 * choice and appends it to the history, which onDestroy writes back to the file.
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

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamRandOneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 1-based position in the session; positions up to orderJsonArray.length() are replays of
     * answered questions, and the one just after is the current unanswered question.
     */
    private int num = 1;


    private ScrollView scrollView;

    private LinearLayout layout;
    /**
     * 标题相关
     */
    private TextView title, left_title, right_title_tv;
    private ImageView back_img;
    private String titleStr, left_titleStr, right_title_tvStr;

    private TextView next_tv;

    private TextView result_tv;

    private ImageView imageView;

    /**
     * Answered questions in answer order, each a full question object plus "mAnswer", the option
     * the user picked (1–4); entry num - 1 backs position num.
     */
    private JSONArray orderJsonArray = new JSONArray();

    private RelativeLayout child1;
    private ImageView image1;
    private TextView answer1;

    private RelativeLayout child2;
    private ImageView image2;
    private TextView answer2;

    private RelativeLayout child3;
    private ImageView image3;
    private TextView answer3;

    private RelativeLayout child4;
    private ImageView image4;
    private TextView answer4;

    private TextView question_tv;

    private TextView before_tv;

    private TextView explain_tv;

    private TextView collect_tv;

    /**
     * File names for the history, favourites and wrong-answer lists; onCreate fills them with the
     * subject-one or subject-four set before anything reads them.
     */
    public String SUBJECT1_RAND = "";
    public String SUBJECT1_COLLECTION = "";
    public String ERR_SUBJECT = "";
    //科目一还是四
    public int STAGE = 0;

    private TextView right_explain_tv;

    /**
     * The question currently on screen; setData replaces it and setView, setSelected and the
     * favourite action all read it.
     */
    private ExamBean examBean;

    private Gson gson = new Gson();

    /**
     * Size of the question bank to draw from, shown as the denominator of the counter; it also
     * bounds the random index and triggers the counter reset on exit.
     */
    private int length;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_layout);
        setStatusBar(this, Color.WHITE);

        Intent intent = getIntent();
        titleStr = intent.getStringExtra("title");
        left_titleStr = intent.getStringExtra("left_title");
        // Falls back to 1229 when the caller passes no length.
        length = intent.getIntExtra("length", 1229);

        // Any title other than this exact string selects the subject-four files and bank.
        if (left_titleStr.equals("科目一")) {
            SUBJECT1_RAND = "rand_subject1.json";
            SUBJECT1_COLLECTION = "collection_subject1.json";
            ERR_SUBJECT = "err_subject1.json";
            STAGE = 1;
        } else {
            SUBJECT1_RAND = "rand_subject4.json";
            SUBJECT1_COLLECTION = "collection_subject4.json";
            ERR_SUBJECT = "err_subject4.json";
            STAGE = 0;
        }
        // The history must be loaded before num is derived from its length; with 5 saved answers
        // num becomes 6 and the counter reads "6/1229".
        initFile();
        if (orderJsonArray != null) {
            num = orderJsonArray.length() + 1;
        }
        initView();
        // Status 2 draws a random question, because num starts past the end of the history.
        setData(2);
        setView();
    }


    /**
     * 加载View
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(titleStr);
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);

        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText(left_titleStr);

        left_title.setOnClickListener(this);

        right_title_tv = (TextView) findViewById(R.id.right_title_tv);
        // The counter needs num, so initView has to run after num is set from the history.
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
        //answers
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
        switch (v.getId()) {
            case R.id.left_title:
                //如果答题数量已经达到上限则在退出回去前需要重置
                if (num >= length) {
                    Intent intent = new Intent(this, MainActivity.class);
                    if (STAGE == 1) {
                        intent.putExtra("exam1_rand_num", 1);
                        SharedPreferences sp = getSharedPreferences("private", MODE_PRIVATE);
                        sp.edit().putInt("exam1_rand_num", 1).commit();
                    } else {
                        intent.putExtra("exam4_rand_num", 1);
                        SharedPreferences sp = getSharedPreferences("private", MODE_PRIVATE);
                        sp.edit().putInt("exam4_rand_num", 1).commit();
                    }
                    setResult(RESULT_OK, intent);
                }
                finish();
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
            case R.id.before_tv:
                // The first position has nothing before it. Stepping back from the unanswered
                // question drops it; moving forward again later draws a fresh random one.
                if (num != 1) {
                    scrollView.scrollTo(0, 0);
                    num--;
                    refreshAllView();
                    right_title_tv.setText(num + "/" + length);
                    // After stepping back num is normally inside the history, so setData(1)
                    // replays the stored entry.
                    if (num > orderJsonArray.length()) {
                        setData(2);
                    } else {
                        setData(1);
                    }
                    setView();
                }
                break;
            case R.id.explain_tv:
                // Only an unanswered question can be revealed: the correct option is recorded as
                // the user's choice through setSelected, and the result line is hidden because it
                // would read as the user's own correct answer.
                if (num > orderJsonArray.length()) {
                    setSelected(examBean.getAnswer());
                    result_tv.setVisibility(View.GONE);
                }
                break;
            case R.id.collect_tv:
                //点击收藏后，将题目存储到collect中
                String collectionStr = FileUtils.openCollectFile(this, SUBJECT1_COLLECTION);
                try {
                    JSONArray collArr;
                    // A missing or empty favourites file starts a new list instead of being
                    // parsed.
                    if (null == collectionStr) {
                        collArr = new JSONArray();
                    } else if (collectionStr.equals("")) {
                        collArr = new JSONArray();
                    } else {
                        collArr = new JSONArray(collectionStr);
                    }
                    JSONObject json = new JSONObject(gson.toJson(examBean));
                    if (collArr.length() == 0) {
                        collArr.put(json);
                        FileUtils.saveFile(this, SUBJECT1_COLLECTION, collArr.toString());
                        showNoticeDialog("答题信息", "收藏成功", "确认");
                    } else {
                        // Entries are matched by "id", so a question already saved shows a notice
                        // and returns without writing the file.
                        for (int i = 0; i < collArr.length(); i++) {
                            //如果原数组已经存在该题目，则什么都不操作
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
                    Log.i("ERR", e.getMessage() + "-----" + e.toString());
                }
                break;
            case R.id.next_tv:

                // setSelected makes the options unclickable once the question is answered, and
                // refreshAllView does the same for replayed entries, so a clickable first option
                // means the current question still needs an answer.
                if (child1.isClickable()) {
                    showNoticeDialog("答题信息", "请先完成本道题目", "确认");
                } else {
                    num++;
                    refreshAllView();
                    // refreshAllView runs after num moves because it compares the new num with the
                    // history length to decide whether the options accept taps.
                    if (num > orderJsonArray.length()) {
                        setData(2);
                    } else {
                        setData(1);
                    }
                    setView();
                    right_title_tv.setText(num + "/" + length);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 消息提示框
     *
     * @param title
     * @param content
     * @param action
     */
    private void showNoticeDialog(String title, String content, String action) {
        // Shows a one-button notice ("both" is false); every button position simply dismisses it.
        final NoticeDialog dialog;
        Bundle bundle;
        bundle = new Bundle();
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog = new NoticeDialog();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("action", action);
        bundle.putBoolean("both", false);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "notice");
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
     * 刷新部分view
     */
    private void refreshAllView() {
        // Resets everything a previous question may have left behind: scroll position, image,
        // result line, explanation and the four option icons. Options are clickable only for a new
        // question, so replays cannot be answered again.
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
     * 导入排序，并组装数据
     */
    private void setData(int status) {
        //导入内容
        examBean = new ExamBean();
        if (status == 2) {
            try {
                Random random = new Random();
                // The local num shadows the field and is a bank index in [0, length); each draw is
                // independent, so a question can come up more than once.
                int num = random.nextInt(length);
                if (STAGE == 1) {
                    // The bank is a JSON text held by FileUtils whose "data" array holds the
                    // questions; a parse failure is only logged, leaving examBean as the empty
                    // bean created above.
                    JSONArray getJsonArr = new JSONObject(FileUtils.stage1).getJSONArray("data");
                    JSONObject object = getJsonArr.getJSONObject(num);
                    examBean = gson.fromJson(object.toString(), ExamBean.class);
                } else {
                    JSONArray getJsonArr = new JSONObject(FileUtils.stage4).getJSONArray("data");
                    JSONObject object2 = getJsonArr.getJSONObject(num);
                    examBean = gson.fromJson(object2.toString(), ExamBean.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Positions are 1-based and the array is 0-based, so position 3 reads index 2.
                JSONObject object = orderJsonArray.getJSONObject(num - 1);
                examBean = gson.fromJson(object.toString(), ExamBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setView() {
        //问题
        question_tv.setText("　　　　　　" + examBean.getQuestion());
        //答案
        child1.setVisibility(View.VISIBLE);
        answer1.setText(examBean.getItem1());

        child2.setVisibility(View.VISIBLE);
        answer2.setText(examBean.getItem2());

        // The picture and options three and four are hidden when their value is null or empty, so
        // two-option questions show only the first two rows.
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
        //显示选中事件
        int position = examBean.getmAnswer();
        //正确答案
        int i = examBean.getAnswer();
        if (position > 0) {
            switch (position) {
                case 1:
                    if (position == i) {
                        image1.setBackgroundResource(R.mipmap.exam_right);
                    } else {
                        image1.setBackgroundResource(R.mipmap.exam_err);
                    }
                    break;
                case 2:
                    if (position == i) {
                        image2.setBackgroundResource(R.mipmap.exam_right);
                    } else {
                        image2.setBackgroundResource(R.mipmap.exam_err);
                    }
                    break;
                case 3:
                    if (position == i) {
                        image3.setBackgroundResource(R.mipmap.exam_right);
                    } else {
                        image3.setBackgroundResource(R.mipmap.exam_err);
                    }
                    break;
                case 4:
                    if (position == i) {
                        image4.setBackgroundResource(R.mipmap.exam_right);
                    } else {
                        image4.setBackgroundResource(R.mipmap.exam_err);
                    }
                    break;
                default:
                    break;
            }

            // The correct option is marked after the chosen one, so a wrong pick shows both icons:
            // picking 2 when the answer is 3 gives image2 the error mark and image3 the right
            // mark.
            switch (i) {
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
                default:
                    break;
            }
            result_tv.setVisibility(View.VISIBLE);
            if (i == position) {
                result_tv.setText("回答正确");
                result_tv.setTextColor(Color.rgb(127, 255, 200));
            } else {
                result_tv.setText("回答错误");
                result_tv.setTextColor(Color.rgb(255, 2, 2));
            }

            right_explain_tv.setVisibility(View.VISIBLE);

            String content = "本题解析：" + examBean.getExplains();
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            // Characters 0 to 5 cover exactly the five-character prefix "本题解析：", so only that
            // label is coloured.
            style.setSpan(new ForegroundColorSpan(Color.rgb(127, 255, 200)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            right_explain_tv.setText(style);
        }
    }

    /**
     * Records and grades one choice (1–4) for the current question. The history entry is appended
     * before the widgets change, so the choice is saved even if the user leaves at once.
     */
    private void setSelected(int position) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", examBean.getId());
            object.put("question", examBean.getQuestion());
            object.put("answer", examBean.getAnswer());
            object.put("item1", examBean.getItem1());
            object.put("item2", examBean.getItem2());
            object.put("item3", examBean.getItem3());
            object.put("item4", examBean.getItem4());
            object.put("explains", examBean.getExplains());
            object.put("subject", examBean.getSubject());
            object.put("model", examBean.getModel());
            object.put("image", examBean.getImage());
            // The history entry copies the question fields one by one and adds the user's choice
            // under "mAnswer", the key setView reads back during replays.
            object.put("mAnswer", position);
            orderJsonArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //正确答案
        int i = examBean.getAnswer();
        // Disabling the options locks the question and also tells the next button that it has been
        // answered.
        child1.setClickable(false);
        child2.setClickable(false);
        child3.setClickable(false);
        child4.setClickable(false);
        switch (position) {
            case 1:
                if (position == i) {
                    image1.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image1.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
            case 2:
                if (position == i) {
                    image2.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image2.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
            case 3:
                if (position == i) {
                    image3.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image3.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
            case 4:
                if (position == i) {
                    image4.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image4.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
            default:
                break;
        }

        // As in setView, the correct option's icon is set after the chosen one, so on a wrong
        // answer the correct row is always marked as well.
        switch (i) {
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
            default:
                break;
        }
        result_tv.setVisibility(View.VISIBLE);
        if (i == position) {
            result_tv.setText("回答正确");
            result_tv.setTextColor(Color.rgb(127, 255, 200));
        } else {
            /**
             * 如果是回答错误的则存到错误文件中
             */
            String collectionStr = FileUtils.openFile(this, ERR_SUBJECT);
            try {
                JSONArray collArr;
                if (null == collectionStr) {
                    collArr = new JSONArray();
                } else if (collectionStr.equals("")) {
                    collArr = new JSONArray();
                } else {
                    collArr = new JSONArray(collectionStr);
                }

                JSONObject json = new JSONObject(gson.toJson(examBean));

                if (collArr.length() == 0) {
                    collArr.put(json);
                    FileUtils.saveFile(this, ERR_SUBJECT, collArr.toString());
                } else {
                    boolean isExist = false;
                    for (int y = 0; y < collArr.length(); y++) {
                        //如果原数组已经存在该题目，则什么都不操作
                        if (collArr.getJSONObject(y).getInt("id") == examBean.getId()) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        collArr.put(json);
                    }
                    // The file is rewritten even when the question was already listed, leaving its
                    // contents unchanged.
                    FileUtils.saveFile(this, ERR_SUBJECT, collArr.toString());
                }
            } catch (Exception e) {
            }
            result_tv.setText("回答错误");
            result_tv.setTextColor(Color.rgb(255, 2, 2));
        }


        right_explain_tv.setVisibility(View.VISIBLE);

        String content = "本题解析：" + examBean.getExplains();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        style.setSpan(new ForegroundColorSpan(Color.rgb(127, 255, 200)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        right_explain_tv.setText(style);

    }

    /**
     * 从本地获取
     */
    private void initFile() {
        try {
            // If the stored text fails to parse, orderJsonArray keeps the empty array it was
            // created with, so the session starts at position 1.
            orderJsonArray = new JSONArray(FileUtils.openOrderHisFile(this, SUBJECT1_RAND));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录已经刷过的题目顺序
     */
    @Override
    protected void onDestroy() {
        // The history is written back only here, so answers given in this session are saved when
        // the screen is destroyed and reloaded by initFile next time.
        FileUtils.saveFile(this, SUBJECT1_RAND, orderJsonArray.toString());
        super.onDestroy();
    }
}
