/*
 * Holds the DAOs for one greenDAO session, which here is only SearchInfoDao. The constructor
 * copies that DAO's config from the master's map, gives the copy its own identity scope of the
 * requested type, builds the DAO on it and registers it for SearchInfo so that generic session
 * calls reach it. clear empties that identity scope.
 */
package com.bellaria.shanggame.shangegame.db;

import com.bellaria.shanggame.shangegame.bean.SearchInfo;
import com.bellaria.shanggame.shangegame.ui.home.search.SearchInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public  class DaoSession  extends AbstractDaoSession {

    private  final SearchInfoDao searchInfoDao;

    private  final DaoConfig searchInfoDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives each session its own identity scope, so sessions from one master do not
        // share cached entities; if the map has no entry for SearchInfoDao, clone is called on
        // null and throws.
        searchInfoDaoConfig =       daoConfigMap.get(SearchInfoDao.class).clone();
        searchInfoDaoConfig.initIdentityScope(type);

        searchInfoDao   =   new SearchInfoDao(searchInfoDaoConfig,this);

        registerDao(SearchInfo.class,searchInfoDao);
    }

    public void clear() {
        searchInfoDaoConfig.clearIdentityScope();
    }

    public SearchInfoDao getSearchInfoDao() {
        return searchInfoDao;
    }
}
