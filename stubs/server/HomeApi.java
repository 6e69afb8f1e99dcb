/*
 * Part of the stand-in backend (see StubServer): the home, coach, package and enrolment paths — banners, the star
 * and nearby coaches of a district, the coach list with its search, sort and filters, a coach's profile and
 * comments with their good / medium / bad counts, the packages, the school branches of a district, the enrolment
 * order (entry, branch, payment from the wallet) and the notices. Seed: banners.json, packages.json, stores.json
 * (district centres and branches), articles.json, home_coaches.json (more coaches and comments) and
 * enrollments.json (accounts, some with an order).
 */
package server;

import static server.StubServer.map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HomeApi {

    /** Rows of a page: coaches of a district or of the list, comments, notices. */
    static final int COACH_PAGE = 4;
    static final int COMMENT_PAGE = 5;
    static final int ARTICLE_PAGE = 5;

    static class Banner {
        String image_url, link_url;
    }

    static class Package {
        String name, description, introduce, price;
        int type;
    }

    static class District {
        int id;
        String name;
        double latitude, longitude;
    }

    static class Station {
        int id, province_id, city_id, district_id;
        String name, manager, full_address, telephone;
        double latitude, longitude;
    }

    static class Article {
        int id;
        String title, content, created_at;
    }

    static class Stations {
        List<District> districts;
        List<Station> stations;
    }

    static class SeedComment {
        int trainer, anonymous;
        String nickname, avatar, content, created_at;
        double score;
    }

    static class SeedCoaches {
        List<Store.SeedCoach> coaches;
        List<SeedComment> comments;
    }

    /** A student's enrolment order; enroll_status 0 unpaid, 1 paid, -1 sent back, -2 details missing. */
    static class Order {
        int enroll_id, enroll_status, station_id, province_id, city_id, district_id;
        int pay_type;
        double cost;
        String real_name, ID_number, telephone, address, created_at, paid_at;
        Integer package_type;
    }

    static class SeedAccount {
        String mobile, nickname, pay_password;
        double wallet;
        Order order;
    }

    final Store store;
    final List<Banner> banners;
    final List<Package> packages;
    final Stations stations;
    final List<Article> articles;
    /** The enrolment order of each student, by user id. */
    final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    HomeApi(Store store) {
        this.store = store;
        banners = store.seed("banners.json", new TypeToken<List<Banner>>() {
        }.getType());
        packages = store.seed("packages.json", new TypeToken<List<Package>>() {
        }.getType());
        stations = store.seed("stores.json", Stations.class);
        articles = store.seed("articles.json", new TypeToken<List<Article>>() {
        }.getType());
        SeedCoaches more = store.seed("home_coaches.json", SeedCoaches.class);
        for (Store.SeedCoach c : more.coaches) {
            c.province_id = c.province;
            c.city_id = c.city;
            c.district_id = c.district;
            c.star = c.is_star;
            store.coaches.add(c);
        }
        for (SeedComment s : more.comments) {
            Store.Comment c = new Store.Comment();
            c.id = store.nextId();
            c.trainerUserId = s.trainer;
            c.nickname = s.nickname;
            c.avatar = s.avatar;
            c.anonymous = s.anonymous;
            c.score = s.score;
            c.content = s.content;
            c.created_at = s.created_at;
            c.updated_at = s.created_at;
            store.comments.add(c);
        }
        List<SeedAccount> accounts = store.seed("enrollments.json", new TypeToken<List<SeedAccount>>() {
        }.getType());
        for (SeedAccount a : accounts) {
            Store.User u = store.newUser(a.mobile, "abc123");
            u.nickname = a.nickname;
            u.wallet = a.wallet;
            if (a.pay_password != null) {
                store.setPayPassword(u, a.pay_password);
            }
            if (a.order != null) {
                Order o = a.order;
                o.enroll_id = store.nextId();
                o.province_id = u.province_id;
                o.city_id = u.city_id;
                o.district_id = u.district_id;
                o.created_at = Store.now();
                if (o.enroll_status == 1) {
                    o.paid_at = o.created_at;
                    o.pay_type = 1;
                    u.setEnrolledAt(o.paid_at);
                }
                orders.put(u.id, o);
            }
        }
    }

    static void register(StubServer s) {
        HomeApi h = new HomeApi(s.store);
        Store st = s.store;

        s.route("banner/index", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Banner b : h.banners) {
                out.add(map("image_url", st.url(b.image_url), "link_url", st.url(b.link_url)));
            }
            return map("data", out);
        });

        // The star coaches of a district; none is exactly {"data":[]}, which the home screen checks for.
        s.route("user/startrainer", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Coach c : h.inDistrict(r)) {
                if (c.star) {
                    List<String> photos = new ArrayList<>();
                    for (String p : c.photos) {
                        photos.add(st.url(p));
                    }
                    out.add(map("user_id", c.user_id, "nickname", c.nickname, "score", c.score,
                            "star_photo_url", photos.isEmpty() ? null : photos));
                }
            }
            return map("data", out);
        });

        // The coaches of a district, best score first, a page at a time; distances from the district's centre.
        s.route("user/neartrainer", r -> {
            List<Store.Coach> rows = h.inDistrict(r);
            rows.sort(Comparator.comparingDouble((Store.Coach c) -> -Double.parseDouble(c.score)).thenComparingInt(c -> c.id));
            double[] from = h.centre(r.getInt("district_id", 0));
            List<JsonObject> out = new ArrayList<>();
            for (Store.Coach c : page(rows, r.getInt("pageindex", 1), COACH_PAGE)) {
                out.add(h.coachJson(c, from));
            }
            return map("pagecount", pages(rows.size(), COACH_PAGE), "data", out);
        });

        // Every coach, searched by name, filtered by gender and distance from the student, sorted as asked:
        // order 0 as listed, 3 nearest, 1 most orders, 2 most comments (the codes the coach list sends).
        s.route("trainer/alltrainerlist", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            double[] from = h.whereIs(r.user);
            if (from == null) {
                return map("status", -2, "message", "未开启定位");
            }
            String search = r.get("search") == null ? "" : r.get("search").trim();
            String gender = r.get("gender") == null ? "" : r.get("gender");
            int[] kms = {0, 3, 5, 10, 20};
            int dcode = r.getInt("distance", 0);
            double maxKm = dcode > 0 && dcode < kms.length ? kms[dcode] : 0;
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Coach c : st.coaches) {
                JsonObject j = h.coachJson(c, from);
                if ((search.isEmpty() || c.nickname.contains(search)) && (gender.isEmpty() || gender.equals(c.gender))
                        && (maxKm == 0 || j.get("distance").getAsDouble() <= maxKm * 1000)) {
                    rows.add(j);
                }
            }
            int order = r.getInt("order", 0);
            if (order == 3) {
                rows.sort(Comparator.comparingDouble(j -> j.get("distance").getAsDouble()));
            } else if (order == 1) {
                rows.sort(Comparator.comparingInt(j -> -j.get("order_num").getAsInt()));
            } else if (order == 2) {
                rows.sort(Comparator.comparingInt(j -> -j.get("comment_num").getAsInt()));
            }
            return map("pagecount", pages(rows.size(), COACH_PAGE), "data", page(rows, r.getInt("pageindex", 1), COACH_PAGE));
        });

        // One coach, the whole object at the top level; the distance is from the student when one is logged in.
        s.route("trainer/trainerinfo", r -> {
            Store.Coach c = st.coachByUserId(r.getInt("trainer_id", 0));
            if (c == null) {
                return map("status", 0, "message", "教练不存在");
            }
            return h.coachJson(c, r.user == null ? null : h.whereIs(r.user));
        });

        // A coach's comments, latest first; search 0 all, 1 good (4 and up), 2 medium (2 to 4), 3 bad (under 2).
        s.route("trainer/trainercommentlist", r -> {
            int trainer = r.getInt("trainer_id", 0);
            int search = r.getInt("search", 0);
            int[] counts = new int[4];
            List<Store.Comment> rows = new ArrayList<>();
            for (Store.Comment c : h.commentsOf(trainer)) {
                int kind = c.score >= 4 ? 1 : c.score >= 2 ? 2 : 3;
                counts[0]++;
                counts[kind]++;
                if (search == 0 || search == kind) {
                    rows.add(c);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Comment c : page(rows, r.getInt("pageindex", 1), COMMENT_PAGE)) {
                out.add(map("avatar", st.url(c.avatar), "nickname", c.nickname, "anonymous", c.anonymous, "score", c.score,
                        "content", c.content, "created_at", c.created_at, "updated_at", c.updated_at));
            }
            return map("pagecount", pages(rows.size(), COMMENT_PAGE), "totalnum", counts[0], "goodnum", counts[1],
                    "mediumnum", counts[2], "badnum", counts[3], "data", out);
        });

        s.route("enroll/get-region-package-v1", r -> map("data", h.packages));

        s.route("enroll/enrollorder", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            Order o = h.orders.get(r.user.id);
            return o == null ? map("status", -2) : map("status", 1, "data", h.orderJson(o));
        });

        // The enrolment form: creates the order, or fills in again one not yet paid (which then waits for payment).
        s.route("enroll/entry", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            Order o = h.orders.get(r.user.id);
            String missing = missing(r, "real_name", "ID_number", "telephone", "address");
            Package p = h.packageOf(r.getInt("package", 0));
            String refused = o != null && o.enroll_status == 1 ? "您已报名" : missing != null ? missing
                    : p == null ? "请选择套餐" : r.getDouble("cost", 0) <= 0 ? "报名费有误"
                    : r.getInt("district_id", 0) == 0 ? "请选择所在地区" : null;
            if (refused != null) {
                return map("status", -1, "message", refused, "enroll_id", o == null ? 0 : o.enroll_id);
            }
            if (o == null) {
                o = new Order();
                o.enroll_id = st.nextId();
                o.created_at = Store.now();
            }
            o.enroll_status = 0;
            o.cost = Store.money(r.getDouble("cost", 0));
            o.package_type = p.type;
            h.fill(o, r);
            h.orders.put(r.user.id, o);
            return map("status", 1, "enroll_id", o.enroll_id);
        });

        s.route("enroll/getstation", r -> {
            List<Station> out = new ArrayList<>();
            for (Station b : h.stations.stations) {
                if (b.district_id == r.getInt("district_id", 0)) {
                    out.add(b);
                }
            }
            return map("data", out);
        });

        s.route("enroll/selectstation", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            Order o = h.orders.get(r.user.id);
            Station b = h.station(r.getInt("station", 0));
            if (o == null || o.enroll_id != r.getInt("enroll_id", 0) || b == null || o.enroll_status == 1) {
                return map("status", -1, "message", o == null ? "请先填写报名信息" : b == null ? "门店不存在" : "订单有误");
            }
            o.station_id = b.id;
            return map("status", 1);
        });

        // Pays the order at the branch sent (or the one it holds): 1 from the wallet against the pay password, which
        // marks it paid; 2 Alipay and 3 WeChat answer an order for their SDK and leave it unpaid (no payment service
        // here).
        s.route("enroll/entrypay", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            Store.User u = r.user;
            Order o = h.orders.get(u.id);
            int type = r.getInt("type", 0);
            Station b = h.station(r.getInt("station_id", 0));
            if (b == null && o != null) {
                b = h.station(o.station_id);
            }
            String refused = o == null ? "请先填写报名信息" : o.enroll_status == 1 ? "您已报名"
                    : b == null ? "请选择门店" : type < 1 || type > 3 ? "不支持的支付方式" : null;
            if (refused == null && type == 1) {
                refused = !u.hasPayPassword() ? "请先设置支付密码" : !u.checkPayPassword(r.get("pay_pass")) ? "支付密码错误"
                        : u.wallet < o.cost ? "余额不足" : null;
            }
            if (refused != null) {
                return map("status", -1, "message", refused);
            }
            synchronized (u) {
                h.fill(o, r);
                o.station_id = b.id;
                o.pay_type = type;
                if (type == 2) {
                    return map("status", 1, "orderinfo", alipayOrder(o));
                }
                if (type == 3) {
                    // WeChat's app pay takes a prepayid that WeChat's unified order call returns,
                    // and a sign that is the uppercase MD5 of the sorted fields joined with the
                    // merchant key. This stub builds the prepayid itself and signs with the hex
                    // hashCode of a fixed text, so WeChat would refuse the payment and the order
                    // stays unpaid.
                    return map("status", 1, "pay_array", map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109",
                            "prepayid", "wx" + o.enroll_id + Long.toHexString(System.nanoTime()), "package", "Sign=WXPay",
                            "noncestr", Long.toHexString(System.nanoTime()), "timestamp", System.currentTimeMillis() / 1000,
                            "sign", Integer.toHexString(("enroll" + o.enroll_id).hashCode()).toUpperCase()));
                }
                u.wallet = Store.money(u.wallet - o.cost);
                st.addFlow(u, -o.cost, "报名费", "余额");
                o.enroll_status = 1;
                o.paid_at = Store.now();
                u.setEnrolledAt(o.paid_at);
            }
            return map("status", 1);
        });

        s.route("article/list", r -> {
            List<Article> rows = new ArrayList<>(h.articles);
            rows.sort(Comparator.comparing((Article a) -> a.created_at).reversed());
            return map("pagecount", pages(rows.size(), ARTICLE_PAGE), "data", page(rows, r.getInt("pageindex", 1), ARTICLE_PAGE));
        });
    }

    /** The coaches serving the district a request names. */
    List<Store.Coach> inDistrict(StubServer.Request r) {
        List<Store.Coach> out = new ArrayList<>();
        for (Store.Coach c : store.coaches) {
            if (c.district_id == r.getInt("district_id", 0)) {
                out.add(c);
            }
        }
        return out;
    }

    List<Store.Comment> commentsOf(int trainerUserId) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.trainerUserId == trainerUserId) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingInt((Store.Comment c) -> -c.id));
        return out;
    }

    /** A coach as the app reads it: full image URLs, the comment count, the distance in metres from a point. */
    JsonObject coachJson(Store.Coach c, double[] from) {
        JsonObject j = gson.toJsonTree(c).getAsJsonObject();
        j.addProperty("avatar", store.url(c.avatar));
        List<String> photos = new ArrayList<>();
        for (String p : c.photos) {
            photos.add(store.url(p));
        }
        j.add("photos", gson.toJsonTree(photos));
        j.addProperty("comment_num", commentsOf(c.user_id).size());
        double d = 0;
        if (from != null && !c.training_ground.isEmpty()) {
            Store.Ground g = c.training_ground.get(0);
            d = Math.round(metres(from[0], from[1], g.latitude, g.longitude) * 10) / 10.0;
        }
        j.addProperty("distance", d);
        return j;
    }

    /** Where a student is: the last location the app sent, else the centre of the student's district. */
    double[] whereIs(Store.User u) {
        if (u.latitude != 0 || u.longitude != 0) {
            return new double[]{u.latitude, u.longitude};
        }
        return centre(u.district_id);
    }

    double[] centre(int districtId) {
        for (District d : stations.districts) {
            if (d.id == districtId) {
                return new double[]{d.latitude, d.longitude};
            }
        }
        return null;
    }

    Station station(int id) {
        for (Station b : stations.stations) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    Package packageOf(int type) {
        for (Package p : packages) {
            if (p.type == type) {
                return p;
            }
        }
        return null;
    }

    /** Takes the form fields a request carries (the payment request repeats them); empty ones keep what is stored. */
    void fill(Order o, StubServer.Request r) {
        o.real_name = pick(r.get("real_name"), o.real_name);
        o.ID_number = pick(r.get("ID_number"), o.ID_number);
        o.telephone = pick(r.get("telephone"), o.telephone);
        o.address = pick(r.get("address"), o.address);
        if (r.getInt("district_id", 0) != 0) {
            o.province_id = r.getInt("province_id", o.province_id);
            o.city_id = r.getInt("city_id", o.city_id);
            o.district_id = r.getInt("district_id", o.district_id);
        }
        if (packageOf(r.getInt("package_type", 0)) != null) {
            o.package_type = r.getInt("package_type", 0);
        }
    }

    /** The order as enroll/enrollorder answers it: its branch's name, address, manager and telephone once chosen. */
    Map<String, Object> orderJson(Order o) {
        Station b = station(o.station_id);
        Package p = o.package_type == null ? null : packageOf(o.package_type);
        return map("enroll_id", o.enroll_id, "enroll_status", o.enroll_status, "station_id", o.station_id,
                "telephone", b == null ? o.telephone : b.telephone, "name", b == null ? null : b.name,
                "full_address", b == null ? null : b.full_address, "package_name", p == null ? null : p.name,
                "manager", b == null ? null : b.manager, "latitude", b == null ? 0 : b.latitude,
                "longitude", b == null ? 0 : b.longitude, "cost", o.cost);
    }

    /** An app-pay order string in Alipay's form (the SDK takes it as it is; nothing here can pay it). */
    static String alipayOrder(Order o) throws java.io.UnsupportedEncodingException {
        // Alipay's app pay wants the sign to be an RSA2 signature, SHA256withRSA Base64-encoded,
        // made over the sorted parameters before URL encoding, as the sign_type here claims. This
        // stub instead appends the hex hashCode of the already encoded string, so the SDK hands
        // the order on but Alipay would reject it.
        String biz = "{\"out_trade_no\":\"enroll" + o.enroll_id + "\",\"total_amount\":\"" + String.format("%.2f", o.cost)
                + "\",\"subject\":\"报名费\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String[][] kv = {{"app_id", "2016000000000000"}, {"biz_content", biz}, {"charset", "utf-8"},
                {"method", "alipay.trade.app.pay"}, {"sign_type", "RSA2"}, {"timestamp", Store.now()}, {"version", "1.0"}};
        StringBuilder sb = new StringBuilder();
        for (String[] p : kv) {
            sb.append(sb.length() == 0 ? "" : "&").append(p[0]).append('=').append(java.net.URLEncoder.encode(p[1], "UTF-8"));
        }
        return sb.append("&sign=").append(Integer.toHexString(sb.toString().hashCode())).toString();
    }

    private static String missing(StubServer.Request r, String... names) {
        for (String n : names) {
            if (r.get(n) == null || r.get(n).trim().isEmpty()) {
                return "请填写完整的报名信息";
            }
        }
        return null;
    }

    private static String pick(String sent, String stored) {
        return sent == null || sent.trim().isEmpty() ? stored : sent.trim();
    }

    static int pages(int rows, int size) {
        return (rows + size - 1) / size;
    }

    /** Rows of a 1-based page. */
    static <T> List<T> page(List<T> rows, int index, int size) {
        int from = Math.max(0, (index - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
