/*
 * Image upload reply: code and message, with the uploaded photo's URL in result.photo_url; result
 * is null unless filled.
 */
package com.video.meng.guo.bean;

public class UploadImageBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String photo_url;

        public String getPhoto_url() { return photo_url; }
    }
}
