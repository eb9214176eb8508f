/*
 * Carries a code, a message and one page of GradeUser entries, together with the paging counters
 * total, page, limit and pagesize. Callers go through getData(), which may return null, then
 * getList() for the entries. getMsg, getList and every GradeUser getter replace null with an empty
 * value. GradeUser setters return this, so a row can be built in one chained expression.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享推广人员列表， 返回数据的Bean类
 */
public class GradeUserRsp {

    private int code;
    private String msg;
    /**
     * Returned unguarded by getData, so a response with no page leaves this null.
     */
    private GradeUserPage data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }


    public GradeUserPage getData() {
        return data;
    }

    public static class GradeUserPage {

        /**
         * The four counters are plain ints, read back as stored. Nothing here checks them against
         * each other or against the list size, and each is 0 when unset.
         */
        private int total;
        private int page;
        private int limit;
        private int pagesize;
        private List<GradeUser> list;

        public int getTotal() {
            return total;
        }

        public int getPage() {
            return page;
        }

        public int getLimit() {
            return limit;
        }

        public int getPagesize() {
            return pagesize;
        }

        public List<GradeUser> getList() {
            // A null list yields a new empty list on every call, and that list is not kept, so
            // changes made to it do not reach the page.
            return list ==null? new ArrayList<>():list;
        }

        public static class GradeUser {

            private String user_id;
            private String user_name;
            private String user_nick_name;
            private String user_reg_time;

            public GradeUser setUser_id(String user_id) {
                this.user_id = user_id;
                return this;
            }

            public GradeUser setUser_name(String user_name) {
                this.user_name = user_name;
                return this;
            }

            public GradeUser setUser_nick_name(String user_nick_name) {
                this.user_nick_name = user_nick_name;
                return this;
            }

            public GradeUser setUser_reg_time(String user_reg_time) {
                this.user_reg_time = user_reg_time;
                return this;
            }

            public String getUser_id() {
                return user_id==null?"":user_id;
            }

            public String getUser_name() {
                return user_name==null? "":user_name;
            }

            public String getUser_nick_name() {
                return user_nick_name==null? "":user_nick_name;
            }

            public String getUser_reg_time() {
                return user_reg_time==null? "":user_reg_time;
            }
        }
    }

}
