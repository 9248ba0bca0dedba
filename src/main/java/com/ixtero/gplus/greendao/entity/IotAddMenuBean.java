/*
 * greenDAO entity for a menu a user added: an auto-increment Long id plus userId, menuId, menuName
 * and menuInfo strings, with one all-field constructor and plain accessors.
 */
package com.ixtero.gplus.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 用户添加的菜谱（表 IOT_ADD_MENU_BEAN，见 IotAddMenuBeanDao）
 */
@Entity
public class IotAddMenuBean {
    /**
     * 数据库主键，插入前为 null，由数据库生成
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 菜谱ID
     */
    private String menuId;
    /**
     * 菜谱名称
     */
    private String menuName;
    /**
     * 菜谱信息
     */
    private String menuInfo;

    /**
     * The only constructor takes every field; pass id as null for a new row so that the database
     * assigns it on insert. Unlike MenuCache, there is no no-argument constructor, so every
     * instance must be built with all five values. menuId is a separate string from the numeric
     * key, and nothing here makes it unique.
     */
    public IotAddMenuBean(Long id, String userId, String menuId, String menuName, String menuInfo) {
        this.id = id;
        this.userId = userId;
        this.menuId = menuId;
        this.menuName = menuName;
        this.menuInfo = menuInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuInfo() {
        return menuInfo;
    }

    public void setMenuInfo(String menuInfo) {
        this.menuInfo = menuInfo;
    }
}
