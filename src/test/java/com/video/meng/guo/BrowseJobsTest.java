/*
 * Drives the app's browsing screens end to end under Robolectric against the stub server: home
 * channels, the featured page, a channel page, headlines, the filter screen, search with history,
 * the topics tab and topic detail, plus rejections for blank input and unknown ids. Most tests
 * start with home(), act through clicks, scrolls and synthetic pull gestures, and read results as
 * shown texts, adapter counts or the intents of started activities. Tests that add videos or
 * topics to the server's shared State, or rename a video, undo the change in finally so that later
 * tests see the seeded data.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.home.TabHomeFragment;
import com.video.meng.guo.home.TabTopicFragment;
import com.video.meng.guo.home.pageOne.HomePageOneFragment;
import com.video.meng.guo.home.pageOne.HomeTypeFragment;
import com.video.meng.guo.home.toutiao.MoreToutiaoActivity;
import com.video.meng.guo.home.toutiao.ToutiaoDetailActivity;
import com.video.meng.guo.login.LoginActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.feedback.NeedFilmFeedBackActivity;
import com.video.meng.guo.person.PersonalInfoActivity;
import com.video.meng.guo.record.WatchRecordListActivity;
import com.video.meng.guo.search.SearchResultActivity;
import com.video.meng.guo.search.SearchVideoActivity;
import com.video.meng.guo.search.SiftingVideoActivity;
import com.video.meng.guo.topic.TopicDetailActivity;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.library.Util.SpUtil;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

/** Browse jobs: home channels, featured and channel pages, headlines, filter, search, topics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseJobsTest {
    // ---- helpers
    private static TabHomeFragment homeTab(MainActivity m) {
        // Returns null while no TabHomeFragment is attached to the activity.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof TabHomeFragment) return (TabHomeFragment) f;
        return null;
    }

    /**
     * A child fragment counts only once its view exists and its "position" argument equals idx, so
     * a pager page that is not yet created yields null and until() keeps polling.
     */
    private static <T extends Fragment> T page(MainActivity m, Class<T> cls, int idx) {
        for (Fragment f : homeTab(m).getChildFragmentManager().getFragments())
            if (cls.isInstance(f) && f.getView() != null && f.getArguments().getInt("position") == idx) return cls.cast(f);
        return null;
    }

    private static RecyclerView rv(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * A list with no adapter counts as zero items, so polls can start before the list is wired.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * The 100 ms of app time first lets pending layout passes bind holders;
     * findViewHolderForAdapterPosition returns null for positions not laid out, and the assertion
     * then names the missing position.
     */
    private static View item(RecyclerView rv, int pos) {
        AppRun.run(100);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no item " + pos, h);
        return h.itemView;
    }

    /**
     * The 50 ms of app time after the click lets posted work and quick replies run before the next
     * check.
     */
    private static void click(View v) {
        v.performClick();
        AppRun.run(50);
    }

    /**
     * Pops the next started intent from the shadow queue, so each call checks a separate start in
     * order; it fails if nothing was started or if another class was.
     */
    private static Intent started(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * -1 is the default for a missing "id" extra, so a start without an id fails against any real
     * video id.
     */
    private static void player(Activity a, int id) {
        assertEquals(id, started(a, VideoPlayerActivity3.class).getIntExtra("id", -1));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Builds the activity from the intent that from actually sent, so it receives the extras the
     * app passed.
     */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup();
    }

    /**
     * Starts the activity directly with a single int extra, bypassing the app's navigation;
     * server() comes first so that requests made during setup reach the stub.
     */
    private static <T extends Activity> T build(Class<T> cls, String key, int value) {
        AppRun.server();
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value)).setup().get();
    }

    private static void setText(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_search_keyword)).setText(text);
    }

    /**
     * Waits until the featured page at position 0 exists and its section list has items, then runs
     * 300 ms more so the rest of that page's replies can render.
     */
    private static MainActivity home() {
        MainActivity m = AppRun.start();
        AppRun.until(() -> page(m, HomePageOneFragment.class, 0) != null
                && count(rv(page(m, HomePageOneFragment.class, 0).getView(), R.id.movie_recycler_view)) > 0);
        AppRun.run(300);
        return m;
    }

    /**
     * Synthesises a downward drag: four events 20 ms apart at x 100 and y 100, 150, 300, 500, with
     * DOWN first, UP last and MOVE in between, all sharing one down time. Each event is recycled
     * after dispatch. The tests use this drag to trigger pull to refresh.
     */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 150, 300, 500};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    // ---- jobs
    @Test
    public void homeChannelsFillTabsAndLeadOn() {
        // Clears the stored user so that the record and avatar buttons lead to login until signIn
        // runs below.
        UserInfoManager.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
        MainActivity m = home();
        RecyclerView titles = m.findViewById(R.id.title_recycler_view);
        assertEquals(Arrays.asList("精选", "电影", "电视剧", "动漫", "综艺"), AppRun.texts(titles));
        ViewPager vp = m.findViewById(R.id.home_view_pager);
        assertEquals(5, vp.getAdapter().getCount());
        // The navigation reply was also stored locally, as the JSON name entry for 电视剧 shows.
        assertTrue(CommonUtil.getNavigationData(m).contains("\"name\":\"电视剧\""));
        // The filter button is hidden on the featured page and appears on other channels, where
        // the avatar hides instead.
        assertEquals(View.GONE, m.findViewById(R.id.tv_sifting).getVisibility());
        click(item(titles, 2));
        assertEquals(2, vp.getCurrentItem());
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_sifting).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.ivAvatar).getVisibility());
        click(m.findViewById(R.id.tv_sifting));
        // The filter screen opens with the channel index and title, here index 2 and 电视剧.
        Intent i = started(m, SiftingVideoActivity.class);
        assertEquals(2, i.getIntExtra("position", -1));
        assertEquals("电视剧", i.getStringExtra("title"));
        click(m.findViewById(R.id.fl_search));
        started(m, SearchVideoActivity.class);
        click(item(titles, 0));
        assertEquals(0, vp.getCurrentItem());
        click(m.findViewById(R.id.imv_look_record));
        started(m, LoginActivity.class);
        click(m.findViewById(R.id.ivAvatar));
        started(m, LoginActivity.class);
        // signIn writes the token into UserInfoManager in place, so the same two buttons now open
        // the watch record and personal info instead of login.
        AppRun.signIn("c_viewer");
        click(m.findViewById(R.id.imv_look_record));
        started(m, WatchRecordListActivity.class);
        click(m.findViewById(R.id.ivAvatar));
        started(m, PersonalInfoActivity.class);
    }

    @Test
    public void featuredPageSectionsRotateTickerAndRefresh() {
        MainActivity m = home();
        View v = page(m, HomePageOneFragment.class, 0).getView();
        // The featured page shows four banner entries and hides the VIP join box.
        assertEquals(4, ((Banner<?, ?>) v.findViewById(R.id.banner_view_pager_new)).getRealCount());
        assertEquals(View.GONE, v.findViewById(R.id.fl_join_vip).getVisibility());
        RecyclerView sections = rv(v, R.id.movie_recycler_view), tv = rv(v, R.id.tv_play_recycler_view);
        assertEquals(Arrays.asList("电影", "动漫", "综艺"), Arrays.asList(((TextView) item(sections, 0).findViewById(R.id.tv_small_title)).getText().toString(),
                ((TextView) item(sections, 1).findViewById(R.id.tv_small_title)).getText().toString(),
                ((TextView) item(sections, 2).findViewById(R.id.tv_small_title)).getText().toString()));
        // Section 0 starts with 4 tiles; successive rotate clicks bring 3 and then 1, so each
        // await proves that a new page came back.
        assertEquals(4, count(rv(item(sections, 0), R.id.video1_recycler_view)));
        // "换一换" asks rotate for page 1, 2, ... of the section
        click(item(sections, 0).findViewById(R.id.ll_item_home_change));
        AppRun.until(() -> count(rv(item(sections, 0), R.id.video1_recycler_view)) == 3);
        click(item(sections, 0).findViewById(R.id.ll_item_home_change));
        AppRun.until(() -> count(rv(item(sections, 0), R.id.video1_recycler_view)) == 1);
        // then 动漫's: its grid takes no row of the 电影 grid from the shared pool
        State.Video anime = AppRun.server().state().video(9);
        String animeName = anime.name;
        anime.name = "C换动漫";
        try {
            click(item(sections, 1).findViewById(R.id.ll_item_home_change));
            AppRun.until(() -> AppRun.texts(item(sections, 1)).contains("C换动漫"));
        } finally {
            anime.name = animeName;
        }
        // pull to refresh reloads home_data and starts the rotate pages over
        pull(v.findViewById(R.id.refresh_layout_home));
        // After the pull the movie section is back to its first 4 tiles, and one rotate gives 3
        // again, which shows that the page counter restarted.
        AppRun.until(() -> count(rv(item(sections, 0), R.id.video1_recycler_view)) == 4);
        click(item(sections, 0).findViewById(R.id.ll_item_home_change));
        AppRun.until(() -> count(rv(item(sections, 0), R.id.video1_recycler_view)) == 3);
        // The first tile of the rotated movie grid is video 1.
        click(item(rv(item(sections, 0), R.id.video1_recycler_view), 0));
        player(m, 1);
        // the TV header's "换一换" refills the TV grid from rotate typeid 2
        State.Video ep = AppRun.server().state().video(8);
        String name = ep.name;
        ep.name = "C换剧";
        try {
            click(v.findViewById(R.id.tv_home_change));
            AppRun.until(() -> AppRun.texts(tv).contains("C换剧"));
            // rotate tiles carry no label: the episodes out of 长夜守望 show
            assertTrue(AppRun.texts(tv).contains("更新至3集"));
        } finally {
            ep.name = name;
        }
        // With the name restored, the first TV tile opens video 2 and the first recommendation
        // opens video 4.
        click(item(tv, 0));
        player(m, 2);
        click(item(rv(v, R.id.recommend_recycler_view), 0));
        player(m, 4);
        ViewFlipper vf = v.findViewById(R.id.vf);
        // The ticker holds three headlines; its first child opens headline 3 under the extra "ID".
        assertEquals(3, vf.getChildCount());
        click(vf.getChildAt(0));
        assertEquals(3, started(m, ToutiaoDetailActivity.class).getIntExtra("ID", -1));
        click(v.findViewById(R.id.more_toutiao));
        started(m, MoreToutiaoActivity.class);
        // The TV header's more button opens filtering at channel index 2; the movie section's
        // opens index 1 with its title.
        click(v.findViewById(R.id.tv_home_more));
        assertEquals(2, started(m, SiftingVideoActivity.class).getIntExtra("position", -1));
        click(item(sections, 0).findViewById(R.id.tv_look_more));
        Intent more = started(m, SiftingVideoActivity.class);
        assertEquals(1, more.getIntExtra("position", -1));
        assertEquals("电影", more.getStringExtra("title"));
        // The ad image starts an ACTION_VIEW intent at a URL ending in /ad.html instead of an app
        // activity, so the intent is read raw rather than through started().
        click(item(sections, 0).findViewById(R.id.imv_ad1));
        Intent ad = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertTrue(ad.getDataString().endsWith("/ad.html"));
        // Signs in before clicking the film request box, which then opens the feedback screen.
        AppRun.signIn("c_featured");
        click(v.findViewById(R.id.fl_leave_msg_look_film));
        started(m, NeedFilmFeedBackActivity.class);
    }

    @Test
    public void channelPageBannerSubTabsAndGrid() {
        MainActivity m = home();
        click(item(m.findViewById(R.id.title_recycler_view), 1));
        // Waits for the channel page at position 1 to be created and its grid filled; page()
        // returns null until then.
        AppRun.until(() -> page(m, HomeTypeFragment.class, 1) != null && count(rv(page(m, HomeTypeFragment.class, 1).getView(), R.id.movie_recycler_view)) > 0);
        View v = page(m, HomeTypeFragment.class, 1).getView();
        RecyclerView sub = rv(v, R.id.title_recycler_view), grid = rv(v, R.id.movie_recycler_view);
        assertEquals(4, ((Banner<?, ?>) v.findViewById(R.id.banner_view_pager_new)).getRealCount());
        assertEquals(Arrays.asList("全部", "剧情", "动作", "爱情", "科幻"), AppRun.texts(sub));
        assertEquals(4, count(grid));
        // Sub-tab 2 (动作) narrows the grid from 4 films to the single film 深海迷踪, which opens video
        // 5.
        click(item(sub, 2));
        assertEquals(1, count(grid));
        assertTrue(AppRun.texts(grid).contains("深海迷踪"));
        click(item(grid, 0));
        player(m, 5);
        // 动漫's grid shows each tile's issue date
        click(item(m.findViewById(R.id.title_recycler_view), 3));
        AppRun.until(() -> page(m, HomeTypeFragment.class, 3) != null && count(rv(page(m, HomeTypeFragment.class, 3).getView(), R.id.movie_recycler_view)) > 0);
        assertTrue(AppRun.texts(rv(page(m, HomeTypeFragment.class, 3).getView(), R.id.movie_recycler_view))
                .containsAll(Arrays.asList("2024-04-28期", "2024-05-05期")));
    }

    @Test
    public void headlinesListBannerAndDetail() {
        MainActivity m = home();
        click(page(m, HomePageOneFragment.class, 0).getView().findViewById(R.id.more_toutiao));
        MoreToutiaoActivity more = AppRun.next(m, MoreToutiaoActivity.class);
        RecyclerView list = more.findViewById(R.id.toutiao_list);
        // Rows one and three show title, date and views, while the middle row shows only its
        // title, which gives seven texts.
        AppRun.until(() -> count(list) == 3);
        assertEquals(Arrays.asList("签到送积分活动开启", "2024-05-05", "浏览45次", "暑期片单抢先看", "本周新片速递", "2024-05-01", "浏览120次"), AppRun.texts(list));
        // The banner view's first child is a ViewPager with two pages; the first page opens
        // headline 2.
        ViewPager banner = (ViewPager) ((ViewGroup) more.findViewById(R.id.toutiao_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        click(banner.getChildAt(0));
        assertEquals(2, started(more, ToutiaoDetailActivity.class).getIntExtra("ID", -1));
        click(item(list, 1));
        ToutiaoDetailActivity d = AppRun.next(more, ToutiaoDetailActivity.class);
        TextView count = d.findViewById(R.id.read_count);
        AppRun.until(() -> count.getText().length() > 0);
        // The expected count is read from server state after the detail has loaded, so any change
        // the detail request made to it is included.
        int reads = AppRun.server().state().news.stream().filter(n -> n.id == 2).findFirst().get().readCount;
        assertEquals("阅读 " + reads, count.getText().toString());
        assertEquals("暑期片单抢先看", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        // The article body is passed to the WebView through loadDataWithBaseURL, whose last call
        // the shadow keeps.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("<body><p>三部暑期大片即将上线。</p>"));
    }

    /**
     * The 400dp-high screen keeps the viewport short, so scrolling to the end of the grid is what
     * loads the next page.
     */
    @Test
    @Config(qualifiers = "w360dp-h400dp-xhdpi")
    public void filterCategoryChipsAndPaging() {
        MainActivity m = home();
        click(item(m.findViewById(R.id.title_recycler_view), 1));
        click(m.findViewById(R.id.tv_sifting));
        List<State.Video> videos = AppRun.server().state().videos, more = new ArrayList<>();
        // Adds six movies with film 0's type, area and year; with the seeded movies the grid shows
        // 6 first and 10 after one more page.
        for (int i = 0; i < 6; i++) {
            State.Video v = new State.Video(), o = videos.get(0);
            v.id = 100 + i;
            v.typeid = 1;
            v.name = "C影片" + i;
            v.type = o.type;
            v.area = o.area;
            v.year = o.year;
            more.add(v);
        }
        videos.addAll(more);
        try {
            SiftingVideoActivity a = open(m, SiftingVideoActivity.class).get();
            assertEquals("电影", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView grid = a.findViewById(R.id.video_recycler_view);
            RecyclerView types = a.findViewById(R.id.type_recycler_view), areas = a.findViewById(R.id.area_recycler_view);
            AppRun.until(() -> count(grid) == 6);
            assertEquals(Arrays.asList("全部", "剧情", "动作", "爱情", "科幻"), AppRun.texts(types));
            assertEquals(Arrays.asList("全部", "大陆", "美国", "韩国"), AppRun.texts(areas));
            assertEquals(Arrays.asList("全部", "2018", "2019", "2020", "2021"), AppRun.texts(a.findViewById(R.id.year_recycler_view)));
            NestedScrollView sv = a.findViewById(R.id.nested_scroll_view);
            // Scrolling to content height minus viewport height reaches the bottom and asks for
            // the next page.
            sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight());
            AppRun.until(() -> count(grid) == 10);
            AppRun.run(200);
            // A second scroll to the end finds no more data: it toasts, and the count stays at 10.
            sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight());
            AppRun.until(() -> toast() != null);
            assertEquals("没有数据了", toast());
            assertEquals(10, count(grid));
            // Type chip 2 narrows the grid to 深海迷踪, and area chip 1 then leaves nothing.
            click(item(types, 2));
            AppRun.until(() -> count(grid) == 1);
            assertTrue(AppRun.texts(grid).contains("深海迷踪"));
            click(item(grid, 0));
            player(a, 5);
            // 动作 from 大陆: nothing matches, the grid empties
            click(item(areas, 1));
            AppRun.until(() -> count(grid) == 0);
            assertEquals("暂无此条件的数据", toast());
            // "全部" clears the area again
            click(item(areas, 0));
            AppRun.until(() -> count(grid) == 1);
            click(a.findViewById(R.id.tv_search));
            started(a, SearchVideoActivity.class);
        } finally {
            // Removes the added films even when an assertion fails, because the server state is
            // shared with later tests.
            videos.removeAll(more);
        }
    }

    @Test
    public void searchByNameWithHistory() {
        MainActivity m = home();
        click(m.findViewById(R.id.fl_search));
        ActivityController<SearchVideoActivity> sc = open(m, SearchVideoActivity.class);
        SearchVideoActivity s = sc.get();
        // Clears the stored keywords so the history checks below start from empty.
        CommonUtil.resetSearchKey(s);
        RecyclerView hot = s.findViewById(R.id.hot_search_recycler_view);
        // Six hot entries; each row shows a rank and a name, so the first four texts cover two
        // rows.
        AppRun.until(() -> count(hot) == 6);
        assertEquals(Arrays.asList("1", "黄金时代", "2", "星河漫游"), AppRun.texts(hot).subList(0, 4));
        setText(s, "星河");
        click(s.findViewById(R.id.imv_search));
        ActivityController<SearchResultActivity> rc = open(s, SearchResultActivity.class);
        SearchResultActivity r = rc.get();
        RecyclerView res = r.findViewById(R.id.search_result_recycler_view);
        AppRun.until(() -> count(res) == 1);
        assertEquals("星河漫游", AppRun.texts(res).get(0));
        click(item(res, 0).findViewById(R.id.tv_video_play));
        player(r, 1);
        setText(r, "不存在的片");
        click(r.findViewById(R.id.imv_search));
        // The result page starts itself again; newIntent delivers that intent to the same
        // controller instead of building a second activity.
        rc.newIntent(started(r, SearchResultActivity.class));
        AppRun.until(() -> count(res) == 0);
        assertEquals("没有搜到您想看的影片，请重试", toast());
        // History is stored as one comma-joined string, newest first.
        assertEquals("不存在的片,星河", SpUtil.getString(r, "search_key"));
        // back on the search page: history chips, tap one to search again
        sc.pause().stop().restart().start().resume();
        ViewGroup hist = s.findViewById(R.id.fl_search_history);
        assertEquals(Arrays.asList("不存在的片", "星河"), AppRun.texts(hist));
        // Chip 1 is the older keyword 星河.
        click(hist.getChildAt(1));
        assertEquals("星河", started(s, SearchResultActivity.class).getStringExtra("content"));
        click(item(hot, 0));
        assertEquals("黄金时代", started(s, SearchResultActivity.class).getStringExtra("content"));
        setText(s, "海风");
        ((EditText) s.findViewById(R.id.et_search_keyword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("海风", started(s, SearchResultActivity.class).getStringExtra("content"));
        // the trash asks, then clears the history
        click(s.findViewById(R.id.iv_delete));
        // Confirming the dialog's positive button empties both the chips and the stored keywords.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.run(50);
        assertEquals(0, hist.getChildCount());
        assertTrue(CommonUtil.getSearchKey(s).isEmpty());
        sc.pause().stop().restart().start().resume();
        // With no history after resume, the history title is hidden.
        assertEquals(View.GONE, s.findViewById(R.id.tv_title_search).getVisibility());
    }

    @Test
    public void topicsTabPagesAndOpensTopicAndPlayer() {
        List<State.Topic> topics = AppRun.server().state().topics, more = new ArrayList<>();
        // Twelve extra topics, each holding video 1, make the list span two pages: 10 rows, then
        // 15 in all.
        for (int i = 0; i < 12; i++) {
            State.Topic t = new State.Topic();
            t.id = 100 + i;
            t.name = "C专题" + i;
            t.vods.add(1);
            more.add(t);
        }
        topics.addAll(more);
        try {
            MainActivity m = home();
            click(m.findViewById(R.id.tv_main_tab_prev));
            RecyclerView list = m.findViewById(R.id.rv_topic);
            AppRun.until(() -> count(list) == 10);
            // scrolling to the end loads page 2 of 2 below page 1, then nothing more
            list.scrollBy(0, 100000);
            AppRun.until(() -> count(list) == 15);
            // A further scroll to the end requests nothing; after 300 ms the count is still 15.
            list.scrollBy(0, 100000);
            AppRun.run(300);
            assertEquals(15, count(list));
            list.scrollToPosition(0);
            AppRun.run(100);
            // Pulling from the top replaces both pages with page 1 again, which brings the list
            // back to 10.
            pull(m.findViewById(R.id.refresh_layout));
            AppRun.until(() -> count(list) == 10);
            View row = item(list, 0);
            assertTrue(AppRun.texts(row).containsAll(Arrays.asList("年度佳片", "共4部影片", "星河漫游", "黄金时代")));
            // The main cover opens the detail of topic 1, the cover image plays video 1, and the
            // second small item plays video 4.
            click(row.findViewById(R.id.ivMainCover));
            assertEquals(1, started(m, TopicDetailActivity.class).getIntExtra("topicId", -1));
            click(row.findViewById(R.id.imv_cover));
            player(m, 1);
            click(item(rv(row, R.id.rv), 1).findViewById(R.id.item_view));
            player(m, 4);
        } finally {
            topics.removeAll(more);
        }
    }

    @Test
    public void topicDetailListOpensPlayerAndLoadsMore() {
        List<State.Video> videos = AppRun.server().state().videos, films = new ArrayList<>();
        // A 45-film topic with ids 200 to 244 is appended after the seeded topics, so it is row 3
        // when four topics show.
        State.Topic big = new State.Topic();
        big.id = 200;
        big.name = "C大专题";
        for (int i = 0; i < 45; i++) {
            State.Video v = new State.Video();
            v.id = 200 + i;
            v.name = "C片" + i;
            v.type = v.area = v.year = "C";
            films.add(v);
            big.vods.add(v.id);
        }
        videos.addAll(films);
        AppRun.server().state().topics.add(big);
        try {
            MainActivity m = home();
            click(m.findViewById(R.id.tv_main_tab_prev));
            RecyclerView list = m.findViewById(R.id.rv_topic);
            // Four rows, the seeded topics plus the added one; row 1 is 追剧周末.
            AppRun.until(() -> count(list) == 4);
            click(item(list, 1).findViewById(R.id.btnMore));
            TopicDetailActivity d = open(m, TopicDetailActivity.class).get();
            RecyclerView vods = d.findViewById(R.id.msg_recycler_view);
            AppRun.until(() -> count(vods) == 3);
            assertEquals("追剧周末", ((TextView) d.findViewById(R.id.tv_topic_name)).getText().toString());
            assertEquals("共3部电影", ((TextView) d.findViewById(R.id.tv_topic_num)).getText().toString());
            // Each film row yields three texts, so entries 0, 3 and 6 are the three film names.
            assertEquals(Arrays.asList("长夜守望", "云端少年", "欢乐周末"), Arrays.asList(AppRun.texts(vods).get(0), AppRun.texts(vods).get(3), AppRun.texts(vods).get(6)));
            click(item(vods, 2).findViewById(R.id.ll_play));
            player(d, 6);
            // 45 films: page 1 holds 20, each scroll to the end adds the next page, each film once
            list.scrollToPosition(3);
            click(item(list, 3).findViewById(R.id.btnMore));
            TopicDetailActivity b = open(m, TopicDetailActivity.class).get();
            RecyclerView bv = b.findViewById(R.id.msg_recycler_view);
            AppRun.until(() -> count(bv) == 20);
            // The 1500 ms of app time lets the smooth scroll reach the last item and the next
            // page's reply bind: 20, then 40, then the remaining 5.
            bv.smoothScrollToPosition(19);
            AppRun.run(1500);
            assertEquals(40, count(bv));
            bv.smoothScrollToPosition(39);
            AppRun.run(1500);
            assertEquals(45, count(bv));
            List<String> names = new ArrayList<>();
            // Each position is scrolled into view to read its name; 45 distinct names show that no
            // page repeated a film.
            for (int i = 0; i < 45; i++) {
                bv.scrollToPosition(i);
                names.add(AppRun.texts(item(bv, i)).get(0));
            }
            assertEquals(45, new java.util.HashSet<>(names).size());
        } finally {
            videos.removeAll(films);
            AppRun.server().state().topics.remove(big);
        }
    }

    // ---- rules and error paths
    @Test
    public void searchRefusesBlankKeyword() {
        SearchVideoActivity s = build(SearchVideoActivity.class, "", 0);
        setText(s, "  ");
        click(s.findViewById(R.id.imv_search));
        assertEquals("请输入搜索关键词", toast());
        ((EditText) s.findViewById(R.id.et_search_keyword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void headlineAndTopicDetailOfUnknownIdShowFailure() {
        // Unknown id 999 makes the headline detail toast and leaves its read count empty.
        ToutiaoDetailActivity d = build(ToutiaoDetailActivity.class, "ID", 999);
        AppRun.until(() -> toast() != null);
        assertEquals("文章不存在", toast());
        assertEquals("", ((TextView) d.findViewById(R.id.read_count)).getText().toString());
        TopicDetailActivity t = build(TopicDetailActivity.class, "topicId", 999);
        // Waits for this specific text because the headline's toast may still be the latest one.
        AppRun.until(() -> "获取数据失败，请重试".equals(toast()));
        // The unknown topic leaves the film list empty.
        assertEquals(0, count(t.findViewById(R.id.msg_recycler_view)));
    }
}
