package com.ixtero.iot.bean;

/**
 * Adds a subscription flag, an id and an offset string to the ingredient entry it extends.
 */
public class AllIngredientListBean extends IngredientListBean.DataBean.ListBean.MajorBean {

    /**
     * The flag defaults to false until set, since it is a primitive.
     */
    private boolean isScribed;

    public boolean isScribed() {
        return isScribed;
    }

    public void setScribed(boolean scribed) {
        isScribed = scribed;
    }

    private String id;

    /**
     * Held as a string exactly as received, with no numeric parsing here.
     */
    private String offSet;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOffSet() {
        return offSet;
    }

    public void setOffSet(String offSet) {
        this.offSet = offSet;
    }
}
