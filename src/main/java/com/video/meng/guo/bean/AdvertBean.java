/*
 * Wraps a single AdBean (title, url, img) under data. AdBean is also the element type of
 * AdvertListBean and AdMeBannerAdapter.
 */
package com.video.meng.guo.bean;

public class AdvertBean {

    private AdBean data;

    public AdBean getData() { return data; }

    public static class AdBean {
        private String title;
        private String url;
        private String img;

        public String getTitle() { return title; }
        public String getUrl() { return url; }
        public String getImg() { return img; }
    }
}
