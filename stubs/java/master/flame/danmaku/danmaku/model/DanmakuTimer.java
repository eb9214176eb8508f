// Stand-in for DanmakuFlameMaster DanmakuTimer: the danmaku clock handed to DrawHandler.Callback.updateTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
