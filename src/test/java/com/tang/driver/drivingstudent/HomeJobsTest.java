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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tang.driver.drivingstudent.mvp.view.activity.CoachMainActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MeetCoachActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.WebActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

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
}
