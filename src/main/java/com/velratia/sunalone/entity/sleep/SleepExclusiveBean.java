/*
 * Groups a list of SleepListBean entries under one category, identified by an integer id and a
 * name; all three fields are plain mutable properties.
 */
package com.velratia.sunalone.entity.sleep;

import java.util.List;

public class SleepExclusiveBean {
    private int categoryId;
    private String categoryName;
    private List<SleepListBean> list;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns the stored list reference itself, so it is null until setList is called.
     */
    public List<SleepListBean> getList() {
        return list;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setList(List<SleepListBean> list) {
        this.list = list;
    }
}
