/*
 * A mutable progress record: three ints for stage and sizes, plus title, image address and
 * description strings. The ints default to 0 and are never checked against each other. Callers
 * must keep total within pageSize and guard against a pageSize of 0 when computing a percentage.
 */
package com.ixtero.net.bean;

/**
 * 插件下载进度：page 为阶段（0 下载中，1 下载完成，2 安装完成），pageSize 为总大小，total 为已下载大小
 */
public class Product {
    private int page;
    private int pageSize;
    /**
     * With pageSize 2000 and total 500, progress is 500 * 100 / 2000 = 25 percent. Widen to long
     * before multiplying, because total * 100 exceeds the int range once total passes about 21
     * million.
     */
    private int total;
    private String title;
    private String imageUrl;
    private String description;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
