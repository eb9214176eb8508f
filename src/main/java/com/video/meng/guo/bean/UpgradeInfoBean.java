/*
 * Upgrade check reply: data holds a version String, a download URL and content text; data is null
 * unless filled.
 */
package com.video.meng.guo.bean;

public class UpgradeInfoBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String version;
        private String down_url;
        private String content;

        public String getVersion() { return version; }
        public String getDown_url() { return down_url; }
        public String getContent() { return content; }
    }
}
