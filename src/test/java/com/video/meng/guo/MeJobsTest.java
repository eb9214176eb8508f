/*
 * Drives the signed-in and signed-out Me tab, and each screen it opens, against the stub server
 * whose `State` the tests both seed and inspect. Every test first seeds that state (users,
 * collects, messages) or the local watch-record table, then starts the app through `AppRun` and
 * reaches the Me tab. It then clicks views and checks the texts shown, the activity intents
 * started, the toasts, and the server-side changes. Started activities are read from the
 * Robolectric shadow queue, so each helper clears or consumes that queue before the next check.
 * Activity results are handed back explicitly with `receiveResult`.
 */
package com.video.meng.guo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.video.meng.guo.collection.MyCollectionListActivity;
import com.video.meng.guo.customer.ContactCustomerServiceActivity;
import com.video.meng.guo.db.DBManager;
import com.video.meng.guo.db.WatchRecordVideoBean;
import com.video.meng.guo.feedback.NeedFilmFeedBackActivity;
import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.home.TabMeFragment;
import com.video.meng.guo.login.LoginActivity;
import com.video.meng.guo.login.SetNewPasswordActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.member.IntegralWithdrawActivity;
import com.video.meng.guo.member.VIPMemberActivity;
import com.video.meng.guo.msg.MessageDetailActivity;
import com.video.meng.guo.msg.MessageListActivity;
import com.video.meng.guo.offlineCache.OfflineCacheActivity;
import com.video.meng.guo.person.EditInfoActivity;
import com.video.meng.guo.person.PersonalInfoActivity;
import com.video.meng.guo.person.RetailStoreActivity;
import com.video.meng.guo.person.SharePhotoActivity;
import com.video.meng.guo.person.YysUpdateActivity;
import com.video.meng.guo.question.UsualQuestionListActivity;
import com.video.meng.guo.record.WatchRecordListActivity;
import com.video.meng.guo.setting.SettingActivity;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.guo.webview.WebViewActivity;
import com.video.meng.library.Util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

/** Me jobs: the Me tab and profile, from the app's start through the screens the Me tab opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeJobsTest {

    private static Application app() { return RuntimeEnvironment.getApplication(); }

    /**
     * The stub server's live state: users, uploads, feedback, messages, help and config. Tests
     * both seed it before starting the app and read it afterwards to check what the app sent.
     */
    private static State st() { return AppRun.server().state(); }

    /**
     * Clicks the Me tab button, lets 800 ms run, then scans the fragment manager for the
     * `TabMeFragment` instance. An `AssertionError` means the click did not attach the fragment.
     */
    private static TabMeFragment me(MainActivity main) {
        AppRun.click(main, R.id.tv_main_tab_me);
        AppRun.run(800);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TabMeFragment) return (TabMeFragment) f;
        throw new AssertionError("no me tab");
    }

    /** Signed in as name, the app started and the Me tab shown. */
    private static TabMeFragment meAs(String name) {
        // A null name clears the stored user so the app starts signed out. Otherwise
        // `AppRun.signIn` sets up the user before `AppRun.start`, so `my_info` is fetched for that
        // account.
        if (name == null) UserInfoManager.getInstance(app()).clearUserInfo(); else AppRun.signIn(name);
        return me(AppRun.start());
    }

    /** The user goes to another tab and back to the Me tab. */
    private static void retab(MainActivity main) {
        // Switching away to the home tab and back is how tests make the Me tab reload data, such
        // as a new nickname or favourites count, after another screen changed it.
        AppRun.click(main, R.id.tv_main_tab_home);
        AppRun.run(300);
        me(main);
    }

    /**
     * A view holder only exists once the RecyclerView has laid out that position, so the null
     * check is handed to `AppRun.until` before the item view is read. The position is an adapter
     * position, not a child index.
     */
    private static View item(View root, int recycler, int pos) {
        RecyclerView rv = root.findViewById(recycler);
        AppRun.until(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * The banner wraps a `ViewPager2` whose first child is its internal RecyclerView. The item
     * shown is the holder at the pager's current item, which may differ from adapter position 0
     * when the banner loops.
     */
    private static View bannerItem(View root, int id) {
        com.youth.banner.Banner b = root.findViewById(id);
        RecyclerView rv = (RecyclerView) b.getViewPager2().getChildAt(0);
        AppRun.until(() -> rv.findViewHolderForAdapterPosition(b.getViewPager2().getCurrentItem()) != null);
        return rv.findViewHolderForAdapterPosition(b.getViewPager2().getCurrentItem()).itemView;
    }

    /**
     * Takes (and so removes) the next started intent. Returns null both when nothing was started
     * and when the intent is implicit, for example an `ACTION_VIEW` URL, so `assertNull` also
     * passes for link-only clicks.
     */
    private static Class<?> opened(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : classOf(i);
    }

    /**
     * Turns the intent's component class name into a `Class` so it can be compared with
     * `assertEquals`. A name that cannot be loaded fails the test rather than returning null.
     */
    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks directly on the view found under root and then lets 100 ms of tasks run, so click
     * handlers that post work have finished before the caller checks results.
     */
    private static void clickV(View root, int id) {
        root.findViewById(id).performClick();
        AppRun.run(100);
    }

    private static String toast() { return ShadowToast.getTextOfLatestToast(); }

    private static AlertDialog dialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

    /**
     * Replaces the whole watch-record table with n records with ids 101..100+n and create times
     * 1001..1000+n. Record i is therefore newer than record i-1. With n = 0 the table is only
     * emptied.
     */
    private static void watched(int n) {
        DBManager db = DBManager.getInstance(app());
        db.saveWatchRecordVideoList(new ArrayList<>());
        for (int i = 1; i <= n; i++) {
            WatchRecordVideoBean b = new WatchRecordVideoBean();
            b.setVideoId(100 + i);
            b.setVideoName("片" + i);
            b.setVideoCover(AppRun.server().base() + "/files/poster.png");
            db.saveWatchRecordVideo(b.setCreateTime(1000 + i));
        }
    }

    /**
     * Writes an 8x8 solid-colour PNG into the cache dir. Native graphics mode makes the bitmap
     * encode to real bytes, which later tests compare byte for byte with what the server received.
     */
    private static File png(String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return f;
    }

    @Test
    public void myPageFillsFromMyInfoAndOpensEveryScreen() {
        // The score of 120 is expected to show as the integral amount, and two collects as the
        // favourites count "2". Seven watch records are seeded so that the Me tab's five-item
        // strip is visibly truncated.
        State.User u = AppRun.signIn("f1_user");
        u.score = 120;
        u.collects.addAll(Arrays.asList(1, 2));
        watched(7);
        TabMeFragment f = meAs("f1_user");
        View v = f.getView();
        // The amount text appears only after `my_info` returns, so its presence is used as the
        // signal that the page has filled.
        AppRun.until(() -> AppRun.texts(v).contains("￥ 120"));
        List<String> t = AppRun.texts(v);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("f1_user", "2", "升级运营商收益可加倍", "去升级", "今日更新：3")));
        assertEquals("2", ((TextView) v.findViewById(R.id.tv_collection_count)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.vVipLevel).getVisibility());
        assertEquals(View.INVISIBLE, v.findViewById(R.id.vNotLogin).getVisibility());
        // The `my_info` response is also cached in shared preferences under `myInfoData`.
        assertTrue(SpUtil.getString(app(), "myInfoData").contains("f1_user"));
        // last five watched, newest first
        RecyclerView watch = v.findViewById(R.id.watch_record_recycler_view);
        // Of records 101..107, the strip keeps 107 down to 103. Position 0 is therefore the name
        // with suffix 7.
        assertEquals(5, watch.getAdapter().getItemCount());
        assertTrue(AppRun.texts(item(v, R.id.watch_record_recycler_view, 0)).contains("片7"));
        // avatar and blurred background
        AppRun.until(() -> ((ImageView) v.findViewById(R.id.ivAvatar)).getDrawable() != null
                && ((ImageView) v.findViewById(R.id.ivBackGroud)).getDrawable() != null);
        // myInfo advert banner
        assertEquals(View.VISIBLE, v.findViewById(R.id.fl_view_pager).getVisibility());
        MainActivity main = (MainActivity) f.getActivity();
        // Clears starts made during startup, so the banner click's intent is the next one read.
        shadowOf(main).clearNextStartedActivities();
        // The advert opens an implicit `ACTION_VIEW` of the server's ad page, so it is checked by
        // action and data rather than with `opened()`.
        bannerItem(v, R.id.banner_view_pager_me).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals(AppRun.server().base() + "/ad.html", ad.getDataString());
        // grids and header buttons
        Object[][] grid = {{R.id.normalRecy, 0, VIPMemberActivity.class}, {R.id.normalRecy, 1, MyCollectionListActivity.class},
                {R.id.normalRecy, 2, OfflineCacheActivity.class}, {R.id.normalRecy, 3, NeedFilmFeedBackActivity.class},
                {R.id.otherRecy, 0, ContactCustomerServiceActivity.class}, {R.id.otherRecy, 2, UsualQuestionListActivity.class}};
        // `opened()` consumes each intent, so every assertion sees only the start caused by its
        // own click. Positions 1 and 3 of `otherRecy` are checked in
        // `contactServiceAndDiscountShop` and `promoteShareDialogCompletesNoTask`.
        for (Object[] g : grid) {
            item(v, (Integer) g[0], (Integer) g[1]).performClick();
            assertEquals(g[2], opened(main));
        }
        Object[][] header = {{R.id.btnSetting, SettingActivity.class}, {R.id.layoutMsg, MessageListActivity.class},
                {R.id.ll_collection, MyCollectionListActivity.class}, {R.id.ll_integral, VIPMemberActivity.class},
                {R.id.btnMeFensi, RetailStoreActivity.class}, {R.id.btnWithdraw, IntegralWithdrawActivity.class},
                {R.id.btnYaoQma, SharePhotoActivity.class}, {R.id.btnUpgradeYys, YysUpdateActivity.class},
                {R.id.ivAvatar, PersonalInfoActivity.class}, {R.id.tv_look_more, WatchRecordListActivity.class}};
        for (Object[] h : header) {
            clickV(v, (Integer) h[0]);
            assertEquals(h[1], opened(main));
        }
        // Position 1 in the newest-first strip is record 106 (107, 106, ...), hence the expected
        // `id` extra of 106.
        item(v, R.id.watch_record_recycler_view, 1).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity3.class, classOf(play));
        assertEquals(106, play.getIntExtra("id", 0));
    }

    @Test
    public void providerNoPointsAndExpiredLoginBranches() {
        State.User u = AppRun.signIn("f1_provider");
        // With `is_provider` set, the upgrade button changes its label, the VIP level view is
        // hidden, and the button opens the activation-code list instead of the operator upgrade
        // screen.
        u.is_provider = true;
        TabMeFragment f = meAs("f1_provider");
        MainActivity main = (MainActivity) f.getActivity();
        AppRun.until(() -> AppRun.texts(f.getView()).contains("生成激活码"));
        assertEquals(View.GONE, f.getView().findViewById(R.id.vVipLevel).getVisibility());
        shadowOf(main).clearNextStartedActivities();
        clickV(f.getView(), R.id.btnUpgradeYys);
        assertEquals(com.video.meng.guo.person.JhmListActivity.class, opened(main));
        // This user is signed in without setting a score. Upgrading is refused with a toast and no
        // activity started.
        TabMeFragment g = meAs("f1_nopoints");
        AppRun.until(() -> AppRun.texts(g.getView()).contains("去升级"));
        clickV(g.getView(), R.id.btnUpgradeYys);
        assertEquals("请先充值积分", toast());
        assertNull(opened((Activity) g.getActivity()));
        // login expired: my_info answers 2002, the user is cleared and sent to login
        AppRun.signIn("f1_expired");
        // A token the server rejects, set after sign-in and before start, makes `my_info` fail.
        // The app is expected to clear the token to the empty string, toast, and start
        // `LoginActivity`.
        UserInfoManager.getInstance(app()).setToken("expired-token");
        TabMeFragment h = me(AppRun.start());
        AppRun.until(() -> "".equals(UserInfoManager.getInstance(app()).getToken()));
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class, opened((Activity) h.getActivity()));
        AppRun.until(() -> h.getView().findViewById(R.id.vNotLogin).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loggedOutShowsLoginPromptAndSendsToLogin() {
        // Emptied first so no records left by an earlier test fill the watch strip while signed
        // out.
        DBManager.getInstance(app()).saveWatchRecordVideoList(new ArrayList<>());
        TabMeFragment f = meAs(null);
        View v = f.getView();
        MainActivity main = (MainActivity) f.getActivity();
        assertEquals(View.VISIBLE, v.findViewById(R.id.vNotLogin).getVisibility());
        assertEquals(View.INVISIBLE, v.findViewById(R.id.vHasLogin).getVisibility());
        // Signed out, the integral amount is masked and the unread message badge is hidden.
        assertEquals("¥ ****", ((TextView) v.findViewById(R.id.tv_integral_num)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.tv_msg_count).getVisibility());
        shadowOf(main).clearNextStartedActivities();
        // Each of these entry points redirects to login while signed out. Each `opened()` call
        // consumes one intent, so every click must start exactly one activity for the loop to stay
        // in step.
        for (int id : new int[]{R.id.vNotLogin, R.id.iv_head, R.id.layoutMsg, R.id.ll_collection, R.id.btnUpgradeYys, R.id.fl_share}) {
            clickV(v, id);
            assertEquals(LoginActivity.class, opened(main));
        }
        item(v, R.id.normalRecy, 0).performClick();
        assertEquals(LoginActivity.class, opened(main));
        item(v, R.id.otherRecy, 3).performClick();
        assertEquals(LoginActivity.class, opened(main));
        // Withdraw is the exception: signed out it starts nothing at all.
        clickV(v, R.id.btnWithdraw);
        assertNull(opened(main));
    }

    private static int count(RecyclerView rv) { return rv.getAdapter().getItemCount(); }

    private static void scrollToEnd(RecyclerView rv) {
        // Scrolls to the last loaded item so the list's load-more logic runs. The adapter must be
        // non-empty, since the target is `count - 1`. The 1500 ms gives paging time to append.
        rv.smoothScrollToPosition(count(rv) - 1);
        AppRun.run(1500);
    }

    @Test
    public void watchHistoryPagesDeletesAndPlays() {
        // 25 records with ids 101..125. The list pages 20 at a time, so the first scroll to the
        // end loads the last 5. A second scroll finds nothing more and toasts.
        watched(25);
        TabMeFragment f = meAs("f2_user");
        MainActivity main = (MainActivity) f.getActivity();
        shadowOf(main).clearNextStartedActivities();
        clickV(f.getView(), R.id.tv_look_more);
        WatchRecordListActivity a = AppRun.next(main, WatchRecordListActivity.class);
        RecyclerView rv = a.findViewById(R.id.watch_recycler_view);
        assertEquals(20, count(rv));
        assertTrue(AppRun.texts(item(a.getWindow().getDecorView(), R.id.watch_recycler_view, 0)).contains("片25"));
        scrollToEnd(rv);
        assertEquals(25, count(rv));
        scrollToEnd(rv);
        assertEquals("没有数据了", toast());
        View root = a.getWindow().getDecorView();
        // Clicking delete before entering edit mode is expected to do nothing visible. Edit mode
        // then shows the bottom bar, and delete with nothing selected toasts.
        AppRun.click(a, R.id.tv_delete);
        AppRun.click(a, R.id.tv_edit);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom_btn).getVisibility());
        AppRun.click(a, R.id.tv_delete);
        assertEquals("请选择需要删除的观看记录", toast());
        // Back to the top so positions 0 and 1 (records 125 and 124, newest first) are laid out
        // and can be selected.
        rv.scrollToPosition(0);
        AppRun.run(200);
        item(root, R.id.watch_recycler_view, 0).performClick();
        item(root, R.id.watch_recycler_view, 1).performClick();
        // The delete button's label carries the number of selected rows, here 2.
        assertEquals("删除（2）", ((TextView) a.findViewById(R.id.tv_delete)).getText().toString());
        AppRun.click(a, R.id.tv_delete);
        AppRun.run(300);
        // 25 - 2 = 23 records remain and id 125 is gone. The list reloads its first page of 20.
        // The Me tab strip now starts with record 123.
        assertEquals(23, DBManager.getInstance(app()).getWatchRecordVideoCount());
        assertNull(DBManager.getInstance(app()).getOneWatchVideo(125));
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom_btn).getVisibility());
        assertEquals(20, count(rv));
        assertTrue(AppRun.texts(item(f.getView(), R.id.watch_record_recycler_view, 0)).contains("片23"));
        item(root, R.id.watch_recycler_view, 0).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity3.class, classOf(play));
        // After deletion, position 0 is record 123, so playing it passes id 123.
        assertEquals(123, play.getIntExtra("id", 0));
        // empty history
        watched(0);
        // Built directly rather than through the Me tab, because the strip link would need records
        // to open. An empty table toasts on load, and edit mode does not show the bottom bar when
        // there is nothing to select.
        WatchRecordListActivity empty = Robolectric.buildActivity(WatchRecordListActivity.class).setup().get();
        assertEquals("暂无观看记录", toast());
        AppRun.click(empty, R.id.tv_edit);
        assertEquals(View.GONE, empty.findViewById(R.id.ll_bottom_btn).getVisibility());
    }

    /** Personal info opened from the Me tab avatar. */
    private static PersonalInfoActivity personalInfo(TabMeFragment f) {
        // Clears the queue so the avatar click's start is the one `AppRun.next` picks up.
        MainActivity main = (MainActivity) f.getActivity();
        shadowOf(main).clearNextStartedActivities();
        clickV(f.getView(), R.id.ivAvatar);
        return AppRun.next(main, PersonalInfoActivity.class);
    }

    @Test
    public void changeAvatarCropsUploadsAndShows() throws Exception {
        State.User u = AppRun.signIn("f3_user");
        TabMeFragment f = meAs("f3_user");
        PersonalInfoActivity p = personalInfo(f);
        // The header row starts a system content picker. The chosen file is fed back as its
        // result, which should start a crop activity on that same URI.
        AppRun.click(p, R.id.ll_base_info);
        Intent pick = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = png("picked.png");
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(p).getNextStartedActivity();
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The crop intent must resolve in the manifest, otherwise the real app would fail to start
        // it.
        assertNotNull("crop screen not declared", p.getPackageManager().resolveActivity(crop, 0));
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop step writes nothing here, so the picked bytes are copied to the crop's
        // `EXTRA_OUTPUT` path. The upload can then be compared exactly with the server's copy.
        Files.copy(picked.toPath(), new File(out.getPath()).toPath());
        shadowOf(p).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        // The server stores uploads under an `/upload/` path and sets it as the avatar. The local
        // head image URL is that path prefixed with the server base.
        AppRun.until(() -> u.avater.startsWith("/upload/"));
        AppRun.until(() -> "头像修改成功".equals(toast()));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), st().uploads.get(u.avater));
        String url = UserInfoManager.getInstance(app()).getHeadImg();
        assertEquals(AppRun.server().base() + u.avater, url);
        ImageView avatar = f.getView().findViewById(R.id.ivAvatar);
        AppRun.until(() -> avatar.getDrawable() != null);
        // a crop that fails shows its error and sends nothing
        String before = u.avater;
        // A crop error carries its throwable under `error`. Its message is what the toast shows,
        // and the avatar path on the server stays unchanged.
        shadowOf(p).receiveResult(crop, com.soundcloud.android.crop.Crop.RESULT_ERROR,
                new Intent().putExtra("error", new RuntimeException("裁剪失败")));
        assertEquals("裁剪失败", toast());
        AppRun.run(300);
        assertEquals(before, u.avater);
    }

    @Test
    public void changeNicknameSavesOnServerAndShows() {
        State.User u = AppRun.signIn("f4_user");
        TabMeFragment f = meAs("f4_user");
        PersonalInfoActivity p = personalInfo(f);
        assertEquals("f4_user", ((TextView) p.findViewById(R.id.tv_nick_name)).getText().toString());
        AppRun.click(p, R.id.ll_nick_name);
        // Peeked rather than taken, so it stays queued for `AppRun.next` and can later be passed
        // as the request to `receiveResult`.
        Intent edit = shadowOf(p).peekNextStartedActivity();
        EditInfoActivity e = AppRun.next(p, EditInfoActivity.class);
        EditText et = e.findViewById(R.id.et_content);
        assertEquals("f4_user", et.getText().toString());
        // Surrounding spaces are entered on purpose. The name saved on the server and locally is
        // expected to be trimmed.
        et.setText(" f4_新名 ");
        AppRun.click(e, R.id.imv_back);
        // Leaving with a changed name asks for confirmation. The positive button saves and
        // finishes the editor.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.run(100);
        assertTrue(e.isFinishing());
        // Results are not carried between Robolectric activities automatically. The editor's code
        // and data are forwarded to the personal-info screen by hand.
        shadowOf(p).receiveResult(edit, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        AppRun.until(() -> "f4_新名".equals(u.user_name));
        AppRun.until(() -> "修改成功".equals(toast()));
        assertEquals("f4_新名", UserInfoManager.getInstance(app()).getUserName());
        assertEquals("f4_新名", ((TextView) p.findViewById(R.id.tv_nick_name)).getText().toString());
        retab((MainActivity) f.getActivity());
        AppRun.until(() -> AppRun.texts(f.getView()).contains("f4_新名"));
        // an empty name leaves without a result; a name taken by another user is refused by the server
        AppRun.click(p, R.id.ll_nick_name);
        e = AppRun.next(p, EditInfoActivity.class);
        ((EditText) e.findViewById(R.id.et_content)).setText("  ");
        AppRun.click(e, R.id.imv_back);
        assertTrue(e.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(e).getResultCode());
        // A result naming a user that already exists is sent to the server, which refuses it. Both
        // the server and the local name keep the previous nickname.
        shadowOf(p).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("value", "alice"));
        AppRun.run(500);
        assertEquals("f4_新名", u.user_name);
        assertEquals("f4_新名", UserInfoManager.getInstance(app()).getUserName());
    }

    @Test
    public void favouritesListDeleteAndPlay() {
        State.User u = AppRun.signIn("f5_user");
        // Cleared first so only ids 1, 2 and 3 are in the list. It shows them in reverse order:
        // position 0 is video 3 and position 1 is video 2.
        u.collects.clear();
        u.collects.addAll(Arrays.asList(1, 2, 3));
        TabMeFragment f = meAs("f5_user");
        MainActivity main = (MainActivity) f.getActivity();
        shadowOf(main).clearNextStartedActivities();
        item(f.getView(), R.id.normalRecy, 1).performClick();
        MyCollectionListActivity a = AppRun.next(main, MyCollectionListActivity.class);
        RecyclerView rv = a.findViewById(R.id.collection_recycler_view);
        AppRun.until(() -> count(rv) == 3);
        View root = a.getWindow().getDecorView();
        assertTrue(AppRun.texts(item(root, R.id.collection_recycler_view, 0)).contains(st().video(3).name));
        item(root, R.id.collection_recycler_view, 1).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity3.class, classOf(play));
        assertEquals(2, play.getIntExtra("id", 0));
        // In edit mode, clicking a row selects it instead of playing it.
        AppRun.click(a, R.id.tv_edit);
        AppRun.click(a, R.id.tv_delete);
        assertEquals("请选择需要删除的收藏记录", toast());
        // Positions 0 and 2 are videos 3 and 1. Deleting them leaves only id 2 in the server's
        // collects, and the Me tab count becomes 1 after a retab.
        item(root, R.id.collection_recycler_view, 0).performClick();
        item(root, R.id.collection_recycler_view, 2).performClick();
        assertEquals("删除（2）", ((TextView) a.findViewById(R.id.tv_delete)).getText().toString());
        AppRun.click(a, R.id.tv_delete);
        AppRun.until(() -> count(rv) == 1);
        assertEquals(Arrays.asList(2), new ArrayList<>(u.collects));
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom_btn).getVisibility());
        retab(main);
        AppRun.until(() -> "1".equals(((TextView) f.getView().findViewById(R.id.tv_collection_count)).getText().toString()));
    }

    /**
     * Opens a screen from a Me-tab view that starts it synchronously, and returns the activity
     * that `AppRun.next` builds for it.
     */
    private static <T extends Activity> T fromMe(TabMeFragment f, int id, Class<T> cls) {
        MainActivity main = (MainActivity) f.getActivity();
        shadowOf(main).clearNextStartedActivities();
        clickV(f.getView(), id);
        return AppRun.next(main, cls);
    }

    /** Opens cls as started by from; the window gets the status bar background view a device's window has. */
    private static <T extends Activity> T withStatusBar(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls, classOf(intent));
        // The activity is driven step by step instead of using `setup()`, so the status-bar view
        // can be inserted after start and before `postCreate`. Code running from `postCreate` on
        // can then find a view with that id at the top of the decor view.
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).create().start();
        View bar = new View(c.get());
        bar.setId(android.R.id.statusBarBackground);
        ((android.view.ViewGroup) c.get().getWindow().getDecorView()).addView(bar, 0, new android.view.ViewGroup.LayoutParams(-1, 24));
        return c.postCreate(null).resume().visible().get();
    }

    private static <T extends Activity> T fromGrid(TabMeFragment f, int grid, int pos, Class<T> cls) {
        MainActivity main = (MainActivity) f.getActivity();
        shadowOf(main).clearNextStartedActivities();
        item(f.getView(), grid, pos).performClick();
        // Grid clicks may start their activity after a delay, so the peek is repeated until an
        // intent is queued before `AppRun.next` takes it.
        AppRun.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return AppRun.next(main, cls);
    }

    @Test
    public void messagesPageAndLongTextOpensDetail() {
        // A message long enough to be cut in the list. It is removed again in `finally`, so other
        // tests see the server's usual message list.
        State.Message m = new State.Message();
        m.id = 9601;
        m.title = "F6长消息";
        m.content = "<p>" + "这是一条很长的消息内容，".repeat(6) + "结尾。</p>";
        m.addTime = 1600000000;
        st().messages.add(m);
        try {
            State.User u = AppRun.signIn("f6_user");
            // Clearing the read set makes all three messages (two preset plus this one) unread,
            // hence a badge of 3.
            u.read.clear();
            TabMeFragment f = meAs("f6_user");
            AppRun.until(() -> "3".equals(((TextView) f.getView().findViewById(R.id.tv_msg_count)).getText().toString()));
            MessageListActivity a = fromMe(f, R.id.layoutMsg, MessageListActivity.class);
            RecyclerView rv = a.findViewById(R.id.msg_recycler_view);
            AppRun.until(() -> count(rv) == 3);
            View root = a.getWindow().getDecorView();
            assertTrue(AppRun.texts(item(root, R.id.msg_recycler_view, 0)).contains("系统维护通知"));
            assertTrue(AppRun.texts(item(root, R.id.msg_recycler_view, 1)).contains("欢迎来到萌果影视，祝您观影愉快。"));
            TextView longText = item(root, R.id.msg_recycler_view, 2).findViewById(R.id.tv_msg_content);
            // A long content is truncated and ends with a clickable span, whose text is checked to
            // be exactly the span's range. Calling the span's `onClick` opens the detail screen.
            assertTrue(longText.getText().toString().endsWith(".......显示全部"));
            android.text.Spanned sp = (android.text.Spanned) longText.getText();
            android.text.style.ClickableSpan[] link = sp.getSpans(0, sp.length(), android.text.style.ClickableSpan.class);
            assertEquals("显示全部", sp.subSequence(sp.getSpanStart(link[0]), sp.getSpanEnd(link[0])).toString());
            link[0].onClick(longText);
            MessageDetailActivity d = AppRun.next(a, MessageDetailActivity.class);
            // The detail view shows the content with the `<p>` wrapper removed, not truncated.
            assertEquals(m.content.replace("<p>", "").replace("</p>", ""), ((TextView) d.findViewById(R.id.tv_msg_content)).getText().toString());
            assertEquals("F6长消息", ((TextView) d.findViewById(R.id.tv_msg_title)).getText().toString());
            // an expired login gets no list
            ShadowToast.reset();
            // With a rejected token, the list request returns nothing. The screen shows the
            // no-data toast and an empty list instead of asking for login.
            UserInfoManager.getInstance(app()).setToken("expired");
            MessageListActivity x = Robolectric.buildActivity(MessageListActivity.class).setup().get();
            AppRun.until(() -> "没有数据了".equals(toast()));
            assertEquals(0, count(x.findViewById(R.id.msg_recycler_view)));
        } finally {
            st().messages.remove(m);
        }
    }

    @Test
    public void faqListsHelpAndOpensAnswers() {
        // The help list is reachable while signed out, so no user is set up.
        TabMeFragment f = meAs(null);
        UsualQuestionListActivity a = fromGrid(f, R.id.otherRecy, 2, UsualQuestionListActivity.class);
        RecyclerView rv = a.findViewById(R.id.question_recycler_view);
        AppRun.until(() -> count(rv) == st().help.size());
        View row = item(a.getWindow().getDecorView(), R.id.question_recycler_view, 0);
        assertTrue(AppRun.texts(row).contains(st().help.get(0).title));
        TextView answer = row.findViewById(R.id.tv_content);
        assertEquals(View.GONE, answer.getVisibility());
        // Clicking a row toggles its answer between `GONE` and `VISIBLE`. Two clicks are used to
        // check both directions.
        row.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(st().help.get(0).content, answer.getText().toString());
        row.performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }

    private static NeedFilmFeedBackActivity feedback(TabMeFragment f) {
        MainActivity main = (MainActivity) f.getActivity();
        shadowOf(main).clearNextStartedActivities();
        // Position 3 of the first grid is the request-film screen, which needs the status-bar
        // view, hence `withStatusBar`.
        item(f.getView(), R.id.normalRecy, 3).performClick();
        return withStatusBar(main, NeedFilmFeedBackActivity.class);
    }

    @Test
    public void requestFilmWithImagesUploadsThenSaves() throws Exception {
        State.User u = AppRun.signIn("f8_user");
        NeedFilmFeedBackActivity a = feedback(meAs("f8_user"));
        View root = a.getWindow().getDecorView();
        // Selecting the first problem type is expected to be stored on the server as type 2.
        item(root, R.id.problem_recycler_view, 0).performClick();
        ((EditText) a.findViewById(R.id.et_input_content)).setText("想看F8电影");
        // The counter shows characters typed out of the 500 allowed. The six characters entered
        // give 6/500.
        assertEquals("6/500", ((TextView) a.findViewById(R.id.tv_text_count)).getText().toString());
        AppRun.click(a, R.id.imv_picture);
        AppRun.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(com.video.meng.multi.image.MultiImageSelectorActivity.class, classOf(pick));
        // The image picker is asked for at most 4 images. Two PNG paths are returned as its
        // `select_result`.
        assertEquals(4, pick.getIntExtra("max_select_count", 0));
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(png("f8a.png").getPath(), png("f8b.png").getPath()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(2, count(a.findViewById(R.id.gallery_recycler_view)));
        ((EditText) a.findViewById(R.id.et_contact_way)).setText("13900000008");
        int before = st().feedback.size();
        AppRun.click(a, R.id.tv_confirm);
        // The confirm button is disabled while the images upload and the feedback is saved, which
        // blocks a double submit.
        assertFalse(a.findViewById(R.id.tv_confirm).isEnabled());
        AppRun.until(a::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
        State.Feedback fb = st().feedback.get(before);
        assertEquals(u.uid, fb.uid);
        assertEquals(2, fb.type);
        assertEquals("想看F8电影", fb.content);
        assertEquals("13900000008", fb.phone);
        // Image URLs are joined with `|`. Each, after stripping the server base, must be a key in
        // the server's uploads, so both pictures were uploaded before saving.
        String[] imgs = fb.imgs.split("\\|");
        assertEquals(2, imgs.length);
        for (String img : imgs) assertNotNull(img, st().uploads.get(img.substring(AppRun.server().base().length())));
    }

    @Test
    public void feedbackRefusedWithoutContactLoginOrContent() throws Exception {
        AppRun.signIn("f8_other");
        NeedFilmFeedBackActivity a = feedback(meAs("f8_other"));
        int before = st().feedback.size();
        // Contact is checked before content, so an empty form reports the missing contact first.
        AppRun.click(a, R.id.tv_confirm);
        assertEquals("请填写联系方式", toast());
        ((EditText) a.findViewById(R.id.et_contact_way)).setText("qq 12345");
        AppRun.click(a, R.id.tv_confirm);
        AppRun.until(() -> "请填写反馈内容".equals(toast()));
        assertTrue(a.findViewById(R.id.tv_confirm).isEnabled());
        assertFalse(a.isFinishing());
        // an upload refused (login expired) shows its msg and sends nothing
        ((EditText) a.findViewById(R.id.et_input_content)).setText("别的问题");
        AppRun.click(a, R.id.imv_picture);
        AppRun.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(png("f8c.png").getPath()))));
        String token = UserInfoManager.getInstance(app()).getToken();
        // A rejected token makes the image upload fail. The login toast shows, the button is
        // re-enabled, and no feedback is stored.
        UserInfoManager.getInstance(app()).setToken("expired");
        AppRun.click(a, R.id.tv_confirm);
        AppRun.until(() -> "请先登录".equals(toast()));
        assertTrue(a.findViewById(R.id.tv_confirm).isEnabled());
        assertEquals(before, st().feedback.size());
        // the picture removed and no type picked: sent as type 0 without images
        UserInfoManager.getInstance(app()).setToken(token);
        // Removing the only picture and leaving no type selected sends type 0 with an empty image
        // string. The server's feedback count rises by one.
        item(a.getWindow().getDecorView(), R.id.gallery_recycler_view, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(0, count(a.findViewById(R.id.gallery_recycler_view)));
        AppRun.click(a, R.id.tv_confirm);
        AppRun.until(a::isFinishing);
        assertEquals(0, st().feedback.get(before).type);
        assertEquals("", st().feedback.get(before).imgs);
        // With the user cleared, a new feedback screen sends submit to login. The count stays at
        // `before + 1`, so nothing more is stored.
        UserInfoManager.getInstance(app()).clearUserInfo();
        a.startActivity(new Intent(a, NeedFilmFeedBackActivity.class));
        NeedFilmFeedBackActivity b = withStatusBar(a, NeedFilmFeedBackActivity.class);
        ((EditText) b.findViewById(R.id.et_contact_way)).setText("qq 12345");
        AppRun.click(b, R.id.tv_confirm);
        assertEquals(LoginActivity.class, opened(b));
        assertEquals(before + 1, st().feedback.size());
    }

    @Test
    public void contactServiceAndDiscountShop() {
        TabMeFragment f = meAs("f9_user");
        ContactCustomerServiceActivity c = fromGrid(f, R.id.otherRecy, 0, ContactCustomerServiceActivity.class);
        TextView info = c.findViewById(R.id.tv_service_info);
        // The service info arrives from the server, so the check waits for any text before testing
        // for the configured qq and phone values.
        AppRun.until(() -> info.getText().length() > 0);
        assertTrue(info.getText().toString(), info.getText().toString().contains("qq：10000") && info.getText().toString().contains("phone：400-000-0000"));
        // Position 1 of the second grid opens an in-app web view with its title set and the
        // server's shop page loaded.
        WebViewActivity w = fromGrid(f, R.id.otherRecy, 1, WebViewActivity.class);
        assertEquals("优惠购", ((TextView) w.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(AppRun.server().base() + "/shop.html", shadowOf((android.webkit.WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void promoteShareDialogCompletesNoTask() {
        State.User u = AppRun.signIn("f11_user");
        TabMeFragment f = meAs("f11_user");
        int score = u.score;
        // Position 3 of the second grid shows a share-target dialog. Neither picking the first
        // target nor the share button shows the success toast, records a task, or changes the
        // score.
        item(f.getView(), R.id.otherRecy, 3).performClick();
        AlertDialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals("微信好友", d.getListView().getAdapter().getItem(0));
        shadowOf(d).clickOnItem(0);
        AppRun.run(1000);
        clickV(f.getView(), R.id.fl_share);
        AppRun.run(1000);
        assertNotEquals("分享成功", toast());
        assertTrue(u.tasks.isEmpty());
        assertEquals(score, u.score);
    }

    @Test
    public void invitePosterSavesImageAndCopiesCode() {
        State.User u = AppRun.signIn("f12_user");
        SharePhotoActivity a = fromMe(meAs("f12_user"), R.id.btnYaoQma, SharePhotoActivity.class);
        TextView code = a.findViewById(R.id.tvInviteCode);
        AppRun.until(() -> code.getText().length() > 0);
        assertEquals(u.invite_code, code.getText().toString());
        com.youth.banner.Banner banner = a.findViewById(R.id.banner);
        assertEquals(st().config.posters.size(), banner.getRealCount());
        bannerItem(a.getWindow().getDecorView(), R.id.banner);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Counts what the Pictures folder already holds, so a file left by an earlier run does not
        // break the check.
        int saved = dir.exists() ? dir.list().length : 0;
        AppRun.click(a, R.id.btnSavePhoto);
        File[] files = dir.listFiles((d, n) -> n.endsWith(".jpg"));
        // One more `.jpg` after saving the poster. The check assumes the folder held only `.jpg`
        // files before, since `saved` counts all entries.
        assertEquals(saved + 1, files.length);
        assertTrue(files[0].length() > 0);
        AppRun.click(a, R.id.btnCopy);
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the invite code as the first clip item.
        assertEquals(u.invite_code, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void settingsVersionAutoPlayCacheAndLinks() throws Exception {
        TabMeFragment f = meAs("f13_user");
        SettingActivity s = fromMe(f, R.id.btnSetting, SettingActivity.class);
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals("当前版本号：V" + version, ((TextView) s.findViewById(R.id.tvVersion)).getText().toString());
        // `isAutoPlay` defaults to true when unset, so one click turns it off. A second settings
        // screen turns it on again, read with default false so the stored value is what passes.
        AppRun.click(s, R.id.imv_is_auto_play);
        assertFalse(SpUtil.getBoolean(s, "isAutoPlay", true));
        AppRun.click(fromMe(f, R.id.btnSetting, SettingActivity.class), R.id.imv_is_auto_play);
        assertTrue(SpUtil.getBoolean(s, "isAutoPlay", false));
        AppRun.click(s, R.id.fl_clear_cache);
        assertEquals("清理成功", toast());
        AppRun.click(s, R.id.fl_account_safety);
        assertEquals(SetNewPasswordActivity.class, opened(s));
        AppRun.click(s, R.id.fl_person_info);
        assertEquals(PersonalInfoActivity.class, opened(s));
        // The user agreement starts no activity with a component; `opened()` returns null both for
        // that and for no start.
        AppRun.click(s, R.id.fl_user_agreement);
        assertNull(opened(s));
        // Logging out finishes settings, empties the token, and the Me tab already shows the
        // signed-out prompt.
        AppRun.click(s, R.id.fl_exit_login);
        assertTrue(s.isFinishing());
        assertEquals("", UserInfoManager.getInstance(app()).getToken());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.vNotLogin).getVisibility());
        // A settings screen opened while signed out sends the personal-info row to login instead.
        SettingActivity out = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppRun.click(out, R.id.fl_person_info);
        assertEquals(LoginActivity.class, opened(out));
    }
}
