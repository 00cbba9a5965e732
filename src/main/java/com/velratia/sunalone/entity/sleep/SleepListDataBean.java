/*
 * There are no setters, so only reflection-based mapping fills it. A missing list leaves content
 * null, and missing numbers and flags stay 0 and false, so check content for null before iterating
 * it.
 */
package com.velratia.sunalone.entity.sleep;

import java.util.List;

/**
 * One page of a category's tracks. Pages count from 1; last is true on the final page.
 */
public class SleepListDataBean {
    private List<SleepListBean> content;
    private int page;
    private int size;
    private int totalElements;
    private boolean last;

    public List<SleepListBean> getContent() {
        return content;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public boolean isLast() {
        return last;
    }
}
