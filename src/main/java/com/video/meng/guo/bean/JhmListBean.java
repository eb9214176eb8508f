/*
 * Holds one page of JhmBean entries along with a code, a message and the paging values limit,
 * total, page and pagecount. All of these sit at the top level rather than under a nested data
 * object. Every setter returns this, so both the list bean and each entry can be filled by chained
 * calls. getMsg and getList turn null into empty values, and each JhmBean string getter returns ""
 * for null.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 激活码列表bean
 */
public class JhmListBean {

    private int code;
    private String msg;
    /**
     * Paging values are stored as given. None of them is derived from the list, and each is 0
     * until set.
     */
    private int limit;
    private int total;
    private int page;
    private int pagecount;
    private List<JhmBean> list;

    public int getCode() {
        return code;
    }

    public JhmListBean setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }

    public JhmListBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public JhmListBean setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public JhmListBean setTotal(int total) {
        this.total = total;
        return this;
    }

    public int getPage() {
        return page;
    }

    public JhmListBean setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPagecount() {
        return pagecount;
    }

    public JhmListBean setPagecount(int pagecount) {
        this.pagecount = pagecount;
        return this;
    }

    public List<JhmBean> getList() {
        // A null list gives a fresh empty ArrayList each time, and it is not stored. To keep
        // entries, pass a list to setList.
        return list==null?new ArrayList<>():list;
    }

    public JhmListBean setList(List<JhmBean> list) {
        this.list = list;
        return this;
    }

    public static class JhmBean {

        private String card_pwd;
        /**
         * money is a double while points is a String, so the two are read through different types.
         * getMoney returns 0.0 when unset.
         */
        private double money;
        private String points;
        private String add_time;
        private int is_use;
        /**
         * Defaults to false and changes only through setSelected, which returns this so it can be
         * chained.
         */
        private boolean isSelected;


        public boolean isSelected() {
            return isSelected;
        }

        public JhmBean setSelected(boolean selected) {
            isSelected = selected;
            return this;
        }

        public String getCard_pwd() {
            return card_pwd==null?"":card_pwd;
        }

        public JhmBean setCard_pwd(String card_pwd) {
            this.card_pwd = card_pwd;
            return this;
        }

        public double getMoney() {
            return money;
        }

        public JhmBean setMoney(double money) {
            this.money = money;
            return this;
        }

        public String getPoints() {
            return points==null?"":points;
        }

        public JhmBean setPoints(String points) {
            this.points = points;
            return this;
        }

        public String getAdd_time() {
            return add_time==null?"":add_time;
        }

        public JhmBean setAdd_time(String add_time) {
            this.add_time = add_time;
            return this;
        }

        public int getIs_use() {
            return is_use;
        }

        public JhmBean setIs_use(int is_use) {
            this.is_use = is_use;
            return this;
        }
    }
}
