/*
 * Holds a response code and a URL, with setters that return this for chaining. getUrl gives ""
 * rather than null when no URL was set.
 */
package com.video.meng.guo.bean;

// 购买金币, 抽奖等 链接地址
public class BuyStoreBean {
    private int code;
    private String url;

    public int getCode() {
        return code;
    }

    public BuyStoreBean setCode(int code) {
        this.code = code;
        return this;
    }

    public String getUrl() {
        return url==null? "":url;
    }

    public BuyStoreBean setUrl(String url) {
        this.url = url;
        return this;
    }
}
