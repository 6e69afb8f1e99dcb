/*
 * Drives account flows end to end under Robolectric. Each test seeds accounts in the StubServer's
 * Store, starts the app through AppTestBase helpers such as startApp or startLoggedIn, and types
 * and taps on real activities. It then checks both the screens and the Store's records. All tests
 * share the one server held statically by the base class, so each test creates accounts under
 * numbers no other test uses. The one test that reroutes the parameters endpoint restores it in a
 * finally block.
 */
package com.tang.driver.drivingstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ExpandableListView;

import com.tang.driver.drivingstudent.mvp.view.LoginActivity;
import com.tang.driver.drivingstudent.mvp.view.MineFragment;
import com.tang.driver.drivingstudent.mvp.view.RegSucActivity;
import com.tang.driver.drivingstudent.mvp.view.RegisterActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ForgetPassActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyPacketActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PersonalSetActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ResetPassActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.SetPayActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.UpdatePassActivity;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.mvp.view.activity.SetPassActivity;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.StubServer;
import server.Store;

/** The account jobs, each from the app's start, against the stand-in server. */
public class AccountJobsTest extends AppTestBase {

    /** Logs in through the login screen and returns the dialog it shows, if any. */
    private DialogFragment loginFails(LoginActivity login, String mobile, String password) {
        type(login, R.id.phone_num, mobile);
        type(login, R.id.phone_passw, password);
        tap(login, R.id.login);
        // dialog polls until a NoticeDialog with a view exists, so an attempt that shows no dialog
        // fails the test by timeout instead of returning null.
        return dialog(login, "NoticeDialog");
    }

    @Test
    public void launchLoadsParamsThenLoginOrMain() {
        // The first start must land on login, and by then DriverApplication.keyBeans must already
        // be filled from the parameters route; keyBean searches that list by code.
        assertTrue(startApp() instanceof LoginActivity);
        assertEquals("3000", keyBean("enroll_fee"));

        // startLoggedIn commits the account's token to the private preferences and writes its JSON
        // to the user file before launching, so the launcher is expected to reach MainActivity,
        // whose title shows the home menu label.
        newAccount("13811110001");
        MainActivity main = startLoggedIn("13811110001");
        assertEquals(getString(R.string.menu_home), text(main.getWindow().getDecorView(), R.id.title));

        // Making the parameters route throw checks that a failed parameters load does not stall
        // the launcher: the token saved above is still present, so it must still move on to
        // MainActivity.
        server.route("user/systemparams", r -> {
            throw new IllegalStateException("the parameters are down");
        });
        try {
            assertTrue("the start moves on without the parameters", startApp() instanceof MainActivity);
        } finally {
            // Puts back the normal reply built from the Store, since the server is shared by every
            // test in the process.
            server.route("user/systemparams", r -> StubServer.map("data", store().systemParams()));
        }
    }

    @Test
    public void logInShowsTheCodesDialogsThenTheMainScreen() {
        Store.User u = newAccount("13811110002");
        LoginActivity login = (LoginActivity) startApp();

        // Each dialog is dismissed through one of its buttons before the next attempt; otherwise
        // dialog() could return the previous fragment still held under the same tag.
        DialogFragment d = loginFails(login, "12345", "abc123");
        assertEquals("请输入正确的手机号码", text(d.getView(), R.id.notice_content_tv));
        d.getView().findViewById(R.id.notice_action_tv).performClick();   // the first invalid-phone dialog closes
        idle(10);

        d = loginFails(login, "13811110002", "wrong1");
        assertEquals("手机号或密码错误，找回密码？", text(d.getView(), R.id.notice_content_tv));
        d.getView().findViewById(R.id.notice_cancel_tv).performClick();

        // An unknown number's prompt offers registration, and its action button must start
        // RegisterActivity, read here from the login activity's queue of started intents.
        d = loginFails(login, "13899999999", "abc123");
        assertEquals("帐号不存在请前往注册", text(d.getView(), R.id.notice_content_tv));
        d.getView().findViewById(R.id.notice_action_tv).performClick();
        assertEquals(RegisterActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // waitForNext drains started intents until one names MainActivity, so any other intent
        // still queued is skipped.
        type(login, R.id.phone_num, "13811110002");
        type(login, R.id.phone_passw, "abc123");
        tap(login, R.id.login);
        MainActivity main = waitForNext(login, MainActivity.class);
        for (int id : new int[]{R.id.menu_home_tv, R.id.menu_partner_tv, R.id.menu_study_tv, R.id.menu_life_tv, R.id.menu_mine_tv}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // The token in preferences must be the Store user's. The login log with the device model,
        // the IM connection with the cloud token and the push alias finish asynchronously, so each
        // is polled.
        assertEquals(u.access_token, app.getSharedPreferences("private", Context.MODE_PRIVATE).getString("access_token", ""));
        waitFor("the login log", () -> u.loginLogs().contains(Build.MODEL));
        waitFor("IM connected", () -> u.cloud_token.equals(RongIM.getConnectedToken()));
        waitFor("push alias", () -> "FX".equals(JPushInterface.alias));
    }

    @Test
    public void registerWithTheCodeThenTheSuccessScreen() {
        // An existing account supplies the invite code, so that the new user's recommender can be
        // compared with its id.
        Store.User inviter = newAccount("13811110003");
        LoginActivity login = (LoginActivity) startApp();
        tap(login, R.id.rejeste);
        RegisterActivity reg = (RegisterActivity) next(login);
        type(reg, R.id.phone_num, "13811110004");
        assertEquals("已经发送验证码到您的手机，请注意查看", toastAfter(() -> tap(reg, R.id.get_confirm_num)));
        // The code is read from the Store's map under "1:" plus the mobile, the key the
        // registration request fills; the forgotten-password flow reads under "2:".
        type(reg, R.id.confirm, store().codes.get("1:13811110004"));
        type(reg, R.id.phone_password, "abc1234");
        type(reg, R.id.invited_num, inviter.invite_code);
        tap(reg, R.id.register);
        waitForNext(reg, RegSucActivity.class);
        // Checks the server side: the account exists with the chosen password and the inviter as
        // recommender, and the app's user file holds the same token.
        Store.User u = store().userByMobile("13811110004");
        assertNotNull(u);
        assertTrue(u.checkPassword("abc1234"));
        assertEquals(inviter.id, u.recommenderId());
        assertEquals(u.access_token, userFile(app).getAccess_token());
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() {
        newAccount("13811110005");
        LoginActivity login = (LoginActivity) startApp();
        tap(login, R.id.find_pass_tv);
        ForgetPassActivity forget = (ForgetPassActivity) next(login);
        type(forget, R.id.phone_num, "13811110005");
        assertEquals("已经发送验证码到您的手机，请注意查看", toastAfter(() -> tap(forget, R.id.get_confirm_tv)));
        type(forget, R.id.confirm_num, store().codes.get("2:13811110005"));
        tap(forget, R.id.next_tv);
        SetPassActivity set = waitForNext(forget, SetPassActivity.class);
        type(set, R.id.new_password, "new1234");
        type(set, R.id.new_password_confirm, "new1234");
        tap(set, R.id.confirm_tv);
        // The Store password must change once SetPassActivity finishes.
        waitFor("the screen to close", set::isFinishing);
        assertTrue(store().userByMobile("13811110005").checkPassword("new1234"));

        // The login activity is still open beneath the finished screens, so the same instance logs
        // in with the new password.
        type(login, R.id.phone_num, "13811110005");
        type(login, R.id.phone_passw, "new1234");
        tap(login, R.id.login);
        waitForNext(login, MainActivity.class);
    }

    @Test
    public void changeLoginPasswordFromMineAndPayPasswordFromTheWallet() {
        Store.User u = newAccount("13811110006");
        MainActivity main = startLoggedIn("13811110006");
        // The mine tab's rows are looked up through the main activity, so the tab must be shown
        // before its rows are tapped.
        tap(main, R.id.mine_layout);
        tap(main, R.id.update_pass_layout);
        UpdatePassActivity update = (UpdatePassActivity) next(main);
        // The old password is the one newAccount gives every account.
        type(update, R.id.old_phone_passw, "abc123");
        type(update, R.id.new_phone_passw, "xyz789");
        type(update, R.id.confirm_phone_passw, "xyz789");
        tap(update, R.id.confirm_tv);
        waitFor("the new login password", () -> u.checkPassword("xyz789"));

        tap(main, R.id.packet_layout);
        MyPacketActivity packet = (MyPacketActivity) next(main);
        tap(packet, R.id.key_img);
        SetPayActivity setPay = (SetPayActivity) next(packet);
        type(setPay, R.id.old_password, "000000");
        type(setPay, R.id.new_password, "246810");
        type(setPay, R.id.confirm_password, "246810");
        tap(setPay, R.id.confirm_tv);
        waitFor("the pay password set", () -> u.checkPayPassword("246810") && setPay.isFinishing());

        // The second visit reaches the reset screen, which checks the login password: the original
        // one is now refused with a toast, and only the one changed above succeeds.
        tap(packet, R.id.key_img);
        SetPayActivity again = (SetPayActivity) next(packet);
        tap(again, R.id.reset_pass_text);
        ResetPassActivity reset = (ResetPassActivity) next(again);
        type(reset, R.id.login_password, "abc123");
        type(reset, R.id.new_password, "135790");
        type(reset, R.id.confirm_password, "135790");
        assertEquals("登录密码错误", toastAfter(() -> tap(reset, R.id.confirm_tv)));
        type(reset, R.id.login_password, "xyz789");
        tap(reset, R.id.confirm_tv);
        waitFor("the pay password reset", () -> u.checkPayPassword("135790") && reset.isFinishing());
    }

    @Test
    public void editTheProfileWithAnAvatarThenMineShowsTheNewName() throws Exception {
        Store.User u = newAccount("13811110007");
        MainActivity main = startLoggedIn("13811110007");
        tap(main, R.id.mine_layout);
        tap(main, R.id.p_setting_layout);
        // peek leaves the intent queued so that next() can still open it; the copy is kept so the
        // settings result can be fed back to MainActivity at the end.
        Intent toSettings = shadowOf(main).peekNextStartedActivity();
        PersonalSetActivity set = (PersonalSetActivity) next(main);
        type(set, R.id.nickname_ev, "新名字");
        type(set, R.id.address_ev, "成都市锦江区");
        tap(set, R.id.gender_layout);
        // Gender and avatar choices appear in popup windows, reached through the application's
        // shadow, which returns the latest popup shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pupwindow_id_wumen).performClick();
        tap(set, R.id.header_layout);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pupwindow_id_select).performClick();
        // The photo pick is answered by hand: the app must ask with ACTION_GET_CONTENT, and it
        // receives a file URI for a short file that starts with the PNG signature bytes.
        Intent pick = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(app.getCacheDir(), "picked.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        tap(set, R.id.right_title_tv);
        waitFor("the profile saved", set::isFinishing);

        assertEquals("新名字", u.nickname);
        assertEquals("nv", u.gender);
        assertEquals("成都市锦江区", u.address);
        // The avatar URL must point under the Store host's files path with the drive_ prefix, and
        // the bytes stored under the URL's last segment must equal the picked file.
        assertTrue(u.avatar, u.avatar.startsWith("http://" + store().host + "/files/drive_"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), store().files.get(u.avatar.substring(u.avatar.lastIndexOf('/') + 1)));
        // The settings result is handed to MainActivity by hand, with the intent that started
        // settings; Mine must then show the new nickname, and the user file must hold it.
        shadowOf(main).receiveResult(toSettings, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        assertEquals("新名字", text(main.getWindow().getDecorView(), R.id.name_tv));
        assertEquals("新名字", userFile(app).getNickname());
    }

    @Test
    public void mineRefreshesTheWalletByPullAndLogsOut() {
        Store.User u = newAccount("13811110008");
        MainActivity main = startLoggedIn("13811110008");
        // the server holds more than the user file, so the tab's own load is seen to land before the pull:
        // an answer of that load arriving after the pull's would put the old wallet back
        u.wallet = 12;
        tap(main, R.id.mine_layout);
        assertEquals("13811110008", text(main.getWindow().getDecorView(), R.id.phone_tv));
        waitFor("the tab's own load", () -> DriverApplication.getUserBean().getWallet() == 12f);
        // These changes come after the tab's own load, so only the pull-down can bring them into
        // the app's UserBean.
        u.wallet = 321.5;
        u.address = "成都市青羊区";
        pullDown(main.findViewById(R.id.mine_frame));
        // The comparison is exact because 321.5 is exactly representable as a float.
        waitFor("the wallet refreshed", () -> DriverApplication.getUserBean().getWallet() == 321.5f);
        assertEquals("成都市青羊区", DriverApplication.getUserBean().getAddress());

        tap(main, R.id.exit_clear_layout);
        // The logout confirmation is a child of MineFragment, so it is looked up through that
        // fragment's child manager; dialog() searches only the activity's manager.
        MineFragment mine = fragment(main, MineFragment.class);
        DialogFragment d = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("NoticeDialog");
        d.getView().findViewById(R.id.notice_action_tv).performClick();
        // Confirming must start LoginActivity, finish the main screen, and empty both the stored
        // token and the user file.
        waitForNext(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", app.getSharedPreferences("private", Context.MODE_PRIVATE).getString("access_token", ""));
        assertEquals("", FileUtils.openFile(app, "user_info.json"));
    }

    @Test
    public void aDistrictPickedSetsTheTitleAndReloadsHome() {
        newAccount("13811110009");
        MainActivity main = startLoggedIn("13811110009");
        tap(main, R.id.home_po_img);
        DialogFragment d = dialog(main, "AddressSelectDialog");
        ((ExpandableListView) d.getView().findViewById(R.id.address_select_city_list)).expandGroup(0);
        // Each idle lets the list lay out its new rows before they are searched by text.
        idle(100);
        tapText(d.getView(), "成都市");
        idle(100);
        tapText(d.getView(), "锦江区");
        // Picking the district must set the global district code and the home title. The next
        // nearby-trainer request, the server's last recorded one, must then carry that district
        // and its city.
        assertEquals(510104, DriverApplication.districtCode);
        assertEquals("锦江区", text(main.getWindow().getDecorView(), R.id.home_po_tv));
        waitFor("home reloaded for the district", () -> server.last("user/neartrainer") != null
                && "510104".equals(server.last("user/neartrainer").get("district_id")));
        assertEquals("510100", server.last("user/neartrainer").get("city_id"));
    }


    @Test
    public void loginRefusesCoachAndBannedAccountsAndLocksOutAfterNineFailures() {
        newAccount("13811110010");
        LoginActivity login = (LoginActivity) startApp();
        // These two numbers are not created by newAccount; the server is expected to answer them
        // with the coach prompt and the banned prompt.
        DialogFragment d = loginFails(login, "13900000001", "abc123");
        assertEquals("账号已注册教练，请前往教练端登录", text(d.getView(), R.id.notice_content_tv));
        d.getView().findViewById(R.id.notice_action_tv).performClick();
        d = loginFails(login, "13700000001", "abc123");
        assertTrue(text(d.getView(), R.id.notice_content_tv).contains("账号已被禁止"));
        d.getView().findViewById(R.id.notice_action_tv).performClick();
        // Nine wrong passwords each get the usual wrong-credentials prompt, and the tenth gets the
        // rate-limit prompt instead, so the limit falls between nine and ten failures.
        for (int i = 0; i < 9; i++) {
            d = loginFails(login, "13811110010", "wrong1");
            assertEquals("手机号或密码错误，找回密码？", text(d.getView(), R.id.notice_content_tv));
            d.getView().findViewById(R.id.notice_cancel_tv).performClick();
            idle(10);
        }
        d = loginFails(login, "13811110010", "wrong1");
        assertEquals("你操作频率过快，请稍候重试", text(d.getView(), R.id.notice_content_tv));
    }

    @Test
    public void registerRefusesDigitOnlyPasswordsWrongCodesAndKnownNumbers() {
        newAccount("13811110011");
        LoginActivity login = (LoginActivity) startApp();
        tap(login, R.id.rejeste);
        RegisterActivity reg = (RegisterActivity) next(login);
        tap(reg, R.id.agree);
        tap(reg, R.id.agree);
        // The two taps on the agreement leave the register button unclickable while the form is
        // empty.
        assertFalse("the agreement alone does not enable the empty form", reg.findViewById(R.id.register).isClickable());
        type(reg, R.id.phone_num, "13811110011");
        // Requesting a code for a number that already has an account is refused with a toast.
        assertEquals("该手机已注册", toastAfter(() -> tap(reg, R.id.get_confirm_num)));

        type(reg, R.id.phone_num, "13811110012");
        assertEquals("已经发送验证码到您的手机，请注意查看", toastAfter(() -> tap(reg, R.id.get_confirm_num)));
        // The typed code always differs from the one the Store issued: it is 000000 unless that is
        // the real code, and then 111111.
        type(reg, R.id.confirm, "000000".equals(store().codes.get("1:13811110012")) ? "111111" : "000000");
        type(reg, R.id.phone_password, "123456");
        tap(reg, R.id.register);
        // A digits-only password is refused in a dialog before the code is checked; a mixed
        // password then reaches the code check, which fails with a toast and creates no account.
        assertTrue(text(dialog(reg, "NoticeDialog").getView(), R.id.notice_content_tv).contains("不能是纯数字"));
        type(reg, R.id.phone_password, "abc123");
        assertEquals("验证码错误", toastAfter(() -> tap(reg, R.id.register)));
        assertEquals(null, store().userByMobile("13811110012"));
    }

    private String keyBean(String code) {
        // Scans the list for the first entry whose code matches and returns its value, or null if
        // none does; the base set-up nulls the list, so this throws if the app has not loaded it
        // again.
        for (com.tang.driver.drivingstudent.bean.KeyBean k : DriverApplication.keyBeans) {
            if (code.equals(k.getCode())) {
                return k.getValue();
            }
        }
        return null;
    }

    private String getString(int id) {
        // Resolves resources against the application context set by the base class before each
        // test.
        return app.getString(id);
    }
}
