// Stand-in for the JieLi SDK: a snapshot of the status of a connected simulated earphone (address, chip, volume, noise modes, EQ).
package com.jieli.bluetooth.bean.device;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;

import java.util.List;

public class DeviceInfo {
    private final String edrAddr;
    private final int sdkType;
    private final int volume;
    private final int maxVol;
    private final boolean supportVolumeSync;
    private final boolean banEq;
    private final VoiceMode currentVoiceMode;
    private final List<VoiceMode> voiceModeList;
    private final EqInfo eqInfo;
    private final EqPresetInfo presetEqInfo;

    public DeviceInfo(String edrAddr, int sdkType, int volume, int maxVol, boolean supportVolumeSync, boolean banEq,
                      VoiceMode currentVoiceMode, List<VoiceMode> voiceModeList, EqInfo eqInfo, EqPresetInfo presetEqInfo) {
        this.edrAddr = edrAddr;
        this.sdkType = sdkType;
        this.volume = volume;
        this.maxVol = maxVol;
        this.supportVolumeSync = supportVolumeSync;
        this.banEq = banEq;
        this.currentVoiceMode = currentVoiceMode;
        this.voiceModeList = voiceModeList;
        this.eqInfo = eqInfo;
        this.presetEqInfo = presetEqInfo;
    }

    public String getEdrAddr() {
        return edrAddr;
    }

    public int getSdkType() {
        return sdkType;
    }

    public int getVolume() {
        return volume;
    }

    public int getMaxVol() {
        return maxVol;
    }

    /** True when the earphone follows the phone's media volume instead of keeping its own. */
    public boolean isSupportVolumeSync() {
        return supportVolumeSync;
    }

    public boolean isBanEq() {
        return banEq;
    }

    public VoiceMode getCurrentVoiceMode() {
        return currentVoiceMode;
    }

    public List<VoiceMode> getVoiceModeList() {
        return voiceModeList;
    }

    public EqInfo getEqInfo() {
        return eqInfo;
    }

    public EqPresetInfo getPresetEqInfo() {
        return presetEqInfo;
    }
}
