/*
 * Video detail: display fields (name, image, score, type, msg, info, hit count), a playlist
 * string, player sources, a points cost, related videos and access flags. Only need_points and
 * isPurchase can change after filling, through their setters.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailBean {

    private String name;
    private String img;
    private String score;
    private String type;
    private String msg;
    private int hits;
    private String info;
    private String playlist;
    private List<PlayerInfo> player_info;
    private int need_points;
    private ArrayList<LikeBean> likes;
    /**
     * Getters for these flags share the field names, e.g. isCollect() returns isCollect, and
     * setPurchase writes isPurchase.
     */
    private boolean isCollect;
    private boolean isMovie;
    private boolean isVip;
    private boolean isPurchase;
    private boolean isSharevip;
    private boolean isOpen_sharevip;
    /**
     * A long, unlike the int and String fields above; no unit is fixed in this class.
     */
    private long andTryWatchTime;

    public String getName() { return name; }
    public String getImg() { return img; }
    public String getScore() { return score; }
    public String getType() { return type; }
    public String getMsg() { return msg; }
    public int getHits() { return hits; }
    public String getInfo() { return info; }
    public String getPlaylist() { return playlist; }
    public List<PlayerInfo> getPlayer_info() { return player_info; }
    public int getNeed_points() { return need_points; }
    /**
     * Lets a caller overwrite the reply's need_points, e.g. to 0, without touching other fields.
     */
    public void setNeed_points(int need_points) { this.need_points = need_points; }
    public ArrayList<LikeBean> getLikes() { return likes; }
    public boolean isCollect() { return isCollect; }
    public boolean isMovie() { return isMovie; }
    public boolean isVip() { return isVip; }
    public boolean isPurchase() { return isPurchase; }
    /**
     * With setNeed_points, one of the two setters on the outer class.
     */
    public void setPurchase(boolean purchase) { isPurchase = purchase; }
    public boolean isSharevip() { return isSharevip; }
    public boolean isOpen_sharevip() { return isOpen_sharevip; }
    public long getAndTryWatchTime() { return andTryWatchTime; }

    /**
     * One player source: from, the display text show, and an icon, all Strings.
     */
    public static class PlayerInfo {
        private String from;
        private String show;
        private String icon;

        public String getFrom() { return from; }
        public String getShow() { return show; }
        public String getIcon() { return icon; }
    }

    /**
     * Related video entry; its score is a String like the outer score.
     */
    public static class LikeBean {
        private int id;
        private String img;
        private String name;
        private String score;

        public int getId() { return id; }
        public String getImg() { return img; }
        public String getName() { return name; }
        public String getScore() { return score; }
    }
}
