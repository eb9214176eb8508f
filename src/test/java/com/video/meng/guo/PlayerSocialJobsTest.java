/*
 * Exercises the player's social features against the stub server: comment likes and replies,
 * comments with gallery images, live danmaku over the server's WebSocket, the share menu and the
 * TV cast screen. Each test enters through openPlayer, which starts at the home screen, clicks the
 * movie tile and gives the player its surface. The fake media info schedules rendering start.
 * Helpers find views by their visible text, wait for DialogFragments by tag and read the server's
 * State under its lock. The image picker reads files from the Gallery provider, and the player is
 * released after each test.
 */
package com.video.meng.guo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.login.LoginActivity;
import com.video.meng.guo.videoplayer.MyJzvdStd;
import com.video.meng.guo.videoplayer.ScreenCastActivity;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.multi.image.MultiImageSelectorActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import cn.jzvd.Jzvd;
import master.flame.danmaku.ui.widget.DanmakuView;
import stubserver.State;

/** Player social jobs: comments and likes, posting comments with images, danmaku, sharing, casting to a TV. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSocialJobsTest {
    private static final String MOVIE = "星河漫游"; // video 1, free .mp4 with seed comments and danmaku

    /** The device gallery the picker reads (MediaStore images), newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Absolute paths that query returns as rows. pickImages clears and fills the list before
         * registering the provider.
         */
        static final List<String> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            // Each row holds one path in the first column of the requested projection. Selection
            // and sort arguments are ignored, so rows come in list order.
            MatrixCursor c = new MatrixCursor(projection);
            for (String f : files) c.addRow(new Object[]{f});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String s, String[] a) { return 0; }

        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void releasePlayer() {
        Jzvd.releaseAllVideos();
    }

    private static State st() {
        return AppRun.server().state();
    }

    /**
     * Depth-first search that skips any view that is not VISIBLE, along with its children. It
     * returns the first TextView whose text equals text, or null.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** From the app's start, clicks the home tile of the movie and opens the player; the movie plays. */
    private static VideoPlayerActivity3 openPlayer() {
        // 60000 ms long with a 10 ms preparation delay. Rendering start is scheduled 50 ms in, so
        // the player gets its first frame without a manual info call.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 10);
        info.scheduleInfoAtOffset(50, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppRun.server().base() + "/media/xinghe.mp4"), info);
        MainActivity main = AppRun.start();
        View home = main.findViewById(R.id.fl_content);
        AppRun.until(() -> find(home, MOVIE) != null);
        // The label itself has no listener, so the loop climbs to the nearest ancestor that
        // handles the click.
        View tile = find(home, MOVIE);
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        AppRun.run(100);
        VideoPlayerActivity3 p = AppRun.next(main, VideoPlayerActivity3.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main); // the player covers the home screen
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        MyJzvdStd v = player(p);
        AppRun.until(() -> v.textureView != null && v.state == Jzvd.STATE_PREPARING);
        // The player waits in STATE_PREPARING for this surface. Only this first texture view is
        // fed.
        v.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        return p;
    }

    private static MyJzvdStd player(Activity p) {
        return p.findViewById(R.id.video_view);
    }

    /** The comment row in the player's list whose content is the given text. */
    private static View row(VideoPlayerActivity3 p, String content) {
        RecyclerView rv = p.findViewById(R.id.comment_recycler_view);
        AppRun.until(() -> find(rv, content) != null);
        // Climbs to the direct child of the RecyclerView so that the row's own buttons can be
        // found in it.
        View v = find(rv, content);
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    private static State.Comment comment(String content) {
        // The server's threads change these lists, so reads take the state lock. Returns null when
        // no comment matches.
        synchronized (st()) {
            return st().comments.stream().filter(c -> c.content.equals(content)).findFirst().orElse(null);
        }
    }

    private static boolean hasDanmu(String content) {
        synchronized (st()) {
            return st().danmu.stream().anyMatch(d -> d.content.equals(content));
        }
    }

    private static Dialog dialog(FragmentManager fm, String tag) {
        // Waits until the fragment is added and has also created its dialog, because getDialog is
        // null before that.
        AppRun.until(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) fm.findFragmentByTag(tag)).getDialog();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void toastAfter(Runnable click, String expected) {
        // Counting the toasts first stops an identical earlier toast from satisfying the wait.
        int n = ShadowToast.shownToastCount();
        click.run();
        AppRun.until(() -> ShadowToast.shownToastCount() > n && expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens CommentPublishDialog from the player's "写评论" bar and types the text. */
    private static Dialog writeComment(VideoPlayerActivity3 p, String content) {
        // The bottom bar of the player page opens the publish dialog.
        p.findViewById(R.id.ll_bottom).performClick();
        Dialog d = dialog(p.getSupportFragmentManager(), "CommentPublishDialog");
        ((EditText) d.findViewById(R.id.input)).setText(content);
        return d;
    }

    /** Picks images through MultiImageSelectorActivity as the dialog starts it; returns the picked paths. */
    private static List<String> pickImages(VideoPlayerActivity3 p, Dialog d, int count) throws Exception {
        Gallery.files.clear();
        for (int i = 0; i < count; i++) {
            // Each 1000 by 1800 PNG is a real file, so compressing before the upload has content
            // to work on.
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(1000, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Gallery.files.add(f.getAbsolutePath());
        }
        // Registered under the media authority, so the picker's MediaStore query reaches Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        d.findViewById(R.id.btn_image).performClick();
        AppRun.run(100);
        ShadowActivity.IntentForResult asked = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The dialog asks the picker for at most 6 images.
        assertEquals(6, asked.intent.getIntExtra("max_select_count", 0));
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, asked.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // The grid has one more child than there are files. Picking clicks children 1 through
        // count and leaves child 0 alone.
        AppRun.until(() -> grid.getChildCount() > count);
        for (int i = 1; i <= count; i++) grid.getChildAt(i).performClick();
        AppRun.click(picker, R.id.btn_commit);
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the player by hand, as though the activity had
        // returned, so the open dialog gets the selected paths.
        shadowOf(p).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.run(100);
        return shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result");
    }

    @Test
    public void readCommentsLikeUnlikeAndOpenRepliesAndPhoto() {
        VideoPlayerActivity3 p = openPlayer();
        State.Comment c = comment("画面很棒！");
        View r = row(p, c.content);
        // The like count is read before clicking. One click adds one on the server and on the
        // label, and a second click takes it back.
        int up = c.up;
        assertEquals("alice", text(r, R.id.tv_name));
        assertEquals("" + up, text(r, R.id.tv_zan_num));
        r.findViewById(R.id.ll_zan).performClick();
        AppRun.until(() -> c.up == up + 1);
        assertEquals("" + (up + 1), text(r, R.id.tv_zan_num));
        r.findViewById(R.id.ll_zan).performClick();
        AppRun.until(() -> c.up == up);
        assertEquals("" + up, text(r, R.id.tv_zan_num));

        r.findViewById(R.id.ll_answer).performClick();
        Dialog d = dialog(p.getSupportFragmentManager(), "CommentDetailDialog");
        List<String> shown = AppRun.texts(d.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("alice", "画面很棒！", "bob", "同意。")));
        State.Comment reply = comment("同意。");
        int replyUp = reply.up;
        // The first reply row in the detail dialog, whose like toggles the same way.
        View replyZan = ((RecyclerView) d.findViewById(R.id.rv_comment)).getChildAt(0).findViewById(R.id.ll_zan);
        replyZan.performClick();
        AppRun.until(() -> reply.up == replyUp + 1);
        replyZan.performClick();
        AppRun.until(() -> reply.up == replyUp);
        RecyclerView imgs = d.findViewById(R.id.rv_imgs);
        // Waits until every image of the comment is bound before tapping the first one.
        AppRun.until(() -> imgs.getChildCount() == c.imgs.size());
        imgs.getChildAt(0).findViewById(R.id.iv).performClick();
        // The full-size viewer is a dialog in the detail dialog's child fragment manager and uses
        // the same tag. Its pager has one page per image.
        FragmentManager inner = p.getSupportFragmentManager().findFragmentByTag("CommentDetailDialog").getChildFragmentManager();
        Dialog big = dialog(inner, "CommentDetailDialog");
        assertTrue(big.isShowing());
        assertEquals(c.imgs.size(), ((ViewPager) big.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void postCommentWithImagesPickedCompressedAndUploaded() throws Exception {
        AppRun.signIn("Dposter");
        VideoPlayerActivity3 p = openPlayer();
        // Upload count before posting. Two picked images must add exactly two uploads.
        int uploads = st().uploads.size();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        int cached = cache.list().length;
        Dialog d = writeComment(p, "D9 带图评论");
        assertEquals(2, pickImages(p, d, 2).size());
        RecyclerView thumbs = d.findViewById(R.id.rl_image);
        AppRun.until(() -> thumbs.getAdapter() != null && thumbs.getAdapter().getItemCount() == 2);
        toastAfter(() -> d.findViewById(R.id.btn_send).performClick(), "评论成功");
        State.Comment c = comment("D9 带图评论");
        assertNotNull(c);
        // pid 0 marks a top-level comment. A reply carries its parent's id, as the reply test
        // checks.
        assertEquals(0, c.pid);
        assertEquals(st().user("Dposter").uid, c.uid);
        assertEquals(2, c.imgs.size());
        assertEquals(uploads + 2, st().uploads.size());
        // Each stored image URL, from /upload/ onward, is the key of an upload the server
        // received.
        for (String img : c.imgs) assertTrue(img, st().uploads.containsKey(img.substring(img.indexOf("/upload/"))));
        assertEquals(cached, cache.list().length); // compressed temp files are gone
        AppRun.until(() -> !d.isShowing());
    }

    @Test
    public void replyFromCommentDetailGoesUnderTheComment() {
        AppRun.signIn("Dreplier");
        VideoPlayerActivity3 p = openPlayer();
        row(p, "结局有点仓促。").findViewById(R.id.ll_answer).performClick();
        Dialog detail = dialog(p.getSupportFragmentManager(), "CommentDetailDialog");
        detail.findViewById(R.id.ll_bottom).performClick();
        Dialog d = dialog(p.getSupportFragmentManager(), "CommentPublishDialog");
        // The reply dialog hides the image button, so replies carry no images.
        assertEquals(View.GONE, d.findViewById(R.id.btn_image).getVisibility());
        ((EditText) d.findViewById(R.id.input)).setText("D9 回复");
        toastAfter(() -> d.findViewById(R.id.btn_send).performClick(), "评论成功");
        // The reply's pid is the id of the comment the detail dialog was opened on.
        assertEquals(comment("结局有点仓促。").id, comment("D9 回复").pid);
        assertTrue(comment("D9 回复").imgs.isEmpty());
    }

    @Test
    public void loggedOutCommentAndImageUploadAskToLogIn() throws Exception {
        VideoPlayerActivity3 p = openPlayer();
        Dialog d = writeComment(p, "D9 未登录");
        toastAfter(() -> d.findViewById(R.id.btn_send).performClick(), "请先登录");
        // A refused plain comment closes its dialog. The image case below keeps its dialog open.
        AppRun.until(() -> !d.isShowing());
        Dialog d2 = writeComment(p, "D9 未登录带图");
        // Taken before the pick and compared after sending: the refused send uploads nothing.
        int uploads = st().uploads.size();
        pickImages(p, d2, 1);
        toastAfter(() -> d2.findViewById(R.id.btn_send).performClick(), "请先登录");
        AppRun.run(1000);
        assertTrue(d2.isShowing()); // a refused upload sends no comment
        assertEquals(uploads, st().uploads.size());
        assertNull(comment("D9 未登录"));
        assertNull(comment("D9 未登录带图"));
    }

    /** A second viewer of the movie on the danmaku socket. */
    private static WebSocketClient viewer(List<String> got) throws Exception {
        // Joins as a second client. On open it sends init for video 1, and every message the
        // server pushes then goes into got. The caller passes a thread-safe list because these
        // callbacks run on the client's thread.
        WebSocketClient ws = new WebSocketClient(new URI(AppRun.server().danmuUrl())) {
            @Override public void onOpen(ServerHandshake h) { send("{\"type\":\"init\",\"vod_id\":1}"); }

            @Override public void onMessage(String m) { got.add(m); }

            @Override public void onClose(int code, String reason, boolean remote) { }

            @Override public void onError(Exception e) { }
        };
        // connectBlocking waits for the handshake and returns false if it fails.
        assertTrue(ws.connectBlocking());
        return ws;
    }

    /** Plays on at half speed until cond holds: the player's progress timer ticks on the wall clock. */
    private static void playUntil(MyJzvdStd v, BooleanSupplier cond) throws InterruptedException {
        // Each pass moves the main looper 25 ms and sleeps 50 ms of wall time. After 30000 ms of
        // wall time the loop fails and reports the position and state.
        long end = System.currentTimeMillis() + 30000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out playing at " + v.getCurrentDuration() + " state " + v.state, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(50);
        }
    }

    /** The player is at that second (the check may run a tick into the next). */
    private static void atSecond(MyJzvdStd v, int s) {
        long at = v.getCurrentDuration();
        // For s = 7 the accepted range runs from 7000 up to just under 8100 ms.
        assertTrue("at " + at, at >= s * 1000L && at < s * 1000L + 1100);
    }

    private static void addDanmu(int second, String content) {
        synchronized (st()) {
            // A danmaku for video 1 at the given second, added under the lock before the player
            // loads its list.
            State.Danmu dm = new State.Danmu();
            dm.vod_id = 1;
            dm.process = second;
            dm.content = content;
            st().danmu.add(dm);
        }
    }

    @Test
    public void danmakuShownAtTheirSecondLiveAndSent() throws Exception {
        AppRun.signIn("Ddanmu");
        addDanmu(7, "D10 第七秒");
        VideoPlayerActivity3 p = openPlayer();
        MyJzvdStd v = player(p);
        DanmakuView dv = p.findViewById(R.id.dv);
        // The seed danmaku is on screen by second 3, and the one added for second 7 must not show
        // yet.
        playUntil(v, () -> dv.getDanmakuTexts().contains("好看"));
        atSecond(v, 3);
        assertFalse(dv.getDanmakuTexts().contains("D10 第七秒"));
        playUntil(v, () -> dv.getDanmakuTexts().contains("D10 第七秒"));
        atSecond(v, 7);

        List<String> got = new CopyOnWriteArrayList<>();
        WebSocketClient other = viewer(got);
        // The other viewer's text is pushed over the socket and appears in this player without a
        // reload.
        other.send("{\"type\":\"text\",\"vod_id\":1,\"content\":\"D10 别人的弹幕\"}");
        playUntil(v, () -> dv.getDanmakuTexts().contains("D10 别人的弹幕"));

        v.findViewById(R.id.viewDanmu).performClick();
        Dialog d = dialog(p.getSupportFragmentManager(), "SendDanmuDialog");
        ((EditText) d.findViewById(R.id.input)).setText("D10 我的弹幕");
        // The cast applies before the division, so 7450 ms gives second 7. That is the process
        // value the server must store.
        int second = (int) v.getCurrentDuration() / 1000;
        d.findViewById(R.id.btn_send).performClick();
        AppRun.until(() -> hasDanmu("D10 我的弹幕") && dv.getDanmakuTexts().contains("D10 我的弹幕"));
        synchronized (st()) {
            assertEquals(second, st().danmu.stream().filter(x -> x.content.equals("D10 我的弹幕")).findFirst().get().process);
        }
        // The sent danmaku is stored, drawn locally and pushed to the other viewer, and the dialog
        // has closed.
        AppRun.until(() -> got.stream().anyMatch(m -> m.contains("D10 我的弹幕")));
        assertFalse(d.isShowing());
        other.closeBlocking();
    }

    @Test
    public void switchOffClearsOnReloadsAndLoggedOutSendAsksToLogIn() throws Exception {
        addDanmu(8, "D10 重新加载");
        VideoPlayerActivity3 p = openPlayer();
        MyJzvdStd v = player(p);
        DanmakuView dv = p.findViewById(R.id.dv);
        playUntil(v, () -> dv.getDanmakuTexts().contains("好看"));
        // Switching off empties the view at once. Switching back on reloads the list, and the
        // danmaku for second 8 appears at that second.
        v.findViewById(R.id.iv_switch_danmu).performClick();
        assertTrue(dv.getDanmakuTexts().isEmpty());
        v.findViewById(R.id.iv_switch_danmu).performClick();
        playUntil(v, () -> dv.getDanmakuTexts().contains("D10 重新加载"));
        atSecond(v, 8);
        v.findViewById(R.id.viewDanmu).performClick();
        Dialog d = dialog(p.getSupportFragmentManager(), "SendDanmuDialog");
        ((EditText) d.findViewById(R.id.input)).setText("D10 未登录");
        // Logged out, sending only asks the user to log in, and nothing reaches the server.
        toastAfter(() -> d.findViewById(R.id.btn_send).performClick(), "请先登录");
        assertFalse(hasDanmu("D10 未登录"));
    }

    @Test
    public void shareVideoThroughShareSdkReportsNoTask() {
        State.User u = AppRun.signIn("Dsharer");
        VideoPlayerActivity3 p = openPlayer();
        AppRun.click(p, R.id.tv_share);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking item 1 of the share list gives no toast, no task on the server and no started
        // activity.
        assertEquals("微信朋友圈", d.getListView().getAdapter().getItem(1));
        int toasts = ShadowToast.shownToastCount();
        shadowOf(d).clickOnItem(1);
        AppRun.run(2000);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(u.tasks.isEmpty());
        assertNull(shadowOf(p).peekNextStartedActivity());
    }

    @Test
    public void shareLoggedOutOpensLogin() {
        VideoPlayerActivity3 p = openPlayer();
        // Logged out, the share button opens LoginActivity instead of the menu.
        AppRun.click(p, R.id.tv_share);
        AppRun.next(p, LoginActivity.class);
    }

    @Test
    public void castToTvFindsNoDevice() {
        VideoPlayerActivity3 p = openPlayer();
        MyJzvdStd v = player(p);
        // Waits for the data source, so that the cast intent's url extra is the file being played.
        AppRun.until(() -> v.jzDataSource != null);
        v.findViewById(R.id.iv_screen_cast).performClick();
        Intent started = shadowOf(p).peekNextStartedActivity();
        assertEquals(AppRun.server().base() + "/media/xinghe.mp4", started.getStringExtra("url"));
        ScreenCastActivity cast = AppRun.next(p, ScreenCastActivity.class);
        assertEquals("正在搜索设备…", text(cast.getWindow().getDecorView(), R.id.tv_cast_tip));
        // After 10500 ms of looper time the search gives up: the tip text changes and the device
        // list is empty.
        AppRun.run(10500);
        assertEquals("未搜索到设备", text(cast.getWindow().getDecorView(), R.id.tv_cast_tip));
        assertEquals(0, ((RecyclerView) cast.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
