/*
 * Holds one album folder's name and its list of images as a plain mutable bean; the setter stores
 * the list reference itself, so later changes to that list show through the getter.
 */
package com.ixtero.gplus.bean;

import java.util.ArrayList;

/**
 * 相册文件夹
 */
public class FolderBean {
    private ArrayList<ImageBean> imageBeans;
    private String name;

    public ArrayList<ImageBean> getImageBeans() {
        return imageBeans;
    }

    public void setImageBeans(ArrayList<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
