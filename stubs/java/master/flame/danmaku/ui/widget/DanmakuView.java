// Stand-in for DanmakuFlameMaster DanmakuView: keeps the added danmaku and draws them scrolling right to left by their time.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Parses, moves and draws everything on the UI thread with Canvas.drawText, with no drawing thread
 * or cache, unlike the library. Rows are handed out in turn, so texts can overlap. Each danmaku
 * crosses the view in 4000 ms times scrollSpeedFactor.
 */
public class DanmakuView extends View {
    private static final long DURATION = 4000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Set<BaseDanmaku> shown = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private boolean prepared, started, paused;
    private long baseTime, startUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    // Loads the parser's danmaku and reports prepared() on the main thread.
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        IDanmakus parsed = parser.getDanmakus();
        if (parsed != null) danmakus.addAll(parsed.getCollection());
        handler.post(() -> {
            prepared = true;
            if (callback != null) callback.prepared();
        });
    }

    /**
     * Ignored, since this stub has no drawing cache.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        started = true;
        paused = false;
        baseTime = 0;
        startUptime = SystemClock.uptimeMillis();
        invalidate();
    }

    // The danmaku clock: runs from start() while not paused.
    public long getCurrentTime() {
        return started && !paused ? baseTime + SystemClock.uptimeMillis() - startUptime : baseTime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        invalidate();
    }

    /**
     * The flag is ignored: waiting and on-screen danmaku are always both cleared, whereas the
     * library can keep the ones already on screen.
     */
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
        shown.clear();
        invalidate();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        if (!started || paused) return;
        baseTime = getCurrentTime();
        paused = true;
    }

    public void resume() {
        if (!paused) return;
        paused = false;
        startUptime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        danmakus.clear();
        shown.clear();
        prepared = started = paused = false;
        baseTime = 0;
        invalidate();
    }

    // Texts of the danmaku currently kept (waiting or on screen).
    public List<String> getDanmakuTexts() {
        // The library's DanmakuView has no method like this; it exists only in this stub.
        List<String> texts = new ArrayList<>();
        for (BaseDanmaku d : danmakus) texts.add(d.text);
        return texts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) return;
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) callback.updateTimer(timer);
        long duration = (long) (DURATION * config.scrollSpeedFactor);
        int width = getWidth(), line = 0;
        Iterator<BaseDanmaku> it = danmakus.iterator();
        while (it.hasNext()) {
            BaseDanmaku d = it.next();
            long t = now - d.getTime();
            if (t < 0 || d.text == null) continue;
            if (t > duration) {
                it.remove();
                shown.remove(d);
                continue;
            }
            if (shown.add(d) && callback != null) callback.danmakuShown(d);
            paint.setTextSize(d.textSize * config.scaleTextSize);
            paint.setColor(d.textColor);
            float lineHeight = paint.getFontSpacing() + 2 * d.padding;
            int lines = Math.max(1, (int) (getHeight() / lineHeight));
            Integer max = config.maximumLines == null ? null : config.maximumLines.get(d.type);
            if (max != null) lines = Math.max(1, Math.min(lines, max));
            float w = paint.measureText(d.text) + 2 * d.padding;
            float x = width - (width + w) * t / duration + d.padding;
            float y = (line++ % lines) * lineHeight + d.padding - paint.ascent();
            canvas.drawText(d.text, x, y, paint);
        }
        if (!paused && !danmakus.isEmpty()) postInvalidateOnAnimation();
    }
}
