/*
 * Part of the stand-in backend (see StubServer): the partner and wallet paths: commission, recommended students, recharges, withdrawals, account flow.
 *
 * Recommended students: level 1 are the users whose recommender is this user, level 2 the users recommended by
 * those. A level-1 student earns the recommender the system parameter trainee_register_commission once enrolled
 * (enrolledAt set); level 2 earns nothing. Commission withdrawals wait for review (status 1) and come off the
 * available commission; they don't touch the wallet. Wallet withdrawals take the amount from the wallet at once
 * (with a flow) and wait for review; recharges by Alipay or WeChat stay unpaid (status 0).
 */
package server;

import static server.StubServer.map;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MoneyApi {

    /** Rows a page of every list here. */
    static final int PAGE = 10;
    /** The WeChat app id the app registers (RechargeActivity) and the key the pay_array is signed with. */
    static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    static final String WX_KEY = "stand-in-wechat-pay-key";
    static final String ALIPAY_APP_ID = "2021000000000000";

    /** A commission withdrawal, a wallet withdrawal or a recharge, in the shape the app reads. */
    static class Record {
        int id;
        transient int userId;
        transient String destination;
        String nickname;
        String amount;
        String created_at;
        int status;
        String source;
        String remark;
    }

    static void register(StubServer s) {
        Store st = s.store;
        List<Record> comWithdrawals = new CopyOnWriteArrayList<>();
        List<Record> withdrawals = new CopyOnWriteArrayList<>();
        List<Record> recharges = new CopyOnWriteArrayList<>();
        // A new RSA key pair is made at each start and never registered with Alipay. Alipay checks
        // RSA2 signatures against the public key the merchant uploaded, so the order strings
        // signed with this key would fail there, though they are built in Alipay's form.
        KeyPair alipayKey = rsaKey();

        s.route("user/partner", r -> {
            Store.User u = r.user;
            if (u == null) {
                return AccountApi.LOGGED_OUT;
            }
            Store.User recommender = st.users.get(u.recommenderId());
            List<Record> mine = of(comWithdrawals, u);
            double total = sum(earned(st, u));
            double applying = sum(mine, 1);
            double cashed = sum(mine, 2);
            double invalid = sum(mine, 3);
            int waiting = 0;
            for (Store.User x : level(st, u, 1)) {
                waiting += x.enrolledAt() == null ? 1 : 0;
            }
            return map("recommender", recommender == null ? "" : recommender.nickname,
                    "total", money(total), "cashed", money(cashed), "available", money(total - applying - cashed),
                    "applying", money(applying), "invalid", money(invalid),
                    "unconfirmed", money(waiting * commission(st)), "recommend", Store.money(total),
                    "commission_num", String.valueOf(earned(st, u).size()), "tixian_num", String.valueOf(mine.size()),
                    "recommend_num", String.valueOf(level(st, u, 1).size()),
                    "trainee_id", u.id, "nickname", u.nickname, "avatar", st.url(u.avatar));
        });

        s.route("commission/recommendtrainee", r -> {
            Store.User u = r.user;
            if (u == null) {
                return AccountApi.LOGGED_OUT;
            }
            int type = r.getInt("type", 1);
            String today = Store.now().substring(0, 10);
            List<Map<String, Object>> rows = new ArrayList<>();
            int dayadd = 0;
            double earnedToday = 0;
            for (Store.User x : level(st, u, type)) {
                String at = x.createdAt();
                dayadd += at.startsWith(today) ? 1 : 0;
                if (type == 1 && x.enrolledAt() != null && x.enrolledAt().startsWith(today)) {
                    earnedToday += commission(st);
                }
                rows.add(map("avatar", st.url(x.avatar), "nickname", x.nickname, "created_at", at,
                        "status", x.enrolledAt() != null));
            }
            Map<String, Object> out = page(rows, r);
            out.put("number", (int) Math.round(earnedToday));
            out.put("myinfo", map("created_at", u.createdAt(), "dayadd", dayadd));
            return out;
        });

        s.route("commission/commissiondetail", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            List<Record> rows = earned(st, r.user);
            Map<String, Object> out = page(rows, r);
            out.put("total", Store.money(sum(rows)));
            return out;
        });

        s.route("commission/comwithdrawal", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            List<Record> rows = newestFirst(of(comWithdrawals, r.user));
            Map<String, Object> out = page(rows, r);
            out.put("total", Store.money(sum(rows)));
            return out;
        });

        s.route("commission/applycomwithdrawal", r -> {
            Store.User u = r.user;
            if (u == null) {
                return AccountApi.LOGGED_OUT;
            }
            synchronized (comWithdrawals) {
                List<Record> mine = of(comWithdrawals, u);
                double available = sum(earned(st, u)) - sum(mine, 1) - sum(mine, 2);
                double amount = Store.money(r.getDouble("amount", 0));
                if (amount <= 0 || amount > Store.money(available)) {
                    return map("status", -1, "message", "可提现佣金不足");
                }
                comWithdrawals.add(record(st, u, amount, 1, null, "佣金提现"));
            }
            return map("status", 1);
        });

        s.route("user-account/applywithdrawal", r -> {
            Store.User u = r.user;
            if (u == null) {
                return AccountApi.LOGGED_OUT;
            }
            if (!u.checkPayPassword(r.get("pay_pass"))) {
                return map("status", -2, "message", "支付密码错误");
            }
            double amount = Store.money(r.getDouble("amount", 0));
            String source = r.get("source");
            String destination = r.get("destination");
            synchronized (u) {
                if (amount <= 0 || amount > u.wallet || empty(source) || empty(destination)) {
                    return map("status", -1, "message", "提现失败");
                }
                u.wallet = Store.money(u.wallet - amount);
                st.addFlow(u, -amount, "提现", source);
            }
            Record w = record(st, u, amount, 1, source, "提现");
            w.destination = destination;
            withdrawals.add(w);
            return map("status", 1);
        });

        s.route("user-account/withdrawal", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            // search 1 (under review) and 2 (done) pick those; the app always sends 3, its whole list.
            int search = r.getInt("search", 0);
            List<Record> rows = new ArrayList<>();
            for (Record w : of(withdrawals, r.user)) {
                if (search != 1 && search != 2 || w.status == search) {
                    rows.add(w);
                }
            }
            return page(newestFirst(rows), r);
        });

        s.route("user-account/accountflow", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            List<Store.Flow> rows = new ArrayList<>();
            for (Store.Flow f : st.flows) {
                if (f.userId == r.user.id) {
                    rows.add(f);
                }
            }
            Collections.reverse(rows);
            return page(rows, r);
        });

        s.route("user-account/userincome", r -> {
            if (r.user == null) {
                return AccountApi.LOGGED_OUT;
            }
            return page(newestFirst(of(recharges, r.user)), r);
        });

        s.route("user/recharge", r -> {
            Store.User u = r.user;
            if (u == null) {
                return AccountApi.LOGGED_OUT;
            }
            int type = r.getInt("type", 0);
            double amount = Store.money(r.getDouble("amount", 0));
            if (amount <= 0 || (type != 1 && type != 2)) {
                return map("status", -1, "message", "充值失败");
            }
            Record order = record(st, u, amount, 0, type == 1 ? "支付宝" : "微信", "充值");
            recharges.add(order);
            if (type == 1) {
                return map("status", 1, "orderinfo", alipayOrder(alipayKey, order));
            }
            return map("status", 1, "pay_array", wechatOrder(order));
        });
    }

    /** The users this user recommended (level 1) or those recommended by them (level 2), newest first. */
    static List<Store.User> level(Store st, Store.User u, int level) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User x : st.users.values()) {
            Store.User rec = st.users.get(x.recommenderId());
            if (rec != null && (level == 2 ? rec.recommenderId() == u.id : rec.id == u.id)) {
                out.add(x);
            }
        }
        out.sort((a, b) -> b.id - a.id);
        return out;
    }

    /** The commission entries of a user: one for each enrolled level-1 student, newest first. */
    static List<Record> earned(Store st, Store.User u) {
        List<Record> out = new ArrayList<>();
        for (Store.User x : level(st, u, 1)) {
            if (x.enrolledAt() != null) {
                Record c = new Record();
                c.id = x.id;
                c.nickname = x.nickname;
                c.amount = money(commission(st));
                c.created_at = x.enrolledAt();
                out.add(c);
            }
        }
        out.sort((a, b) -> b.created_at.compareTo(a.created_at));
        return out;
    }

    static double commission(Store st) {
        String v = st.param("trainee_register_commission");
        return v == null ? 0 : Double.parseDouble(v);
    }

    static Record record(Store st, Store.User u, double amount, int status, String source, String remark) {
        Record w = new Record();
        w.id = st.nextId();
        w.userId = u.id;
        w.amount = money(amount);
        w.created_at = Store.now();
        w.status = status;
        w.source = source;
        w.remark = remark;
        return w;
    }

    static List<Record> of(List<Record> all, Store.User u) {
        List<Record> out = new ArrayList<>();
        for (Record w : all) {
            if (w.userId == u.id) {
                out.add(w);
            }
        }
        return out;
    }

    static List<Record> newestFirst(List<Record> rows) {
        List<Record> out = new ArrayList<>(rows);
        out.sort((a, b) -> b.id - a.id);
        return out;
    }

    static double sum(List<Record> rows) {
        return sum(rows, -1);
    }

    /** The sum of the amounts of the rows with this status (-1: all). */
    static double sum(List<Record> rows, int status) {
        double total = 0;
        for (Record w : rows) {
            if (status == -1 || w.status == status) {
                total += Double.parseDouble(w.amount);
            }
        }
        return Store.money(total);
    }

    /** One page (pageindex, 1-based) of the rows, with the page count. */
    static Map<String, Object> page(List<?> rows, StubServer.Request r) {
        int index = Math.max(1, r.getInt("pageindex", 1));
        int from = Math.min(rows.size(), (index - 1) * PAGE);
        return map("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE))),
                "pagecount", (rows.size() + PAGE - 1) / PAGE);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", Store.money(v));
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** An Alipay app-pay order string (alipay.trade.app.pay), signed RSA2 with this server's key. */
    static String alipayOrder(KeyPair key, Record order) throws Exception {
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", ALIPAY_APP_ID);
        p.put("biz_content", new Gson().toJson(map("out_trade_no", "R" + order.id, "total_amount", order.amount,
                "subject", "钱包充值", "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "30m")));
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", order.created_at);
        p.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(enc(e.getValue()));
        }
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(key.getPrivate());
        sig.update(plain.toString().getBytes(StandardCharsets.UTF_8));
        return encoded + "&sign=" + enc(Base64.getEncoder().encodeToString(sig.sign()));
    }

    /** The pay_array of a WeChat app payment, signed as WeChat's app pay signs it (MD5 with the key). */
    static Map<String, Object> wechatOrder(Record order) throws Exception {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", WX_APP_ID);
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("package", "Sign=WXPay");
        p.put("partnerid", "1900000109");
        // WeChat's app pay needs a prepayid that WeChat's unified order call returns. This one is
        // made here from the order's creation time and id, so the sign below follows WeChat's MD5
        // rule, but WeChat holds no such prepay order and would not complete the payment.
        p.put("prepayid", "wx" + order.created_at.replaceAll("\\D", "") + order.id);
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((plain + "key=" + WX_KEY).getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : md5) {
            sign.append(String.format("%02X", b));
        }
        Map<String, Object> out = new java.util.LinkedHashMap<>(p);
        out.put("timestamp", Long.parseLong(p.get("timestamp")));
        out.put("sign", sign.toString());
        return out;
    }

    static String enc(String v) throws Exception {
        return URLEncoder.encode(v, "UTF-8");
    }

    static KeyPair rsaKey() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
