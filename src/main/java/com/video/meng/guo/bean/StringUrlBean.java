/*
 * Holds a type, image URL, title and source, all set through the constructor.
 */
package com.video.meng.guo.bean;

public class StringUrlBean {

    private int type;
    private String imgUrl;
    private String title;
    private String from;

    /**
     * No setters exist, so every value is fixed here and a changed item needs a new instance.
     */
    public StringUrlBean(int type, String imgUrl, String title, String from) {
        this.type = type;
        this.imgUrl = imgUrl;
        this.title = title;
        this.from = from;
    }

    public String getImgUrl() { return imgUrl; }
    public String getTitle() { return title; }
    public String getFrom() { return from; }
}
