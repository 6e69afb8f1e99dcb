/*
 * Replays the questions stored in the subject's wrong-answer file one at a time, letting the user
 * answer again, step back and forward, reveal the answer and explanation, and add the current
 * question to a collection file. onCreate picks the file pair from the left title and loads the
 * whole wrong-answer array into errJsonArray once. Each navigation step then runs refreshAllView,
 * setData (which turns entry num-1 into examBean) and setView. setSelected grades a choice, locks
 * all four options and, on a correct answer, deletes that question from the wrong-answer file on
 * disk by id. errJsonArray is not reloaded, so the current screen keeps stepping through the
 * questions loaded at start.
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

/**
 * Whether the four option containers are clickable is the per-question "answered" state:
 * setSelected clears it and the next button checks it.
 */
public class ExamErrActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back_img, image1, image2, image3, image4, imageView;
    private TextView title, right_title_tv, answer1, answer2, answer3, answer4, result_tv, before_tv, collect_tv, right_explain_tv;
    private TextView next_tv, question_tv, left_title, explain_tv;
    private RelativeLayout child1, child2, child3, child4;
    private LinearLayout layout;
    private ExamBean examBean;
    private String titleStr, right_title_tvStr, left_titleStr;
    private ScrollView scrollView;
    /**
     * num is the 1-based position of the shown question, so setData reads index num-1. length
     * comes from the "length" extra (default 1), not from errJsonArray, and is the upper bound for
     * the next button.
     */
    private int num = 1, length;
    /**
     * Filled only by initFile. If parsing fails it keeps this empty array, and setData then finds
     * no entries.
     */
    private JSONArray errJsonArray = new JSONArray();// 错题列表

    /**
     * Chosen in onCreate from the left title. They are passed to FileUtils as the names of the
     * stored wrong-answer and collection JSON arrays.
     */
    public String SUBJECT1_ERR = "";
    public String SUBJECT1_COLLECTION = "";

    private Gson gson;

    {
        gson = new Gson();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_layout);
        setStatusBar(ExamErrActivity.this, -1);
        titleStr = getIntent().getStringExtra("title");
        left_titleStr = getIntent().getStringExtra("left_title");
        length = getIntent().getIntExtra("length", 1);
        // equals is called on the extra itself, so the "left_title" extra must be present. Any
        // title other than 科目一 selects the subject4 pair.
        if (left_titleStr.equals("科目一")) {
            SUBJECT1_ERR = "err_subject1.json";
            SUBJECT1_COLLECTION = "collection_subject1.json";
        } else {
            SUBJECT1_ERR = "err_subject4.json";
            SUBJECT1_COLLECTION = "collection_subject4.json";
        }
        // initFile must come before setData, which reads errJsonArray. initView must come before
        // setView, which writes into the views it looks up.
        initFile();
        initView();
        setData();
        setView();
    }

    private void initView() {

        title = (TextView) findViewById(R.id.title);
        title.setText(titleStr);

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

        // 答案解释
        explain_tv = (TextView) findViewById(R.id.explain_tv);
        explain_tv.setOnClickListener(this);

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
            case R.id.child1://选择选项1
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
            case R.id.before_tv://前一题
                // Nothing happens on the first question. Going back does not re-enable the
                // options, so a question already answered stays locked.
                if (num != 1) {
                    scrollView.scrollTo(0, 0);
                    num--;
                    refreshAllView();
                    right_title_tv.setText(num + "/" + length);
                    setData();
                    setView();
                }
                break;
            case R.id.collect_tv://收藏
                // Collecting reads the current collection array, with null or empty content
                // treated as an empty array. The current question is appended only when no stored
                // entry has the same id, and the whole array is written back. A JSONException ends
                // this step with no write and no dialog.
                String collectionStr1 = FileUtils.openCollectFile(ExamErrActivity.this, SUBJECT1_COLLECTION);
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
                    // An empty array needs no duplicate search, so the question is appended and
                    // saved directly.
                    if (collArr.length() == 0) {
                        collArr.put(json);
                        FileUtils.saveFile(ExamErrActivity.this, SUBJECT1_COLLECTION, collArr.toString());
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
                            FileUtils.saveFile(ExamErrActivity.this, SUBJECT1_COLLECTION, collArr.toString());
                            showNoticeDialog("答题信息", "收藏成功", "确认");
                        }
                    }
                } catch (JSONException e) {
                }
                break;
            case R.id.next_tv://下一题
                // Options that are still clickable mean setSelected has not run for this question,
                // so moving on is refused with a notice. On the last question (num == length) an
                // answered question stays on screen.
                if (child1.isClickable()) {
                    showNoticeDialog("答题信息", "请先完成本道题目", "确认");
                } else {
                    if (num != length) {
                        // setSelected locked all four options, so they must be unlocked before the
                        // next question can be answered.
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
            case R.id.explain_tv://查看答案解析
                // Passing the correct answer marks that option right and runs the correct-answer
                // path, which also removes the question from the wrong-answer file. The "correct"
                // result text is then hidden again.
                setSelected(examBean.getAnswer());
                result_tv.setVisibility(View.GONE);
                break;
            case R.id.left_title:
                finish();
                break;
        }
    }

    /**
     * Builds a NoticeDialog whose arguments carry the title, content, action text and "both"
     * false. Whatever value the click callback reports, the dialog is dismissed.
     */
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
     * Clears everything one answer leaves behind: scroll position, image, result text, explanation
     * and the four option markers. It does not touch clickability, which the next button restores
     * itself.
     */
    private void refreshAllView() {
        scrollView.scrollTo(0, 0);
        imageView.setVisibility(View.GONE);
        result_tv.setVisibility(View.GONE);
        right_explain_tv.setVisibility(View.GONE);
        image1.setBackgroundResource(R.mipmap.unselected);
        image2.setBackgroundResource(R.mipmap.unselected);
        image3.setBackgroundResource(R.mipmap.unselected);
        image4.setBackgroundResource(R.mipmap.unselected);
    }

    /**
     * examBean is replaced with an empty bean first, so if index num-1 is missing the screen shows
     * an empty question instead of the previous one. For example, num 3 reads entry 2.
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
     * Options 1 and 2 are always shown. The image and options 3 and 4 appear only when their
     * string is neither null nor empty, so a question with two items hides the last two rows.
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
                Glide.with(ExamErrActivity.this).load(examBean.getImage()).into(imageView);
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
    }

    /**
     * The chosen option gets a right or wrong marker, then the correct option is always marked
     * right. For example, with answer 3 and select 1, image1 shows exam_err and image3 shows
     * exam_right. A select outside 1 to 4 marks only the correct option.
     */
    private void setSelected(int select) {
        int answer = examBean.getAnswer();
        // Locking the options here is what lets the next button treat this question as answered.
        child1.setClickable(false);
        child2.setClickable(false);
        child3.setClickable(false);
        child4.setClickable(false);
        switch (select) {
            case 1:
                if (select == answer) {
                    image1.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image1.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
            case 2:
                if (select == answer) {
                    image2.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image2.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
            case 3:
                if (select == answer) {
                    image3.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image3.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
            case 4:
                if (select == answer) {
                    image4.setBackgroundResource(R.mipmap.exam_right);
                } else {
                    image4.setBackgroundResource(R.mipmap.exam_err);
                }
                break;
        }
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
        if (answer == select) {
            result_tv.setText("回答正确");
            result_tv.setTextColor(Color.rgb(127, 255, 200));
            // 答对后从错题文件中移除该题
            String collectionStr1 = FileUtils.openCollectFile(ExamErrActivity.this, SUBJECT1_ERR);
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
                for (int i = 0; i < collArr.length(); i++) {
                    JSONObject obj = collArr.getJSONObject(i);
                    if (obj.getInt("id") == examBean.getId()) {
                        collArr.remove(i);
                        FileUtils.saveFile(ExamErrActivity.this, SUBJECT1_ERR, collArr.toString());
                        break;
                    }
                }
            } catch (JSONException e) {
            }
        } else {
            result_tv.setText("回答错误");
            result_tv.setTextColor(Color.rgb(255, 2, 2));
        }
        // The span covers indices 0 to 5, which are the five characters of the fixed prefix, so
        // only the label is tinted and the explanation text keeps the view's color.
        String str = "本题解析：" + examBean.getExplains();
        right_explain_tv.setVisibility(View.VISIBLE);
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.rgb(127, 255, 200)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        right_explain_tv.setText(style);
    }

    /**
     * Parses whatever openOrderHisFile returns for the wrong-answer file. On a JSONException
     * errJsonArray keeps its empty initial value.
     */
    private void initFile() {
        // 读取错题文件
        try {
            errJsonArray = new JSONArray(FileUtils.openOrderHisFile(ExamErrActivity.this, SUBJECT1_ERR));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
