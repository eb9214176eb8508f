/*
 * One topic's detail: a code, and data holding picture, name, video count and the topic's videos,
 * each with id, picture, name, actor and class strings.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;

public class TopicDetailBean {

    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String pic;
        private String name;
        /**
         * As in TopicBean, a count stored apart from vod_list rather than computed from it.
         */
        private int vod_num;
        private ArrayList<VodListBean> vod_list;

        public String getPic() { return pic; }
        public String getName() { return name; }
        public int getVod_num() { return vod_num; }
        public ArrayList<VodListBean> getVod_list() { return vod_list; }

        /**
         * A separate type from TopicBean.ListBean.VodListBean that adds actor and class, so values
         * do not convert between the two automatically.
         */
        public static class VodListBean {
            private int vod_id;
            private String vod_pic;
            private String vod_name;
            private String vod_actor;
            private String vod_class;

            public int getVod_id() { return vod_id; }
            public String getVod_pic() { return vod_pic; }
            public String getVod_name() { return vod_name; }
            public String getVod_actor() { return vod_actor; }
            public String getVod_class() { return vod_class; }
        }
    }
}
