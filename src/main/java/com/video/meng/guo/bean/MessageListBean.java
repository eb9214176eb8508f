/*
 * List of messages, each with an id, title, content and addTime.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;

public class MessageListBean {

    private ArrayList<MsgBean> list;

    public ArrayList<MsgBean> getList() { return list; }

    public static class MsgBean {
        private int id;
        private String title;
        private String content;
        /**
         * A long, so values beyond 2147483647 still fit.
         */
        private long addTime;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public long getAddTime() { return addTime; }
    }
}
