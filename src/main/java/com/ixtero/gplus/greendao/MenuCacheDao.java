/*
 * Maps MenuCache objects to MENU_CACHE rows: createTable and dropTable manage the table, the
 * bindValues pair writes an entity into a statement, the readEntity pair rebuilds one from a
 * cursor, and updateKeyAfterInsert copies the new row id back. The column order id, userId, type,
 * page, content must stay the same across the Properties ordinals, the CREATE statement, the bind
 * indexes and the cursor offsets.
 */
package com.ixtero.gplus.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixtero.gplus.greendao.entity.MenuCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表结构定义：
 * 数据库主键：id
 * 用户ID：userId
 * 菜谱类型：type
 * 页码：page
 * 缓存内容：content
 */
public class MenuCacheDao extends AbstractDao<MenuCache, Long> {

    public static final String TABLENAME = "MENU_CACHE";

    /**
     * Properties of entity MenuCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * type and page are primitive ints in NOT NULL columns, so they are read without a null
         * check.
         */
        public final static Property type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property page = new Property(3, int.class, "page", false, "PAGE");
        public final static Property content = new Property(4, String.class, "content", false, "CONTENT");
    }

    public MenuCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign _id when none is bound. Nothing makes userId, type and
        // page unique together.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"PAGE\" INTEGER NOT NULL ," + // 3: page
                "\"CONTENT\" TEXT);"); // 4: content
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenuCache entity) {
        // Clearing first makes a null field bind as SQL NULL instead of a value left from the
        // previous entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the Properties ordinals.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getPage());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    /**
     * Same bindings for a raw Android SQLiteStatement; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MenuCache entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getPage());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, 0 for a plain query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MenuCache readEntity(Cursor cursor, int offset) {
        // Example: the row (7, NULL, 1, 2, "{...}") read at offset 0 gives MenuCache(7L, null, 1,
        // 2, "{...}"), because NULL text columns become null.
        MenuCache entity = new MenuCache( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.getInt(offset + 2), // type
                cursor.getInt(offset + 3), // page
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MenuCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setPage(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MenuCache entity, long rowId) {
        // An entity inserted with a null id receives the generated row id here, for example 8, so
        // later update and delete calls find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MenuCache entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MenuCache entity) {
        // An entity with a null id is treated as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update and refresh on stored rows.
        return true;
    }

}
