/*
 * Hot search names nested as result, then the hot_search list, then each HotBean's name; any level
 * may be null.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;

public class HotSearchBean {

    private ResultBean result;

    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private ArrayList<HotBean> hot_search;

        public ArrayList<HotBean> getHot_search() { return hot_search; }
    }

    public static class HotBean {
        private String name;

        public String getName() { return name; }
    }
}
