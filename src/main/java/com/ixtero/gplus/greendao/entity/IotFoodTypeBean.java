/*
 * greenDAO entity for a food type: an auto-increment Long id plus foodTypeId, foodTypeName and
 * foodTypeInfo strings, with one all-field constructor and plain accessors.
 */
package com.ixtero.gplus.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 食材品类（表 IOT_FOOD_TYPE_BEAN，见 IotFoodTypeBeanDao）
 */
@Entity
public class IotFoodTypeBean {
    /**
     * 数据库主键，插入前为 null，由数据库生成
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * 品类ID
     */
    private String foodTypeId;
    /**
     * 品类名称
     */
    private String foodTypeName;
    /**
     * 品类信息
     */
    private String foodTypeInfo;

    /**
     * The only constructor takes every field; pass id as null for a new row. foodTypeId is a
     * separate string from this numeric key, and nothing here makes it unique.
     */
    public IotFoodTypeBean(Long id, String foodTypeId, String foodTypeName, String foodTypeInfo) {
        this.id = id;
        this.foodTypeId = foodTypeId;
        this.foodTypeName = foodTypeName;
        this.foodTypeInfo = foodTypeInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFoodTypeId() {
        return foodTypeId;
    }

    public void setFoodTypeId(String foodTypeId) {
        this.foodTypeId = foodTypeId;
    }

    public String getFoodTypeName() {
        return foodTypeName;
    }

    public void setFoodTypeName(String foodTypeName) {
        this.foodTypeName = foodTypeName;
    }

    public String getFoodTypeInfo() {
        return foodTypeInfo;
    }

    public void setFoodTypeInfo(String foodTypeInfo) {
        this.foodTypeInfo = foodTypeInfo;
    }
}
