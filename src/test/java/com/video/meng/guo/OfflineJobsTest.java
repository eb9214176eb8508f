package com.video.meng.guo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;
import com.video.meng.guo.downloading.DownloadingActivity;
import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.net.entitys.DownloadExt;
import com.video.meng.guo.offlineCache.OfflineCacheActivity;
import com.video.meng.guo.offlineCache.VideoListActivity;
import com.video.meng.guo.videoDownload.DownloadVideoActivity;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cn.jzvd.Jzvd;
import stubserver.State;

/** Jobs D15 (download from the player), E1 (manage downloads) and E2 (play a downloaded video). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"retrofit2", "com.arialyy.aria.http"}, shadows = OfflineJobsTest.AndroidHeaderNames.class)
public class OfflineJobsTest {
    /**
     * Host part: Android's HttpURLConnection gives header names case-insensitively, the JDK's as sent; Aria reads
     * "Content-Length" while the JDK server sends "Content-length".
     */
    @Implements(className = "com.arialyy.aria.http.download.HttpDFileInfoTask$FileLenAdapter", isInAndroidSdk = false)
    public static class AndroidHeaderNames {
        @RealObject Object real;

        @Implementation
        protected long handleFileLen(Map<String, List<String>> headers) {
            Map<String, List<String>> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.forEach((k, v) -> { if (k != null) m.put(k, v); });
            return Shadow.directlyOn(real, "com.arialyy.aria.http.download.HttpDFileInfoTask$FileLenAdapter", "handleFileLen",
                    ReflectionHelpers.ClassParameter.from(Map.class, m));
        }
    }

    @Before
    public void host() throws Exception {
        // Retrofit hands replies to the main looper only on its Android platform, chosen by java.vm.name
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        ShadowLog.stream = System.out;
        // the device's part: mounted storage, the manifest's install-time INTERNET permission, free space
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1310720, 1310720, 1310720);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1310720, 1310720, 1310720);
        AppRun.server().mediaDelayMs = 0;
    }

    @After
    public void releasePlayer() {
        Jzvd.releaseAllVideos();
    }

    @Test
    public void d15_downloadsEpisodesAndAMovieFromThePlayer() {
        MainActivity main = vipStart("e_d15");
        DownloadVideoActivity dl = downloadPage(main, "长夜守望");
        assertEquals("选择下载的剧集", text(dl, R.id.tv_desc));
        assertEquals("剩余5.0GB空间", text(dl, R.id.tv_syrl));
        RecyclerView eps = dl.findViewById(R.id.tv_series_list);
        assertEquals(List.of("第1集", "第2集", "第3集"), AppRun.texts(eps));
        pick(eps, 0);
        assertEquals("已添加到下载列表", ShadowToast.getTextOfLatestToast());
        pick(eps, 2);
        String base = AppRun.server().base();
        assertTrue(SpUtil.getBoolean(dl, base + "/media/changye1.mp4", false));
        assertTrue(SpUtil.getBoolean(dl, base + "/media/changye3.m3u8", false));
        dl.finish();
        dl = downloadPage(main, "星河漫游");
        assertEquals("选择下载的电影", text(dl, R.id.tv_desc));
        pick(dl.findViewById(R.id.dy_list), 0);
        dl.finish();
        dl = downloadPage(main, "山海奇谈");  // .html pages: resolved by the parse API
        pick(dl.findViewById(R.id.tv_series_list), 1);
        AppRun.until(() -> "已添加到下载列表".equals(ShadowToast.getTextOfLatestToast()));
        List<DownloadEntity> done = complete(dl, 4);
        String dir = Environment.getExternalStorageDirectory().getPath() + "/mg_video/";
        for (String f : new String[]{"长夜守望*第1集-2.mp4", "长夜守望*第3集-2.m3u8", "星河漫游*正片-1.mp4", "山海奇谈*第2集-3.mp4"})
            assertTrue(f, new File(dir + f).length() > 0);
        DownloadEntity parsed = done.stream().filter(e -> e.getFileName().startsWith("山海奇谈")).findFirst().get();
        assertEquals(base + "/media/shanhai2.mp4", parsed.getUrl());
        DownloadExt ext = new Gson().fromJson(Aria.download(dl).load(parsed.getId()).getExtendField(), DownloadExt.class);
        assertEquals(base + "/page/shanhai2.html", ext.getUrl());
        assertEquals(base + "/files/cover.png", ext.getThumb());
        dl = downloadPage(main, "长夜守望");  // an episode already taken is marked and not queued again
        RecyclerView again = dl.findViewById(R.id.tv_series_list);
        assertEquals(View.VISIBLE, again.getChildAt(0).findViewById(R.id.icon_download).getVisibility());
        pick(again, 0);
        assertEquals("该剧集已经下载", ShadowToast.getTextOfLatestToast());
        assertEquals(4, Aria.download(dl).getTaskList().size());
    }

    /** Only the rights the player checks open the download page: purchase, a VIP user for a "vip" detail, else none. */
    @Test
    public void d15_rightsTheDetailAndMyInfoGive() {
        MainActivity main = AppRun.start();
        tapDownload(main, "长夜守望");
        assertEquals("用户信息为空，去登录", ShadowToast.getTextOfLatestToast());
        State.User u = AppRun.signIn("e_rights");
        tapDownload(main, "长夜守望");
        assertEquals("去买vip", ShadowToast.getTextOfLatestToast());
        u.score = 10;
        tapDownload(main, "深海迷踪");
        assertEquals("积分不足，去买", ShadowToast.getTextOfLatestToast());
        u.score = 60;
        VideoPlayerActivity3 p = tapDownload(main, "深海迷踪");
        assertEquals("需要积分，积分充足，确定花积分么", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals(60, u.score);
        u.purchases.add(5);
        p = tapDownload(main, "深海迷踪");
        Intent i = shadowOf(p).getNextStartedActivity();
        assertEquals(DownloadVideoActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("IS_MOVIE", false));
        assertEquals("5", i.getStringExtra("videoId"));
    }

    /** The download page's own refusals: no play list, a page the parse API cannot resolve. */
    @Test
    public void d15_noPlayListAndAFailedParse() {
        AppRun.start();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DownloadVideoActivity.class).putExtra("name", "x").putExtra("videoId", "99");
        Robolectric.buildActivity(DownloadVideoActivity.class, in).setup().get();
        assertEquals("视频信息获取失败", ShadowToast.getTextOfLatestToast());
        in.putExtra("PLAY_LIST", "第1集$" + AppRun.server().base() + "/page/none.html");
        DownloadVideoActivity dl = Robolectric.buildActivity(DownloadVideoActivity.class, in).setup().get();
        pick(dl.findViewById(R.id.tv_series_list), 0);
        AppRun.until(() -> "视频解析失败,无法下载".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Aria.download(dl).getTaskList() == null || Aria.download(dl).getTaskList().isEmpty());
    }

    private static MainActivity vipStart(String name) {
        State.User u = AppRun.signIn(name);
        u.limit_time = System.currentTimeMillis() / 1000 + 86400;
        return AppRun.start();
    }

    private static VideoPlayerActivity3 tapDownload(MainActivity main, String video) {
        View home = main.findViewById(R.id.fl_content);
        AppRun.until(() -> find(home, video) != null);
        tap(find(home, video));
        VideoPlayerActivity3 p = AppRun.next(main, VideoPlayerActivity3.class);
        TextView name = p.findViewById(R.id.tv_video_name);
        AppRun.until(() -> video.equals(name.getText().toString()));
        AppRun.run(1500);
        ShadowToast.reset();
        AppRun.click(p, R.id.tv_download);
        Jzvd.releaseAllVideos();  // as leaving the player does
        p.finish();
        return p;
    }

    private static DownloadVideoActivity downloadPage(MainActivity main, String video) {
        return AppRun.next(tapDownload(main, video), DownloadVideoActivity.class);
    }

    private static void pick(RecyclerView rv, int pos) {
        ShadowToast.reset();
        rv.getChildAt(pos).performClick();
        AppRun.run(300);
    }

    private static List<DownloadEntity> complete(Activity a, int n) {
        AppRun.run(3000);
        for (File f : new File(Environment.getExternalStorageDirectory(), "mg_video").listFiles()) System.out.println("FILE " + f.getName() + " " + f.length());
        for (DownloadEntity e : Aria.download(a).getTaskList()) System.out.println("TASK " + e.getFileName() + " state " + e.getState() + " complete " + e.isComplete() + " " + e.getFileSize() + " " + e.getPercent());
        AppRun.until(() -> Aria.download(a).getAllCompleteTask() != null && Aria.download(a).getAllCompleteTask().size() == n);
        return Aria.download(a).getAllCompleteTask();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
