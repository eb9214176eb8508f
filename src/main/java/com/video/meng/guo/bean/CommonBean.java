/*
 * A simple triple of id, drawable resource id and title. The no-arg constructor leaves both ids at
 * 0 and the title null, and only the title can change afterwards.
 */
package com.video.meng.guo.bean;

public class CommonBean {

    private int id;
    private int imgResId;
    private String title;

    public CommonBean() {
    }

    public CommonBean(int id, int imgResId, String title) {
        this.id = id;
        this.imgResId = imgResId;
        this.title = title;
    }

    public int getId() { return id; }
    public int getImgResId() { return imgResId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
