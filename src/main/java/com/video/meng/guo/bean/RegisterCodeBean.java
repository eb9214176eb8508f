/*
 * Reply with an int status code and message, whose nested result holds its own code as a String,
 * separate from the outer int.
 */
package com.video.meng.guo.bean;

public class RegisterCodeBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String code;

        public String getCode() { return code; }
    }
}
