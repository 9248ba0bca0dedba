/*
 * Per-session holder of the three DAOs: it clones each registered config, gives the clone its own
 * identity scope, builds the DAO on it and registers it by entity class. Only MenuCacheDao has a
 * getter here.
 */
package com.ixtero.gplus.greendao;

import com.ixtero.gplus.greendao.entity.IotAddMenuBean;
import com.ixtero.gplus.greendao.entity.IotFoodTypeBean;
import com.ixtero.gplus.greendao.entity.MenuCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig iotAddMenuBeanDaoConfig;
    private final DaoConfig iotFoodTypeBeanDaoConfig;
    private final DaoConfig menuCacheDaoConfig;

    private final IotAddMenuBeanDao iotAddMenuBeanDao;
    private final IotFoodTypeBeanDao iotFoodTypeBeanDao;
    private final MenuCacheDao menuCacheDao;

    @SuppressWarnings("unchecked")
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's map and from other
        // sessions. get returns null for a DAO class not registered in DaoMaster, and the clone
        // call then throws NullPointerException.
        iotAddMenuBeanDaoConfig = daoConfigMap.get(IotAddMenuBeanDao.class).clone();
        iotAddMenuBeanDaoConfig.initIdentityScope(type);

        iotFoodTypeBeanDaoConfig = daoConfigMap.get(IotFoodTypeBeanDao.class).clone();
        iotFoodTypeBeanDaoConfig.initIdentityScope(type);

        menuCacheDaoConfig = daoConfigMap.get(MenuCacheDao.class).clone();
        menuCacheDaoConfig.initIdentityScope(type);

        iotAddMenuBeanDao = new IotAddMenuBeanDao(iotAddMenuBeanDaoConfig, this);
        iotFoodTypeBeanDao = new IotFoodTypeBeanDao(iotFoodTypeBeanDaoConfig, this);
        menuCacheDao = new MenuCacheDao(menuCacheDaoConfig, this);

        // Registering by entity class lets the inherited generic insert, load and delete methods
        // find the right DAO for a given entity.
        registerDao(IotAddMenuBean.class, iotAddMenuBeanDao);
        registerDao(IotFoodTypeBean.class, iotFoodTypeBeanDao);
        registerDao(MenuCache.class, menuCacheDao);
    }

    public MenuCacheDao getMenuCacheDao() {
        return menuCacheDao;
    }

}
