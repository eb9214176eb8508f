/*
 * Holds a response made of an integer code and one nested DataBean of string settings plus a
 * numeric point value. Callers read getData() and then the DataBean getters, but getData() returns
 * null until setData has been called, so it needs a check before use. Most DataBean string getters
 * replace null with an empty string, so callers can compare or display them without null checks.
 */
package com.video.meng.guo.bean;

public class BaseInfoBean {

    private int code;
    /**
     * Stays null until setData is called, and getData passes that null through unchanged.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String app_parse;
        private String app_share_url;
        private String logo;
        private String provider_bgimg;
        private double provider_point;
        private String qq_login;
        private String reg_type;
        private String short_url_key;
        private String weixin_login;

        /**
         * Unlike the other string getters here, this one and getApp_share_url return the field as
         * it is, so they can yield null.
         */
        public String getApp_parse() {
            return app_parse;
        }

        public void setApp_parse(String app_parse) {
            this.app_parse = app_parse;
        }

        public String getApp_share_url() {
            return app_share_url;
        }

        public void setApp_share_url(String app_share_url) {
            this.app_share_url = app_share_url;
        }

        public String getLogo() {
            return logo==null?"":logo;
        }

        /**
         * Returns this so calls can be chained, e.g. data.setLogo(a).setReg_type(b). The two app_
         * setters above return void and cannot be chained.
         */
        public DataBean setLogo(String logo) {
            this.logo = logo;
            return this;
        }

        public double getProvider_point() {
            return provider_point;
        }

        public DataBean setProvider_point(double provider_point) {
            this.provider_point = provider_point;
            return this;
        }

        public String getProvider_bgimg() {
            return provider_bgimg==null?"":provider_bgimg;
        }

        public DataBean setProvider_bgimg(String provider_bgimg) {
            this.provider_bgimg = provider_bgimg;
            return this;
        }

        public String getReg_type() {
            return reg_type==null?"":reg_type;
        }

        public DataBean setReg_type(String reg_type) {
            this.reg_type = reg_type;
            return this;
        }

        public String getWeixin_login() {
            return weixin_login==null?"":weixin_login;
        }

        public DataBean setWeixin_login(String weixin_login) {
            this.weixin_login = weixin_login;
            return this;
        }

        public String getQq_login() {
            return qq_login==null?"":qq_login;
        }

        public DataBean setQq_login(String qq_login) {
            this.qq_login = qq_login;
            return this;
        }

        public String getShort_url_key() {
            return short_url_key==null?"":short_url_key;
        }

        public DataBean setShort_url_key(String short_url_key) {
            this.short_url_key = short_url_key;
            return this;
        }
    }

}
