/*
 * Maps SearchRecord objects to SEARCH_RECORD, a table whose only column, the query text, is also
 * its primary key. Writing binds that one string at parameter 1. Reading takes it from offset 0
 * for both the key and the entity, so the key and the whole record are the same value.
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

import meteor.androidgpmusic.freemusic.database.local.bean.SearchRecord;

/**
 * DAO for table "SEARCH_RECORD", written the way greenDAO 3 generates it.
 * Rows are keyed by the query text, so insertOrReplace keeps one row per query.
 */
public class SearchRecordDao extends AbstractDao<SearchRecord, String> {

    public static final String TABLENAME = "SEARCH_RECORD";

    /**
     * Properties of entity SearchRecord, in column order; used for QueryBuilder conditions.
     */
    public static class Properties {
        public final static Property Query = new Property(0, String.class, "query", true, "QUERY");
    }

    public SearchRecordDao(DaoConfig config) {
        super(config);
    }

    public SearchRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Keys compare byte for byte under SQLite's default collation. So "Piano" and "piano" are
        // two rows, and "piano " with a trailing space is a third.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD\" (" + //
                "\"QUERY\" TEXT PRIMARY KEY NOT NULL );"); // 0: query
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecord entity) {
        stmt.clearBindings();

        String query = entity.getQuery();
        // A null query stays unbound, and the NOT NULL key then makes the insert fail.
        if (query != null) {
            stmt.bindString(1, query);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecord entity) {
        // The same columns, bound through greenDAO's wrapper of the raw statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SearchRecord readEntity(Cursor cursor, int offset) {
        SearchRecord entity = new SearchRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // query
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchRecord entity, int offset) {
        // Refilling an object in place can only reset the query, which is also its key.
        entity.setQuery(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchRecord entity, long rowId) {
        // The query text is the key, so SQLite's rowId is ignored and nothing is written back.
        return entity.getQuery();
    }

    @Override
    public String getKey(SearchRecord entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getQuery();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRecord entity) {
        // Needs a non-null entity, since it calls getQuery without a check. An entity with a null
        // query counts as having no key.
        return entity.getQuery() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
