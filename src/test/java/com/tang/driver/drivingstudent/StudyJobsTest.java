package com.tang.driver.drivingstudent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tang.driver.drivingstudent.mvp.view.activity.AnaExamActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamCollectActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamErrActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamHisActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamRandOneActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamSpeOneActivity;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageFiveFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageTwoFragment;
import com.tang.driver.drivingstudent.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.StudyApi;

/** The study jobs, each from the Study tab of a logged-in student, against the stand-in server. */
public class StudyJobsTest extends AppTestBase {

    private static final int[] CHILD = {0, R.id.child1, R.id.child2, R.id.child3, R.id.child4};

    @Before
    public void freshStudyState() {
        // Statics of the app that a new process would start without, and the server's own clock.
        DriverApplication.examUrl1 = "";
        DriverApplication.examUrl4 = "";
        StudyApi.clockAheadMillis = 0;
    }

    // ---- helpers: screens ----

    /** A new student, logged in, on the Study tab once the exam URLs have come. */
    private MainActivity studyTab(String mobile) {
        newAccount(mobile);
        MainActivity main = startLoggedIn(mobile);
        tap(main, R.id.study_layout);
        waitFor("the exam URLs", () -> !DriverApplication.examUrl1.isEmpty() && !DriverApplication.examUrl4.isEmpty());
        return main;
    }

    /** Taps a stage tab and returns the view of the stage page it shows. */
    private static View stage(MainActivity main, int tab, Class<? extends Fragment> cls) {
        tap(main, tab);
        final Fragment[] f = new Fragment[1];
        waitFor(cls.getSimpleName(), () -> (f[0] = fragment(main, cls)) != null && f[0].isVisible());
        return f[0].getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(10);
    }

    /** The activity `from` (or one of its fragments) starts next, with its controller. */
    private static <T extends Activity> ActivityController<T> launched(Activity from, Class<T> cls) {
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(cls, found[0]).setup();
    }

    /** Back from a finished screen to the one that started it: its result, then the return to that screen. */
    private static void back(ActivityController<? extends Activity> c, Activity to) {
        Activity child = c.get();
        assertTrue(child.getClass().getSimpleName() + " finished", child.isFinishing());
        Instrumentation inst = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        inst.callActivityOnPause(to);
        if (shadowOf(child).getResultIntent() != null || shadowOf(child).getResultCode() != Activity.RESULT_CANCELED) {
            shadowOf(to).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        inst.callActivityOnResume(to);
        c.pause().stop().destroy();
        idle(50);
    }

    /** The text of the notice dialog the screen shows, which is then closed. */
    private static String notice(Activity a) {
        android.support.v4.app.DialogFragment d = dialog((android.support.v4.app.FragmentActivity) a, "notice");
        String t = text(d.getView(), R.id.notice_content_tv);
        d.getView().findViewById(R.id.notice_action_tv).performClick();
        idle(10);
        return t;
    }

    // ---- helpers: question banks and the app's files ----

    private static JsonArray bank(int subject) {
        String json = new String(store().files.get("subject" + subject + ".json"), StandardCharsets.UTF_8);
        return new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("data");
    }

    /** The bank question an exam screen shows. */
    private static JsonObject shown(Activity exam, int subject) {
        String q = text(exam.getWindow().getDecorView(), R.id.question_tv).replace("\u3000", "");
        for (JsonElement e : bank(subject)) {
            if (e.getAsJsonObject().get("question").getAsString().equals(q)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("not a question of the bank: " + q);
    }

    private static int answer(JsonObject q) {
        return q.get("answer").getAsInt();
    }

    private static int wrong(JsonObject q) {
        return answer(q) == 1 ? 2 : 1;
    }

    private static boolean judge(JsonObject q) {
        return q.get("item3").getAsString().isEmpty() && q.get("item4").getAsString().isEmpty();
    }

    /** The ids of the questions in one of the app's JSON-array files ("" when absent). */
    private List<Integer> ids(String file) {
        List<Integer> out = new ArrayList<>();
        String text = FileUtils.openFile(app, file);
        for (JsonElement e : text.isEmpty() ? new JsonArray() : new JsonParser().parse(text).getAsJsonArray()) {
            out.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return out;
    }

    private static List<Integer> ids(JsonObject... qs) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject q : qs) {
            out.add(q.get("id").getAsInt());
        }
        return out;
    }

    // ---- the practice jobs ----

    @Test
    public void sequentialPracticeDownloadsTheBankOnceMarksAnswersAndKeepsProgress() throws Exception {
        MainActivity main = studyTab("13520000001");
        View stage = stage(main, R.id.stage2_image, StageTwoFragment.class);
        assertEquals("科目一学习", text(stage, R.id.stage_title_tv));
        assertEquals("0/0", text(stage, R.id.study_order_info));

        click(stage, R.id.order_exam_layout);
        ActivityController<ExamActivity> c = launched(main, ExamActivity.class);
        ExamActivity exam = c.get();
        assertArrayEquals(store().files.get("subject1.json"), Files.readAllBytes(new File(app.getFilesDir(), "subject1.json").toPath()));
        assertEquals("1/115", text(exam.getWindow().getDecorView(), R.id.right_title_tv));
        JsonObject q1 = shown(exam, 1);
        assertEquals(bank(1).get(0), q1);

        tap(exam, CHILD[wrong(q1)]);
        assertEquals("回答错误", text(exam.getWindow().getDecorView(), R.id.result_tv));
        tap(exam, R.id.next_tv);
        JsonObject q2 = shown(exam, 1);
        assertEquals(bank(1).get(1), q2);
        tap(exam, R.id.next_tv);
        assertEquals("请先完成本道题目", notice(exam));
        tap(exam, CHILD[answer(q2)]);
        assertEquals("回答正确", text(exam.getWindow().getDecorView(), R.id.result_tv));
        tap(exam, R.id.collect_tv);
        assertEquals("收藏成功", notice(exam));
        tap(exam, R.id.collect_tv);
        assertEquals("该题已经被收藏", notice(exam));
        assertEquals(ids(q1), ids("err_subject1.json"));
        assertEquals(ids(q2), ids("collection_subject1.json"));

        tap(exam, R.id.left_title);
        back(c, main);
        assertEquals("2/115", text(stage, R.id.study_order_info));
        assertEquals("共错1题", text(stage, R.id.study_err_info));
        assertEquals("收藏1题", text(stage, R.id.study_col_info));

        click(stage, R.id.order_exam_layout);
        ExamActivity again = launched(main, ExamActivity.class).get();
        assertEquals("3/115", text(again.getWindow().getDecorView(), R.id.right_title_tv));
        assertEquals(bank(1).get(2), shown(again, 1));
    }

    @Test
    public void randomPracticeDrawsFromTheBankAndKeepsItsHistory() {
        MainActivity main = studyTab("13520000002");
        View stage = stage(main, R.id.stage2_image, StageTwoFragment.class);
        click(stage, R.id.rand_exam_layout);
        ActivityController<ExamRandOneActivity> c = launched(main, ExamRandOneActivity.class);
        ExamRandOneActivity rand = c.get();
        View v = rand.getWindow().getDecorView();
        assertEquals("1/115", text(v, R.id.right_title_tv));
        JsonObject q1 = shown(rand, 1);
        tap(rand, CHILD[answer(q1)]);
        assertEquals("回答正确", text(v, R.id.result_tv));
        tap(rand, R.id.next_tv);
        assertEquals("2/115", text(v, R.id.right_title_tv));
        JsonObject q2 = shown(rand, 1);
        tap(rand, CHILD[wrong(q2)]);
        assertEquals("回答错误", text(v, R.id.result_tv));
        tap(rand, R.id.left_title);
        back(c, main);
        assertEquals(ids(q1, q2), ids("rand_subject1.json"));
        assertEquals(ids(q2), ids("err_subject1.json"));
        assertEquals("共错1题", text(stage, R.id.study_err_info));

        click(stage, R.id.rand_exam_layout);
        ExamRandOneActivity again = launched(main, ExamRandOneActivity.class).get();
        assertEquals("3/115", text(again.getWindow().getDecorView(), R.id.right_title_tv));
    }

    @Test
    public void specialPracticeSplitsTrueFalseFromSingleChoiceAndCountsEach() {
        MainActivity main = studyTab("13520000003");
        View stage = stage(main, R.id.stage5_image, StageFiveFragment.class);
        assertEquals("科目四学习", text(stage, R.id.stage_title_tv));
        click(stage, R.id.spe_exam_layout);
        ActivityController<ExamSpeOneActivity> c = launched(main, ExamSpeOneActivity.class);
        ExamSpeOneActivity spe = c.get();
        View v = spe.getWindow().getDecorView();
        List<JsonObject> judges = new ArrayList<>();
        List<JsonObject> singles = new ArrayList<>();
        for (JsonElement e : bank(4)) {
            (judge(e.getAsJsonObject()) ? judges : singles).add(e.getAsJsonObject());
        }
        assertEquals("1/" + judges.size(), text(v, R.id.right_title_tv));
        assertEquals(judges.get(0), shown(spe, 4));
        assertEquals(View.GONE, v.findViewById(R.id.child3).getVisibility());
        tap(spe, CHILD[answer(judges.get(0))]);
        assertEquals("回答正确", text(v, R.id.result_tv));

        tap(spe, R.id.isSingle_layout);
        assertEquals("1/" + singles.size(), text(v, R.id.right_title_tv));
        assertEquals(singles.get(0), shown(spe, 4));
        assertEquals(View.VISIBLE, v.findViewById(R.id.child4).getVisibility());
        tap(spe, CHILD[wrong(singles.get(0))]);
        assertEquals("回答错误", text(v, R.id.result_tv));
        assertEquals(ids(singles.get(0)), ids("err_subject4.json"));

        tap(spe, R.id.left_title);
        back(c, main);
        assertEquals("1/" + judges.size() + "-1/" + singles.size(), text(stage, R.id.study_sp_info));
        assertEquals("共错1题", text(stage, R.id.study_err_info));
    }

    @Test
    public void wrongAnswersAndCollectedQuestionsArePractisedAgain() {
        MainActivity main = studyTab("13520000004");
        View stage = stage(main, R.id.stage5_image, StageFiveFragment.class);
        assertEquals("错题记录为空", toastAfter(() -> click(stage, R.id.err_exam_layout)));
        click(stage, R.id.order_exam_layout);
        ActivityController<ExamActivity> c = launched(main, ExamActivity.class);
        ExamActivity exam = c.get();
        JsonObject q1 = shown(exam, 4);
        tap(exam, CHILD[wrong(q1)]);
        tap(exam, R.id.next_tv);
        JsonObject q2 = shown(exam, 4);
        tap(exam, CHILD[wrong(q2)]);
        tap(exam, R.id.collect_tv);
        assertEquals("收藏成功", notice(exam));
        tap(exam, R.id.left_title);
        back(c, main);
        assertEquals("共错2题", text(stage, R.id.study_err_info));
        assertEquals("收藏1题", text(stage, R.id.study_col_info));

        click(stage, R.id.err_exam_layout);
        ActivityController<ExamErrActivity> e = launched(main, ExamErrActivity.class);
        ExamErrActivity err = e.get();
        assertEquals("1/2", text(err.getWindow().getDecorView(), R.id.right_title_tv));
        assertEquals(q1, shown(err, 4));
        tap(err, CHILD[answer(q1)]);
        assertEquals("回答正确", text(err.getWindow().getDecorView(), R.id.result_tv));
        assertEquals(ids(q2), ids("err_subject4.json"));
        tap(err, R.id.next_tv);
        assertEquals(q2, shown(err, 4));
        tap(err, CHILD[wrong(q2)]);
        assertEquals(ids(q2), ids("err_subject4.json"));
        tap(err, R.id.left_title);
        back(e, main);
        assertEquals("共错1题", text(stage, R.id.study_err_info));

        click(stage, R.id.collect_exam_layout);
        ActivityController<ExamCollectActivity> k = launched(main, ExamCollectActivity.class);
        ExamCollectActivity coll = k.get();
        assertEquals(q2, shown(coll, 4));
        assertEquals("取消收藏", text(coll.getWindow().getDecorView(), R.id.collect_tv));
        tap(coll, R.id.collect_tv);
        assertEquals("已取消收藏", notice(coll));
        assertEquals(ids(), ids("collection_subject4.json"));
        tap(coll, R.id.left_title);
        back(k, main);
        assertEquals("收藏0题", text(stage, R.id.study_col_info));
    }

    @Test
    public void mockExamOfAHundredDistinctQuestionsScoresThenReviewsTheWrongOnes() {
        MainActivity main = studyTab("13520000005");
        View stage = stage(main, R.id.stage5_image, StageFiveFragment.class);
        click(stage, R.id.analog_exam_layout);
        ActivityController<AnaExamActivity> c = launched(main, AnaExamActivity.class);
        AnaExamActivity ana = c.get();
        View v = ana.getWindow().getDecorView();
        assertEquals("倒计时：44分钟", text(v, R.id.time_tv));
        Set<Integer> seen = new HashSet<>();
        List<JsonObject> wrongs = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            assertEquals((i + 1) + "/100", text(v, R.id.right_title_tv));
            JsonObject q = shown(ana, 4);
            seen.addAll(ids(q));
            if (i % 5 == 0) {
                wrongs.add(q);
                tap(ana, CHILD[wrong(q)]);
            } else {
                tap(ana, CHILD[answer(q)]);
            }
            idle(300);
        }
        assertEquals(100, seen.size());
        assertEquals("得分：160", text(v, R.id.score_tv));
        assertEquals(new HashSet<>(ids(wrongs.toArray(new JsonObject[0]))), new HashSet<>(ids("err_subject4.json")));

        assertEquals(View.VISIBLE, v.findViewById(R.id.err_detail_tv).getVisibility());
        tap(ana, R.id.err_detail_tv);
        ActivityController<ExamHisActivity> h = launched(ana, ExamHisActivity.class);
        ExamHisActivity his = h.get();
        View hv = his.getWindow().getDecorView();
        assertEquals("模拟考题-错题详情", text(hv, R.id.title));
        assertEquals("1/20", text(hv, R.id.right_title_tv));
        assertEquals(wrongs.get(0), shown(his, 4));
        assertEquals("你的选择：" + "ABCD".charAt(wrong(wrongs.get(0)) - 1), text(hv, R.id.result_tv));
        tap(his, R.id.next_tv);
        assertEquals(wrongs.get(1), shown(his, 4));
        tap(his, R.id.collect_tv);
        assertEquals("收藏成功", notice(his));
        assertEquals(ids(wrongs.get(1)), ids("collection_subject4.json"));
        assertEquals(ids(), ids("collection_subject1.json"));
        tap(his, R.id.left_title);
        back(h, ana);

        tap(ana, R.id.left_title);
        back(c, main);
        assertEquals("完成1次", text(stage, R.id.study_simulation_info));
        assertEquals("收藏1题", text(stage, R.id.study_col_info));
    }
}
