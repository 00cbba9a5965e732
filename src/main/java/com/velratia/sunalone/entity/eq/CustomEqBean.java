/*
 * Extends the library's EqInfo with a display name, eqName, which is kept only in this subclass.
 */
package com.velratia.sunalone.entity.eq;

import com.jieli.bluetooth.bean.device.eq.EqInfo;

public class CustomEqBean extends EqInfo {
    private String eqName;

    public String getEqName() {
        return eqName;
    }

    public void setEqName(String name) {
        this.eqName = name;
    }
}
