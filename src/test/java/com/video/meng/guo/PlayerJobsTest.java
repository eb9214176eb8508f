/*
 * Drives the video player screen end to end under Robolectric against a stub server, whose State
 * the tests read and change under its lock. Helpers open a player from the start intent an
 * activity recorded. They act as the display by giving each new TextureView a surface and firing
 * rendering start, and they register media lengths so positions and seeks have numbers. Test
 * bodies click views and assert page text, player state and URL, toasts, started intents and the
 * server's user records. Several tests switch server config, preferences or static flags and set
 * them back in finally blocks.
 */
package com.video.meng.guo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.video.meng.guo.config.Constant;
import com.video.meng.guo.db.DBManager;
import com.video.meng.guo.db.WatchRecordVideoBean;
import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.home.pageOne.HomePageOneFragment;
import com.video.meng.guo.login.LoginActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.member.VIPMemberActivity;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.videoplayer.MyJzvdStd;
import com.video.meng.guo.videoplayer.VideoPlayerActivity;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.guo.videoplayer.CustomMedia.JZMediaExo;
import com.video.meng.library.Util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.State;

/** Player jobs: the player page, playback and URL resolution, episodes, trial gate, unlock, buy, favourite, history, ads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PlayerJobsTest.MediaPlayerWithParams.class)
public class PlayerJobsTest {
    /** The host's media player also keeps playback params (speed), which Robolectric's leaves null. */
    @Implements(MediaPlayer.class)
    public static class MediaPlayerWithParams extends ShadowMediaPlayer {
        /**
         * Starts as a fresh PlaybackParams, so reading the speed before anything sets it returns
         * an object rather than null. The setter replaces it, and the next get returns that same
         * instance.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams p) {
            params = p;
        }
    }

    /**
     * Values of MyJzvdStd.state that the tests wait for or assert. The helpers compare other
     * states as bare numbers.
     */
    private static final int PLAYING = 5, PAUSE = 6, AUTO_COMPLETE = 7;

    /** Each test is a fresh app process: the player library's statics start empty. */
    @Before
    public void freshPlayer() {
        Jzvd.releaseAllVideos(); // an earlier test's player stops: its progress timer would pause this test's player
        // The field is static, so without this it would carry the previous test's surface into
        // this test's player.
        JZMediaInterface.SAVED_SURFACE = null;
        MyJzvdStd.TVPosition = 0;
    }

    // ---- helpers
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static State st() {
        // The stub server's threads share this object, so callers that change it or read several
        // fields take its lock.
        return AppRun.server().state();
    }

    /** The host's media: the URL on the replacement server plays for ms. */
    private static void media(String path, int ms) {
        // Registers the length for the full URL the app will fetch, base plus path, with a 100 ms
        // preparation delay. Positions and percentage seeks are then measured against ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppRun.server().base() + path), new ShadowMediaPlayer.MediaInfo(ms, 100));
    }

    private static ActivityController<VideoPlayerActivity3> open(Activity from, int id) {
        // startPlayerAct only records the intent on the shadow of from. The controller then builds
        // the activity from that recorded intent and runs it through setup.
        VideoPlayerActivity3.startPlayerAct(from, id);
        ActivityController<VideoPlayerActivity3> c = Robolectric.buildActivity(VideoPlayerActivity3.class,
                shadowOf(from).getNextStartedActivity()).setup();
        // Returns only after the server's details have filled in the title and the info button is
        // showing.
        AppRun.until(() -> text(c.get(), R.id.tv_video_name).length() > 0 && c.get().findViewById(R.id.tv_show_info).isShown());
        return c;
    }

    private static VideoPlayerActivity3 open(int id) {
        return open(AppRun.start(), id).get();
    }

    private static MyJzvdStd jz(Activity p) {
        return p.findViewById(R.id.video_view);
    }

    /** The player has set up a new source and waits for its surface. */
    private static MyJzvdStd preparing(Activity p) {
        MyJzvdStd v = jz(p);
        // A texture view in state 1 means the new source is set up. This helper never feeds a
        // surface, so the player stays there, which lets tests check ExoPlayer-engine sources the
        // host cannot decode.
        AppRun.until(() -> v.textureView != null && v.state == 1);
        return v;
    }

    /** The host's display: each new surface of the player is shown and its first frame drawn (Robolectric draws none). */
    private static MyJzvdStd surfaceUntil(Activity p, BooleanSupplier cond) {
        MyJzvdStd v = jz(p);
        // Remembers the last TextureView that was fed. Each new texture then gets
        // onSurfaceTextureAvailable once, although the condition is polled many times.
        Object[] done = {null};
        AppRun.until(() -> {
            if (v.state == 1 && v.textureView != null && v.textureView != done[0]) {
                done[0] = v.textureView;
                v.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
            }
            MediaPlayer mp = v.mediaInterface instanceof JZMediaSystem ? ((JZMediaSystem) v.mediaInterface).mediaPlayer : null;
            // Rendering start is fired only for the system MediaPlayer engine. For other engines
            // mp stays null and nothing is sent.
            if (v.state == 4 && mp != null) shadowOf(mp).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return cond.getAsBoolean();
        });
        return v;
    }

    private static MyJzvdStd play(Activity p) {
        return surfaceUntil(p, () -> jz(p).state == PLAYING);
    }

    /** The user taps the player's start button (the trial pause stays after the overlay goes). */
    private static void tapPlay(Activity p) {
        MyJzvdStd v = jz(p);
        // Clicks only when the player is not already playing, then waits for PLAYING either way.
        if (v.state != PLAYING) v.startButton.performClick();
        AppRun.until(() -> v.state == PLAYING);
    }

    private static String url(MyJzvdStd v) {
        // Returns an empty string rather than null when no source is set, so endsWith checks fail
        // instead of throwing.
        return v.jzDataSource == null ? "" : v.jzDataSource.getCurrentUrl().toString();
    }

    /** The user drags the progress bar to pct percent. */
    private static void seek(MyJzvdStd v, int pct) {
        // The progress is set before the touch start and stop are reported, so the stop seeks to
        // it. On a 600000 ms file, 50 lands at 300000 ms.
        v.progressBar.setProgress(pct);
        v.onStartTrackingTouch(v.progressBar);
        v.onStopTrackingTouch(v.progressBar);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks, lets the player's media thread finish what the click handed it, then runs the main looper. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        MyJzvdStd v = a.findViewById(R.id.video_view);
        // Any link in this chain can be null before playback is set up, and then the idle is
        // skipped.
        if (v != null && v.mediaInterface != null && v.mediaInterface.mMediaHandler != null) {
            try {
                shadowOf(v.mediaInterface.mMediaHandler.getLooper()).idle();
            } catch (IllegalStateException released) {
                // the player has let its media thread go
            }
        }
        AppRun.run(50);
    }

    private static void clickItem(RecyclerView rv, int pos) {
        AppRun.run(100);
        // Expects the row at pos to be laid out after the 100 ms run, since an unbound holder
        // would be null.
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        AppRun.run(50);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitToast(String t) {
        AppRun.until(() -> t.equals(toast()));
    }

    private static Intent started(Activity a, Class<?> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so repeated calls
        // check successive starts. peekNextStartedActivity, used elsewhere, leaves the intent for
        // AppRun.next.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static int topIcon(TextView t) {
        // Index 1 of getCompoundDrawables is the top drawable. The resource id it was created from
        // tells the filled favourite icon from the empty one.
        return shadowOf(t.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** Opens a priced video, plays it and drags past the trial: the trial-end overlay shows. */
    private static VideoPlayerActivity3 toTrialEnd(int id, String file, int overlay) {
        // With 600000 ms, the unlock checks compare positions against 300000 ms, the 50 percent
        // point of this length.
        media(file, 600000);
        VideoPlayerActivity3 p = open(id);
        // the player may resume past the trial from the position it saved for this URL
        MyJzvdStd v = surfaceUntil(p, () -> jz(p).state == PLAYING || shown(p, overlay));
        // Seeks only if playback started before the overlay appeared. Either way the player must
        // end up paused under the overlay.
        if (!shown(p, overlay)) seek(v, 50);
        AppRun.until(() -> shown(p, overlay));
        assertEquals(PAUSE, v.state);
        return p;
    }

    private static void sharing(boolean open) {
        // Written under the state lock like the other server-state changes. With it off, video 4's
        // trial end shows ll_try_watch_end_view. With it on, video 4 shows
        // ll_try_watch_end_view_share. Tests that turn it off turn it back on in finally.
        synchronized (st()) {
            st().config.open_sharevip = open;
        }
    }

    // ---- jobs
    @Test
    public void openFromHomeTileFillsPageAndPlays() {
        MainActivity m = AppRun.start();
        // The home tab's fragment is nested: HomePageOneFragment sits in the child manager of the
        // first top-level fragment. The wait ends once its TV row adapter has items.
        AppRun.until(() -> {
            HomePageOneFragment f = (HomePageOneFragment) m.getSupportFragmentManager().getFragments().get(0)
                    .getChildFragmentManager().getFragments().stream().filter(x -> x instanceof HomePageOneFragment).findFirst().orElse(null);
            return f != null && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.tv_play_recycler_view)).getAdapter().getItemCount() > 0;
        });
        View home = m.findViewById(R.id.fl_content);
        RecyclerView tvs = home.findViewById(R.id.tv_play_recycler_view);
        media("/media/changye1.mp4", 600000);
        // Read before opening, because opening adds one hit on the server, which the hot label
        // below shows as hits + 1.
        int hits = st().video(2).hits;
        clickItem(tvs, 0);
        // Peeked rather than taken, so AppRun.next can still build the player from this intent.
        Intent i = shadowOf(m).peekNextStartedActivity();
        assertEquals(2, i.getIntExtra("id", 0));
        VideoPlayerActivity3 p = AppRun.next(m, VideoPlayerActivity3.class);
        AppRun.until(() -> text(p, R.id.tv_video_name).length() > 0);
        assertEquals("长夜守望", text(p, R.id.tv_video_name));
        assertEquals("·评分 8.1", text(p, R.id.tv_video_score));
        assertEquals("·悬疑  更新至3集", text(p, R.id.tv_video_type));
        assertEquals("热度 " + (hits + 1), text(p, R.id.tv_hot));
        assertEquals("小城里一桩旧案的追查。", text(p, R.id.tv_video_info));
        assertEquals("更新至3集 >", text(p, R.id.tv_update_number));
        assertEquals("超清线路", text(p, R.id.tv_video_source));
        assertEquals(3, ((RecyclerView) p.findViewById(R.id.episodes_recycler_view)).getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) p.findViewById(R.id.like_recycler_view)).getAdapter().getItemCount());
        MyJzvdStd v = play(p);
        assertTrue(url(v).endsWith("/media/changye1.mp4"));
        // After 2000 ms of looper time the position must be at least 1500 ms, which leaves room
        // for preparation and start-up.
        AppRun.run(2000);
        assertTrue(v.getCurrentDuration() >= 1500);
        clickItem(p.findViewById(R.id.like_recycler_view), 0);
        // Tapping the first recommended tile starts another player, this one for video 8.
        assertEquals(8, started(p, VideoPlayerActivity3.class).getIntExtra("id", 0));
        // a movie: the first direct URL over all sources; an .html page goes through parse_url (RSA) and the parse service
        media("/media/chengshi.mp4", 600000);
        VideoPlayerActivity3 p7 = open(p, 7).get();
        assertTrue(url(play(p7)).endsWith("/media/chengshi.mp4"));
        // The source picker opens as a PopupWindow listing two lines. Picking the second changes
        // the source label, and the URL is still the same direct mp4.
        click(p7, R.id.rl_video_source);
        RecyclerView src = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_recycler_view);
        assertEquals(2, src.getAdapter().getItemCount());
        clickItem(src, 1);
        assertEquals("线路二", text(p7, R.id.tv_video_source));
        assertTrue(url(play(p7)).endsWith("/media/chengshi.mp4"));
        media("/media/shanhai1.mp4", 600000);
        String base = CommonUtil.getBaseInfoData(app());
        // Renaming the key means the cached base info has no app_parse while video 3 opens. The
        // finally writes the saved string back so later tests see the original.
        CommonUtil.setBaseInfoData(app(), base.replace("\"app_parse\"", "\"app_parse_off\""));
        try {
            // the parsed URL goes to the ExoPlayer engine, which the host cannot decode: it is set up and preparing
            MyJzvdStd v3 = preparing(open(p, 3).get());
            assertTrue(url(v3).endsWith("/media/shanhai1.mp4"));
            assertTrue(v3.mediaInterface instanceof JZMediaExo);
        } finally {
            CommonUtil.setBaseInfoData(app(), base);
        }
    }

    @Test
    public void episodesKeepPositionsAndAutoPlayNext() {
        media("/media/changye1.mp4", 600000);
        // Episode 2 lasts only 4000 ms, so it completes during the test and reaches the
        // next-episode path.
        media("/media/changye2.mp4", 4000);
        media("/media/changye3.m3u8", 600000);
        VideoPlayerActivity3 p = open(2);
        RecyclerView eps = p.findViewById(R.id.episodes_recycler_view);
        MyJzvdStd v = play(p);
        AppRun.run(3000);
        clickItem(eps, 1);
        // Switching away saves episode 1's position under the title plus index 0. After 3000 ms of
        // play that position is at least 2500 ms.
        long saved = SpUtil.getLong(app(), "长夜守望0", 0);
        assertTrue(saved >= 2500);
        assertTrue(url(play(p)).endsWith("/media/changye2.mp4"));
        assertEquals("长夜守望 第2集", v.titleTextView.getText().toString());
        clickItem(eps, 0);
        assertTrue(url(play(p)).endsWith("/media/changye1.mp4"));
        AppRun.run(300);
        // Returning resumes at or past the saved position, and the key is then stored as 0. The
        // default of -1 would show instead if the key had been removed.
        assertTrue(v.getCurrentDuration() >= saved);
        assertEquals(0, SpUtil.getLong(app(), "长夜守望0", -1));
        // episode 2 ends: the next one starts by itself while isAutoPlay is on
        clickItem(eps, 1);
        play(p);
        AppRun.until(() -> url(v).endsWith("/media/changye3.m3u8"));
        // an .m3u8 after an .mp4 goes back to the default ExoPlayer engine, which the host cannot decode
        assertTrue(preparing(p).mediaInterface instanceof JZMediaExo);
        assertEquals("长夜守望 第3集", v.titleTextView.getText().toString());
        // The update-count label opens a dialog listing the episodes, and its first item goes back
        // to episode 1.
        click(p, R.id.tv_update_number);
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 0);
        assertTrue(url(play(p)).endsWith("/media/changye1.mp4"));
        // With auto-play off, episode 2 reaches AUTO_COMPLETE and 500 ms later the URL is still
        // episode 2. The finally turns auto-play back on for later tests.
        SpUtil.setBoolean(app(), "isAutoPlay", false);
        try {
            clickItem(eps, 1);
            play(p);
            AppRun.until(() -> v.state == AUTO_COMPLETE);
            AppRun.run(500);
            assertTrue(url(v).endsWith("/media/changye2.mp4"));
        } finally {
            SpUtil.setBoolean(app(), "isAutoPlay", true);
        }
    }

    @Test
    public void fullInfoWithCast() {
        VideoPlayerActivity3 p = open(1);
        AppRun.run(300);
        // The info button shows an AlertDialog whose title is the video name and whose message
        // carries cast, score and synopsis.
        click(p, R.id.tv_show_info);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        String msg = shadowOf(d).getMessage().toString();
        assertEquals("星河漫游", shadowOf(d).getTitle().toString());
        assertTrue(msg, msg.contains("演员：周川、白露") && msg.contains("评分：8.6") && msg.contains("一艘飞船"));
    }

    @Test
    public void trialGateStopsAtTrialEndUnlessServerOpensIt() {
        sharing(false);
        try {
            State.User u = AppRun.signIn("d_trial");
            VideoPlayerActivity3 p = toTrialEnd(4, "/media/huangjin.mp4", R.id.ll_try_watch_end_view);
            // Video 4 offers only VIP: the points-buy button is hidden, and the VIP button opens
            // VIPMemberActivity.
            assertEquals(p.getString(R.string.string_try_watch_end_join_vip_msg), text(p, R.id.tv_pay_watch_end_msg));
            assertEquals("开通VIP", text(p, R.id.tv_vip_buy));
            assertFalse(shown(p, R.id.tv_integral_buy));
            click(p, R.id.fl_vip_buy);
            started(p, VIPMemberActivity.class);
            // Video 5 is priced, so its overlay shows the points price, the VIP price and the
            // first-month offer.
            VideoPlayerActivity3 p5 = toTrialEnd(5, "/media/shenhai.mp4", R.id.ll_try_watch_end_view);
            assertEquals("50积分购买", text(p5, R.id.tv_integral_buy));
            assertEquals("VIP仅需25积分", text(p5, R.id.tv_vip_buy));
            assertEquals("VIP首月1000积分", text(p5, R.id.tvFirstVip));
            // "watch again" hides the overlay and plays from the start until the trial ends again
            click(p5, R.id.tv_watch_again);
            assertFalse(shown(p5, R.id.ll_try_watch_end_view));
            // Watch again goes back to the start. After the tap the position is below 300000 ms,
            // the 50 percent point, so the trial has not ended.
            tapPlay(p5);
            assertTrue(jz(p5).getCurrentDuration() < 300000);
            // only the server's state opens the gate: VIP for the VIP-only video, a purchase for the priced one
            synchronized (st()) {
                // Gives VIP until 86400 seconds past the server's clock and adds video 5 to the
                // purchases, both under the lock. Reopening each video then plays past the trial.
                u.limit_time = st().nowSec() + 86400;
                u.purchases.add(5);
            }
            for (int id : new int[]{4, 5}) {
                media(id == 4 ? "/media/huangjin.mp4" : "/media/shenhai.mp4", 600000);
                VideoPlayerActivity3 q = open(id);
                MyJzvdStd v = play(q);
                // 60 percent of 600000 ms is 360000 ms. After 3000 ms more, neither overlay shows
                // and the position stays above 300000 ms.
                seek(v, 60);
                AppRun.run(3000);
                assertFalse(shown(q, R.id.ll_try_watch_end_view) || shown(q, R.id.ll_try_watch_end_view_share));
                assertEquals(PLAYING, v.state);
                assertTrue(v.getCurrentDuration() > 300000);
            }
        } finally {
            sharing(true);
        }
    }

    @Test
    public void shareToUnlockNeverCompletesSoStaysLocked() {
        State.User u = AppRun.signIn("d_share");
        VideoPlayerActivity3 p = toTrialEnd(4, "/media/huangjin.mp4", R.id.ll_try_watch_end_view_share);
        // Sharing never completes here. After 2000 ms the share overlay and the pause remain, and
        // the server records no share, task or log entry.
        click(p, R.id.tv_integral_share);
        AppRun.run(2000);
        assertTrue(shown(p, R.id.ll_try_watch_end_view_share));
        assertEquals(PAUSE, jz(p).state);
        synchronized (st()) {
            assertFalse(u.shared);
            assertTrue(u.tasks.isEmpty() && u.log.isEmpty());
        }
        // The share overlay's watch-again works like the plain one: the overlay hides, and
        // playback restarts below 300000 ms.
        click(p, R.id.tv_watch_again_share);
        assertFalse(shown(p, R.id.ll_try_watch_end_view_share));
        tapPlay(p);
        assertTrue(jz(p).getCurrentDuration() < 300000);
    }

    @Test
    public void buyWithPointsOpensTheVideoAndTakesPoints() {
        sharing(false);
        try {
            State.User u = AppRun.signIn("d_buyer");
            synchronized (st()) {
                // 80 points before buying. The 50-point price leaves 30, which is asserted after
                // the purchase.
                st().addPoints(u, 80, 1, "test");
            }
            VideoPlayerActivity3 p = toTrialEnd(5, "/media/shenhai.mp4", R.id.ll_try_watch_end_view);
            click(p, R.id.tv_integral_buy);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是否确认购买此片？", shadowOf(d).getMessage().toString());
            // Confirming the dialog sends the purchase, and the success toast appears once the
            // server replies.
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitToast("购买成功");
            synchronized (st()) {
                assertEquals(30, u.score);
                assertTrue(u.purchases.contains(5));
            }
            assertFalse(shown(p, R.id.ll_try_watch_end_view));
            tapPlay(p);
            AppRun.run(3000);
            assertFalse(shown(p, R.id.ll_try_watch_end_view));
            assertTrue(jz(p).getCurrentDuration() > 300000);
            // without enough points the server's refusal is shown and the video stays locked
            AppRun.signIn("d_poor");
            VideoPlayerActivity3 q = toTrialEnd(5, "/media/shenhai.mp4", R.id.ll_try_watch_end_view);
            click(q, R.id.fl_vip_buy);
            started(q, VIPMemberActivity.class);
            click(q, R.id.tv_integral_buy);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitToast("积分不足，请先获取积分");
            assertTrue(shown(q, R.id.ll_try_watch_end_view));
            assertFalse(st().user("d_poor").purchases.contains(5));
        } finally {
            sharing(true);
        }
    }

    @Test
    public void favouriteAddAndRemove() {
        State.User u = AppRun.signIn("d_fan");
        media("/media/huanle1.mp4", 600000);
        VideoPlayerActivity3 p = open(6);
        play(p);
        TextView fav = p.findViewById(R.id.tv_collection);
        // The icons are compared by resource id: empty before the click, filled after the success
        // toast. The server's collects list changes in step.
        assertEquals(R.mipmap.icon_no_collection, topIcon(fav));
        click(p, R.id.tv_collection);
        waitToast("收藏成功");
        assertEquals(R.mipmap.icon_collection, topIcon(fav));
        assertTrue(u.collects.contains(6));
        // A second player for the same video reads the favourite from the server and starts with
        // the filled icon.
        assertEquals(R.mipmap.icon_collection, topIcon(open(p, 6).get().findViewById(R.id.tv_collection)));
        click(p, R.id.tv_collection);
        waitToast("取消收藏成功");
        assertEquals(R.mipmap.icon_no_collection, topIcon(fav));
        assertFalse(u.collects.contains(6));
    }

    @Test
    public void leavingSavesHistoryAndHalfAnHourEarnsTask96() {
        State.User u = AppRun.signIn("d_history");
        // With 7200000 ms, seeking to 25 percent puts the position at 1800000 ms, which is stored
        // as watch progress 25.
        media("/media/xinghe.mp4", 7200000);
        MainActivity m = AppRun.start();
        ActivityController<VideoPlayerActivity3> c = open(m, 1);
        VideoPlayerActivity3 p = c.get();
        MyJzvdStd v = play(p);
        seek(v, 25);
        AppRun.run(500);
        // Back press, then pause and stop: the record is in the local database by the time stop
        // returns.
        p.onBackPressed();
        c.pause().stop();
        WatchRecordVideoBean r = DBManager.getInstance(app()).getOneWatchVideo(1);
        assertEquals("星河漫游", r.getVideoName());
        assertEquals("·科幻  HD", r.getVideoType());
        assertTrue(r.isMovie());
        assertEquals(25, r.getWatchProgress());
        c.destroy();
        // The Me tab's watch-record list shows the movie from that database record.
        AppRun.click(m, R.id.tv_main_tab_me);
        AppRun.until(() -> AppRun.texts(m.findViewById(R.id.watch_record_recycler_view)).contains("星河漫游"));
        // thirty minutes after opening the player the watch task is reported
        ActivityController<VideoPlayerActivity3> c2 = open(m, 1);
        play(c2.get());
        // Main-looper time jumps 29 minutes, and no task is logged yet. One more minute makes
        // thirty, and the server then credits 20 points with the watch-task log entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        AppRun.run(1000);
        assertTrue(u.log.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        AppRun.until(() -> u.score == 20);
        assertEquals("观看满30分钟", u.log.get(0).content);
    }

    @Test
    public void floatingAndPlayerAdsOpenTheBrowser() {
        VideoPlayerActivity3 p = open(1);
        // The player banner ad shows first, while the floating ad is still hidden.
        AppRun.until(() -> shown(p, R.id.imv_player_ad));
        assertFalse(shown(p, R.id.llAdView));
        // After 20000 ms of looper time the floating ad is visible with its title.
        AppRun.run(20000);
        assertTrue(shown(p, R.id.llAdView));
        assertEquals("浮窗广告", text(p, R.id.tvFloatAdTitle));
        click(p, R.id.llAdView);
        Intent i = shadowOf(p).getNextStartedActivity();
        click(p, R.id.imv_player_ad);
        Intent j = shadowOf(p).getNextStartedActivity();
        // Both ads start an ACTION_VIEW intent for the server's ad page, so a browser opens.
        for (Intent x : new Intent[]{i, j}) {
            assertEquals(Intent.ACTION_VIEW, x.getAction());
            assertEquals(AppRun.server().base() + "/ad.html", x.getDataString());
        }
        // After another 10000 ms the floating ad has hidden itself again.
        AppRun.run(10000);
        assertFalse(shown(p, R.id.llAdView));
    }

    // ---- rules and error paths
    @Test
    public void playFailsWithoutResolvedUrlAndFallsBackToAppParse() {
        media("/media/shanhai2.mp4", 600000);
        synchronized (st()) {
            // The server now answers parse_url without a cipher, so the app falls back to the
            // app_parse address in its cached base info.
            st().config.plain_parse_url = true;
        }
        // The original episode list is kept so the finally can restore it along with the flag.
        String list = st().video(3).sources.get(0).list;
        try {
            // no cipher from parse_url: the cached baseinfo app_parse serves
            VideoPlayerActivity3 p = open(3);
            clickItem(p.findViewById(R.id.episodes_recycler_view), 1);
            AppRun.until(() -> url(jz(p)).endsWith("/media/shanhai2.mp4"));
            // the parse service finds no video for a page outside the catalogue
            synchronized (st()) {
                // The episode list now points at a page the parse service has no video for, so the
                // new player toasts the failure and shows the error view.
                st().video(3).sources.get(0).list = "第1集$" + AppRun.server().base() + "/page/gone.html";
            }
            VideoPlayerActivity3 q = open(p, 3).get();
            waitToast("播放失败");
            assertTrue(shown(q, R.id.fl_play_error_view));
        } finally {
            synchronized (st()) {
                st().config.plain_parse_url = false;
                st().video(3).sources.get(0).list = list;
            }
        }
    }

    @Test
    public void loginIsAskedForBeforeFavouriteShareAndBuy() {
        sharing(false);
        try {
            VideoPlayerActivity3 p = toTrialEnd(5, "/media/shenhai.mp4", R.id.ll_try_watch_end_view);
            // started() takes each intent off the queue, so each of the three clicks must start
            // LoginActivity on its own.
            for (int id : new int[]{R.id.tv_collection, R.id.tv_integral_buy, R.id.fl_vip_buy}) {
                click(p, id);
                started(p, LoginActivity.class);
            }
        } finally {
            sharing(true);
        }
        VideoPlayerActivity3 q = toTrialEnd(4, "/media/huangjin.mp4", R.id.ll_try_watch_end_view_share);
        // With sharing back on, video 4 shows the share overlay, and its share button only toasts
        // a login prompt.
        click(q, R.id.tv_integral_share);
        assertEquals("登录后再分享", toast());
    }

    @Test
    public void expiredLoginSignsOutIsCheckGatesNetworkAndOldPlayerOpens() {
        MainActivity m = AppRun.start();
        AppRun.run(1000);
        // The server does not know this token. Opening the player signs out, toasts a login prompt
        // and starts LoginActivity.
        UserInfoManager.getInstance(app()).setToken("d_expired_token");
        VideoPlayerActivity3 p = open(m, 1).get();
        AppRun.until(() -> "请先登录".equals(toast()));
        assertFalse(CommonUtil.isLogin(p));
        started(p, LoginActivity.class);
        int hits = st().video(1).hits;
        // A static flag. With it false the player page stays empty and the server's hit count does
        // not change. It is restored in finally because statics outlive the test.
        Constant.ISCHECK = false;
        try {
            VideoPlayerActivity3.startPlayerAct(m, 1);
            VideoPlayerActivity3 q = Robolectric.buildActivity(VideoPlayerActivity3.class, shadowOf(m).getNextStartedActivity()).setup().get();
            AppRun.run(2000);
            assertEquals("", text(q, R.id.tv_video_name));
            assertEquals(hits, st().video(1).hits);
        } finally {
            Constant.ISCHECK = true;
        }
        // the unreached Tencent-player screen opens; left partway by a signed-in user, it saves the progress in percent
        AppRun.signIn("d_old_player");
        VideoPlayerActivity.newInstance(m, 2);
        ActivityController<VideoPlayerActivity> old = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(m).getNextStartedActivity()).setup();
        android.widget.SeekBar bar = old.get().findViewById(R.id.seek_bar);
        // A max of 5400000 with progress 1350000 gives 25 percent, the value stored when the
        // screen stops.
        bar.setMax(5400000);
        bar.setProgress(1350000);
        old.pause().stop();
        assertEquals(25, DBManager.getInstance(app()).getOneWatchVideo(2).getWatchProgress());
    }
}
