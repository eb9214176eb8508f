/*
 * Video tab block: an id and name, an ad with title, image and url, and a list of DataBean items.
 * Only data can be replaced from outside, through setData, while id, name and ad stay as filled.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;

public class TabVideoBean {

    private int id;
    private String name;
    private AdBean ad;
    private ArrayList<DataBean> data;

    public int getId() { return id; }
    public String getName() { return name; }
    public AdBean getAd() { return ad; }
    public ArrayList<DataBean> getData() { return data; }
    /**
     * Stores the given list itself rather than a copy, so later changes to that list show through
     * getData.
     */
    public void setData(ArrayList<DataBean> data) { this.data = data; }

    public static class AdBean {
        private String title;
        private String img;
        private String url;

        public String getTitle() { return title; }
        public String getImg() { return img; }
        public String getUrl() { return url; }
    }

    /**
     * Items carry the same fields as TVBean.DataBean, with score readable here; id, image, name,
     * score, section and msg can all be rewritten after filling, while qingxidu cannot.
     */
    public static class DataBean {
        private int id;
        private String img;
        private String name;
        private String qingxidu;
        private String score;
        private String section;
        private String msg;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getQingxidu() { return qingxidu; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public String getSection() { return section; }
        public void setSection(String section) { this.section = section; }
        public void setMsg(String msg) { this.msg = msg; }
    }
}
