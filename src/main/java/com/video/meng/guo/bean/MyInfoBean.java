/*
 * User info reply with code and msg. Under result it holds the uid, user_name, avater, VIP and
 * provider flags, and the counters collect, score, message and today_update.
 */
package com.video.meng.guo.bean;

public class MyInfoBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private int uid;
        private String user_name;
        private String avater;
        /**
         * Booleans default to false and ints to 0 when absent, so a missing field reads as non-VIP
         * or as a zero count.
         */
        private boolean isVIP;
        private boolean is_provider;
        private int collect;
        private int score;
        private int message;
        private int today_update;

        public int getUid() { return uid; }
        public String getUser_name() { return user_name; }
        public String getAvater() { return avater; }
        public boolean isVIP() { return isVIP; }
        public boolean is_provider() { return is_provider; }
        public int getCollect() { return collect; }
        public int getScore() { return score; }
        public int getMessage() { return message; }
        public int getToday_update() { return today_update; }
    }
}
