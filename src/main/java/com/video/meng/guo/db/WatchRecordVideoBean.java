/*
 * Data holder for one watch-history row; DBManager fills it from a cursor when reading and reads
 * it back when saving. The two booleans map to 1/0 integer columns, and createTime is an int,
 * matching the cursor read that fills it.
 */
package com.video.meng.guo.db;

public class WatchRecordVideoBean {
    private String videoName;
    private int videoId;
    private String videoCover;
    private String videoType;
    private int watchToNumber;
    private int watchProgress;
    private boolean isMovie;
    private boolean isCollect;
    private int createTime;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public int getWatchToNumber() {
        return watchToNumber;
    }

    public void setWatchToNumber(int watchToNumber) {
        this.watchToNumber = watchToNumber;
    }

    public int getWatchProgress() {
        return watchProgress;
    }

    public void setWatchProgress(int watchProgress) {
        this.watchProgress = watchProgress;
    }

    public boolean isMovie() {
        return isMovie;
    }

    public void setMovie(boolean movie) {
        isMovie = movie;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public int getCreateTime() {
        return createTime;
    }

    /**
     * Returns this so the call can be chained, unlike the other setters, which return nothing.
     */
    public WatchRecordVideoBean setCreateTime(int createTime) {
        this.createTime = createTime;
        return this;
    }
}
