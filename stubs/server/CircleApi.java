/*
 * Part of the stand-in backend (see StubServer): the circle paths: moments, comments, likes, and the list of a
 * student's own comments on coaches. Moments are seeded from data/moments.json (authors named by a seed user's
 * mobile or a coach's user_id, image paths server-relative).
 */
package server;

import static server.StubServer.map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CircleApi {

    /** Posts in one page of moment/homemoment (first page and each older page). */
    public static final int PAGE = 10;
    /** Comments in one page of moment/momentcomment and of user/usercomment. */
    public static final int COMMENT_PAGE = 10;

    /** A post: its author (a student, or a coach by user_id), text, images, the users who like it, comments. */
    public static class Moment {
        public int id;
        public int userId;
        public boolean byCoach;
        public String content;
        public String created_at;
        public final List<String> images = new ArrayList<>();
        public final Set<Integer> likes = ConcurrentHashMap.newKeySet();
        public final List<Reply> comments = new CopyOnWriteArrayList<>();
    }

    /** A comment on a post, with the commenter's name and avatar as they were when it was written. */
    public static class Reply {
        public int id;
        public int userId;
        public String nickname;
        public String avatar;
        public String content;
        public String created_at;
    }

    /** A moment as seeded: author by seed user's mobile or coach user_id. */
    static class SeedMoment {
        String mobile, content, created_at;
        Integer coach;
        List<String> images = new ArrayList<>(), likes = new ArrayList<>();
        List<SeedMoment> comments = new ArrayList<>();
    }

    private static final Map<StubServer, CircleApi> BY_SERVER = new ConcurrentHashMap<>();

    private final Store st;
    /** Every post, oldest first (ids only grow). */
    public final List<Moment> moments = new CopyOnWriteArrayList<>();

    private CircleApi(Store st) {
        this.st = st;
    }

    /** The circle state of a running server. */
    public static CircleApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StubServer s) {
        Store st = s.store;
        CircleApi c = new CircleApi(st);
        BY_SERVER.put(s, c);
        c.seed();
        Gson gson = new Gson();

        // type 0: the newest page; type 2 + id: every post newer than id; type 1 + id: the page older than id.
        s.route("moment/homemoment", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            int type = r.getInt("type", 0);
            int id = r.getInt("id", 0);
            List<Map<String, Object>> data = new ArrayList<>();
            List<Moment> newest = c.newestFirst();
            for (Moment m : newest) {
                if (type == 2 ? m.id <= id : type == 1 && m.id >= id) {
                    continue;
                }
                if (type != 2 && data.size() == PAGE) {
                    break;
                }
                data.add(c.json(m, r.user));
            }
            return map("status", 1, "data", data);
        });

        s.route("moment/writemoment", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            List<String> images;
            try {
                String text = r.get("images");
                images = text == null || text.isEmpty() ? new ArrayList<>()
                        : gson.<List<String>>fromJson(text, new TypeToken<List<String>>() {
                }.getType());
            } catch (RuntimeException e) {
                return map("status", -1, "message", "图片格式错误");
            }
            String content = r.get("content") == null ? "" : r.get("content");
            if (content.trim().isEmpty() && images.isEmpty()) {
                return map("status", -1, "message", "内容不能为空");
            }
            String files = st.url("/files/");
            for (String url : images) {
                // Only files uploaded here (or seeded) may be shown.
                if (url == null || !url.startsWith(files) || !st.files.containsKey(url.substring(files.length()))) {
                    return map("status", -2, "message", "图片未上传");
                }
            }
            Moment m = c.add(r.user.id, false, content, images, Store.now());
            return map("status", 1, "moment_id", m.id);
        });

        s.route("moment/writefavorite", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            Moment m = c.moment(r.getInt("moment_id", 0));
            String status = r.get("status");
            if (m == null || !("true".equals(status) || "false".equals(status))) {
                return map("status", -1, "message", "该动态不存在");
            }
            if ("true".equals(status)) {
                m.likes.add(r.user.id);
            } else {
                m.likes.remove(r.user.id);
            }
            return map("status", 1, "is_zan", m.likes.contains(r.user.id));
        });

        s.route("moment/writecomment", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            Moment m = c.moment(r.getInt("moment_id", 0));
            String content = r.get("content");
            if (m == null) {
                return map("status", -1, "message", "该动态不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                return map("status", -2, "message", "评论不能为空");
            }
            Reply reply = c.comment(m, r.user.id, r.user.nickname, r.user.avatar, content);
            return map("status", 1, "comment_id", reply.id);
        });

        s.route("moment/deletemoment", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            Moment m = c.moment(r.getInt("moment_id", 0));
            if (m == null) {
                return map("status", -1, "message", "该动态不存在");
            }
            if (m.byCoach || m.userId != r.user.id) {
                return map("status", -2, "message", "只能删除自己的动态");
            }
            c.moments.remove(m);
            return map("status", 1);
        });

        // Comments of one post, oldest first, COMMENT_PAGE a page (pageindex from 1).
        s.route("moment/momentcomment", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            Moment m = c.moment(r.getInt("moment_id", 0));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Reply reply : m == null ? Collections.<Reply>emptyList() : m.comments) {
                rows.add(map("id", reply.id, "avatar", st.url(reply.avatar), "nickname", reply.nickname,
                        "content", reply.content, "created_at", reply.created_at));
            }
            return page(m == null ? -1 : 1, rows, r.getInt("pageindex", 1));
        });

        // The student's own comments on coaches (written by the coach-order comment job), newest first.
        s.route("user/usercomment", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            List<Store.Comment> mine = new ArrayList<>();
            for (Store.Comment comment : st.comments) {
                if (comment.userId == r.user.id) {
                    mine.add(0, comment);
                }
            }
            return page(1, mine, r.getInt("pageindex", 1));
        });
    }

    private static Map<String, Object> page(int status, List<?> rows, int pageindex) {
        int pagecount = (rows.size() + COMMENT_PAGE - 1) / COMMENT_PAGE;
        int from = Math.max(0, (pageindex - 1) * COMMENT_PAGE);
        List<?> data = from >= rows.size() ? Collections.emptyList()
                : rows.subList(from, Math.min(rows.size(), from + COMMENT_PAGE));
        return map("status", status, "pagecount", pagecount, "data", data);
    }

    /** Stores a new post (the newest). */
    public synchronized Moment add(int userId, boolean byCoach, String content, List<String> images, String at) {
        Moment m = new Moment();
        m.id = st.nextId();
        m.userId = userId;
        m.byCoach = byCoach;
        m.content = content;
        m.images.addAll(images);
        m.created_at = at;
        moments.add(m);
        return m;
    }

    public Reply comment(Moment m, int userId, String nickname, String avatar, String content) {
        Reply reply = new Reply();
        reply.id = st.nextId();
        reply.userId = userId;
        reply.nickname = nickname;
        reply.avatar = avatar == null ? "" : avatar;
        reply.content = content;
        reply.created_at = Store.now();
        m.comments.add(reply);
        return reply;
    }

    public Moment moment(int id) {
        for (Moment m : moments) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    List<Moment> newestFirst() {
        List<Moment> out = new ArrayList<>(moments);
        Collections.reverse(out);
        return out;
    }

    /** A post as the feed sends it, with is_zan for the asking user. */
    private Map<String, Object> json(Moment m, Store.User asking) {
        String nickname = "";
        String avatar = "";
        if (m.byCoach) {
            Store.Coach coach = st.coachByUserId(m.userId);
            if (coach != null) {
                nickname = coach.nickname;
                avatar = coach.avatar;
            }
        } else {
            Store.User u = st.users.get(m.userId);
            if (u != null) {
                nickname = u.nickname;
                avatar = u.avatar;
            }
        }
        List<String> images = new ArrayList<>();
        for (String image : m.images) {
            images.add(st.url(image));
        }
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Reply reply : m.comments) {
            comments.add(map("content", reply.content, "nickname", reply.nickname));
        }
        return map("id", m.id, "user_id", m.userId, "content", m.content, "type", m.byCoach ? "trainer" : "trainee",
                "thumbs", images, "images", images, "status", 1, "created_at", m.created_at,
                "nickname", nickname, "avatar", st.url(avatar), "comment", comments,
                "is_zan", m.likes.contains(asking.id));
    }

    private void seed() {
        List<SeedMoment> seeds = st.seed("moments.json", new TypeToken<List<SeedMoment>>() {
        }.getType());
        for (SeedMoment s : seeds) {
            Moment m = add(authorId(s), s.coach != null, s.content, s.images, s.created_at);
            for (String mobile : s.likes) {
                m.likes.add(st.userByMobile(mobile).id);
            }
            for (SeedMoment reply : s.comments) {
                String nickname;
                String avatar;
                if (reply.coach != null) {
                    Store.Coach coach = st.coachByUserId(reply.coach);
                    nickname = coach.nickname;
                    avatar = coach.avatar;
                } else {
                    Store.User u = st.userByMobile(reply.mobile);
                    nickname = u.nickname;
                    avatar = u.avatar;
                }
                comment(m, authorId(reply), nickname, avatar, reply.content);
            }
        }
    }

    private int authorId(SeedMoment s) {
        return s.coach != null ? s.coach : st.userByMobile(s.mobile).id;
    }
}
