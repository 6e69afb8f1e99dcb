/*
 * End-to-end tests of the app's study jobs, each driven from the Study tab of a freshly registered
 * and logged-in student against the test server. Every job follows the same route: `studyTab` or
 * `student` creates the account, `stage` opens a stage page, and a tap on a row or button queues
 * an activity start. `launched` drains that queue and builds the matching screen, and `back`
 * delivers its result and resumes the caller. Bank helpers read the server's question files so
 * each test knows which question a screen shows and which option is right or wrong. The app's
 * statics and the server clock are shared across tests, so `freshStudyState` resets them before
 * every test.
 */
package com.tang.driver.drivingstudent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tang.driver.drivingstudent.mvp.view.activity.AnaExamActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CommentSucActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DoCommentActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamCollectActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamErrActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamHisActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamRandOneActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamSpeOneActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MeetCoachActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyCoachOrderActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PayForCoachActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.RechargeActivity;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageFiveFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageFourFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageThreeFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageOneFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageTwoFragment;
import com.tang.driver.drivingstudent.utils.FileUtils;

import org.junit.After;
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

import server.Store;
import server.StudyApi;

/** The study jobs, each from the Study tab of a logged-in student, against the stand-in server. */
public class StudyJobsTest extends AppTestBase {

    /**
     * Maps an answer number (1 to 4) to the view of that option, so `CHILD[answer(q)]` taps the
     * right option and `CHILD[wrong(q)]` a wrong one; index 0 is a filler because answers start at
     * 1.
     */
    private static final int[] CHILD = {0, R.id.child1, R.id.child2, R.id.child3, R.id.child4};

    /**
     * `studyTab` waits for both exam URLs to be non-empty. A value left in these statics by an
     * earlier test in the same JVM would end that wait at once, before this student's own URLs
     * have arrived.
     */
    @Before
    public void freshStudyState() {
        // Statics of the app that a new process would start without, and the server's own clock.
        DriverApplication.examUrl1 = "";
        DriverApplication.examUrl4 = "";
        // A test that pushes the server clock forward would otherwise shift the booking state seen
        // by every later test.
        StudyApi.clockAheadMillis = 0;
    }

    /**
     * Resets the clock after each test too, so a failed test still leaves the next one on the real
     * clock.
     */
    @After
    public void serverClockBack() {
        StudyApi.clockAheadMillis = 0;
    }

    // ---- helpers: screens ----

    /** A new student, logged in, on the Study tab once the exam URLs have come. */
    private MainActivity studyTab(String mobile) {
        // The account must exist on the server before `startLoggedIn` can log in with its mobile
        // number.
        newAccount(mobile);
        MainActivity main = startLoggedIn(mobile);
        tap(main, R.id.study_layout);
        // The stage pages build their exam and practice links from these URLs, so the test waits
        // for them before any stage is used.
        waitFor("the exam URLs", () -> !DriverApplication.examUrl1.isEmpty() && !DriverApplication.examUrl4.isEmpty());
        return main;
    }

    /** Taps a stage tab and returns the view of the stage page it shows. */
    private static View stage(MainActivity main, int tab, Class<? extends Fragment> cls) {
        // Returns the stage fragment's root view, not the activity's, so later `text` and `click`
        // calls search only that stage page.
        tap(main, tab);
        final Fragment[] f = new Fragment[1];
        // A one-slot array lets the lambda keep the fragment it found; the wait ends only when
        // that fragment exists and is visible, because a hidden stage can still be attached.
        waitFor(cls.getSimpleName(), () -> (f[0] = fragment(main, cls)) != null && f[0].isVisible());
        return f[0].getView();
    }

    private static void click(View root, int id) {
        // `performClick` runs the listener synchronously; the short idle then lets posted work,
        // such as an activity start or a layout pass, run before the caller checks the screen.
        root.findViewById(id).performClick();
        idle(10);
    }

    /** The activity `from` (or one of its fragments) starts next, with its controller. */
    private static <T extends Activity> ActivityController<T> launched(Activity from, Class<T> cls) {
        // The matching intent is copied out of the lambda through this array, because a lambda
        // cannot assign a local variable.
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " started", () -> {
            Intent i;
            // Pops queued starts until one names `cls`. Starts for other classes are consumed and
            // dropped, and a later call cannot see them.
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The screen under test is a new instance that Robolectric builds from the captured intent
        // and brings through create, start and resume. The app's own start request only supplies
        // the extras.
        return Robolectric.buildActivity(cls, found[0]).setup();
    }

    /** Back from a finished screen to the one that started it: its result, then the return to that screen. */
    private static void back(ActivityController<? extends Activity> c, Activity to) {
        // The screen must already be finishing, for example after its back arrow was tapped;
        // `back` does not finish it itself.
        Activity child = c.get();
        waitFor(child.getClass().getSimpleName() + " finished", child::isFinishing);
        Instrumentation inst = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // Pause, result, resume is the order Android uses when it returns to an activity:
        // `onActivityResult` arrives while the caller is paused, so a caller that refreshes in
        // `onResume` sees the result first.
        inst.callActivityOnPause(to);
        // A result is delivered only when the screen set one: a result intent, or any code other
        // than the default `RESULT_CANCELED`.
        if (shadowOf(child).getResultIntent() != null || shadowOf(child).getResultCode() != Activity.RESULT_CANCELED) {
            shadowOf(to).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        inst.callActivityOnResume(to);
        // The finished screen is torn down only after the caller resumes. The caller's `onResume`
        // therefore runs while the finished screen still exists, as it does on a device.
        c.pause().stop().destroy();
        idle(50);
    }

    /** The text of the notice dialog the screen shows, which is then closed. */
    private static String notice(Activity a) {
        // The dialog is looked up by its `notice` tag; its message is read before the action
        // button closes it, because closing removes its view.
        DialogFragment d = dialog((FragmentActivity) a, "notice");
        String t = text(d.getView(), R.id.notice_content_tv);
        d.getView().findViewById(R.id.notice_action_tv).performClick();
        idle(10);
        return t;
    }

    // ---- helpers: coach bookings ----

    private ActivityController<MeetCoachActivity> meet;

    /** A new student with money in the wallet and a pay password, logged in. */
    private MainActivity student(String mobile, double wallet) {
        // Sets the wallet and pay password directly in the server's store, so payment tests need
        // no top-up or password screens.
        Store.User u = newAccount(mobile);
        u.wallet = wallet;
        store().setPayPassword(u, "123456");
        return startLoggedIn(mobile);
    }

    /** The slot views of one day of the booking screen's schedule (0 is today). */
    private static View slot(MeetCoachActivity m, int day, int slot) {
        // The schedule is a RecyclerView with one row per day; a slot's view is found inside that
        // day's bound row, so the day must already be on screen, or
        // `findViewHolderForAdapterPosition` returns null and this throws.
        RecyclerView days = (RecyclerView) m.findViewById(R.id.meet_coach_rv);
        int[] ids = {R.id.plan1_view, R.id.plan2_view, R.id.plan3_view, R.id.plan4_view, R.id.plan5_view,
                R.id.plan6_view, R.id.plan7_view, R.id.plan8_view, R.id.plan9_view, R.id.plan10_view};
        return days.findViewHolderForAdapterPosition(day).itemView.findViewById(ids[slot]);
    }

    /**
     * Slot state is read from its background colour; the cast holds only while the slot's
     * background is a plain `ColorDrawable`.
     */
    private static int color(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /**
     * On a coach's booking screen (as the coach list's 约教 opens it), picks hours of tomorrow and a subject
     * (R.id.id_stage2 or id_stage3); returns the pay screen the order leads to.
     */
    private ActivityController<PayForCoachActivity> book(Activity from, int coach, int subject, int... slots) {
        // Builds the booking screen directly with the coach id extra, the same extra the coach
        // list passes, so the test skips the coach list.
        meet = Robolectric.buildActivity(MeetCoachActivity.class, new Intent(from, MeetCoachActivity.class).putExtra("id", coach)).setup();
        MeetCoachActivity m = meet.get();
        RecyclerView days = (RecyclerView) m.findViewById(R.id.meet_coach_rv);
        // The schedule is complete when it has 7 days and day 1 (tomorrow) is bound, since the
        // slots tapped below are on day 1.
        waitFor("the schedule", () -> days.getAdapter().getItemCount() == 7 && days.findViewHolderForAdapterPosition(1) != null);
        assertEquals("今天", text(days.findViewHolderForAdapterPosition(0).itemView, R.id.first_tv));
        // Each tap selects one hour; for example, `book(main, 101, R.id.id_stage2, 0, 1)` selects
        // slots 0 and 1 and expects "已选2个时段".
        for (int i : slots) {
            slot(m, 1, i).performClick();
        }
        assertEquals("已选" + slots.length + "个时段", text(m.getWindow().getDecorView(), R.id.already_choose_tv));
        tap(m, R.id.go_pay_tv);
        // Ordering opens a subject dialog tagged `StageDiaFragment`; tapping `subject` in it makes
        // the booking screen start the pay screen.
        dialog(m, "StageDiaFragment").getView().findViewById(subject).performClick();
        return launched(m, PayForCoachActivity.class);
    }

    /**
     * Types the pay password and submits; the result is shown later by a toast or a dialog, which
     * the caller checks.
     */
    private static void pay(PayForCoachActivity p, String password) {
        type(p, R.id.pay_password_ev, password);
        tap(p, R.id.pay);
    }

    /**
     * Flows are scanned in store order and the last one for this user wins; it is null when the
     * user has none.
     */
    private static Store.Flow lastFlow(Store.User u) {
        Store.Flow last = null;
        for (Store.Flow f : store().flows) {
            last = f.userId == u.id ? f : last;
        }
        return last;
    }

    /** The row views an order list shows (adapter positions from `from` on). */
    private static List<View> rows(RecyclerView rv, int from) {
        // Each position is scrolled to before it is read, because a RecyclerView binds only rows
        // that are on screen and returns null for the rest.
        List<View> out = new ArrayList<>();
        for (int i = from; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle(20);
            out.add(rv.findViewHolderForAdapterPosition(i).itemView);
        }
        // Scrolls back to the top so later checks on the header or the first row find them bound.
        rv.scrollToPosition(0);
        idle(20);
        return out;
    }

    /** My coach orders, from the Mine tab. */
    private ActivityController<MyCoachOrderActivity> myOrders(MainActivity main) {
        // Opens the Mine tab first because the coach-orders entry lives there.
        tap(main, R.id.mine_layout);
        tap(main, R.id.coach_order_layout);
        ActivityController<MyCoachOrderActivity> c = launched(main, MyCoachOrderActivity.class);
        RecyclerView rv = (RecyclerView) c.get().findViewById(R.id.history_rv);
        // The list starts empty and fills when the server replies, so the wait ends on the first
        // row.
        waitFor("my coach orders", () -> rv.getAdapter().getItemCount() > 0);
        return c;
    }

    /** A finger on the n-th star of a star bar. */
    private static void touchStar(View stars, int n) {
        // Each star is taken to be `size` wide and followed by a gap of a quarter of that width,
        // with integer division. With `size` 40 the pitch is 50, and `n` = 4 gives x = left
        // padding + 3.5 × 50 = 175, the middle of the fourth star.
        int size = stars.getResources().getDimensionPixelSize(R.dimen.star_width);
        float x = stars.getPaddingLeft() + (n - 0.5f) * (size + size / 4);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x, 10 ms apart, make a tap the star bar can read as a
        // rating; y = 5 keeps the touch inside the bar's top edge.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    // ---- helpers: question banks and the app's files ----

    private static JsonArray bank(int subject) {
        // Reads the bank straight from the server's copy of the file, the same bytes the app
        // downloads, so the tests compare against the source and not against the app's parse.
        String json = new String(store().files.get("subject" + subject + ".json"), StandardCharsets.UTF_8);
        return new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("data");
    }

    /** The bank question an exam screen shows. */
    private static JsonObject shown(Activity exam, int subject) {
        // Ideographic spaces are stripped because the screen pads the question with them and the
        // bank text has none; the shown text must then equal one bank question exactly.
        String q = text(exam.getWindow().getDecorView(), R.id.question_tv).replace("\u3000", "");
        for (JsonElement e : bank(subject)) {
            if (e.getAsJsonObject().get("question").getAsString().equals(q)) {
                return e.getAsJsonObject();
            }
        }
        // A question missing from the bank fails the test here, so no later assertion runs on a
        // question it cannot trace.
        throw new AssertionError("not a question of the bank: " + q);
    }

    /**
     * The bank stores the right option as a number from 1 to 4, which `CHILD` turns into a view.
     */
    private static int answer(JsonObject q) {
        return q.get("answer").getAsInt();
    }

    /**
     * Picks option 2 when the answer is 1 and option 1 otherwise; both always exist, so this also
     * works on true/false questions that have only two options.
     */
    private static int wrong(JsonObject q) {
        return answer(q) == 1 ? 2 : 1;
    }

    /**
     * The tests treat a question as true/false when both its third and fourth options are empty
     * strings.
     */
    private static boolean judge(JsonObject q) {
        return q.get("item3").getAsString().isEmpty() && q.get("item4").getAsString().isEmpty();
    }

    /** The ids of the questions in one of the app's JSON-array files (none when it is absent). */
    private List<Integer> ids(String file) {
        // The app's file helper returns an empty string for a missing file, which is read as an
        // empty array, so an absent list gives an empty list and not a parse error.
        String text = FileUtils.openFile(app, file);
        return idsOf(text.isEmpty() ? "[]" : text);
    }

    /**
     * With no arguments this gives an empty list, which the tests compare with a list file that
     * should have been emptied.
     */
    private static List<Integer> ids(JsonObject... qs) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject q : qs) {
            out.add(q.get("id").getAsInt());
        }
        return out;
    }

    /**
     * Keeps the file's order, so a comparison with this list also checks the order in which
     * questions were saved.
     */
    private static List<Integer> idsOf(String jsonArray) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(jsonArray).getAsJsonArray()) {
            out.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return out;
    }

    // ---- the jobs ----

    @Test
    public void stageOneShowsTheEnrolmentOrder() throws Exception {
        // The pay password and wallet are set before the server calls below, since the paid entry
        // needs both.
        Store.User u = newAccount("13520000098");
        store().setPayPassword(u, "123456");
        u.wallet = 5000;
        // enrolled and paid, as the enrolment job leaves a student
        post("enroll/entry", "access_token", u.access_token, "cost", "3000", "real_name", "张三", "ID_number",
                "510107199001011234", "telephone", u.mobile, "province_id", "510000", "city_id", "510100",
                "district_id", "510107", "address", "武侯大道1号", "package", "1");
        // A status of 1 from the entry payment is the server's success answer; without it the
        // Study tab would have no enrolment order to show.
        assertEquals(1, post("enroll/entrypay", "access_token", u.access_token, "type", "1", "pay_pass", "123456",
                "cost", "3000", "station_id", "2").get("status").getAsInt());

        MainActivity main = startLoggedIn("13520000098");
        // Stage one shows the order only after the app has loaded its order state, so the tab is
        // opened only after that.
        waitFor("the order state", () -> DriverApplication.orderStatus == 1);
        tap(main, R.id.study_layout);
        // Stage one is the page shown when the Study tab opens, so no stage tab is tapped here.
        View one = fragment(main, StageOneFragment.class).getView();
        waitFor("the order shown", () -> "成都市武侯区红牌楼路8号".equals(text(one, R.id.full_address)));
        assertEquals(View.VISIBLE, one.findViewById(R.id.baoming).getVisibility());
        assertEquals("红牌楼分校", text(one, R.id.name));
        assertEquals("联系人:钱经理,02885550202", text(one, R.id.manager));
    }

    /**
     * Books all four theory exams. Each stage tab shows the subject one below its own number:
     * stage 2 books subject 1, stage 5 subject 4, stage 3 subject 2 and stage 4 subject 3.
     * Subjects 2 and 3 are booked from the header row of the stage's list.
     */
    @Test
    public void studyTabShowsTheStagesAndBooksTheTheoryExams() throws Exception {
        MainActivity main = studyTab("13520000006");
        View two = stage(main, R.id.stage2_image, StageTwoFragment.class);
        waitFor("the exam status", () -> "预约考试科目一".equals(text(two, R.id.subject1_status_tv)));
        assertEquals(View.VISIBLE, two.findViewById(R.id.simulation_text).getVisibility());
        // Booking hides the button and shows the status layout; the server's last booking request
        // must name subject 1.
        assertEquals("预约成功", toastAfter(() -> click(two, R.id.simulation_text)));
        waitFor("the booking shown", () -> two.findViewById(R.id.exam_status_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, two.findViewById(R.id.simulation_text).getVisibility());
        assertEquals("1", server.last("examination/orderexamination").get("subject"));

        View five = stage(main, R.id.stage5_image, StageFiveFragment.class);
        waitFor("the subject-4 status", () -> "预约考试科目四".equals(text(five, R.id.subject1_status_tv)));
        assertEquals("预约成功", toastAfter(() -> click(five, R.id.simulation_text)));
        waitFor("the booking shown", () -> five.findViewById(R.id.exam_status_layout).getVisibility() == View.VISIBLE);
        assertEquals("平台正在为您预约科目四考试时间", text(five, R.id.exam_status_tv));

        View three = stage(main, R.id.stage3_image, StageThreeFragment.class);
        RecyclerView rv = (RecyclerView) three.findViewById(R.id.rv);
        waitFor("the subject-2 header", () -> rv.findViewHolderForAdapterPosition(0) != null
                && "预约考试科目二".equals(text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.exam_plan_tv)));
        // A count of 1 means the stage-three list holds only its header, since this student has no
        // coach bookings.
        assertEquals(1, rv.getAdapter().getItemCount());
        bookFromHeader(rv, "13520000006", "平台正在为您预约科目二考试时间", "2");

        RecyclerView rv4 = (RecyclerView) stage(main, R.id.stage4_image, StageFourFragment.class).findViewById(R.id.rv);
        waitFor("the subject-3 header", () -> rv4.findViewHolderForAdapterPosition(0) != null
                && "预约考试科目三".equals(text(rv4.findViewHolderForAdapterPosition(0).itemView, R.id.exam_plan_tv)));
        bookFromHeader(rv4, "13520000006", "平台正在为您预约科目三考试时间", "3");
    }

    /** Taps the stage header's 预约考试 and sees the header and the server's booking move on to 1. */
    private static void bookFromHeader(RecyclerView rv, String mobile, String shown, String subject) throws Exception {
        // The header is row 0 of the stage list; its booking button sends the subject's booking
        // request.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.appointment_exam).performClick();
        waitFor("the booking shown", () -> rv.findViewHolderForAdapterPosition(0) != null
                && shown.equals(text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.exam_status_tv)));
        assertEquals(subject, server.last("examination/orderexamination").get("subject"));
        // Asks the server itself for the subject's exam info, so the check covers the stored
        // booking and not only the screen.
        assertEquals(1, post("examination/getexaminationinfo", "access_token",
                store().userByMobile(mobile).access_token, "subject", subject)
                .getAsJsonObject("data").get("status").getAsInt());
    }

    /**
     * Sequential practice downloads subject 1's bank on first use and saves wrong and collected
     * questions to their files. Progress counts answered questions: two answers give "2/115", and
     * the next open resumes at the third question.
     */
    @Test
    public void sequentialPracticeDownloadsTheBankOnceMarksAnswersAndKeepsProgress() throws Exception {
        MainActivity main = studyTab("13520000001");
        View stage = stage(main, R.id.stage2_image, StageTwoFragment.class);
        assertEquals("科目一学习", text(stage, R.id.stage_title_tv));
        assertEquals("0/0", text(stage, R.id.study_order_info));

        click(stage, R.id.order_exam_layout);
        ActivityController<ExamActivity> c = launched(main, ExamActivity.class);
        ExamActivity exam = c.get();
        // The app's saved bank must match the server's bytes exactly, so the download stores the
        // file unchanged.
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
        // Moving on from an unanswered question is refused with a notice, and the screen stays on
        // that question.
        assertEquals("请先完成本道题目", notice(exam));
        tap(exam, CHILD[answer(q2)]);
        assertEquals("回答正确", text(exam.getWindow().getDecorView(), R.id.result_tv));
        tap(exam, R.id.collect_tv);
        assertEquals("收藏成功", notice(exam));
        tap(exam, R.id.collect_tv);
        // A second collect on the same question is refused, so the collection file keeps it once.
        assertEquals("该题已经被收藏", notice(exam));
        assertEquals(ids(q1), ids("err_subject1.json"));
        assertEquals(ids(q2), ids("collection_subject1.json"));

        tap(exam, R.id.left_title);
        back(c, main);
        // The stage page refreshes its counts when the exam screen returns: one wrong and one
        // collected question, with two answered.
        assertEquals("2/115", text(stage, R.id.study_order_info));
        assertEquals("共错1题", text(stage, R.id.study_err_info));
        assertEquals("收藏1题", text(stage, R.id.study_col_info));

        click(stage, R.id.order_exam_layout);
        ExamActivity again = launched(main, ExamActivity.class).get();
        assertEquals("3/115", text(again.getWindow().getDecorView(), R.id.right_title_tv));
        assertEquals(bank(1).get(2), shown(again, 1));

        // Marks every question as answered with its right option and saves that as the progress
        // file, which makes the next open behave as for a finished bank.
        JsonArray answered = bank(1);
        for (JsonElement e : answered) {
            e.getAsJsonObject().addProperty("mAnswer", answer(e.getAsJsonObject()));
        }
        FileUtils.saveFile(app, "order_subject1.json", answered.toString());
        click(stage, R.id.order_exam_layout);
        ExamActivity done = launched(main, ExamActivity.class).get();
        assertEquals("115/115", text(done.getWindow().getDecorView(), R.id.right_title_tv));
        // A finished bank reopens on its last question, 115 of 115, and "next" stays there.
        assertEquals("every question answered reopens on the last one", bank(1).get(114), shown(done, 1));
        tap(done, R.id.next_tv);
        assertEquals(bank(1).get(114), shown(done, 1));
    }

    /**
     * Random practice saves the questions it draws, in order, to its history file, and the next
     * open counts on from that history: two drawn give "3/115".
     */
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
        // Only the wrongly answered draw is added to the wrong-answer file.
        assertEquals(ids(q2), ids("err_subject1.json"));
        assertEquals("共错1题", text(stage, R.id.study_err_info));

        click(stage, R.id.rand_exam_layout);
        ExamRandOneActivity again = launched(main, ExamRandOneActivity.class).get();
        assertEquals("3/115", text(again.getWindow().getDecorView(), R.id.right_title_tv));
    }

    /**
     * Special practice shows the true/false questions first and switches to single-choice on
     * `isSingle_layout`; each list has its own counter, and the stage page shows both as
     * "1/J-1/S".
     */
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
        // Splits subject 4's bank with the same rule as `judge`, so the expected list sizes follow
        // from the bank itself.
        for (JsonElement e : bank(4)) {
            (judge(e.getAsJsonObject()) ? judges : singles).add(e.getAsJsonObject());
        }
        assertEquals("1/" + judges.size(), text(v, R.id.right_title_tv));
        assertEquals(judges.get(0), shown(spe, 4));
        // A true/false question hides its third option, while a single-choice question shows all
        // four.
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

    /**
     * Wrong-answer practice drops a question once it is answered right and keeps it once when it
     * is answered wrong again. Collected-question practice can remove a question from the
     * collection.
     */
    @Test
    public void wrongAnswersAndCollectedQuestionsArePractisedAgain() {
        MainActivity main = studyTab("13520000004");
        View stage = stage(main, R.id.stage5_image, StageFiveFragment.class);
        // With no wrong answers saved yet, the wrong-answer entry shows a toast and opens no
        // screen.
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
        // Answering q1 right removes it from the wrong-answer file at once, before the screen is
        // left.
        assertEquals(ids(q2), ids("err_subject4.json"));
        tap(err, R.id.next_tv);
        assertEquals(q2, shown(err, 4));
        tap(err, CHILD[wrong(q2)]);
        // Answering q2 wrong again leaves it in the file once and does not add a second copy.
        assertEquals(ids(q2), ids("err_subject4.json"));
        tap(err, R.id.left_title);
        back(e, main);
        assertEquals("共错1题", text(stage, R.id.study_err_info));

        click(stage, R.id.collect_exam_layout);
        ActivityController<ExamCollectActivity> k = launched(main, ExamCollectActivity.class);
        ExamCollectActivity coll = k.get();
        assertEquals(q2, shown(coll, 4));
        // On the collection screen the collect button offers to remove the question, because
        // everything it shows is already collected.
        assertEquals("取消收藏", text(coll.getWindow().getDecorView(), R.id.collect_tv));
        tap(coll, R.id.collect_tv);
        assertEquals("已取消收藏", notice(coll));
        assertEquals(ids(), ids("collection_subject4.json"));
        tap(coll, R.id.left_title);
        back(k, main);
        assertEquals("收藏0题", text(stage, R.id.study_col_info));
    }

    /**
     * A 44-minute mock exam draws 100 distinct questions. Every fifth one, 20 in all, is answered
     * wrongly; 80 right answers at 2 points each give "得分：160". The wrong ones can be reviewed and
     * collected afterwards.
     */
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
            // i % 5 == 0 picks questions 1, 6, 11, …, 96, which are 20 wrong answers.
            if (i % 5 == 0) {
                wrongs.add(q);
                tap(ana, CHILD[wrong(q)]);
            } else {
                tap(ana, CHILD[answer(q)]);
            }
            // The exam moves to the next question on a delayed step, so the loop waits before it
            // reads the next counter.
            idle(300);
        }
        // 100 different ids show that the exam never repeats a question.
        assertEquals(100, seen.size());
        assertEquals("得分：160", text(v, R.id.score_tv));
        // Sets are compared because the order in which the exam saves its wrong answers is not
        // checked here.
        assertEquals(new HashSet<>(ids(wrongs.toArray(new JsonObject[0]))), new HashSet<>(ids("err_subject4.json")));

        assertEquals(View.VISIBLE, v.findViewById(R.id.err_detail_tv).getVisibility());
        tap(ana, R.id.err_detail_tv);
        ActivityController<ExamHisActivity> h = launched(ana, ExamHisActivity.class);
        ExamHisActivity his = h.get();
        View hv = his.getWindow().getDecorView();
        assertEquals("模拟考题-错题详情", text(hv, R.id.title));
        // The review lists exactly the 20 wrong answers, in the order they were given.
        assertEquals("1/20", text(hv, R.id.right_title_tv));
        assertEquals(wrongs.get(0), shown(his, 4));
        // Shows the chosen option as a letter; for example, a wrong choice of 2 displays "你的选择：B".
        assertEquals("你的选择：" + "ABCD".charAt(wrong(wrongs.get(0)) - 1), text(hv, R.id.result_tv));
        tap(his, R.id.next_tv);
        assertEquals(wrongs.get(1), shown(his, 4));
        tap(his, R.id.collect_tv);
        assertEquals("收藏成功", notice(his));
        assertEquals(ids(wrongs.get(1)), ids("collection_subject4.json"));
        // The mock exam here is subject 4, so collecting goes to subject 4's file and leaves
        // subject 1's empty.
        assertEquals(ids(), ids("collection_subject1.json"));
        tap(his, R.id.left_title);
        // The review screen was started by the exam screen, so it returns to the exam and not to
        // the main screen.
        back(h, ana);

        tap(ana, R.id.left_title);
        back(c, main);
        // Leaving the exam counts one finished mock exam on the stage page.
        assertEquals("完成1次", text(stage, R.id.study_simulation_info));
        assertEquals("收藏1题", text(stage, R.id.study_col_info));
    }

    /**
     * Two hours with one coach cost 240.0; a wrong pay password leaves the wallet at 1000, and the
     * right one takes it to 760. The payment is recorded as a "-240.00" flow, and the two hours
     * then show as taken in the schedule.
     */
    @Test
    public void bookACoachAndPayFromTheWalletWithThePayPassword() {
        MainActivity main = student("13520000010", 1000);
        Store.User u = store().userByMobile("13520000010");
        ActivityController<PayForCoachActivity> c = book(main, 101, R.id.id_stage2, 0, 1);
        PayForCoachActivity p = c.get();
        View v = p.getWindow().getDecorView();
        assertEquals("预约王建国教练2小时", text(v, R.id.head_title));
        assertEquals("240.0", text(v, R.id.cost_detail_tv));
        assertEquals("1000.0", text(v, R.id.rest_money_detail_tv));

        assertEquals("支付密码错误", toastAfter(() -> pay(p, "654321")));
        assertEquals(1000, u.wallet, 0);
        assertEquals("支付成功", toastAfter(() -> pay(p, "123456")));
        assertEquals(760, u.wallet, 0);
        assertEquals("-240.00", lastFlow(u).amount);
        assertEquals("约教练", lastFlow(u).remark);

        back(c, meet.get());
        MeetCoachActivity m = meet.get();
        // Returning to the booking screen reloads the schedule; the booked slots 0 and 1 take one
        // colour, and the unbooked slot 2 keeps another.
        waitFor("the schedule again", () -> color(slot(m, 1, 0)) == Color.rgb(203, 64, 50));
        assertEquals(Color.rgb(203, 64, 50), color(slot(m, 1, 1)));
        assertEquals(Color.rgb(101, 209, 110), color(slot(m, 1, 2)));
        // The selection is cleared after the order, so the counter is back to 0.
        assertEquals("已选0个时段", text(m.getWindow().getDecorView(), R.id.already_choose_tv));
    }

    /**
     * Two paid hours of 130.0 each bring the spent total to 260.0. Cancelling one from the orders
     * list returns 130 (740 → 870) as a positive "130.00" flow. After a pull-down refresh the
     * cancelled hour is listed again as cancelled, and only 130.0 counts as spent.
     */
    @Test
    public void myCoachOrdersShowWhatWasPaidAndAPaidHourCanBeCancelled() {
        MainActivity main = student("13520000011", 1000);
        Store.User u = store().userByMobile("13520000011");
        ActivityController<PayForCoachActivity> p = book(main, 103, R.id.id_stage3, 3, 4);
        pay(p.get(), "123456");
        // The pay result arrives later, so the wallet is polled until the 260 charge is seen.
        waitFor("paid", () -> u.wallet == 740);
        back(p, meet.get());

        MyCoachOrderActivity orders = myOrders(main).get();
        assertEquals("已花培训费 :260.0元", text(orders.getWindow().getDecorView(), R.id.cost_tv));
        RecyclerView rv = (RecyclerView) orders.findViewById(R.id.history_rv);
        List<View> rows = rows(rv, 0);
        assertEquals(2, rows.size());
        assertEquals("已支付", text(rows.get(0), R.id.status_tv));
        assertEquals("张伟", text(rows.get(0), R.id.trainer_name));
        assertEquals("科目三　　￥130.0", text(rows.get(0), R.id.stage_tv));
        String cancelled = text(rows.get(0), R.id.time_tv);

        // A long press on a paid row opens a confirm dialog tagged `delete`; confirming sends the
        // cancel.
        rows.get(0).findViewById(R.id.order_info_layout).performLongClick();
        dialog(orders, "delete").getView().findViewById(R.id.delete_confirm_tv).performClick();
        waitFor("the row removed", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(870, u.wallet, 0);
        assertEquals("130.00", lastFlow(u).amount);
        // Rows are read again because the cancelled row left the list, so a different hour is now
        // first.
        assertNotEquals(cancelled, text(rows(rv, 0).get(0), R.id.time_tv));

        pullDown(orders.findViewById(R.id.order_list_frame));
        waitFor("the list again", () -> rv.getAdapter().getItemCount() == 2);
        List<View> again = rows(rv, 0);
        assertEquals("已取消", text(again.get(0), R.id.status_tv));
        assertEquals("已花培训费 :130.0元", text(orders.getWindow().getDecorView(), R.id.cost_tv));
    }

    /**
     * A paid hour becomes "待评价" once the server clock is past it. The test rates 4 stars, not
     * anonymous, and checks the stored comment and the coach's comment list. The row then reads
     * "已评价" and offers "再约".
     */
    @Test
    public void aFinishedHourIsCommentedAndTheCoachKeepsTheComment() throws Exception {
        MainActivity main = student("13520000012", 1000);
        Store.User u = store().userByMobile("13520000012");
        ActivityController<PayForCoachActivity> p = book(main, 104, R.id.id_stage2, 0);
        pay(p.get(), "123456");
        waitFor("paid", () -> u.wallet == 870);
        back(p, meet.get());

        // 8 days, or 691,200,000 ms, ahead is enough to move the hour booked for tomorrow into the
        // past.
        StudyApi.clockAheadMillis = 8 * 24 * 3600 * 1000L;   // the booked hour is over
        ActivityController<MyCoachOrderActivity> oc = myOrders(main);
        MyCoachOrderActivity orders = oc.get();
        RecyclerView rv = (RecyclerView) orders.findViewById(R.id.history_rv);
        View row = rows(rv, 0).get(0);
        assertEquals("待评价", text(row, R.id.status_tv));
        assertEquals("评价", text(row, R.id.comment_tv_ac));
        row.findViewById(R.id.comment_tv_ac).performClick();

        ActivityController<DoCommentActivity> dc = launched(orders, DoCommentActivity.class);
        DoCommentActivity doc = dc.get();
        View v = doc.getWindow().getDecorView();
        waitFor("the coach", () -> "刘芳".equals(text(v, R.id.name_tv)));
        type(doc, R.id.comment_content, "教练讲解清楚，很有耐心");
        // The counter shows the characters still allowed out of 100: the 11-character comment
        // leaves 89.
        assertEquals("89", text(v, R.id.tv_number));
        // Submitting without a star rating is refused with a toast, so the rating is set before
        // the second submit.
        assertEquals("请为教练评分", toastAfter(() -> tap(doc, R.id.submit_tv)));
        touchStar(v.findViewById(R.id.starBar_actin), 4);
        tap(doc, R.id.selecte_layout);   // not anonymous
        tap(doc, R.id.submit_tv);

        ActivityController<CommentSucActivity> sc = launched(doc, CommentSucActivity.class);
        assertEquals("刘芳", text(sc.get().getWindow().getDecorView(), R.id.name_tv));
        // The newest comment is the last one in the store, the one this submit added.
        Store.Comment comment = store().comments.get(store().comments.size() - 1);
        assertEquals("教练讲解清楚，很有耐心", comment.content);
        assertEquals(4, comment.score, 0);
        assertEquals(0, comment.anonymous);
        assertEquals(u.nickname, comment.nickname);
        // the coach's comments (profile and comments screen) now lead with it
        assertEquals("教练讲解清楚，很有耐心", post("trainer/trainercommentlist", "trainer_id", "104", "pageindex", "1",
                "search", "0").getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString());

        tap(sc.get(), R.id.left_title);
        // Closes screens in reverse order of opening, so each result reaches the screen that
        // started it and the orders list reloads last.
        back(sc, doc);
        back(dc, orders);
        View commented = rows(rv, 0).get(0);
        assertEquals("已评价", text(commented, R.id.status_tv));
        assertEquals("再约", text(commented, R.id.comment_tv_ac));
    }

    /**
     * Six unpaid hours are booked for subject 2 and payment is put off. Stage three loads a first
     * page of 5 rows under its header, which gives 6 items, and a pull-up loads the sixth, giving
     * 7. One row is then paid (90.0, wallet 1000 → 910), and stage four stays at its header alone.
     */
    @Test
    public void stagesThreeAndFourListTheirBookingsWithLoadMoreAndPayLater() {
        MainActivity main = student("13520000013", 1000);
        Store.User u = store().userByMobile("13520000013");
        ActivityController<PayForCoachActivity> p = book(main, 105, R.id.id_stage2, 0, 1, 2, 3, 4, 5);
        // Paying later leaves the order unpaid, and the toast points to the orders list.
        assertEquals("稍后请在我的约教订单中完成支付", toastAfter(() -> tap(p.get(), R.id.pay_latter)));
        back(p, meet.get());

        tap(main, R.id.study_layout);
        View stage = stage(main, R.id.stage3_image, StageThreeFragment.class);
        RecyclerView rv = (RecyclerView) stage.findViewById(R.id.rv);
        waitFor("the subject-2 bookings", () -> rv.getAdapter().getItemCount() == 6);
        View header = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("预约考试科目二", text(header, R.id.exam_plan_tv));
        List<View> rows = rows(rv, 1);
        assertEquals("未支付", text(rows.get(0), R.id.status_tv));
        assertEquals("科目二", text(rows.get(0), R.id.stage_tv));
        assertEquals("￥90.0", text(rows.get(0), R.id.price_tv));

        // Scrolls to the last loaded item so the pull-up reaches the end of the list.
        rv.scrollToPosition(5);
        idle(100);
        pullUp(stage.findViewById(R.id.stage_three_frame));
        waitFor("the next page", () -> rv.getAdapter().getItemCount() == 7);

        // On an unpaid row this button opens payment for that single hour.
        rows(rv, 1).get(0).findViewById(R.id.comment_tv_ac).performClick();
        ActivityController<PayForCoachActivity> p2 = launched(main, PayForCoachActivity.class);
        assertEquals("预约陈强教练1小时", text(p2.get().getWindow().getDecorView(), R.id.head_title));
        assertEquals("支付成功", toastAfter(() -> pay(p2.get(), "123456")));
        assertEquals(910, u.wallet, 0);

        View four = stage(main, R.id.stage4_image, StageFourFragment.class);
        RecyclerView rv4 = (RecyclerView) four.findViewById(R.id.rv);
        waitFor("the subject-3 header", () -> rv4.getAdapter().getItemCount() == 1 && rv4.findViewHolderForAdapterPosition(0) != null
                && "预约考试科目三".equals(text(rv4.findViewHolderForAdapterPosition(0).itemView, R.id.exam_plan_tv)));
    }

    /**
     * A 140.0 hour against a 100 wallet fails with a "余额不足" notice, whose action opens the
     * recharge screen. The wallet is left at 100 and the order stays unpaid.
     */
    @Test
    public void aWalletShortOfTheCostLeavesTheOrderUnpaid() {
        MainActivity main = student("13520000014", 100);
        Store.User u = store().userByMobile("13520000014");
        ActivityController<PayForCoachActivity> c = book(main, 102, R.id.id_stage3, 6);
        PayForCoachActivity p = c.get();
        assertEquals("140.0", text(p.getWindow().getDecorView(), R.id.cost_detail_tv));
        pay(p, "123456");
        DialogFragment d = dialog(p, "NoticeDialog");
        assertEquals("余额不足", text(d.getView(), R.id.notice_content_tv));
        d.getView().findViewById(R.id.notice_action_tv).performClick();
        waitForNext(p, RechargeActivity.class);
        assertEquals(100, u.wallet, 0);

        MyCoachOrderActivity orders = myOrders(main).get();
        RecyclerView rv = (RecyclerView) orders.findViewById(R.id.history_rv);
        View row = rows(rv, 0).get(0);
        assertEquals("未支付", text(row, R.id.status_tv));
        assertEquals("已花培训费 :0.0元", text(orders.getWindow().getDecorView(), R.id.cost_tv));
        // An unpaid row in my orders shows no cancel dialog on a long press.
        row.findViewById(R.id.order_info_layout).performLongClick();
        assertNull(orders.getSupportFragmentManager().findFragmentByTag("delete"));

        // Stage 4 offers the cancel on any row; the server keeps an unpaid hour.
        tap(main, R.id.study_layout);
        // Stage four lists subject-3 bookings, so the subject-3 hour booked above appears under
        // its header, giving 2 items.
        View four = stage(main, R.id.stage4_image, StageFourFragment.class);
        RecyclerView rv4 = (RecyclerView) four.findViewById(R.id.rv);
        waitFor("the subject-3 booking", () -> rv4.getAdapter().getItemCount() == 2);
        rows(rv4, 1).get(0).performLongClick();
        Fragment[] found = new Fragment[1];
        // The stage page shows its dialog through its child fragment manager, so the activity's
        // manager would not find it.
        waitFor("the cancel dialog", () -> (found[0] = fragment(main, StageFourFragment.class).getChildFragmentManager()
                .findFragmentByTag("delete")) != null && found[0].getView() != null);
        Fragment delete = found[0];
        // The server refuses to cancel an unpaid hour, and the row stays in the list.
        assertEquals("未支付的订单", toastAfter(() -> delete.getView().findViewById(R.id.delete_confirm_tv).performClick()));
        assertEquals(2, rv4.getAdapter().getItemCount());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void trueFalseQuestionsAreTheOnesWithoutThirdAndFourthOptions() {
        // Of these four questions, the app sorts ids 1 and 3 as true/false, so a null third option
        // and a blank fourth count as missing. Id 2, with only its fourth option empty, counts as
        // single-choice.
        FileUtils.stage1 = "{\"total\":4,\"data\":[{\"id\":1,\"item1\":\"正确\",\"item2\":\"错误\",\"item3\":\"\",\"item4\":\"\"},"
                + "{\"id\":2,\"item1\":\"a\",\"item2\":\"b\",\"item3\":\"c\",\"item4\":\"\"},"
                + "{\"id\":3,\"item1\":\"正确\",\"item2\":\"错误\",\"item3\":null,\"item4\":\" \"},"
                + "{\"id\":4,\"item1\":\"a\",\"item2\":\"b\",\"item3\":\"c\",\"item4\":\"d\"}]}";
        FileUtils.getStage1_classify();
        assertEquals("[1, 3]", idsOf(FileUtils.stage1_judge).toString());
        assertEquals("[2, 4]", idsOf(FileUtils.stage1_single).toString());

        for (int subject : new int[]{1, 4}) {
            // Subject 1's bank is also split through the stage-4 sorter, so both real banks are
            // checked with the same code.
            FileUtils.stage4 = new String(store().files.get("subject" + subject + ".json"), StandardCharsets.UTF_8);
            FileUtils.getStage4_classify();
            JsonArray judges = new JsonParser().parse(FileUtils.stage4_judge).getAsJsonArray();
            JsonArray singles = new JsonParser().parse(FileUtils.stage4_single).getAsJsonArray();
            // Every question lands in exactly one of the two lists, and each list has at least 30
            // questions.
            assertEquals(bank(subject).size(), judges.size() + singles.size());
            assertTrue(judges.size() >= 30 && singles.size() >= 30);
            for (JsonElement j : judges) {
                assertEquals("正确", j.getAsJsonObject().get("item1").getAsString());
                // Every question sorted as true/false starts with "正确" and has an answer of 1 or
                // 2.
                assertTrue(answer(j.getAsJsonObject()) <= 2);
            }
        }
    }

    /**
     * Both files keep each question once wherever it is answered. Wrong answers from sequential
     * and special practice share one file without repeats. A question collected in one mode is
     * refused in another.
     */
    @Test
    public void aQuestionIsStoredOnceAsWrongAndOnceAsCollectedWhereverItIsAnswered() {
        MainActivity main = studyTab("13520000007");
        View stage = stage(main, R.id.stage5_image, StageFiveFragment.class);
        click(stage, R.id.order_exam_layout);
        ActivityController<ExamActivity> c = launched(main, ExamActivity.class);
        ExamActivity exam = c.get();
        JsonObject q1 = shown(exam, 4);
        tap(exam, CHILD[wrong(q1)]);
        tap(exam, R.id.collect_tv);
        notice(exam);
        tap(exam, R.id.next_tv);
        JsonObject q2 = shown(exam, 4);
        tap(exam, CHILD[wrong(q2)]);
        tap(exam, R.id.left_title);
        back(c, main);
        assertEquals(ids(q1, q2), ids("err_subject4.json"));

        click(stage, R.id.spe_exam_layout);
        ActivityController<ExamSpeOneActivity> s = launched(main, ExamSpeOneActivity.class);
        ExamSpeOneActivity spe = s.get();
        // Takes q1 and q2, the first two bank questions, as one true/false and one single-choice,
        // and expects each to open its list in special practice.
        JsonObject first = judge(q1) ? q1 : q2;
        assertEquals(first, shown(spe, 4));
        tap(spe, CHILD[wrong(first)]);
        tap(spe, R.id.isSingle_layout);
        JsonObject other = judge(q1) ? q2 : q1;
        assertEquals(other, shown(spe, 4));
        tap(spe, CHILD[wrong(other)]);
        tap(spe, R.id.collect_tv);
        // If q1 is the true/false one, the single-choice question collected here is q2, which is
        // new. Otherwise it is q1, which was collected already.
        assertEquals(judge(q1) ? "收藏成功" : "该题已经被收藏", notice(spe));
        assertEquals(ids(q1, q2), ids("err_subject4.json"));
        assertEquals(judge(q1) ? ids(q1, q2) : ids(q1), ids("collection_subject4.json"));
    }

    /**
     * After 44 minutes the counter reaches 0, and 2 minutes later a "时间到！" toast appears. From
     * then on an answer still advances the exam, here to "3/100", but the score stays at 2 from
     * the single answer given in time.
     */
    @Test
    public void theMockExamStopsScoringWhenTheTimeIsUp() {
        MainActivity main = studyTab("13520000008");
        View stage = stage(main, R.id.stage2_image, StageTwoFragment.class);
        click(stage, R.id.analog_exam_layout);
        AnaExamActivity ana = launched(main, AnaExamActivity.class).get();
        View v = ana.getWindow().getDecorView();
        tap(ana, CHILD[answer(shown(ana, 1))]);
        idle(300);
        assertEquals("得分：2", text(v, R.id.score_tv));
        // Robolectric's clock is advanced 44 minutes at once, so the countdown's delayed updates
        // run without real waiting.
        idle(44 * 60000);
        assertEquals("倒计时：0分钟", text(v, R.id.time_tv));
        assertEquals("时间到！", toastAfter(() -> idle(2 * 60000)));
        tap(ana, CHILD[answer(shown(ana, 1))]);
        idle(300);
        assertEquals("得分：2", text(v, R.id.score_tv));
        assertEquals("3/100", text(v, R.id.right_title_tv));
    }

}
