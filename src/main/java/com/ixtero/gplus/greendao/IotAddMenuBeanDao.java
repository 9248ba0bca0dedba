/*
 * Maps IotAddMenuBean objects to rows of the IOT_ADD_MENU_BEAN SQLite table for greenDAO's
 * AbstractDao, whose Object-typed overrides cast the entity and forward to the typed helpers here.
 * Writes go through bindValues, which fills statement parameters 1 to 5 in column order. Reads go
 * through readEntity and readKey, which take cursor columns offset+0 to offset+4 in that same
 * order. The column order in createTable, the bind indices, the cursor offsets and the ordinals in
 * Properties must all agree, so adding or moving a column means changing every one of them
 * together. After an insert, the row id SQLite generated is written back into the entity.
 */
package com.ixtero.gplus.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixtero.gplus.greendao.entity.IotAddMenuBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表结构定义：
 * 数据库主键：id
 * 用户ID：userId
 * 菜谱ID：menuId
 * 菜谱名称：menuName
 * 菜谱信息：menuInfo
 */
public class IotAddMenuBeanDao extends AbstractDao {

    /**
     * Table name; it must match the quoted name that createTable and dropTable use.
     */
    public static final String TABLENAME = "IOT_ADD_MENU_BEAN";
    public IotAddMenuBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With the IF NOT EXISTS prefix, calling this on a database that already holds the table
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks the id whenever
        // none is bound; the four TEXT columns have no NOT NULL constraint and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IOT_ADD_MENU_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id

                "\"USER_ID\" TEXT," + // 1: userId
                "\"MENU_ID\" TEXT," + // 2: menuId
                "\"MENU_NAME\" TEXT," + // 3: menuName
                "\"MENU_INFO\" TEXT);"); // 4: menuInfo

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IOT_ADD_MENU_BEAN\"";
        db.execSQL(sql);
    }

    /* 绑定关系到数据库 Bind a value to an insert statement. */
    protected final void bindStatement(DatabaseStatement stmt, IotAddMenuBean entity) {
        // Bindings are cleared first so that values from the previous entity bound to a reused
        // statement cannot carry over; any field skipped below because it is null then goes in as
        // SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT column assigns the key; a set
        // id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(3, menuId);
        }

        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(4, menuName);
        }

        String menuInfo = entity.getMenuInfo();
        if (menuInfo != null) {
            stmt.bindString(5, menuInfo);
        }
    }

    /* 绑定关系到数据库 */
    protected final void bindStatement(SQLiteStatement stmt, IotAddMenuBean entity) {
        // Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement
        // type; both must keep identical parameter indices.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(3, menuId);
        }

        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(4, menuName);
        }

        String menuInfo = entity.getMenuInfo();
        if (menuInfo != null) {
            stmt.bindString(5, menuInfo);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatement(stmt, (IotAddMenuBean) entity);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindStatement(stmt, (IotAddMenuBean) entity);
    }

    public Long readId(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column: 0 for a plain query on this
        // table, larger when another table's columns come first. A NULL column gives null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public IotAddMenuBean readBean(Cursor cursor, int offset) {
        // Arguments follow column order; each NULL column becomes a null field rather than an
        // empty string.
        IotAddMenuBean entity = new IotAddMenuBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // menuId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // menuName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // menuInfo
        );
        return entity;
    }


    public void readFields(Cursor cursor, IotAddMenuBean entity, int offset) {
        // Overwrites an existing entity in place instead of building a new one, reading the same
        // offsets as readBean.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenuId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMenuName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMenuInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readBean(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readFields(cursor, (IotAddMenuBean) entity, offset);
    }

    /** @inheritdoc */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    protected final Long updateIdAfterInsert(IotAddMenuBean entity, long rowId) {
        // rowId is the id SQLite assigned during the insert; storing it makes hasId true, so later
        // updates and deletes address this row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateIdAfterInsert((IotAddMenuBean) entity, rowId);
    }

    public Long getId(IotAddMenuBean entity) {
        if (entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Object getKey(Object entity) {
        return getId((IotAddMenuBean) entity);
    }

    public boolean hasId(IotAddMenuBean entity) {
        // Requires a non-null entity; an entity whose id is still null counts as not yet inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Object entity) {
        return hasId((IotAddMenuBean) entity);
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column metadata for building queries: the first argument is the ordinal that matches the
     * cursor offset, the boolean marks the primary key, and the last is the column name used in
     * createTable.
     */
    public static class Properties {
        /**
         * The key maps to the column "_id", not to "ID".
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property menuId = new Property(2, String.class, "menuId", false, "MENU_ID");
        public final static Property menuName = new Property(3, String.class, "menuName", false, "MENU_NAME");
        public final static Property menuInfo = new Property(4, String.class, "menuInfo", false, "MENU_INFO");
    }
}
