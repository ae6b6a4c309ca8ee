// Stands for the schema-upgrade helper that goes with greenDAO's generated code (DaoMaster and the
// DAOs); written by hand from its use in MyDevOpenHelper.
package com.bellaria.shanggame.shangegame.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the tables of the given DAOs in their current form and keeps the rows: the old table is
 * renamed, the new one created, and the columns both have in common are copied over.
 */
public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String tempTable = table + TEMP_SUFFIX;

            // Removes a temp table left by a migration that stopped halfway, so the rename below
            // cannot collide with it.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
            boolean existed = tableExists(db, table);
            if (existed) {
                // The rename keeps the old rows and frees the name for the new table.
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + tempTable + "\"");
            }
            // Uses IF NOT EXISTS; after the rename the name is free, so the table gets the DAO's
            // current columns.
            createTable(db, daoClass);
            if (!existed) {
                // No old table means there are no rows to copy.
                continue;
            }

            List<String> oldColumns = getColumns(db, tempTable);
            List<String> columns = new ArrayList<>();
            // Only columns present in both tables are copied; new columns get their defaults and
            // dropped ones are lost. For example, old (NAME, AGE) and new (NAME, CITY) copy NAME
            // only.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    columns.add("\"" + column + "\"");
                }
            }
            // With no shared column the old rows are dropped along with the temp table.
            if (!columns.isEmpty()) {
                String columnList = TextUtils.join(", ", columns);
                db.execSQL("INSERT INTO \"" + table + "\" (" + columnList + ") SELECT " + columnList
                        + " FROM \"" + tempTable + "\"");
            }
            // No IF EXISTS is needed: on this path the temp table was always created by the
            // rename.
            db.execSQL("DROP TABLE \"" + tempTable + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            // moveToFirst is false on an empty cursor, which counts as the table not existing.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String table) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            List<String> columns = new ArrayList<>();
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
            return columns;
        } finally {
            cursor.close();
        }
    }

    /**
     * Calls the DAO's generated static createTable(Database, boolean).
     */
    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // Looked up by reflection because the generated createTable is static and not part of
            // AbstractDao; true adds IF NOT EXISTS.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the table of " + daoClass.getName(), e);
        }
    }
}
