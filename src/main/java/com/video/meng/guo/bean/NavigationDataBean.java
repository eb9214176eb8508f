/*
 * Navigation entry holding an id, a name and a list of MsgBean groups, each group being a name and
 * a list of strings.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;
import java.util.List;

public class NavigationDataBean {

    private int id;
    private String name;
    private List<MsgBean> msg;

    public int getId() { return id; }
    public String getName() { return name; }
    public List<MsgBean> getMsg() { return msg; }

    /**
     * Nested type, unrelated to the top-level bean.MsgBean class of the same name.
     */
    public static class MsgBean {
        private String name;
        private ArrayList<String> data;

        public String getName() { return name; }
        public ArrayList<String> getData() { return data; }
    }
}
