/*
 * Plain mutable holder for one selectable entry: a selection flag, a text value and an integer id,
 * each read and written through its own getter and setter.
 */
package com.velratia.sunalone.entity.setting;

public class BoxFunctionBean {

    private boolean isSelected;
    private String function;
    private int funcId;

    public int getFuncId() {
        return funcId;
    }

    public String getFunction() {
        return function;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFuncId(int funcId) {
        this.funcId = funcId;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
