/*
 * Code and message pair, separate from NavigationDataBean.MsgBean despite sharing the same simple
 * name.
 */
package com.video.meng.guo.bean;

public class MsgBean {

    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
