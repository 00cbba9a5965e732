/*
 * Both fields are read-only strings. Integer.parseInt on a null or non-numeric id throws, so a
 * caller has to guard it.
 */
package com.velratia.sunalone.entity.sleep;

/**
 * One sleep category tab. The id is numeric text; the pages parse it for the track list request.
 */
public class SleepTabItemBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
