/*
 * Task list: data holds TaskBean entries, each with an int ptype, title, note, icon, int points,
 * and done and total ints.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;

public class TaskListBean {

    private ArrayList<TaskBean> data;

    public ArrayList<TaskBean> getData() { return data; }

    public static class TaskBean {
        private int ptype;
        private String title;
        private String note;
        private String icon;
        private int points;
        /**
         * No ordering between done and total is enforced here; callers read both as given.
         */
        private int done;
        private int total;

        public int getPtype() { return ptype; }
        public String getTitle() { return title; }
        public String getNote() { return note; }
        public String getIcon() { return icon; }
        public int getPoints() { return points; }
        public int getDone() { return done; }
        public int getTotal() { return total; }
    }
}
