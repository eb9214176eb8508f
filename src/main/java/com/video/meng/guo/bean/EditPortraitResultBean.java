/*
 * Reply to an upload, carrying a code, a message and a file string, with no setters.
 */
package com.video.meng.guo.bean;

public class EditPortraitResultBean {

    private int code;
    private String msg;
    private String file;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getFile() { return file; }
}
