/*
 * Groups food names under one position string. getFoodName returns the stored list itself, so
 * changes made through it show up in this bean, and it is null until setFoodName runs.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 按存放位置分组的食材
 */
public class AllMaterialFoodBean {
    private String position;
    private List<String> foodName;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<String> getFoodName() {
        return foodName;
    }

    public void setFoodName(List<String> foodName) {
        this.foodName = foodName;
    }
}
