// Stand-in for the JieLi SDK: a noise-control mode of a simulated earphone (0 off, 1 noise cancelling, 2 transparency).
package com.jieli.bluetooth.bean.base;

public class VoiceMode {
    private final int mode;

    public VoiceMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public static boolean isValidMode(int mode) {
        return mode >= 0 && mode <= 2;
    }

    @Override
    public String toString() {
        return "VoiceMode{mode=" + mode + "}";
    }
}
