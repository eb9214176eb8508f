/*
 * Adapts Jzvd's media interface to ExoPlayer. prepare discards any earlier player and builds a new
 * one for the data source's current url. The player's listener callbacks are translated into
 * Jzvd's onPrepared, onInfo, onCompletion, seek and error calls. The video surface comes from the
 * inherited static SAVED_SURFACE: the first available texture triggers prepare, and later ones are
 * swapped for the saved one. A ticker on the handler polls the buffered percentage until release.
 */
package com.video.meng.guo.videoplayer.CustomMedia;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.HashMap;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * JZVD media engine on ExoPlayer (HLS and progressive streams), sending the data source's headers.
 * The player lives on the main thread, so its events reach Jzvd there.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {
    /**
     * Null before prepare and after release; every control method checks for null and then does
     * nothing.
     */
    private SimpleExoPlayer player;
    /**
     * Tells the first READY state, which means prepared, apart from later ones, which end a
     * rebuffer.
     */
    private boolean prepared;
    private final Runnable bufferTicker = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                jzvd.setBufferProgress(player.getBufferedPercentage());
                // Reposts itself every 300 ms and stops once player is null or release removes it.
                handler.postDelayed(this, 300);
            }
        }
    };

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
        // The inherited handler runs on the main looper, so the ticker runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void prepare() {
        // Releasing first keeps a repeated prepare from leaving an old player and a second ticker
        // running.
        release();
        Context context = jzvd.getContext();
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        HashMap<String, String> headers = jzvd.jzDataSource.headerMap;
        if (headers != null) {
            // The User-Agent header also becomes the factory's user agent, trimmed; the full map,
            // this header included, is sent with every request.
            if (headers.get("User-Agent") != null) http.setUserAgent(headers.get("User-Agent").trim());
            http.setDefaultRequestProperties(headers);
        }
        player = new SimpleExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSourceFactory(context, http))).build();
        player.addListener(this);
        player.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl().toString()));
        // A new Surface wraps the saved texture each time; on the first run it is the texture that
        // just triggered prepare.
        if (SAVED_SURFACE != null) player.setVideoSurface(new Surface(SAVED_SURFACE));
        player.prepare();
        handler.post(bufferTicker);
    }

    @Override
    public void start() {
        if (player != null) player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        // Reports the intent to play, so it is true also while buffering or before the first
        // frame.
        return player != null && player.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (player != null) player.seekTo(time);
    }

    @Override
    public void release() {
        handler.removeCallbacks(bufferTicker);
        prepared = false;
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        // An unknown duration, C.TIME_UNSET, becomes 0.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer has one volume, so left and right are averaged: 1.0 and 0.0 give 0.5.
        if (player != null) player.setVolume((leftVolume + rightVolume) / 2);
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) player.setVideoSurface(surface);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            // For the states BUFFERING, READY, BUFFERING, READY this yields onPrepared, then
            // buffering start, then buffering end; the first BUFFERING is dropped because prepared
            // is still false.
            if (!prepared) {
                prepared = true;
                jzvd.onPrepared();
            } else {
                jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }
        } else if (state == Player.STATE_BUFFERING && prepared) {
            jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        } else if (state == Player.STATE_ENDED) {
            jzvd.onCompletion();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Only seek discontinuities count, so automatic transitions such as a loop restart do not
        // call onSeekComplete.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) jzvd.onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        jzvd.onVideoSizeChanged(videoSize.width, videoSize.height);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Every error reaches Jzvd as the fixed pair 1000, 1000, and the exception itself is not
        // passed on.
        jzvd.onError(1000, 1000);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is saved and starts loading; later texture views get the saved texture
        // instead, so playback keeps drawing on the same one.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the texture, which keeps SAVED_SURFACE
        // usable.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
