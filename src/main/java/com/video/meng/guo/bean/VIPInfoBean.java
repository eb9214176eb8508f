/*
 * VIP page data: data holds price options (String id, title, int price) and the user's avatar,
 * name, limit time and score.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;

public class VIPInfoBean {

    private PriceDataBean data;

    public PriceDataBean getData() { return data; }

    public static class PriceDataBean {
        private ArrayList<PriceBean> vip_price;
        private UserInfoBean user_info;

        public ArrayList<PriceBean> getVip_price() { return vip_price; }
        public UserInfoBean getUser_info() { return user_info; }
    }

    public static class PriceBean {
        private String id;
        private String title;
        /**
         * price is an int; no unit is fixed in this class.
         */
        private int price;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public int getPrice() { return price; }
    }

    public static class UserInfoBean {
        private String avater;
        private String user_name;
        /**
         * A long here but a String in SignBean.UinfoBean, so the two need converting to be
         * compared.
         */
        private long limit_time;
        private int score;

        public String getAvater() { return avater; }
        public String getUser_name() { return user_name; }
        public long getLimit_time() { return limit_time; }
        public int getScore() { return score; }
    }
}
