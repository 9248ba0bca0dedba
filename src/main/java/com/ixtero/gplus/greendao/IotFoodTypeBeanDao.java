/*
 * Maps IotFoodTypeBean objects to rows of the IOT_FOOD_TYPE_BEAN SQLite table for greenDAO's
 * AbstractDao, whose Object-typed overrides cast and forward to the typed helpers here. Saving
 * binds the four fields to statement parameters 1 to 4. Loading reads cursor columns offset+0 to
 * offset+3 into a new or existing entity. Column order in createTable, the bind indices, the
 * cursor offsets and the Properties ordinals must stay aligned. After an insert, the row id SQLite
 * generated is copied back into the entity.
 */
package com.ixtero.gplus.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixtero.gplus.greendao.entity.IotFoodTypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表结构定义：
 * 数据库主键：id
 * 品类ID：foodTypeId
 * 品类名称：foodTypeName
 * 品类信息：foodTypeInfo
 */
public class IotFoodTypeBeanDao extends AbstractDao {

    /**
     * Table name; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "IOT_FOOD_TYPE_BEAN";
    public IotFoodTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite assigns _id through AUTOINCREMENT when the id is left unbound; the three TEXT
        // columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IOT_FOOD_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FOOD_TYPE_ID\" TEXT," + // 1: foodTypeId
                "\"FOOD_TYPE_NAME\" TEXT," + // 2: foodTypeName
                "\"FOOD_TYPE_INFO\" TEXT);"); // 3: foodTypeInfo
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IOT_FOOD_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    /* 绑定关系到数据库 Bind a value to an insert statement. */
    protected final void bindStatement(DatabaseStatement stmt, IotFoodTypeBean entity) {
        // Clearing first means a null field skipped below is inserted as SQL NULL instead of a
        // value left over from an earlier entity on the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving parameter 1 unbound when the id is null lets SQLite generate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String foodTypeId = entity.getFoodTypeId();
        if (foodTypeId != null) {
            stmt.bindString(2, foodTypeId);
        }

        String foodTypeName = entity.getFoodTypeName();
        if (foodTypeName != null) {
            stmt.bindString(3, foodTypeName);
        }

        String foodTypeInfo = entity.getFoodTypeInfo();
        if (foodTypeInfo != null) {
            stmt.bindString(4, foodTypeInfo);
        }
    }

    /* 绑定关系到数据库 */
    protected final void bindStatement(SQLiteStatement stmt, IotFoodTypeBean entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the parameter
        // indices of the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String foodTypeId = entity.getFoodTypeId();
        if (foodTypeId != null) {
            stmt.bindString(2, foodTypeId);
        }

        String foodTypeName = entity.getFoodTypeName();
        if (foodTypeName != null) {
            stmt.bindString(3, foodTypeName);
        }

        String foodTypeInfo = entity.getFoodTypeInfo();
        if (foodTypeInfo != null) {
            stmt.bindString(4, foodTypeInfo);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatement(stmt, (IotFoodTypeBean) entity);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindStatement(stmt, (IotFoodTypeBean) entity);
    }

    public Long readId(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 when only this table is
        // queried; a NULL id reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public IotFoodTypeBean readBean(Cursor cursor, int offset) {
        // Arguments follow column order, and each NULL column is passed as null.
        IotFoodTypeBean entity = new IotFoodTypeBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // foodTypeId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // foodTypeName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // foodTypeInfo
        );
        return entity;
    }


    public void readFields(Cursor cursor, IotFoodTypeBean entity, int offset) {
        // Refreshes an existing entity in place using the same offsets as readBean.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFoodTypeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFoodTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFoodTypeInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /** @inheritdoc */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readBean(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readFields(cursor, (IotFoodTypeBean) entity, offset);
    }

    /** @inheritdoc */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    protected final Long updateIdAfterInsert(IotFoodTypeBean entity, long rowId) {
        // Copies the id SQLite generated during the insert into the entity, so hasId becomes true.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateIdAfterInsert((IotFoodTypeBean) entity, rowId);
    }

    public Long getId(IotFoodTypeBean entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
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
        return getId((IotFoodTypeBean) entity);
    }

    public boolean hasId(IotFoodTypeBean entity) {
        // Needs a non-null entity; a null id means the entity has not been inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Object entity) {
        return hasId((IotFoodTypeBean) entity);
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Query metadata: ordinal matching the cursor offset, Java type, field name, primary-key flag
     * and the column name from createTable.
     */
    public static class Properties {
        /**
         * The primary key is stored in the column "_id".
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property foodTypeId = new Property(1, String.class, "foodTypeId", false, "FOOD_TYPE_ID");
        public final static Property foodTypeName = new Property(2, String.class, "foodTypeName", false, "FOOD_TYPE_NAME");
        public final static Property foodTypeInfo = new Property(3, String.class, "foodTypeInfo", false, "FOOD_TYPE_INFO");
    }
}
