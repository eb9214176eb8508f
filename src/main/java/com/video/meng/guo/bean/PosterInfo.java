/*
 * Holds four strings: a poster URL, an invite code, a share URL and a QR code URL. Each getter
 * returns "" for null and each setter returns this, e.g. new
 * PosterInfo().setPosterUrl(p).setInviteCode(c).
 */
package com.video.meng.guo.bean;

/**
 * 分享海报 信息
 */
public class PosterInfo {

    /**
     * Two fields use camelCase and two use snake_case. The accessor names follow each field name
     * as it stands.
     */
    private String posterUrl;
    private String inviteCode;
    private String share_url;

    private String qrcode_url;

    public String getPosterUrl() {
        return posterUrl==null?"":posterUrl;
    }

    public PosterInfo setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
        return this;
    }

    public String getInviteCode() {
        return inviteCode==null?"":inviteCode;
    }

    public PosterInfo setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public String getShare_url() {
        return share_url==null?"":share_url;
    }

    public PosterInfo setShare_url(String share_url) {
        this.share_url = share_url;
        return this;
    }

    public String getQrcode_url() {
        return qrcode_url==null?"":qrcode_url;
    }

    public PosterInfo setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
        return this;
    }
}
