/*
 * A code plus a list of entries, each with a type id, id, image, message, name, score and section.
 */
package com.video.meng.guo.bean;

import java.util.List;

public class HomeChangeInfoBean {

    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * typeid and id are ints that default to 0, while score and section are strings that need
         * parsing before any numeric use.
         */
        private int typeid;
        private int id;
        private String img;
        private String msg;
        private String name;
        private String score;
        private String section;

        public int getTypeid() { return typeid; }
        public int getId() { return id; }
        public String getImg() { return img; }
        public String getMsg() { return msg; }
        public String getName() { return name; }
        public String getScore() { return score; }
        public String getSection() { return section; }
    }
}
