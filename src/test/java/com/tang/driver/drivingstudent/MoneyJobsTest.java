/*
 * Drives the student app end to end through its money screens: the partner tab's commission
 * figures and withdrawal dialog, the recommended-students and commission-detail lists, invite
 * sharing and registering with an invite code, wallet withdrawals to Alipay or a bank card,
 * recharges, and the paged income, withdrawal and recharge records. Each test seeds accounts,
 * recommendations, flows or requests through store() and post(...), logs a student in, and walks
 * the screens with tap, type, click and next. It then checks both the texts on screen and what the
 * server recorded, through server.last(...) or the store. A screen started for a result gets that
 * result back only through returnTo, so the intent that started it must be peeked before the
 * screen is opened. Lists are read through rows, which sees only rows laid out on screen, and
 * through itemCount, which counts every adapter item.
 */
package com.tang.driver.drivingstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tang.driver.drivingstudent.mvp.view.PartnerFragment;
import com.tang.driver.drivingstudent.mvp.view.PaySuccessActivity;
import com.tang.driver.drivingstudent.mvp.view.RegSucActivity;
import com.tang.driver.drivingstudent.mvp.view.RegisterActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.AddBanksActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CommentSucActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CommiDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositHisActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.InComeActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyBanksActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyPacketActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyRecomActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.RechargeActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.RechargeHisActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.RecommMActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ShareFriActivity;
import com.tang.driver.drivingstudent.mvp.view.subfragment.PartnerStageFragment;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/** The partner, sharing, commission and wallet jobs, each from the main screen, against the stand-in server. */
public class MoneyJobsTest extends AppTestBase {

    /**
     * Base link of the share cards; invite shares append the sharer's invite code as a query
     * parameter, and the other shares use it bare.
     */
    private static final String SHARE_URL = "http://share.drivingschool.example/trainee/index/";

    /** A new account recommended by `by`, enrolled or not. */
    private static Store.User recommended(Store.User by, String mobile, boolean enrolled) {
        Store.User u = newAccount(mobile);
        store().setRecommender(u, by);
        // The tests below expect only enrolled accounts, those given the current server time here,
        // to earn their recommender commission; the others get null.
        u.setEnrolledAt(enrolled ? Store.now() : null);
        return u;
    }

    /** The partner tab of a logged-in student, once the server's figures are in. */
    private View partnerTab(MainActivity main) {
        // The figures arrive after the tab is shown, so the view is returned only once the cache
        // file waited on below has content.
        tap(main, R.id.partner_layout);
        PartnerFragment partner = fragment(main, PartnerFragment.class);
        // The presenter caches the answer just before it fills the screen.
        waitFor("the partner figures", () -> !FileUtils.openCacheFile(app, "partner_info.json").isEmpty());
        return partner.getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // A short idle lets the click's handlers, and any dialog or screen it opens, run before
        // the caller looks.
        idle(10);
    }

    /** The texts of each row a list shows now. */
    private static List<String> rows(RecyclerView rv) {
        // Pending layout gets a moment first so the children reflect the adapter's latest data;
        // getChildCount counts only rows laid out on screen, so callers scroll first to read rows
        // further down.
        idle(50);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each row becomes its visible texts joined by single spaces, the shape that the
            // assertions' prefixes, such as amount then status, rely on.
            out.add(String.join(" ", texts(rv.getChildAt(i))));
        }
        return out;
    }

    /** Scrolls a list to its end and pulls up there, as a finger loading more does. */
    private static void loadMore(Activity a, int frameId, RecyclerView rv) {
        // Pull-up loading is only tried at the end of the list, so the list is first scrolled to
        // its last adapter item; on an empty adapter this position would be -1.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(100);
        // pullUp acts on the refresh frame around the list, not on the list itself.
        pullUp(a.findViewById(frameId));
    }

    /** A finger's tap, which (unlike performClick) a view that is not clickable ignores. */
    private static void fingerTap(View v) {
        // Both events share one down time and sit at (5,5) inside the view, 10 ms apart, so the
        // view sees one short press and runs its own touch handling, which skips the click when
        // the view is disabled or not clickable.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(10);
    }

    private static Dialog latestDialog() {
        // Returns the most recently shown dialog, so it must be read right after the action that
        // opens the dialog and before any other dialog appears.
        return ShadowDialog.getLatestDialog();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private static void returnTo(Activity from, Intent started, Activity done) {
        // Robolectric does not pass results between activities by itself; receiveResult calls the
        // starting screen's onActivityResult with the code and intent the finished screen set.
        // `started` must be the intent that launched `done`, peeked before that screen was opened.
        shadowOf(from).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle(10);
    }

    /**
     * Counts every item the adapter holds, including rows not laid out and any leading row, unlike
     * rows(...).
     */
    private static int itemCount(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    // ---- jobs -------------------------------------------------------------------------------------------------

    @Test
    public void partnerTabShowsTheCommissionAndWithdrawsPartOfIt() {
        // p has two direct recommendees, one of them enrolled, plus an enrolled second-level one
        // under a; the expected 200.00 total and single commission entry show that only the
        // enrolled direct recommendee earns commission.
        Store.User boss = newAccount("13530000001");
        boss.nickname = "老王";
        Store.User p = newAccount("13530000002");
        store().setRecommender(p, boss);
        Store.User a = recommended(p, "13530000003", true);
        recommended(p, "13530000004", false);
        recommended(a, "13530000005", true);
        View v = partnerTab(startLoggedIn("13530000002"));
        // Waiting for the recommender line ensures the figures below have been filled in too.
        waitFor("the recommender", () -> "推荐人：老王".equals(text(v, R.id.invited_name)));
        assertEquals("200.00", text(v, R.id.total_info));
        assertEquals("0.00", text(v, R.id.get_info));
        assertEquals("200.00", text(v, R.id.rest_info));
        assertEquals("200.0元", text(v, R.id.recommend_tv));
        assertEquals("1笔", text(v, R.id.recommend_num_tv));
        assertEquals("2人", text(v, R.id.my_recommend_num_tv));

        // The dialog refuses a lone dot, which is not a number, and 200.5, which exceeds the
        // 200.00 remaining, both with the same toast.
        click(v, R.id.draw_money_tv);
        Dialog d = latestDialog();
        ((EditText) d.findViewById(R.id.m_set_et)).setText(".");
        assertEquals("请输入可提取的金额", toastAfter(() -> d.findViewById(R.id.submit_tv).performClick()));
        ((EditText) d.findViewById(R.id.m_set_et)).setText("200.5");
        assertEquals("请输入可提取的金额", toastAfter(() -> d.findViewById(R.id.submit_tv).performClick()));
        ((EditText) d.findViewById(R.id.m_set_et)).setText("120.5");
        // 120.5 fits, so it is sent; the tab then reloads and shows 200.00 − 120.5 = 79.50
        // remaining and one withdrawal.
        d.findViewById(R.id.submit_tv).performClick();
        waitFor("the figures after the withdrawal", () -> "79.50".equals(text(v, R.id.rest_info)));
        assertEquals("1笔", text(v, R.id.deposit_tv));
        // The amount reaches the server as typed, not reformatted to two decimals.
        assertEquals("120.5", server.last("commission/applycomwithdrawal").get("amount"));
    }

    /**
     * Row 0 is not a recommendee, so the 11 items on the first page are one leading row plus ten
     * recommendees, newest first; page two adds the eleventh, the oldest.
     */
    @Test
    public void myRecommendedStudentsByStageRefreshAndLoadMore() {
        Store.User p = newAccount("13530000011");
        for (int i = 0; i < 11; i++) {
            // Only the first account made, i == 0, is enrolled, so it is expected last, marked
            // enrolled, once page two loads.
            recommended(p, String.format("135300001%02d", i), i == 0);
        }
        // A recommendee of that first account is p's only second-level one, which the second tab's
        // count of 1 reflects.
        Store.User second = recommended(store().userByMobile("13530000100"), "13530000012", false);
        MainActivity main = startLoggedIn("13530000011");
        click(partnerTab(main), R.id.m_recommend);
        MyRecomActivity rec = (MyRecomActivity) next(main);
        TabLayout tabs = rec.findViewById(R.id.tabLayout);
        // The tab titles carry counts from the server, so waiting on them ensures the stage lists
        // have loaded.
        waitFor("the stage tabs", () -> "二级(1)".equals(String.valueOf(tabs.getTabAt(1).getText())));

        List<PartnerStageFragment> stages = new ArrayList<>();
        // Each stage tab is its own PartnerStageFragment; they are taken in the order the fragment
        // manager lists them, which the test treats as level one, then level two.
        for (android.support.v4.app.Fragment f : rec.getSupportFragmentManager().getFragments()) {
            if (f instanceof PartnerStageFragment) {
                stages.add((PartnerStageFragment) f);
            }
        }
        View stage1 = stages.get(0).getView();
        RecyclerView rv1 = stage1.findViewById(R.id.p_f_rv);
        assertEquals(11, itemCount(rv1));
        assertTrue(rows(rv1).toString(), rows(rv1).get(1).contains("学员0110"));
        assertTrue(String.join("|", rows(((RecyclerView) stages.get(1).getView().findViewById(R.id.p_f_rv)))).contains(second.nickname));

        // Position 10 is the last of the 11 items, so the list sits at its end and the pull-up
        // asks for page two.
        rv1.scrollToPosition(10);
        idle(100);
        pullUp(stage1.findViewById(R.id.my_recomm_frame));
        waitFor("page 2 of level 1", () -> itemCount(rv1) == 12);
        // Row 11 is the one page two added; it must be scrolled into view before rows(...) can see
        // it.
        rv1.scrollToPosition(11);
        List<String> shown = rows(rv1);
        String last = shown.get(shown.size() - 1);
        assertTrue(last, last.startsWith("已报名 学员0100"));

        // A recommendee added after the first load appears only after a pull-down refresh, which
        // replaces both pages with a fresh first page of 11 items headed by it.
        Store.User friend = recommended(p, "13530000013", false);
        rv1.scrollToPosition(0);
        idle(100);
        pullDown(stage1.findViewById(R.id.my_recomm_frame));
        waitFor("the list refreshed", () -> itemCount(rv1) == 11 && rows(rv1).get(1).contains(friend.nickname));
        // A new row shows the unenrolled status, the nickname, and the date part (the first ten
        // characters) of the server time.
        assertTrue(rows(rv1).get(1), rows(rv1).get(1).startsWith("未报名 " + friend.nickname + " 成为时间:" + Store.now().substring(0, 10)));
    }

    @Test
    public void referralCommissionThenItsWithdrawals() throws Exception {
        // One enrolled recommendee gives 200 commission; two pending withdrawals of 12.5 and 30
        // make 42.50 applying and 157.50 remaining, with nothing cashed yet.
        Store.User p = newAccount("13530000021");
        recommended(p, "13530000022", true);
        recommended(p, "13530000023", false);
        post("commission/applycomwithdrawal", "access_token", p.access_token, "amount", "12.5");
        post("commission/applycomwithdrawal", "access_token", p.access_token, "amount", "30");
        MainActivity main = startLoggedIn("13530000021");
        View v = partnerTab(main);
        waitFor("the partner figures", () -> "157.50".equals(text(v, R.id.rest_info)));
        click(v, R.id.recomm_m_layout);
        RecommMActivity m = (RecommMActivity) next(main);
        assertEquals("200.00", text(m.getWindow().getDecorView(), R.id.total_info));
        assertEquals("157.50元", text(m.getWindow().getDecorView(), R.id.rest_info));
        assertEquals("42.50元", text(m.getWindow().getDecorView(), R.id.applying));
        assertEquals("0.00元", text(m.getWindow().getDecorView(), R.id.cashed));
        // The unconfirmed figure stays at 200.00 although 42.50 is requested, so pending
        // withdrawals do not reduce it.
        assertEquals("200.00元", text(m.getWindow().getDecorView(), R.id.unconfirmed));

        tap(m, R.id.deposit_detail_tv);
        DepositDetailActivity detail = (DepositDetailActivity) next(m);
        RecyclerView rv = detail.findViewById(R.id.dep_rv);
        // Three items: a running-total row and the two requests.
        waitFor("the withdrawals", () -> itemCount(rv) == 3);
        List<String> rows = rows(rv);
        assertEquals("累计提现 42.5元", rows.get(0));
        // Requests are listed newest first, so 30 precedes 12.5, each shown with two decimals and
        // its pending status.
        assertTrue(rows.get(1), rows.get(1).startsWith("30.00元 审核中 "));
        assertTrue(rows.get(2), rows.get(2).startsWith("12.50元 审核中 "));
    }

    @Test
    public void commissionDetailPagesByPullUp() {
        // Twelve enrolled recommendees give 12 × 200 = 2400; the first page holds a total row and
        // ten entries (11 items), and the pull-up brings the remaining two (13).
        Store.User p = newAccount("13530000031");
        for (int i = 0; i < 12; i++) {
            recommended(p, String.format("135300003%02d", 40 + i), true);
        }
        MainActivity main = startLoggedIn("13530000031");
        View v = partnerTab(main);
        click(v, R.id.m_d_layout);
        CommiDetailActivity detail = (CommiDetailActivity) next(main);
        RecyclerView rv = detail.findViewById(R.id.commi_rv);
        waitFor("the first page", () -> itemCount(rv) == 11);
        assertEquals("累计佣金 2400.0元", rows(rv).get(0));
        // The newest entry, from the last account created (i = 11), comes first.
        assertTrue(rows(rv).get(1), rows(rv).get(1).startsWith("200.00元 学员0351 "));
        loadMore(detail, R.id.commi_list_frame, rv);
        waitFor("the second page", () -> itemCount(rv) == 13);
    }

    @Test
    public void inviteFriendsSharesTheInviteLinkAndTheFriendWhoRegistersIsRecommended() {
        // ShareAction.SHARED is static and outlives a test, so it is cleared to make the indexes
        // below start at 0.
        ShareAction.SHARED.clear();
        Store.User p = newAccount("13530000061");
        MainActivity main = startLoggedIn("13530000061");
        View v = partnerTab(main);
        click(v, R.id.share_layout);
        ShareFriActivity share = (ShareFriActivity) next(main);
        assertEquals("最高可以获得奖励200元", text(share.getWindow().getDecorView(), R.id.money));
        tap(share, R.id.action_tv);
        View sheet = dialog(share, "ShareDiaFragment").getView();
        // The four sheet rows, in the same order as the platforms expected below.
        int[] rows = {R.id.weixin_friends_share_layout, R.id.weixin_circle_share_layout, R.id.qq_friends_layout, R.id.qq_zone_layout};
        for (int row : rows) {
            assertEquals("分享成功", toastAfter(() -> click(sheet, row)));
        }
        assertEquals(4, ShareAction.SHARED.size());
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        for (int i = 0; i < 4; i++) {
            ShareAction.Shared s = ShareAction.SHARED.get(i);
            assertEquals(platforms[i], s.platform);
            // Invite shares carry the sharer's own invite code in the link.
            assertEquals(SHARE_URL + "?invite_code=" + p.invite_code, s.url);
            assertEquals("邀请你一起学车", s.title);
            assertEquals("用我的邀请码报名，立享优惠", s.text);
        }

        // The friend opens the link and registers with its invite code.
        String code = ShareAction.SHARED.get(0).url.substring(ShareAction.SHARED.get(0).url.indexOf('=') + 1);
        RegisterActivity reg = (RegisterActivity) open(new Intent(app, RegisterActivity.class));
        type(reg, R.id.phone_num, "13530000062");
        tap(reg, R.id.get_confirm_num);
        // Waiting for the verification code in store().codes confirms the request reached the
        // server before the code is typed.
        waitFor("the code", () -> store().codes.get("1:13530000062") != null);
        type(reg, R.id.confirm, store().codes.get("1:13530000062"));
        type(reg, R.id.phone_password, "abc1234");
        type(reg, R.id.invited_num, code);
        tap(reg, R.id.register);
        RegSucActivity suc = waitForNext(reg, RegSucActivity.class);
        // Registering with the code makes p the new account's recommender.
        assertEquals(p.id, store().userByMobile("13530000062").recommenderId());

        // Sharing from the registration success screen uses a different card and the bare link,
        // without an invite code.
        tap(suc, R.id.share_tv);
        ShareFriActivity again = (ShareFriActivity) next(suc);
        tap(again, R.id.action_tv);
        click(dialog(again, "ShareDiaFragment").getView(), R.id.weixin_friends_share_layout);
        ShareAction.Shared s = ShareAction.SHARED.get(4);
        assertEquals(SHARE_URL, s.url);
        assertEquals("我已注册成为学员", s.title);
    }

    @Test
    public void walletBalanceThenWithdrawToAlipayWithThePayPassword() {
        Store.User u = newAccount("13530000071");
        // 500 in the wallet and a pay password are set on the server first; withdrawing 120.5
        // should leave 379.5 and add a flow of -120.50.
        u.wallet = 500;
        store().setPayPassword(u, "135790");
        MyPacketActivity packet = wallet("13530000071");
        assertEquals("现金余额：500.0", text(packet.getWindow().getDecorView(), R.id.rest_m_tv));

        tap(packet, R.id.deposit_tv);
        // Peeked before next(...) so that returnTo can later hand the deposit screen's result back
        // with the intent that started it.
        Intent toDeposit = shadowOf(packet).peekNextStartedActivity();
        DepositActivity deposit = (DepositActivity) next(packet);
        assertEquals("可提现金额：￥500.0", text(deposit.getWindow().getDecorView(), R.id.rest_m_tv));
        type(deposit, R.id.deposit_amount_tv, "120.5");
        type(deposit, R.id.alipay_num_tv, "friend@alipay.example");
        tap(deposit, R.id.deposit_action_tv);
        // Confirming opens a pay-password dialog before the withdrawal is sent.
        Dialog pass = latestDialog();
        ((EditText) pass.findViewById(R.id.input_pass_et)).setText("135790");
        assertEquals("提现成功", toastAfter(() -> pass.findViewById(R.id.input_pass_submit_tv).performClick()));
        // The server deducts at once: 500 − 120.5 = 379.5.
        assertEquals(379.5, u.wallet, 0.001);
        Store.Flow f = store().flows.get(store().flows.size() - 1);
        assertEquals("-120.50", f.amount);
        assertEquals("提现", f.remark);
        assertEquals("支付宝", f.source);
        assertEquals("friend@alipay.example", server.last("user-account/applywithdrawal").get("destination"));
        // A successful withdrawal finishes the deposit screen, leaving a result for the wallet
        // screen.
        assertTrue(deposit.isFinishing());
        returnTo(packet, toDeposit, deposit);
        // Once the result is back, the wallet screen shows the new balance and has written it to
        // the local user file.
        assertEquals("现金余额：379.5", text(packet.getWindow().getDecorView(), R.id.rest_m_tv));
        assertEquals(379.5f, userFile(app).getWallet(), 0.001);
    }

    @Test
    public void bankCardsAddedOnFirstUseThenChosenForAWithdrawal() throws Exception {
        Store.User u = newAccount("13530000081");
        u.wallet = 300;
        store().setPayPassword(u, "135790");
        MyPacketActivity packet = wallet("13530000081");
        tap(packet, R.id.deposit_tv);
        DepositActivity deposit = (DepositActivity) next(packet);
        // With no card file yet, the deposit screen shows its bank-info prompt.
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.bank_info_tv).getVisibility());

        tap(deposit, R.id.add_bank_layout);
        Intent toBanks = shadowOf(deposit).peekNextStartedActivity();
        MyBanksActivity banks = (MyBanksActivity) next(deposit);
        RecyclerView list = banks.findViewById(R.id.my_banks_rv);
        assertEquals(0, itemCount(list));
        tap(banks, R.id.add_banks_layout);
        AddBanksActivity empty = (AddBanksActivity) next(banks);
        // fingerTap is used because the screen must not act on the add button of an empty form,
        // whereas performClick would fire the click regardless.
        fingerTap(empty.findViewById(R.id.add_tv));
        assertFalse("an empty form adds no card", empty.isFinishing());
        // The account's card file is still read as empty, so no card was stored.
        assertEquals("", FileUtils.openFile(app, "13530000081.json"));
        tap(empty, R.id.left_title);
        // Each card goes through its own AddBanksActivity, whose result returns to the card list.
        addCard(banks, "张三", "6222000011112222", "工商银行");
        addCard(banks, "张三", "6217000033334444", "建设银行");
        assertEquals(2, itemCount(list));
        JSONObject file = new JSONObject(FileUtils.openFile(app, "13530000081.json"));
        // Adding cards keeps the chosen position at 0; cards are stored in the order added, with
        // the number under the key backNum.
        assertEquals(0, file.getInt("position"));
        assertEquals("6217000033334444", file.getJSONArray("banks").getJSONObject(1).getString("backNum"));

        // Tapping a card row makes it the chosen one and saves its index as position.
        list.getChildAt(1).performClick();
        assertEquals(1, new JSONObject(FileUtils.openFile(app, "13530000081.json")).getInt("position"));
        returnTo(deposit, toBanks, banks);
        // The deposit screen shows the chosen card once the list's result comes back.
        assertEquals("张三  6217000033334444", text(deposit.getWindow().getDecorView(), R.id.bank_num_tv));
        assertEquals("建设银行", text(deposit.getWindow().getDecorView(), R.id.bank_name_tv));

        // Switches the withdrawal source to the bank card, which the source field sent below
        // confirms.
        tap(deposit, R.id.to_bank_img);
        type(deposit, R.id.deposit_amount_tv, "100");
        tap(deposit, R.id.deposit_action_tv);
        Dialog pass = latestDialog();
        ((EditText) pass.findViewById(R.id.input_pass_et)).setText("135790");
        assertEquals("提现成功", toastAfter(() -> pass.findViewById(R.id.input_pass_submit_tv).performClick()));
        // 300 − 100 = 200.
        assertEquals(200, u.wallet, 0.001);
        assertEquals("银行卡", server.last("user-account/applywithdrawal").get("source"));
        // The destination joins holder, bank and number into one labelled string.
        assertEquals("开户人：张三 开户银行：建设银行 银行账号：6217000033334444",
                server.last("user-account/applywithdrawal").get("destination"));
    }

    @Test
    public void rechargeByAlipayAndByWeChatStaysUnpaid() throws Exception {
        // Orders are created but never reported paid, so the wallet stays at 10 throughout.
        Store.User u = newAccount("13530000091");
        u.wallet = 10;
        MyPacketActivity packet = wallet("13530000091");
        tap(packet, R.id.recharge_tv);
        RechargeActivity recharge = (RechargeActivity) next(packet);
        tap(recharge, R.id.y100_tv);
        assertEquals("确认支付￥100.00", text(recharge.getWindow().getDecorView(), R.id.pay));
        tap(recharge, R.id.alipay_img);
        // Cleared so the null check further down sees only toasts shown after this point.
        ShadowToast.reset();
        tap(recharge, R.id.pay);
        waitFor("the Alipay order", () -> server.last("user/recharge") != null);
        // The Alipay choice sends type 1; the WeChat choice below sends type 2.
        assertEquals("1", server.last("user/recharge").get("type"));

        tap(recharge, R.id.other_tv);
        Dialog other = latestDialog();
        ((EditText) other.findViewById(R.id.m_set_et)).setText("88.5");
        other.findViewById(R.id.submit_tv).performClick();
        // The custom-amount dialog takes whole numbers only: 88.5 leaves it open and the pay label
        // unchanged.
        assertTrue("a decimal is refused as empty text is", other.isShowing());
        assertEquals("确认支付￥100.00", text(recharge.getWindow().getDecorView(), R.id.pay));
        ((EditText) other.findViewById(R.id.m_set_et)).setText("88");
        other.findViewById(R.id.submit_tv).performClick();
        assertEquals("确认支付￥88", text(recharge.getWindow().getDecorView(), R.id.pay));
        tap(recharge, R.id.wexin_pay_img);
        tap(recharge, R.id.pay);
        waitFor("the WeChat order", () -> "2".equals(server.last("user/recharge").get("type")));
        // The whole amount 88 is sent as 88.0.
        assertEquals("88.0", server.last("user/recharge").get("amount"));
        // Half a second of idle gives any payment callback time to show a toast; none should
        // appear.
        idle(500);
        assertNull("no payment is reported done", ShadowToast.getTextOfLatestToast());

        JsonObject records = post("user-account/userincome", "access_token", u.access_token, "pageindex", "1");
        // Both orders appear in the income records with status 0, newest (88.00) first.
        assertEquals(2, records.getAsJsonArray("data").size());
        for (com.google.gson.JsonElement e : records.getAsJsonArray("data")) {
            assertEquals(0, e.getAsJsonObject().get("status").getAsInt());
        }
        assertEquals("88.00", records.getAsJsonArray("data").get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals(10, u.wallet, 0.001);
    }

    @Test
    public void incomeFlowPagesByPullUp() {
        // Eleven flows from -100 to -110; the first page holds ten, newest first, so -110 heads it
        // and the pull-up brings the eleventh.
        Store.User u = newAccount("13530000121");
        for (int i = 0; i < 11; i++) {
            store().addFlow(u, -(100 + i), "约教练", "余额");
        }
        MyPacketActivity packet = wallet("13530000121");
        tap(packet, R.id.income_de_layout);
        InComeActivity income = (InComeActivity) next(packet);
        RecyclerView rv = income.findViewById(R.id.detail_rv);
        waitFor("the first page", () -> itemCount(rv) == 10);
        assertTrue(rows(rv).get(0), rows(rv).get(0).startsWith("约教练 -110.00元"));
        loadMore(income, R.id.get_list_frame, rv);
        waitFor("the second page", () -> itemCount(rv) == 11);
    }

    @Test
    public void withdrawalRecordsPageByPullUp() throws Exception {
        Store.User u = newAccount("13530000131");
        u.wallet = 1000;
        store().setPayPassword(u, "135790");
        for (int i = 1; i <= 11; i++) {
            // Eleven requests of 1 to 11 from a 1000 balance with the right pay password, each
            // left pending.
            post("user-account/applywithdrawal", "access_token", u.access_token, "source", "支付宝", "amount", String.valueOf(i),
                    "destination", "me@alipay.example", "pay_pass", "135790");
        }
        MyPacketActivity packet = wallet("13530000131");
        tap(packet, R.id.deposit_his_layout);
        DepositHisActivity his = (DepositHisActivity) next(packet);
        RecyclerView rv = his.findViewById(R.id.deposit_history_rv);
        waitFor("the first page", () -> itemCount(rv) == 10);
        // Newest first: the 11.00 request heads page one, marked pending.
        assertTrue(rows(rv).get(0), rows(rv).get(0).startsWith("支付宝 11.00元"));
        assertTrue(rows(rv).get(0), rows(rv).get(0).endsWith("审核中"));
        loadMore(his, R.id.deposit_list_frame, rv);
        waitFor("the second page", () -> itemCount(rv) == 11);
    }

    @Test
    public void rechargeRecordsPageByPullUp() throws Exception {
        Store.User u = newAccount("13530000141");
        for (int i = 1; i <= 11; i++) {
            // Odd i send type 2 and even i type 1, so the newest order, i = 11 for 110, is a
            // WeChat one and is shown unpaid.
            post("user/recharge", "access_token", u.access_token, "type", i % 2 == 0 ? "1" : "2", "amount", String.valueOf(i * 10));
        }
        MyPacketActivity packet = wallet("13530000141");
        tap(packet, R.id.recharge_his_layout);
        RechargeHisActivity his = (RechargeHisActivity) next(packet);
        RecyclerView rv = his.findViewById(R.id.history_rv);
        waitFor("the first page", () -> itemCount(rv) == 10);
        assertTrue(rows(rv).get(0), rows(rv).get(0).startsWith("微信 110.00元"));
        assertTrue(rows(rv).get(0), rows(rv).get(0).endsWith("未支付"));
        loadMore(his, R.id.recharge_frame, rv);
        waitFor("the second page", () -> itemCount(rv) == 11);
    }

    @Test
    public void theSheetsAfterEnrolmentAndAfterACommentShareTheirOwnCards() {
        // Cleared so the two shares below sit at indexes 0 and 1.
        ShareAction.SHARED.clear();
        newAccount("13530000151");
        MainActivity main = startLoggedIn("13530000151");
        // Opened directly rather than after a payment, since only its share button is under test.
        PaySuccessActivity paid = (PaySuccessActivity) open(new Intent(main, PaySuccessActivity.class));
        tap(paid, R.id.right_imgs);
        ShareFriActivity share = (ShareFriActivity) next(paid);
        tap(share, R.id.action_tv);
        click(dialog(share, "ShareDiaFragment").getView(), R.id.qq_zone_layout);
        CommentSucActivity commented = (CommentSucActivity) open(new Intent(main, CommentSucActivity.class)
                .putExtra("name", "王教练").putExtra("score", 4.5f));
        tap(commented, R.id.share_id);
        ShareFriActivity again = (ShareFriActivity) next(commented);
        tap(again, R.id.action_tv);
        View sheet = dialog(again, "ShareDiaFragment").getView();
        click(sheet, R.id.weixin_circle_share_layout);

        // Each success screen shares its own title and text, but with the bare link.
        assertEquals(2, ShareAction.SHARED.size());
        assertEquals(SHARE_MEDIA.QZONE, ShareAction.SHARED.get(0).platform);
        assertEquals("我已报名学车", ShareAction.SHARED.get(0).title);
        assertEquals("报名成功，一起来学车", ShareAction.SHARED.get(0).text);
        assertEquals(SHARE_URL, ShareAction.SHARED.get(0).url);
        assertEquals("我评价了我的教练", ShareAction.SHARED.get(1).title);
        assertEquals(SHARE_URL, ShareAction.SHARED.get(1).url);

        // Face to face: the sheet hands over to the QR code of the invite link.
        click(sheet, R.id.share_ftf_img);
        // The face-to-face button swaps the sheet for a dialog tagged SweepDiaFragment, whose
        // image must hold a QR drawable.
        View qr = dialog(again, "SweepDiaFragment").getView();
        assertTrue(((android.widget.ImageView) qr.findViewById(R.id.sweep_qr_img)).getDrawable() != null);
    }

    @Test
    public void withdrawShowsTheCodesMessagesForTooLargeAnAmountAWrongPasswordAndAStaleBalance() {
        // An amount of 150 over the 100 balance brings a notice instead of the password dialog; a
        // wrong pay password and a balance lowered on the server are refused after it. None of
        // these change the wallet or add a flow.
        Store.User u = newAccount("13530000161");
        u.wallet = 100;
        store().setPayPassword(u, "135790");
        DepositActivity deposit = depositScreen("13530000161");
        type(deposit, R.id.alipay_num_tv, "me@alipay.example");
        type(deposit, R.id.deposit_amount_tv, "150");
        tap(deposit, R.id.deposit_action_tv);
        DialogFragment notice = dialog(deposit, "NoticeDialog");
        assertEquals("余额不足", text(notice.getView(), R.id.notice_content_tv));
        click(notice.getView(), R.id.notice_action_tv);

        type(deposit, R.id.deposit_amount_tv, "50");
        assertEquals("支付密码错误", toastAfter(() -> withPassword(deposit, "000000")));
        u.wallet = 20;   // spent meanwhile on another phone
        // The screen still holds 100 and lets 50 through, but the server has only 20 and refuses
        // it.
        assertEquals("提现失败", toastAfter(() -> withPassword(deposit, "135790")));
        assertEquals(20, u.wallet, 0.001);
        for (Store.Flow f : store().flows) {
            assertFalse("no flow for a refused withdrawal", f.userId == u.id);
        }
        // A refused withdrawal leaves the deposit screen open for another try.
        assertFalse(deposit.isFinishing());
    }

    /** Confirms a withdrawal on the deposit screen with this pay password. */
    private static void withPassword(DepositActivity deposit, String password) {
        // Each attempt opens a fresh password dialog, taken with latestDialog straight after.
        tap(deposit, R.id.deposit_action_tv);
        Dialog pass = latestDialog();
        ((EditText) pass.findViewById(R.id.input_pass_et)).setText(password);
        pass.findViewById(R.id.input_pass_submit_tv).performClick();
    }

    @Test
    public void deletingACardKeepsTheChosenOneInTheCardFile() throws Exception {
        // The card file chooses the third of three cards; deleting a card before the chosen one
        // shifts position down so it still names the same card, and deleting the chosen one falls
        // back to 0.
        newAccount("13530000171");
        // Written before the deposit screen opens, so that screen reads its chosen card from here.
        FileUtils.createNewFile(app, "13530000171.json", "{\"position\":2,\"banks\":["
                + "{\"name\":\"李四\",\"bankName\":\"农业银行\",\"backNum\":\"1111\"},"
                + "{\"name\":\"李四\",\"bankName\":\"中国银行\",\"backNum\":\"2222\"},"
                + "{\"name\":\"李四\",\"bankName\":\"招商银行\",\"backNum\":\"3333\"}]}");
        DepositActivity deposit = depositScreen("13530000171");
        assertEquals("李四  3333", text(deposit.getWindow().getDecorView(), R.id.bank_num_tv));
        tap(deposit, R.id.add_bank_layout);
        Intent toBanks = shadowOf(deposit).peekNextStartedActivity();
        MyBanksActivity banks = (MyBanksActivity) next(deposit);
        RecyclerView list = banks.findViewById(R.id.my_banks_rv);
        idle(50);

        // A long press on a row opens the delete dialog tagged delete.
        list.getChildAt(0).performLongClick();
        click(dialog(banks, "delete").getView(), R.id.delete_confirm_tv);
        JSONObject file = new JSONObject(FileUtils.openFile(app, "13530000171.json"));
        // Deleting index 0 moves the chosen index from 2 to 1, still the 3333 card.
        assertEquals(1, file.getInt("position"));
        assertEquals(2, file.getJSONArray("banks").length());
        assertEquals(2, itemCount(list));
        tap(banks, R.id.left_title);
        returnTo(deposit, toBanks, banks);
        assertEquals("李四  3333", text(deposit.getWindow().getDecorView(), R.id.bank_num_tv));

        tap(deposit, R.id.add_bank_layout);
        MyBanksActivity again = (MyBanksActivity) next(deposit);
        RecyclerView list2 = again.findViewById(R.id.my_banks_rv);
        idle(50);
        // The file is now [2222, 3333] with position 1; deleting index 1 removes the chosen card
        // itself.
        list2.getChildAt(1).performLongClick();
        click(dialog(again, "delete").getView(), R.id.delete_confirm_tv);
        file = new JSONObject(FileUtils.openFile(app, "13530000171.json"));
        assertEquals(0, file.getInt("position"));
        // Only 2222 remains, and position falls back to 0.
        assertEquals("2222", file.getJSONArray("banks").getJSONObject(0).getString("backNum"));
    }

    // ---- rules of the server ---------------------------------------------------------------------------------

    /** The wallet screen, from the mine tab of a logged-in student. */
    private MyPacketActivity wallet(String mobile) {
        // Each call logs in and starts a fresh main screen.
        MainActivity main = startLoggedIn(mobile);
        tap(main, R.id.mine_layout);
        tap(main, R.id.packet_layout);
        return (MyPacketActivity) next(main);
    }

    private DepositActivity depositScreen(String mobile) {
        MyPacketActivity packet = wallet(mobile);
        tap(packet, R.id.deposit_tv);
        return (DepositActivity) next(packet);
    }

    private static void addCard(MyBanksActivity banks, String name, String number, String bank) {
        tap(banks, R.id.add_banks_layout);
        // Peeked before next(...) so the add screen's result can be handed back; the assertion
        // below ensures it finished with one.
        Intent toAdd = shadowOf(banks).peekNextStartedActivity();
        AddBanksActivity add = (AddBanksActivity) next(banks);
        type(add, R.id.name_tv, name);
        type(add, R.id.bank_num_tv, number);
        type(add, R.id.bank_name_tv, bank);
        tap(add, R.id.add_tv);
        assertTrue(add.isFinishing());
        returnTo(banks, toAdd, add);
    }
}
