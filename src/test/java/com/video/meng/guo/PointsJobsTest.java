/*
 * Drives the app's points, VIP and operator screens under Robolectric against a stub server,
 * checking both the UI and the server's stored state. Each test signs a user in through AppRun,
 * opens screens by clicking real views, and waits with AppRun.until for asynchronous server
 * replies before asserting. Server-side facts are read straight from the shared State object, and
 * some setup, such as making an operator, creating cards or registering invitees, goes through
 * direct HTTP calls to the stub. Started activities are popped from the Robolectric shadow queue
 * in order, so each test reads them in the same order the clicks produced them.
 */
package com.video.meng.guo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.login.LoginActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.member.ApplyCashActivity;
import com.video.meng.guo.member.ChargeIntegralActivity;
import com.video.meng.guo.member.IntegralWithdrawActivity;
import com.video.meng.guo.member.VIPMemberActivity;
import com.video.meng.guo.person.AddCardActivity;
import com.video.meng.guo.person.JhmListActivity;
import com.video.meng.guo.person.RetailStoreActivity;
import com.video.meng.guo.person.YysUpdateActivity;
import com.video.meng.guo.sign.PointListActvity;
import com.video.meng.guo.sign.SignActivity;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.guo.webview.PayViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** Points jobs: VIP centre, points for VIP, cards, online recharge, withdrawal, operators, team, sign-in, points log, tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsJobsTest {

    // ---- helpers

    private static State st() { return AppRun.server().state(); }

    /**
     * Looks up the server's record by user name, so score and limit_time reflect the server's
     * current view and not what the app has cached.
     */
    private static State.User user(String name) { return st().user(name); }

    /** Signs the user in with the given points, starts the app. */
    private static MainActivity startAs(String name, int score) {
        // The score is set before the app starts, so the first profile load already returns it.
        AppRun.signIn(name).score = score;
        return AppRun.start();
    }

    /** Opens the Me tab and waits until it shows the server's points. */
    private static void meTab(MainActivity main, String name) {
        AppRun.click(main, R.id.tv_main_tab_me);
        TextView points = main.findViewById(R.id.tv_integral_num);
        // The Me tab shows points prefixed with the currency sign and a space; waiting on that
        // exact text proves the profile reply has arrived, not just that the tab is open.
        AppRun.until(() -> points.getText().toString().equals("￥ " + user(name).score));
    }

    /**
     * Joins every text under the window with '|', so a check such as a label followed by its price
     * tests that the two texts come one right after the other in the order AppRun.texts returns
     * them.
     */
    private static String screen(Activity a) { return String.join("|", AppRun.texts(a.getWindow().getDecorView())); }

    private static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /**
     * Polls because most screens fill in only after a server reply.
     */
    private static void waitScreen(Activity a, String part) { AppRun.until(() -> screen(a).contains(part)); }

    private static void waitToast(String text) { AppRun.until(() -> text.equals(toast())); }

    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    /** The shown views under root with the given text. */
    private static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<>();
        // Pruning on anything but VISIBLE skips whole hidden subtrees, so text inside a GONE or
        // INVISIBLE parent is never matched.
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) out.add(root);
        // Depth-first, so the first match is the earliest in child order, which is the one tap
        // uses.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(withText(((ViewGroup) root).getChildAt(i), text));
        return out;
    }

    /** Taps the (first) view showing text, or its nearest clickable parent. */
    private static void tap(View root, String text) {
        List<View> found = withText(root, text);
        assertFalse("no view shows " + text, found.isEmpty());
        View v = found.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        // The walk up to the nearest clickable ancestor lets a tap on a label inside a list row
        // reach the row's click listener.
        v.performClick();
        // Idling the main looper runs the work the click posted, such as adapter updates and
        // dialogs, before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, String text) { tap(a.getWindow().getDecorView(), text); }

    private static AlertDialog dialog() { return ShadowAlertDialog.getLatestAlertDialog(); }

    /**
     * String.valueOf turns a missing message into the text "null" rather than throwing, so a wrong
     * dialog fails on the assertion, not on a null pointer.
     */
    private static String dialogText() { return String.valueOf(shadowOf(dialog()).getMessage()); }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity from) {
        // Each call removes the intent from the shadow's queue, so consecutive calls see
        // consecutive starts, and one start cannot be checked twice.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    private static void assertStarted(Activity from, Class<?> cls) { assertEquals(cls.getName(), started(from).getComponent().getClassName()); }

    /** Hands a result back to the screen that asked for it (as the system does when the started one finishes). */
    private static void result(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        // Takes the request from the for-result queue so the result is matched to the intent the
        // caller actually sent.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        // Passes the finished activity's result code and data to the caller's result handling,
        // just as the framework would when the started screen closes.
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A direct call to the server, as another device of the user would make it. */
    private static String api(String path, String... kv) throws Exception {
        StringBuilder q = new StringBuilder();
        // Arguments come in key, value pairs; only the values are URL-encoded as UTF-8, so keys
        // must already be query-safe.
        for (int i = 0; i < kv.length; i += 2) q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().apiUrl() + path + q).openConnection();
        // HttpURLConnection throws an IOException here when the server answers with an error
        // status, so a failing call fails the test instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String token(String name) {
        // Holds the state object's monitor while a token is minted, so the login does not
        // interleave with other code that locks the same object.
        synchronized (st()) { return st().login(user(name)); }
    }

    /** Makes an operator by the server's own rule (points by code, then the upgrade call). */
    private static void operator(String name, int spare) throws Exception {
        State.User u = AppRun.signIn(name);
        // Gives exactly the operator price plus the spare amount, so after the upgrade takes its
        // price the user is left with the spare points.
        u.score = (int) st().config.provider_point + spare;
        // The stub's success marker in the JSON body is a code of 1.
        assertTrue(api("user/provier_upgrade", "token", token(name)).contains("\"code\":1"));
    }

    private static VIPMemberActivity vipCentre(MainActivity main, String name) {
        meTab(main, name);
        AppRun.click(main, R.id.ll_integral);
        // AppRun.next takes the activity the last click started, so the VIP centre must be the
        // next start after the click.
        VIPMemberActivity vip = AppRun.next(main, VIPMemberActivity.class);
        waitScreen(vip, "我的积分：" + user(name).score);
        return vip;
    }

    private static View row(RecyclerView rv, int pos) {
        // RecyclerView creates holders only for laid-out positions, so this waits until the row
        // has been bound before reading it.
        AppRun.until(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    // ---- VIP centre

    @Test
    public void vipCentreShowsUserPointsPricesAndLeadsOn() throws Exception {
        MainActivity main = startAs("g1user", 1200);
        VIPMemberActivity vip = vipCentre(main, "g1user");
        String s = screen(vip);
        for (String part : new String[]{"g1user", "未开通", "我的积分：1200", "首月特惠|1000", "7天|800"})
            assertTrue(part + " in " + s, s.contains(part));
        RecyclerView prices = vip.findViewById(R.id.price_recycler_view);
        // Six price options; only the first ones fit on the 640dp screen.
        assertEquals(6, prices.getAdapter().getItemCount());
        // Scrolling binds the last option so its label and price can be read from the screen.
        prices.scrollToPosition(5);
        waitScreen(vip, "12个月|28000");
        AppRun.click(vip, R.id.tv_charge_integral);
        assertStarted(vip, ChargeIntegralActivity.class);
        AppRun.click(vip, R.id.tv_integral_withdraw);
        // The withdraw button hands over the current points as the extra, here 1200 from the
        // server's profile.
        Intent w = started(vip);
        assertEquals(IntegralWithdrawActivity.class.getName(), w.getComponent().getClassName());
        assertEquals(1200, w.getIntExtra("integral", 0));
        AppRun.click(vip, R.id.tv_get_integral);
        Intent home = started(vip);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // MainActivity is singleTask: the running one gets the intent and shows tab 2, the sign-in tab
        Method onNewIntent = MainActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        // onNewIntent is protected, so reflection calls it on the running activity with the intent
        // the VIP centre produced.
        onNewIntent.invoke(main, home);
        AppRun.until(() -> main.findViewById(R.id.tv_sign_user_name) != null && "g1user".equals(((TextView) main.findViewById(R.id.tv_sign_user_name)).getText().toString()));
        // The sign-in grid being shown confirms the tab switch happened, not just that the user
        // name was filled in.
        assertTrue(main.findViewById(R.id.recycler_sign).isShown());
    }

    // ---- exchange points for VIP time

    @Test
    public void exchangePointsForVipTime() {
        MainActivity main = startAs("g2user", 1000);
        VIPMemberActivity vip = vipCentre(main, "g2user");
        // Selecting the 7-day option priced at 800 points; with 1000 points the exchange leaves
        // 1000 - 800 = 200.
        tap(vip, "7天");
        AppRun.click(vip, R.id.tv_now_exchange);
        // The screen refreshes its points from the server after the exchange, so waiting for 200
        // also waits for the reply.
        waitScreen(vip, "我的积分：200");
        State.User u = user("g2user");
        assertEquals(200, u.score);
        assertTrue(st().isVip(u));
        assertTrue(screen(vip).contains("VIP续费时间："));
        assertEquals("开通成功", toast());
    }

    @Test
    public void exchangeRefusedWithoutChoiceOrPoints() {
        // 900 points is below the cheapest listed price of 800 plus nothing else, but the
        // first-month offer costs 1000, so choosing it must be refused on the device.
        MainActivity main = startAs("g2poor", 900);
        VIPMemberActivity vip = vipCentre(main, "g2poor");
        AppRun.click(vip, R.id.tv_now_exchange);
        assertEquals("请选择需要兑换的时长", toast());
        // The first refusal comes from having no option selected; this selection moves the check
        // on to the points comparison.
        tap(vip, "首月特惠");
        AppRun.click(vip, R.id.tv_now_exchange);
        assertEquals("您的积分不足", toast());
        // Gives any stray request time to reach the server before asserting that neither points
        // nor VIP time changed.
        AppRun.run(500);
        assertEquals(900, user("g2poor").score);
        assertEquals(0, user("g2poor").limit_time);
    }

    // ---- redeem an activation card

    @Test
    public void redeemOperatorsCardOnce() throws Exception {
        operator("g3op", 3000);
        // One card of type 1 is created by the operator; the redemption below shows this type adds
        // 30 days.
        assertTrue(api("card/create", "token", token("g3op"), "num", "1", "card_type", "1").contains("\"code\":1"));
        // The stub stores the card's secret code under card_pwd, and owner links it to the
        // operator who made it.
        String code = st().cards.stream().filter(c -> c.owner == user("g3op").uid).findFirst().get().card_pwd;
        MainActivity main = startAs("g3user", 0);
        VIPMemberActivity vip = vipCentre(main, "g3user");
        AppRun.click(vip, R.id.tv_recharge);
        assertEquals("请输入激活码", toast());
        // An unknown code is rejected by the server, so the toast appears only after the reply,
        // hence waitToast rather than an immediate check.
        type(vip, R.id.et_recharge_card_psd, "NOSUCHCODE");
        AppRun.click(vip, R.id.tv_recharge);
        waitToast("激活码不存在");
        type(vip, R.id.et_recharge_card_psd, code);
        AppRun.click(vip, R.id.tv_recharge);
        waitToast("激活成功，VIP增加30天");
        waitScreen(vip, "VIP续费时间：");
        long until = user("g3user").limit_time;
        // 29 days in seconds rather than 30 leaves room for the clock moving between the
        // redemption and this check.
        assertTrue(until > st().nowSec() + 29 * 86400);
        // The same code is still in the field, so this second tap tests reuse; limit_time must
        // stay exactly as after the first redemption.
        AppRun.click(vip, R.id.tv_recharge);
        waitToast("激活码已被使用");
        assertEquals(until, user("g3user").limit_time);
    }

    // ---- buy an activation card

    @Test
    public void buyCardOpensBrowser() {
        MainActivity main = startAs("g4user", 0);
        VIPMemberActivity vip = vipCentre(main, "g4user");
        AppRun.click(vip, R.id.tv_buy_recharge_card);
        // The browser intent is started only after a reply from the server, so the test waits for
        // it to appear in the queue.
        AppRun.until(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent i = started(vip);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The card shop page is served from the stub's own base address.
        assertEquals(AppRun.server().base() + "/card.html", i.getDataString());
    }

    // ---- recharge points online

    @Test
    public void rechargeOpensPayPageAndStaysUnpaid() {
        MainActivity main = startAs("g5user", 70);
        VIPMemberActivity vip = vipCentre(main, "g5user");
        AppRun.click(vip, R.id.tv_charge_integral);
        ChargeIntegralActivity charge = AppRun.next(vip, ChargeIntegralActivity.class);
        AppRun.click(charge, R.id.ll_ali_pay);
        // Amount 30 with the Alipay option chosen; the server then records an order whose price is
        // 30.
        type(charge, R.id.tv_charge_money, "30");
        AppRun.click(charge, R.id.tv_now_charge);
        AppRun.until(() -> shadowOf(charge).peekNextStartedActivity() != null);
        // Finding the order by uid proves the app created it on the server before opening the pay
        // page.
        State.Order o = st().orders.stream().filter(x -> x.uid == user("g5user").uid).findFirst().get();
        assertEquals(30, o.price);
        PayViewActivity pay = AppRun.next(charge, PayViewActivity.class);
        WebView web = pay.findViewById(R.id.web_view);
        assertEquals(AppRun.server().base() + "/pay/" + o.order_code + ".html", shadowOf(web).getLastLoadedUrl());
        assertEquals("是否已完成付款？", dialogText());
        // Confirming payment only closes the recharge screen; the order stays unpaid because
        // nothing marks it paid on the server.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(charge.isFinishing());
        // After the wait the VIP centre must still show 70, as no points were credited.
        AppRun.run(1000);
        assertFalse(o.paid);
        assertEquals(70, user("g5user").score);
        assertTrue(screen(vip).contains("我的积分：70"));
    }

    @Test
    public void rechargeNeedsAnAmount() {
        AppRun.signIn("g5none");
        // Built without an intent, straight after sign-in, since the empty-amount checks happen
        // before any server call.
        ChargeIntegralActivity charge = Robolectric.buildActivity(ChargeIntegralActivity.class).setup().get();
        type(charge, R.id.tv_charge_money, "");
        AppRun.click(charge, R.id.tv_now_charge);
        assertEquals("请输入金额", toast());
        // An amount of zero gets the same refusal as an empty field.
        type(charge, R.id.tv_charge_money, "0");
        AppRun.click(charge, R.id.tv_now_charge);
        assertEquals("请输入金额", toast());
        // Waits long enough for any order request to land before checking that none was created.
        AppRun.run(500);
        assertTrue(st().orders.stream().noneMatch(x -> x.uid == user("g5none").uid));
    }

    // ---- withdraw points

    private static IntegralWithdrawActivity withdrawFromMe(String name, int score) {
        MainActivity main = startAs(name, score);
        meTab(main, name);
        AppRun.click(main, R.id.btnWithdraw);
        IntegralWithdrawActivity w = AppRun.next(main, IntegralWithdrawActivity.class);
        // The withdraw screen shows the points it was opened with, taken from the Me tab.
        assertEquals(String.valueOf(score), ((TextView) w.findViewById(R.id.tv_total_integral)).getText().toString());
        return w;
    }

    @Test
    public void withdrawPointsToCash() {
        IntegralWithdrawActivity w = withdrawFromMe("g6user", 2500);
        // 15 yuan at the rate the asserted totals show, 2500 - 1000 = 1500 points, that is 100
        // points per yuan.
        type(w, R.id.et_withdraw_money, "15");
        AppRun.click(w, R.id.tv_ali_pay);
        type(w, R.id.et_input_real_name, "张三");
        type(w, R.id.et_input_account, "g6@pay.example");
        AppRun.click(w, R.id.tv_confirm_withdraw);
        AppRun.until(() -> shadowOf(w).peekNextStartedActivity() != null);
        assertEquals("提现申请已提交", toast());
        // The screen's total is updated from the reply to 1000, matching the server.
        assertEquals("1000", ((TextView) w.findViewById(R.id.tv_total_integral)).getText().toString());
        State.User u = user("g6user");
        assertEquals(1000, u.score);
        State.Cash c = st().cash.stream().filter(x -> x.uid == u.uid).findFirst().get();
        assertEquals(15, c.money);
        assertEquals("支付宝", c.bank_name);
        assertEquals("g6@pay.example", c.bank_no);
        assertEquals("张三", c.payee);
        ApplyCashActivity done = AppRun.next(w, ApplyCashActivity.class);
        String s = screen(done);
        // The done screen shows the requested 15 and the 14 it displays alongside it, plus the
        // method and account entered.
        assertTrue(s, s.contains("15元") && s.contains("14元") && s.contains("支付宝") && s.contains("g6@pay.example"));
    }

    @Test
    public void withdrawChecksFieldsAndServerRefusal() {
        IntegralWithdrawActivity w = withdrawFromMe("g6check", 2500);
        // In order: empty, not a number, 26 yuan which is 2600 points above the 2500 held, 9 yuan
        // which is 900 points below the 1000 minimum, and 20 yuan which passes every amount check
        // and stops at the missing payout method.
        String[][] steps = {{"", "请输入提现金额"}, {"1x", "请输入正确的提现金额"}, {"26", "提现金额超过可提现积分，请重新输入"},
                {"9", "单次提现最少1000积分"}, {"20", "请选择提现方式"}};
        for (String[] step : steps) {
            type(w, R.id.et_withdraw_money, step[0]);
            AppRun.click(w, R.id.tv_confirm_withdraw);
            assertEquals(step[1], toast());
        }
        // Choosing WeChat moves validation on to the name and then the account field.
        AppRun.click(w, R.id.imv_wx_choose);
        AppRun.click(w, R.id.tv_confirm_withdraw);
        assertEquals("请输入您的真实姓名", toast());
        type(w, R.id.et_input_real_name, "李四");
        AppRun.click(w, R.id.tv_confirm_withdraw);
        assertEquals("请输入支付宝/微信账号", toast());
        type(w, R.id.et_input_account, "wx-g6");
        // the points were spent elsewhere after the screen opened: the server refuses
        user("g6check").score = 1500;
        // The screen still believes 2500 points, so 20 yuan passes its checks, but the server
        // holds 1500 and refuses 2000.
        AppRun.click(w, R.id.tv_confirm_withdraw);
        waitToast("积分不足");
        AppRun.run(300);
        // A refusal must not open the done screen or change the shown total.
        assertNull(shadowOf(w).peekNextStartedActivity());
        assertEquals("2500", ((TextView) w.findViewById(R.id.tv_total_integral)).getText().toString());
        assertEquals(1500, user("g6check").score);
    }

    // ---- become an operator

    @Test
    public void becomeOperatorWithEnoughPoints() {
        MainActivity main = startAs("g7user", 6000);
        meTab(main, "g7user");
        // With 6000 points and no operator status the Me tab offers the upgrade.
        assertEquals("去升级", ((TextView) main.findViewById(R.id.vipText)).getText().toString());
        AppRun.click(main, R.id.btnUpgradeYys);
        Intent req = shadowOf(main).peekNextStartedActivityForResult().intent;
        // Built from the intent MainActivity sent for a result, so the finish and result can be
        // returned to it below.
        YysUpdateActivity yys = Robolectric.buildActivity(YysUpdateActivity.class, req).setup().get();
        TextView btn = yys.findViewById(R.id.btnUpgrade);
        // The price is shown as a decimal number from the server's config, here 5000.0; the
        // upgrade leaves 6000 - 5000 = 1000.
        assertEquals("仅需5000.0成为运营商", btn.getText().toString());
        btn.performClick();
        assertEquals("确定使用积分升级为运营商吗？", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        // The screen finishes itself once the server confirms the upgrade.
        AppRun.until(yys::isFinishing);
        State.User u = user("g7user");
        assertTrue(u.is_provider);
        assertEquals(1000, u.score);
        // Returning the result makes the Me tab reload, after which the same button leads to the
        // code list instead.
        result(main, yys);
        AppRun.until(() -> "生成激活码".equals(((TextView) main.findViewById(R.id.vipText)).getText().toString()));
        AppRun.click(main, R.id.btnUpgradeYys);
        assertStarted(main, JhmListActivity.class);
    }

    @Test
    public void tooFewPointsOffersRecharge() {
        // With zero points the tab refuses on the spot without opening the upgrade screen.
        MainActivity main = startAs("g7zero", 0);
        meTab(main, "g7zero");
        AppRun.click(main, R.id.btnUpgradeYys);
        assertEquals("请先充值积分", toast());
        assertNull(shadowOf(main).peekNextStartedActivity());
        // A second app start for another user; with 100 points the upgrade screen opens but offers
        // a recharge instead.
        main = startAs("g7poor", 100);
        meTab(main, "g7poor");
        AppRun.click(main, R.id.btnUpgradeYys);
        YysUpdateActivity yys = AppRun.next(main, YysUpdateActivity.class);
        yys.findViewById(R.id.btnUpgrade).performClick();
        assertEquals("您的积分不足以升级运营商，是否去充值积分？", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        assertStarted(yys, ChargeIntegralActivity.class);
        assertFalse(user("g7poor").is_provider);
    }

    // ---- activation codes for operators

    @Test
    public void operatorMakesCopiesAndExportsCodes() throws Exception {
        // After the upgrade takes its price, 6500 points remain; two month cards at 3000 each
        // leave 6500 - 6000 = 500.
        operator("g8op", 6500);
        MainActivity main = AppRun.start();
        meTab(main, "g8op");
        AppRun.click(main, R.id.btnUpgradeYys);
        JhmListActivity list = AppRun.next(main, JhmListActivity.class);
        AppRun.click(list, R.id.tv_top_right_btn2);
        Intent req = shadowOf(list).peekNextStartedActivityForResult().intent;
        // Built from the list's for-result intent so the list reloads when the result comes back.
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, req).setup().get();
        waitScreen(add, "3000积分");
        assertTrue(screen(add).contains("季卡"));
        tap(add, "月卡");
        // This count is too large to parse as an int, so it is refused with the same toast as an
        // empty field.
        type(add, R.id.etNumber, "99999999999");
        AppRun.click(add, R.id.btnBuild);
        assertEquals("请输入生成激活码数量", toast());
        assertFalse(add.isFinishing());
        type(add, R.id.etNumber, "2");
        AppRun.click(add, R.id.btnBuild);
        AppRun.until(add::isFinishing);
        // The server charged 3000 per card for two cards.
        assertEquals(500, user("g8op").score);
        List<String> codes = new ArrayList<>();
        st().cards.stream().filter(c -> c.owner == user("g8op").uid).forEach(c -> codes.add(c.card_pwd));
        assertEquals(2, codes.size());
        // The list only shows the new codes after receiving AddCardActivity's result.
        result(list, add);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        AppRun.until(() -> screen(list).contains(codes.get(0)) && screen(list).contains(codes.get(1)));
        assertTrue(screen(list).contains("未使用"));
        // copy the first code
        View first = row(rv, 0);
        String firstCode = ((TextView) first.findViewById(R.id.tv_card_pwd)).getText().toString();
        // Copying puts the row's code on the system clipboard.
        first.findViewById(R.id.tv_copy).performClick();
        AppRun.run(100);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(firstCode, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        // export the selected
        AppRun.click(list, R.id.tv_top_right_btn);
        AppRun.click(list, R.id.tv_top_right_btn);
        assertEquals("请选择需要导出的激活码", toast());
        AppRun.run(100);
        // Only the second row is selected, so the file must hold its code and not the first one.
        row(rv, 1).findViewById(R.id.ivSelect).performClick();
        AppRun.run(100);
        AppRun.click(list, R.id.tv_top_right_btn);
        assertEquals("导出成功，保存地址为 sdcard/萌果卡密.txt", toast());
        // The export is written to the emulated external storage directory under that file name.
        String file = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "萌果卡密.txt").toPath()), StandardCharsets.UTF_8);
        String second = ((TextView) row(rv, 1).findViewById(R.id.tv_card_pwd)).getText().toString();
        // Each exported line starts on a new line and gives the code, then the card's points, then
        // more fields.
        assertTrue(file, file.startsWith("\n" + second + " - 3000 - "));
        assertFalse(file.contains(firstCode));
        assertEquals("选择导出", ((TextView) list.findViewById(R.id.tv_top_right_btn)).getText().toString());
    }

    @Test
    public void makeCodesChecksAndServerRefusal() throws Exception {
        // Leaves 1000 spare points, fewer than the 3000 a month card costs, so the last build is
        // refused by the server.
        operator("g8poor", 1000);
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        waitScreen(add, "年卡");
        AppRun.click(add, R.id.btnBuild);
        assertEquals("请输入生成激活码数量", toast());
        // Zero is checked separately from an empty field and has its own toast.
        type(add, R.id.etNumber, "0");
        AppRun.click(add, R.id.btnBuild);
        assertEquals("激活码数量不能为0", toast());
        type(add, R.id.etNumber, "1");
        AppRun.click(add, R.id.btnBuild);
        assertEquals("请选择激活时间", toast());
        tap(add, "月卡");
        // All device checks pass now; only the server can refuse, so the toast is awaited.
        AppRun.click(add, R.id.btnBuild);
        waitToast("积分不足");
        assertFalse(add.isFinishing());
        assertEquals(1000, user("g8poor").score);
    }

    // ---- my team

    @Test
    public void teamTotalsLevelsAndWithdraw() throws Exception {
        AppRun.signIn("g9boss");
        String bossCode = user("g9boss").invite_code;
        // Registering with the boss's invite code makes the new user a first-level member of the
        // boss's team, and the next call adds a second level below it.
        api("provide/reg_username", "user_name", "g9kid", "user_pwd", "x", "invite_code", bossCode);
        api("provide/reg_username", "user_name", "g9grandkid", "user_pwd", "x", "invite_code", user("g9kid").invite_code);
        // The boss signs in on the server directly, earning the first day's 10 points, which the
        // team totals then show.
        api("provide/signin", "token", token("g9boss"));
        MainActivity main = AppRun.start();
        meTab(main, "g9boss");
        AppRun.click(main, R.id.btnMeFensi);
        RetailStoreActivity team = AppRun.next(main, RetailStoreActivity.class);
        AppRun.until(() -> screen(team).contains("用户：g9kid"));
        // Both the total and today's team points are 10, from the one sign-in above.
        AppRun.until(() -> "10".equals(((TextView) team.findViewById(R.id.tvScore)).getText().toString()));
        assertEquals("10", ((TextView) team.findViewById(R.id.tvScoreToday)).getText().toString());
        assertFalse(screen(team).contains("g9grandkid"));
        AppRun.click(team, R.id.btnTwoUser);
        AppRun.until(() -> screen(team).contains("用户：g9grandkid"));
        // The '|' after the name checks that no row reads exactly the first-level user on the
        // second-level list.
        assertFalse(screen(team).contains("用户：g9kid|"));
        AppRun.click(team, R.id.btnThreeUser);
        // No third-level member exists, so the third tab must clear the list.
        AppRun.until(() -> !screen(team).contains("g9grandkid"));
        AppRun.click(team, R.id.btnTixian);
        AppRun.until(() -> shadowOf(team).peekNextStartedActivity() != null);
        Intent w = started(team);
        assertEquals(IntegralWithdrawActivity.class.getName(), w.getComponent().getClassName());
        // The team's withdraw button passes the team's 10 points as the amount available.
        assertEquals(10, w.getIntExtra("integral", 0));
    }

    // ---- daily sign-in

    private static MainActivity signTab(String name) {
        MainActivity main = startAs(name, 0);
        AppRun.click(main, R.id.tv_main_tab_task);
        AppRun.until(() -> name.equals(((TextView) main.findViewById(R.id.tv_sign_user_name)).getText().toString()));
        return main;
    }

    @Test
    public void signInOncePerDayFromTab() {
        MainActivity main = signTab("g10user");
        RecyclerView grid = main.findViewById(R.id.recycler_sign);
        // The grid holds seven days, one per day of the week of sign-ins.
        AppRun.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 7);
        assertEquals("签到", ((TextView) row(grid, 0).findViewById(R.id.tv_sign_item_date)).getText().toString());
        assertEquals("2天", ((TextView) row(grid, 1).findViewById(R.id.tv_sign_item_date)).getText().toString());
        assertEquals("10", ((TextView) main.findViewById(R.id.tv_sign_today_money)).getText().toString());
        // Only today's cell, the first one, can be signed; the click goes to the server.
        row(grid, 0).findViewById(R.id.tv_sign_item_date).performClick();
        AppRun.until(() -> dialog() != null && dialog().isShowing());
        // Day one grants 10 and the dialog announces 15 for the next day.
        assertEquals("已连续签到1天，获得10积分\n明日签到可获得15积分", dialogText());
        assertEquals(10, user("g10user").score);
        assertEquals(st().today(), user("g10user").last_sign);
        press(DialogInterface.BUTTON_POSITIVE);
        // After the dialog closes the grid reloads and today's cell shows it has been claimed.
        AppRun.until(() -> "已领".equals(((TextView) row(grid, 0).findViewById(R.id.tv_sign_item_date)).getText().toString()));
        assertEquals("10", ((TextView) main.findViewById(R.id.tv_sign_all)).getText().toString());
        row(grid, 0).findViewById(R.id.tv_sign_item_date).performClick();
        assertEquals("已经领取了哦", toast());
        // A later day's cell cannot be signed ahead of time; points stay at 10.
        row(grid, 1).findViewById(R.id.tv_sign_item_date).performClick();
        assertEquals("暂不支持签到", toast());
        AppRun.run(300);
        assertEquals(10, user("g10user").score);
        AppRun.click(main, R.id.tv_sign_to_vip);
        assertStarted(main, VIPMemberActivity.class);
        AppRun.click(main, R.id.tv_sign_score);
        assertStarted(main, PointListActvity.class);
    }

    @Test
    public void secondSignInSameDayRefusedAndLoggedOutSent() {
        MainActivity main = signTab("g10twice");
        RecyclerView grid = main.findViewById(R.id.recycler_sign);
        View day1 = row(grid, 0).findViewById(R.id.tv_sign_item_date);
        day1.performClick();
        // The second click arrives before the first reply updates the grid, so the server's
        // same-day refusal produces the toast.
        day1.performClick();
        AppRun.until(() -> "今天已经签到过了，明天再来吧".equals(toast()));
        assertEquals(10, user("g10twice").score);
        // the sign-in screen on its own shows the same
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        waitScreen(sign, "已领");
        // logged out: the server asks for a login, "升级会员" leads to it
        AppRun.click(main, R.id.tv_main_tab_home);
        // Cleared while another tab is shown, so switching back to the task tab makes a fresh
        // request without a login.
        UserInfoManager.getInstance(main).setToken("");
        AppRun.click(main, R.id.tv_main_tab_task);
        waitToast("请先登录");
        AppRun.click(main, R.id.tv_sign_to_vip);
        assertStarted(main, LoginActivity.class);
    }

    // ---- points history

    @Test
    public void pointsHistoryByTypeAndPaged() {
        State.User u = AppRun.signIn("g11user");
        // 23 positive entries of type 1 plus two withdrawals of type 2 give 25 entries in all.
        for (int i = 1; i <= 23; i++) st().addPoints(u, i, 1, "任务" + i);
        st().addPoints(u, -1000, 2, "提现10元");
        st().addPoints(u, -1000, 2, "提现10元（微信）");
        MainActivity main = AppRun.start();
        AppRun.click(main, R.id.tv_main_tab_task);
        AppRun.click(main, R.id.tv_sign_score);
        PointListActvity log = AppRun.next(main, PointListActvity.class);
        RecyclerView rv = log.findViewById(R.id.recycler_point);
        // Pages hold 20 entries, so the first load shows 20 of 25, newest first, which includes
        // the last withdrawal.
        AppRun.until(() -> rv.getAdapter().getItemCount() == 20);
        assertTrue(screen(log).contains("提现10元（微信）"));
        rv.scrollBy(0, 100000);
        // Scrolling to the end loads the second page of 5, giving 25.
        AppRun.until(() -> rv.getAdapter().getItemCount() == 25);
        rv.scrollBy(0, 100000);
        // A further scroll finds no more pages and the count must stay at 25.
        AppRun.run(500);
        assertEquals(25, rv.getAdapter().getItemCount());
        // Filtered by type: the points tab shows the first 20 of the 23 task entries, the
        // withdrawal tab both withdrawals.
        int[][] tabs = {{R.id.tv_point_point, 20}, {R.id.tv_point_tixian, 2}};
        for (int[] tab : tabs) {
            AppRun.click(log, tab[0]);
            AppRun.until(() -> rv.getAdapter().getItemCount() == tab[1]);
        }
        // Withdrawal amounts keep their minus sign after the plus prefix the list adds.
        AppRun.until(() -> screen(log).contains("提现10元|") && screen(log).contains("+ -1000"));
        AppRun.click(log, R.id.tv_point_chongzhi);
        AppRun.run(2000);
        // The recharge tab has no entries, so after the wait the list must be empty.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    // ---- tasks

    @Test
    public void watchingThirtyMinutesEarnsPointsOncePerDay() {
        MainActivity main = startAs("g12user", 0);
        // Registers a two-hour clip for the stream URL so the shadow media player can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppRun.server().base() + "/media/xinghe.mp4"), new ShadowMediaPlayer.MediaInfo(7200000, 10));
        AppRun.until(() -> !withText(main.getWindow().getDecorView(), "星河漫游").isEmpty());
        for (int round = 0; round < 2; round++) {
            tap(main, "星河漫游");
            Intent open = started(main);
            assertEquals(VideoPlayerActivity3.class.getName(), open.getComponent().getClassName());
            ActivityController<VideoPlayerActivity3> player = Robolectric.buildActivity(VideoPlayerActivity3.class, open).setup();
            AppRun.run(1000);
            // Moving the clock 29 minutes must not yet award the watching task.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(29));
            AppRun.run(1000);
            // In round 0 nothing is paid yet; in round 1 the 20 from round 0 must still be the
            // whole score.
            assertEquals(round * 20, user("g12user").score);
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            AppRun.run(1000);
            // Destroying the player before the next round makes the second viewing a separate
            // session, which must not pay again that day.
            player.pause().stop().destroy();
        }
        State.User u = user("g12user");
        assertEquals(20, u.score);
        // Exactly one log entry for the task proves it paid once, not once per viewing.
        assertEquals(1, u.log.stream().filter(l -> l.content.equals("观看满30分钟")).count());
    }
}
