/*
 * Search reply: result wraps a list of Bean entries, each with an id, image, video name, director,
 * main actor and category.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;

public class SearchResultBean {

    private ResultBean result;

    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * Stays null unless filled, so getSearch_result can return null and callers check before
         * iterating.
         */
        private ArrayList<Bean> search_result;

        public ArrayList<Bean> getSearch_result() { return search_result; }
    }

    public static class Bean {
        private int id;
        private String img;
        private String video_name;
        private String director;
        private String main_actor;
        private String category;

        public int getId() { return id; }
        public String getImg() { return img; }
        public String getVideo_name() { return video_name; }
        public String getDirector() { return director; }
        public String getMain_actor() { return main_actor; }
        public String getCategory() { return category; }
    }
}
