/*
 * Maps VideoCache objects to VIDEO_CACHE: nine columns, led by an autoincremented integer _id,
 * with the rest TEXT. Throughout, ordinal n of Properties is bind parameter n+1 and cursor column
 * offset+n. Unlike the folder and search tables, the key can be left null. SQLite assigns it on
 * insert and updateKeyAfterInsert copies it into the entity, so hasKey and getKey report it from
 * then on.
 */
package com.greendao.buildfiles;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import meteor.androidgpmusic.freemusic.database.local.bean.VideoCache;

/**
 * DAO for table "VIDEO_CACHE", written the way greenDAO 3 generates it.
 * The row id is autoincremented by SQLite and written back to the entity on insert.
 */
public class VideoCacheDao extends AbstractDao<VideoCache, Long> {

    public static final String TABLENAME = "VIDEO_CACHE";

    /**
     * Properties of entity VideoCache, in column order; used for QueryBuilder conditions.
     */
    public static class Properties {
        /**
         * The SQL column is named _id while the Java property is id. Conditions built from
         * Properties use the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MVideoId = new Property(1, String.class, "mVideoId", false, "M_VIDEO_ID");
        public final static Property MFolderId = new Property(2, String.class, "mFolderId", false, "M_FOLDER_ID");
        /**
         * Play time, duration and view count are strings, so ordering by them in SQL is text
         * ordering, not numeric.
         */
        public final static Property MLastPlayTime = new Property(3, String.class, "mLastPlayTime", false, "M_LAST_PLAY_TIME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Thumbnails = new Property(5, String.class, "thumbnails", false, "THUMBNAILS");
        public final static Property ChannelTitle = new Property(6, String.class, "channelTitle", false, "CHANNEL_TITLE");
        public final static Property Duration = new Property(7, String.class, "duration", false, "DURATION");
        public final static Property ViewCount = new Property(8, String.class, "viewCount", false, "VIEW_COUNT");
    }

    public VideoCacheDao(DaoConfig config) {
        super(config);
    }

    public VideoCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_VIDEO_ID\" TEXT," + // 1: mVideoId
                "\"M_FOLDER_ID\" TEXT," + // 2: mFolderId
                "\"M_LAST_PLAY_TIME\" TEXT," + // 3: mLastPlayTime
                "\"TITLE\" TEXT," + // 4: title
                "\"THUMBNAILS\" TEXT," + // 5: thumbnails
                "\"CHANNEL_TITLE\" TEXT," + // 6: channelTitle
                "\"DURATION\" TEXT," + // 7: duration
                "\"VIEW_COUNT\" TEXT);"); // 8: viewCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoCache entity) {
        // Clearing first means a field left null on this entity goes in as NULL, not as the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next id. A set id is inserted as given,
        // and insertOrReplace then overwrites the row with that id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mVideoId = entity.getMVideoId();
        if (mVideoId != null) {
            // Strings bind at their ordinal plus one: mVideoId is ordinal 1, so it binds parameter
            // 2.
            stmt.bindString(2, mVideoId);
        }

        String mFolderId = entity.getMFolderId();
        if (mFolderId != null) {
            stmt.bindString(3, mFolderId);
        }

        String mLastPlayTime = entity.getMLastPlayTime();
        if (mLastPlayTime != null) {
            stmt.bindString(4, mLastPlayTime);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String thumbnails = entity.getThumbnails();
        if (thumbnails != null) {
            stmt.bindString(6, thumbnails);
        }

        String channelTitle = entity.getChannelTitle();
        if (channelTitle != null) {
            stmt.bindString(7, channelTitle);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(8, duration);
        }

        String viewCount = entity.getViewCount();
        if (viewCount != null) {
            // viewCount, ordinal 8, is the last parameter, 9.
            stmt.bindString(9, viewCount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoCache entity) {
        // The same columns, bound through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read with getLong because _id is INTEGER; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoCache readEntity(Cursor cursor, int offset) {
        // Column 0 becomes the Long id and columns 1 to 8 the strings. Each is read at offset plus
        // its ordinal, with SQL NULL kept as null.
        VideoCache entity = new VideoCache( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mVideoId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mFolderId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mLastPlayTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbnails
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // channelTitle
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // duration
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // viewCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoCache entity, int offset) {
        // Refills an existing object, id included, so every holder of it sees the stored row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMVideoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMFolderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMLastPlayTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannelTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setViewCount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoCache entity, long rowId) {
        // Writes the assigned row id into the entity. After an insert into a table whose highest
        // id so far is 41, the entity's id becomes 42, and that is also the value returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoCache entity) {
        // A null entity yields a null key, and so does an entity not yet inserted whose id is
        // still null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoCache entity) {
        // False until an id is set by hand or by insert. The entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True declares VideoCache objects mutable, so greenDAO may write into them, as the setId
        // call above does.
        return true;
    }

}
