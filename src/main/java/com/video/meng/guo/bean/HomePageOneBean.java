/*
 * Home page payload in four parts: slide banners, hot videos, a tv section and tab videos. The tv
 * section's items are TVBean.DataBean and video's are TabVideoBean. Any part missing from the data
 * stays null, so each one needs a check before use.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;
import java.util.List;

public class HomePageOneBean {

    private ArrayList<BannerBean> slide;
    private ArrayList<HotVideoBean> hotvideo;
    private TvBean tv;
    private List<TabVideoBean> video;

    public ArrayList<BannerBean> getSlide() { return slide; }
    public ArrayList<HotVideoBean> getHotvideo() { return hotvideo; }
    public TvBean getTv() { return tv; }
    public List<TabVideoBean> getVideo() { return video; }

    public static class BannerBean {
        private int id;
        private String img;

        public int getId() { return id; }
        public String getImg() { return img; }
    }

    public static class HotVideoBean {
        private int id;
        private String img;
        private String name;
        private String qingxidu;
        private String score;

        public int getId() { return id; }
        public String getImg() { return img; }
        public String getName() { return name; }
        public String getQingxidu() { return qingxidu; }
        public String getScore() { return score; }
    }

    public static class TvBean {
        private int id;
        private String name;
        /**
         * The element type comes from TVBean, so changes to that class also change this list's
         * entries.
         */
        private ArrayList<TVBean.DataBean> data;

        public int getId() { return id; }
        public String getName() { return name; }
        public ArrayList<TVBean.DataBean> getData() { return data; }
    }
}
