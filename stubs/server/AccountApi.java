/*
 * Part of the stand-in backend (see StubServer): the account paths — system parameters, SMS codes, register,
 * login and its log, passwords and pay passwords, user info and profile, location.
 */
package server;

import static server.StubServer.map;

import java.util.Map;

public class AccountApi {

    /** What every path that needs a login answers for a missing or unknown access_token. */
    static final Map<String, Object> LOGGED_OUT = map("status", -100, "message", "登录已失效");

    static void register(StubServer s) {
        Store st = s.store;

        s.route("user/systemparams", r -> map("data", st.systemParams()));

        s.route("user/getcode", r -> {
            String mobile = r.get("mobile");
            int used = r.getInt("used", 0);
            boolean known = mobile != null && st.userByMobile(mobile) != null;
            if (mobile == null || !mobile.matches("1\\d{10}") || (used != 1 && used != 2)) {
                return map("status", -1, "message", "获取验证码失败");
            }
            if (used == 1 && known) {
                return map("status", -2, "message", "该手机已注册");
            }
            if (used == 2 && !known) {
                return map("status", -2, "message", "该手机号未注册");
            }
            st.sendCode(used, mobile);
            return map("status", 1);
        });

        s.route("user/register", r -> {
            String mobile = r.get("mobile");
            if (mobile == null || st.userByMobile(mobile) != null) {
                return map("status", -2, "message", "该手机已注册");
            }
            if (!st.takeCode(1, mobile, r.get("verifycode"))) {
                return map("status", -1, "message", "验证码错误");
            }
            String password = r.get("password");
            if (password == null || password.length() < 6) {
                return map("status", -1, "message", "密码至少6位");
            }
            Store.User u = st.newUser(mobile, password);
            String invite = r.get("invite_code");
            Store.User recommender = invite == null || invite.isEmpty() ? null : st.userByInviteCode(invite);
            if (recommender != null) {
                st.setRecommender(u, recommender);
            }
            // Success is the user object itself, with no status key.
            return u;
        });

        s.route("user/login", r -> {
            Store.User u = st.userByMobile(r.get("mobile"));
            if (u == null) {
                return map("status", -2);
            }
            if (u.coach) {
                return map("status", -11);
            }
            if (u.banned) {
                return map("status", -12);
            }
            if (!u.checkPassword(r.get("password"))) {
                return map("status", -1);
            }
            return map("status", 1, "user", u);
        });

        s.route("user/loginlog", r -> {
            if (r.user == null) {
                return LOGGED_OUT;
            }
            r.user.loginLogs.add(r.get("device"));
            return map("status", 1, "msg", "ok");
        });

        s.route("user/checkcode", r -> {
            String mobile = r.get("mobile");
            if (!st.takeCode(2, mobile, r.get("verifycode"))) {
                return map("status", -1);
            }
            st.codeChecked.put(mobile, true);
            return map("status", 1);
        });

        s.route("user/findpassword", r -> {
            String mobile = r.get("mobile");
            Store.User u = mobile == null ? null : st.userByMobile(mobile);
            String password = r.get("password");
            if (u == null || st.codeChecked.get(mobile) == null || password == null || password.isEmpty()
                    || !password.equals(r.get("newpassword"))) {
                return map("status", -1);
            }
            st.codeChecked.remove(mobile);
            st.setPassword(u, password);
            return map("status", 1);
        });

        s.route("user/editpwd", r -> {
            if (r.user == null) {
                return LOGGED_OUT;
            }
            if (!r.user.checkPassword(r.get("oldpassword"))) {
                return map("status", -1);
            }
            String password = r.get("password");
            if (password == null || password.isEmpty() || !password.equals(r.get("newpassword"))) {
                return map("status", -2);
            }
            st.setPassword(r.user, password);
            return map("status", 1);
        });

        s.route("user/setpaypwd", r -> {
            if (r.user == null) {
                return LOGGED_OUT;
            }
            if (r.user.hasPayPassword() && !r.user.checkPayPassword(r.get("oldpaypass"))) {
                return map("status", -1);
            }
            String pass = r.get("newpaypass");
            if (pass == null || pass.isEmpty() || !pass.equals(r.get("confirmpaypass"))) {
                return map("status", -2);
            }
            st.setPayPassword(r.user, pass);
            return map("status", 1);
        });

        s.route("user/resetpaypwd", r -> {
            if (r.user == null) {
                return LOGGED_OUT;
            }
            if (!r.user.checkPassword(r.get("password"))) {
                return map("status", -2);
            }
            String pass = r.get("newpaypass");
            if (pass == null || pass.isEmpty() || !pass.equals(r.get("confirmpaypass"))) {
                return map("status", -1);
            }
            st.setPayPassword(r.user, pass);
            return map("status", 1);
        });

        s.route("user/userinfo", r -> r.user == null ? LOGGED_OUT : r.user);

        s.route("user/edituserinfo", r -> {
            if (r.user == null) {
                return LOGGED_OUT;
            }
            Store.User u = r.user;
            u.gender = pick(r.get("gender"), u.gender);
            u.address = pick(r.get("address"), u.address);
            u.nickname = pick(r.get("nickname"), u.nickname);
            u.avatar = pick(r.get("avatar"), u.avatar);
            return map("status", 1);
        });

        s.route("user/location", r -> {
            if (r.user == null) {
                return LOGGED_OUT;
            }
            r.user.longitude = r.getDouble("longitude", r.user.longitude);
            r.user.latitude = r.getDouble("latitude", r.user.latitude);
            return map("status", 1);
        });
    }

    /** A profile field the form left empty keeps its stored value. */
    private static String pick(String sent, String stored) {
        return sent == null || sent.isEmpty() ? stored : sent;
    }
}
