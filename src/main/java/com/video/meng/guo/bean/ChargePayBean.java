/*
 * Holds a pay_url and a payinfo string inside data, either of which may be null.
 */
package com.video.meng.guo.bean;

public class ChargePayBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String pay_url;
        private String payinfo;

        public String getPay_url() { return pay_url; }
        public String getPayinfo() { return payinfo; }
    }
}
