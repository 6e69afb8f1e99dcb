package com.tang.driver.drivingstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tang.driver.drivingstudent.mvp.view.CoachListActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CoaCommentActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CoachMainActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MeetCoachActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.WebActivity;
import com.tang.driver.drivingstudent.widget.dialog.OrderDetailDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** The home, coach, package and enrolment jobs, each from the main screen, against the stand-in server. */
public class HomeJobsTest extends AppTestBase {

    /** The texts of each row of a list, scrolled into view one by one as a user scrolls. */
    private static List<List<String>> rows(RecyclerView rv) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle(10);
            out.add(texts(rv.findViewHolderForAdapterPosition(i).itemView));
        }
        return out;
    }

    /** The row views of a list after it is scrolled to the end. */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle(10);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The app's screens an activity has started since last asked (the system's permission screen aside). */
    private static List<Intent> started(Activity a) {
        List<Intent> out = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) {
                out.add(i);
            }
        }
        return out;
    }

    /** One text of each row of a list. */
    private static List<String> column(RecyclerView rv, int id) {
        return column(rv, id, 0);
    }

    private static List<String> column(RecyclerView rv, int id, int from) {
        List<String> out = new ArrayList<>();
        for (int i = from; i < rv.getAdapter().getItemCount(); i++) {
            out.add(text(row(rv, i), id));
        }
        return out;
    }

    /** Opens a drop-down tab and picks one of its entries, as a finger does. */
    private static void choose(Activity a, int tab, String entry) {
        tap(a, tab);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle(10);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    private static void toBottom(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(10);
    }

    private static void toTop(RecyclerView rv) {
        rv.scrollToPosition(0);
        idle(10);
    }

    @Test
    public void homeShowsBannersStarAndNearbyCoachesWithRefreshAndLoadMore() {
        newAccount("13510001001");
        MainActivity main = startLoggedIn("13510001001");
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.home_rv);
        waitFor("the home page", () -> rv.getAdapter().getItemCount() == 5);
        View header = row(rv, 0);
        assertEquals("王建国", text(header, R.id.star_coach_name));
        assertEquals("4.8", text(header, R.id.coach_score));
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_start).getVisibility());
        ViewPager star = (ViewPager) header.findViewById(R.id.home_star_coach_vp);
        assertEquals(1, star.getAdapter().getCount());
        List<List<String>> shown = rows(rv);
        assertEquals("[王建国, 评分：, 4.8]", shown.get(1).toString());
        assertEquals("[王丽, 评分：, 4.6]", shown.get(2).toString());
        assertEquals("[李红, 评分：, 4.5]", shown.get(3).toString());
        assertEquals("[周敏, 评分：, 4.4]", shown.get(4).toString());

        // load more: the next page of the district, then no more once a page comes back short (odd)
        View frame = main.findViewById(R.id.home_frame);
        toBottom(rv);
        pullUp(frame);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 8);
        assertEquals("2", server.last("user/neartrainer").get("pageindex"));
        assertEquals("[吴军, 评分：, 3.9]", rows(rv).get(7).toString());
        int sent = server.requests.size();
        toBottom(rv);
        pullUp(frame);
        idle(500);
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals(sent, server.requests.size());

        // pull to refresh: page 1 again, and the star pager keeps one page per photo
        toTop(rv);
        pullDown(frame);
        waitFor("page 1 again", () -> rv.getAdapter().getItemCount() == 5);
        assertEquals("1", server.last("user/neartrainer").get("pageindex"));
        star = (ViewPager) row(rv, 0).findViewById(R.id.home_star_coach_vp);
        assertEquals(1, star.getAdapter().getCount());
        assertEquals(1, star.getChildCount());

        // a banner with a link opens its page (served here); one without opens nothing
        ConvenientBanner<?> banner = (ConvenientBanner<?>) row(rv, 0).findViewById(R.id.convenientBanner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        started(main);
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        List<Intent> opened = started(main);
        assertEquals(1, opened.size());
        WebActivity web = (WebActivity) open(opened.get(0));
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(store().url("/files/banner_enroll.html"), url);
        assertNotNull(store().files.get("banner_enroll.html"));

        // the star's photo opens the coach's profile; a coach row opens booking with that coach
        ((ViewPager) row(rv, 0).findViewById(R.id.home_star_coach_vp)).getChildAt(0).performClick();
        Intent profile = started(main).get(0);
        assertEquals(CoachMainActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(101, profile.getIntExtra("id", 0));
        row(rv, 3).performClick();
        MeetCoachActivity meet = (MeetCoachActivity) next(main);
        waitFor("the coach to book", () -> server.last("trainer/trainerinfo") != null);
        assertEquals("102", server.last("trainer/trainerinfo").get("trainer_id"));
    }

    @Test
    public void coachListSearchesSortsFiltersAndPages() {
        newAccount("13510001002");
        MainActivity main = startLoggedIn("13510001002");
        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_rv);
        waitFor("the home page", () -> home.getAdapter().getItemCount() > 1);
        row(home, 0).findViewById(R.id.meet_coach_layout).performClick();
        CoachListActivity list = waitForNext(main, CoachListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals("[王建国, 李红, 张伟, 刘芳]", column(rv, R.id.coach_name_tv).toString());
        assertEquals("[王建国, 男, 42, 岁, 0.36km, 4.8分, 5km包接送, 科二：120.0元/小时, 科三：150.0元/小时, 车型：, 捷达 C1, "
                + "四川省 成都市 武侯区 武侯训练场, 评价(7), 约教(0)]", texts(row(rv, 0)).toString());
        View frame = list.findViewById(R.id.coach_list_frame);
        toBottom(rv);
        pullUp(frame);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 8);

        choose(list, R.id.sort_layout1, "离我最近");
        waitFor("nearest first", () -> "3".equals(server.last("trainer/alltrainerlist").get("order")));
        waitFor("the list sorted", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals("[王建国, 李红, 王丽, 刘芳]", column(rv, R.id.coach_name_tv).toString());
        toBottom(rv);
        pullUp(frame);
        waitFor("the next page", () -> rv.getAdapter().getItemCount() == 8);
        assertEquals("2", server.last("trainer/alltrainerlist").get("pageindex"));
        assertEquals("[陈强, 张伟, 周敏, 郑洁]", column(rv, R.id.coach_name_tv).subList(4, 8).toString());

        choose(list, R.id.sort_layout2, "女");
        waitFor("women only", () -> column(rv, R.id.coach_name_tv).toString().equals("[李红, 王丽, 刘芳, 周敏]"));
        choose(list, R.id.sort_layout3, "5km以内");
        waitFor("within 5 km", () -> column(rv, R.id.coach_name_tv).toString().equals("[李红, 王丽, 刘芳]"));
        type(list, R.id.search_coach_ev, "王");
        tap(list, R.id.search_action_tv);
        waitFor("the search", () -> column(rv, R.id.coach_name_tv).toString().equals("[王丽]"));
        StubServer.Request sent = server.last("trainer/alltrainerlist");
        assertEquals("王 3 female 2", sent.get("search") + " " + sent.get("order") + " " + sent.get("gender") + " " + sent.get("distance"));

        View wang = row(rv, 0);
        wang.findViewById(R.id.header).performClick();
        assertEquals(106, started(list).get(0).getIntExtra("id", 0));
        wang.findViewById(R.id.appoint_coach_tv).performClick();
        Intent book = started(list).get(0);
        assertEquals(MeetCoachActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(106, book.getIntExtra("id", 0));
        wang.findViewById(R.id.coach_comments_tv).performClick();
        CoaCommentActivity comments = (CoaCommentActivity) open(started(list).get(0));
        View top = comments.getWindow().getDecorView();
        assertEquals("王丽 33岁 距您2.11km 4.6分", text(top, R.id.coach_name_tv) + " " + text(top, R.id.coach_age_tv) + " "
                + text(top, R.id.coach_distance_tv) + " " + text(top, R.id.score_tv));
    }

    /** From the main screen to the home star's profile, loaded. */
    private CoachMainActivity starProfile(String mobile) {
        newAccount(mobile);
        MainActivity main = startLoggedIn(mobile);
        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_rv);
        waitFor("the home page", () -> home.getAdapter().getItemCount() > 1);
        started(main);
        ((ViewPager) row(home, 0).findViewById(R.id.home_star_coach_vp)).getChildAt(0).performClick();
        CoachMainActivity profile = (CoachMainActivity) open(started(main).get(0));
        RecyclerView rv = (RecyclerView) profile.findViewById(R.id.rv);
        waitFor("the profile", () -> rv.getAdapter().getItemCount() > 1);
        return profile;
    }

    @Test
    public void coachProfileShowsDetailsPhotosAndPagedComments() {
        CoachMainActivity profile = starProfile("13510001003");
        RecyclerView rv = (RecyclerView) profile.findViewById(R.id.rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        View header = row(rv, 0);
        assertEquals("[王建国, 已认证, 4.8分, 预约练车, 准教车型, C1, 教龄, 12年, 练习车型, 捷达 C1, 训练场地, 武侯训练场, 个人简介, "
                + "耐心细致，通过率高, 评论(7)]", texts(header).toString());
        ConvenientBanner<?> photos = (ConvenientBanner<?>) header.findViewById(R.id.convenientBanner);
        ViewPager pages = (ViewPager) photos.getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OrderDetailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertEquals("[杨**, 黄同学, 刘同学, 陈同学, 李同学]", column(rv, R.id.comment_name, 1).toString());
        assertEquals("[刘同学, 2017-03-15 10:00:00, 1.0分, 态度不好]", texts(row(rv, 3)).toString());
        View frame = profile.findViewById(R.id.coach_frame);
        toBottom(rv);
        pullUp(frame);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 8);
        assertEquals("[T**, 张同学]", column(rv, R.id.comment_name, 6).toString());
        int sent = server.requests.size();
        toBottom(rv);
        pullUp(frame);
        assertEquals(sent, server.requests.size());

        row(rv, 0).findViewById(R.id.time_plan).performClick();
        Intent book = started(profile).get(0);
        assertEquals(MeetCoachActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(101, book.getIntExtra("id", 0));
    }

    @Test
    public void coachCommentsScreenCountsAndFiltersByKind() {
        CoachMainActivity profile = starProfile("13510001004");
        RecyclerView list = (RecyclerView) profile.findViewById(R.id.rv);
        row(list, 1).performClick();
        CoaCommentActivity comments = (CoaCommentActivity) open(started(profile).get(0));
        RecyclerView rv = (RecyclerView) comments.findViewById(R.id.rv);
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
        assertEquals(View.GONE, comments.findViewById(R.id.nothing_layout).getVisibility());
    }
}
