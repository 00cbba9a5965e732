/*
 * One word slot of a dictation result: an integer bg and the cw list of candidate words for that
 * slot.
 */
package com.velratia.sunalone.entity.ai.xf;

import java.util.List;

public class IatWsBean {
    /**
     * bg : 0
     * cw : [{"w":"喂","sc":0}]
     */

    private int bg;
    private List<IatCwBean> cw;

    public int getBg() {
        return bg;
    }

    public List<IatCwBean> getCw() {
        return cw;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setCw(List<IatCwBean> cw) {
        this.cw = cw;
    }
}
