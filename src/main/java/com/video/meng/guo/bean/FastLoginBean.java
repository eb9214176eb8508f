/*
 * Login reply with code and msg at the top level, and a token, user name and int user id under
 * result. Its shape matches LoginBean field for field, though the two types are separate.
 */
package com.video.meng.guo.bean;

public class FastLoginBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String token;
        private String user_name;
        private int user_id;

        public String getToken() { return token; }
        public String getUser_name() { return user_name; }
        public int getUser_id() { return user_id; }
    }
}
