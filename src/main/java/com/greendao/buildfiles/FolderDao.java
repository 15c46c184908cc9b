/*
 * Maps Folder objects to rows of the FOLDER table: thirteen TEXT columns with the ID string as
 * primary key. Properties, createTable, bindValues and readEntity all follow one column order,
 * where property ordinal n is column n, bind parameter n+1 and cursor column offset+n. Adding or
 * moving a column means changing all four together. greenDAO calls bindValues when writing,
 * readKey and readEntity when reading, and getKey or hasKey to tell whether an entity has a key
 * yet.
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

import meteor.androidgpmusic.freemusic.database.local.bean.Folder;

/**
 * DAO for table "FOLDER", written the way greenDAO 3 generates it.
 * Folders are keyed by the ID string the app assigns, so insert never fills a key in.
 */
public class FolderDao extends AbstractDao<Folder, String> {

    public static final String TABLENAME = "FOLDER";

    /**
     * Properties of entity Folder, in column order; used for QueryBuilder conditions.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, and ID is the only property where it is true.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
        /**
         * The third argument is the Java field name and the last is the SQL column name used in
         * generated queries.
         */
        public final static Property Folder_name = new Property(1, String.class, "folder_name", false, "FOLDER_NAME");
        public final static Property Folder_type = new Property(2, String.class, "folder_type", false, "FOLDER_TYPE");
        public final static Property Create_time = new Property(3, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(4, String.class, "update_time", false, "UPDATE_TIME");
        public final static Property Thumbnail = new Property(5, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Unique_id = new Property(6, String.class, "unique_id", false, "UNIQUE_ID");
        public final static Property Db_type = new Property(7, String.class, "db_type", false, "DB_TYPE");
        public final static Property Db_type_id = new Property(8, String.class, "db_type_id", false, "DB_TYPE_ID");
        public final static Property Db_type_category = new Property(9, String.class, "db_type_category", false, "DB_TYPE_CATEGORY");
        public final static Property Playlist_id = new Property(10, String.class, "playlist_id", false, "PLAYLIST_ID");
        /**
         * Counts and views are stored as TEXT like every other column, so ordering by them in SQL
         * compares strings, and "9" sorts after "10".
         */
        public final static Property Video_count = new Property(11, String.class, "video_count", false, "VIDEO_COUNT");
        public final static Property Views = new Property(12, String.class, "views", false, "VIEWS");
    }

    public FolderDao(DaoConfig config) {
        super(config);
    }

    public FolderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a repeated call does nothing, while DaoMaster's onCreate passes
        // false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, so the database itself rejects a folder with no ID and
        // a second folder with an ID that is already stored.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"FOLDER_NAME\" TEXT," + // 1: folder_name
                "\"FOLDER_TYPE\" TEXT," + // 2: folder_type
                "\"CREATE_TIME\" TEXT," + // 3: create_time
                "\"UPDATE_TIME\" TEXT," + // 4: update_time
                "\"THUMBNAIL\" TEXT," + // 5: thumbnail
                "\"UNIQUE_ID\" TEXT," + // 6: unique_id
                "\"DB_TYPE\" TEXT," + // 7: db_type
                "\"DB_TYPE_ID\" TEXT," + // 8: db_type_id
                "\"DB_TYPE_CATEGORY\" TEXT," + // 9: db_type_category
                "\"PLAYLIST_ID\" TEXT," + // 10: playlist_id
                "\"VIDEO_COUNT\" TEXT," + // 11: video_count
                "\"VIEWS\" TEXT);"); // 12: views
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Folder entity) {
        // Statements are reused across entities. Clearing first stops a value from the previous
        // entity staying bound where this one has null.
        stmt.clearBindings();

        String ID = entity.getID();
        // A null field is simply not bound and so goes in as SQL NULL. For ID this hits the NOT
        // NULL constraint and the insert fails.
        if (ID != null) {
            stmt.bindString(1, ID);
        }

        String folder_name = entity.getFolder_name();
        if (folder_name != null) {
            // The bind index is the Properties ordinal plus one: folder_name is ordinal 1, so it
            // binds parameter 2.
            stmt.bindString(2, folder_name);
        }

        String folder_type = entity.getFolder_type();
        if (folder_type != null) {
            stmt.bindString(3, folder_type);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(4, create_time);
        }

        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(5, update_time);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnail);
        }

        String unique_id = entity.getUnique_id();
        if (unique_id != null) {
            stmt.bindString(7, unique_id);
        }

        String db_type = entity.getDb_type();
        if (db_type != null) {
            stmt.bindString(8, db_type);
        }

        String db_type_id = entity.getDb_type_id();
        if (db_type_id != null) {
            stmt.bindString(9, db_type_id);
        }

        String db_type_category = entity.getDb_type_category();
        if (db_type_category != null) {
            stmt.bindString(10, db_type_category);
        }

        String playlist_id = entity.getPlaylist_id();
        if (playlist_id != null) {
            stmt.bindString(11, playlist_id);
        }

        String video_count = entity.getVideo_count();
        if (video_count != null) {
            stmt.bindString(12, video_count);
        }

        String views = entity.getViews();
        if (views != null) {
            // views is ordinal 12, the last column, so it binds parameter 13.
            stmt.bindString(13, views);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Folder entity) {
        // The same columns, bound through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block in the cursor. offset is where that block
        // starts, which is nonzero when the row also holds other entities' columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Folder readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal and passed in column order. A SQL NULL
        // becomes a Java null, not an empty string.
        Folder entity = new Folder( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // folder_name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // folder_type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // create_time
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // update_time
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbnail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // unique_id
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // db_type
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // db_type_id
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // db_type_category
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // playlist_id
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // video_count
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // views
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Folder entity, int offset) {
        // Refills an existing object instead of making a new one, so references held elsewhere,
        // including the identity scope's, see the fresh values.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFolder_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFolder_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreate_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdate_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnique_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDb_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDb_type_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDb_type_category(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPlaylist_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideo_count(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setViews(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final String updateKeyAfterInsert(Folder entity, long rowId) {
        // The key is the ID the caller set, so the rowId from SQLite is not used and nothing is
        // written back. A folder inserted with ID "f1" keeps the key "f1" whatever row id SQLite
        // assigned.
        return entity.getID();
    }

    @Override
    public String getKey(Folder entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Folder entity) {
        // Unlike getKey, this reads entity without a null check, so it needs a non-null entity.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True declares Folder objects mutable, so greenDAO may write into them.
        return true;
    }

}
