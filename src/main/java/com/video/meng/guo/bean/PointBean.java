/*
 * Points log page holding a code, msg, a pagecount and a list of entries with content, plog_time
 * and points.
 */
package com.video.meng.guo.bean;

import java.util.List;

public class PointBean {

    private int code;
    private String msg;
    private int pagecount;
    private List<ListBean> list;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public int getPagecount() { return pagecount; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String content;
        private String plog_time;
        /**
         * points is a string, not a number, so it has to be parsed before any arithmetic.
         */
        private String points;

        public String getContent() { return content; }
        public String getPlog_time() { return plog_time; }
        public String getPoints() { return points; }
    }
}
