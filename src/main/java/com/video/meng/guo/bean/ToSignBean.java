/*
 * Sign-in action reply: code and message, plus data with is_done, day, point and next_point, all
 * ints. SignDialog treats an is_done of 1 as done.
 */
package com.video.meng.guo.bean;

public class ToSignBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int is_done;
        private int day;
        private int point;
        private int next_point;

        public int getIs_done() { return is_done; }
        public int getDay() { return day; }
        public int getPoint() { return point; }
        public int getNext_point() { return next_point; }
    }
}
