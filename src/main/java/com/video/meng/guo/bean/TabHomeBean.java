/*
 * The outer class has no fields; RsBean holds a row's int type, title and big image.
 */
package com.video.meng.guo.bean;

public class TabHomeBean {

    public static class RsBean {
        private int type;
        private String title;
        private String bigImg;

        public int getType() { return type; }
        public String getTitle() { return title; }
        public String getBigImg() { return bigImg; }
    }
}
