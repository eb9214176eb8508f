/*
 * Response whose data object carries a single logo string.
 */
package com.video.meng.guo.bean;

public class ConfigInfo {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String logo;

        public String getLogo() { return logo; }
    }
}
