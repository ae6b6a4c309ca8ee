// Stands for the DAO that greenDAO's generator makes for the SearchInfo entity (table SEARCH_INFO);
// written by hand in the generator's form.
package com.bellaria.shanggame.shangegame.ui.home.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellaria.shanggame.shangegame.bean.SearchInfo;
import com.bellaria.shanggame.shangegame.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_INFO". The entity has no primary key, so save() always inserts a row.
 */
public class SearchInfoDao extends AbstractDao<SearchInfo, Void> {

    /**
     * The table name is also used in createTable and dropTable, quoted there.
     */
    public static final String TABLENAME = "SEARCH_INFO";

    /**
     * Properties of entity SearchInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only column, and it is not a primary key.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
    }

    public SearchInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists lets createTable run again on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A single nullable TEXT column with no key or unique rule, so the same name can be stored
        // many times.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_INFO\" (" + //
                "\"NAME\" TEXT);"); // 0: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchInfo entity) {
        // The statement is reused between entities. Clearing makes a null name bind as NULL rather
        // than as the previous name.
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchInfo entity) {
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    /**
     * There is no key column, so the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * offset is the cursor column where this entity's columns begin.
     */
    @Override
    public SearchInfo readEntity(Cursor cursor, int offset) {
        SearchInfo entity = new SearchInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchInfo entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    /**
     * rowId is dropped, since the entity has no key property to set.
     */
    @Override
    protected final Void updateKeyAfterInsert(SearchInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SearchInfo entity) {
        return null;
    }

    /**
     * No entity has a key, so greenDAO cannot tell a stored entity from a new one.
     */
    @Override
    public boolean hasKey(SearchInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
