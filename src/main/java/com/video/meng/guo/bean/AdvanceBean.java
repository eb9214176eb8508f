/*
 * Response holder pairing a list of ad entries with a list of videos. Each nested type holds
 * title, image and link or video fields and exposes them only through getters, so their values are
 * filled from outside the class.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;

public class AdvanceBean {

    /**
     * Either list is null when it is not filled, so callers that iterate have to check it first.
     */
    private ArrayList<ADBean> ads;
    private ArrayList<VideoBean> video;

    public ArrayList<ADBean> getAds() { return ads; }
    public ArrayList<VideoBean> getVideo() { return video; }

    public static class ADBean {
        private String title;
        private String subTitle;
        private String img;
        private String url;

        public String getTitle() { return title; }
        public String getSubTitle() { return subTitle; }
        public String getImg() { return img; }
        public String getUrl() { return url; }
    }

    public static class VideoBean {
        private String title;
        private String img;
        private String videoURL;
        /**
         * like and disLike are plain int counts and default to 0 when unset.
         */
        private int like;
        private int disLike;

        public String getTitle() { return title; }
        public String getImg() { return img; }
        public String getVideoURL() { return videoURL; }
        public int getLike() { return like; }
        public int getDisLike() { return disLike; }
    }
}
