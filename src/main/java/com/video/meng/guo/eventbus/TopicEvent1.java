package com.video.meng.guo.eventbus;

/**
 * Event carrying one topic id.
 */
public class TopicEvent1 {
    private int topicId;

    public TopicEvent1(int topicId) {
        this.topicId = topicId;
    }

    public int getTopicId() {
        return topicId;
    }
}
