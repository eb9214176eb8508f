/*
 * Drives the account screens under Robolectric against a server whose State the tests read and
 * change directly, then checks toasts, whether screens close, result codes and the stored user.
 * Each test starts logged out and clears the platform user properties afterwards. Helpers click
 * and then pump the looper until a new toast, a closing screen or a dialog appears. Users made by
 * newUser all have the MD5 of "123456" as their password. Tests that change server config set it
 * back to "1" in finally, so later tests see it unchanged.
 */
package com.video.meng.guo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.login.BindPhoneActivity;
import com.video.meng.guo.login.CountryCodeActivity;
import com.video.meng.guo.login.FastLoginActivity;
import com.video.meng.guo.login.LoginActivity;
import com.video.meng.guo.login.LoginOrRegisterActivity;
import com.video.meng.guo.login.RegisterActivity;
import com.video.meng.guo.login.SetNewPasswordActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.setting.SettingActivity;
import com.video.meng.library.Util.MD5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Account jobs: password login, WeChat/QQ login and phone binding, register, new password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Every flow here begins from the logged-out Me tab, so a sign-in left by an earlier test must
     * not carry over.
     */
    @Before
    public void loggedOut() {
        user().clearUserInfo();
    }

    @After
    public void clearPlatformUsers() {
        // System properties are process-wide; clearing them after each test keeps a later click
        // from signing in with an earlier test's openid.
        System.clearProperty("sharesdk.Wechat.userId");
        System.clearProperty("sharesdk.QQ.userId");
    }

    private static UserInfoManager user() {
        return UserInfoManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static State st() {
        return AppRun.server().state();
    }

    private static State.User newUser(String name, String phone) {
        // Adds the user while holding the state object's monitor; the stored password is always
        // the hash of "123456", so tests log in with that.
        synchronized (st()) {
            return st().newUser(name, MD5Utils.toMD5Pwd("123456"), phone);
        }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, then runs the looper until a new toast or the screen closes. */
    private static void submit(Activity a, int id) {
        // Counting toasts before the click lets the wait tell a new toast from an old one, even
        // when both have the same text.
        int n = ShadowToast.shownToastCount();
        AppRun.click(a, id);
        AppRun.until(() -> ShadowToast.shownToastCount() > n || a.isFinishing());
        // The extra run lets follow-up work after the toast or close settle before assertions read
        // state.
        AppRun.run(200);
    }

    /**
     * Static so openLogin and the tests can reach the MainActivity that meTab last started; each
     * meTab call replaces it.
     */
    private static MainActivity main;

    private static MainActivity meTab() {
        main = AppRun.start();
        AppRun.click(main, R.id.tv_main_tab_me);
        AppRun.run(500);
        return main;
    }

    /** The Me tab's "点击登录" opens LoginActivity; it waits for the baseinfo reply that shows the QQ/WeChat icons. */
    private static LoginActivity openLogin() {
        meTab();
        AppRun.click(main, R.id.vNotLogin);
        LoginActivity login = AppRun.next(main, LoginActivity.class);
        AppRun.until(() -> login.findViewById(R.id.iv_login_wechat).getVisibility() == View.VISIBLE);
        return login;
    }

    private static void login(LoginActivity login, String name, String pwd) {
        type(login, R.id.et_accout, name);
        type(login, R.id.et_password, pwd);
        submit(login, R.id.btnLogin);
    }

    private static void assertSignedInAs(State.User u) {
        assertEquals(u.user_name, user().getUserName());
        assertEquals(String.valueOf(u.uid), user().getUId());
        // The token stored by the app must map, in the server's token table, to this user's uid,
        // so a token the server does not know fails here.
        assertEquals(Integer.valueOf(u.uid), st().tokens.get(user().getToken()));
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // Asserting the screen is finishing first means the result code and intent read from its
        // shadow are the final ones.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRun.run(200);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The register/bind TDialog that LoginActivity shows. */
    private static Dialog dialog(LoginActivity login) {
        // Polls until a fragment tagged TDialog is attached, then returns its Dialog so tests can
        // click its views directly.
        AppRun.until(() -> login.getSupportFragmentManager().findFragmentByTag("TDialog") != null);
        return ((androidx.fragment.app.DialogFragment) login.getSupportFragmentManager().findFragmentByTag("TDialog")).getDialog();
    }

    /** Signs in on the platform stand-in (openid) and clicks its icon; waits for the app's wx/qq_login answer. */
    private static void thirdParty(LoginActivity login, String platform, String openid) {
        // QQ maps to the QQ icon and any other name to the WeChat icon; the property is removed
        // again in clearPlatformUsers.
        System.setProperty("sharesdk." + platform + ".userId", openid);
        submitOrDialog(login, platform.equals("QQ") ? R.id.iv_login_qq : R.id.iv_login_wechat);
    }

    private static void submitOrDialog(Activity a, int id) {
        int n = ShadowToast.shownToastCount();
        AppRun.click(a, id);
        // Like submit, but it also stops when the register/bind dialog appears, since an unbound
        // account brings neither a toast nor a close; the cast limits it to LoginActivity.
        AppRun.until(() -> ShadowToast.shownToastCount() > n || a.isFinishing()
                || ((LoginActivity) a).getSupportFragmentManager().findFragmentByTag("TDialog") != null);
        AppRun.run(200);
    }

    @Test
    public void loginWithPasswordStoresUserAndCloses() {
        State.User u = newUser("b1user", null);
        LoginActivity login = openLogin();
        login(login, "b1user", "123456");
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        // 102 is the result code expected after a successful login or registration; the same value
        // is checked after fragment login.
        assertEquals(102, shadowOf(login).getResultCode());
        assertSignedInAs(u);
        // The Me tab is polled rather than asserted at once: first the logged-in view, then the
        // nickname.
        AppRun.until(() -> main.findViewById(R.id.vHasLogin).getVisibility() == View.VISIBLE);
        AppRun.until(() -> "b1user".equals(text(main, R.id.tvNikeName)));
    }

    @Test
    public void wechatUnboundOffersRegisterOrBindAndBoundQqLogsIn() {
        LoginActivity login = openLogin();
        thirdParty(login, "Wechat", "b2_new_wx_openid");
        Dialog d = dialog(login);
        assertTrue(((TextView) d.findViewById(R.id.tv_dialog_login_title)).getText().toString().startsWith("此微信号暂未绑定手机号"));
        d.findViewById(R.id.tv_dialog_login_resgter).performClick();
        AppRun.run(200);
        assertFalse(d.isShowing());
        AppRun.next(login, RegisterActivity.class);
        // Choosing register must not sign anyone in, so the token stays empty.
        assertEquals("", user().getToken());

        // The same LoginActivity is reused; qq_bound_openid is expected to belong to "bob" in the
        // server state, so this click logs straight in.
        thirdParty(login, "QQ", "qq_bound_openid");
        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        assertSignedInAs(st().user("bob"));
    }

    @Test
    public void bindPhoneToQqThenSameSignInLogsIn() {
        State.User u = newUser("b3user", "13900000003");
        LoginActivity login = openLogin();
        thirdParty(login, "QQ", "b3_qq_openid");
        Dialog d = dialog(login);
        assertTrue(((TextView) d.findViewById(R.id.tv_dialog_login_title)).getText().toString().startsWith("此QQ号暂未绑定手机号"));
        d.findViewById(R.id.tv_dialog_login_bind).performClick();
        AppRun.run(200);
        BindPhoneActivity bind = AppRun.next(login, BindPhoneActivity.class);
        assertEquals("", user().getToken());
        type(bind, R.id.et_input_phone_number, "13900000003");
        submit(bind, R.id.tv_get_auth_code);
        assertEquals("验证码已发送", toast());
        // The countdown label must be one or two digits and "s", 0 to 59, e.g. "59s"; the button
        // is disabled meanwhile.
        assertTrue(text(bind, R.id.tv_get_auth_code).matches("[1-5]?[0-9]s"));
        assertFalse(bind.findViewById(R.id.tv_get_auth_code).isEnabled());
        // The code is read from the server state in place of the SMS the user would receive.
        type(bind, R.id.et_input_auth_code, st().smsCode("13900000003"));
        submit(bind, R.id.tv_bind_login);
        // Binding must write the QQ openid onto the existing phone user; 101 is the bind screen's
        // success code, and passing it back is what closes LoginActivity.
        assertEquals("b3_qq_openid", u.qq_openid);
        assertEquals(101, shadowOf(bind).getResultCode());
        returnResult(bind, login);
        AppRun.until(login::isFinishing);
        assertSignedInAs(u);
    }

    @Test
    public void registerByNameLogsInAndClosesLogin() {
        LoginActivity login = openLogin();
        AppRun.click(login, R.id.btnRegister);
        RegisterActivity reg = AppRun.next(login, RegisterActivity.class);
        // With reg_type left at "1", the code row is hidden and the typed name becomes the
        // account.
        assertEquals(View.GONE, reg.findViewById(R.id.viewYzm).getVisibility());
        type(reg, R.id.etAccout, "b4name");
        type(reg, R.id.etPassword, "abcdef");
        type(reg, R.id.etInviteCode, st().user("tester").invite_code);
        submit(reg, R.id.btnRegister);
        assertEquals("注册成功", toast());
        State.User u = st().user("b4name");
        assertEquals(MD5Utils.toMD5Pwd("abcdef"), u.user_pwd);
        // Entering tester's invite code makes tester's uid the new user's parent.
        assertEquals(st().user("tester").uid, u.parent);
        assertSignedInAs(u);
        returnResult(reg, login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerByPhoneWithCountryCodeAndSmsCode() {
        // "0" switches registration to phone number plus SMS code; finally sets it back even when
        // an assertion fails.
        st().config.reg_type = "0";
        try {
            LoginActivity login = openLogin();
            AppRun.click(login, R.id.btnRegister);
            RegisterActivity reg = AppRun.next(login, RegisterActivity.class);
            assertEquals(View.VISIBLE, reg.findViewById(R.id.viewYzm).getVisibility());
            AppRun.click(reg, R.id.tv86);
            CountryCodeActivity cc = AppRun.next(reg, CountryCodeActivity.class);
            RecyclerView rv = cc.findViewById(R.id.rv);
            // Waits until the list is filled and laid out with at least three rows, so position 1
            // has a holder; that row is expected to be code 852.
            AppRun.until(() -> rv.getAdapter().getItemCount() > 10 && rv.getChildCount() > 2);
            rv.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals("852", shadowOf(cc).getResultIntent().getStringExtra("code"));
            returnResult(cc, reg);
            assertEquals("+852", text(reg, R.id.tv86));

            type(reg, R.id.etAccout, "13900000004");
            submit(reg, R.id.btnVerifiCode);
            AppRun.run(500);
            assertEquals("验证码已发送", toast());
            assertFalse(reg.isFinishing());
            // The code button turns into a countdown ending in "s" and the screen stays open.
            assertTrue(text(reg, R.id.btnVerifiCode).endsWith("s"));
            type(reg, R.id.etVerifiCode, st().smsCode("13900000004"));
            type(reg, R.id.etPassword, "abcdef");
            submit(reg, R.id.btnRegister);
            assertEquals("注册成功", toast());
            State.User u = st().userByPhone("13900000004");
            assertEquals(MD5Utils.toMD5Pwd("abcdef"), u.user_pwd);
            assertSignedInAs(u);
            assertEquals(102, shadowOf(reg).getResultCode());
        } finally {
            st().config.reg_type = "1";
        }
    }

    @Test
    public void resetPasswordFromLoginThenNewOneLogsInOldOneNot() {
        State.User u = newUser("b5user", "13900000005");
        LoginActivity login = openLogin();
        AppRun.click(login, R.id.btnForgetPsw);
        SetNewPasswordActivity set = AppRun.next(login, SetNewPasswordActivity.class);
        type(set, R.id.et_input_phone_number, "13900000005");
        AppRun.click(set, R.id.tv_get_auth_code);
        // The screen fills the code field itself once the code arrives, so the wait is on that
        // text rather than on a toast.
        AppRun.until(() -> text(set, R.id.et_input_auth_code).length() > 0);
        assertEquals(st().smsCode("13900000005"), text(set, R.id.et_input_auth_code));
        type(set, R.id.et_input_new_password, "654321");
        submit(set, R.id.imv_enter);
        assertEquals("密码修改成功", toast());
        assertTrue(set.isFinishing());
        // The old password must now be refused and the new one accepted on the same login screen.
        login(login, "b5user", "123456");
        assertEquals("用户名或密码错误", toast());
        assertFalse(login.isFinishing());
        login(login, "b5user", "654321");
        assertTrue(login.isFinishing());
        assertSignedInAs(u);
    }

    @Test
    public void changePasswordFromSettingsSendsToken() {
        newUser("b5set", null);
        AppRun.signIn("b5set");
        MainActivity main = meTab();
        AppRun.click(main, R.id.btnSetting);
        SettingActivity setting = AppRun.next(main, SettingActivity.class);
        AppRun.click(setting, R.id.fl_account_safety);
        SetNewPasswordActivity set = AppRun.next(setting, SetNewPasswordActivity.class);
        // b5set has no phone, so the change landing on b5set shows the request is matched by the
        // signed-in token, not by the typed number.
        type(set, R.id.et_input_phone_number, "13900000059");
        AppRun.click(set, R.id.tv_get_auth_code);
        AppRun.until(() -> text(set, R.id.et_input_auth_code).length() > 0);
        type(set, R.id.et_input_new_password, "b5new1");
        submit(set, R.id.imv_enter);
        assertEquals("密码修改成功", toast());
        assertEquals(MD5Utils.toMD5Pwd("b5new1"), st().user("b5set").user_pwd);
    }

    @Test
    public void logoutClearsUserAndMeTabShowsLoggedOut() {
        AppRun.signIn("b6user");
        MainActivity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.vHasLogin).getVisibility());
        AppRun.click(main, R.id.btnSetting);
        SettingActivity setting = AppRun.next(main, SettingActivity.class);
        AppRun.click(setting, R.id.fl_exit_login);
        AppRun.run(200);
        assertTrue(setting.isFinishing());
        assertEquals("", user().getToken());
        assertEquals("", user().getUserName());
        assertEquals("", user().getUId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.vNotLogin).getVisibility());
        // Logged out, vNotLogin shows and vHasLogin is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.vHasLogin).getVisibility());
    }

    @Test
    public void fastLoginOpensLoginOrRegisterWithBothFragments() {
        newUser("b7user", null);
        // FastLoginActivity is built directly rather than reached through MainActivity.
        FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
        AppRun.click(fast, R.id.tv_fast_login_more);
        LoginOrRegisterActivity lr = AppRun.next(fast, LoginOrRegisterActivity.class);
        androidx.viewpager.widget.ViewPager pager = lr.findViewById(R.id.login_view_pager);
        AppRun.click(lr, R.id.tv_register);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(lr.findViewById(R.id.tv_get_auth_code));
        AppRun.click(lr, R.id.tv_login);
        assertEquals(0, pager.getCurrentItem());
        // opened on the register tab, as the unbound-account dialog does, the register button still shows whole
        LoginOrRegisterActivity onRegister = Robolectric.buildActivity(LoginOrRegisterActivity.class,
                new Intent(fast, LoginOrRegisterActivity.class).putExtra(LoginOrRegisterActivity.CURR_INDEX, 1)).setup().get();
        // Switching tabs away and back before measuring checks that the register button is still
        // at least one text line tall after re-layout.
        AppRun.click(onRegister, R.id.tv_login);
        AppRun.click(onRegister, R.id.tv_register);
        AppRun.run(500);
        for (androidx.fragment.app.Fragment f : onRegister.getSupportFragmentManager().getFragments())
            if (f instanceof com.video.meng.guo.login.RegisterFragment) {
                TextView button = f.getView().findViewById(R.id.tv_register);
                assertTrue(button.getHeight() >= button.getLineHeight());
            }
        // The login fragment's own tv_login is found through its page view, since the activity has
        // a tab with the same id.
        View page = null;
        for (androidx.fragment.app.Fragment f : lr.getSupportFragmentManager().getFragments())
            if (f instanceof com.video.meng.guo.login.LoginFragment) page = f.getView();
        ((EditText) page.findViewById(R.id.et_input_phone_number)).setText("b7user");
        ((EditText) page.findViewById(R.id.et_input_password)).setText("123456");
        View fragmentLogin = page.findViewById(R.id.tv_login);
        fragmentLogin.performClick();
        AppRun.until(lr::isFinishing);
        assertEquals(102, shadowOf(lr).getResultCode());
        assertSignedInAs(st().user("b7user"));
    }

    private static void assertStaysOpenLoggedOut(Activity a, String toast) {
        assertEquals(toast, toast());
        assertFalse(a.isFinishing());
        assertEquals("", user().getToken());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        newUser("b1wrong", null);
        LoginActivity login = openLogin();
        // A name of only a space counts as empty; each refusal leaves the screen open and no token
        // stored.
        login(login, " ", "123456");
        assertStaysOpenLoggedOut(login, str(R.string.string_input_phone_number));
        login(login, "b1wrong", "");
        assertStaysOpenLoggedOut(login, str(R.string.string_input_pass_word));
        login(login, "b1wrong", "1234567");
        assertStaysOpenLoggedOut(login, "用户名或密码错误");
    }

    @Test
    public void disabledPlatformHiddenAndSignInWithoutUserDoesNothing() {
        // qq_login "0" hides the QQ icon. No WeChat user property is set, so clicking WeChat
        // should bring no dialog, toast or close.
        st().config.qq_login = "0";
        try {
            LoginActivity login = openLogin();
            assertEquals(View.GONE, login.findViewById(R.id.iv_login_qq).getVisibility());
            int toasts = ShadowToast.shownToastCount();
            AppRun.click(login, R.id.iv_login_wechat);
            // A fixed, longer run is used because the expected outcome is that nothing happens,
            // which no condition can wait for.
            AppRun.run(1000);
            assertNull(login.getSupportFragmentManager().findFragmentByTag("TDialog"));
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertFalse(login.isFinishing());
            assertEquals("", user().getToken());
        } finally {
            st().config.qq_login = "1";
        }
    }

    @Test
    public void bindRefusesEmptyPhoneEmptyCodeAndWrongCode() {
        LoginActivity login = openLogin();
        thirdParty(login, "Wechat", "b3_wx_openid");
        dialog(login).findViewById(R.id.tv_dialog_login_bind).performClick();
        AppRun.run(200);
        BindPhoneActivity bind = AppRun.next(login, BindPhoneActivity.class);
        // The refusals come in order: no phone, then a missing code, then a wrong code.
        submit(bind, R.id.tv_get_auth_code);
        assertStaysOpenLoggedOut(bind, "请输入手机号");
        type(bind, R.id.et_input_phone_number, "13900000033");
        submit(bind, R.id.tv_bind_login);
        assertStaysOpenLoggedOut(bind, str(R.string.string_input_auth_code));
        submit(bind, R.id.tv_get_auth_code);
        // Types a code sure to differ from the one sent, e.g. 111111 when the server sent 000000.
        type(bind, R.id.et_input_auth_code, "000000".equals(st().smsCode("13900000033")) ? "111111" : "000000");
        submit(bind, R.id.tv_bind_login);
        assertStaysOpenLoggedOut(bind, "微信绑定失败，验证码错误");
        // A failed bind must not create a user for that phone.
        assertNull(st().userByPhone("13900000033"));
    }

    private static RegisterActivity openRegister() {
        LoginActivity login = openLogin();
        AppRun.click(login, R.id.btnRegister);
        return AppRun.next(login, RegisterActivity.class);
    }

    @Test
    public void registerByNameRefusesEmptyFieldsAndTakenName() {
        RegisterActivity reg = openRegister();
        type(reg, R.id.etPassword, "abcdef");
        submit(reg, R.id.btnRegister);
        assertStaysOpenLoggedOut(reg, str(R.string.string_input_phone_number));
        type(reg, R.id.etAccout, "tester");
        type(reg, R.id.etPassword, "");
        submit(reg, R.id.btnRegister);
        assertStaysOpenLoggedOut(reg, str(R.string.string_input_pass_word));
        type(reg, R.id.etPassword, "abcdef");
        submit(reg, R.id.btnRegister);
        assertStaysOpenLoggedOut(reg, "用户名已存在");
        // A taken name must leave tester's stored password unchanged.
        assertEquals(MD5Utils.toMD5Pwd("123456"), st().user("tester").user_pwd);
    }

    @Test
    public void registerByPhoneRefusesMissingCodeRegisteredPhoneAndWrongCode() {
        st().config.reg_type = "0";
        try {
            RegisterActivity reg = openRegister();
            submit(reg, R.id.btnVerifiCode);
            assertStaysOpenLoggedOut(reg, "请输入手机号");
            type(reg, R.id.etAccout, "13800000001");
            type(reg, R.id.etPassword, "abcdef");
            submit(reg, R.id.btnRegister);
            assertStaysOpenLoggedOut(reg, str(R.string.string_input_auth_code));
            // Clicked without submit and given a fixed run, since the server is expected to refuse
            // before storing any SMS code for this registered phone.
            AppRun.click(reg, R.id.btnVerifiCode);
            AppRun.run(1000);
            assertStaysOpenLoggedOut(reg, "该手机号已注册");
            assertNull(st().smsCode("13800000001"));
            type(reg, R.id.etAccout, "13900000044");
            // A code typed without requesting one for this phone must be refused.
            type(reg, R.id.etVerifiCode, "000000");
            submit(reg, R.id.btnRegister);
            assertStaysOpenLoggedOut(reg, "验证码错误");
            assertNull(st().userByPhone("13900000044"));
        } finally {
            st().config.reg_type = "1";
        }
    }

    @Test
    public void newPasswordRefusesBadInputAndUnknownPhone() {
        LoginActivity login = openLogin();
        AppRun.click(login, R.id.btnForgetPsw);
        SetNewPasswordActivity set = AppRun.next(login, SetNewPasswordActivity.class);
        submit(set, R.id.tv_get_auth_code);
        assertStaysOpenLoggedOut(set, str(R.string.string_input_phone_number));
        // Ten digits, one short, are refused as malformed both when requesting a code and when
        // submitting.
        type(set, R.id.et_input_phone_number, "1390000005");
        submit(set, R.id.tv_get_auth_code);
        assertStaysOpenLoggedOut(set, "请输入正确的手机号");
        submit(set, R.id.imv_enter);
        assertStaysOpenLoggedOut(set, "请输入正确的手机号");
        type(set, R.id.et_input_phone_number, "13900000055");
        submit(set, R.id.imv_enter);
        // On submit the checks run in order: phone format, new password, code, then the server's
        // check for an unregistered phone.
        assertStaysOpenLoggedOut(set, str(R.string.string_input_new_password));
        type(set, R.id.et_input_new_password, "654321");
        submit(set, R.id.imv_enter);
        assertStaysOpenLoggedOut(set, str(R.string.string_input_auth_code));
        type(set, R.id.et_input_auth_code, "123456");
        submit(set, R.id.imv_enter);
        assertStaysOpenLoggedOut(set, "该手机号未注册");
    }
}
