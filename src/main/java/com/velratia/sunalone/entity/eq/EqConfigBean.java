/*
 * Groups EQ configuration items with a mode value; the accessors are named getModel and setModel,
 * while the field is named mode.
 */
package com.velratia.sunalone.entity.eq;

import java.util.ArrayList;

public class EqConfigBean {

    private int mode;//切换模式
    /**
     * Null until setItems is called.
     */
    private ArrayList<EqConfigItemBean> items;

    public ArrayList<EqConfigItemBean> getItems() {
        return items;
    }

    public int getModel() {
        return mode;
    }

    public void setItems(ArrayList<EqConfigItemBean> items) {
        this.items = items;
    }

    public void setModel(int mode) {
        this.mode = mode;
    }
}
