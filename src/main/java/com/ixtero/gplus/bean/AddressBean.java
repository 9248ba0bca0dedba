/*
 * Holds one region record: its id, its parent's id, a local name, an order value, a path string, a
 * step value and a child count. Each field has one getter and one setter, and nothing is checked
 * or derived.
 */
package com.ixtero.gplus.bean;

public class AddressBean {

    private String region_id;
    /**
     * The parent id is an int while region_id is a String, so matching a child to its parent needs
     * a conversion, e.g. parsing region_id "12" to compare it with p_region_id 12. The int fields
     * here read 0 until they are set.
     */
    private int p_region_id;
    private String local_name;
    private String ordernum;
    private String region_path;
    private int step;
    private int child_count;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public int getP_region_id() {
        return p_region_id;
    }

    public void setP_region_id(int p_region_id) {
        this.p_region_id = p_region_id;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getRegion_path() {
        return region_path;
    }

    public void setRegion_path(String region_path) {
        this.region_path = region_path;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getChild_count() {
        return child_count;
    }

    public void setChild_count(int child_count) {
        this.child_count = child_count;
    }
}
