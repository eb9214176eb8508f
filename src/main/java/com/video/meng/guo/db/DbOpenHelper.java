package com.video.meng.guo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 缓存本地数据 浏览记录
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "DbOpenHelper";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
     * file.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME_USER = "meng_video.db";
    /**
     * videoId is the INTEGER PRIMARY KEY, which is what makes DBManager's replace calls overwrite
     * the existing row for a video.
     */
    private static final String CREATE_TABLE_USERNAME =
            "CREATE TABLE "
                    + VideoDao.VIDEO_TABLE_NAME + " ("
                    + VideoDao.COLUMN_VIDEO_NAME + " TEXT, "
                    + VideoDao.COLUMN_VIDEO_COVER + " TEXT, "
                    + VideoDao.COLUMN_VIDEO_TYPE + " TEXT, "
                    + VideoDao.COLUMN_WATCH_TO_NUMBER + " INTEGER, "
                    + VideoDao.COLUMN_WATCH_PROGRESS + " INTEGER, "
                    + VideoDao.COLUMN_VIDEO_IS_COLLECT + " INTEGER, "
                    + VideoDao.COLUMN_VIDEO_IS_MOVIE + " INTEGER, "
                    + VideoDao.COLUMN_WATCH_CREATETIME + " INTEGER, "
                    + VideoDao.COLUMN_VIDEO_ID + " INTEGER PRIMARY KEY"
                    + ");";

    private static DbOpenHelper instance;

    private DbOpenHelper(Context context) {
        super(context, DATABASE_NAME_USER, null, DATABASE_VERSION);
    }

    /**
     * 创建数据库
     *
     * @param context 上下文
     * @return DbOpenHelper
     */
    public static DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DbOpenHelper.class) {
                if (instance == null) {
                    instance = new DbOpenHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; new installs get createTime from
        // this statement, not from onUpgrade.
        db.execSQL(CREATE_TABLE_USERNAME);
    }

    /**
     * DB更新使用 给表加上 createTime 列
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e(TAG, "-------> onUpgrade  oldVersion = " + oldVersion + "   newVersion = " + newVersion);
        // The table and column names are written out literally here and equal
        // VideoDao.VIDEO_TABLE_NAME and its createTime column name.
        if (oldVersion != newVersion && !hasColumn(db, "video_watch_record", "createTime")) {
            // Any version change adds createTime, but only to tables that do not have it yet.
            db.execSQL("alter table video_watch_record add column createTime int");
        }
    }

    private static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    /**
     * Closes the shared database and clears the instance, so the next getInstance call builds a
     * new helper.
     */
    public void closeDB() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
}
