/*
 * List of collection entries, each with a vod id, name, picture and type.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;

public class CollectionListBean {

    private ArrayList<CollectionBean> list;

    public ArrayList<CollectionBean> getList() { return list; }

    public static class CollectionBean {
        /**
         * An int, so it defaults to 0 when absent rather than being null.
         */
        private int vod_id;
        private String vod_name;
        private String vod_pic;
        private String vod_type;

        public int getVod_id() { return vod_id; }
        public String getVod_name() { return vod_name; }
        public String getVod_pic() { return vod_pic; }
        public String getVod_type() { return vod_type; }
    }
}
