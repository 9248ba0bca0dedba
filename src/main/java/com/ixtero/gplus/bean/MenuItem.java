/*
 * Holds one menu entry: its text plus an int itemResId that starts at -1 rather than 0 until
 * setItemResId is called.
 */
package com.ixtero.gplus.bean;

/**
 * 弹出菜单项
 */
public class MenuItem {
    private String item;
    private int itemResId = -1;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getItemResId() {
        return itemResId;
    }

    public void setItemResId(int itemResId) {
        this.itemResId = itemResId;
    }
}
