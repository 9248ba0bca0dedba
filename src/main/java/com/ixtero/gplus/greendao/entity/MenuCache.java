/*
 * greenDAO entity for one cached page of a menu list. It is keyed by an auto-increment id but
 * looked up by userId, type and page, and MenuCacheDao reads and writes it in that column order.
 */
package com.ixtero.gplus.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 菜谱列表的本地缓存：每行是某用户某类菜谱的一页接口数据（表 MENU_CACHE，见 MenuCacheDao）
 */
@Entity
public class MenuCache {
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
     * 菜谱类型：1==热门菜谱，2==推荐菜谱，3==收藏菜谱
     */
    private int type;
    /**
     * 页码
     */
    private int page;
    /**
     * 该页接口数据（json）
     */
    private String content;

    /**
     * All-field constructor, the one MenuCacheDao.readEntity calls; pass id as null for a new row.
     */
    public MenuCache(Long id, String userId, int type, int page, String content) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.page = page;
        this.content = content;
    }

    /**
     * Leaves id and the strings null and type and page at 0 until the setters run.
     */
    public MenuCache() {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
