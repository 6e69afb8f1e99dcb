/*
 * Runs a timed mock exam for subject one or subject four. It draws examItemNum distinct random
 * indices into a question bank, shows one question at a time, and grades each tapped option. A
 * wrong answer is recorded in this session's list and merged into a persistent wrong-question
 * file. onCreate picks the stage and file from the intent, then builds views, draws indices, loads
 * and shows the first question, and starts the countdown. Shared fields num, examBean, waitingNext
 * and score connect the tap handlers, setSelected and the delayed loader that moves to the next
 * question.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tang.driver.drivingstudent.MainActivity;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.ExamBean;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.widget.dialog.NoticeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnaExamActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageView back_img;
    private TextView left_title;
    private TextView right_title_tv, question_tv, answer1, answer2, answer3, answer4;
    private String titleStr, left_titleStr, right_title_tvStr;
    private ScrollView scrollView;
    private RelativeLayout child1, child2, child3, child4;
    private ImageView image1, image2, image3, image4, imageView;
    private LinearLayout layout;
    /**
     * 1-based position of the current question; setData reads examItem.get(num - 1). After the
     * last answer it becomes examItemNum + 1.
     */
    private int num = 1;
    /**
     * Number of questions drawn and the counter's denominator; length must be at least this,
     * because getExamItem keeps redrawing until it finds an unused index.
     */
    private int examItemNum = 100;
    /**
     * Two points per correct answer given before time runs out, so 100 questions give at most 200.
     */
    private int score = 0;
    Handler handler = new Handler();
    /**
     * Wrong answers from this session only, each with the chosen option under "mAnswer"; passed as
     * a string to ExamHisActivity.
     */
    private JSONArray anaJsonArray = new JSONArray();
    private Gson gson = new Gson();
    /**
     * Size of the question bank to draw from; indices fall in [0, length).
     */
    private int length;
    private TextView err_detail_tv, score_tv;
    /**
     * Distinct bank indices in the order the questions are asked.
     */
    private List<Integer> examItem = new ArrayList<>();
    private ExamBean examBean;
    /**
     * Runs 2,760,000 ms with a 60,000 ms interval; each tick lowers totalTime by one and rewrites
     * the label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2760000, 60000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            totalTime--;
            time_tv.setText("倒计时：" + totalTime + "分钟");
        }

        @Override
        public void onFinish() {
            // Reaching the end stops scoring but does not block answering.
            timeOver = true;
            Toast.makeText(AnaExamActivity.this, "时间到！", Toast.LENGTH_SHORT).show();
        }
    };
    private boolean timeOver = false;
    /**
     * True from a tap until the next question loads 300 ms later; taps in that window are ignored,
     * so one question cannot be graded twice.
     */
    private boolean waitingNext = false;
    private TextView time_tv;
    private int totalTime = 45;
    /**
     * Persistent wrong-question file for the stage, set in onCreate.
     */
    public String ERR_SUBJECT = "";
    /**
     * 1 selects FileUtils.stage1 and the exam1 preference key; 0 selects stage4 and the exam4 key.
     */
    public int STAGE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ana_exam_layout);
        setStatusBar(AnaExamActivity.this, Color.WHITE);
        titleStr = getIntent().getStringExtra("title");
        left_titleStr = getIntent().getStringExtra("left_title");
        length = getIntent().getIntExtra("length", 1229);
        // left_title is compared with equals, so the extra must be present; any value other than
        // 科目一 uses the subject-four files.
        if (left_titleStr.equals("科目一")) {
            ERR_SUBJECT = "err_subject1.json";
            STAGE = 1;
        } else {
            ERR_SUBJECT = "err_subject4.json";
            STAGE = 0;
        }
        // Order matters: views must exist before setView, examItem must be filled before setData
        // indexes it, and setData must run before setView reads examBean.
        initView();
        getExamItem();
        setData();
        setView();

        // The countdown starts only once the first question is on screen.
        countDownTimer.start();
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

        right_title_tv.setText(num + "/" + examItemNum);
        right_title_tv.setVisibility(View.VISIBLE);

        scrollView = (ScrollView) findViewById(R.id.exam_scrollview);
        layout = (LinearLayout) findViewById(R.id.answers_layout);
        imageView = (ImageView) findViewById(R.id.exam_image);
        question_tv = (TextView) findViewById(R.id.question_tv);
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

        err_detail_tv = (TextView) findViewById(R.id.err_detail_tv);

        err_detail_tv.setOnClickListener(this);

        score_tv = (TextView) findViewById(R.id.score_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);

        // This first label has no unit; onTick replaces it with the minute form.
        time_tv.setText("倒计时：" + totalTime);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title:
                // num reaches examItemNum after 99 answers, so leaving while the last question is
                // shown also counts. The stored attempt count goes up by one and is returned in
                // the result; for example, stored 3 becomes 4 in both places.
                if (this.num >= examItemNum) {
                    Intent intentBack = new Intent(AnaExamActivity.this, MainActivity.class);
                    SharedPreferences sharedPreferences = getSharedPreferences("private", Context.MODE_PRIVATE);
                    if (STAGE == 1) {
                        int num = sharedPreferences.getInt("exam1_ana_num", 0);
                        intentBack.putExtra("exam1_ana_num", num + 1);
                        sharedPreferences.edit().putInt("exam1_ana_num", num + 1).commit();
                    } else {
                        int num = sharedPreferences.getInt("exam4_ana_num", 0);
                        intentBack.putExtra("exam4_ana_num", num + 1);
                        sharedPreferences.edit().putInt("exam4_ana_num", num + 1).commit();
                    }
                    setResult(RESULT_OK, intentBack);

                }
                finish();
                break;
            // Shown only after the last question is answered. The tap cancels the countdown, which
            // is not restarted on return, and opens the history with this session's wrong answers.
            case R.id.err_detail_tv:
                countDownTimer.cancel();
                Intent intent = new Intent(AnaExamActivity.this, ExamHisActivity.class);
                intent.putExtra("anaJsonArray", anaJsonArray.toString());
                if (STAGE == 1) {
                    intent.putExtra("left_titleStr", "科目一");
                } else {
                    intent.putExtra("left_titleStr", "科目四");
                }

                startActivity(intent);
                break;
            // An answer is accepted only while num <= examItemNum and the next question has been
            // loaded. Grading runs first, then num advances. After the last answer the counter
            // stays at e.g. "100/100" instead of showing 101.
            case R.id.child1:
                if (this.num <= examItemNum && !waitingNext) {
                    // Answering the last question reveals the error-detail button.
                    if (this.num == examItemNum) {
                        err_detail_tv.setVisibility(View.VISIBLE);
                    }
                    waitingNext = true;
                    // Grading uses the current examBean, so it must run before num advances and
                    // before the next question loads.
                    setSelected(1);
                    num++;
                    if (num > examItemNum) {
                        right_title_tv.setText(examItemNum + "/" + examItemNum);
                    } else {
                        right_title_tv.setText(num + "/" + examItemNum);
                    }
                    score_tv.setText("得分：" + score);
                    // Clears the lock and loads the next question only if one remains; after the
                    // last answer, num is 101 and the graded question stays on screen with its
                    // marks.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waitingNext = false;
                            if (num <= examItemNum) {
                                refreshAllView();
                                setData();
                                setView();
                            }
                        }
                    }, 300);
                }
                break;
            // Same flow as the first option, grading option 2.
            case R.id.child2:
                if (this.num <= examItemNum && !waitingNext) {
                    if (this.num == examItemNum) {
                        err_detail_tv.setVisibility(View.VISIBLE);
                    }
                    waitingNext = true;
                    setSelected(2);
                    num++;
                    if (num > examItemNum) {
                        right_title_tv.setText(examItemNum + "/" + examItemNum);
                    } else {
                        right_title_tv.setText(num + "/" + examItemNum);
                    }
                    score_tv.setText("得分：" + score);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waitingNext = false;
                            if (num <= examItemNum) {
                                refreshAllView();
                                setData();
                                setView();
                            }
                        }
                    }, 300);
                }
                break;
            // Same flow as the first option, grading option 3.
            case R.id.child3:
                if (this.num <= examItemNum && !waitingNext) {
                    if (this.num == examItemNum) {
                        err_detail_tv.setVisibility(View.VISIBLE);
                    }
                    waitingNext = true;
                    setSelected(3);
                    num++;
                    if (num > examItemNum) {
                        right_title_tv.setText(examItemNum + "/" + examItemNum);
                    } else {
                        right_title_tv.setText(num + "/" + examItemNum);
                    }
                    score_tv.setText("得分：" + score);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waitingNext = false;
                            if (num <= examItemNum) {
                                refreshAllView();
                                setData();
                                setView();
                            }
                        }
                    }, 300);
                }
                break;
            // Same flow as the first option, grading option 4.
            case R.id.child4:
                if (this.num <= examItemNum && !waitingNext) {
                    if (this.num == examItemNum) {
                        err_detail_tv.setVisibility(View.VISIBLE);
                    }
                    waitingNext = true;
                    setSelected(4);
                    num++;

                    if (num > examItemNum) {
                        right_title_tv.setText(examItemNum + "/" + examItemNum);
                    } else {
                        right_title_tv.setText(num + "/" + examItemNum);
                    }
                    score_tv.setText("得分：" + score);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waitingNext = false;
                            if (num <= examItemNum) {
                                refreshAllView();
                                setData();
                                setView();
                            }
                        }
                    }, 300);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a single-button NoticeDialog from title, content and action; every click position
     * just dismisses it.
     */
    private void showNoticeDialog(String title, String content, String action) {
        Bundle data = new Bundle();
        FragmentManager fragmentManager = getSupportFragmentManager();
        final NoticeDialog dialog = new NoticeDialog();
        data.putString("title", title);
        data.putString("content", content);
        data.putString("action", action);
        data.putBoolean("both", false);
        dialog.setArguments(data);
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
     * Resets the screen between questions: scroll to top, hide the image until setView decides,
     * and clear all four markers. Without it, the red and green marks from the previous grading
     * would remain.
     */
    private void refreshAllView() {
        scrollView.scrollTo(0, 0);
        imageView.setVisibility(View.GONE);
        image1.setBackgroundResource(R.mipmap.unselected);
        image2.setBackgroundResource(R.mipmap.unselected);
        image3.setBackgroundResource(R.mipmap.unselected);
        image4.setBackgroundResource(R.mipmap.unselected);
    }

    /**
     * Reparses the whole bank on each call, takes the entry at examItem.get(num - 1) from "data",
     * and maps it to ExamBean. For example, num 1 with examItem [57, …] reads data[57]. On
     * JSONException, examBean stays a new empty ExamBean.
     */
    private void setData() {
        examBean = new ExamBean();
        try {
            if (STAGE == 1) {
                JSONObject jsonObject = new JSONObject(FileUtils.stage1);
                JSONArray subject = jsonObject.getJSONArray("data");
                JSONObject item = subject.getJSONObject(examItem.get(num - 1));
                examBean = gson.fromJson(item.toString(), ExamBean.class);
            } else {
                JSONObject jsonObject = new JSONObject(FileUtils.stage4);
                JSONArray subject = jsonObject.getJSONArray("data");
                JSONObject item = subject.getJSONObject(examItem.get(num - 1));
                examBean = gson.fromJson(item.toString(), ExamBean.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Options 1 and 2 are always shown; options 3 and 4, and the image, are hidden when their
     * value is null or empty, so two-option questions show only two rows.
     */
    private void setView() {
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
                Glide.with(AnaExamActivity.this).load(examBean.getImage())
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
    }

    /**
     * First marks the tapped option green if it matches the answer, red otherwise. Then it always
     * marks the correct option green, so a wrong tap shows both. For example, answer 3 and tap 1
     * give image1 red and image3 green.
     */
    private void setSelected(int position) {
        int answer = examBean.getAnswer();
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
        // Snapshot of the question plus the user's choice, used as the session's wrong-answer
        // record.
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
            selectedJson.put("mAnswer", position);


            Log.i("JSON", "++" + anaJsonArray.toString());
            if (examBean.getAnswer() == position) {
                if (!timeOver) {
                    score = score + 2;
                }

            } else {
                // Wrong answers go both to this session's list and to the persistent file for the
                // stage.
                anaJsonArray.put(selectedJson);
                String collectionStr = FileUtils.openFile(AnaExamActivity.this, ERR_SUBJECT);
                try {
                    JSONArray collArr;
                    // A missing or empty file starts a new array.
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
                        FileUtils.saveFile(AnaExamActivity.this, ERR_SUBJECT, collArr.toString());
                    } else {
                        // Entries are matched by "id", so a question already collected is not
                        // added again; the file is rewritten either way.
                        boolean has = false;
                        for (int i = 0; i < collArr.length(); i++) {
                            if (collArr.getJSONObject(i).getInt("id") == examBean.getId()) {
                                has = true;
                                break;
                            }
                        }
                        if (!has) {
                            collArr.put(json);
                        }
                        FileUtils.saveFile(AnaExamActivity.this, ERR_SUBJECT, collArr.toString());
                    }

                } catch (Exception e) {

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejection sampling: each draw in [0, length) is retried while already used, giving
     * examItemNum distinct indices. For example, 100 draws from 1229. contains is a linear scan,
     * so each check costs up to the list size.
     */
    private void getExamItem() {
        Random random = new Random();
        for (int i = 0; i < examItemNum; i++) {
            int r = random.nextInt(length);
            while (examItem.contains(r)) {
                r = random.nextInt(length);
            }
            examItem.add(r);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating time_tv after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
