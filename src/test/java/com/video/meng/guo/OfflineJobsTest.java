/*
 * Drives the app's offline features end to end under Robolectric against a local stub server:
 * opening the download page from the video player, queuing episodes and movies through Aria,
 * managing running and finished downloads, and playing a downloaded file. The setup runs before
 * each test and returns Retrofit, Aria and the device state to a known start, so that task counts
 * and file names can be asserted exactly. Each test signs in a stub user, walks the screens by
 * clicking views found by their text, and waits on AppRun.until for the asynchronous network and
 * download work. The shadow class makes header lookups case-insensitive so Aria can read the file
 * length the stub server sends.
 */
package com.video.meng.guo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.TaskRecord;
import com.arialyy.aria.core.ThreadRecord;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.core.manager.TaskWrapperManager;
import com.arialyy.aria.orm.DbEntity;
import com.google.gson.Gson;
import com.video.meng.guo.downloading.DownloadingActivity;
import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.net.entitys.DownloadExt;
import com.video.meng.guo.offlineCache.OfflineCacheActivity;
import com.video.meng.guo.offlineCache.VideoListActivity;
import com.video.meng.guo.videoDownload.DownloadVideoActivity;
import com.video.meng.guo.videoplayer.MyJzvdStd;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.library.Util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cn.jzvd.Jzvd;
import stubserver.State;

/** Offline jobs: download from the player, manage downloads and play a downloaded video. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.arialyy.aria.http"}, shadows = OfflineJobsTest.AndroidHeaderNames.class)
public class OfflineJobsTest {
    /**
     * Host part: Android's HttpURLConnection gives header names case-insensitively, the JDK's as sent; Aria reads
     * "Content-Length" while the JDK server sends "Content-length".
     */
    @Implements(className = "com.arialyy.aria.http.download.HttpDFileInfoTask$FileLenAdapter", isInAndroidSdk = false)
    public static class AndroidHeaderNames {
        /**
         * The shadowed FileLenAdapter instance; directlyOn needs it to call the real method.
         */
        @RealObject Object real;

        /**
         * Copies the headers into a case-insensitive map, so a lookup of "Content-Length" also
         * finds "Content-length", then hands that map to the real method.
         */
        @Implementation
        protected long handleFileLen(Map<String, List<String>> headers) {
            Map<String, List<String>> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            // HttpURLConnection's header map can carry a null key for the status line; a TreeMap
            // ordered by CASE_INSENSITIVE_ORDER throws on null keys, so such entries are dropped.
            headers.forEach((k, v) -> { if (k != null) m.put(k, v); });
            // directlyOn runs the real implementation rather than this shadow again, which would
            // otherwise recurse.
            return Shadow.directlyOn(real, "com.arialyy.aria.http.download.HttpDFileInfoTask$FileLenAdapter", "handleFileLen",
                    ReflectionHelpers.ClassParameter.from(Map.class, m));
        }
    }

    // Runs before each test, so every test starts from the same device, server and download state.
    @Before
    public void host() throws Exception {
        // Retrofit hands replies to the main looper only on its Android platform, chosen by java.vm.name
        String vm = System.getProperty("java.vm.name");
        // The static initializer of retrofit2.Platform reads this property once, when the class is
        // first loaded, so the value only has to hold during the forName call.
        System.setProperty("java.vm.name", "Dalvik");
        // The finally block restores the real VM name even if loading fails, so later code still
        // sees the JVM's value.
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // the device's part: mounted storage, the manifest's install-time INTERNET permission, free space
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Without INTERNET granted, the app's network calls would be refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // With ShadowStatFs's 4096-byte blocks, 1310720 free and available blocks come to 5 GiB,
        // which the pages show as "剩余5.0GB空间".
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1310720, 1310720, 1310720);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1310720, 1310720, 1310720);
        // manageDownloads raises this delay to 3000 ms; resetting it here keeps that delay out of
        // later tests.
        AppRun.server().mediaDelayMs = 0;
        // Aria's singletons outlive a test: each test starts, as on a fresh install, with no downloads
        // and no task wrappers cached under their ids
        Aria.download(RuntimeEnvironment.getApplication());
        // Clears all four Aria record tables, so task counts such as 4 or 3 count only this test's
        // downloads.
        for (Class<? extends DbEntity> c : List.of(DownloadEntity.class, TaskRecord.class, ThreadRecord.class, M3U8Entity.class)) DbEntity.clean(c);
        ((LruCache<?, ?>) ReflectionHelpers.getField(TaskWrapperManager.getInstance(), "cache")).evictAll();
    }

    @After
    public void releasePlayer() {
        // Stops any player a test left running, so no playback carries over into the next test.
        Jzvd.releaseAllVideos();
    }

    // Queues two episodes of one series, one movie and one episode whose page must first be
    // resolved, then checks the files, the stored task data, and that a repeated pick is refused.
    @Test
    public void downloadsEpisodesAndAMovieFromThePlayer() {
        // vipStart gives the user VIP time, which the player requires before it opens the download
        // page.
        MainActivity main = vipStart("e_d15");
        DownloadVideoActivity dl = downloadPage(main, "长夜守望");
        assertEquals("选择下载的剧集", text(dl, R.id.tv_desc));
        // Derived from the 5 GiB registered with ShadowStatFs in host().
        assertEquals("剩余5.0GB空间", text(dl, R.id.tv_syrl));
        RecyclerView eps = dl.findViewById(R.id.tv_series_list);
        assertEquals(List.of("第1集", "第2集", "第3集"), AppRun.texts(eps));
        // Position 0 is the first episode row, "第1集".
        pick(eps, 0);
        assertEquals("已添加到下载列表", ShadowToast.getTextOfLatestToast());
        pick(eps, 2);
        String base = AppRun.server().base();
        // Each queued media URL is recorded as a true flag in SpUtil; episode 3 is served as
        // .m3u8, so both file kinds are covered.
        assertTrue(SpUtil.getBoolean(dl, base + "/media/changye1.mp4", false));
        assertTrue(SpUtil.getBoolean(dl, base + "/media/changye3.m3u8", false));
        dl.finish();
        dl = downloadPage(main, "星河漫游");
        assertEquals("选择下载的电影", text(dl, R.id.tv_desc));
        pick(dl.findViewById(R.id.dy_list), 0);
        dl.finish();
        dl = downloadPage(main, "山海奇谈");  // .html pages: resolved by the parse API
        pick(dl.findViewById(R.id.tv_series_list), 1);
        // The parse API answers asynchronously, so the toast is awaited rather than read right
        // after the click.
        AppRun.until(() -> "已添加到下载列表".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until exactly four tasks have finished, one for each pick above.
        List<DownloadEntity> done = complete(dl, 4);
        String dir = Environment.getExternalStorageDirectory().getPath() + "/mg_video/";
        // Files are named title*episode-number.extension; the number matches the video id, which
        // is 2 for 长夜守望 as playADownloadedEpisode asserts.
        for (String f : new String[]{"长夜守望*第1集-2.mp4", "长夜守望*第3集-2.m3u8", "星河漫游*正片-1.mp4", "山海奇谈*第2集-3.mp4"})
            assertTrue(f, new File(dir + f).length() > 0);
        // The task's URL is the resolved media address, while its extend field stores the page URL
        // and thumbnail as DownloadExt JSON.
        DownloadEntity parsed = done.stream().filter(e -> e.getFileName().startsWith("山海奇谈")).findFirst().get();
        assertEquals(base + "/media/shanhai2.mp4", parsed.getUrl());
        DownloadExt ext = new Gson().fromJson(Aria.download(dl).load(parsed.getId()).getExtendField(), DownloadExt.class);
        assertEquals(base + "/page/shanhai2.html", ext.getUrl());
        assertEquals(base + "/files/cover.png", ext.getThumb());
        // Reopens the first series; the already taken episode shows its download icon, and the
        // task count stays at 4.
        dl = downloadPage(main, "长夜守望");  // an episode already taken is marked and not queued again
        RecyclerView again = dl.findViewById(R.id.tv_series_list);
        assertEquals(View.VISIBLE, again.getChildAt(0).findViewById(R.id.icon_download).getVisibility());
        pick(again, 0);
        assertEquals("该剧集已经下载", ShadowToast.getTextOfLatestToast());
        assertEquals(4, Aria.download(dl).getTaskList().size());
    }

    /** Only the rights the player checks open the download page: purchase, a VIP user for a "vip" detail, else none. */
    @Test
    public void rightsTheDetailAndMyInfoGive() {
        // No user is signed in yet, so the player asks for a login.
        MainActivity main = AppRun.start();
        tapDownload(main, "长夜守望");
        assertEquals("用户信息为空，去登录", ShadowToast.getTextOfLatestToast());
        State.User u = AppRun.signIn("e_rights");
        tapDownload(main, "长夜守望");
        // A signed-in user without VIP time is sent to buy VIP.
        assertEquals("去买vip", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tapDownload(main, "黄金时代");
        assertEquals("去买vip", ShadowToast.getTextOfLatestToast());
        // 10 points are too few for 深海迷踪's price, so the player asks for more.
        u.score = 10;
        tapDownload(main, "深海迷踪");
        assertEquals("积分不足，去买", ShadowToast.getTextOfLatestToast());
        // With 60 points the player only asks for confirmation; no activity starts and the score
        // stays 60.
        u.score = 60;
        VideoPlayerActivity3 p = tapDownload(main, "深海迷踪");
        assertEquals("需要积分，积分充足，确定花积分么", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals(60, u.score);
        // Buying video 5 opens the page with IS_MOVIE set and videoId "5".
        u.purchases.add(5);
        p = tapDownload(main, "深海迷踪");
        Intent i = shadowOf(p).getNextStartedActivity();
        assertEquals(DownloadVideoActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("IS_MOVIE", false));
        assertEquals("5", i.getStringExtra("videoId"));
    }

    /** The download page's own refusals: no play list, a page the parse API cannot resolve. */
    @Test
    public void noPlayListAndAFailedParse() {
        AppRun.start();
        // The intent has no PLAY_LIST extra, so the page cannot get the video information.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DownloadVideoActivity.class).putExtra("name", "x").putExtra("videoId", "99");
        Robolectric.buildActivity(DownloadVideoActivity.class, in).setup().get();
        assertEquals("视频信息获取失败", ShadowToast.getTextOfLatestToast());
        // A play list entry has the form name$url; the stub server's none.html page cannot be
        // resolved.
        in.putExtra("PLAY_LIST", "第1集$" + AppRun.server().base() + "/page/none.html");
        DownloadVideoActivity dl = Robolectric.buildActivity(DownloadVideoActivity.class, in).setup().get();
        pick(dl.findViewById(R.id.tv_series_list), 0);
        AppRun.until(() -> "视频解析失败,无法下载".equals(ShadowToast.getTextOfLatestToast()));
        // Either a null list or an empty one means nothing was queued.
        assertTrue(Aria.download(dl).getTaskList() == null || Aria.download(dl).getTaskList().isEmpty());
    }

    @Test
    public void manageDownloads() {
        MainActivity main = vipStart("e_e1");
        DownloadVideoActivity dl = downloadPage(main, "长夜守望");
        RecyclerView eps = dl.findViewById(R.id.tv_series_list);
        pick(eps, 0);
        pick(eps, 1);
        dl.finish();
        dl = downloadPage(main, "星河漫游");
        pick(dl.findViewById(R.id.dy_list), 0);
        complete(dl, 3);
        dl.finish();
        // The slow reply keeps this fourth download running long enough to pause, resume and
        // delete it.
        AppRun.server().mediaDelayMs = 3000;  // one more, answered slowly: it is seen running
        dl = downloadPage(main, "云端少年");
        pick(dl.findViewById(R.id.tv_series_list), 0);
        String slowUrl = AppRun.server().base() + "/media/yunduan1.mp4";
        // download_num counts only unfinished tasks, here the one slow download.
        assertEquals("1", text(dl, R.id.download_num));
        AppRun.click(dl, R.id.view_download);
        OfflineCacheActivity oc = AppRun.next(dl, OfflineCacheActivity.class);
        assertEquals("剩余5.0GB空间", text(oc, R.id.sjrl));
        assertEquals("1", text(oc, R.id.download_num));
        RecyclerView groups = oc.findViewById(R.id.all_video);
        List<String> shown = AppRun.texts(groups);
        // Each finished group shows a title and a count, so two groups give four texts.
        assertEquals(4, shown.size());
        assertEquals("2个视频", shown.get(shown.indexOf("长夜守望") + 1));
        assertEquals("1个视频", shown.get(shown.indexOf("星河漫游") + 1));
        // the running one: pause, resume, delete
        AppRun.click(oc, R.id.ll_downloading);
        DownloadingActivity da = AppRun.next(oc, DownloadingActivity.class);
        assertEquals("剩余5.0GB空间", text(da, R.id.sjrl));
        RecyclerView running = da.findViewById(R.id.downloading_list);
        assertEquals("云端少年*第1集", AppRun.texts(running).get(0));
        AppRun.until(() -> AppRun.texts(running).contains("正在下载"));
        // Tapping a running row pauses it, and tapping it again resumes it.
        tap(running.getChildAt(0));
        AppRun.until(() -> AppRun.texts(running).contains("已暂停"));
        tap(running.getChildAt(0));
        AppRun.until(() -> !AppRun.texts(running).contains("已暂停"));
        // Edit mode shows a checkbox on each row, and the delete button's label counts the checked
        // rows.
        AppRun.click(da, R.id.tv_edit);
        running.getChildAt(0).findViewById(R.id.cb_choose).performClick();
        assertEquals("删除(1)", text(da, R.id.tv_del));
        AppRun.click(da, R.id.tv_del);
        AppRun.until(() -> running.getAdapter().getItemCount() == 0);
        assertFalse(SpUtil.getBoolean(da, slowUrl, false));
        // Deleting the running task leaves the three finished ones.
        AppRun.until(() -> Aria.download(da).getTaskList().size() == 3);
        // finished ones: the group of two episodes goes, files and flags too
        AppRun.until(() -> "0".equals(text(oc, R.id.download_num)));
        AppRun.click(oc, R.id.iv_edit);
        // Climbs from the matched title to the row that is a direct child of the list, which holds
        // that row's checkbox.
        View row = find(groups, "长夜守望");
        while (row.getParent() != groups) row = (View) row.getParent();
        row.findViewById(R.id.cb_check).performClick();
        assertEquals("删除(1)", text(oc, R.id.tv_del));
        // select all, then uncheck the other group: it stays
        AppRun.click(oc, R.id.all_choose);
        View other = find(groups, "星河漫游");
        while (other.getParent() != groups) other = (View) other.getParent();
        other.findViewById(R.id.cb_check).performClick();
        assertEquals("删除(1)", text(oc, R.id.tv_del));
        AppRun.click(oc, R.id.tv_del);
        AppRun.until(() -> Aria.download(oc).getTaskList().size() == 1);
        // Gives the list time to redraw after the deletion before its texts are read.
        AppRun.run(500);
        assertEquals(List.of("星河漫游", "1个视频"), AppRun.texts(groups));
        String dir = Environment.getExternalStorageDirectory().getPath() + "/mg_video/";
        assertFalse(new File(dir + "长夜守望*第1集-2.mp4").exists());
        assertTrue(new File(dir + "星河漫游*正片-1.mp4").exists());
        // Deleting a group also clears the SpUtil flag of each of its media URLs, while the kept
        // group's flag stays.
        assertFalse(SpUtil.getBoolean(oc, AppRun.server().base() + "/media/changye1.mp4", false));
        assertTrue(SpUtil.getBoolean(oc, AppRun.server().base() + "/media/xinghe.mp4", false));
    }

    @Test
    public void playADownloadedEpisode() {
        MainActivity main = vipStart("e_e2");
        DownloadVideoActivity dl = downloadPage(main, "长夜守望");
        RecyclerView eps = dl.findViewById(R.id.tv_series_list);
        pick(eps, 0);
        pick(eps, 1);
        complete(dl, 2);
        // Switches to the "me" tab, where the offline cache entry is shown.
        AppRun.click(main, R.id.tv_main_tab_me);
        AppRun.run(500);
        tap(find(main.getWindow().getDecorView(), "离线缓存"));
        OfflineCacheActivity oc = AppRun.next(main, OfflineCacheActivity.class);
        RecyclerView groups = oc.findViewById(R.id.all_video);
        assertEquals(List.of("长夜守望", "2个视频"), AppRun.texts(groups));
        tap(find(groups, "长夜守望"));
        VideoListActivity vl = AppRun.next(oc, VideoListActivity.class);
        RecyclerView list = vl.findViewById(R.id.video_list);
        assertEquals(List.of("长夜守望*第1集", "长夜守望*第2集"), AppRun.texts(list));
        tap(find(list, "长夜守望*第2集"));
        VideoPlayerActivity3 p = AppRun.next(vl, VideoPlayerActivity3.class);
        String path = Environment.getExternalStorageDirectory().getPath() + "/mg_video/长夜守望*第2集-2.mp4";
        // Opening the player from the downloaded list passes the local file path and the video id.
        assertEquals(path, p.getIntent().getStringExtra("FILE_PATH"));
        assertEquals(2, p.getIntent().getIntExtra("id", 0));
        assertEquals("该视频已下载,正在进行本地播放", ShadowToast.getTextOfLatestToast());
        MyJzvdStd v = p.findViewById(R.id.video_view);
        // The player's data source is the local file, not a network URL.
        assertEquals(path, v.jzDataSource.getCurrentUrl());
        assertEquals(2200, new File(path).length());
    }

    // limit_time is in seconds: now plus 86400 keeps the user VIP for one day, which is set before
    // the app starts.
    private static MainActivity vipStart(String name) {
        State.User u = AppRun.signIn(name);
        u.limit_time = System.currentTimeMillis() / 1000 + 86400;
        return AppRun.start();
    }

    // Waits for the title on the home page, opens its player, waits for the detail to load, then
    // taps download; returns the finished player so callers can read the activity it started or
    // the toast it showed.
    private static VideoPlayerActivity3 tapDownload(MainActivity main, String video) {
        View home = main.findViewById(R.id.fl_content);
        AppRun.until(() -> find(home, video) != null);
        tap(find(home, video));
        VideoPlayerActivity3 p = AppRun.next(main, VideoPlayerActivity3.class);
        TextView name = p.findViewById(R.id.tv_video_name);
        AppRun.until(() -> video.equals(name.getText().toString()));
        // Leaves time for the detail and the user's rights to load before the tap.
        AppRun.run(1500);
        // Resetting here means the next toast read comes only from this tap.
        ShadowToast.reset();
        AppRun.click(p, R.id.tv_download);
        Jzvd.releaseAllVideos();  // as leaving the player does
        p.finish();
        return p;
    }

    private static DownloadVideoActivity downloadPage(MainActivity main, String video) {
        return AppRun.next(tapDownload(main, video), DownloadVideoActivity.class);
    }

    // The position indexes the list's laid-out children, so the row must already be attached; the
    // toast is reset so only this pick's toast is read.
    private static void pick(RecyclerView rv, int pos) {
        ShadowToast.reset();
        rv.getChildAt(pos).performClick();
        AppRun.run(300);
    }

    // Waits for exactly n finished tasks; the null check covers the state before any task has
    // finished.
    private static List<DownloadEntity> complete(Activity a, int n) {
        AppRun.until(() -> Aria.download(a).getAllCompleteTask() != null && Aria.download(a).getAllCompleteTask().size() == n);
        return Aria.download(a).getAllCompleteTask();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Depth-first search for the first visible TextView whose text equals the given string;
    // invisible subtrees are skipped, and null means no match.
    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    // Climbs to the nearest ancestor with a click listener, since the matched text is often not
    // the clickable view, then runs the main looper's pending tasks so the click's effects are in
    // place.
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
