/*
 * Event object carrying one video id, which the setter can replace after construction.
 */
package com.video.meng.guo.eventbus;

public class TopicEvent2 {
    private int vedioId;

    public TopicEvent2(int vedioId) {
        this.vedioId = vedioId;
    }

    public int getVedioId() {
        return vedioId;
    }

    public void setVedioId(int vedioId) {
        this.vedioId = vedioId;
    }
}
