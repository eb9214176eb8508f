/*
 * Single message reply made of a code and a data object with an id and content. data stays null
 * when absent.
 */
package com.video.meng.guo.bean;

public class MessageBean {

    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;
        private String content;

        public int getId() { return id; }
        public String getContent() { return content; }
    }
}
