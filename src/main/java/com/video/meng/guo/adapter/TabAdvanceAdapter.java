/*
 * Shows a list of video items, each row with a cover image, title, like and dislike counts and an
 * inline TXVodPlayer. onBindViewHolder fills a row and attaches click and seek listeners; a play
 * tap stops the row played last, then playOrPause creates, starts, pauses or resumes that row's
 * player. Players, holders and started/paused flags are kept in SparseArrays keyed by adapter
 * position, and VodPlayListener feeds player events back into the holder's seek bar, time labels
 * and loading animation. The host forwards its lifecycle through onPause, onResume and exitAllPlay
 * and can receive row events through OnAdvanceVideoPlayListener.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.AdvanceBean;
import com.video.meng.guo.utils.DimenUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.widget.ShapedImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TabAdvanceAdapter extends RecyclerView.Adapter<TabAdvanceAdapter.AdvanceViewHolder> {

    private final static String TAG = TabAdvanceAdapter.class.getSimpleName();

    /**
     * Used for inflating rows, for Glide loads and for creating players.
     */
    private Context mContext;

    private ArrayList<AdvanceBean.VideoBean> beanList;

    /**
     * When a list already exists its contents are replaced in place, so the adapter keeps its own
     * list object. The first call instead adopts the caller's list itself, so later changes the
     * caller makes to it show up here.
     */
    public void setDataList(ArrayList<AdvanceBean.VideoBean> list) {
        if (this.beanList != null) {
            this.beanList.clear();
            this.beanList.addAll(list);
        } else {
            this.beanList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page of items but rebinds every row through notifyDataSetChanged rather than only
     * the inserted range.
     */
    public void addAllDataList(ArrayList<AdvanceBean.VideoBean> list) {
        if (this.beanList != null) {
            this.beanList.addAll(list);
        } else {
            this.beanList = list;
        }
        notifyDataSetChanged();
    }

    public ArrayList<AdvanceBean.VideoBean> getBeanList() {
        return beanList;
    }

    public TabAdvanceAdapter( Context context) {
        mContext = context;

    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return beanList == null ? 0 : beanList.size();
    }

    @NonNull
    @Override
    public AdvanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root layout params from the item XML are not applied to the
        // inflated view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_advance, null);
        return new AdvanceViewHolder(view);
    }


    /**
     * Players are keyed by adapter position, not by holder, so a recycled holder never takes over
     * another row's player; a row's player is stopped when its holder is bound to another row, and
     * exitAllPlay is the only place they are all released.
     */
    private SparseArray<TXVodPlayer> arrayPlayer = new SparseArray<>();
    /**
     * mVideoPlay marks positions whose startPlay succeeded; mVideoPause is true while the user has
     * paused by hand.
     * A missing key reads as false in both.
     */
    private SparseBooleanArray mVideoPlay = new SparseBooleanArray();
    private SparseBooleanArray mVideoPause = new SparseBooleanArray();
    /**
     * prePosition is the row last passed to playOrPause; currentPosition is the row most recently
     * tapped or advanced to. Both start at 0. They differ only between a tap on a new row and the
     * playOrPause call that follows it.
     */
    private int prePosition = 0;
    private int currentPosition = 0;
    /**
     * True while the user drags a seek bar and for 500 ms after release, so progress events don't
     * move the bar under the finger.
     */
    private boolean mStartSeek = false;
    /**
     * Maps each position to the holder last bound there. Entries are never removed, so one holder
     * can sit under several old positions; the recycling loop in onBindViewHolder relies on this.
     */
    private SparseArray<AdvanceViewHolder> holderArray = new SparseArray<>();

    @Override
    public void onBindViewHolder(@NonNull final AdvanceViewHolder holder, final int position) {
        final AdvanceBean.VideoBean bean = beanList.get(position);

        holder.tvTitle.setText(bean.getTitle());
        holder.tvLikeNum.setText(String.valueOf(bean.getLike()));
        holder.tvDisLikeNum.setText(String.valueOf(bean.getDisLike()));

        // The cover spans the screen width at a 2:1 ratio, e.g. 1080 px wide gives 1080 x 540.
        int screenWidth = DimenUtil.getScreenWidth();
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(screenWidth, screenWidth / 2);
        holder.imvCover.setLayoutParams(linearParams);

        // Glide delivers the image to a CustomTarget that sets it as the cover's background, not
        // its image drawable.
        Glide.with(mContext)
                .load(bean.getImg())
                .fitCenter().dontAnimate()
                .into(new CustomTarget<Drawable>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        holder.imvCover.setBackground(resource);
                    }
                });

        // The full-screen button stays hidden, and the control bar starts hidden until the play
        // area is tapped.
        holder.imvFullScreen.setVisibility(View.GONE);
        holder.advanceMediaController.setVisibility(View.GONE);

        holder.advanceVideoView.showLog(false);

        // Looks for this holder under another position. If that position still has a player, the
        // player is stopped, removed and its flags reset, because the holder's video view is about
        // to show a different row. Example: a holder bound at 2 is rebound at 9, so the player at
        // 2 stops and key 2 leaves arrayPlayer.
        boolean recycled = false;
        for (int i = 0; i < holderArray.size(); i++) {
            int oldPosition = holderArray.keyAt(i);
            if (holderArray.valueAt(i) == holder && oldPosition != position) {
                TXVodPlayer oldPlayer = arrayPlayer.get(oldPosition);
                if (oldPlayer != null) {
                    recycled = true;
                    oldPlayer.setVodListener(null);
                    oldPlayer.stopPlay(true);
                    arrayPlayer.remove(oldPosition);
                    mVideoPause.put(oldPosition, false);
                    mVideoPlay.put(oldPosition, false);
                }
            }
        }
        // Puts back the idle controls left over from the old row's playback; this runs only when
        // an old player was actually stopped.
        if (recycled) {
            stopLoadingAnimation(holder);
            holder.imvCover.setVisibility(View.VISIBLE);
            holder.imvPlay.setVisibility(View.VISIBLE);
            holder.imvPlayOrPause.setImageResource(R.mipmap.icon_play);
            holder.mSeekBar.setProgress(0);
            holder.mSeekBar.setSecondaryProgress(0);
            holder.tvCurrentProgress.setText("00:00");
        }

        // Overwrites any holder stored for this position; the holder's old keys stay in the map.
        holderArray.put(position, holder);

        // Tapping the video area toggles the control bar and notifies the host.
        holder.flAdvanceVideoPlay.setOnClickListener(v -> {
            if (holder.advanceMediaController.getVisibility() == View.GONE) {
                holder.advanceMediaController.setVisibility(View.VISIBLE);
            } else {
                holder.advanceMediaController.setVisibility(View.GONE);
            }

            if (onAdvanceVideoPlayListener != null) {
                onAdvanceVideoPlayListener.onClickScreen();
            }
        });

        // Tapping a different row first stops the one played last, so only one row plays at a
        // time; then this row starts or toggles.
        holder.imvPlay.setOnClickListener(v -> {
            currentPosition = position;
            if (prePosition != currentPosition) {
                stopPrePlayVod();
            }
            playOrPause(position, holder, bean.getVideoURL());
            // The cover is hidden even when starting failed, for example on an empty URL or a
            // nonzero startPlay result.
            holderArray.get(position).imvCover.setVisibility(View.GONE);
            if (onAdvanceVideoPlayListener != null) {
                onAdvanceVideoPlayListener.onClickMidPlay(position);
            }
        });

        // Same flow as the centre play button, but it reports through onClickLeftPlay.
        holder.imvPlayOrPause.setOnClickListener(v -> {
            currentPosition = position;
            if (prePosition != currentPosition) {
                stopPrePlayVod();
            }
            playOrPause(position, holder, bean.getVideoURL());
            holderArray.get(position).imvCover.setVisibility(View.GONE);
            if (onAdvanceVideoPlayListener != null) {
                onAdvanceVideoPlayListener.onClickLeftPlay(position);
            }
        });

        holder.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds: 125000 gives 125 s and prints as 02:05. This runs
                // for user drags and also for setProgress calls from player events.
                holder.tvCurrentProgress.setText(String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (arrayPlayer.get(position) != null) {
                    // seek takes seconds, so the bar's millisecond value is divided by 1000f, e.g.
                    // 61500 becomes 61.5.
                    arrayPlayer.get(position).seek(seekBar.getProgress() / 1000f);
                }
                // 此处限定结束滑动 500ms 后才接受底层消息事件
                Handler handler = new Handler();
                // new Handler() binds to the calling thread's Looper, here the UI thread, so the
                // flag is reset on that thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });
    }

    /**
     * Unlike the tap handlers, this neither calls stopPrePlayVod nor hides the cover. It needs a
     * holder already stored for the position, because playOrPause uses it.
     */
    public void playNextVideo(int position) {
        currentPosition = position;
        String url = beanList.get(currentPosition).getVideoURL();
        playOrPause(position, holderArray.get(currentPosition), url);
    }

    private TXVodPlayer initPlayer() {
        TXVodPlayer vodPlayer = new TXVodPlayer(mContext);
        TXVodPlayConfig playConfig = new TXVodPlayConfig();
        // Progress events then arrive every 200 ms and drive the seek bar and time labels.
        playConfig.setProgressInterval(200);
        vodPlayer.setConfig(playConfig);
        return vodPlayer;
    }

    /**
     * prePosition is set first so the next tap on another row stops this one. A player is created
     * per position on first use and kept until the holder is recycled or exitAllPlay runs.
     * Example: the first tap on row 3 starts it, the second pauses it, the third resumes it.
     */
    private void playOrPause(int position, AdvanceViewHolder holder, String url) {
        prePosition = position;
        TXVodPlayer player = arrayPlayer.get(position);
        if (player == null) {
            player = initPlayer();
            arrayPlayer.put(position, player);
        }
        if (mVideoPlay.get(position)) {
            // 已经开始播放，则在暂停与继续之间切换
            if (!player.isPlaying()) {
                player.resume();
                holder.imvPlayOrPause.setImageResource(R.mipmap.icon_pause);
                holder.imvPlay.setVisibility(View.GONE);
                mVideoPause.put(position, false);
            } else {
                player.pause();
                holder.imvPlayOrPause.setImageResource(R.mipmap.icon_play);
                holder.imvPlay.setVisibility(View.VISIBLE);
                mVideoPause.put(position, true);
            }
            // Set from the action taken here, so it records whether the user paused by hand.
        } else {
            // 当前没有播放，则直接开始播放
            boolean isStartSuc = startPlayVod(holder, url, holder.advanceVideoView, player);
            // A failed start leaves the flag false, so the next tap calls startPlay again on the
            // same player.
            mVideoPlay.put(position, isStartSuc);
        }
    }

    /**
     * Returns true only when startPlay returned 0. The pause icon is shown before trying and
     * switched back on failure. The loading animation then runs until VodPlayListener sees a
     * begin, first-frame or load-end event.
     */
    private boolean startPlayVod(AdvanceViewHolder holder, String url, TXCloudVideoView videoView, TXVodPlayer mVodPlayer) {
        if (StringUtils.isNullOrBlank(url)) {
            ToastUtil.showMsgToast("无播放地址");
            return false;
        }
        holder.imvPlayOrPause.setImageResource(R.mipmap.icon_pause);
        holder.imvPlay.setVisibility(View.GONE);
        mVodPlayer.setPlayerView(videoView);
        // A new listener on each start ties the events to this holder and player.
        mVodPlayer.setVodListener(new VodPlayListener(holder, this, mVodPlayer));
        // 设置倍速播放
        mVodPlayer.setRate(1f);
        // 设置画面渲染方式
        mVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        // 设置是否自动播放
        mVodPlayer.setAutoPlay(true);
        int startPlayResult = mVodPlayer.startPlay(url);
        if (startPlayResult != 0) {
            holder.imvPlayOrPause.setImageResource(R.mipmap.icon_play);
            return false;
        }
        startLoadingAnimation(holder);
        return true;
    }

    /**
     * Called from the player listener on end and error events. Icons and flags are reset for
     * currentPosition, whichever holder the passed view belongs to. startPlayVod calls
     * setPlayerView again on every start, after onDestroy has run on the view here.
     */
    private void stopPlayVod(TXCloudVideoView videoView, TXVodPlayer mVodPlayer) {
        holderArray.get(currentPosition).imvPlayOrPause.setImageResource(R.mipmap.icon_play);
        stopLoadingAnimation(holderArray.get(currentPosition));
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        mVideoPause.put(currentPosition, false);
        mVideoPlay.put(currentPosition, false);

        holderArray.get(currentPosition).imvPlay.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the row played last and restores its cover and play button but keeps its player in
     * arrayPlayer. mVideoPlay turns false, so the next playOrPause on that row calls startPlay
     * again.
     */
    private void stopPrePlayVod() {
        holderArray.get(prePosition).imvPlayOrPause.setImageResource(R.mipmap.icon_play);
        stopLoadingAnimation(holderArray.get(prePosition));
        if (arrayPlayer.get(prePosition) != null) {
            arrayPlayer.get(prePosition).setVodListener(null);
            arrayPlayer.get(prePosition).stopPlay(true);
        }
        mVideoPause.put(prePosition, false);
        mVideoPlay.put(prePosition, false);

        holderArray.get(prePosition).imvCover.setVisibility(View.VISIBLE);
        holderArray.get(prePosition).imvPlay.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses without touching mVideoPause, so onResume can tell a host pause from a pause the user
     * made by hand.
     */
    public void onPause() {
        if (arrayPlayer != null && arrayPlayer.get(currentPosition) != null) {
            arrayPlayer.get(currentPosition).pause();
            holderArray.get(currentPosition).imvPlayOrPause.setImageResource(R.mipmap.icon_play);
        }
    }

    /**
     * Resumes only a row that was started and not paused by the user; a video paused by hand stays
     * paused when the host returns.
     */
    public void onResume() {
        if (mVideoPlay.get(currentPosition)) {
            if (!mVideoPause.get(currentPosition)) {
                if (arrayPlayer != null && arrayPlayer.get(currentPosition) != null) {
                    arrayPlayer.get(currentPosition).resume();
                    holderArray.get(currentPosition).imvPlayOrPause.setImageResource(R.mipmap.icon_pause);
                }
            }
        }
    }

    /**
     * The loading view's drawable must be an AnimationDrawable, or the cast throws
     * ClassCastException.
     */
    private void startLoadingAnimation(AdvanceViewHolder holder) {
        if (holder.mLoadingView != null) {
            holder.mLoadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) holder.mLoadingView.getDrawable()).start();
        }
    }

    private void stopLoadingAnimation(AdvanceViewHolder holder) {
        if (holder.mLoadingView != null) {
            holder.mLoadingView.setVisibility(View.GONE);
            ((AnimationDrawable) holder.mLoadingView.getDrawable()).stop();
        }
    }

    /**
     * Static and holding the adapter weakly, so a player that outlives the host doesn't keep the
     * adapter reachable. Once the adapter is collected, events are only logged.
     */
    private static class VodPlayListener implements ITXVodPlayListener {
        private WeakReference<TabAdvanceAdapter> reference;
        private TXVodPlayer mVodPlayer;
        private AdvanceViewHolder holder;

        private VodPlayListener(AdvanceViewHolder mHolder, TabAdvanceAdapter adapter, TXVodPlayer player) {
            this.holder = mHolder;
            this.reference = new WeakReference<>(adapter);
            this.mVodPlayer = player;
        }

        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // Progress events arrive every 200 ms and are kept out of the log.
            if (event != TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                String msg = "receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG);
                Log.d(TAG, msg);
            }

            if (reference == null || reference.get() == null)
                return;

            // 点播准备完成 / 加载结束
            if (event == 2013 || event == 2014) {
                if (reference != null && reference.get() != null) {
                    reference.get().stopLoadingAnimation(holder);
                }
            }

            if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                reference.get().stopLoadingAnimation(holder);
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                // Progress updates are dropped during a drag and for 500 ms after it, so the bar
                // doesn't jump back before the seek takes effect.
                if (reference.get().mStartSeek) {
                    return;
                }
                // All three values are in milliseconds: playable fills the secondary (buffered)
                // progress, and setMax follows the duration on every update.
                int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
                if (holder.mSeekBar != null) {
                    holder.mSeekBar.setProgress(progress);
                    holder.mSeekBar.setSecondaryProgress(playable);
                }
                if (holder.tvCurrentProgress != null) {
                    holder.tvCurrentProgress.setText(String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
                }
                if (holder.mTvAllDuration != null) {
                    holder.mTvAllDuration.setText(String.format("%02d:%02d", (duration / 1000) / 60, (duration / 1000) % 60));
                }
                if (holder.mSeekBar != null) {
                    holder.mSeekBar.setMax((int) duration);
                }
            } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
                // A network loss or a missing file ends playback the same way as reaching the end,
                // but without the onPlayEnd callback.
                reference.get().stopPlayVod(holder.advanceVideoView, mVodPlayer);
                reference.get().mVideoPlay.put(reference.get().currentPosition, false);
                reference.get().mVideoPause.put(reference.get().currentPosition, false);
                if (holder.tvCurrentProgress != null) {
                    holder.tvCurrentProgress.setText("00:00");
                }
                if (holder.mSeekBar != null) {
                    holder.mSeekBar.setProgress(0);
                }
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                reference.get().stopPlayVod(holder.advanceVideoView, mVodPlayer);
                reference.get().mVideoPlay.put(reference.get().currentPosition, false);
                reference.get().mVideoPause.put(reference.get().currentPosition, false);
                if (holder.tvCurrentProgress != null) {
                    holder.tvCurrentProgress.setText("00:00");
                }
                if (holder.mSeekBar != null) {
                    holder.mSeekBar.setProgress(0);
                }
                // The finished row is reported as currentPosition, not as the holder's own
                // position.
                if (reference.get().onAdvanceVideoPlayListener != null) {
                    reference.get().onAdvanceVideoPlayListener.onPlayEnd(reference.get().currentPosition);
                }
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                reference.get().startLoadingAnimation(holder);
            } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                reference.get().stopLoadingAnimation(holder);
            } else if (event == -2305) {
                reference.get().stopPlayVod(holder.advanceVideoView, mVodPlayer);
            } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT) {
                reference.get().startLoadingAnimation(holder);
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle bundle) {
        }
    }

    /**
     * Stops and drops every player and clears both flag arrays. holderArray is kept, so a later
     * tap builds a fresh player for its row.
     */
    public void exitAllPlay() {
        for (int i = 0; i < arrayPlayer.size(); i++) {
            TXVodPlayer player = arrayPlayer.valueAt(i);
            if (player != null) {
                player.setVodListener(null);
                player.stopPlay(true);
            }
        }
        arrayPlayer.clear();
        mVideoPause.clear();
        mVideoPlay.clear();
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor through
     * TabAdvanceAdapter$AdvanceViewHolder_ViewBinding.
     */
    public static class AdvanceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_advance_video_play)
        FrameLayout flAdvanceVideoPlay;
        @BindView(R.id.advance_video_view)
        TXCloudVideoView advanceVideoView;
        @BindView(R.id.imv_cover)
        ShapedImageView imvCover;
        @BindView(com.video.enlienli.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.imv_play)
        ImageView imvPlay;
        @BindView(R.id.advance_media_controller)
        FrameLayout advanceMediaController;
        @BindView(R.id.tv_current_progress)
        TextView tvCurrentProgress;
        @BindView(R.id.seek_bar)
        SeekBar mSeekBar;
        @BindView(R.id.tv_all_duration)
        TextView mTvAllDuration;
        @BindView(R.id.imv_play_or_pause)
        ImageView imvPlayOrPause;
        @BindView(R.id.imv_full_screen)
        ImageView imvFullScreen;
        @BindView(R.id.loading_image_view)
        ImageView mLoadingView;
        @BindView(R.id.imv_source_avatar)
        ImageView imvSourceAvatar;
        @BindView(R.id.tv_source_name)
        TextView tvSourceName;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_disLike_num)
        TextView tvDisLikeNum;

        private AdvanceViewHolder(@NonNull View parentView) {
            super(parentView);
            ButterKnife.bind(this, parentView);
        }
    }


    /**
     * Callbacks to the host. The listener may be null, and each call site in the adapter checks
     * for that.
     */
    public interface OnAdvanceVideoPlayListener {
        void onClickMidPlay(int position);

        void onClickLeftPlay(int position);

        void onSeekBarChange();

        void onClickScreen();

        void onPlayEnd(int position);
    }

    private OnAdvanceVideoPlayListener onAdvanceVideoPlayListener;

    public void setOnAdvanceVideoPlayListener(OnAdvanceVideoPlayListener onAdvanceVideoPlayListener) {
        this.onAdvanceVideoPlayListener = onAdvanceVideoPlayListener;
    }
}
