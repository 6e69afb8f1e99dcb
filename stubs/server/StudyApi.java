/*
 * Part of the stand-in backend (see StubServer): the study paths: question banks, exam bookings, coach schedules, coach orders and comments.
 */
package server;

import static server.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyApi {

    /** Orders per page of the order lists. */
    static final int PAGE = 5;
    /** Days of the coach schedule from today, and the hour each of its ten slots starts. */
    static final int DAYS = 7;
    static final String[] HOURS = {"08:00", "09:00", "10:00", "11:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00"};

    /** How far the server's clock runs ahead of the machine's (coach hours finish as time passes). */
    public static volatile long clockAheadMillis;

    /** One booked hour with a coach. Status 0 unpaid, 1 paid, 2 finished (its hour is past), -1 cancelled. */
    static class Order {
        int id, userId, trainerId, subject, status;
        double cost;
        String appointment;
        boolean commented;
    }

    /** An exam booking of one subject: -3 none, 1 the platform is booking a date, -2 failed, 2 date set, 3 passed. */
    static class Exam {
        int status = -3;
        String updatedAt = "";
    }

    final Store st;
    final List<Order> orders = new ArrayList<>();
    final Map<Integer, Map<Integer, Exam>> exams = new HashMap<>();

    StudyApi(Store st) {
        this.st = st;
    }

    static void register(StubServer s) {
        StudyApi api = new StudyApi(s.store);
        Store st = s.store;

        s.route("item-bank/getquestion", r -> {
            int subject = r.getInt("subject", 0);
            if (subject != 1 && subject != 4) {
                return map("status", -1);
            }
            return map("url", st.url("/files/subject" + subject + ".json"));
        });

        s.route("examination/getexaminationinfo", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            Exam e = api.exam(r.user, r.getInt("subject", 0));
            return map("status", 1, "data", map("status", e.status, "exam_address", "", "updated_at", e.updatedAt,
                    "latitude", 0, "longitude", 0));
        });

        s.route("examination/orderexamination", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            int subject = r.getInt("subject", 0);
            if (subject < 1 || subject > 4) {
                return map("status", -1);
            }
            synchronized (api) {
                Exam e = api.exam(r.user, subject);
                if (e.status != -3 && e.status != -2) {
                    return map("status", -2, "message", "已经预约");
                }
                e.status = 1;
                e.updatedAt = api.format("yyyy-MM-dd HH:mm:ss", api.now());
                return map("status", 1, "message", "平台正在为您预约...");
            }
        });

        s.route("trainer-schedule/schedule", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            Store.Coach c = st.coachByUserId(r.getInt("trainer", 0));
            List<Object> days = new ArrayList<>();
            if (c == null) {
                return map("status", -1, "data", days);
            }
            long now = api.now();
            synchronized (api) {
                for (String date : api.days()) {
                    List<Object> slots = new ArrayList<>();
                    for (String hour : HOURS) {
                        Order o = api.booked(c.user_id, date + " " + hour);
                        int order = o != null ? o.id : api.start(date + " " + hour) <= now ? -1 : 0;
                        slots.add(map("time", hour, "order", order));
                    }
                    days.add(map("date", date, "schedule", slots));
                }
            }
            return map("status", 1, "data", days);
        });

        s.route("order/ordertrainer", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            Store.Coach c = st.coachByUserId(r.getInt("trainer_id", 0));
            int subject = r.getInt("subject", 0);
            List<String> hours = strings(r.get("appointment"));
            if (c == null || (subject != 2 && subject != 3) || hours == null || hours.isEmpty()) {
                return map("status", -1, "message", "预约信息有误");
            }
            synchronized (api) {
                List<String> open = new ArrayList<>();
                for (String d : api.days()) {
                    for (String h : HOURS) {
                        open.add(d + " " + h);
                    }
                }
                for (String h : hours) {
                    if (!open.contains(h) || api.start(h) <= api.now() || api.booked(c.user_id, h) != null
                            || hours.indexOf(h) != hours.lastIndexOf(h)) {
                        return map("status", -2, "message", "该时段不可预约");
                    }
                }
                List<Integer> ids = new ArrayList<>();
                for (String h : hours) {
                    Order o = new Order();
                    o.id = st.nextId();
                    o.userId = r.user.id;
                    o.trainerId = c.user_id;
                    o.subject = subject;
                    o.appointment = h;
                    o.cost = subject == 2 ? c.charges_two : c.charges_three;
                    api.orders.add(o);
                    ids.add(o.id);
                }
                return map("status", 1, "order_id", ids, "wallet", r.user.wallet);
            }
        });

        s.route("order/payordertrainer", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            synchronized (api) {
                List<Order> pay = new ArrayList<>();
                List<String> ids = strings(r.get("order_id"));
                for (String id : ids == null ? new ArrayList<String>() : ids) {
                    Order o = api.order(r.user, id);
                    if (o == null || o.status != 0 || pay.contains(o)) {
                        return map("status", -1, "message", "订单无效");
                    }
                    pay.add(o);
                }
                if (pay.isEmpty()) {
                    return map("status", -1, "message", "订单无效");
                }
                if (!r.user.checkPayPassword(r.get("pay_pass"))) {
                    return map("status", -3, "message", "支付密码错误");
                }
                double cost = 0;
                for (Order o : pay) {
                    cost += o.cost;
                }
                cost = Store.money(cost);
                if (r.user.wallet < cost) {
                    return map("status", -2, "message", "余额不足");
                }
                r.user.wallet = Store.money(r.user.wallet - cost);
                st.addFlow(r.user, -cost, "约教练", "余额");
                for (Order o : pay) {
                    o.status = 1;
                    st.coachByUserId(o.trainerId).order_num++;
                }
                return map("status", 1, "wallet", r.user.wallet);
            }
        });

        s.route("order/getordertrainer", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            int subject = r.getInt("subject", 0);
            synchronized (api) {
                List<Order> mine = api.ordersOf(r.user, subject);
                int trained = 0;
                for (Order o : mine) {
                    trained += o.status == 2 ? 1 : 0;
                }
                Map<String, Object> page = api.page(mine, r.getInt("pageindex", 1));
                page.put("count", trained);
                return page;
            }
        });

        s.route("user/myordertrainer", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            synchronized (api) {
                List<Order> mine = api.ordersOf(r.user, 0);
                double fee = 0;
                for (Order o : mine) {
                    fee += o.status == 1 || o.status == 2 ? o.cost : 0;
                }
                Map<String, Object> page = api.page(mine, r.getInt("pageindex", 1));
                page.put("trainfee", Store.money(fee));
                return page;
            }
        });

        s.route("order/cancelorder", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            synchronized (api) {
                api.finishPast();
                Order o = api.order(r.user, r.get("order_id"));
                if (o == null || (o.status != 0 && o.status != 1)) {
                    return map("status", -1, "message", "取消失败");
                }
                if (o.status == 0) {
                    return map("status", -2, "message", "未支付的订单");
                }
                if (api.start(o.appointment) <= api.now()) {
                    return map("status", -3, "message", "订单超时");
                }
                o.status = -1;
                r.user.wallet = Store.money(r.user.wallet + o.cost);
                st.addFlow(r.user, o.cost, "取消约教", "余额");
                st.coachByUserId(o.trainerId).order_num--;
                return map("status", 1);
            }
        });

        s.route("trainer/addtrainercomment", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            synchronized (api) {
                api.finishPast();
                Order o = api.order(r.user, r.get("order_id"));
                int score = r.getInt("score", 0);
                String content = r.get("content");
                if (o == null || o.status != 2 || o.commented || o.trainerId != r.getInt("trainer_id", 0)
                        || score < 1 || score > 5 || content == null || content.trim().isEmpty()) {
                    return map("status", -1);
                }
                Store.Comment c = new Store.Comment();
                c.id = st.nextId();
                c.trainerUserId = o.trainerId;
                c.userId = r.user.id;
                c.orderId = o.id;
                c.avatar = r.user.avatar;
                c.nickname = r.user.nickname;
                c.content = content;
                c.anonymous = r.getInt("anonymous", 0) == 1 ? 1 : 0;
                c.subject = o.subject;
                c.score = score;
                c.created_at = c.updated_at = api.format("yyyy-MM-dd HH:mm:ss", api.now());
                st.comments.add(c);
                o.commented = true;
                return map("status", 1);
            }
        });
    }

    long now() {
        return System.currentTimeMillis() + clockAheadMillis;
    }

    String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** The dates of the schedule, today first. */
    List<String> days() {
        List<String> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        for (int i = 0; i < DAYS; i++) {
            out.add(format("yyyy-MM-dd", c.getTimeInMillis()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    /** When a booked hour ("yyyy-MM-dd HH:mm") starts. */
    long start(String appointment) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(appointment).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    Exam exam(Store.User u, int subject) {
        synchronized (this) {
            return exams.computeIfAbsent(u.id, k -> new HashMap<>()).computeIfAbsent(subject, k -> new Exam());
        }
    }

    /** The order holding a coach's hour (cancelled ones free it), or null. */
    Order booked(int trainerId, String appointment) {
        for (Order o : orders) {
            if (o.trainerId == trainerId && o.status != -1 && o.appointment.equals(appointment)) {
                return o;
            }
        }
        return null;
    }

    Order order(Store.User u, String id) {
        for (Order o : orders) {
            if (o.userId == u.id && String.valueOf(o.id).equals(id == null ? null : id.trim())) {
                return o;
            }
        }
        return null;
    }

    /** A paid hour is finished once it is over. */
    void finishPast() {
        for (Order o : orders) {
            if (o.status == 1 && start(o.appointment) + 3600000L <= now()) {
                o.status = 2;
            }
        }
    }

    /** The user's orders (of one subject, or all for 0), newest first. */
    List<Order> ordersOf(Store.User u, int subject) {
        finishPast();
        List<Order> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId == u.id && (subject == 0 || o.subject == subject)) {
                out.add(o);
            }
        }
        return out;
    }

    Map<String, Object> page(List<Order> list, int pageindex) {
        List<Object> rows = new ArrayList<>();
        for (int i = (pageindex - 1) * PAGE; i >= 0 && i < list.size() && i < pageindex * PAGE; i++) {
            Order o = list.get(i);
            Store.Coach c = st.coachByUserId(o.trainerId);
            rows.add(map("id", o.id, "trainer_id", o.trainerId, "avatar", st.url(c.avatar), "nickname", c.nickname,
                    "appointment", o.appointment, "status", o.status, "is_comment", o.commented, "mobile", c.mobile,
                    "subject", o.subject, "cost", String.valueOf(o.cost), "training_ground", c.training_ground));
        }
        return map("status", 1, "data", rows, "pagecount", (list.size() + PAGE - 1) / PAGE);
    }

    /** The strings of a JSON array text (["a","b"] or [1,2]), or of a single value; null if it does not parse. */
    static List<String> strings(String text) {
        if (text == null) {
            return null;
        }
        try {
            JsonElement e = new JsonParser().parse(text);
            List<String> out = new ArrayList<>();
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    out.add(x.getAsString());
                }
            } else {
                out.add(e.getAsString());
            }
            return out;
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
