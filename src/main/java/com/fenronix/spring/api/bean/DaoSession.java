/*
 * Holds the SearchItemDao for one session, built from a per-session copy of the config that
 * DaoMaster registered.
 */
package com.fenronix.spring.api.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchItemDaoConfig;

    private final SearchItemDao searchItemDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so each session gets its own identity scope; the map must already hold
        // SearchItemDao, as DaoMaster's constructor ensures, or get returns null and this line
        // throws.
        searchItemDaoConfig = daoConfigMap.get(SearchItemDao.class).clone();
        searchItemDaoConfig.initIdentityScope(type);

        searchItemDao = new SearchItemDao(searchItemDaoConfig, this);

        registerDao(SearchItem.class, searchItemDao);
    }
    
    public void clear() {
        // Empties only this session's identity cache; rows in the database are untouched.
        searchItemDaoConfig.clearIdentityScope();
    }

    public SearchItemDao getSearchItemDao() {
        return searchItemDao;
    }

}
