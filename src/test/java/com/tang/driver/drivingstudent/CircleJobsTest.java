/*
 * Drives the circle tab and the screens it opens in Robolectric, each test making its own account
 * by a distinct mobile number and checking both what the views show and what the shared `server`
 * recorded or stored. Moments are read through CircleApi, and newestFirst reverses its list so
 * index 0 is the post the feed shows on top. The helpers open the tab and wait for its first page,
 * scroll a row into view before its holder is read, and count nine-grid images. Photo picking
 * needs the nested Gallery provider registered under MediaStore.AUTHORITY first, because the
 * picker resolves each picked uri to a file path through it. A test that reroutes a server path
 * restores the route in a finally block, since `server` outlives the test.
 */
package com.tang.driver.drivingstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tang.driver.drivingstudent.adapter.vh.CircleImgViewHolder;
import com.tang.driver.drivingstudent.mvp.view.CircleFragment;
import com.tang.driver.drivingstudent.mvp.view.LoginActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ChatConActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CoachMainActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CommentDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DeliverActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyCoachOrderActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyCommentActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PhotoViewActivity;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.circle.MultiImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.CircleApi;
import server.Store;
import server.StubServer;

/** The circle jobs (feed, publishing, comments, chat with a coach, photos), each from the main screen. */
public class CircleJobsTest extends AppTestBase {

    /**
     * The circle data of the shared test server, reached through CircleApi for every read and
     * every seeded post or comment.
     */
    private static CircleApi circle() {
        return CircleApi.of(server);
    }

    /**
     * Copies before reversing so the server's own list keeps its order; the last moment added
     * becomes index 0, the position the feed lists first.
     */
    private static List<CircleApi.Moment> newestFirst() {
        List<CircleApi.Moment> out = new ArrayList<>(circle().moments);
        Collections.reverse(out);
        return out;
    }

    /** Opens the circle tab and waits for its first page. */
    private static RecyclerView openCircle(MainActivity main) {
        // Taps the circle tab, then waits until the adapter holds at least one row, so callers may
        // index the first page at once.
        tap(main, R.id.life_layout);
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv);
        waitFor("the first page of the feed", () -> rv.getAdapter().getItemCount() > 0);
        // Gives the first load a further 1500 ms of idle time before the caller scrolls, pulls or
        // taps.
        idle(1500);
        return rv;
    }

    /** The row of a feed position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling alone does not lay the row out; the 100 ms idle lets layout run, and if the
        // holder is still missing the following itemView read throws NullPointerException.
        rv.scrollToPosition(position);
        idle(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The photos a nine-grid shows (rows of images). */
    private static int gridImages(MultiImageView grid) {
        // The grid holds rows and each row holds the image views, so the count sums the children
        // of every row, e.g. rows of 3 and 2 give 5.
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown += ((ViewGroup) grid.getChildAt(i)).getChildCount();
        }
        return shown;
    }

    /** Adds a gallery photo (its file, under a MediaStore row id) to the picks; the first one starts them. */
    private static ClipData addGalleryPhoto(ClipData picks, File f, int id) {
        Uri uri = Uri.parse("content://media/external/images/media/" + id);
        // Records the file behind the uri so Gallery.query can answer the app's lookup of that
        // photo's path.
        Gallery.paths.put(uri.toString(), f.getPath());
        // A null pick list starts a new ClipData labelled "photos"; later photos are appended to
        // the same object, which is then returned.
        if (picks == null) {
            return ClipData.newRawUri("photos", uri);
        }
        picks.addItem(new ClipData.Item(uri));
        return picks;
    }

    /**
     * Reads one field of the last request sent to a path, or null when nothing was sent there yet.
     */
    private static String sent(String path, String field) {
        return server.last(path) == null ? null : server.last(path).get(field);
    }

    /** The system gallery (MediaStore), which Robolectric has not: a photo's row gives its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Uri string to file path, static and shared by every test; entries are added by
         * addGalleryPhoto and never removed here.
         */
        static final Map<String, String> paths = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A single DATA column, the column the app reads a picked image's file path from.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // An unregistered uri yields an empty cursor rather than null.
            if (paths.containsKey(uri.toString())) {
                c.addRow(new Object[]{paths.get(uri.toString())});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/png, the jpg camera shot included.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider is read-only: inserts return null, and deletes and updates report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The first page holds exactly CircleApi.PAGE rows, and each kind of feed request is told
     * apart by its "type" field: "0" for the first page, "1" for load-more, "2" for
     * pull-to-refresh.
     */
    @Test
    public void feedShowsTheNewestPageThenOlderOnLoadMoreAndNewerOnPull() {
        newAccount("13540000001");
        MainActivity main = startLoggedIn("13540000001");
        RecyclerView rv = openCircle(main);
        List<CircleApi.Moment> newest = newestFirst();
        assertEquals(CircleApi.PAGE, rv.getAdapter().getItemCount());
        assertEquals("0", sent("moment/homemoment", "type"));
        assertTrue(texts(row(rv, 0)).contains(newest.get(0).content));

        // a post with images shows them in the nine-grid
        int withImages = 0;
        // Finds the newest post that carries images; the loop runs past the list and throws if no
        // seeded post has any.
        while (newest.get(withImages).images.isEmpty()) {
            withImages++;
        }
        row(rv, withImages);
        // The holder is read after row(...) has scrolled it into view, so
        // findViewHolderForAdapterPosition returns a laid-out holder.
        MultiImageView grid = ((CircleImgViewHolder) rv.findViewHolderForAdapterPosition(withImages)).mMultiImageView;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(newest.get(withImages).images.size(), gridImages(grid));

        PtrTangFrameLayout frame = (PtrTangFrameLayout) main.findViewById(R.id.circle_frame);
        // Load-more is pulled with the last row of the first page in view.
        row(rv, CircleApi.PAGE - 1);
        pullUp(frame);
        // At most two pages can be shown, e.g. with PAGE 10 and 15 moments the feed grows to 15,
        // with 30 moments it stops at 20.
        int older = Math.min(newest.size(), 2 * CircleApi.PAGE);
        waitFor("the older page", () -> rv.getAdapter().getItemCount() == older);
        assertEquals("1", sent("moment/homemoment", "type"));
        // Load-more sends the id of the oldest post already shown, the last row of the first page.
        assertEquals("" + newest.get(CircleApi.PAGE - 1).id, sent("moment/homemoment", "id"));
        assertTrue(texts(row(rv, older - 1)).contains(newest.get(older - 1).content));
        // The search for a coach's post starts at PAGE, so it checks a row that came with the
        // older page.
        int coachPost = CircleApi.PAGE;
        while (!newest.get(coachPost).byCoach) {
            coachPost++;
        }
        assertEquals(View.VISIBLE, row(rv, coachPost).findViewById(R.id.type_tv).getVisibility());
        idle(1500);

        Store.User other = store().userByMobile("13800000001");
        // Added only after the feed has loaded, so the pull-down below is the only way it can
        // reach the screen.
        CircleApi.Moment fresh = circle().add(other.id, false, "刚刚练完夜间灯光", Collections.emptyList(), Store.now());
        row(rv, 0);
        pullDown(frame);
        waitFor("the newer post on top", () -> rv.getAdapter().getItemCount() == older + 1);
        assertEquals("2", sent("moment/homemoment", "type"));
        // Pull-to-refresh sends the id of the post that was on top before the new one, so only
        // newer posts come back and grow the list by one.
        assertEquals("" + newest.get(0).id, sent("moment/homemoment", "id"));
        assertTrue(texts(row(rv, 0)).containsAll(Arrays.asList(fresh.content, other.nickname)));
    }

    @Test
    public void likeUnlikeAndCommentOnAPostWithComments() {
        Store.User u = newAccount("13540000002");
        MainActivity main = startLoggedIn("13540000002");
        RecyclerView rv = openCircle(main);
        List<CircleApi.Moment> newest = newestFirst();
        // Picks the newest post that already has comments, so the new comment is appended to an
        // existing list.
        int p = 0;
        while (newest.get(p).comments.isEmpty()) {
            p++;
        }
        CircleApi.Moment m = newest.get(p);

        View like = row(rv, p).findViewById(R.id.like_img);
        like.performClick();
        // The like is checked in the server's like list by user id, then on the heart's background
        // resource.
        waitFor("the like stored", () -> m.likes.contains(u.id));
        assertEquals(R.mipmap.is_zan_icon_3x, shadowOf(like.getBackground()).getCreatedFromResId());
        like.performClick();
        // Unliking goes through the same request with status "false"; both the request and the
        // removal from the like list are awaited.
        waitFor("the like taken back", () -> "false".equals(sent("moment/writefavorite", "status")) && !m.likes.contains(u.id));
        assertEquals(R.mipmap.circle_heart_icon, shadowOf(like.getBackground()).getCreatedFromResId());

        int before = m.comments.size();
        // The comment button opens the input box shared by the whole feed instead of a box in the
        // row.
        row(rv, p).findViewById(R.id.comment_img).performClick();
        View box = main.findViewById(R.id.input_layout);
        assertEquals(View.VISIBLE, box.getVisibility());
        ((EditText) box.findViewById(R.id.content)).setText("谢谢分享");
        // The row shows "nickname: text" right after submitting, checked before the server has
        // stored the reply.
        tap(main, R.id.submit);
        assertTrue(texts(row(rv, p)).contains(u.nickname + ": 谢谢分享"));
        waitFor("the comment stored", () -> m.comments.size() == before + 1);
        // The new reply is appended, so it sits at the old comment count.
        CircleApi.Reply reply = m.comments.get(before);
        assertEquals("谢谢分享", reply.content);
        assertEquals(u.nickname, reply.nickname);
    }

    /**
     * The post is added before logging in through the login screen, so it is the newest post and
     * sits in row 0 of the feed.
     */
    @Test
    public void deleteOnlyOnOwnPostAfterLoggingIn() {
        Store.User u = newAccount("13540000003");
        CircleApi.Moment own = circle().add(u.id, false, "我的第一条说说", Collections.emptyList(), Store.now());
        LoginActivity login = (LoginActivity) startApp();
        type(login, R.id.phone_num, "13540000003");
        type(login, R.id.phone_passw, "abc123");
        tap(login, R.id.login);
        MainActivity main = waitForNext(login, MainActivity.class);
        RecyclerView rv = openCircle(main);

        assertTrue(texts(row(rv, 0)).contains(own.content));
        // Only the student's own post shows the delete icon; row 1 is someone else's post and
        // keeps it hidden.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.circle_delete_img).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.circle_delete_img).getVisibility());

        int count = rv.getAdapter().getItemCount();
        row(rv, 0).findViewById(R.id.circle_delete_img).performClick();
        idle(100);
        CircleFragment fragment = fragment(main, CircleFragment.class);
        // The confirmation is a dialog fragment of CircleFragment's child manager, tagged
        // "NoticeDialog".
        DialogFragment d = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("NoticeDialog");
        assertEquals("确定删除？", text(d.getView(), R.id.notice_title_tv));
        d.getView().findViewById(R.id.notice_action_tv).performClick();
        idle(100);
        // The row leaves the adapter right after confirming; the server-side deletion is awaited
        // afterwards.
        assertEquals(count - 1, rv.getAdapter().getItemCount());
        assertFalse(texts(row(rv, 0)).contains(own.content));
        waitFor("the post deleted", () -> circle().moment(own.id) == null);
    }

    /**
     * The publish screen is started for result, so each post's result is handed back to the main
     * screen by hand with receiveResult.
     */
    @Test
    public void publishTextAloneThenTextWithPickedImages() throws Exception {
        Store.User u = newAccount("13540000004");
        MainActivity main = startLoggedIn("13540000004");
        RecyclerView rv = openCircle(main);

        tap(main, R.id.right_imgs);
        ShadowActivity.IntentForResult toDeliver = shadowOf(main).getNextStartedActivityForResult();
        // Builds the publish screen from the intent the main screen started for result.
        DeliverActivity deliver = (DeliverActivity) open(toDeliver.intent);
        type(deliver, R.id.content_tv, "今天天气不错");
        tap(deliver, R.id.right_title_tv);
        // The publish screen finishing is taken as the sign that the post request has completed.
        waitFor("the post sent", deliver::isFinishing);
        CircleApi.Moment text = newestFirst().get(0);
        assertEquals(u.id, text.userId);
        assertEquals("今天天气不错", text.content);
        assertTrue(text.images.isEmpty());
        // Robolectric does not route the publish screen's result back on its own; receiveResult
        // delivers it to the main screen, which then shows the new post.
        shadowOf(main).receiveResult(toDeliver.intent, shadowOf(deliver).getResultCode(), shadowOf(deliver).getResultIntent());
        waitFor("the new post heads the feed", () -> texts(row(rv, 0)).contains("今天天气不错"));
        idle(1500);

        tap(main, R.id.right_imgs);
        toDeliver = shadowOf(main).getNextStartedActivityForResult();
        DeliverActivity withImages = (DeliverActivity) open(toDeliver.intent);
        type(withImages, R.id.content_tv, "练车照片");
        // Three photos of the gallery: files with their MediaStore rows, picked as two, then one more.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        List<byte[]> photos = new ArrayList<>();
        ClipData clip = null;
        // Photos are picked twice: after i = 2 the first two go in one result, after i = 3 the
        // third goes alone, testing both adding and appending.
        for (int i = 1; i <= 3; i++) {
            File f = new File(app.getCacheDir(), "car" + i + ".png");
            // The files differ only in their fifth byte (1, 2 or 3), so each uploaded file can be
            // matched to its source.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i, 7, 7});
            photos.add(Files.readAllBytes(f.toPath()));
            clip = addGalleryPhoto(clip, f, 900 + i);
            if (i >= 2) {
                tapText(withImages.findViewById(R.id.snpl_moment_add_photos), "+");
                ShadowActivity.IntentForResult pick = shadowOf(withImages).getNextStartedActivityForResult();
                assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
                Intent picked = new Intent();
                picked.setClipData(clip);
                shadowOf(withImages).receiveResult(pick.intent, Activity.RESULT_OK, picked);
                idle(100);
                // Clears the pick list so the next pick result holds only the photos added after
                // this one.
                clip = null;
            }
        }
        // The grid holds the three photos plus the "+" cell used to add more.
        assertEquals(4, ((RecyclerView) withImages.findViewById(R.id.snpl_moment_add_photos)).getAdapter().getItemCount());
        tap(withImages, R.id.right_title_tv);
        waitFor("the post with images sent", withImages::isFinishing);

        CircleApi.Moment posted = newestFirst().get(0);
        assertEquals("练车照片", posted.content);
        List<String> stored = new ArrayList<>();
        for (String url : posted.images) {
            // Each stored image url ends in the key of its bytes in store().files; bytes are
            // turned into strings so the lists can be compared.
            stored.add(Arrays.toString(store().files.get(url.substring(url.lastIndexOf('/') + 1))));
        }
        List<String> sent = new ArrayList<>();
        for (byte[] photo : photos) {
            sent.add(Arrays.toString(photo));
        }
        // uploads finish in any order
        Collections.sort(stored);
        assertEquals(sent, stored);
        shadowOf(main).receiveResult(toDeliver.intent, shadowOf(withImages).getResultCode(), shadowOf(withImages).getResultIntent());
        waitFor("the post with images heads the feed", () -> texts(row(rv, 0)).contains("练车照片"));
        assertEquals(3, gridImages(((CircleImgViewHolder) rv.findViewHolderForAdapterPosition(0)).mMultiImageView));
    }

    @Test
    public void publishTakesACameraPhotoAndReportsARefusedUpload() throws Exception {
        newAccount("13540000009");
        MainActivity main = startLoggedIn("13540000009");
        // The picker's camera hands back its photo as a uri of the app's own file provider.
        DeliverActivity camera = (DeliverActivity) open(new Intent(main, DeliverActivity.class));
        File shot = new File(app.getCacheDir(), "camera.jpg");
        Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9});
        tapText(camera.findViewById(R.id.snpl_moment_add_photos), "+");
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        // The camera result carries its photo as data uri from the app's file provider instead of
        // ClipData.
        Uri taken = FileProvider.getUriForFile(app, "com.tang.driver.drivingstudent.Fileprovider", shot);
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(taken));
        idle(100);
        // One photo plus the "+" cell.
        assertEquals(2, ((RecyclerView) camera.findViewById(R.id.snpl_moment_add_photos)).getAdapter().getItemCount());
        camera.finish();

        DeliverActivity deliver = (DeliverActivity) open(new Intent(main, DeliverActivity.class));
        type(deliver, R.id.content_tv, "上传不了");
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ClipData clip = null;
        // Two gallery photos delivered in a single pick result.
        for (int i = 1; i <= 2; i++) {
            File f = new File(app.getCacheDir(), "road" + i + ".png");
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            clip = addGalleryPhoto(clip, f, 950 + i);
        }
        tapText(deliver.findViewById(R.id.snpl_moment_add_photos), "+");
        pick = shadowOf(deliver).getNextStartedActivityForResult();
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(deliver).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        idle(100);
        // The moment count before the attempt, checked again after the failure to show nothing was
        // stored.
        int posts = circle().moments.size();
        // The upload server refuses the token the parameters carry.
        server.route("user/systemparams", r -> {
            List<Map<String, String>> params = store().systemParams();
            for (Map<String, String> p : params) {
                if ("qiniu_token".equals(p.get("code"))) {
                    p.put("value", "stand-in:refused:e30");
                }
            }
            return StubServer.map("data", params);
        });
        // The finally block puts the normal parameters route back even if the wait fails, since
        // `server` is shared with the tests that follow.
        try {
            tap(deliver, R.id.right_title_tv);
            waitFor("the upload error shown", () -> {
                DialogFragment d = (DialogFragment) deliver.getSupportFragmentManager().findFragmentByTag("BlackNoticeDialog");
                return d != null && d.getView() != null && texts(d.getView()).contains("网络连接出现问题，请稍候再试");
            });
        } finally {
            server.route("user/systemparams", r -> StubServer.map("data", store().systemParams()));
        }
        // On the upload error the publish screen stays open and no moment is created.
        assertFalse(deliver.isFinishing());
        assertEquals(posts, circle().moments.size());
    }

    @Test
    public void commentDetailPagesThePostsComments() {
        newAccount("13540000005");
        Store.User other = store().userByMobile("13800000001");
        CircleApi.Moment m = circle().add(other.id, false, "大家觉得科目三难吗", Collections.emptyList(), Store.now());
        // Two comments more than a page, so the second page holds exactly two.
        for (int i = 1; i <= CircleApi.COMMENT_PAGE + 2; i++) {
            circle().comment(m, other.id, other.nickname, other.avatar, "第" + i + "条评论");
        }
        MainActivity main = startLoggedIn("13540000005");
        RecyclerView rv = openCircle(main);
        // The first comment line under the feed post opens the comment detail screen.
        View line = ((ViewGroup) row(rv, 0).findViewById(R.id.commentList)).getChildAt(0);
        line.performClick();
        CommentDetailActivity detail = waitForNext(main, CommentDetailActivity.class);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler);
        waitFor("the first page of comments", () -> list.getAdapter().getItemCount() == CircleApi.COMMENT_PAGE);
        // The detail screen asks for the comments of the tapped post by its moment_id.
        assertEquals("" + m.id, sent("moment/momentcomment", "moment_id"));
        assertEquals("评论详情", text(detail.getWindow().getDecorView(), R.id.title));
        assertTrue(texts(list).containsAll(Arrays.asList(other.nickname, "第1条评论")));

        // Lets the first load fully settle before scrolling and pulling for the next page.
        idle(1500);
        list.scrollToPosition(CircleApi.COMMENT_PAGE - 1);
        idle(100);
        pullUp(detail.findViewById(R.id.home_frame));
        waitFor("the second page of comments", () -> list.getAdapter().getItemCount() == CircleApi.COMMENT_PAGE + 2);
        // The second page is requested as pageindex "2".
        assertEquals("2", sent("moment/momentcomment", "pageindex"));
        // Index COMMENT_PAGE + 1 is the last of the COMMENT_PAGE + 2 comments.
        list.scrollToPosition(CircleApi.COMMENT_PAGE + 1);
        idle(100);
        assertTrue(texts(list).contains("第" + (CircleApi.COMMENT_PAGE + 2) + "条评论"));
    }

    @Test
    public void myCommentsListsTheStudentsCommentsOnCoaches() {
        Store.User u = newAccount("13540000006");
        // The comment is put straight into the store for trainer user 101; score 4.5 and subject 2
        // are expected on screen as "4.5分" and "科目二".
        Store.Comment c = new Store.Comment();
        c.id = store().nextId();
        c.userId = u.id;
        c.trainerUserId = 101;
        c.nickname = u.nickname;
        c.avatar = u.avatar;
        c.content = "王教练讲得很清楚";
        c.score = 4.5;
        c.subject = 2;
        c.created_at = Store.now();
        store().comments.add(c);
        MainActivity main = startLoggedIn("13540000006");
        tap(main, R.id.mine_layout);
        tap(main, R.id.m_comment_layout);
        MyCommentActivity mine = (MyCommentActivity) next(main);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.comment_rv);
        // Exactly one row, the comment seeded above.
        waitFor("my comments", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).containsAll(Arrays.asList(u.nickname, "4.5分", "王教练讲得很清楚", "科目二")));
    }

    @Test
    public void chatWithACoachShowsTheNameOpensTheProfileAndDials() throws Exception {
        Store.User u = newAccount("13540000007");
        // A pay password and a balance are set so the booking can be paid below.
        store().setPayPassword(u, "123456");
        u.wallet = 1000;
        Store.Coach coach = store().coaches.get(1);
        // a paid booking of tomorrow's first hour, as the booking job leaves it
        JsonObject day = post("trainer-schedule/schedule", "access_token", u.access_token, "trainer", "" + coach.user_id)
                .getAsJsonArray("data").get(1).getAsJsonObject();
        String hour = day.get("date").getAsString() + " "
                + day.getAsJsonArray("schedule").get(0).getAsJsonObject().get("time").getAsString();
        // The booking is made and paid straight through the server with cost 0, and the pay call
        // must answer status 1.
        JsonObject order = post("order/ordertrainer", "access_token", u.access_token, "trainer_id", "" + coach.user_id,
                "subject", "2", "appointment", "[\"" + hour + "\"]", "cost", "0");
        assertEquals(1, post("order/payordertrainer", "order_id", order.get("order_id").toString(), "access_token",
                u.access_token, "trainer_id", "" + coach.user_id, "subject", "2", "pay_pass", "123456", "cost", "0")
                .get("status").getAsInt());

        MainActivity main = startLoggedIn("13540000007");
        tap(main, R.id.mine_layout);
        tap(main, R.id.coach_order_layout);
        MyCoachOrderActivity orders = (MyCoachOrderActivity) next(main);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.history_rv);
        // Waits until the first booking row exists and has its message button.
        waitFor("the paid booking listed", () -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.message_img) != null);
        list.getChildAt(0).findViewById(R.id.message_img).performClick();
        Intent toChat = shadowOf(orders).getNextStartedActivity();
        // The chat intent is resolved to its activity through the package manager so `open` can
        // build the screen.
        toChat.setComponent(new android.content.ComponentName(app,
                app.getPackageManager().resolveActivity(toChat, 0).activityInfo.name));
        ChatConActivity chat = (ChatConActivity) open(toChat);
        assertEquals(coach.nickname, text(chat.getWindow().getDecorView(), R.id.title));

        // The coach's portrait in the chat is found by a content description equal to the coach's
        // nickname.
        View portrait = findByDescription(chat.getWindow().getDecorView(), coach.nickname);
        assertNotNull(portrait);
        portrait.performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(CoachMainActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the coach's user id as extra "id".
        assertEquals(coach.user_id, profile.getIntExtra("id", -1));

        tap(chat, R.id.right_imgs);
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + coach.mobile, call.getDataString());
    }

    /**
     * Depth-first in view order: the view itself is checked before its children, and the first
     * match wins; null when nothing matches.
     */
    private static View findByDescription(View v, String description) {
        if (description.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findByDescription(((ViewGroup) v).getChildAt(i), description);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void aFeedPhotoOpensTheViewerAtThatPhoto() {
        newAccount("13540000008");
        MainActivity main = startLoggedIn("13540000008");
        RecyclerView rv = openCircle(main);
        List<CircleApi.Moment> newest = newestFirst();
        int p = 0;
        // The first post with at least two photos, so the second photo can be tapped.
        while (newest.get(p).images.size() < 2) {
            p++;
        }
        row(rv, p);
        MultiImageView grid = ((CircleImgViewHolder) rv.findViewHolderForAdapterPosition(p)).mMultiImageView;
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        PhotoViewActivity viewer = waitForNext(main, PhotoViewActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.photo_vp);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(newest.get(p).images.size(), pager.getAdapter().getCount());
        List<String> urls = new ArrayList<>();
        for (String image : newest.get(p).images) {
            urls.add(store().url(image));
        }
        // The viewer gets full urls, built by store().url from each stored image path, in the
        // post's order.
        assertEquals(urls, viewer.getIntent().getStringArrayListExtra("datas"));
    }
}
