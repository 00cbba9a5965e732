// Stand-in for the JieLi SDK: a volume report from a simulated earphone, on its own 0..maxVol scale.
package com.jieli.bluetooth.bean.device.voice;

public class VolumeInfo {
    private final int volume;
    private final int maxVol;

    public VolumeInfo(int volume, int maxVol) {
        this.volume = volume;
        this.maxVol = maxVol;
    }

    @Override
    public String toString() {
        return "VolumeInfo{volume=" + volume + ", maxVol=" + maxVol + "}";
    }
}
