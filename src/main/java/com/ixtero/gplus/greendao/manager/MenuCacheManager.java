/*
 * Static access to the menu cache table: the first call opens gplus.db and keeps one DaoSession,
 * and query, delete and insert all use its MenuCacheDao, matching rows on userId and type.
 */
package com.ixtero.gplus.greendao.manager;

import android.content.Context;

import com.ixtero.gplus.greendao.DaoMaster;
import com.ixtero.gplus.greendao.DaoSession;
import com.ixtero.gplus.greendao.MenuCacheDao;
import com.ixtero.gplus.greendao.entity.MenuCache;

import java.util.List;

/**
 * 菜谱列表缓存的数据库操作（按用户和菜谱类型，一页一行）
 * 菜谱类型：1==热门菜谱，2==推荐菜谱，3==收藏菜谱
 */
public class MenuCacheManager {

    private static final String DB_NAME = "gplus.db";

    private static DaoSession daoSession;

    /**
     * 第一次使用时打开数据库（表不存在时创建）
     */
    private static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            // The application context keeps the static session from holding the caller's Activity,
            // and getWritableDb creates the tables on first open.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * 查询某用户某类菜谱的缓存，按页码从小到大
     */
    public static List<MenuCache> query(Context context, String userId, int type) {
        return getDaoSession(context).getMenuCacheDao().queryBuilder()
                .where(MenuCacheDao.Properties.userId.eq(userId), MenuCacheDao.Properties.type.eq(type))
                .orderAsc(MenuCacheDao.Properties.page)
                .list();
    }

    /**
     * 删除某用户某类菜谱的全部缓存
     */
    public static void delete(Context context, String userId, int type) {
        // Rows are deleted in SQL without detaching, so MenuCache objects already loaded into the
        // session's identity scope stay cached.
        getDaoSession(context).getMenuCacheDao().queryBuilder()
                .where(MenuCacheDao.Properties.userId.eq(userId), MenuCacheDao.Properties.type.eq(type))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 保存一页缓存
     */
    public static void insert(Context context, MenuCache menuCache) {
        // Nothing stops the same page being stored twice, so to replace a type's pages, run delete
        // before the inserts.
        getDaoSession(context).getMenuCacheDao().insert(menuCache);
    }
}
