/*
 * Wraps a code, a message and one PosterBean holding a QR code URL, a share link, an invite code
 * and a list of poster strings. The top-level accessors return fields as they are, so getMsg and
 * getData can return null. Every PosterBean getter instead substitutes "" or an empty list.
 * Top-level setters return void, while PosterBean setters return this for chaining.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广海报 返回结果json
 */
public class PosterJson {

    private int code;
    private String msg;
    private PosterBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PosterBean getData() {
        return data;
    }

    public void setData(PosterBean data) {
        this.data = data;
    }

    public static class PosterBean {

        private String qrcode_url;  // 推广二维码地址

        private String share_url;   // 推广分享链接

        private String invite_code; // 推广用户 ID

        private List<String> list;  // 推广海报列表

        public List<String> getList() {
            // A null list gives a new empty ArrayList on each call, which is not saved back to the
            // field, so adding posters needs setList.
            return list==null? new ArrayList<>():list;
        }

        public PosterBean setList(List<String> list) {
            this.list = list;
            return this;
        }

        public String getQrcode_url() {
            return qrcode_url==null?"":qrcode_url;
        }

        public PosterBean setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
            return this;
        }

        public String getShare_url() {
            return share_url==null?"":share_url;
        }

        public PosterBean setShare_url(String share_url) {
            this.share_url = share_url;
            return this;
        }

        public String getInvite_code() {
            return invite_code==null?"":invite_code;
        }

        public PosterBean setInvite_code(String invite_code) {
            this.invite_code = invite_code;
            return this;
        }
    }
}
