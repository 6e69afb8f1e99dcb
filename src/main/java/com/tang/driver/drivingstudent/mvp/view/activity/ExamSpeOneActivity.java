/*
 * Runs a sequential practice exam over two question banks, true/false and single choice, for
 * subject one or subject four as chosen by the left_title extra. Each tab keeps an ordered JSON
 * history of answered questions and a 1-based position. A position past the history length means
 * the question is unanswered and is read from the FileUtils bank string; otherwise it is replayed
 * from history with the stored choice. Every move runs refreshAllView, then setData, then setView,
 * and setSelected appends each new answer and logs wrong ones. Histories and progress counters are
 * saved in onDestroy, and the counters are also returned to MainActivity when the left title is
 * tapped.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

public class ExamSpeOneActivity extends BaseActivity implements View.OnClickListener {
    private TextView title, right_title_tv, left_title, next_tv;
    private ImageView back_img;
    private String titleStr, left_titleStr, right_title_tvStr;
    private ScrollView scrollView;
    private LinearLayout layout;
    private ImageView imageView;
    private TextView result_tv, right_explain_tv;
    private TextView question_tv;
    private TextView before_tv, explain_tv, collect_tv;
    private RelativeLayout child1, child2, child3, child4;
    private ImageView image1, image2, image3, image4;
    private TextView answer1, answer2, answer3, answer4;
    /**
     * 1-based position in the true/false bank. It equals orderJsonArray.length() + 1 while the
     * next unanswered question is shown, and is at most that length while an answered one is
     * revisited.
     */
    private int num = 1;
    /**
     * 1-based position in the single-choice bank, kept against singleJsonArray by the same rule as
     * num.
     */
    private int count = 1;
    /**
     * Selects the active tab. It starts true, so the screen always opens on the true/false
     * questions.
     */
    private boolean isJudge = true;
    /**
     * Answered-question histories. setSelected only ever appends, so entry i holds question i+1 of
     * its bank together with the stored choice under mAnswer.
     */
    private JSONArray orderJsonArray = new JSONArray(), singleJsonArray = new JSONArray();
    /**
     * File names set in onCreate for the chosen subject. Histories, collections and mistakes are
     * each kept in their own file through FileUtils.
     */
    public String SUBJECT1_BOOLEAN = "", SUBJECT1_SINGLE = "", SUBJECT1_COLLECTION = "", ERR_SUBJECT = "";
    /**
     * 1 for subject one and 0 for any other label. It selects the bank strings and the preference
     * and result keys.
     */
    public int STAGE = 0;
    private RelativeLayout isJudge_layout, isSingle_layout;
    private TextView isJudge_tv, isSingle_tv;
    private View isJudge_line, isSingle_line;
    private LinearLayout spe_header_layout;
    private Gson gson = new Gson();
    /**
     * The question currently on screen. Every setData call replaces it, and setView, setSelected,
     * explain and collect all read it.
     */
    private ExamBean examBean;
    /**
     * Number of true/false questions, taken from the parsed bank length.
     */
    private int length_num;
    /**
     * Number of single-choice questions, derived as the passed total minus length_num.
     */
    private int length_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_layout);
        setStatusBar(this, Color.WHITE);

        // The title extra is shown as the screen title, and left_title is both the back label and
        // the subject selector.
        titleStr = getIntent().getStringExtra("title");
        left_titleStr = getIntent().getStringExtra("left_title");
        // Combined question count of both banks. It falls back to 1229 when the caller passes
        // none.
        int total = getIntent().getIntExtra("length",1229);

        // Only this exact label selects subject one; any other value falls through to subject
        // four. A missing extra is null here and makes equals throw.
        if (left_titleStr.equals("科目一")) {
            SUBJECT1_BOOLEAN = "boolean_subject1.json";
            SUBJECT1_SINGLE = "single_subject1.json";
            SUBJECT1_COLLECTION = "collection_subject1.json";
            ERR_SUBJECT = "err_subject1.json";
            STAGE = 1;
        } else {
            SUBJECT1_BOOLEAN = "boolean_subject4.json";
            SUBJECT1_SINGLE = "single_subject4.json";
            SUBJECT1_COLLECTION = "collection_subject4.json";
            ERR_SUBJECT = "err_subject4.json";
            STAGE = 0;
        }
        try {
            if (STAGE == 1) {
                // The judge bank string is parsed in full just to count it. The single-choice
                // total is the remainder: a total of 1229 with 300 judge questions gives 929.
                length_num = (new JSONArray(FileUtils.stage1_judge)).length();
            } else {
                length_num = (new JSONArray(FileUtils.stage4_judge)).length();
            }
            length_count = total - length_num;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // History must be loaded before the positions below are derived from it.
        initFile();

        if (orderJsonArray != null) {
            // Resume at the first unanswered question. With 12 saved answers, num becomes 13.
            num = orderJsonArray.length() + 1;
        }
        if (singleJsonArray != null) {
            count = singleJsonArray.length() + 1;
        }
        // initView reads num and isJudge for the counter, so it must run after the positions are
        // set. setData(2) reads the bank because the resumed position is by construction
        // unanswered.
        initView();
        setData(2);
        setView();
    }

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

        if (isJudge) {
            // The counter reads position over total, for example 13/300.
            right_title_tv.setText(num + "/" + length_num);
        } else {
            right_title_tv.setText(count + "/" + length_count);
        }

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

        // The four answer rows double as choice buttons. onClick also uses their clickable flag as
        // the unanswered marker.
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

        // The header holding the two tab switches is hidden by default in the shared layout and
        // shown for this screen.
        spe_header_layout = (LinearLayout) findViewById(R.id.spe_header_layout);
        spe_header_layout.setVisibility(View.VISIBLE);
        isJudge_layout = (RelativeLayout) findViewById(R.id.isJudge_layout);
        isJudge_layout.setOnClickListener(this);
        isSingle_layout = (RelativeLayout) findViewById(R.id.isSingle_layout);
        isSingle_layout.setOnClickListener(this);
        isJudge_tv = (TextView) findViewById(R.id.isJudge_tv);
        isSingle_tv = (TextView) findViewById(R.id.isSingle_tv);
        isJudge_line = (View) findViewById(R.id.isJudge_line);
        isSingle_line = (View) findViewById(R.id.isSingle_line);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Row n maps to choice n, matching the 1 to 4 numbering used by answer and mAnswer.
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
                // Previous is ignored at position 1 of the active tab.
                if ((isJudge && num != 1) || (!isJudge && count != 1)) {
                    scrollView.scrollTo(0, 0);
                    if (isJudge) {
                        num--;
                        refreshAllView();
                        right_title_tv.setText(num + "/" + length_num);
                        // Stepping back usually lands on an answered question, so it takes the
                        // history entry (status 1). The bank is used only while the position is
                        // still past the history.
                        if (num > orderJsonArray.length()) {
                            setData(2);
                        } else {
                            setData(1);
                        }
                    } else {
                        count--;
                        refreshAllView();
                        right_title_tv.setText(count + "/" + length_count);
                        if (count > singleJsonArray.length()) {
                            setData(2);
                        } else {
                            setData(1);
                        }
                    }
                    setView();
                }
                break;
            case R.id.next_tv:
                // Rows stay clickable only while the shown question is unanswered, so this blocks
                // moving ahead without an answer.
                if(child1.isClickable()){
                    showNoticeDialog("答题信息", "请先完成本道题目", "确认");
                }else if ((isJudge && num < length_num) || (!isJudge && count < length_count)) {
                    if (isJudge) {
                        num++;
                        refreshAllView();
                        // refreshAllView has already set clickability for the new position, and
                        // the same comparison now picks the data source.
                        if (num > orderJsonArray.length()) {
                            setData(2);
                        } else {
                            setData(1);
                        }
                    } else {
                        count++;
                        refreshAllView();
                        if (count > singleJsonArray.length()) {
                            setData(2);
                        } else {
                            setData(1);
                        }
                    }
                    setView();
                    if (isJudge) {
                        right_title_tv.setText(num + "/" + length_num);
                    } else {
                        right_title_tv.setText(count + "/" + length_count);
                    }
                }
                break;
            case R.id.explain_tv:
                // Works only for an unanswered question. The correct choice is passed to
                // setSelected as if the user picked it, so it enters history as answered correctly
                // and is not logged as a mistake. The result label is then hidden.
                if (isJudge) {
                    if (num > orderJsonArray.length()) {
                        setSelected(examBean.getAnswer());
                        result_tv.setVisibility(View.GONE);
                    }
                } else {
                    if (count > singleJsonArray.length()) {
                        setSelected(examBean.getAnswer());
                        result_tv.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.isJudge_layout:
                // Switching tabs restyles both headers, then reloads the other bank at its own
                // saved position through the same refresh, load and render steps. Each tab keeps
                // its position independently.
                isJudge_tv.setTextColor(getResources().getColor(R.color.app_style_color));
                isJudge_line.setBackgroundColor(getResources().getColor(R.color.app_style_color));
                isSingle_tv.setTextColor(Color.rgb(102, 102, 102));
                isSingle_line.setBackgroundColor(Color.rgb(238, 238, 238));
                isJudge = true;
                refreshAllView();
                // The tab's position may point at an answered question or at the next unanswered
                // one, and this comparison decides which.
                if (num > orderJsonArray.length()) {
                    setData(2);
                } else {
                    setData(1);
                }
                setView();
                right_title_tv.setText(num + "/" + length_num);
                break;

            case R.id.isSingle_layout:
                isSingle_tv.setTextColor(getResources().getColor(R.color.app_style_color));
                isSingle_line.setBackgroundColor(getResources().getColor(R.color.app_style_color));
                isJudge_tv.setTextColor(Color.rgb(102, 102, 102));
                isJudge_line.setBackgroundColor(Color.rgb(238, 238, 238));
                isJudge = false;
                refreshAllView();
                // Same source choice as the true/false tab, applied to count and the single-choice
                // history.
                if (count > singleJsonArray.length()) {
                    setData(2);
                } else {
                    setData(1);
                }
                setView();
                right_title_tv.setText(count + "/" + length_count);
                break;
            case R.id.collect_tv:
                // Collections are one JSON array per subject. Null or empty file content starts a
                // new array.
                String collectionStr = FileUtils.openCollectFile(this, SUBJECT1_COLLECTION);
                try {
                    JSONArray collArr = null;
                    if (collectionStr == null) {
                        collArr = new JSONArray();
                    } else if (collectionStr.equals("")) {
                        collArr = new JSONArray();
                    } else {
                        collArr = new JSONArray(collectionStr);
                    }
                    // The current bean is serialized with Gson and stored as a complete entry.
                    JSONObject json = new JSONObject(gson.toJson(examBean));
                    if (collArr.length() == 0) {
                        collArr.put(json);
                        FileUtils.saveFile(this, SUBJECT1_COLLECTION, collArr.toString());
                        showNoticeDialog("答题信息", "收藏成功", "确认");
                    } else {
                        // Duplicates are found by id. A match shows a notice and returns without
                        // rewriting the file.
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
                }
                break;
            case R.id.left_title:
                // Hands both tabs' positions and totals back to the caller under keys chosen by
                // STAGE. They are the same keys onDestroy writes to preferences.
                Intent intent = new Intent(this, MainActivity.class);

                if (STAGE == 1) {
                    intent.putExtra("exam1_judge_num", num);
                    intent.putExtra("exam1_judge_total", length_num);
                    intent.putExtra("exam1_single_num", count);
                    intent.putExtra("exam1_single_total", length_count);
                }else{
                    intent.putExtra("exam4_judge_num",num);
                    intent.putExtra("exam4_judge_total", length_num);
                    intent.putExtra("exam4_single_num", count);
                    intent.putExtra("exam4_single_total", length_count);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Shows a single-button NoticeDialog ("both" is false). Whatever position the listener
     * reports, the dialog is dismissed.
     */
    private void showNoticeDialog(String title, String content, String action) {
        Bundle data = new Bundle();
        FragmentManager manager = getSupportFragmentManager();
        final NoticeDialog dialog = new NoticeDialog();

        data.putString("title", title);
        data.putString("content", content);
        data.putString("action", action);
        data.putBoolean("both", false);
        dialog.setArguments(data);
        dialog.show(manager, "notice");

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
     * Clears per-question UI before a new question is loaded. Rows become clickable only when the
     * active position is past its history. Answered questions stay locked, so a replay cannot be
     * answered twice or appended again.
     */
    private void refreshAllView(){
        scrollView.scrollTo(0, 0);
        imageView.setVisibility(View.GONE);
        result_tv.setVisibility(View.GONE);
        right_explain_tv.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        image1.setBackgroundResource(R.mipmap.unselected);
        image2.setBackgroundResource(R.mipmap.unselected);
        image3.setBackgroundResource(R.mipmap.unselected);
        image4.setBackgroundResource(R.mipmap.unselected);
        if(isJudge){
            if (num > orderJsonArray.length()) {
                child1.setClickable(true);
                child2.setClickable(true);
                child3.setClickable(true);
                child4.setClickable(true);
            }else{
                child1.setClickable(false);
                child2.setClickable(false);
                child3.setClickable(false);
                child4.setClickable(false);
            }
        }else{
            if (count > singleJsonArray.length()) {
                child1.setClickable(true);
                child2.setClickable(true);
                child3.setClickable(true);
                child4.setClickable(true);
            }else{
                child1.setClickable(false);
                child2.setClickable(false);
                child3.setClickable(false);
                child4.setClickable(false);
            }
        }
    }

    /**
     * Fills examBean for the active tab. Status 2 reads the bank entry at position - 1; any other
     * status reads the history entry at the same index. The bank string is parsed again on every
     * call.
     */
    private void setData(int status) {
        // A new empty bean is assigned first, so a failed lookup shows blank content instead of
        // the previous question.
        examBean = new ExamBean();
        if (status == 2) {
            try {
                if (isJudge) {
                    JSONObject data;
                    if (STAGE == 1) {
                        // Positions are 1-based and arrays 0-based: position 1 is element 0.
                        data = new JSONArray(FileUtils.stage1_judge).getJSONObject(num - 1);
                    } else {
                        data = new JSONArray(FileUtils.stage4_judge).getJSONObject(num - 1);
                    }
                    examBean = gson.fromJson(data.toString(), ExamBean.class);
                } else {
                    JSONObject data;
                    if (STAGE == 1) {
                        data = new JSONArray(FileUtils.stage1_single).getJSONObject(count - 1);
                    } else {
                        data = new JSONArray(FileUtils.stage4_single).getJSONObject(count - 1);
                    }
                    examBean = gson.fromJson(data.toString(), ExamBean.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (isJudge) {
                    // History entries carry mAnswer, so setView redraws the stored result for
                    // them.
                    JSONObject data = orderJsonArray.getJSONObject(num - 1);
                    examBean = gson.fromJson(data.toString(), ExamBean.class);
                } else {
                    JSONObject data = singleJsonArray.getJSONObject(count - 1);
                    examBean = gson.fromJson(data.toString(), ExamBean.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders examBean. The first two rows always show. Rows three and four, and the image, show
     * only for non-empty strings, which hides the unused rows on two-option questions.
     */
    private void setView() {
        // A run of full-width spaces indents the start of the question text.
        question_tv.setText("　　　　　　" + examBean.getQuestion());
        child1.setVisibility(View.VISIBLE);
        answer1.setText(examBean.getItem1());
        child2.setVisibility(View.VISIBLE);
        answer2.setText(examBean.getItem2());
        if (examBean.getImage() != null) {
            if (examBean.getImage().equals("")) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // Glide loads the image string asynchronously into the view.
                Glide.with(this)
                        .load(examBean.getImage())
                        .into(imageView);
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

        // mAnswer is the stored choice and pos is the correct one. A value above zero means the
        // question already has a choice, as history entries do, and only then are the rows, result
        // and explanation filled.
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
            // The correct row is marked after the chosen row. When they differ both icons show;
            // when they match, the same row stays marked right.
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

            // The result is worked out from the stored pair, so a replay shows exactly what was
            // shown when the question was first answered.
            result_tv.setVisibility(View.VISIBLE);
            if (pos == position) {
                result_tv.setText("回答正确");
                result_tv.setTextColor(Color.rgb(127, 255, 200));
            } else {
                result_tv.setText("回答错误");
                result_tv.setTextColor(Color.rgb(255, 2, 2));
            }
            right_explain_tv.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder("本题解析：" + examBean.getExplains());
            // The span covers indices 0 to 5, the five-character label prefix, so only the label
            // is coloured.
            builder.setSpan(new ForegroundColorSpan(Color.rgb(127, 255, 200)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            right_explain_tv.setText(builder);
        }
    }

    /**
     * Records a choice for the current question and shows its result. Appending without an index
     * relies on this being the next unanswered question, which the clickable rows and the
     * next-button check ensure, so history index i stays question i+1.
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
            // mAnswer keeps the choice taken, and setView reads it back when the question is
            // replayed.
            selectedJson.put("mAnswer", position);
            // The entry goes to the history of whichever tab is active.
            if (isJudge) {
                orderJsonArray.put(selectedJson);
            } else {
                singleJsonArray.put(selectedJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Rows are locked at once so a second tap cannot append a duplicate entry.
        int answer = examBean.getAnswer();
        child1.setClickable(false);
        child2.setClickable(false);
        child3.setClickable(false);
        child4.setClickable(false);
        // For example, with answer 2 and choice 3, row three gets the error icon, row two then
        // gets the right icon, and the label reads wrong.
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

        // The result label is made visible here. The explain button hides it again afterwards, so
        // an explained question shows only the marks and the explanation.
        result_tv.setVisibility(View.VISIBLE);
        if (answer == position) {
            result_tv.setText("回答正确");
            result_tv.setTextColor(Color.rgb(127, 255, 200));
        } else {
            //保存错误试题
            String collectionStr = FileUtils.openFile(this, ERR_SUBJECT);
            // Wrong answers go to a separate per-subject file, opened with openFile rather than
            // openCollectFile. Null or empty content starts a new array.
            try {
                JSONArray collArr = null;
                if (collectionStr == null) {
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
                    // An id already present is not added again, but the file is rewritten either
                    // way.
                    boolean has = false;
                    for (int i = 0; i < collArr.length(); i++)
                        if (collArr.getJSONObject(i).getInt("id") == examBean.getId()) {
                            has = true;
                            break;
                        }
                    if (!has) {
                        collArr.put(json);
                    }
                    FileUtils.saveFile(this, ERR_SUBJECT, collArr.toString());
                }
            } catch (Exception e) {
            }

            // Any failure while logging the mistake is swallowed, so the wrong result is still
            // shown.
            result_tv.setText("回答错误");
            result_tv.setTextColor(Color.rgb(255, 2, 2));
        }
        // The explanation is shown for both right and wrong answers, with the same coloured label
        // as in setView.
        right_explain_tv.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder("本题解析：" + examBean.getExplains());
        builder.setSpan(new ForegroundColorSpan(Color.rgb(127, 255, 200)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        right_explain_tv.setText(builder);
    }

    /**
     * Loads both histories. If the first parse throws, the second is skipped and both arrays keep
     * their empty initial values, so both tabs restart at position 1.
     */
    private void initFile() {
        try {
            orderJsonArray = new JSONArray(FileUtils.openOrderHisFile(this, SUBJECT1_BOOLEAN));
            singleJsonArray = new JSONArray(FileUtils.openOrderHisFile(this, SUBJECT1_SINGLE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Writing the histories back is what lets the next launch resume after the last answer,
        // including answers added through the explain button.
        FileUtils.saveFile(this, SUBJECT1_BOOLEAN, orderJsonArray.toString());
        FileUtils.saveFile(this, SUBJECT1_SINGLE, singleJsonArray.toString());
        SharedPreferences sharedPreferences = getSharedPreferences("private", MODE_PRIVATE);

        if (STAGE == 1) {
            // Positions and totals are stored under keys chosen by STAGE, each committed in its
            // own synchronous edit, and mirror the extras sent on the left-title exit.
            sharedPreferences.edit().putInt("exam1_judge_num", num).commit();
            sharedPreferences.edit().putInt("exam1_judge_total", length_num).commit();
            sharedPreferences.edit().putInt("exam1_single_num", count).commit();
            sharedPreferences.edit().putInt("exam1_single_total", length_count).commit();
        }else{
            sharedPreferences.edit().putInt("exam4_judge_num",num).commit();
            sharedPreferences.edit().putInt("exam4_judge_total", length_num).commit();
            sharedPreferences.edit().putInt("exam4_single_num", count).commit();
            sharedPreferences.edit().putInt("exam4_single_total", length_count).commit();
        }

        super.onDestroy();
    }
}
