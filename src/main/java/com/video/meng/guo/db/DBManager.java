/*
 * Persists the watch history in one SQLite table through a single shared instance that wraps the
 * shared DbOpenHelper. Each public method is synchronized on that one instance. Each method gets a
 * database, does one read or write, and closes it before returning, so callers never hold a
 * connection between calls. Rows are keyed by videoId, so saving a stored video overwrites its
 * row. Reads turn each row back into a WatchRecordVideoBean, with blank text mapped to an empty
 * string and the 1/0 flags mapped back to booleans.
 */
package com.video.meng.guo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.video.meng.guo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    /**
     * Created lazily in getInstance and shared by every caller, so the synchronized methods below
     * serialize all database work done through this class.
     */
    private static DBManager dbManager;
    /**
     * Shared helper from DbOpenHelper.getInstance; each method asks it for a database and closes
     * that database before returning.
     */
    private DbOpenHelper dbOpenHelper;

    //数据库 相关操作类 初始化 建立链接
    private DBManager(Context context) {
        dbOpenHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * 单例化 DBManager
     */
    public static DBManager getInstance(Context context) {
        // Checked once without the lock and again inside it, so two threads racing on first use
        // still end up sharing one instance.
        if (dbManager == null) {
            synchronized (DBManager.class) {
                if (dbManager == null) {
                    // Holding the application context rather than an Activity keeps this
                    // long-lived object from keeping a screen in memory.
                    dbManager = new DBManager(context.getApplicationContext());
                }
            }
        }
        return dbManager;
    }

    /**
     * 获取当前浏览表中大有多少条数据
     *
     * @return 浏览表中大有多少条数据
     */
    public synchronized int getWatchRecordVideoCount() {
        // Counts rows by reading the whole table and taking the cursor's size; returns 0 when the
        // database is not open.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        int count = 0;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + VideoDao.VIDEO_TABLE_NAME, null);
            count = cursor.getCount();
            cursor.close();
        }
        // Closing here means the next call's getWritableDatabase or getReadableDatabase opens the
        // file again.
        db.close();
        return count;
    }


    /**
     * 缓存 浏览 视频
     *
     * @param watchVideoList 要缓存进 我的浏览 的 数组
     */
    public synchronized void saveWatchRecordVideoList(List<WatchRecordVideoBean> watchVideoList) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Clears every stored row first, so afterwards the table holds exactly the given list,
            // and an empty list leaves it empty.
            db.delete(VideoDao.VIDEO_TABLE_NAME, null, null);
            for (WatchRecordVideoBean watchRecordVideo : watchVideoList) {
                // No createTime value is put here, so rows written by this method hold NULL in
                // that column; SQLite sorts NULL below numbers, so these rows come last in
                // getWatchRecordVideoList's descending order.
                ContentValues values = new ContentValues();
                values.put(VideoDao.COLUMN_VIDEO_ID, watchRecordVideo.getVideoId());
                values.put(VideoDao.COLUMN_VIDEO_NAME, watchRecordVideo.getVideoName());
                values.put(VideoDao.COLUMN_VIDEO_COVER, watchRecordVideo.getVideoCover());
                values.put(VideoDao.COLUMN_VIDEO_TYPE, watchRecordVideo.getVideoType());
                values.put(VideoDao.COLUMN_WATCH_TO_NUMBER, watchRecordVideo.getWatchToNumber());
                values.put(VideoDao.COLUMN_WATCH_PROGRESS, watchRecordVideo.getWatchProgress());
                // Booleans are stored as 1 or 0, which the readers turn back into booleans with ==
                // 1.
                values.put(VideoDao.COLUMN_VIDEO_IS_COLLECT, watchRecordVideo.isCollect() ? 1 : 0);
                values.put(VideoDao.COLUMN_VIDEO_IS_MOVIE, watchRecordVideo.isMovie() ? 1 : 0);
                // replace removes any row with the same videoId primary key before inserting, so
                // if the list repeats an id, the later entry is the one kept.
                db.replace(VideoDao.VIDEO_TABLE_NAME, null, values);
            }
        }
        db.close();
    }

    /**
     * 缓存 浏览 视频
     *
     * @param watchVideo 要缓存进 我的浏览 的 视频
     */
    public synchronized void saveWatchRecordVideo(WatchRecordVideoBean watchVideo) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(VideoDao.COLUMN_VIDEO_ID, watchVideo.getVideoId());
        values.put(VideoDao.COLUMN_VIDEO_NAME, watchVideo.getVideoName());
        values.put(VideoDao.COLUMN_VIDEO_COVER, watchVideo.getVideoCover());
        values.put(VideoDao.COLUMN_VIDEO_TYPE, watchVideo.getVideoType());
        values.put(VideoDao.COLUMN_WATCH_TO_NUMBER, watchVideo.getWatchToNumber());
        values.put(VideoDao.COLUMN_WATCH_PROGRESS, watchVideo.getWatchProgress());
        // Unlike the list save, this writes createTime, the column that getWatchRecordVideoList
        // sorts by.
        values.put(VideoDao.COLUMN_WATCH_CREATETIME, watchVideo.getCreateTime());
        values.put(VideoDao.COLUMN_VIDEO_IS_COLLECT, watchVideo.isCollect() ? 1 : 0);
        values.put(VideoDao.COLUMN_VIDEO_IS_MOVIE, watchVideo.isMovie() ? 1 : 0);
        if (db.isOpen()) {
            // Replacing on the videoId key updates the existing record for the same video instead
            // of adding a second row.
            db.replace(VideoDao.VIDEO_TABLE_NAME, null, values);
        }
        db.close();
    }

    /**
     * @param uid 视频id
     *            删除表中数据
     */
    public synchronized void deleteVideo(int uid) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Removes the row whose videoId matches; when no row matches, nothing changes and no
            // error is raised.
            db.delete(VideoDao.VIDEO_TABLE_NAME, VideoDao.COLUMN_VIDEO_ID + " = ?", new String[]{String.valueOf(uid)});
        }
        db.close();
    }

    /**
     * 根据 videoId 获取 本地数据库 播放记录 中的 模型
     *
     * @param videoId 传入查询视频的 videoId
     * @return 有数据就返回, 没数据 null
     */
    public synchronized WatchRecordVideoBean getOneWatchVideo(int videoId) {
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        WatchRecordVideoBean watchRecordVideo = null;
        if (db.isOpen()) {
            // videoId is the primary key, so this matches at most one row; if none matches, the
            // loop never runs and null is returned.
            Cursor cursor = db.rawQuery("select * from " + VideoDao.VIDEO_TABLE_NAME + " where " + VideoDao.COLUMN_VIDEO_ID + " = ?", new String[]{String.valueOf(videoId)});
            while (cursor.moveToNext()) {
                int vid = cursor.getInt(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_ID));
                String videoName = cursor.getString(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_NAME));
                String videoCover = cursor.getString(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_COVER));
                String videoType = cursor.getString(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_TYPE));
                int watchToNumber = cursor.getInt(cursor.getColumnIndex(VideoDao.COLUMN_WATCH_TO_NUMBER));
                int watchProgress = cursor.getInt(cursor.getColumnIndex(VideoDao.COLUMN_WATCH_PROGRESS));
                boolean isMovie = cursor.getInt(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_IS_MOVIE)) == 1;
                boolean isCollect = cursor.getInt(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_IS_COLLECT)) == 1;
                // Null or blank text columns become empty strings, so callers get non-null names,
                // covers and types.
                if (StringUtils.isNullOrBlank(videoName)) {
                    videoName = "";
                }
                if (StringUtils.isNullOrBlank(videoCover)) {
                    videoCover = "";
                }
                if (StringUtils.isNullOrBlank(videoType)) {
                    videoType = "";
                }
                // createTime is not read in this method, so the returned bean keeps 0 there.
                watchRecordVideo = new WatchRecordVideoBean();
                watchRecordVideo.setVideoId(vid);
                watchRecordVideo.setVideoName(videoName);
                watchRecordVideo.setVideoType(videoType);
                watchRecordVideo.setVideoCover(videoCover);
                watchRecordVideo.setWatchProgress(watchProgress);
                watchRecordVideo.setWatchToNumber(watchToNumber);
                watchRecordVideo.setCollect(isCollect);
                watchRecordVideo.setMovie(isMovie);
            }
            cursor.close();
        }
        db.close();
        return watchRecordVideo;
    }

    /**
     * 获取 视频 浏览记录
     *
     * @return watchRecordVideo_List
     */
    public synchronized ArrayList<WatchRecordVideoBean> getWatchRecordVideoList(int curr, int page) {
        // curr is a 1-based page number and page is the page size: curr = 3 and page = 10 give
        // offset 20, so rows 21 to 30 of the newest-first order come back.
        int offset = page * (curr - 1);
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        WatchRecordVideoBean watchRecordVideo;
        ArrayList<WatchRecordVideoBean> watchRecordVideo_List = new ArrayList<>();
        if (db.isOpen()) {
            // Sorted by createTime descending so the most recently saved records come first; the
            // two placeholders bind the offset and then the row limit.
            Cursor cursor = db.rawQuery("select * from " + VideoDao.VIDEO_TABLE_NAME + " order by " + VideoDao.COLUMN_WATCH_CREATETIME + " desc limit ?,?", new String[]{offset + "", page + ""});
            while (cursor.moveToNext()) {
                int vid = cursor.getInt(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_ID));
                String videoName = cursor.getString(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_NAME));
                String videoCover = cursor.getString(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_COVER));
                String videoType = cursor.getString(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_TYPE));
                int watchToNumber = cursor.getInt(cursor.getColumnIndex(VideoDao.COLUMN_WATCH_TO_NUMBER));
                int watchProgress = cursor.getInt(cursor.getColumnIndex(VideoDao.COLUMN_WATCH_PROGRESS));
                // Read as an int, matching the int createTime field of WatchRecordVideoBean.
                int createTime = cursor.getInt(cursor.getColumnIndex(VideoDao.COLUMN_WATCH_CREATETIME));
                boolean isMovie = cursor.getInt(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_IS_MOVIE)) == 1;
                boolean isCollect = cursor.getInt(cursor.getColumnIndex(VideoDao.COLUMN_VIDEO_IS_COLLECT)) == 1;
                if (StringUtils.isNullOrBlank(videoName)) {
                    videoName = "";
                }
                if (StringUtils.isNullOrBlank(videoCover)) {
                    videoCover = "";
                }
                if (StringUtils.isNullOrBlank(videoType)) {
                    videoType = "";
                }
                watchRecordVideo = new WatchRecordVideoBean();
                watchRecordVideo.setVideoId(vid);
                watchRecordVideo.setVideoName(videoName);
                watchRecordVideo.setVideoType(videoType);
                watchRecordVideo.setVideoCover(videoCover);
                watchRecordVideo.setWatchProgress(watchProgress);
                watchRecordVideo.setWatchToNumber(watchToNumber);
                watchRecordVideo.setCollect(isCollect);
                watchRecordVideo.setMovie(isMovie);
                watchRecordVideo.setCreateTime(createTime);
                watchRecordVideo_List.add(watchRecordVideo);
            }
            cursor.close();
        }
        db.close();
        return watchRecordVideo_List;
    }
}
