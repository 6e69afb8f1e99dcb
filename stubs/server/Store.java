/*
 * Part of the stand-in backend (see StubServer): the in-memory state every area shares — accounts with their
 * hashed login and pay passwords, tokens, SMS codes (made here and logged, there is no SMS gateway), the
 * system parameters, Qiniu-style upload tokens and the uploaded files — loaded from the seed files in
 * stubs/server/data/ (system property stub.data names another folder).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Store {

    /** An account. Transient fields stay on the server; the rest is the user object the app reads. */
    public static class User {
        public int id;
        public String access_token;
        public String cloud_token;
        public String nickname;
        public String avatar = "";
        public String mobile;
        public String invite_code;
        public String address = "";
        public String gender = "";
        public double wallet;
        public int province_id = 510000;
        public int city_id = 510100;
        public int district_id = 510107;
        public double longitude;
        public double latitude;
        transient String password;
        transient String payPassword;
        transient boolean banned;
        transient boolean coach;
        transient int recommenderId;
        transient List<String> loginLogs = new CopyOnWriteArrayList<>();
        /** When the enrolment fee was paid (null while not enrolled); the partner area reads it for commission. */
        transient String enrolledAt;
        /** When the account was made. */
        transient String createdAt = now();

        public boolean checkPassword(String plain) {
            return password != null && password.equals(hash(plain));
        }

        public boolean checkPayPassword(String plain) {
            return payPassword != null && payPassword.equals(hash(plain));
        }

        public boolean hasPayPassword() {
            return payPassword != null;
        }

        public List<String> loginLogs() {
            return loginLogs;
        }

        public int recommenderId() {
            return recommenderId;
        }

        public String enrolledAt() {
            return enrolledAt;
        }

        public void setEnrolledAt(String at) {
            enrolledAt = at;
        }

        public String createdAt() {
            return createdAt;
        }
    }

    /** One movement of a user's wallet (the account flow): signed amount, what it was, through which channel. */
    public static class Flow {
        public int id;
        public transient int userId;
        public String amount;
        public String created_at;
        public int status = 1;
        public String source;
        public String remark;
    }

    /** A training ground of a coach. */
    public static class Ground {
        public String province_id, city_id, district_id, name;
        public double latitude, longitude;
    }

    /** A coach, in the JSON shape the app reads (CoachBean); image paths in the seed are server-relative. */
    public static class Coach {
        public int id, user_id, age, authenticate, seniority, order_num, comment_num;
        public String nickname, avatar, gender, mobile, score, cars, license, profile, shuttle_distance;
        public double distance, charges_two, charges_three;
        public boolean shuttle;
        public List<String> photos = new ArrayList<>();
        public List<Ground> training_ground = new ArrayList<>();
        /** District the coach serves (home lists), and whether it is the district's star coach. */
        public transient int province_id, city_id, district_id;
        public transient boolean star;
    }

    /** A student's comment on a coach. */
    public static class Comment {
        public int id;
        public transient int trainerUserId;
        public transient int userId;
        public transient int orderId;
        public String avatar, nickname, content, created_at, updated_at;
        public int anonymous, subject;
        public double score;
    }

    /** A coach as seeded, with the fields the JSON doesn't carry. */
    static class SeedCoach extends Coach {
        int province, city, district;
        boolean is_star;
    }

    /** A seed account in data/users.json. */
    static class SeedUser {
        String mobile, password, pay_password, nickname, gender, address;
        double wallet;
        boolean banned, coach;
    }

    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The last code sent to each mobile, by purpose: "1:<mobile>" register, "2:<mobile>" forgot password. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Mobiles whose forgot-password code was checked and may now set a new password. */
    public final Map<String, Boolean> codeChecked = new ConcurrentHashMap<>();
    public final List<Map<String, String>> params = new ArrayList<>();
    public final List<Flow> flows = new CopyOnWriteArrayList<>();
    public final List<Coach> coaches = new CopyOnWriteArrayList<>();
    public final List<Comment> comments = new CopyOnWriteArrayList<>();
    public volatile String host;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final byte[] uploadSecret = new byte[20];
    private int nextUserId = 1;
    private int nextId = 1;

    public Store() {
        random.nextBytes(uploadSecret);
        List<Map<String, String>> p = seed("params.json", new TypeToken<List<Map<String, String>>>() {
        }.getType());
        params.addAll(p);
        List<SeedUser> seedUsers = seed("users.json", new TypeToken<List<SeedUser>>() {
        }.getType());
        List<SeedCoach> seedCoaches = seed("coaches.json", new TypeToken<List<SeedCoach>>() {
        }.getType());
        for (SeedCoach c : seedCoaches) {
            c.province_id = c.province;
            c.city_id = c.city;
            c.district_id = c.district;
            c.star = c.is_star;
            coaches.add(c);
        }
        java.io.File dir = Paths.get(System.getProperty("stub.data", "stubs/server/data"), "files").toFile();
        java.io.File[] seedFiles = dir.listFiles();
        for (java.io.File f : seedFiles == null ? new java.io.File[0] : seedFiles) {
            try {
                files.put(f.getName(), Files.readAllBytes(f.toPath()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        for (SeedUser s : seedUsers) {
            User u = newUser(s.mobile, s.password);
            u.nickname = s.nickname;
            u.wallet = s.wallet;
            u.banned = s.banned;
            u.coach = s.coach;
            if (s.gender != null) {
                u.gender = s.gender;
            }
            if (s.address != null) {
                u.address = s.address;
            }
            if (s.pay_password != null) {
                u.payPassword = hash(s.pay_password);
            }
        }
    }

    /** Reads a seed file of the data folder. */
    public <T> T seed(String name, Type type) {
        try {
            String dir = System.getProperty("stub.data", "stubs/server/data");
            String json = new String(Files.readAllBytes(Paths.get(dir, name)), StandardCharsets.UTF_8);
            return gson.fromJson(json, type);
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + name, e);
        }
    }

    public synchronized User newUser(String mobile, String password) {
        User u = new User();
        // Coaches' user ids are taken (chat portraits and profiles go by them).
        while (coachByUserId(nextUserId) != null) {
            nextUserId++;
        }
        u.id = nextUserId++;
        u.mobile = mobile;
        u.password = hash(password);
        u.nickname = "学员" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.access_token = token(16);
        u.cloud_token = token(16);
        u.invite_code = token(3).toUpperCase();
        users.put(u.id, u);
        return u;
    }

    /** A new id for anything stored (orders, flows, comments, moments...). */
    public synchronized int nextId() {
        return nextId++;
    }

    /** "yyyy-MM-dd HH:mm:ss" now. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** A server-relative path of the seed ("/files/x.png") as the full URL the app loads. */
    public String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : "http://" + host + path;
    }

    /** Records a movement of the user's wallet (the wallet itself is changed by the caller). */
    public Flow addFlow(User u, double amount, String remark, String source) {
        Flow f = new Flow();
        f.id = nextId();
        f.userId = u.id;
        f.amount = String.format("%.2f", amount);
        f.created_at = now();
        f.remark = remark;
        f.source = source;
        flows.add(f);
        return f;
    }

    public Coach coachByUserId(int userId) {
        for (Coach c : coaches) {
            if (c.user_id == userId) {
                return c;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.access_token)) {
                return u;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (u.invite_code.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    public void setPassword(User u, String plain) {
        u.password = hash(plain);
    }

    public void setPayPassword(User u, String plain) {
        u.payPassword = hash(plain);
    }

    public void setRecommender(User u, User recommender) {
        u.recommenderId = recommender.id;
    }

    /** Makes and logs a 6-digit code for a mobile (there is no SMS gateway). */
    public String sendCode(int used, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(used + ":" + mobile, code);
        System.out.println("[sms] code " + code + " for " + mobile + " (used=" + used + ")");
        return code;
    }

    /** True once for the code last sent for that purpose; a used code is spent. */
    public boolean takeCode(int used, String mobile, String code) {
        return code != null && codes.remove(used + ":" + mobile, code);
    }

    /** System parameters, with the upload token and the file domain made for this server. */
    public List<Map<String, String>> systemParams() {
        List<Map<String, String>> out = new ArrayList<>(params);
        out.add(param("qiniu_token", uploadToken()));
        out.add(param("qi_niu_domain", "http://" + host + "/files/"));
        return out;
    }

    public String param(String code) {
        for (Map<String, String> p : systemParams()) {
            if (code.equals(p.get("code"))) {
                return p.get("value");
            }
        }
        return null;
    }

    private static Map<String, String> param(String code, String value) {
        Map<String, String> m = new java.util.LinkedHashMap<>();
        m.put("code", code);
        m.put("value", value);
        return m;
    }

    /** A Qiniu-style upload token: accessKey:urlsafe-base64(hmac-sha1(policy)):urlsafe-base64(policy). */
    public String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "driver");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return "stand-in:" + b64(hmac(encoded)) + ":" + encoded;
    }

    /** Qiniu's form upload (fields token, key, file): stores the file and answers {key, hash}, or null for a bad token. */
    public Map<String, Object> qiniuUpload(StubServer.Request r) {
        String token = r.get("token");
        byte[] file = r.parts.get("file");
        if (token == null || file == null) {
            return null;
        }
        String[] t = token.split(":");
        if (t.length != 3 || !t[1].equals(b64(hmac(t[2])))) {
            return null;
        }
        JsonElement policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8));
        if (policy.getAsJsonObject().get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return null;
        }
        String hash = b64(sha1(file));
        String key = r.get("key") == null || r.get("key").isEmpty() ? hash : r.get("key");
        files.put(key, file);
        return StubServer.map("key", key, "hash", hash);
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(uploadSecret, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    static String hash(String plain) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("driver:" + plain).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
