/*
 * Opens the database through greenDAO's dev helper, and on a version upgrade runs the parent's
 * upgrade before running MigrationHelper for the SearchInfo table.
 */
package com.bellaria.shanggame.shangegame.db;

import android.content.Context;

import com.bellaria.shanggame.shangegame.ui.home.search.SearchInfoDao;

import org.greenrobot.greendao.database.Database;

public class MyDevOpenHelper extends DaoMaster.DevOpenHelper {
    public MyDevOpenHelper(Context context, String name) {
        super(context, name);
    }
    @Override
    public void onUpgrade(Database database, int oldVersion, int newVersion) {
        super.onUpgrade(database, oldVersion, newVersion);
        // Only SearchInfoDao is passed here, so any other DAO added to the schema has to be listed
        // here to be migrated.
        MigrationHelper.migrate(database, SearchInfoDao.class);
    }
}
