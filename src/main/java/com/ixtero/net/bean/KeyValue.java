/*
 * A mutable pair of key and value strings. Both are null until set, and nothing here enforces
 * unique keys.
 */
package com.ixtero.net.bean;

/**
 * 键值对
 */
public class KeyValue {
    private String value;
    private String key;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
