/*
 * Robolectric tests that drive the app's start-up against a stub server whose `State` they read as
 * the expected values and sometimes change, putting each change back in a `finally`. `launch`
 * builds a `LaunchActivity` and answers its permission request. The tests then wait through
 * `AppRun` for the splash countdown, dialogs, toasts and started activities. `MainActivity` tests
 * check the bootstrap caches, the notice dialog, the update prompt, the profile refresh on
 * EventBus codes 1 to 4 and the expired-login path. Before each test the launch list is emptied,
 * the default EventBus is dropped and the user is logged out. After each test `BASE_URL` is put
 * back.
 */
package com.video.meng.guo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.config.Constant;
import com.video.meng.guo.dialog.MessageDialog;
import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.login.LaunchActivity;
import com.video.meng.guo.login.LoginActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.msg.MessageDetailActivity;
import com.video.meng.guo.updateutils.ConfirmDialog;
import com.video.meng.guo.utils.AppUtils;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.FilesUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.library.Util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

/** Start-up jobs: splash and launch ad, bootstrap, update prompt, notice popup, profile refresh and expired login. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    /**
     * Stub server state: adverts, config, messages, users and tokens the app fetches, used here
     * both as expected values and as a switch for server behaviour.
     */
    private final State st = AppRun.server().state();
    /**
     * Captured before any test points `BASE_URL` at a refused port, so `serverBack` can restore
     * it.
     */
    private final String api = OkHttpRequestManager.BASE_URL;
    /**
     * Static so the static helpers can reach it; every built splash controller is kept so `gone()`
     * can destroy the ones that finished.
     */
    private static final List<ActivityController<LaunchActivity>> launches = new ArrayList<>();

    @Before
    public void loggedOut() throws Exception {
        launches.clear();
        // Setting EventBus's static default instance to null makes the next `getDefault()` build a
        // new bus, so subscribers left registered by earlier tests' activities receive nothing.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Each test starts logged out; tests that need a user sign in themselves.
        user().clearUserInfo();
    }

    @After
    public void serverBack() {
        OkHttpRequestManager.BASE_URL = api;
    }

    private static Application app() { return RuntimeEnvironment.getApplication(); }

    private static UserInfoManager user() { return UserInfoManager.getInstance(app()); }

    /**
     * The app is expected to turn the server's relative paths into absolute URLs, so expected
     * values are the server base plus the path.
     */
    private static String abs(String path) { return AppRun.server().base() + path; }

    /** LaunchActivity with the permission request answered (or not); the splash and ad run from here. */
    private static LaunchActivity launch(boolean answer) {
        // `setup()` takes the activity through create, start and resume, which is where the
        // permission request and the countdown begin.
        ActivityController<LaunchActivity> c = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity launch = c.get();
        launches.add(c);
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        // With `answer` false a request must have been made, or the test would prove nothing; with
        // `answer` true a missing request is accepted, since the permissions may already be held.
        assertTrue(answer || asked != null);
        // Drops the first recorded start so later checks of started activities see only the starts
        // that follow the request.
        if (asked != null) shadowOf(launch).getNextStartedActivity();
        if (asked != null && answer) {
            // Granting in the shadow application makes later permission checks agree with the
            // result delivered just below.
            shadowOf(app()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        return launch;
    }

    /** The splash screens that finished are destroyed, as the system does. */
    private static void gone() {
        // Only finishing activities not yet destroyed are destroyed, so a controller is never
        // destroyed twice across several `gone()` calls.
        for (ActivityController<LaunchActivity> c : launches) if (c.get().isFinishing() && !c.get().isDestroyed()) c.destroy();
    }

    /**
     * Text of the skip button, which also shows the countdown.
     */
    private static String label(Activity a) { return ((TextView) a.findViewById(R.id.tv_ad_seconed)).getText().toString(); }

    private static <T extends Dialog> T shown(Class<T> cls) {
        // Waits until the latest dialog is both of the class and showing; an older dialog of that
        // class does not count.
        AppRun.until(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    private static boolean showing(Class<? extends Dialog> cls) {
        Dialog d = ShadowDialog.getLatestDialog();
        return cls.isInstance(d) && d.isShowing();
    }

    private static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Lets work posted by the click handler run for 100 ms before the test checks the result.
        AppRun.run(100);
    }

    private static void back(Activity a) {
        // A down and an up event make one full back press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Forgets the starts so far (each start is also kept as one for result). */
    private static void forget(Activity a) {
        while (shadowOf(a).getNextStartedActivityForResult() != null) shadowOf(a).getNextStartedActivity();
    }

    private static void toast(String text) {
        // Waits until the newest toast has exactly this text; an earlier toast with the same text
        // would already satisfy it.
        AppRun.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void post(int what) {
        // The code goes in `what` with a null payload; the tests below use codes 1 to 4 to trigger
        // refresh, logout and login handling.
        EventBus.getDefault().post(new EventObject(what, null));
    }

    private State.Message newest() {
        // Picks the largest `addTime`, keeping the earlier entry on a tie; `get(0)` throws if the
        // server has no messages.
        State.Message m = st.messages.get(0);
        for (State.Message x : st.messages) if (x.addTime > m.addTime) m = x;
        return m;
    }

    /**
     * Records the `what` of every `EventObject` posted while registered, so a test can check which
     * codes the app sent.
     */
    public static class Events {
        final List<Integer> got = new ArrayList<>();

        @Subscribe
        public void on(EventObject e) { got.add(e.what); }
    }

    @Test
    public void splashAndLaunchAdReachMain() {
        LaunchActivity launch = launch(true);
        List<String> seen = new ArrayList<>();
        AppRun.until(() -> {
            // A label is added only when it differs from the last one, so each countdown step
            // appears once however often the condition is polled.
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(label(launch))) seen.add(label(launch));
            return shadowOf(launch).peekNextStartedActivity() != null;
        });
        // Before the countdown the bare label shows, then 5 down to 1; only the first six entries
        // are compared, so anything after them is ignored.
        assertEquals(Arrays.asList("跳过", "跳过 5", "跳过 4", "跳过 3", "跳过 2", "跳过 1"), seen.subList(0, 6));
        assertNotNull(((ImageView) launch.findViewById(R.id.imv_ad)).getDrawable());
        AppRun.next(launch, MainActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void skipAndAdTapOpenMainAtOnce_failedOrEmptyAdvertStillReachesMain() {
        LaunchActivity skip = launch(true);
        // Tapping skip mid-countdown, at 4, must open Main at once instead of waiting for 0.
        AppRun.until(() -> label(skip).equals("跳过 4"));
        AppRun.click(skip, R.id.tv_ad_seconed);
        AppRun.next(skip, MainActivity.class);
        assertTrue(skip.isFinishing());
        gone();

        LaunchActivity ad = launch(true);
        AppRun.until(() -> label(ad).equals("跳过 5"));
        AppRun.click(ad, R.id.imv_ad);
        // An advert tap starts two activities: first the browser `VIEW` intent for the advert URL,
        // then Main, and the order is checked.
        Intent web = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(abs(st.adverts.get("launchAd").get(0).url), web.getDataString());
        assertTrue(ad.isFinishing());
        gone();

        // With `launchAd` removed the server has no launch advert; the `finally` puts the list
        // back for later tests.
        List<State.Ad> ads = st.adverts.remove("launchAd");
        try {
            LaunchActivity empty = launch(true);
            AppRun.until(() -> label(empty).equals("跳过 5"));
            AppRun.click(empty, R.id.imv_ad);
            // With no advert a tap starts nothing and no image is shown, yet the countdown still
            // ends on Main.
            assertNull(shadowOf(empty).getNextStartedActivity());
            assertNull(((ImageView) empty.findViewById(R.id.imv_ad)).getDrawable());
            AppRun.until(() -> shadowOf(empty).peekNextStartedActivity() != null);
            AppRun.next(empty, MainActivity.class);
            gone();
        } finally {
            st.adverts.put("launchAd", ads);
        }
        // Port 1 on loopback refuses connections, so the advert request fails; the start still has
        // to reach Main, and `serverBack` restores the URL.
        OkHttpRequestManager.BASE_URL = "http://127.0.0.1:1/api.php/";
        LaunchActivity failed = launch(true);
        AppRun.until(() -> shadowOf(failed).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unansweredPermissionAsksAgainAndHoldsTheCountdown() {
        LaunchActivity launch = launch(false);
        toast("请重新赋予应用权限");
        assertNotNull(shadowOf(launch).getLastRequestedPermission());
        // 8000 ms is well past a 5-step countdown, so no start here shows the countdown is held
        // while permission is unanswered; skip still works.
        AppRun.run(8000);
        assertNull(shadowOf(launch).getNextStartedActivity());
        AppRun.click(launch, R.id.tv_ad_seconed);
        AppRun.next(launch, MainActivity.class);
    }

    @Test
    public void permissionAnsweredAfterTheAskAgainResumesTheCountdown() {
        LaunchActivity launch = launch(false);
        toast("请重新赋予应用权限");
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        // Answering the repeated request with every permission granted must let the held countdown
        // run on to Main.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        AppRun.until(() -> shadowOf(launch).peekNextStartedActivity() != null);
        AppRun.next(launch, MainActivity.class);
    }

    @Test
    public void bootstrapKeepsBaseInfoLogoVipPriceAndIcon_doubleBackExits() throws Exception {
        // Clears the cached base info, logo, first-month price and icon file, so each value
        // checked below can only come from this start's bootstrap.
        SpUtil.setString(app(), "baseInfoData", "");
        Constant.LOGO_URL = null;
        VideoPlayerActivity3.firstPoint = 0;
        File icon = new File(app().getExternalFilesDir(null), "mengCache/meng_launch.jpg");
        icon.delete();
        MainActivity main = AppRun.start();
        AppRun.until(() -> !CommonUtil.getBaseInfoData(app()).isEmpty() && Constant.LOGO_URL != null && VideoPlayerActivity3.firstPoint != 0);
        assertTrue(CommonUtil.getBaseInfoData(app()).contains(abs(st.config.app_share_url)));
        assertEquals(abs(st.config.logo), Constant.LOGO_URL);
        // Expected price is the first `vip_price` entry whose id contains `firstmonth`; `get()`
        // throws if the server has none.
        assertEquals(st.vip_price.stream().filter(p -> p.id.contains("firstmonth")).findFirst().get().price, VideoPlayerActivity3.firstPoint);
        assertTrue(icon.length() > 0);
        // The icon is stored under `APP_ICON_PATH`, in its `mengCache` folder.
        assertEquals(icon.getParent(), FilesUtil.APP_ICON_PATH + "/mengCache");

        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 2100 ms the first press has gone stale, so the next press toasts again (2 toasts
        // so far) and does not exit; the third press, made at once, exits.
        AppRun.run(2100);
        back(main);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void noticeClosedShowsUpdatePromptDownloadsAndInstalls() throws Exception {
        MainActivity main = AppRun.start();
        // Clears starts recorded so far, so the start-for-result found later comes from the
        // install flow.
        forget(main);
        // The update prompt appears only after the notice dialog is closed.
        tap(shown(MessageDialog.class), R.id.tv_message_know);
        ConfirmDialog prompt = shown(ConfirmDialog.class);
        assertEquals(st.config.version, ((TextView) prompt.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals(st.config.upgrade_content, ((TextView) prompt.findViewById(R.id.tv_update_content)).getText().toString());
        // Mounted storage, registered free-space stats and an in-process bind of the download
        // service let the APK download run inside the test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(main.getExternalFilesDir(null), 1024, 1024, 1024);
        FileDownloadService.SeparateProcessService svc = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), svc.getClass()), svc.onBind(new Intent(app(), svc.getClass())));
        tap(prompt, R.id.tv_update_now);
        File apk = new File(main.getExternalFilesDir(null), main.getPackageName() + "_" + st.config.version + ".apk");
        AppRun.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // The downloaded file holds the bytes the stub server serves for the APK.
        assertEquals("placeholder apk", new String(Files.readAllBytes(apk.toPath())));
        assertFalse(prompt.isShowing());
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // The test grants install permission and then delivers `RESULT_CANCELED`, yet still
        // expects the install `VIEW` intent for the downloaded file.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString().endsWith(apk.getName()));
    }

    @Test
    public void sameVersionOrCloseShowsNoDownload_unshownNoticeSkipsPrompt() {
        String version = st.config.version;
        // A server version equal to the installed version must not bring up a prompt; the version
        // is restored in `finally`.
        st.config.version = AppUtils.getVersionName(app());
        try {
            AppRun.start();
            tap(shown(MessageDialog.class), R.id.tv_message_know);
            AppRun.run(1000);
            assertFalse(showing(ConfirmDialog.class));
        } finally {
            st.config.version = version;
        }
        MainActivity main = AppRun.start();
        forget(main);
        tap(shown(MessageDialog.class), R.id.tv_message_know);
        // Closing with the icon dismisses the prompt and starts no download or settings request.
        tap(shown(ConfirmDialog.class), R.id.imv_close_dialog);
        assertFalse(showing(ConfirmDialog.class));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertFalse(main.isFinishing());

        // Logged out, the read flag key is just the notice id with no token prefix; marking the
        // newest notice read hides the popup, and the flag is cleared afterwards.
        SpUtil.setBoolean(app(), "" + newest().id, true);
        // After the reset, a null latest dialog proves no dialog was shown on this start.
        ShadowDialog.reset();
        AppRun.start();
        AppRun.run(2000);
        assertNull(ShadowDialog.getLatestDialog());
        SpUtil.setBoolean(app(), "" + newest().id, false);

    }

    @Test
    public void noticeMoreMarksReadAndOpensDetail() {
        State.User u = AppRun.signIn("a4_reader");
        String token = user().getToken();
        State.Message first = newest();
        MainActivity main = AppRun.start();
        MessageDialog dialog = shown(MessageDialog.class);
        assertEquals(first.content, ((TextView) dialog.findViewById(R.id.tv_message_content)).getText().toString());
        tap(dialog, R.id.tv_message_more);
        toast("消息设置已读成功");
        assertFalse(dialog.isShowing());
        // Reading is recorded on the server for the user and locally under the token followed by
        // the id.
        assertTrue(u.read.contains(first.id));
        assertTrue(SpUtil.getBoolean(app(), token + first.id, false));
        MessageDetailActivity detail = AppRun.next(main, MessageDetailActivity.class);
        // The detail screen shows the content with its `<p>` tags stripped.
        assertEquals(first.content.replace("<p>", "").replace("</p>", ""),
                ((TextView) detail.findViewById(R.id.tv_msg_content)).getText().toString());

        // The next start shows a new dialog with a different notice, since the first one is now
        // read.
        AppRun.start();
        MessageDialog next = shown(MessageDialog.class);
        assertTrue(next != dialog);
        assertFalse(first.content.equals(((TextView) next.findViewById(R.id.tv_message_content)).getText().toString()));
    }

    @Test
    public void readNoticeLoggedOutIsKeptLocallyAndNotShownAgain() {
        MainActivity main = AppRun.start();
        MessageDialog dialog = shown(MessageDialog.class);
        tap(dialog, R.id.tv_message_more);
        assertTrue(SpUtil.getBoolean(app(), "" + newest().id, false));
        assertFalse(dialog.isShowing());
        AppRun.next(main, MessageDetailActivity.class);
        ShadowDialog.reset();
        AppRun.start();
        AppRun.run(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eventsRefreshTheCachedProfile() {
        State.User u = AppRun.signIn("a5_fresh");
        AppRun.start();
        // Code 1 fetches the profile into the cache.
        post(1);
        AppRun.until(() -> CommonUtil.getMyInfoData(app()).contains("a5_fresh"));
        assertFalse(user().isVIP());
        assertEquals(String.valueOf(u.uid), user().getUId());
        // Server user fields are changed while holding `st`'s monitor.
        synchronized (st) {
            // An expiry one day (86400 s) ahead makes the user VIP once code 4 refreshes the
            // profile.
            u.limit_time = st.nowSec() + 86400;
            u.avater = "/files/icon.png";
        }
        post(4);
        AppRun.until(user()::isVIP);
        assertEquals(abs("/files/icon.png"), user().getHeadImg());
        u.score = 4321;
        // Code 2 does not refetch the profile, so after 1000 ms the new score is still absent;
        // code 3 does refetch it.
        post(2);
        AppRun.run(1000);
        assertFalse(CommonUtil.getMyInfoData(app()).contains("4321"));
        post(3);
        AppRun.until(() -> CommonUtil.getMyInfoData(app()).contains("4321"));
    }

    @Test
    public void expiredLoginClearsUserPostsLogoutAndOpensLogin() {
        AppRun.signIn("a5_expired");
        MainActivity main = AppRun.start();
        Events listener = new Events();
        EventBus.getDefault().register(listener);
        try {
            // Dropping the token on the server makes the next profile request fail as an expired
            // login.
            synchronized (st) { st.tokens.remove(user().getToken()); }
            post(3);
            toast("请先登录");
            // Either a null or an empty token counts as cleared.
            assertEquals("", user().getToken() == null ? "" : user().getToken());
            // The expired login posts code 2 on the bus.
            assertTrue(listener.got.contains(2));
            AppRun.next(main, LoginActivity.class);
            // Once logged out, code 4 must open nothing more.
            post(4);
            AppRun.run(1000);
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void refusedServer_startStillReachesMainKeepingCachesAndProfileFailureToasts() {
        AppRun.signIn("a0_offline");
        // Known cached values are seeded so the test can show a refused server leaves them
        // untouched.
        SpUtil.setString(app(), "baseInfoData", "{\"code\":1}");
        Constant.LOGO_URL = "kept";
        OkHttpRequestManager.BASE_URL = "http://127.0.0.1:1/api.php/";
        MainActivity main = AppRun.start();
        AppRun.run(2000);
        assertEquals("{\"code\":1}", CommonUtil.getBaseInfoData(app()));
        assertEquals("kept", Constant.LOGO_URL);
        assertNull(ShadowDialog.getLatestDialog());
        // Resets toasts so the wait below matches only the failure toast from code 1.
        ShadowToast.reset();
        post(1);
        toast("个人信息获取失败，请重试");
        assertFalse(main.isFinishing());
    }
}
