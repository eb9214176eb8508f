/*
 * Wraps a code, a message and a list of VideoActor entries, with setters that return this for
 * chaining. getMsg returns "" for null.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoActorBack {

    private int code;
    private String msg;
    private List<VideoActor> data;

    public int getCode() {
        return code;
    }

    public VideoActorBack setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public VideoActorBack setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public List<VideoActor> getData() {
        // For null data, a new empty list is returned on each call and is not stored. Callers can
        // loop over it without a null check, but anything added to it is lost.
        return data == null ? new ArrayList<>() : data;
    }

    public VideoActorBack setData(List<VideoActor> data) {
        this.data = data;
        return this;
    }


}
