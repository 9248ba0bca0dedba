/*
 * Wraps one image path; there is no no-argument constructor, so every instance starts from a
 * supplied path, which setPath can later replace.
 */
package com.ixtero.gplus.bean;

/**
 * 图片
 */
public class ImageBean {
    private String path;

    public ImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
