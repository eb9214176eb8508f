/*
 * Carries an order_code inside data; getData returns null when there is no data object.
 */
package com.video.meng.guo.bean;

public class ChargeInfoBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String order_code;

        public String getOrder_code() { return order_code; }
    }
}
