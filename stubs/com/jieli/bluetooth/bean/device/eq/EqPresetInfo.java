// Stand-in for the JieLi SDK: the EQ presets a simulated earphone holds, one EqInfo per mode (0..6, 6 = custom).
package com.jieli.bluetooth.bean.device.eq;

import java.util.List;

public class EqPresetInfo {
    private final List<EqInfo> eqInfos;

    public EqPresetInfo(List<EqInfo> eqInfos) {
        this.eqInfos = eqInfos;
    }

    public List<EqInfo> getEqInfos() {
        return eqInfos;
    }
}
