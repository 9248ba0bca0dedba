/*
 * Holds one option entry made of an int id and three strings. The entry can be read or written
 * through the public fields directly or through plain getters and setters, and neither path checks
 * values. An unset id reads as 0 and unset strings read as null.
 */
package com.ixtero.gplus.bean;

public class MyProfileLocalBean {
    public int optionId;
    public String optionsName;
    public String optionsResult;
    public String optionsArrow;

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getOptionsName() {
        return optionsName;
    }

    public void setOptionsName(String optionsName) {
        this.optionsName = optionsName;
    }

    public String getOptionsResult() {
        return optionsResult;
    }

    public void setOptionsResult(String optionsResult) {
        this.optionsResult = optionsResult;
    }

    public String getOptionsArrow() {
        return optionsArrow;
    }

    public void setOptionsArrow(String optionsArrow) {
        this.optionsArrow = optionsArrow;
    }
}
