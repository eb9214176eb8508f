// Stand-in for Tencent LiteAV TXVodPlayConfig.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private int progressInterval;

    public void setProgressInterval(int intervalMs) {
        progressInterval = intervalMs;
    }
}
