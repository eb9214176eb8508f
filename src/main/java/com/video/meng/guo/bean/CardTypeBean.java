/*
 * Wraps a code, a message and a list of CardType entries, each carrying id, name, point and days
 * as strings plus a selection flag. There are no setters for code, msg, data or the CardType
 * strings, so this class never changes them. Only isSelect can be changed, through setSelect,
 * which returns this.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值类型 数据
 */
public class CardTypeBean {

    private int code;
    private String msg;
    private List<CardType> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg==null ?"":msg;
    }


    /**
     * When data is null, a fresh empty list is returned on each call and is not stored, so adding
     * to it leaves the bean unchanged.
     */
    public List<CardType> getData() {
        return data==null? new ArrayList<>():data;
    }

    public static class CardType {

        private String id;
        private String name;
        private String point;
        private String days;
        /**
         * Defaults to false, and every string getter turns null into "".
         */
        private boolean isSelect;

        public String getId() {
            return id==null?"":id;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getPoint() {
            return point==null?"":point;
        }

        public String getDays() {
            return days==null?"":days;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public CardType setSelect(boolean select) {
            isSelect = select;
            return this;
        }
    }
}
