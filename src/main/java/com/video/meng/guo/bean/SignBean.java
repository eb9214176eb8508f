/*
 * Sign-in page data: status code and message, slider entries (name, sub-name, image), the user's
 * info block, and one DataBean per day. The nested types are static, so each can be built on its
 * own without an outer SignBean.
 */
package com.video.meng.guo.bean;

import java.util.List;

public class SignBean {

    private int code;
    private String msg;
    private List<VodSliderBean> vod_slider;
    private UinfoBean uinfo;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<VodSliderBean> getVod_slider() { return vod_slider; }
    public UinfoBean getUinfo() { return uinfo; }
    public List<DataBean> getData() { return data; }

    public static class VodSliderBean {
        private String name;
        private String sub_name;
        private String img;

        public String getName() { return name; }
        public String getSub_name() { return sub_name; }
        public String getImg() { return img; }
    }

    public static class UinfoBean {
        private String avater;
        private String user_name;
        private String limit_time;
        private int today_score;
        /**
         * today_score, today_score_more and score are three separate ints; nothing here adds them
         * together.
         */
        private int today_score_more;
        private int score;

        public String getAvater() { return avater; }
        public String getUser_name() { return user_name; }
        public String getLimit_time() { return limit_time; }
        public int getToday_score() { return today_score; }
        public int getToday_score_more() { return today_score_more; }
        public int getScore() { return score; }
    }

    public static class DataBean {
        private int day;
        /**
         * point is a String here, while ToSignBean's point is an int, so values from the two
         * replies need converting before they are compared.
         */
        private String point;
        private int signin_status;

        public int getDay() { return day; }
        public String getPoint() { return point; }
        public int getSignin_status() { return signin_status; }
    }
}
