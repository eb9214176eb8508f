/*
 * Nests a url two levels deep, under data and then card, so reading it needs a null check at each
 * level.
 */
package com.video.meng.guo.bean;

public class CardPathPayBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private PathBean card;

        public PathBean getCard() { return card; }
    }

    public static class PathBean {
        private String url;

        public String getUrl() { return url; }
    }
}
