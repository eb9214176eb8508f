/*
 * Plays one video chosen by an id in the launch intent, or a local file path, and fills the page
 * around the player with details, episodes, related titles, comments, adverts and live danmu.
 * initView reads the intent and builds the lists and dialogs; when Constant.ISCHECK holds,
 * initData sends the presenter requests, and every OkHttp Call goes into callSet so onDestroy can
 * cancel it. getDataSuccessCallBack hands the detail bean to parserJson, where setVideoInfo
 * applies the pay and try-watch rules and TVData splits the playlist into per-source URL and label
 * lists. selectPlayTVSource then uses sourcePosition and TVPosition to pick a URL. A direct .mp4
 * or .m3u8 link goes straight to setSourceUri and startPlayVod; any other link runs
 * httpTransToMP4, passWordUrlSuccessCallBack and analyticHtmlSuccessCallBack before it plays.
 * Playback progress is stored in SpUtil under the title plus TVPosition, and a WebSocket carries
 * the danmu in both directions.
 */
package com.video.meng.guo.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.sharesdk.ShareManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.hpplay.common.utils.ScreenUtil;
import com.orhanobut.logger.Logger;
import com.video.meng.guo.Icontract.IPlayerContact;
import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.CommentShowAdapter;
import com.video.meng.guo.adapter.PlayTVEpisodesAdapter;
import com.video.meng.guo.adapter.PopWindowAdapter;
import com.video.meng.guo.adapter.VideoLikeAdapter;
import com.video.meng.guo.app.MyApplication;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.AdvertBean;
import com.video.meng.guo.bean.AnalysisVideoBean;
import com.video.meng.guo.bean.BaseInfoBean;
import com.video.meng.guo.bean.CommentBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.MsgBean;
import com.video.meng.guo.bean.MyInfoBean;
import com.video.meng.guo.bean.StringUrlBean;
import com.video.meng.guo.bean.VIPInfoBean;
import com.video.meng.guo.bean.VideoActor;
import com.video.meng.guo.bean.VideoActorBack;
import com.video.meng.guo.bean.VideoDetailBean;
import com.video.meng.guo.config.Constant;
import com.video.meng.guo.db.DBManager;
import com.video.meng.guo.db.WatchRecordVideoBean;
import com.video.meng.guo.dialog.BottomSelectedTVEpisodeDialog;
import com.video.meng.guo.dialog.CommentDetailDialog;
import com.video.meng.guo.dialog.CommentPublishDialog;
import com.video.meng.guo.dialog.CommonDialog;
import com.video.meng.guo.dialog.RightSelectedTVEpisodeDialog;
import com.video.meng.guo.dialog.SendDanmuDialog;
import com.video.meng.guo.feedback.NeedFilmFeedBackActivity;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.member.VIPMemberActivity;
import com.video.meng.guo.presenter.VideoPlayerPresenter;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.DataUtil;
import com.video.meng.guo.utils.ImageUtil;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.NetWorkUtil;
import com.video.meng.guo.utils.RSAJson;
import com.video.meng.guo.utils.RSAUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.videoDownload.DownloadVideoActivity;
import com.video.meng.guo.videoplayer.CustomMedia.JZMediaExo;
import com.video.meng.guo.widget.ShareDialog;
import com.video.meng.guo.widget.VideoDetailDialog;
import com.video.meng.library.Util.SpUtil;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Implements the presenter's View callbacks that receive every network result below, the
 * comment-row click listener, the player's danmu paging hook (loadDamu) and the send-danmu dialog
 * callback (sendDanmu).
 */
public class VideoPlayerActivity3 extends BaseActivity implements IPlayerContact.View, CommentShowAdapter.OnClickListener, MyJzvdStd.DanmuLoadingListener, SendDanmuDialog.SendDanmuListener {
    private static final String TAG=VideoPlayerActivity3.class.getSimpleName();
    /**
     * Engine class passed to every mPlayerView.setUp call; selectPlayTVSource resets it to
     * JZMediaExo before each pick and switches it to Jzvd's JZMediaSystem only for URLs containing
     * ".mp4".
     */
    private Class mediaClass = JZMediaExo.class;//默认使用Exo播放
    /**
     * Message code that HideBtnHandler acts on to hide the top button bar; it is always sent with
     * a 4 * 1000 ms delay.
     */
    private static final int WHAT_HIDE_BTN = 0;
    private static final int WHAT_WATCH_TIME = 1;
    @BindView(R.id.video_view)
    MyJzvdStd mPlayerView;

    @BindView(R.id.fl_video_play)
    FrameLayout flVideoPlay;
    @BindView(R.id.loading_image_view)
    ImageView mLoadingView;
    @BindView(R.id.root)
    LinearLayout mRootView;
    @BindView(R.id.ll_top_btn)
    LinearLayout llTopBtn;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_video_score)
    TextView tvVideoScore;
    @BindView(R.id.tv_video_type)
    TextView tvVideoType;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_video_info)
    TextView tvVideoInfo;
    @BindView(R.id.episodes_recycler_view)
    RecyclerView episodesRecyclerView;
    @BindView(R.id.like_recycler_view)
    RecyclerView likeRecyclerView;
    @BindView(R.id.comment_recycler_view)
    RecyclerView commentRecycleView;
    @BindView(R.id.tv_update_number)
    TextView tvUpdateNumber;
    @BindView(R.id.tv_video_source)
    TextView tvVideoSource;

    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_need_film)
    TextView tvNeedFilm;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_forward)
    TextView tvForward;
    @BindView(R.id.iv_xianlu)
    ImageView iv_xianlu;
    @BindView(R.id.llAdView)
    View llAdView;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    TextView tvAdTitle;
    @BindView(R.id.tvFloatAdTitle)
    TextView tvFloatAdTitle;
    @BindView(R.id.imageAd)
    ImageView imgFloatAd;

    //播放中穿插广告
    @BindView(R.id.imv_player_ad)
    ImageView imvPlayerAd;
    @BindView(R.id.imv_up)
    ImageView imvUp;

    /**
     * Last parsed detail bean, given to VideoDetailDialog by showInfoDetail; it is assigned even
     * when parsing yields null.
     */
    VideoDetailBean mDetailBean;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    @Override
    protected BasePresenter createPresenter() {
        // Every request helper below casts this presenter to VideoPlayerPresenter; most of them
        // first check it with instanceof, but loadDamu and sendDanmu cast it directly.
        return VideoPlayerPresenter.getInstance();
    }


    /**
     * Stays 0 when the intent carries no "id" extra, and that value is then sent to every detail,
     * comment and danmu request.
     */
    private int videoId = 0;

    private VideoLikeAdapter likeMovieAdapter;
    private PlayTVEpisodesAdapter tvEpisodesAdapter;
    /**
     * When this is non-empty, initView has already set up the local file, and startPlayVod skips
     * building a new data source and only restarts playback.
     */
    private String localVideoPath = "";
    private String fileName;
    /**
     * Keyed by source index; each value holds the episode URLs of that source in playlist order,
     * as parsed by TVData.
     */
    private SparseArray<ArrayList<String>> TVUriList = new SparseArray<>();
    /**
     * Same keys as TVUriList but holds the episode labels; TVData adds a label for every entry
     * even when it has no URL, so this list can be longer than the matching URL list.
     */
    private SparseArray<ArrayList<String>> TVEpisodeList = new SparseArray<>();

    /**
     * One entry per player_info item of the detail bean, in the same order as the sources in the
     * playlist, so an index here is meant to match a key in TVUriList.
     */
    private ArrayList<StringUrlBean> sourceList = new ArrayList<>();
    /**
     * Collects every OkHttp Call started by this activity so onDestroy can cancel the ones still
     * running.
     */
    private Set<Call> callSet;
    private HideBtnHandler hideBtnHandler;
    private BottomSelectedTVEpisodeDialog episodeDialog;//底部选集对话框
    private RightSelectedTVEpisodeDialog rightEpisodeDialog;
    private CustomPopWindow customPopWindow;

    private CommentShowAdapter commentShowAdapter;
    private List<CommentBean.ListBean> commentList = new ArrayList<>();
    /**
     * Copied from the detail bean in parserJson; TVData sets isTv to its opposite, and both flags
     * choose between the film and the series paths.
     */
    private boolean isMovie = true;
    /**
     * Set by the player's full-screen callbacks; startPlayVod reads it to choose SCREEN_FULLSCREEN
     * or SCREEN_NORMAL, and both back handlers read it to decide whether back should only leave
     * full screen.
     */
    private boolean isFull = false;
    private boolean isShowBtn = true;
    private boolean isTv = true;
    /**
     * Last URL handed to setSourceUri, which goScreenCastActivity forwards; it is still "" if
     * nothing has started playing.
     */
    private String uriPath = "";

    /**
     * Index of the current episode inside the selected source; besides playback, it is part of the
     * SpUtil progress key and of the watch record.
     */
    private int TVPosition = 0;
    private int sourcePosition = 0;
    /**
     * Set by setTryWatchEndViewInfo to true for videos priced in points and to false for VIP-only
     * ones; onVipBuy uses it to choose between the points dialog and the VIP page.
     */
    private boolean toBuyOrJoinVIP = false;

    private VideoDetailBean videoBean;

    /**
     * Parse address from the cached base info; passWordUrlSuccessCallBack uses it when decryption
     * yields nothing.
     */
    private String AppParseUrl = "";
    private String shareUrl = "";
    private String videoCover = "";

    /**
     * Also used by the related-videos list, so tapping a related title opens a new instance of
     * this activity on top of the current one.
     */
    public static void startPlayerAct(Context context, int id) {
        Intent intent = new Intent(context, VideoPlayerActivity3.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getView() {
        return R.layout.activity_video_player2;
    }

    @Override
    public void initView() {
        // Global Jzvd flag, set before any player setUp in this activity.
        Jzvd.SAVE_PROGRESS = true;
        callSet = new HashSet<>();
        Intent intent = getIntent();
        if (intent != null) {
            videoId = getIntent().getIntExtra("id", 0);
            localVideoPath = getIntent().getStringExtra("FILE_PATH");
            fileName = getIntent().getStringExtra("FILE_NAME");
            LogUtil.log_e("播放id:"+videoId);
        }
        // Plays a downloaded file at once, without waiting for the detail request; the title comes
        // from whatever tvVideoName holds in the layout at this point.
        if (null != localVideoPath && !localVideoPath.isEmpty()) {
            ToastUtil.showMsgToast("该视频已下载,正在进行本地播放");
            HashMap<String, String> header = new HashMap<>();
            // Only URLs that contain one of the two host substrings get matching Referer and
            // Origin headers; every other URL gets only the User-Agent header.
            if (localVideoPath.contains("mgtv")){
                header.put("Referer", "https://www.mgtv.com");
                header.put("Origin", "https://www.mgtv.com");
                Log.e("视频调试", "Referer Origin https://www.mgtv.com");
            }else if (localVideoPath.contains("youku")){
                header.put("Referer", "https://www.youku.com");
                header.put("Origin", "https://www.youku.com");
                Log.e("视频调试", "Referer Origin https://v.youku.com");
            }
            // Fixed desktop browser User-Agent string; startPlayVod sends the same string for
            // network URLs.
            String userAgent = " Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36 Edge/18.17763";
            header.put("User-Agent", userAgent);
            Log.e("视频调试", "User-Agent =" + userAgent);
            String title = tvVideoName.getText().toString();
            JZDataSource jzDataSource = new JZDataSource(localVideoPath, title);
            jzDataSource.headerMap = header;
            mPlayerView.setUp(jzDataSource,Jzvd.SCREEN_NORMAL,mediaClass);
            mPlayerView.startVideo();
        }
        // Created before any startPlayVod call, because startPlayVod posts WHAT_HIDE_BTN on this
        // handler.
        hideBtnHandler = new HideBtnHandler(this);
        // 30 * 60 * 1000 = 1,800,000 ms; onDestroy removes this runnable, so the task is reported
        // only if the activity stays alive for 30 minutes.
        hideBtnHandler.postDelayed(TimeRunnable, 30 * 60 * 1000);
        //相关影片列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        likeRecyclerView.setLayoutManager(linearLayoutManager);
        likeRecyclerView.setNestedScrollingEnabled(false);
        likeMovieAdapter = new VideoLikeAdapter(this);
        likeRecyclerView.setAdapter(likeMovieAdapter);
        //视频剧集列表
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        episodesRecyclerView.setLayoutManager(linearLayoutManager1);
        episodesRecyclerView.setNestedScrollingEnabled(false);
        tvEpisodesAdapter = new PlayTVEpisodesAdapter(this);
        episodesRecyclerView.setAdapter(tvEpisodesAdapter);

        //视频评论列表
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        commentRecycleView.setLayoutManager(linearLayoutManager2);
        commentShowAdapter = new CommentShowAdapter(this);

        commentShowAdapter.setPathList(commentList);
        commentShowAdapter.setOnClickListener(this);
        commentRecycleView.setNestedScrollingEnabled(false);
        commentRecycleView.setAdapter(commentShowAdapter);
        // Both episode dialogs must exist before TVData and selectPlayTVSource run, because those
        // methods call setDataList and setCurrentPosition on them without null checks.
        episodeDialog = new BottomSelectedTVEpisodeDialog(this);
        rightEpisodeDialog = new RightSelectedTVEpisodeDialog(this);
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            ToastUtil.showMsgToast(R.string.network_connect_fail);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//不息屏
        // Runs before initData, so shareUrl and AppParseUrl are already loaded from the cache when
        // the share and parse paths need them.
        getShareUrl();
        // All network loading depends on this flag; when it is false, only a local file set up
        // above can play.
        if (Constant.ISCHECK) {
            initData();
        }
        // new URI can throw URISyntaxException for a malformed address; it is caught so the page
        // still opens without danmu.
        try {
            initWebSocket();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Opens the floating advert only after getVideoAd has stored a non-empty adFlotUrl; before
        // that a tap does nothing.
        llAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(adFlotUrl)) {
                    CommonUtil.toWebPage(VideoPlayerActivity3.this, adFlotUrl);
                }
            }
        });
    }

    /**
     * Parses the cached base-info JSON with Gson; the two URLs are read only when the code is 1
     * and data is present, otherwise both stay "".
     */
    private void getShareUrl() {
        String baseInfoData = CommonUtil.getBaseInfoData(this);
        BaseInfoBean data = new Gson().fromJson(baseInfoData, BaseInfoBean.class);
        if (data != null && data.getCode() == 1 && data.getData() != null) {
            BaseInfoBean.DataBean dataBean = data.getData();
            AppParseUrl = dataBean.getApp_parse();
            shareUrl = dataBean.getApp_share_url();
            LogUtil.log_e("获取到的解析地址：" + AppParseUrl + ",获取到的分享地址：" + shareUrl);
        }
    }

    /**
     * Sends the detail, first comment page (page 0) and actor requests, the two advert requests
     * and the VIP price request all at once; each answer arrives later in its own callback, in no
     * fixed order.
     */
    private void initData() {
        if (iPresenter instanceof VideoPlayerPresenter) {
            Call call = ((VideoPlayerPresenter) iPresenter).getVideoDetail(this, "vod_detail", videoId);
            Call call2 = ((VideoPlayerPresenter) iPresenter).getCommentList(this, videoId, 0);
            Call call3 = ((VideoPlayerPresenter) iPresenter).getActors(this, videoId);
            callSet.add(call);
            callSet.add(call2);
            callSet.add(call3);
        }
        //请求广告信息
        getPlayAd();
        getVideoAd();
        //获取用户当前所拥有的会员信息及价格
        gotoCreateOrder();

        // The floating advert starts hidden; message 111, sent after 20,000 ms, is what first
        // slides it in, and only if an advert URL has been loaded by then.
        llAdView.setVisibility(View.GONE);
        //20秒后首次展示浮动广告
        adHandler.sendEmptyMessageDelayed(111, 20000);
    }

    /**
     * 获取用户当前所拥有的会员信息及价格
     */
    private void gotoCreateOrder() {
        // Its answer arrives in getVipInfoSuccessCallBack, which sets the static firstPoint;
        // setTryWatchEndViewInfo passes whatever firstPoint holds at the moment the detail bean is
        // parsed.
        if (iPresenter instanceof VideoPlayerPresenter) {
            String Token = UserInfoManager.getInstance(this).getToken();
            Call call = ((VideoPlayerPresenter) iPresenter).getVIPInfo(this, Token);
            callSet.add(call);
        }
    }

    /**
     * Loads the "videoFloatAd" slot: it sets the floating title, stores adFlotUrl for the click
     * and for message 111, and shows the image only when the answer has a non-blank image URL.
     */
    private void getVideoAd() {
        Call call = DataUtil.getAdvert(VideoPlayerActivity3.this, "videoFloatAd", new DataUtil.OnRequestListener() {
            @Override
            public void onSuccess(String response) {
                AdvertBean data = new Gson().fromJson(response, AdvertBean.class);
                if (data != null && data.getData() != null) {
                    AdvertBean.AdBean adBean = data.getData();
                    if (!StringUtils.isNullOrBlank(adBean.getTitle())) {
                        String title = adBean.getTitle();
                        tvFloatAdTitle.setText(title);
                    }
                    // Stored even when null or blank; both the click listener and message 111
                    // check it with TextUtils.isEmpty before using it.
                    adFlotUrl = adBean.getUrl();
                    if (!StringUtils.isNullOrBlank(adBean.getImg())) {
                        if (imgFloatAd != null) {
                            imgFloatAd.setVisibility(View.VISIBLE);
                        }
                        Glide.with(VideoPlayerActivity3.this).load(adBean.getImg())
                                .centerCrop()
                                .dontAnimate()
                                .into(imgFloatAd);
                    } else {
                        if (imgFloatAd != null) {
                            imgFloatAd.setVisibility(View.GONE);
                        }
                    }

                } else {
                    if (imgFloatAd != null) {
                        imgFloatAd.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
        callSet.add(call);
    }

    /**
     * Loads the "test" slot for the in-player image advert; adUrl is what a tap on imv_player_ad
     * opens, and the image view is hidden when no data or image comes back.
     */
    private void getPlayAd() {
        Call call = DataUtil.getAdvert(VideoPlayerActivity3.this, "test", new DataUtil.OnRequestListener() {
            @Override
            public void onSuccess(String response) {
                AdvertBean data = new Gson().fromJson(response, AdvertBean.class);
                if (data != null && data.getData() != null) {
                    AdvertBean.AdBean adBean = data.getData();
                    if (!StringUtils.isNullOrBlank(adBean.getTitle())) {
                        String title = adBean.getTitle();

                    }
                    adUrl = adBean.getUrl();
                    if (!StringUtils.isNullOrBlank(adBean.getImg())) {
                        if (imvPlayerAd != null) {
                            imvPlayerAd.setVisibility(View.VISIBLE);
                        }
                        Glide.with(VideoPlayerActivity3.this).load(adBean.getImg())
                                .fitCenter()
                                .dontAnimate()
                                .into(imvPlayerAd);
                    } else {
                        if (imvPlayerAd != null) {
                            imvPlayerAd.setVisibility(View.GONE);
                        }
                    }
                } else {//播放中插片
                    if (imvPlayerAd != null) {
                        imvPlayerAd.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
        callSet.add(call);
    }

    @Override
    public void initListener() {
        // Starts a new player activity for the tapped related video by its id.
        likeMovieAdapter.setOnItemClickListener((data, position) -> {
            int id = data.getId();
            startPlayerAct(this, id);
        });
        // Saves progress under the old episode before switching: for a series the key is the title
        // concatenated with TVPosition, so title "A" at episode index 2 gives key "A2"; for a film
        // the key is the title alone.
        tvEpisodesAdapter.setOnItemClickListener((data, position) -> {
            Log.e("进度调试", "startVideo");
            if (mPlayerView != null && mPlayerView.jzDataSource != null) {
                long progress = mPlayerView.getCurrentDuration();
                if (isTv) {
                    SpUtil.setLong(MyApplication.getContext(), mPlayerView.jzDataSource.title + TVPosition, progress);
                    Log.e("播放状态", "选集保存 url = " + (mPlayerView.jzDataSource.title + TVPosition) + ", progress = " + progress);
                } else {
                    SpUtil.setLong(MyApplication.getContext(), mPlayerView.jzDataSource.title + "", progress);
                    Log.e("播放状态", "选集保存 url = " + mPlayerView.jzDataSource.title + ", progress = " + progress);
                }
            }
            // TVPosition must change before selectPlayTVSource, which reads it to pick the URL and
            // to update every episode list.
            TVPosition = position;
            selectPlayTVSource();
        });

        if (episodeDialog != null) {
            episodeDialog.setOnItemSelectedClickListener((data, position) -> {
                TVPosition = position;
                Log.e("播放状态", "选集对话框 url = ");
                selectPlayTVSource();
            });
        }
        if (rightEpisodeDialog != null) {
            // Same selection path as the episode row, but the side dialog is closed first.
            rightEpisodeDialog.setOnItemSelectedClickListener((data, position) -> {
                rightEpisodeDialog.dismiss();
                TVPosition = position;
                selectPlayTVSource();
            });
        }
        //免播放时间监听
        mPlayerView.setOnTryWatchEndListener(type -> {
            mPlayerView.canWatchVideo(type, true);
        });
        //全屏监听
        mPlayerView.setOnFullScreenListener((isFullScreen, slipRight) -> {
            isFull = isFullScreen;
            if (isMovie) {//电影无需剧集功能
                if (mPlayerView != null) {
                    mPlayerView.setTvEpisodeVisibility(false);
                }
            }
        });
        mPlayerView.setOnJzvdControllerListener(new MyJzvdStd.OnJzvdControllerListener() {
            @Override
            public void onChooseEpisode(boolean screenIsFull) {
                Log.e("进度调试", "onChooseEpisode ------- ");
                isFull = screenIsFull;
                if (isFull) {
                    Log.e("进度调试", "isFullScreen ------- ");
                    if (rightEpisodeDialog != null) {
                        if (rightEpisodeDialog.isShowing()) rightEpisodeDialog.dismiss();
                        rightEpisodeDialog = null;
                    }
                    rightEpisodeDialog = new RightSelectedTVEpisodeDialog(VideoPlayerActivity3.this);
                    if (TVEpisodeList != null && TVEpisodeList.get(sourcePosition) != null) {
                        if (isTv) {
                            rightEpisodeDialog.setDataList(TVEpisodeList.get(sourcePosition));
                            rightEpisodeDialog.setCurrentPosition(TVPosition);
                        }
                    }

                    rightEpisodeDialog.setOnItemSelectedClickListener((data, position) -> {
                        rightEpisodeDialog.dismiss();
                        TVPosition = position;
                        selectPlayTVSource();
                    });

                    rightEpisodeDialog.show();
                } else {
                    Log.e("进度调试", "episodeDialog ------- ");
                    if (episodeDialog != null) {
                        Log.e("进度调试", "episodeDialog show ------- ");
                        episodeDialog.show();
                    }
                }
            }

            @Override
            public void finishView() {
                // Saves progress under the same key scheme as the episode click, then closes the
                // activity.
                if (mPlayerView != null && mPlayerView.jzDataSource != null) {
                    long progress = mPlayerView.getCurrentDuration();
                    if (isTv) {
                        SpUtil.setLong(MyApplication.getContext(), mPlayerView.jzDataSource.title + TVPosition, progress);
                        Log.e("播放状态", "onBackPressed保存 url = " + (mPlayerView.jzDataSource.title + TVPosition) + ", progress = " + progress);
                    } else {
                        SpUtil.setLong(MyApplication.getContext(), mPlayerView.jzDataSource.title + "", progress);
                        Log.e("播放状态", "onBackPressed保存 url = " + mPlayerView.jzDataSource.title + ", progress = " + progress);
                    }
                }
                finish();
            }

            @Override
            public void shareToFree() {
                // Needs a stored token; after sharing, only one platform code in the switch grants
                // the free view through getMoiveFree and task 95, and the other listed codes only
                // show a toast.
                if (TextUtils.isEmpty(UserInfoManager.getInstance(VideoPlayerActivity3.this).getToken())) {
                    ToastUtil.showMsgToast("登录后再分享");
                    return;
                }
                ShareManager.getInstance().showShareList(VideoPlayerActivity3.this, String.format("正在播放《%s》", tvVideoName.getText().toString()), shareUrl, videoCover, String.format(getString(R.string.string_video_share_content_free), getString(R.string.app_name), tvVideoName.getText().toString()), new ShareManager.ShareCallback() {
                    @Override
                    public void onComplete(String platform) {
                        switch (platform) {
                            case "Wechat":
                                ToastUtil.showMsgToast("只有分享到朋友圈才有效哦");
                                break;
                            case "WechatMoments":

                                ToastUtil.showMsgToast("分享成功，已获此部影片免费资格");
                                getMoiveFree();
                                CommonUtil.CompleteTask(VideoPlayerActivity3.this, 95);
                                break;
                            case "QQ":
                                ToastUtil.showMsgToast("只有分享到朋友圈才有效哦");
                                break;
                            case "QZone":
                                ToastUtil.showMsgToast("只有分享到朋友圈才有效哦");
                                break;
                            case "SinaWeibo":
                                ToastUtil.showMsgToast("只有分享到朋友圈才有效哦");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            @Override
            public void onIntegralBuy() {//付费观看
                if (!CommonUtil.isLogin(VideoPlayerActivity3.this)) {
                    CommonUtil.toLoginPage(VideoPlayerActivity3.this);
                    return;
                }
                buyVideoDialog();
            }

            @Override
            public void onVipBuy() {
                if (!CommonUtil.isLogin(VideoPlayerActivity3.this)) {
                    CommonUtil.toLoginPage(VideoPlayerActivity3.this);
                    return;
                }
                if (toBuyOrJoinVIP) {
                    boolean VIP = UserInfoManager.getInstance(VideoPlayerActivity3.this).isVIP();
                    if (VIP) {
                        buyVideoDialog();
                    } else {//去开通会员
                        startToActivity(VideoPlayerActivity3.this, VIPMemberActivity.class);
                    }
                } else {
                    startToActivity(VideoPlayerActivity3.this, VIPMemberActivity.class);
                }


            }

            @Override
            public void onWatchAgain(int type) {
                // Hands the type back to the player with false and asks it to move to progress
                // 1000.
                mPlayerView.canWatchVideo(type, false);
                mPlayerView.setMoveToProgress(1000);
            }

            @Override
            public void goScreenCastActivity() {
                // Passes uriPath, which is "" if no URL has been played yet.
                Intent intent = new Intent(VideoPlayerActivity3.this, ScreenCastActivity.class);
                intent.putExtra("url", uriPath);
                startActivity(intent);
            }

            @Override
            public void openSendDanmuDialog() {
                SendDanmuDialog dialog = new SendDanmuDialog();
                dialog.setSendDanmuListener(VideoPlayerActivity3.this::sendDanmu);
                dialog.show(getSupportFragmentManager(), "SendDanmuDialog");
            }

            @Override
            public void nextSet() {
                Log.e("进度调试", "nextSet ------- ");
                TVPosition = TVPosition + 1;
                ArrayList<String> strings = TVUriList.get(sourcePosition);
                if (TVPosition > strings.size() - 1) {
                    TVPosition = TVPosition - 1;
                    mPlayerView.gotoNormalCompletion();
                    return;
                }
                // The adapter is updated before selectPlayTVSource, and changeUrl runs after it,
                // once the new source has been set up.
                tvEpisodesAdapter.setCurrentPosition(TVPosition);//剧集
                selectPlayTVSource();
                mPlayerView.changeUrl();
            }
        });
        // With this listener set, the player asks for danmu pages through loadDamu.
        mPlayerView.setDanmuLoadingListener(this);
    }

    /**
     * 免费观看
     */
    private void getMoiveFree() {
        // The free-view request needs a token; a response code of 1 or 1002 both unlock playback
        // with mode 1, no try-watch limit, and a resume.
        String token = UserInfoManager.getInstance(VideoPlayerActivity3.this).getToken();
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showMsgToast("您还没有登录哦");
            return;
        }
        OkHttpTask.getMoiveFree(this, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                MsgBean data = new Gson().fromJson(result, MsgBean.class);
                if (data != null && (data.getCode() == 1 || data.getCode() == 1002)) {
                    mPlayerView.canWatchVideo(1, false);
                    mPlayerView.setCanWatchInMilliSeconds(0);
                    mPlayerView.goOnPlayResume();
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    @OnClick({R.id.fl_video_play, R.id.imv_back, R.id.imv_player_ad, R.id.rl_video_source, R.id.ll_bottom, R.id.tv_collection,
            R.id.tv_show_info, R.id.tv_download, R.id.tv_share, R.id.tv_update_number, R.id.tv_need_film
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_video_play:
                // A tap right after a slip gesture only clears the flag and leaves the bar as it
                // is.
                if (isSlipRight) {
                    isSlipRight = false;
                    return;
                }
                // Any pending auto-hide is removed first, so an older timer cannot hide a bar that
                // was just shown again; showing the bar starts a new 4000 ms timer.
                hideBtnHandler.removeMessages(WHAT_HIDE_BTN);
                if (isShowBtn) {
                    isShowBtn = false;
                    llTopBtn.setVisibility(View.GONE);
                } else {
                    isShowBtn = true;
                    llTopBtn.setVisibility(View.VISIBLE);
                    hideBtnHandler.sendEmptyMessageDelayed(WHAT_HIDE_BTN, 4 * 1000);
                }
                break;
            case R.id.imv_back:
                finish();
                break;
            case R.id.imv_player_ad:
                // Opens adUrl, which is still "" when no in-player advert has loaded.
                CommonUtil.toWebPage(this, adUrl);
                break;
            case R.id.ll_bottom:
                // The comment form gets the video id under the key "vedioId" in its arguments
                // Bundle.
                CommentPublishDialog mCommentDialog = new CommentPublishDialog();
                Bundle mBundle = new Bundle();
                mBundle.putInt("vedioId", videoId);
                mCommentDialog.setArguments(mBundle);
                mCommentDialog.show(getSupportFragmentManager(), "CommentPublishDialog");
                break;
            case R.id.rl_video_source://切换视频源
                showPopListView();
                break;
            case R.id.tv_collection:
                if (!CommonUtil.isLogin(this)) {
                    CommonUtil.toLoginPage(this);
                    return;
                }
                // isCollection comes from the detail bean and changes only when the server answers
                // with code 1; EventObject(3) tells other screens to reload the collection list.
                if (isCollection) {
                    Call call = DataUtil.collectDelete(this, UserInfoManager.getInstance(this).getToken(), String.valueOf(videoId), new DataUtil.OnRequestListener() {
                        @Override
                        public void onSuccess(String response) {
                            MsgBean data = new Gson().fromJson(response, MsgBean.class);
                            if (data != null) {
                                ToastUtil.showMsgToast(data.getMsg());
                                if (data.getCode() == 1) {
                                    isCollection = false;
                                    ImageUtil.setDrawableTop(VideoPlayerActivity3.this, tvCollection, R.mipmap.icon_no_collection);//未收藏
                                    EventBus.getDefault().post(new EventObject(3, null));//收藏列表
                                }
                            } else {
                                ToastUtil.showMsgToast("取消收藏失败");
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            ToastUtil.showMsgToast(errorMsg);
                        }
                    });
                    callSet.add(call);
                } else {
                    Call call = DataUtil.collectAdd(this, UserInfoManager.getInstance(this).getToken(), videoId, new DataUtil.OnRequestListener() {
                        @Override
                        public void onSuccess(String response) {
                            MsgBean data = new Gson().fromJson(response, MsgBean.class);
                            if (data != null) {
                                ToastUtil.showMsgToast(data.getMsg());
                                if (data.getCode() == 1) {
                                    isCollection = true;
                                    ImageUtil.setDrawableTop(VideoPlayerActivity3.this, tvCollection, R.mipmap.icon_collection);//已收藏
                                    EventBus.getDefault().post(new EventObject(3, null));//收藏列表
                                }
                            } else {
                                ToastUtil.showMsgToast("收藏失败");
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            ToastUtil.showMsgToast(errorMsg);
                        }
                    });
                    callSet.add(call);
                }
                break;
            case R.id.tv_download://下载
                // videoBean is set only once the detail has been parsed, so downloading is refused
                // until then.
                if (videoBean == null) {
                    ToastUtil.showMsgToast("正在获取视频信息,请稍后");
                    return;
                }
                // Only result 0 opens the download page, passing the raw playList string and
                // IS_MOVIE; results 1 to 4 only show a toast.
                int canDownload = checkDownLoadPermision(videoBean);
                if (canDownload == 0) {
                    if (isMovie) {
                        Intent intent = new Intent(this, DownloadVideoActivity.class);
                        intent.putExtra("name", videoBean.getName());
                        intent.putExtra("img", videoBean.getImg());
                        intent.putExtra("videoId", videoId + "");
                        intent.putExtra("IS_MOVIE", true);
                        intent.putExtra("PLAY_LIST", playList);
                        Logger.d("视频详情页面接收到的封面信息电影" + videoBean.getImg());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, DownloadVideoActivity.class);
                        intent.putExtra("name", videoBean.getName());
                        intent.putExtra("img", videoBean.getImg());
                        intent.putExtra("videoId", videoId + "");
                        intent.putExtra("IS_MOVIE", false);
                        intent.putExtra("PLAY_LIST", playList);
                        Logger.d("视频详情页面接收到的封面信息电视剧" + videoBean.getImg());

                        startActivity(intent);
                    }
                } else if (canDownload == 1) {
                    ToastUtil.showMsgToast("去买vip");
                } else if (canDownload == 3) {
                    ToastUtil.showMsgToast("需要积分，积分充足，确定花积分么");
                } else if (canDownload == 2) {
                    ToastUtil.showMsgToast("积分不足，去买");
                } else {
                    ToastUtil.showMsgToast("用户信息为空，去登录");
                }
                break;
            case R.id.tv_need_film:
                startToActivity(this, NeedFilmFeedBackActivity.class);
                break;
            case R.id.tv_share://分享
                if (CommonUtil.isLogin(this)) {//判断是否登录
                    shareVideo();
                } else {
                    CommonUtil.toLoginPage(this);
                }
                break;
            case R.id.tv_show_info:
                showInfoDetail();
                break;
            case R.id.tv_update_number:
                // The update-number label opens the bottom episode dialog.
                if (episodeDialog != null) episodeDialog.show();
                break;
            default:
                break;

        }
    }

    /**
     * Shows the share dialog; after sharing, four platform codes each report their own task id
     * (94, 95, 91, 93), and the remaining case and the default report nothing.
     */
    private void shareVideo() {
        ShareManager.showShareDialog(this, String.format("正在播放《%s》", tvVideoName.getText().toString()), shareUrl, videoCover, String.format(getString(R.string.string_video_share_content), getString(R.string.app_name), tvVideoName.getText().toString()), new ShareDialog.OnShareListener() {
            @Override
            public void onComplete(String platform) {
                switch (platform) {
                    case "Wechat":
                        CommonUtil.CompleteTask(VideoPlayerActivity3.this, 94);
                        break;
                    case "WechatMoments":
                        CommonUtil.CompleteTask(VideoPlayerActivity3.this, 95);
                        break;
                    case "QQ":
                        CommonUtil.CompleteTask(VideoPlayerActivity3.this, 91);
                        break;
                    case "QZone":
                        CommonUtil.CompleteTask(VideoPlayerActivity3.this, 93);
                        break;
                    case "SinaWeibo":

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Shows mDetailBean and actors as they are at the moment of the tap; either can still be null
     * if its request has not answered yet.
     */
    private void showInfoDetail() {
        VideoDetailDialog detailDialog = new VideoDetailDialog(this);
        detailDialog.setVideoDetail(mDetailBean).setNewData(actors).show();
    }

    /**
     * Builds the source picker popup with a height of 5/4 of its width (a 200 px width gives 250
     * px) and shows it 20 px below the source row.
     */
    private void showPopListView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_custom_popwindow, null);
        //处理popWindow 显示内容
        handleListView(contentView);
        //创建并显示popWindow
        int popWidth = getResources().getDimensionPixelSize(R.dimen.popSrcWidth);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(popWidth, (int) (popWidth * 5 / 4d))
                .create().showAsDropDown(findViewById(R.id.rlSourceContent), 0, 20);
    }

    /**
     * Highlights the source whose title equals the text in tvVideoSource; if several titles match,
     * the last one wins, and index 0 is used when none match.
     */
    private void handleListView(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.dialog_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        PopWindowAdapter popWindowAdapter = new PopWindowAdapter(this, sourceList);
        int currantSource = 0;
        for (int i = 0; i < sourceList.size(); i++) {
            String source = sourceList.get(i).getTitle();
            if (source.equals(tvVideoSource.getText().toString())) currantSource = i;
        }
        popWindowAdapter.setCurrnt(currantSource);
        recyclerView.setAdapter(popWindowAdapter);
        popWindowAdapter.setOnItemClickListener(new OnItemClickListener<StringUrlBean>() {
            @Override
            public void onItemClick(StringUrlBean data, int position) {
                // Films and series both just store the new source and call selectPlayTVSource,
                // which does the clamping and picks the URL.
                if (isMovie) {
                    sourcePosition = position;
                    selectPlayTVSource();
                } else {
                    sourcePosition = position;
                    selectPlayTVSource();
                }
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
        popWindowAdapter.notifyDataSetChanged();
    }

    private String adUrl = "";
    private String adFlotUrl = "";

    /**
     * On confirm, sends the points purchase; the answer arrives in buyVideoSuccessCallBack, which
     * unlocks playback on success.
     */
    private void buyVideoDialog() {
        CommonDialog.showConfirmDialog(this, "积分购买影片", "是否确认购买此片？", "确定", "取消", new CommonDialog.OnDialogEnterClickListener() {
            @Override
            public void onEnterClick() {
                if (iPresenter instanceof VideoPlayerPresenter) {
                    String Token = UserInfoManager.getInstance(VideoPlayerActivity3.this).getToken();
                    Call call = ((VideoPlayerPresenter) iPresenter).buyVideo(VideoPlayerActivity3.this, Token, videoId);
                    callSet.add(call);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Static, so it is shared by all instances of this activity; it is set by the last VIP price
     * answer and handed to the player as the first-time price.
     */
    public static int firstPoint;

    /**
     * Raw playlist string from the detail bean, forwarded unchanged to the download page.
     */
    private String playList;

    @Override
    public void loadDamu(int page) {
        Call call = ((VideoPlayerPresenter) iPresenter).requestDanmuList(this, videoId, 0, page);
        callSet.add(call);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMyInfo();
        mPlayerView.setDanmuResume();
        MyJzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPlayerView.setDanmuPause();
        MyJzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPlayerView.registerWifi();
        if (socketClient != null && (socketClient.isClosing() || socketClient.isClosed())) {
            try {
                initWebSocket();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mPlayerView.unregisterWifi();
        socketClient.close();
        if (CommonUtil.isLogin(this)) {
            if (mPlayerView.isWatchedVideo()) {
                saveWatchVideoToLocal();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callSet != null && callSet.size() != 0) {
            for (Call c : callSet) {
                if (c != null) {
                    c.cancel();
                }
            }
            callSet.clear();
        }
        if (socketClient != null) {
            socketClient.close();
        }
        if (mPlayerView != null) {
            mPlayerView.setDanmuDestory();
        }
        MyJzvdStd.releaseAllVideos();


        if (hideBtnHandler != null) {
            hideBtnHandler.removeCallbacks(TimeRunnable);
            hideBtnHandler.removeCallbacksAndMessages(null);
        }

        if (adHandler != null) {
            adHandler.removeMessages(111);
            adHandler.removeMessages(112);
        }

    }


    /**
     * Reports task 96 through CommonUtil once the 30-minute delay posted in initView has passed.
     */
    private Runnable TimeRunnable = () -> {
        //30分钟观看视频任务
        CommonUtil.CompleteTask(VideoPlayerActivity3.this, 96);
    };

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen; otherwise backPress may consume it, and
        // only when it does not are the danmu released, the progress saved and the activity
        // closed.
        if (isFull) {
            MyJzvdStd.backPress();
        } else {
            if (MyJzvdStd.backPress()) {
                return;
            }
            mPlayerView.releaseDanmu();
            if (mPlayerView != null && mPlayerView.jzDataSource != null) {
                long progress = mPlayerView.getCurrentDuration();
                if (isTv) {
                    SpUtil.setLong(MyApplication.getContext(), mPlayerView.jzDataSource.title + TVPosition, progress);
                    Log.e("播放状态", "onBackPressed保存 url = " + (mPlayerView.jzDataSource.title + TVPosition) + ", progress = " + progress);
                } else {
                    SpUtil.setLong(MyApplication.getContext(), mPlayerView.jzDataSource.title + "", progress);
                    Log.e("播放状态", "onBackPressed保存 url = " + mPlayerView.jzDataSource.title + ", progress = " + progress);
                }
            }
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyBackClick() {
        if (isFull) {
            MyJzvdStd.backPress();
            return true;
        } else {
            if (mPlayerView != null && mPlayerView.jzDataSource != null) {
                long progress = mPlayerView.getCurrentDuration();
                if (isTv) {
                    SpUtil.setLong(MyApplication.getContext(), mPlayerView.jzDataSource.title + TVPosition, progress);
                    Log.e("播放状态", "onBackPressed保存 url = " + (mPlayerView.jzDataSource.title + TVPosition) + ", progress = " + progress);
                } else {
                    SpUtil.setLong(MyApplication.getContext(), mPlayerView.jzDataSource.title + "", progress);
                    Log.e("播放状态", "onBackPressed保存 url = " + mPlayerView.jzDataSource.title + ", progress = " + progress);
                }
            }
            return super.onKeyBackClick();
        }
    }

    /**
     * Returns false without touching the player when the URL is blank; the two branches differ
     * only in the screen mode given to setUp, which follows isFull.
     */
    private boolean startPlayVod(final String playUrl) {
        Log.e("播放状态", "开始播放 playUrl = " + playUrl);
        LogUtil.log_e("开始播放的URL:" + playUrl);
        if (StringUtils.isNullOrBlank(playUrl)) return false;
        if (isFull) {
            // When a local file is loaded, no new data source is built, so startVideo below
            // replays the local source set up in initView.
            if (null == localVideoPath || localVideoPath.isEmpty()) {
                HashMap<String, String> header = new HashMap<>();
                if (playUrl.contains("mgtv")){
                    header.put("Referer", "https://www.mgtv.com");
                    header.put("Origin", "https://www.mgtv.com");
                    Log.e("视频调试", "Referer Origin https://www.mgtv.com");
                }else if (playUrl.contains("youku")){
                    header.put("Referer", "https://www.youku.com");
                    header.put("Origin", "https://www.youku.com");
                    Log.e("视频调试", "Referer Origin https://v.youku.com");
                }

                // The WebView's default User-Agent is only written to the log; the header always
                // uses the fixed desktop string.
                String userAgent = new WebView(this).getSettings().getUserAgentString();
                String userAgent2 = " Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36 Edge/18.17763";
                header.put("User-Agent", userAgent2);
                Log.e("视频调试", "User-Agent = " + userAgent);
                String title = tvVideoName.getText().toString();
                JZDataSource jzDataSource = new JZDataSource(playUrl, title);
                jzDataSource.headerMap = header;
                mPlayerView.setUp(jzDataSource, Jzvd.SCREEN_FULLSCREEN, mediaClass);
                Log.e("标题调试", "1211 标题 = " + title);
            }
        } else {
            if (null == localVideoPath || localVideoPath.isEmpty()) {
                HashMap<String, String> header = new HashMap<>();
                if (playUrl.contains("mgtv")){
                    header.put("Referer", "https://www.mgtv.com");
                    header.put("Origin", "https://www.mgtv.com");
                    Log.e("视频调试", "Referer Origin https://www.mgtv.com");
                }else if (playUrl.contains("youku")){
                    header.put("Referer", "https://www.youku.com");
                    header.put("Origin", "https://www.youku.com");
                    Log.e("视频调试", "Referer Origin https://v.youku.com");
                }

                String userAgent = new WebView(this).getSettings().getUserAgentString();
                String userAgent2 = " Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36 Edge/18.17763";
                header.put("User-Agent", userAgent2);
                Log.e("视频调试", "User-Agent = " + userAgent);

                String title = tvVideoName.getText().toString();
                JZDataSource jzDataSource = new JZDataSource(playUrl, title);
                jzDataSource.headerMap = header;
                mPlayerView.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, mediaClass);
            }
        }
        mPlayerView.startVideo();
        // The top bar hides automatically 4000 ms after playback starts.
        hideBtnHandler.sendEmptyMessageDelayed(WHAT_HIDE_BTN, 4 * 1000);
        Log.w("video render", "time track start play");
        return true;
    }

    /**
     * Stores the bean for the download and purchase paths, fills the text views and the pay rules,
     * then parses episodes in film or series mode.
     */
    private void parserJson(VideoDetailBean bean) {
        videoBean = bean;
        setVideoInfo(bean);
        isMovie = bean.isMovie();
        if (isMovie) {
            TVData(bean, false);
        } else {
            TVData(bean, true);
        }
    }

    /**
     * The playlist splits sources on "$$$", episodes on "#", and each episode into label and URL
     * on "$": "E1$u1#E2$u2$$$E1$v1" gives source 0 labels [E1, E2] with URLs [u1, u2], and source
     * 1 label [E1] with URL [v1].
     */
    private void TVData(VideoDetailBean bean, boolean isTv) {
        this.isTv = isTv;
        mPlayerView.setIsTv(this.isTv);
        mPlayerView.setTVPosition(TVPosition);
        if (this.isTv) {
            tvUpdateNumber.setVisibility(View.VISIBLE);
        } else {
            tvUpdateNumber.setVisibility(View.GONE);
        }
        // All three lists are cleared first, so a second detail answer replaces the earlier data
        // instead of adding to it.
        TVUriList.clear();
        TVEpisodeList.clear();
        sourceList.clear();

        playList = bean.getPlaylist();
        LogUtil.log_e("播放列表:" + playList);
        if (!StringUtils.isNullOrBlank(playList)) {
            if (playList.contains("$$$")) {
                String[] sourceList = playList.split("\\$\\$\\$");
                for (int i = 0; i < sourceList.length; i++) {
                    String episode = sourceList[i];
                    // A source with no "#" is a single episode; its label is kept even when there
                    // is no "$" part, in which case the URL list stays empty.
                    if (episode.contains("#")) {
                        String[] TVResultList = episode.split("#");
                        ArrayList<String> stringUris = new ArrayList<>();
                        ArrayList<String> stringEpisode = new ArrayList<>();
                        for (String result : TVResultList) {
                            // An entry without "$" adds a label but no URL, so from then on label
                            // and URL indexes in this source no longer line up.
                            String[] TVChild = result.split("\\$");
                            stringEpisode.add(TVChild[0]);
                            if (TVChild.length > 1) {
                                stringUris.add(TVChild[1]);
                            }
                        }
                        TVUriList.put(i, stringUris);
                        TVEpisodeList.put(i, stringEpisode);
                    } else {
                        ArrayList<String> totalArrpath = new ArrayList<>();
                        ArrayList<String> stringEpisode = new ArrayList<>();
                        String[] path = episode.split("\\$");
                        stringEpisode.add(path[0]);
                        if (path.length > 1) {
                            totalArrpath.add(path[1]);
                        }
                        TVUriList.put(i, totalArrpath);
                        TVEpisodeList.put(i, stringEpisode);
                    }
                }
            } else {
                //单个播放源
                String[] arrpath = playList.split("#");
                ArrayList<String> totalArrpath = new ArrayList<>();
                ArrayList<String> stringEpisode = new ArrayList<>();
                for (String result : arrpath) {
                    String[] TVChild = result.split("\\$");
                    stringEpisode.add(TVChild[0]);
                    if (TVChild.length > 1) {
                        totalArrpath.add(TVChild[1]);
                    }
                }
                TVUriList.put(0, totalArrpath);
                TVEpisodeList.put(0, stringEpisode);
            }
            //片源
            if (bean.getPlayer_info() != null && bean.getPlayer_info().size() > 0) {
                List<VideoDetailBean.PlayerInfo> playerInfo = bean.getPlayer_info();
                for (VideoDetailBean.PlayerInfo pin : playerInfo) {
                    String icon = pin.getIcon();
                    String showInfo = pin.getShow();
                    String from = pin.getFrom();
                    StringUrlBean pi = new StringUrlBean(0, icon, showInfo, from);
                    sourceList.add(pi);//播放源
                }
            }

            // Fills the views from source 0 first; for a series the update label shows the number
            // of labels, e.g. 24 labels show 24, and selectPlayTVSource below then applies the
            // stored sourcePosition.
            if (TVEpisodeList != null && TVEpisodeList.get(0) != null) {
                if (isTv) {
                    tvUpdateNumber.setText(String.format("更新至%s集 >", TVEpisodeList.get(0).size()));
                    tvEpisodesAdapter.setTv(true);
                    tvEpisodesAdapter.setAllDataList(TVEpisodeList.get(0));//剧集
                    episodeDialog.setDataList(TVEpisodeList.get(0));//剧集
                    rightEpisodeDialog.setDataList(TVEpisodeList.get(0));//剧集
                } else {//电影
                    tvEpisodesAdapter.setTv(false);
                    tvEpisodesAdapter.setAllDataList(TVEpisodeList.get(0));//剧集
                }
            }
            if (sourceList != null && !sourceList.isEmpty() && sourceList.get(0) != null) {
                tvVideoSource.setText(sourceList.get(0).getTitle());//资源
                Glide.with(VideoPlayerActivity3.this).load(sourceList.get(0).getImgUrl()).placeholder(R.drawable.icon_popwindow_mguo).error(R.drawable.icon_popwindow_mguo).into(iv_xianlu);
            }
            selectPlayTVSource();
        } else {
            ToastUtil.showMsgToast("该视频暂无资源");
        }
    }

    private void selectPlayTVSource() {
        // Clamps the source to the last key index: with 3 sources, 5 becomes 2; with no sources
        // the size is 0, so the index becomes -1, get returns null and the toast below is shown.
        if (sourcePosition >= TVUriList.size() - 1) sourcePosition = TVUriList.size() - 1;
        // Clamps the episode to the last URL of the source: with 10 URLs, 12 becomes 9; an empty
        // list gives 0 through Math.max.
        if (TVUriList.get(sourcePosition) != null && TVPosition >= TVUriList.get(sourcePosition).size()) TVPosition = Math.max(0, TVUriList.get(sourcePosition).size() - 1);
        if (mPlayerView != null) {
            // Every switch of source or episode resets the playback speed to 1.0.
            mPlayerView.setSpeed(1.0f);
            mPlayerView.setTVPosition(TVPosition);
        }
        if (TVUriList.get(sourcePosition) != null && TVUriList.get(sourcePosition).size() > 0) {
            if (sourcePosition < sourceList.size()) {
                tvVideoSource.setText(sourceList.get(sourcePosition).getTitle());
                Glide.with(VideoPlayerActivity3.this).load(sourceList.get(sourcePosition).getImgUrl()).placeholder(R.drawable.icon_popwindow_mguo).error(R.drawable.icon_popwindow_mguo).into(iv_xianlu);
            }
            if (isMovie) {
                tvEpisodesAdapter.setTv(false);
                tvEpisodesAdapter.setAllDataList(TVEpisodeList.get(sourcePosition));//剧集
            } else {
                tvEpisodesAdapter.setTv(true);
                tvEpisodesAdapter.setAllDataList(TVEpisodeList.get(sourcePosition));//剧集
            }
            episodesRecyclerView.scrollToPosition(TVPosition);
            tvEpisodesAdapter.setCurrentPosition(TVPosition);//剧集
            episodeDialog.setCurrentPosition(TVPosition);//剧集
            rightEpisodeDialog.setCurrentPosition(TVPosition);
            // Reset to the Exo engine so a system engine chosen for an earlier .mp4 URL does not
            // carry over.
            mediaClass = JZMediaExo.class;//默认使用Exo播放
            String tvUrl = "";
            // For films the chosen sourcePosition does not limit the scan: every source's URL list
            // is searched for a link containing .mp4 or .m3u8, and only .mp4 changes the engine.
            if (!isTv) {//电影
                if (TVUriList != null && TVUriList.size() > 0) {
                    //每个源取第一个直链地址，最后一个找到的源生效
                    for (int j = 0; j < TVUriList.size(); j++) {
                        ArrayList<String> items = TVUriList.valueAt(j);
                        if (items != null && !items.isEmpty()) {
                            for (String url : items) {
                                if (url != null && (url.contains(".mp4") || url.contains(".m3u8"))) {
                                    if (url.contains(".mp4")) {
                                        mediaClass = JZMediaSystem.class;
                                    }
                                    tvUrl = url;
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {//电视剧
                // For a series the URL at TVPosition is used only if it is a direct .mp4 or .m3u8
                // link; any other link is set to null so it goes through the parse path below.
                tvUrl = TVUriList.get(sourcePosition).get(TVPosition);
                if (tvUrl.contains(".mp4") || tvUrl.contains(".m3u8")) {
                    if (tvUrl != null && tvUrl.contains(".mp4")) {
                        mediaClass = JZMediaSystem.class;
                    }
                } else tvUrl = null;
            }

            // A direct link plays at once; otherwise the raw entry at sourcePosition and
            // TVPosition starts the chain of getPassWordUrl, then analyticHtmlToVideo, then
            // setSourceUri.
            if (!TextUtils.isEmpty(tvUrl)) {
                setSourceUri(tvUrl);
                Log.e("播放状态", "选集播放1 TVPosition = " + TVPosition + ", url = " + tvUrl);

            } else {
                httpTransToMP4(TVPosition, TVUriList.get(sourcePosition).get(TVPosition));//字符串地址
                Log.e("播放状态", "选集播放2 TVPosition = " + TVPosition + ",url = " + TVUriList.get(sourcePosition).get(TVPosition));
            }

            // Refreshes the episode views with the labels of the chosen source, so switching
            // source also switches the episode list and its count.
            if (TVEpisodeList != null && TVEpisodeList.get(sourcePosition) != null) {
                if (isTv) {
                    tvUpdateNumber.setText(String.format("更新至%s集 >", TVEpisodeList.get(sourcePosition).size()));
                    tvEpisodesAdapter.setTv(true);
                    tvEpisodesAdapter.setAllDataList(TVEpisodeList.get(sourcePosition));//剧集
                    episodeDialog.setDataList(TVEpisodeList.get(sourcePosition));//剧集
                    rightEpisodeDialog.setDataList(TVEpisodeList.get(sourcePosition));//剧集
                } else {//电影
                    tvEpisodesAdapter.setTv(false);
                    tvEpisodesAdapter.setAllDataList(TVEpisodeList.get(sourcePosition));//剧集
                }
            }

        } else {
            ToastUtil.showMsgToast("无法获取视频资源，请稍后再试");
        }
    }

    /**
     * Sends the raw link together with the "from" value of the current source, or "" when the
     * source index is past sourceList; the answer comes to passWordUrlSuccessCallBack.
     */
    private void httpTransToMP4(int position, String url) {
        if (iPresenter instanceof VideoPlayerPresenter) {
            if (sourceList != null) {
                String from = sourcePosition < sourceList.size() ? sourceList.get(sourcePosition).getFrom() : "";
                Call call = ((VideoPlayerPresenter) iPresenter).getPassWordUrl(this, url, from);
                callSet.add(call);
            }
        }
    }

    /**
     * uriPath is stored before playback starts, so screen casting uses the URL that is playing.
     */
    private void setSourceUri(String uri) {
        uriPath = uri;
        Log.e("播放状态", "setSourceUri = " + uriPath);
        startPlayVod(uri);
    }


    /**
     * Sets the try-watch rules before the text, strips <p> and </p> tags from the description, and
     * draws the collection icon from the bean's flag.
     */
    private void setVideoInfo(VideoDetailBean bean) {
        setTryWatchEndViewInfo(bean);
        videoCover = bean.getImg();
        tvVideoName.setText(bean.getName());
        tvVideoTitle.setText(bean.getName());//片名
        tvVideoScore.setText(String.format("·评分 %s", bean.getScore()));
        tvVideoType.setText(String.format("·%s  %s", bean.getType(), bean.getMsg()));
        tvHot.setText("热度 " + bean.getHits());
        String info = bean.getInfo().replace("<p>", "")
                .replace("</p>", "");
        tvVideoInfo.setText(info);
        isCollection = bean.isCollect();
        if (isCollection) {
            ImageUtil.setDrawableTop(VideoPlayerActivity3.this, tvCollection, R.mipmap.icon_collection);//已收藏
        } else {
            ImageUtil.setDrawableTop(VideoPlayerActivity3.this, tvCollection, R.mipmap.icon_no_collection);//未收藏
        }
    }

    private void setTryWatchEndViewInfo(VideoDetailBean bean) {
        // Three cases: a purchased video, or a free video with the VIP flag, unlocks fully (mode
        // 2, no try limit, resume); a free video without the flag shows the VIP prompt; a priced
        // video shows the points prompt with its price, and both prompts use the bean's try-watch
        // time.
        boolean VIP = bean.isVip();//true表示有VIP权限可免费观看 false表示没有只能付费观看
        int need_points = bean.getNeed_points();//0表示免费观看
        boolean purchase = bean.isPurchase();
        if (purchase) {
            mPlayerView.canWatchVideo(2, false);
            mPlayerView.setCanWatchInMilliSeconds(0);
            mPlayerView.goOnPlayResume();
        } else if (need_points == 0) {//免费
            if (VIP) {
                mPlayerView.canWatchVideo(2, false);
                mPlayerView.setCanWatchInMilliSeconds(0);
                mPlayerView.goOnPlayResume();
            } else {
                toBuyOrJoinVIP = false;//添加VIP
                mPlayerView.openVIPWatch(firstPoint);
                long tryWatchTime = bean.getAndTryWatchTime();
                mPlayerView.setCanWatchInMilliSeconds(tryWatchTime);
            }
        } else {//收费观看
            toBuyOrJoinVIP = true;//付费购买
            mPlayerView.integralBuyWatch(need_points, firstPoint);
            long tryWatchTime = bean.getAndTryWatchTime();
            mPlayerView.setCanWatchInMilliSeconds(tryWatchTime);
        }
    }

    /**
     * @return 0：可下载 1：免费观看，需要vip 2：需要积分，积分不足 3：需要积分，积分充足 4：用户信息为空
     */
    private int checkDownLoadPermision(VideoDetailBean bean) {
        boolean VIP = bean.isVip();//true表示有VIP权限可免费观看 false表示没有只能付费观看
        int need_points = bean.getNeed_points();//0表示免费观看
        boolean purchase = bean.isPurchase();
        if (purchase) {
            //可下载
            return 0;
        } else if (need_points == 0) {//免费
            if (VIP) {
                //是否是VIP
                if (null == myInfo) {
                    return 4;
                } else {
                    // For free videos with the VIP flag, the user's current VIP state from
                    // getMyInfo decides between 0 and 1.
                    if (myInfo.getResult().isVIP()) {
                        //可下载
                        return 0;
                    } else {
                        //提示是VIP，去买
                        return 1;
                    }
                }
            } else {
                //没有VIP权限，去买vip
                return 1;
            }
        } else {//收费观看
            //积分是否充足
            if (null == myInfo) {
                return 4;
            } else {
                if (myInfo.getResult().getScore() >= need_points) {
                    return 3;
                } else {
                    return 2;
                }
            }
        }

    }

    /**
     * Stays null until getMyInfoSuccessCallBack gets code 1, and is reset to null on code 2002.
     */
    private MyInfoBean myInfo = null;

    /**
     * Asks for user info only when a token is stored, so a logged-out user keeps myInfo null.
     */
    private void getMyInfo() {
        String Token = UserInfoManager.getInstance(this).getToken();
        if (!StringUtils.isNullOrBlank(Token)) {
            if (iPresenter instanceof VideoPlayerPresenter) {
                Call call = ((VideoPlayerPresenter) iPresenter).getMyInfo(this, Token);
                callSet.add(call);
            }
        }
    }

    @Override
    public void sendZanSuccessResult(String result) {

    }

    @Override
    public void sendZanFailResult(String errorMsg) {

    }

    @Override
    public void onClick(View view, CommentBean.ListBean listBean) {
        // The like button sends "up" when the view is enabled and "down" when it is disabled; the
        // replies go to the empty sendZan callbacks.
        switch (view.getId()) {
            case R.id.ll_zan:
                if (view.isEnabled()) {
                    if (iPresenter instanceof VideoPlayerPresenter) {
                        //点赞
                        Call call = ((VideoPlayerPresenter) iPresenter).sendZan(this, listBean.getId() + "", "up");
                        callSet.add(call);
                    }
                } else if (iPresenter instanceof VideoPlayerPresenter) {
                    //取消点赞
                    Call call = ((VideoPlayerPresenter) iPresenter).sendZan(this, listBean.getId() + "", "down");
                    callSet.add(call);
                }
                break;
            case R.id.ll_answer:
                CommentDetailDialog mCommentDetailDialog = new CommentDetailDialog();
                Bundle mBundle = new Bundle();
                mBundle.putString("content", listBean.getContent());
                mBundle.putString("time", listBean.getTime());
                mBundle.putString("user_portrait", listBean.getUser_portrait());
                mBundle.putString("name", listBean.getName());
                mBundle.putInt("id", listBean.getId());
                mBundle.putInt("videoId", videoId);
                // Replies are passed as fastjson text only when there are any, and images are
                // joined with a trailing comma, so [a, b] becomes "a,b,".
                if (listBean.getSub().size() != 0) {
                    mBundle.putString("sub", JSON.toJSONString(listBean.getSub()));
                }
                String imgStr = "";
                List<String> imgs = listBean.getImgs();
                if (imgs.size() != 0) {
                    for (int i = 0; i < imgs.size(); i++) {
                        imgStr += imgs.get(i) + ",";
                    }
                    mBundle.putString("imgStr", imgStr);
                }
                // The detail dialog gets the screen height minus the video frame height, e.g. 2000
                // - 600 = 1400 px.
                mBundle.putInt("height", ScreenUtil.getScreenHeight(this) - flVideoPlay.getHeight());
                mCommentDetailDialog.setArguments(mBundle);

                mCommentDetailDialog.show(getSupportFragmentManager(), "CommentDetailDialog");
                break;
        }
    }

    /**
     * actors is set only when parsing succeeds, and showInfoDetail reads it.
     */
    public void getActorsSuccessCallBack(String result) {
        LogUtil.log_e("演员列表：" + result);
        VideoActorBack videoActorBack = new Gson().fromJson(result, VideoActorBack.class);
        if (videoActorBack != null)
            actors = videoActorBack.getData();
    }

    private List<VideoActor> actors;

    @Override
    public void getDataSuccessCallBack(String result) {
        LogUtil.log_e("播放详情的片源信息：" + result);
        Gson gson = new Gson();
        VideoDetailBean bean = gson.fromJson(result, VideoDetailBean.class);
        Log.e("播放状态", bean == null ? "" : bean.toString());
        mDetailBean = bean;
        if (bean != null) {
            mPlayerView.setVideoInfo(bean);
            LogUtil.log_e("播放详情的片源信息：" + bean.toString());
            parserJson(bean);
            if (bean.getLikes() != null && bean.getLikes().size() > 0) {
                likeMovieAdapter.setAllDataList(bean.getLikes());
            }
        } else {
            ToastUtil.showMsgToast("获取视频详情失败，请重试");

        }
    }

    @Override
    public void analyticHtmlSuccessCallBack(int position, String result) {
        LogUtil.log_e("解析html成功:" + result);
        AnalysisVideoBean analysisVideoBean = new Gson().fromJson(result, AnalysisVideoBean.class);
        if (analysisVideoBean != null && analysisVideoBean.getUrl() != null) {
            setSourceUri(analysisVideoBean.getUrl());
        } else {
            ToastUtil.showMsgToast("播放失败");
            mPlayerView.showError();
        }

    }

    @Override
    public void passWordUrlSuccessCallBack(int position, String result, String url) {
        String decryptStr = "";
        try {
            LogUtil.log_e("解析html成功 加密数据 :" + result);
            RSAJson rsaJson = new Gson().fromJson(result, RSAJson.class);
            if (rsaJson != null) {
                String data = rsaJson.getData();
                if (!TextUtils.isEmpty(data)) {
                    try (InputStream inPublic = this.getResources().getAssets().open("pub.key")) {
                        decryptStr = RSAUtil.decryptWithRSA(data, RSAUtil.loadPublicKey(inPublic));
                    }
                    LogUtil.log_e("解析html成功 decryptStr :" + decryptStr);
                    if (TextUtils.isEmpty(decryptStr)) decryptStr = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //解密失败时使用默认解析地址
        if (TextUtils.isEmpty(decryptStr)) decryptStr = AppParseUrl;

        if (iPresenter instanceof VideoPlayerPresenter) {
            Call call = ((VideoPlayerPresenter) iPresenter).analyticHtmlToVideo(this, decryptStr, position, url);
            callSet.add(call);
        }
    }

    @Override
    public void requestDanmuListSuccess(String Result) {
        JSONObject jsonObject = JSONObject.parseObject(Result);
        int code = jsonObject.getInteger("code");
        if (code == 1) {
            JSONArray data = jsonObject.getJSONArray("data");
            mPlayerView.setDamuList(data);
        }
    }

    @Override
    public void requestDanmuListFail(String errorMsg) {
        ToastUtil.showMsgToast(errorMsg);
    }

    @Override
    public void getDataFailCallBack(String errorMsg) {
        ToastUtil.showMsgToast(errorMsg);
    }

    @Override
    public void analyticHtmlFailCallBack(String errorMsg) {
        ToastUtil.showMsgToast(errorMsg);
    }

    @Override
    public void getMyInfoFailCallBack(String errorMsg) {
        ToastUtil.showMsgToast("个人信息获取失败，请重试");
    }

    @Override
    public void getMyInfoSuccessCallBack(String result) {
        MyInfoBean myInfoBean = new Gson().fromJson(result, MyInfoBean.class);
        if (myInfoBean != null) {
            if (myInfoBean.getCode() == 1 && myInfoBean.getResult() != null) {
                myInfo = myInfoBean;
                CommonUtil.setMyInfoData(this, result);
                MyInfoBean.ResultBean resultBean = myInfoBean.getResult();
                UserInfoManager.getInstance(VideoPlayerActivity3.this).setIsVIP(resultBean.isVIP());
                UserInfoManager.getInstance(VideoPlayerActivity3.this).setUserName(resultBean.getUser_name());
                UserInfoManager.getInstance(VideoPlayerActivity3.this).setHeadImg(resultBean.getAvater());
                UserInfoManager.getInstance(VideoPlayerActivity3.this).setUId(resultBean.getUid() + "");

            } else if (myInfoBean.getCode() == 2002) {//登录过期
                myInfo = null;
                ToastUtil.showMsgToast(myInfoBean.getMsg());
                if (!StringUtils.isNullOrBlank(UserInfoManager.getInstance(VideoPlayerActivity3.this).getToken())) {
                    UserInfoManager.getInstance(VideoPlayerActivity3.this).clearUserInfo();//退出登录
                    EventBus.getDefault().post(new EventObject(2, null));//发送退出登录事件
                    CommonUtil.toLoginPage(this);
                }
            }
        }
    }

    @Override
    public void getCommentListSuccess(String result) {
        CommentBean data = new Gson().fromJson(result, CommentBean.class);
        if (data != null && data.getList() != null) {
            commentList = data.getList();
            commentShowAdapter.setPathList(commentList);
            tv_comment_num.setText(data.getTotal() + "");
        }
    }

    @Override
    public void getCommentListFail(String errorMsg) {
        ToastUtil.showMsgToast(errorMsg);
    }

    @Override
    public void getVipInfoSuccessCallBack(String result) {
        LogUtil.log_e("充值信息：" + result);
        VIPInfoBean data = new Gson().fromJson(result, VIPInfoBean.class);
        if (data != null) {
            VIPInfoBean.PriceDataBean priceDataBean = data.getData();
            if (priceDataBean != null) {
                ArrayList<VIPInfoBean.PriceBean> vip_price = priceDataBean.getVip_price();
                if (vip_price == null || vip_price.isEmpty()) return;
                for (VIPInfoBean.PriceBean priceBean : vip_price) {
                    if (priceBean == null) continue;
                    if (priceBean.getId() == null) continue;
                    if (priceBean.getId().contains("firstmonth")) {
                        //首次
                        firstPoint = priceBean.getPrice();
                    }
                }
            }
        } else {
            ToastUtil.showMsgToast("获取数据失败，请重试");

        }
    }

    @Override
    public void getVipInfoFailCallBack(String errorMsg) {

    }

    @Override
    public void passWordUrlFailCallBack(String errorMsg) {

    }

    @Override
    public void buyVideoSuccessCallBack(String result) {
        MsgBean data = new Gson().fromJson(result, MsgBean.class);
        if (data != null) {
            ToastUtil.showMsgToast(data.getMsg());
            if (data.getCode() == 1) {
                EventBus.getDefault().post(new EventObject(4, null));//购买成功
                if (videoBean != null) {
                    videoBean.setNeed_points(0);
                    videoBean.setPurchase(true);
                    setTryWatchEndViewInfo(videoBean);
                    MyJzvdStd.goOnPlayOnResume();//继续播放
                }
            }
        } else {
            ToastUtil.showMsgToast("购买失败");
        }
    }

    @Override
    public void buyVideoFailCallBack(String errorMsg) {
        ToastUtil.showMsgToast(errorMsg);
    }

    private boolean isCollection;

    /**
     * Static and holding only a WeakReference, so delayed hide messages do not keep a closed
     * activity in memory; a message that arrives after the activity is collected is dropped.
     */
    static class HideBtnHandler extends Handler {

        private WeakReference<VideoPlayerActivity3> reference;

        private HideBtnHandler(VideoPlayerActivity3 activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (reference == null || reference.get() == null) return;
            VideoPlayerActivity3 activity = reference.get();
            if (msg.what == WHAT_HIDE_BTN) {
                activity.isShowBtn = false;
                activity.llTopBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Message 111 slides the floating advert in from one view-width to the right over 800 ms and
     * sends 112 after 8000 ms; 112 slides it back out and hides it when the animation ends.
     */
    Handler adHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 111) {//定时展示
                if (!TextUtils.isEmpty(adFlotUrl)) {
                    llAdView.setVisibility(View.VISIBLE);
                    llAdView.clearAnimation();//停止动画
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                            0);
                    translateAnimation.setDuration(800);
                    translateAnimation.setInterpolator(new DecelerateInterpolator());
                    llAdView.startAnimation(translateAnimation);
                    //播放8秒收起动画
                    adHandler.sendEmptyMessageDelayed(112, 8000);
                }
                // Only one 111 is kept pending, and it is sent again every 1,200,000 ms (20
                // minutes) even when no advert URL is loaded.
                adHandler.removeMessages(111);//关闭定时展示
                adHandler.sendEmptyMessageDelayed(111, 1200000);//20分钟后继续展示动画
            } else if (msg.what == 112) {//关闭
                llAdView.clearAnimation();//停止动画
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                        0);
                translateAnimation.setDuration(800);
                translateAnimation.setInterpolator(new DecelerateInterpolator());
                llAdView.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llAdView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

        }
    };
    private boolean isSlipRight = false;

    /**
     * Created in initWebSocket, closed in onStop and onDestroy, and made again in onStart once it
     * is closed.
     */
    private WebSocketClient socketClient;

    // 初始化websocket连接
    private void initWebSocket() throws URISyntaxException {
        // 创建WebSocket客户端对象
        socketClient = new WebSocketClient(new URI(System.getProperty("meng.danmu.url", "ws://danmu.example:8282"))) {
            /**
             * 建立连接成功之后的回调，可以在这里进行登录等操作
             */
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                // Right after connecting, registers for this video's danmu by sending
                // {"type":"init","vod_id":id}.
                JSONObject json = new JSONObject();
                json.put("type", "init");
                json.put("vod_id", videoId);
                socketClient.send(json.toJSONString());
            }

            /**
             * 收到服务端发送过来的数据后的回调
             */
            @Override
            public void onMessage(String message) {
                // Only messages whose type is "text" become on-screen danmu; all other types are
                // only logged.
                Log.i(TAG, "onMessage: " + message);
                JSONObject data = JSONObject.parseObject(message);
                String type = data.getString("type");
                if (type.equals("text")) {
                    mPlayerView.addSocketDanmu(data.getString("content"));
                }
            }

            /**
             * 断开连接后的回调
             */
            @Override
            public void onClose(int i, String s, boolean b) {
                Log.i(TAG, "onClose: ");
            }

            /**
             * 连接出现错误的回调
             */
            @Override
            public void onError(Exception e) {
                Log.i(TAG, "onError: ");
            }
        };
        // 连接
        socketClient.connect();
    }

    @Override
    public void sendDanmu(String content) {
        // Sends the text live over the socket, where a send failure is only printed, and also
        // saves it through the presenter with the playback second; the cast applies before the
        // division, so 125,400 ms gives 125.
        JSONObject json = new JSONObject();
        json.put("type", "text");
        json.put("vod_id", videoId);
        json.put("content", content);
        try {
            socketClient.send(json.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call call = ((VideoPlayerPresenter) iPresenter).saveDanmu(this, videoId, (int) mPlayerView.getCurrentDuration() / 1000, content);
        callSet.add(call);
    }

    private void saveWatchVideoToLocal() {
        // Creation time in seconds since a fixed millisecond offset rather than since the epoch.
        int currentTimeMillis = (int) ((System.currentTimeMillis() - 1604931323735L) / 1000);
        //保存视屏到本地
        WatchRecordVideoBean watchRecordVideoBean = new WatchRecordVideoBean();
        watchRecordVideoBean.setVideoId(videoId);
        watchRecordVideoBean.setVideoName(tvVideoName.getText().toString());
        watchRecordVideoBean.setVideoCover(videoCover);
        watchRecordVideoBean.setVideoType(tvVideoType.getText().toString());
        //将当前剧集更新
        if (isMovie) {
            // Films record 0; a series records a 1-based episode number, so TVPosition 0 becomes
            // 1.
            watchRecordVideoBean.setWatchToNumber(0);
        } else {
            watchRecordVideoBean.setWatchToNumber(TVPosition + 1);
        }
        // Percentage watched, e.g. 30,000 * 100 / 120,000 = 25; it is skipped when the total is 0,
        // which avoids division by zero.
        if (mPlayerView.getAllDuration() != 0) {
            watchRecordVideoBean.setWatchProgress(
                    (int) (mPlayerView.getCurrentDuration() * 100 / mPlayerView.getAllDuration()));
        }
        watchRecordVideoBean.setMovie(isMovie);
        watchRecordVideoBean.setCollect(isCollection);
        watchRecordVideoBean.setCreateTime(currentTimeMillis);
        DBManager.getInstance(VideoPlayerActivity3.this).saveWatchRecordVideo(watchRecordVideoBean);
    }
}
