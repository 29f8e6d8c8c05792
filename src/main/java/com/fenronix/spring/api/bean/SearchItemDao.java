/*
 * greenDAO data access object that stores SearchItem rows in table SEARCH_ITEM, whose single TEXT
 * column NAME is also the primary key. createTable and dropTable issue the DDL, bindValues copies
 * an entity into a statement, and the read methods rebuild entities from a cursor at a column
 * offset. Because the key is the name itself, two items with the same name map to one row.
 */
package com.fenronix.spring.api.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchItemDao extends AbstractDao<SearchItem, String> {

    public static final String TABLENAME = "SEARCH_ITEM";

    /**
     * Properties of entity SearchItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column index 0, Java type String, property name, primary key true, column NAME; queries
         * refer to this constant.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
    }


    public SearchItemDao(DaoConfig config) {
        super(config);
    }

    public SearchItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields "CREATE TABLE IF NOT EXISTS", so creating the table again does
        // not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_ITEM\" (" +
                "\"NAME\" TEXT PRIMARY KEY NOT NULL );"); // 0: name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchItem entity) {
        // Clearing first means no value from the previous entity stays bound; a null name then
        // leaves parameter 1 as NULL, which the NOT NULL key rejects on insert.
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    /**
     * Same binding for the raw Android SQLiteStatement path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchItem entity) {
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so NAME is read at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SearchItem readEntity(Cursor cursor, int offset) {
        SearchItem entity = new SearchItem(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchItem entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchItem entity, long rowId) {
        // The SQLite rowId is ignored because the key is the name supplied with the entity, not a
        // generated id.
        return entity.getName();
    }

    @Override
    public String getKey(SearchItem entity) {
        if (entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchItem entity) {
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
