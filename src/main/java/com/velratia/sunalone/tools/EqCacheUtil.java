/*
 * Reads and writes the EQ state as Gson JSON in SPUtils under four keys. The getters for the
 * current EQ and the presets first ask RCSPController whether earbuds are connected and, if so,
 * return the SDK's DeviceInfo values; otherwise they use the saved JSON, and failing that they
 * build values from the gain tables. The save methods only store and push nothing to the earbuds.
 * The custom list and the server config are plain stored JSON with no device lookup.
 */
package com.velratia.sunalone.tools;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.entity.eq.CustomEqBean;
import com.velratia.sunalone.entity.eq.EqConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The EQ tables and the EQ state kept on the phone: the current EQ, the presets, the user's custom
 * EQs and the server EQ config, as JSON in SPUtils. While earbuds are connected the current EQ and
 * the presets are the ones the SDK read from them.
 */
public class EqCacheUtil {
    // JieLi and second-family presets, by mode: 10 band gains each, as the earbuds report them
    public static final byte[] EQ_GAINS_DEFAULT = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] EQ_GAINS_CLASSIC = {4, 3, 2, 0, -1, -1, 0, 2, 3, 4};
    public static final byte[] EQ_GAINS_POP = {-1, 1, 3, 4, 3, 0, -1, -1, 0, 0};
    public static final byte[] EQ_GAINS_ROCK = {5, 4, 2, -1, -2, -1, 2, 4, 5, 5};
    public static final byte[] EQ_GAINS_JAZZ = {3, 2, 1, 2, -1, -1, 0, 1, 2, 3};
    public static final byte[] EQ_GAINS_COUNTRY = {2, 1, 0, -1, -1, 0, 1, 2, 3, 3};
    // second family only
    public static final byte[] EQ_GAINS_NANDIAO = {6, 5, 4, 2, 0, 0, 0, 0, 0, 0};
    public static final byte[] EQ_GAINS_GUDIAN = {3, 2, 0, 0, 0, 0, 0, 1, 2, 3};
    public static final byte[] EQ_GAINS_DIANZIYUE = {4, 3, 0, -2, -1, 1, 0, 2, 4, 4};
    public static final byte[] EQ_GAINS_CUSTOM = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    // box presets, by box mode 0 normal, 1 rock, 2 pop, 3 classical, 4 jazz
    public static final byte[] EQ_COUNTRY = {2, 1, 0, -1, -1, 0, 1, 2, 3, 3};
    public static final byte[] EQ_ROCK = {5, 4, 2, -1, -2, -1, 2, 4, 5, 5};
    public static final byte[] EQ_POP = {-1, 1, 3, 4, 3, 0, -1, -1, 0, 0};
    public static final byte[] EQ_CLASSICAL = {4, 3, 2, 0, -1, -1, 0, 2, 3, 4};
    public static final byte[] EQ_JAZZ = {3, 2, 1, 2, -1, -1, 0, 1, 2, 3};

    /**
     * Keys in the shared SPUtils file; renaming one leaves values already saved under the old name
     * unread.
     */
    private static final String KEY_EQ_VALUE = "KEY_EQ_VALUE";
    private static final String KEY_EQ_PRESET = "KEY_EQ_PRESET";
    private static final String KEY_CUSTOM_EQ_LIST = "KEY_CUSTOM_EQ_LIST";
    private static final String KEY_EQ_CONFIG = "KEY_EQ_CONFIG";
    private static final Gson GSON = new Gson();

    /**
     * Null while no device is connected, so callers fall through to the stored values; a connected
     * device's DeviceInfo may still lack EQ data, which the callers check.
     */
    private static DeviceInfo connectedDeviceInfo() {
        RCSPController controller = RCSPController.getInstance();
        return controller.isDeviceConnected() ? controller.getDeviceInfo() : null;
    }

    /**
     * The earbuds' EQ when connected, else the last one saved, else Default. Never null, with a
     * value.
     */
    public static EqInfo getCurrentCacheEqInfo() {
        DeviceInfo info = connectedDeviceInfo();
        // A connected device whose EQ is missing or has no gains does not count, so the stored EQ
        // is used instead.
        if (info != null && info.getEqInfo() != null && info.getEqInfo().getValue() != null) {
            return info.getEqInfo();
        }
        // If nothing was saved, or the saved EQ has no gains, the check below builds a flat EQ.
        EqInfo eqInfo = GSON.fromJson(SPUtils.getInstance().getString(KEY_EQ_VALUE), EqInfo.class);
        if (eqInfo == null || eqInfo.getValue() == null) {
            eqInfo = new EqInfo();
            // A clone, so a caller editing the returned gains cannot change the shared
            // EQ_GAINS_DEFAULT table.
            eqInfo.setValue(EQ_GAINS_DEFAULT.clone());
        }
        return eqInfo;
    }

    /**
     * Stores the whole EqInfo as JSON; getCurrentCacheEqInfo reads it back only while no earbuds
     * supply their own.
     */
    public static void saveEqValue(EqInfo eqInfo) {
        SPUtils.getInstance().putString(KEY_EQ_VALUE, GSON.toJson(eqInfo));
    }

    /**
     * The earbuds' presets when connected, else the saved ones, else the built-in presets 0..5 and
     * a flat custom slot 6.
     */
    public static EqPresetInfo getPresetEqInfo() {
        DeviceInfo info = connectedDeviceInfo();
        // The device's presets are returned as they are, with no check of their count.
        if (info != null && info.getPresetEqInfo() != null) {
            return info.getPresetEqInfo();
        }
        EqPresetInfo saved = GSON.fromJson(SPUtils.getInstance().getString(KEY_EQ_PRESET), EqPresetInfo.class);
        // A saved list must hold more than six entries, that is at least the seven slots 0..6
        // built below; a shorter or missing list is replaced by the built-in set.
        if (saved != null && saved.getEqInfos() != null && saved.getEqInfos().size() > 6) {
            return saved;
        }
        // Row i becomes mode i: 0 Default, 1 Classic, 2 Pop, 3 Rock, 4 Jazz, 5 Country, 6 Custom.
        byte[][] gains = {EQ_GAINS_DEFAULT, EQ_GAINS_CLASSIC, EQ_GAINS_POP, EQ_GAINS_ROCK, EQ_GAINS_JAZZ,
                EQ_GAINS_COUNTRY, EQ_GAINS_CUSTOM};
        List<EqInfo> list = new ArrayList<>();
        for (int i = 0; i < gains.length; i++) {
            EqInfo eqInfo = new EqInfo();
            eqInfo.setMode(i);
            // Each row is cloned, so edits to the returned presets leave the static tables
            // unchanged.
            eqInfo.setValue(gains[i].clone());
            list.add(eqInfo);
        }
        return new EqPresetInfo(list);
    }

    /**
     * Only stores; while earbuds are connected, their own presets still take precedence in
     * getPresetEqInfo.
     */
    public static void savePresetEqInfo(EqPresetInfo eqPresetInfo) {
        SPUtils.getInstance().putString(KEY_EQ_PRESET, GSON.toJson(eqPresetInfo));
    }

    /**
     * The user's custom EQs, or null when none were ever saved.
     */
    public static List<CustomEqBean> getCustomEqList() {
        String json = SPUtils.getInstance().getString(KEY_CUSTOM_EQ_LIST);
        // Gives null, not an empty list, when nothing was stored, so callers must check for null.
        if (TextUtils.isEmpty(json)) return null;
        return GSON.fromJson(json, new TypeToken<List<CustomEqBean>>() {}.getType());
    }

    /**
     * Overwrites the whole stored list with the given one.
     */
    public static void saveCustomEqList(List<CustomEqBean> list) {
        SPUtils.getInstance().putString(KEY_CUSTOM_EQ_LIST, GSON.toJson(list));
    }

    /**
     * The server's EQ config of the connected product, or null when it gave none.
     */
    public static EqConfigBean getEqConfigBean() {
        // Null when no config was stored; unlike the EQ getters there is no device lookup and no
        // default.
        return GSON.fromJson(SPUtils.getInstance().getString(KEY_EQ_CONFIG), EqConfigBean.class);
    }

    public static void setEqConfigBean(EqConfigBean eqConfigBean) {
        SPUtils.getInstance().putString(KEY_EQ_CONFIG, GSON.toJson(eqConfigBean));
    }
}
