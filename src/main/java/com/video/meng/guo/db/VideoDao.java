/*
 * Table and column names shared by the CREATE statement in DbOpenHelper and by every query in
 * DBManager, so a rename here changes both.
 */
package com.video.meng.guo.db;

public class VideoDao {
    public static final String VIDEO_TABLE_NAME = "video_watch_record";

    public static final String COLUMN_VIDEO_NAME = "videoName";
    public static final String COLUMN_VIDEO_ID = "videoId";
    public static final String COLUMN_VIDEO_COVER = "videoCover";
    public static final String COLUMN_VIDEO_TYPE = "videoType";
    public static final String COLUMN_VIDEO_IS_COLLECT = "video_is_collect";
    public static final String COLUMN_VIDEO_IS_MOVIE = "video_is_movie";
    public static final String COLUMN_VIDEO_CREATETIME = "createTime";
    public static final String COLUMN_WATCH_TO_NUMBER = "watch_to_number";
    public static final String COLUMN_WATCH_PROGRESS = "watch_progress";
    /**
     * Same string as COLUMN_VIDEO_CREATETIME, so both names refer to the one createTime column;
     * DBManager uses this one.
     */
    public static final String COLUMN_WATCH_CREATETIME = "createTime";
}
