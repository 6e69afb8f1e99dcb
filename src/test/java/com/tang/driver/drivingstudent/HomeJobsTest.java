/*
 * Drives the home tab, the coach list, coach profile and comment screens, enrolment with its
 * package, form, branch and payment steps, and the notice screens, checking seeded data on screen
 * and requests in the server's log. Each test starts the app as its own new account or a seeded
 * student, whose stored order state decides where the enrol entries lead. row waits for a laid-out
 * holder, so lists filled by later answers can be read; rows and column build on it. started
 * drains the intents an activity has started, so most steps drain before the tap they check.
 * sent(path, u) scans the log from newest to oldest for one student's requests, and choose,
 * pickDistrict and payPassword drive popups and dialogs.
 */
package com.tang.driver.drivingstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tang.driver.drivingstudent.mvp.view.CoachListActivity;
import com.tang.driver.drivingstudent.mvp.view.HospitalActivity;
import com.tang.driver.drivingstudent.mvp.view.LoginActivity;
import com.tang.driver.drivingstudent.mvp.view.MaterialActivity;
import com.tang.driver.drivingstudent.mvp.view.PaySuccessActivity;
import com.tang.driver.drivingstudent.mvp.view.RegDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.RegPayActivity;
import com.tang.driver.drivingstudent.mvp.view.ResidenceActivity;
import com.tang.driver.drivingstudent.mvp.view.SelectGateActivity;
import com.tang.driver.drivingstudent.mvp.view.StudyFragment;
import com.tang.driver.drivingstudent.mvp.view.activity.ArticleListActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ChoicePackagesActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CoaCommentActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CoachMainActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MeetCoachActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PackagesDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PositionActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.SinglePageActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.WebActivity;
import com.tang.driver.drivingstudent.widget.dialog.InputPassDialog;
import com.tang.driver.drivingstudent.widget.dialog.OrderDetailDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;
import server.StubServer;

/** The home, coach, package and enrolment jobs, each from the main screen, against the stand-in server. */
public class HomeJobsTest extends AppTestBase {

    /**
     * The home list holds the header at position 0 and one row per nearby coach, 5 rows for the
     * first page.
     */
    @Test
    public void homeShowsBannersStarAndNearbyCoachesWithRefreshAndLoadMore() {
        Store.User u = newAccount("13510001001");
        MainActivity main = startLoggedIn("13510001001");
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.home_rv);
        waitFor("the home page", () -> rv.getAdapter().getItemCount() == 5);
        View header = row(rv, 0);
        assertEquals("王建国", text(header, R.id.star_coach_name));
        assertEquals("4.8", text(header, R.id.coach_score));
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_start).getVisibility());
        ViewPager star = (ViewPager) header.findViewById(R.id.home_star_coach_vp);
        assertEquals(1, star.getAdapter().getCount());
        // rows(rv) keeps the header at index 0, so coach rows start at index 1.
        List<List<String>> shown = rows(rv);
        assertEquals("[王建国, 评分：, 4.8]", shown.get(1).toString());
        assertEquals("[王丽, 评分：, 4.6]", shown.get(2).toString());
        assertEquals("[李红, 评分：, 4.5]", shown.get(3).toString());
        assertEquals("[周敏, 评分：, 4.4]", shown.get(4).toString());

        // load more: the next page of the district, then no more once a page comes back short (odd)
        View frame = main.findViewById(R.id.home_frame);
        // Load-more is pulled with the last row in view; the second page brings three coaches,
        // giving 8 rows.
        toBottom(rv);
        pullUp(frame);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 8);
        assertEquals("2", server.last("user/neartrainer").get("pageindex"));
        assertEquals("[吴军, 评分：, 3.9]", rows(rv).get(7).toString());
        // After a short page no further request is sent, so the request count stays equal.
        int sent = server.requests.size();
        toBottom(rv);
        pullUp(frame);
        idle(500);
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals(sent, server.requests.size());

        // pull to refresh: page 1 again, and the star pager keeps one page per photo
        toTop(rv);
        // Refreshing reloads page 1 and the list returns to 5 rows instead of growing.
        pullDown(frame);
        waitFor("page 1 again", () -> rv.getAdapter().getItemCount() == 5);
        assertEquals("1", server.last("user/neartrainer").get("pageindex"));
        star = (ViewPager) row(rv, 0).findViewById(R.id.home_star_coach_vp);
        // The star pager still has one page and one child after the refresh, so pages are not
        // added again.
        assertEquals(1, star.getAdapter().getCount());
        assertEquals(1, star.getChildCount());

        // a banner with a link opens its page (served here); one without opens nothing
        ConvenientBanner<?> banner = (ConvenientBanner<?>) row(rv, 0).findViewById(R.id.convenientBanner);
        // The ConvenientBanner's first child is its ViewPager.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        // Drains intents started so far, so only the banner clicks are counted.
        started(main);
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        List<Intent> opened = started(main);
        // Only the banner with a link starts a screen, the web screen.
        assertEquals(1, opened.size());
        WebActivity web = (WebActivity) open(opened.get(0));
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(store().url("/files/banner_enroll.html"), url);
        assertNotNull(store().files.get("banner_enroll.html"));

        // the star's photo opens the coach's profile; a coach row opens booking with that coach
        ((ViewPager) row(rv, 0).findViewById(R.id.home_star_coach_vp)).getChildAt(0).performClick();
        // The star's photo opens the profile of user 101.
        Intent profile = started(main).get(0);
        assertEquals(CoachMainActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(101, profile.getIntExtra("id", 0));
        // The coach in row 3 opens booking, which then asks the server for trainer 102.
        row(rv, 3).performClick();
        assertTrue(next(main) instanceof MeetCoachActivity);
        waitFor("the coach to book", () -> sent("trainer/trainerinfo", u) != null);
        assertEquals("102", sent("trainer/trainerinfo", u).get("trainer_id"));

        // another district picked: its star and its coaches
        tap(main, R.id.home_po_img);
        // The home position image opens the address sheet; the picked district reloads the star
        // and the coaches.
        pickDistrict(main, "成都市", "锦江区");
        waitFor("the district's coaches", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals("刘芳", text(row(rv, 0), R.id.star_coach_name));
        assertEquals("[[刘芳, 评分：, 4.9], [郑洁, 评分：, 4.7], [陈强, 评分：, 4.0]]", rows(rv).subList(1, 4).toString());
    }

    @Test
    public void coachListSearchesSortsFiltersAndPages() {
        Store.User u = newAccount("13510001002");
        MainActivity main = startLoggedIn("13510001002");
        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_rv);
        waitFor("the home page", () -> home.getAdapter().getItemCount() > 1);
        // The meet-coach tile of the home header opens the coach list.
        row(home, 0).findViewById(R.id.meet_coach_layout).performClick();
        CoachListActivity list = waitForNext(main, CoachListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals("[王建国, 李红, 张伟, 刘芳]", column(rv, R.id.coach_name_tv).toString());
        // Every text of the first row in view order, including distance, prices, car and training
        // ground.
        assertEquals("[王建国, 男, 42, 岁, 0.36km, 4.8分, 5km包接送, 科二：120.0元/小时, 科三：150.0元/小时, 车型：, 捷达 C1, "
                + "四川省 成都市 武侯区 武侯训练场, 评价(7), 约教(0)]", texts(row(rv, 0)).toString());
        View frame = list.findViewById(R.id.coach_list_frame);
        toBottom(rv);
        pullUp(frame);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 8);

        // Choosing the nearest-first sort sends order "3" and restarts the list at one page of 4.
        choose(list, R.id.sort_layout1, "离我最近");
        waitFor("nearest first", () -> "3".equals(sent("trainer/alltrainerlist", u).get("order")));
        waitFor("the list sorted", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals("[王建国, 李红, 王丽, 刘芳]", column(rv, R.id.coach_name_tv).toString());
        toBottom(rv);
        pullUp(frame);
        waitFor("the next page", () -> rv.getAdapter().getItemCount() == 8);
        // The next page after a sort is requested as pageindex "2" with the same sort.
        assertEquals("2", sent("trainer/alltrainerlist", u).get("pageindex"));
        assertEquals("[陈强, 张伟, 周敏, 郑洁]", column(rv, R.id.coach_name_tv).subList(4, 8).toString());

        // Filters build on each other: gender first, then distance, then the search keeps the
        // earlier choices.
        choose(list, R.id.sort_layout2, "女");
        waitFor("women only", () -> column(rv, R.id.coach_name_tv).toString().equals("[李红, 王丽, 刘芳, 周敏]"));
        choose(list, R.id.sort_layout3, "5km以内");
        waitFor("within 5 km", () -> column(rv, R.id.coach_name_tv).toString().equals("[李红, 王丽, 刘芳]"));
        type(list, R.id.search_coach_ev, "王");
        tap(list, R.id.search_action_tv);
        waitFor("the search", () -> column(rv, R.id.coach_name_tv).toString().equals("[王丽]"));
        StubServer.Request asked = sent("trainer/alltrainerlist", u);
        // The final request carries all four choices at once: search "王", order "3", gender
        // "female" and distance "2" for the within-5-km entry.
        assertEquals("王 3 female 2", asked.get("search") + " " + asked.get("order") + " " + asked.get("gender") + " " + asked.get("distance"));

        View wang = row(rv, 0);
        // The photo opens the profile and the booking button opens booking, each with coach id 106
        // in extra "id".
        wang.findViewById(R.id.header).performClick();
        assertEquals(106, started(list).get(0).getIntExtra("id", 0));
        wang.findViewById(R.id.appoint_coach_tv).performClick();
        Intent book = started(list).get(0);
        assertEquals(MeetCoachActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(106, book.getIntExtra("id", 0));
        wang.findViewById(R.id.coach_comments_tv).performClick();
        // The comments link opens the coach's comments screen, whose header shows the coach's
        // name, age, distance and score.
        CoaCommentActivity comments = (CoaCommentActivity) open(started(list).get(0));
        View top = comments.getWindow().getDecorView();
        assertEquals("王丽 33岁 距您2.11km 4.6分", text(top, R.id.coach_name_tv) + " " + text(top, R.id.coach_age_tv) + " "
                + text(top, R.id.coach_distance_tv) + " " + text(top, R.id.score_tv));
    }

    @Test
    public void coachProfileShowsDetailsPhotosAndPagedComments() {
        // The profile list holds the header and five comments, six rows for the first page.
        CoachMainActivity profile = starProfile("13510001003");
        RecyclerView rv = (RecyclerView) profile.findViewById(R.id.rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        View header = row(rv, 0);
        assertEquals("[王建国, 已认证, 4.8分, 预约练车, 准教车型, C1, 教龄, 12年, 练习车型, 捷达 C1, 训练场地, 武侯训练场, 个人简介, "
                + "耐心细致，通过率高, 评论(7)]", texts(header).toString());
        ConvenientBanner<?> photos = (ConvenientBanner<?>) header.findViewById(R.id.convenientBanner);
        ViewPager pages = (ViewPager) photos.getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
        // Tapping the profile photo shows an OrderDetailDialog instead of starting a screen.
        pages.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OrderDetailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Reading from index 1 skips the header.
        assertEquals("[杨**, 黄同学, 刘同学, 陈同学, 李同学]", column(rv, R.id.comment_name, 1).toString());
        assertEquals("[刘同学, 2017-03-15 10:00:00, 1.0分, 态度不好]", texts(row(rv, 3)).toString());
        View frame = profile.findViewById(R.id.coach_frame);
        toBottom(rv);
        pullUp(frame);
        // The second page brings two comments, giving 8 rows.
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 8);
        assertEquals("[T**, 张同学]", column(rv, R.id.comment_name, 6).toString());
        // The short second page stops load-more, so a further pull sends no request.
        int sent = server.requests.size();
        toBottom(rv);
        pullUp(frame);
        assertEquals(sent, server.requests.size());

        // The booking button of the header opens booking for coach 101.
        row(rv, 0).findViewById(R.id.time_plan).performClick();
        Intent book = started(profile).get(0);
        assertEquals(MeetCoachActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(101, book.getIntExtra("id", 0));
    }

    @Test
    public void coachCommentsScreenCountsAndFiltersByKind() {
        CoachMainActivity profile = starProfile("13510001004");
        RecyclerView list = (RecyclerView) profile.findViewById(R.id.rv);
        // Row 1 of the profile, the first comment, opens the comments screen.
        row(list, 1).performClick();
        CoaCommentActivity comments = (CoaCommentActivity) open(started(profile).get(0));
        RecyclerView rv = (RecyclerView) comments.findViewById(R.id.rv);
        // 5 of the 7 comments come on the first page, the other 2 on pull-up.
        waitFor("the comments", () -> rv.getAdapter().getItemCount() == 5);
        View top = comments.getWindow().getDecorView();
        assertEquals("[所有(7), 好评(5), 中评(1), 差评(1)]", Arrays.asList(text(top, R.id.search_all), text(top, R.id.comm_good_tv),
                text(top, R.id.comm_comm_tv), text(top, R.id.comm_bad_tv)).toString());
        assertEquals("[王建国, 42岁, 距您0.36km, 4.8分, 评论(7)]", Arrays.asList(text(top, R.id.coach_name_tv),
                text(top, R.id.coach_age_tv), text(top, R.id.coach_distance_tv), text(top, R.id.score_tv),
                text(top, R.id.coach_comm_num)).toString());
        toBottom(rv);
        pullUp(comments.findViewById(R.id.coach_comm_frame));
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 7);

        // The bad-comment filter is sent as search "3" and leaves one row.
        tap(comments, R.id.comm_bad_tv);
        waitFor("the bad ones", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("[刘同学, 2017-03-15 10:00:00, 1.0分, 态度不好]", texts(row(rv, 0)).toString());
        assertEquals("3", server.last("trainer/trainercommentlist").get("search"));
        tap(comments, R.id.comm_good_tv);
        waitFor("the good ones", () -> rv.getAdapter().getItemCount() == 5);
        assertEquals("[杨**, 黄同学, 陈同学, T**, 张同学]", column(rv, R.id.comment_name).toString());
        tap(comments, R.id.comm_comm_tv);
        waitFor("the medium one", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("有时候会迟到", text(row(rv, 0), R.id.comment_tv));
        // The empty notice stays hidden while a filter returns rows.
        assertEquals(View.GONE, comments.findViewById(R.id.nothing_layout).getVisibility());
    }

    /**
     * A seeded student with 5000 in the wallet logs in through the login screen, picks a package,
     * fills the form, picks a branch and pays 2400 from the wallet.
     */
    @Test
    public void enrolChoosesAPackageFillsTheFormPicksABranchAndPaysFromTheWallet() {
        Store.User u = store().userByMobile("13510000010");
        MainActivity main = logIn("13510000010");
        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_rv);
        waitFor("the home page", () -> home.getAdapter().getItemCount() > 1);
        // Drains earlier intents, so the tile's intent is the first one read next.
        started(main);
        row(home, 0).findViewById(R.id.register_now_layout).performClick();
        ChoicePackagesActivity choice = (ChoicePackagesActivity) open(started(main).get(0));
        RecyclerView packs = (RecyclerView) choice.findViewById(R.id.receycler);
        waitFor("the packages", () -> packs.getAdapter().getItemCount() == 3);
        assertEquals("[一对一普通班, 3000元/人, 一人一车，随到随学]", texts(row(packs, 0)).toString());
        row(packs, 0).findViewById(R.id.ll_packages).performClick();
        PackagesDetailActivity detail = (PackagesDetailActivity) next(choice);
        assertEquals("一对一普通班 3000/人", text(detail.getWindow().getDecorView(), R.id.packages_type) + " "
                + text(detail.getWindow().getDecorView(), R.id.price));
        tap(detail, R.id.relate_layout2);
        SinglePageActivity guide = (SinglePageActivity) next(detail);
        assertEquals("准备资料指南", text(guide.getWindow().getDecorView(), R.id.title));
        assertTrue(text(guide.getWindow().getDecorView(), R.id.html_tv).contains("身份证、一寸照片"));

        tap(detail, R.id.register);
        RegDetailActivity form = (RegDetailActivity) next(detail);
        // The form starts with the package chosen on the detail screen, 3000.
        assertEquals("报名费：￥3000.0/人", text(form.getWindow().getDecorView(), R.id.fee_tv));
        tap(form, R.id.package_layout);
        // The package sheet is a dialog fragment tagged "SelectPackageDialog"; row 2 switches to
        // the 2400 package.
        RecyclerView picks = (RecyclerView) dialog(form, "SelectPackageDialog").getView().findViewById(R.id.package_rv);
        waitFor("the packages", () -> picks.getAdapter().getItemCount() == 3);
        row(picks, 2).performClick();
        assertEquals("四人班 报名费：￥2400.0/人", text(form.getWindow().getDecorView(), R.id.package_tv) + " "
                + text(form.getWindow().getDecorView(), R.id.fee_tv));
        type(form, R.id.real_name_ev, "林小北");
        type(form, R.id.id_number_ev, "510107199805050011");
        type(form, R.id.phone_ev, "13510000010");
        type(form, R.id.address_ev, "武侯大道18号");
        tap(form, R.id.district_layout);
        pickDistrict(form, "成都市", "武侯区");
        tap(form, R.id.submit_tv);
        SelectGateActivity gate = waitForNext(form, SelectGateActivity.class);
        StubServer.Request entry = sent("enroll/entry", u);
        // The entry request carries the picked district as district_id 510107, package 3 and cost
        // 2400.0.
        assertEquals("林小北 510107199805050011 510107 3 2400.0", entry.get("real_name") + " " + entry.get("ID_number") + " "
                + entry.get("district_id") + " " + entry.get("package") + " " + entry.get("cost"));
        RecyclerView branches = (RecyclerView) gate.findViewById(R.id.rv);
        waitFor("the branches", () -> branches.getAdapter().getItemCount() == 4);
        assertEquals("报名费：￥2400.0/人", text(row(branches, 0), R.id.cost_tv));
        assertEquals("[武侯总校, 成都市武侯区武侯大道100号, 联系人：赵经理，02885550201]", texts(row(branches, 1)).toString());
        // The branch tapped in row 1 is the one the success screen names later; the register
        // button sits in row 3.
        row(branches, 1).performClick();
        row(branches, 3).findViewById(R.id.register).performClick();
        RegPayActivity pay = (RegPayActivity) next(gate);
        View payView = pay.getWindow().getDecorView();
        assertEquals("报名费：￥2400.0/人 可用余额：5000.0元", text(payView, R.id.cost_tv) + " " + text(payView, R.id.pass_tv));

        tap(pay, R.id.pay);
        // A wrong pay password is refused by toast and the wallet stays at 5000.
        assertEquals("支付密码错误", toastAfter(() -> payPassword("654321")));
        assertEquals(5000.0, u.wallet, 0.001);
        tap(pay, R.id.pay);
        assertEquals("支付成功", toastAfter(() -> payPassword("123456")));
        // The right password takes 2400 from 5000, leaving 2600.
        assertEquals(2600.0, u.wallet, 0.001);
        List<String> flows = new ArrayList<>();
        for (Store.Flow f : store().flows) {
            if (f.userId == u.id) {
                flows.add(f.amount + " " + f.remark + " " + f.source);
            }
        }
        // Exactly one flow is written for the student: the negative amount with remark and source.
        assertEquals("[-2400.00 报名费 余额]", flows.toString());
        assertNotNull(u.enrolledAt());
        // The success screen is built from the intent the pay screen started and run through
        // setup, since started intents are not launched by themselves.
        ActivityController<PaySuccessActivity> success = Robolectric.buildActivity(PaySuccessActivity.class,
                started(pay).get(0)).setup();
        View done = success.get().getWindow().getDecorView();
        waitFor("the order", () -> text(done, R.id.name).equals("武侯总校"));
        assertEquals("恭喜你，报名成功四人班 成都市武侯区武侯大道100号 联系人:赵经理,02885550201", text(done, R.id.success_tv)
                + " " + text(done, R.id.full_address) + " " + text(done, R.id.manager));
        tap(success.get(), R.id.phone_action);
        Intent call = shadowOf(success.get()).getNextStartedActivity();
        assertNotNull("the phone button dials", call);
        assertEquals(Intent.ACTION_CALL + " tel:02885550201", call.getAction() + " " + call.getDataString());

        tap(success.get(), R.id.action_study);
        // Going to study from the success screen finishes every enrolment screen opened before it.
        assertTrue(pay.isFinishing() && gate.isFinishing() && form.isFinishing() && detail.isFinishing() && choice.isFinishing());
        // The success screen is destroyed by hand, and the main screen then shows the study tab.
        success.pause().stop().destroy();
        idle(10);
        assertEquals(getString(R.string.menu_study), text(main.getWindow().getDecorView(), R.id.title));
        assertTrue(fragment(main, StudyFragment.class).isVisible());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() {
        Store.User u = store().userByMobile("13510000004");
        MainActivity main = startLoggedIn("13510000004");
        waitFor("the order state", () -> DriverApplication.orderBean != null);
        tap(main, R.id.mine_layout);
        started(main);
        tap(main, R.id.sign_up_layout);
        RegPayActivity pay = (RegPayActivity) open(started(main).get(0));
        // Clears toasts from earlier steps so the null check below sees only this payment.
        ShadowToast.reset();
        tap(pay, R.id.wx_layout);
        tap(pay, R.id.pay);
        waitFor("the WeChat order", () -> sent("enroll/entrypay", u) != null);
        assertEquals("3", sent("enroll/entrypay", u).get("type"));
        tap(pay, R.id.ali_layout);
        tap(pay, R.id.pay);
        waitFor("the Alipay order", () -> "2".equals(sent("enroll/entrypay", u).get("type")));
        idle(1000);
        assertTrue(started(pay).isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(5000.0, u.wallet, 0.001);
        assertNull(u.enrolledAt());
    }

    @Test
    public void enrolEntriesRouteByTheStoredOrderState() {
        newAccount("13510001005");
        // Each pair is [home tile, Mine tab]: the screen short class name opened, or the toast
        // text, or "null" when neither happened.
        assertEquals("[ChoicePackagesActivity, ChoicePackagesActivity]", enrolEntries("13510001005").toString());
        assertEquals("[PaySuccessActivity, PaySuccessActivity]", enrolEntries("13510000001").toString());
        assertEquals("[RegDetailActivity, SelectGateActivity]", enrolEntries("13510000003").toString());
        assertEquals("[null, RegPayActivity]", enrolEntries("13510000004").toString());
        assertEquals("[null, SelectGateActivity]", enrolEntries("13510000005").toString());
        Store.User gone = newAccount("13510001006");
        MainActivity main = startLoggedIn("13510001006");
        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_rv);
        waitFor("the home page", () -> home.getAdapter().getItemCount() > 1);
        // Changing the stored token makes the app's token fail, so the refresh gets order status
        // -100 and the tile answers with a toast.
        gone.access_token = "signed-in-elsewhere";
        pullDown(main.findViewById(R.id.home_frame));
        waitFor("the order state again", () -> DriverApplication.orderStatus == -100);
        assertEquals("登录已经失效，请退出重新登录", toastAfter(() -> row(home, 0).findViewById(R.id.register_now_layout).performClick()));
    }

    @Test
    public void theFormAndThePaymentRefuseWhatTheirCodeChecks() {
        Store.User u = store().userByMobile("13510000002");
        MainActivity main = logIn("13510000002");
        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_rv);
        waitFor("the order state", () -> DriverApplication.orderBean != null && home.getAdapter().getItemCount() > 1);
        started(main);
        row(home, 0).findViewById(R.id.register_now_layout).performClick();
        RegDetailActivity form = (RegDetailActivity) open(started(main).get(0));
        assertEquals("报名费：￥3000.0/人", text(form.getWindow().getDecorView(), R.id.fee_tv));
        assertEquals("真实姓名不能为空", toastAfter(() -> tap(form, R.id.submit_tv)));
        type(form, R.id.real_name_ev, "周二");
        type(form, R.id.id_number_ev, "510107199001010022");
        type(form, R.id.phone_ev, "13510000002");
        assertEquals("请选择所在地区", toastAfter(() -> tap(form, R.id.submit_tv)));
        tap(form, R.id.district_layout);
        pickDistrict(form, "成都市", "武侯区");
        type(form, R.id.address_ev, "武侯大道2号");
        assertEquals("请选择套餐", toastAfter(() -> tap(form, R.id.submit_tv)));
        assertNull(sent("enroll/entry", u));
        tap(form, R.id.package_layout);
        RecyclerView packs = (RecyclerView) dialog(form, "SelectPackageDialog").getView().findViewById(R.id.package_rv);
        waitFor("the packages", () -> packs.getAdapter().getItemCount() == 3);
        assertEquals("[四人班, 套餐价格：2400元, 描述：四人一车，经济实惠]", texts(row(packs, 2)).subList(0, 3).toString());
        row(packs, 2).performClick();
        assertEquals("四人班", text(form.getWindow().getDecorView(), R.id.package_tv));
        tap(form, R.id.submit_tv);
        SelectGateActivity gate = waitForNext(form, SelectGateActivity.class);
        assertEquals("3", sent("enroll/entry", u).get("package"));
        RecyclerView branches = (RecyclerView) gate.findViewById(R.id.rv);
        waitFor("the branches", () -> branches.getAdapter().getItemCount() == 4);
        row(branches, 2).performClick();
        row(branches, 3).findViewById(R.id.register).performClick();
        RegPayActivity pay = (RegPayActivity) next(gate);
        // The balance of 1000 is below the 2400 fee, so paying is refused before any pay request.
        assertEquals("可用余额：1000.0元", text(pay.getWindow().getDecorView(), R.id.pass_tv));
        tap(pay, R.id.pay);
        assertEquals("余额不足", toastAfter(() -> payPassword("123456")));
        assertNull(sent("enroll/entrypay", u));
        assertEquals(1000.0, u.wallet, 0.001);
        assertNull(u.enrolledAt());
    }

    @Test
    public void noticesListOpensANoticeAndHomeOpensTheEnrolNotice() {
        newAccount("13510001007");
        MainActivity main = startLoggedIn("13510001007");
        tap(main, R.id.sound_img);
        ArticleListActivity notices = (ArticleListActivity) open(started(main).get(0));
        RecyclerView rv = (RecyclerView) notices.findViewById(R.id.recycler);
        // The first page of notices holds 5, asked as pageindex "1".
        waitFor("the notices", () -> rv.getAdapter().getItemCount() == 5);
        assertEquals("1", server.last("article/list").get("pageindex"));
        assertEquals("[科目三路考线路, 五一报名优惠, 夏季练车时间, 体检医院变更, 训练场临时调整]",
                column(rv, R.id.article_title_tv).toString());
        row(rv, 1).performClick();
        SinglePageActivity page = (SinglePageActivity) next(notices);
        assertEquals("五一报名优惠", text(page.getWindow().getDecorView(), R.id.title));
        assertTrue(text(page.getWindow().getDecorView(), R.id.html_tv).contains("五一期间报名四人班立减200元"));

        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_rv);
        waitFor("the home page", () -> home.getAdapter().getItemCount() > 1);
        // The enrol notice tile of the home header opens the notice page.
        row(home, 0).findViewById(R.id.register_notice_layout).performClick();
        SinglePageActivity notice = (SinglePageActivity) open(started(main).get(0));
        assertEquals("报名须知", text(notice.getWindow().getDecorView(), R.id.title));
        assertTrue(text(notice.getWindow().getDecorView(), R.id.html_tv).contains("报名需年满18周岁"));
    }

    @Test
    public void screensNothingStartsOpenAndDoWhatTheirCodeDoes() {
        // titles[i] belongs to screens[i]; the back button of each must finish it.
        String[] titles = {"准备资料", "准备资料", "办理居住证"};
        Class<?>[] screens = {MaterialActivity.class, HospitalActivity.class, ResidenceActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity a = open(new Intent(app, screens[i]));
            assertEquals(titles[i], text(a.getWindow().getDecorView(), R.id.title));
            tap(a, R.id.left_title);
            assertTrue(a.isFinishing());
        }
        PositionActivity position = (PositionActivity) open(new Intent(app, PositionActivity.class));
        ((ExpandableListView) position.findViewById(R.id.expand_list)).expandGroup(0);
        idle(100);
        tapText(position.getWindow().getDecorView(), "成都市");
        assertTrue(position.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(position).getResultCode());
        // Picking a city returns RESULT_OK with that city's id in extra "cityId", 510100 here.
        assertEquals(510100, shadowOf(position).getResultIntent().getIntExtra("cityId", 0));
    }

    /** From the main screen to the home star's profile, loaded. */
    private CoachMainActivity starProfile(String mobile) {
        // Makes a new account, waits for the home page, then opens the star's profile and waits
        // for its list.
        newAccount(mobile);
        MainActivity main = startLoggedIn(mobile);
        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_rv);
        waitFor("the home page", () -> home.getAdapter().getItemCount() > 1);
        // Drains earlier intents, so the star photo's intent is the first one read next.
        started(main);
        ((ViewPager) row(home, 0).findViewById(R.id.home_star_coach_vp)).getChildAt(0).performClick();
        CoachMainActivity profile = (CoachMainActivity) open(started(main).get(0));
        RecyclerView rv = (RecyclerView) profile.findViewById(R.id.rv);
        waitFor("the profile", () -> rv.getAdapter().getItemCount() > 1);
        return profile;
    }

    /** Starts the app and logs in through the login screen (password abc123), to the main screen. */
    private MainActivity logIn(String mobile) {
        // Every seeded student and new account is expected to have the password abc123.
        LoginActivity login = (LoginActivity) startApp();
        type(login, R.id.phone_num, mobile);
        type(login, R.id.phone_passw, "abc123");
        tap(login, R.id.login);
        return waitForNext(login, MainActivity.class);
    }

    /** Where the enrol entries of the home tile and of the Mine tab lead a student, by the order the server holds. */
    private List<String> enrolEntries(String mobile) {
        // A non-zero orderStatus is taken as the order state having been loaded.
        MainActivity main = startLoggedIn(mobile);
        waitFor("the order state", () -> DriverApplication.orderStatus != 0);
        List<String> out = new ArrayList<>();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_rv);
        waitFor("the home page", () -> home.getAdapter().getItemCount() > 1);
        started(main);
        // i = 0 taps the home tile and i = 1 the Mine tab's enrol entry.
        for (int i = 0; i < 2; i++) {
            // Clears toasts each round, so a toast of the first entry can't be read for the
            // second.
            ShadowToast.reset();
            if (i == 0) {
                row(home, 0).findViewById(R.id.register_now_layout).performClick();
            } else {
                tap(main, R.id.mine_layout);
                tap(main, R.id.sign_up_layout);
            }
            List<Intent> opened = started(main);
            // The regex cuts everything up to the last dot, e.g. ".mvp.view.RegPayActivity" gives
            // "RegPayActivity"; with no screen and no toast String.valueOf gives "null".
            out.add(opened.isEmpty() ? String.valueOf(ShadowToast.getTextOfLatestToast())
                    : opened.get(0).getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return out;
    }

    /** The last request to a path this student's app sent. */
    private static StubServer.Request sent(String path, Store.User u) {
        // Scans from the newest request back, so the first match is the last one sent.
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            StubServer.Request r = server.requests.get(i);
            // Matching the token as well keeps out requests of other students in the shared log.
            if (r.path.equals(StubServer.API + path) && u.access_token.equals(r.get("access_token"))) {
                return r;
            }
        }
        return null;
    }

    /** Picks a district in the address sheet a screen shows. */
    private static void pickDistrict(FragmentActivity a, String city, String district) {
        // The address sheet is the dialog fragment tagged "AddressSelectDialog"; its first group
        // is expanded so the city shows.
        DialogFragment d = dialog(a, "AddressSelectDialog");
        ((ExpandableListView) d.getView().findViewById(R.id.address_select_city_list)).expandGroup(0);
        idle(100);
        tapText(d.getView(), city);
        idle(100);
        tapText(d.getView(), district);
    }

    /** Types a pay password in the dialog the pay button shows and confirms it. */
    private static void payPassword(String pwd) {
        // Fails unless the latest dialog is the pay password dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof InputPassDialog);
        ((EditText) d.findViewById(R.id.input_pass_et)).setText(pwd);
        d.findViewById(R.id.input_pass_submit_tv).performClick();
        // Idles briefly so the answer to the payment can arrive before the caller reads a toast.
        idle(10);
    }

    /** The app's screens an activity has started since last asked (the system's permission screen aside). */
    private static List<Intent> started(Activity a) {
        List<Intent> out = new ArrayList<>();
        Intent i;
        // Drains every started intent; those without a component, such as the system's permission
        // screen, are dropped.
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) {
                out.add(i);
            }
        }
        return out;
    }

    /** A row of a list, scrolled into view; null if an answer has meanwhile shortened the list below it. */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        final View[] v = new View[1];
        // Done when the holder is laid out, its itemView stored in v[0] by the assignment inside
        // the condition, or when the list has become shorter than position, leaving v[0] null.
        waitFor("row " + position, () -> {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            return position >= rv.getAdapter().getItemCount() || h != null && (v[0] = h.itemView) != null;
        });
        return v[0];
    }

    private static List<List<String>> rows(RecyclerView rv) {
        // Reads every row in turn, each scrolled into view, header included.
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(texts(row(rv, i)));
        }
        return out;
    }

    /** One text of each row of a list. */
    private static List<String> column(RecyclerView rv, int id) {
        return column(rv, id, 0);
    }

    private static List<String> column(RecyclerView rv, int id, int from) {
        List<String> out = new ArrayList<>();
        // Starts at `from` and stops at the first row that is null because the list got shorter.
        for (int i = from; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (row == null) {
                break;
            }
            out.add(text(row, id));
        }
        return out;
    }

    /** Opens a drop-down tab and picks one of its entries, as a finger does. */
    private static void choose(Activity a, int tab, String entry) {
        tap(a, tab);
        // The drop-down is the latest popup window of the application, holding a ListView whose
        // items are the entry strings.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i))) {
                // The item's view is built from the adapter, so the click goes through the list's
                // item listener as a real tap does.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle(10);
                return;
            }
        }
        // Fails the test when no entry equals the text asked for.
        throw new AssertionError("no entry " + entry);
    }

    private static void toBottom(RecyclerView rv) {
        // Scrolls the last row into view, the position pull-up needs to load more.
        row(rv, rv.getAdapter().getItemCount() - 1);
    }

    private static void toTop(RecyclerView rv) {
        row(rv, 0);
    }

    /**
     * Reads a string resource from the app, used to check the title of the study tab.
     */
    private String getString(int id) {
        return app.getString(id);
    }

    /** The texts of each row of a list, scrolled into view one by one as a user scrolls. */
}
