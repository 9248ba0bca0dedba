/*
 * Holds one recipe entry as a name and a path string; there is no logic, and both fields stay null
 * until their setters run.
 */
package com.ixtero.gplus.bean;

/**
 * 食材可做的菜谱
 */
public class AllMaterialBookCookBeen {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
