/*
 * Topic list page: pagecount plus a list of topics, each with id, name, picture, qingxidu, video
 * count and a preview list of videos (id, name, picture).
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;
import java.util.List;

public class TopicBean {

    private int pagecount;
    private ArrayList<ListBean> list;

    public int getPagecount() { return pagecount; }
    public ArrayList<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String name;
        private String pic;
        private String qingxidu;
        /**
         * vod_num is its own field and is not derived from vod_list's size, so the two can differ.
         */
        private int vod_num;
        /**
         * A List here but an ArrayList in TopicDetailBean's matching field, and the element types
         * are different nested classes, so the two cannot be swapped directly.
         */
        private List<VodListBean> vod_list;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getPic() { return pic; }
        public String getQingxidu() { return qingxidu; }
        public int getVod_num() { return vod_num; }
        public List<VodListBean> getVod_list() { return vod_list; }

        public static class VodListBean {
            private int vod_id;
            private String vod_name;
            private String vod_pic;

            public int getVod_id() { return vod_id; }
            public String getVod_name() { return vod_name; }
            public String getVod_pic() { return vod_pic; }
        }
    }
}
