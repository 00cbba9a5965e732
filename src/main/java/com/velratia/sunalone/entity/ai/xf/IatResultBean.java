/*
 * Plain data holder for one speech-dictation result, filled through its setters and read back
 * through its getters. Its words sit in ws: each IatWsBean entry carries a cw list of IatCwBean
 * candidates, and the sample above shows one character per entry.
 */
package com.velratia.sunalone.entity.ai.xf;

import java.util.List;

public class IatResultBean  {

    /**
     * pgs : apd
     * ls : true
     * bg : 0
     * ws : [{"bg":0,"cw":[{"w":"喂","sc":0}]},{"bg":0,"cw":[{"w":"喂","sc":0}]},{"bg":0,"cw":[{"w":"请","sc":0}]},{"bg":0,"cw":[{"w":"问","sc":0}]},{"bg":0,"cw":[{"w":"你","sc":0}]},{"bg":0,"cw":[{"w":"有","sc":0}]},{"bg":0,"cw":[{"w":"什","sc":0}]},{"bg":0,"cw":[{"w":"么","sc":0}]},{"bg":0,"cw":[{"w":"话","sc":0}]},{"bg":0,"cw":[{"w":"说","sc":0}]},{"bg":0,"cw":[{"w":"什","sc":0}]},{"bg":0,"cw":[{"w":"么","sc":0}]},{"bg":0,"cw":[{"w":"请","sc":0}]},{"bg":0,"cw":[{"w":"说","sc":0}]},{"bg":0,"cw":[{"w":"现","sc":0}]},{"bg":0,"cw":[{"w":"场","sc":0}]},{"bg":0,"cw":[{"w":"有","sc":0}]},{"bg":0,"cw":[{"w":"活","sc":0}]},{"bg":0,"cw":[{"w":"动","sc":0}]},{"bg":0,"cw":[{"w":"的","sc":0}]},{"bg":0,"cw":[{"w":"人","sc":0}]},{"bg":0,"cw":[{"w":"啊","sc":0}]},{"bg":0,"cw":[{"w":"人","sc":0}]}]
     * sn : 1
     */

    private int bg;
    private String pgs;
    /**
     * rg has no sample in the Javadoc above and stays null unless setRg is called.
     */
    private List<Integer> rg;

    /**
     * Its accessor is isLs, not getLs, following the boolean bean naming convention.
     */
    private boolean ls;
    private int sn;
    /**
     * Null until set, so anyone reading the words must check for null first.
     */
    private List<IatWsBean> ws;

    public int getBg() {
        return bg;
    }

    public String getPgs() {
        return pgs;
    }

    public List<Integer> getRg() {
        return rg;
    }

    public int getSn() {
        return sn;
    }

    public List<IatWsBean> getWs() {
        return ws;
    }

    public boolean isLs() {
        return ls;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public void setPgs(String pgs) {
        this.pgs = pgs;
    }

    public void setRg(List<Integer> rg) {
        this.rg = rg;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setWs(List<IatWsBean> ws) {
        this.ws = ws;
    }
}
