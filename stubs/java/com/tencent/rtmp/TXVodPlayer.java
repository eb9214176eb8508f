// Stand-in for Tencent LiteAV TXVodPlayer: accepts the calls but never plays (only unreached screens use it).
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays nothing, unlike the real player: startPlay returns 0 without starting, isPlaying stays
 * false, and the listener gets no events.
 */
public class TXVodPlayer {
    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
    }

    public void setRate(float rate) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setStartTime(float seconds) {
    }

    public int startPlay(String url) {
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }

    public void seek(float seconds) {
    }

    public boolean isPlaying() {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }
}
