/*
 * Resolves display names for device settings from device-supplied lists of ValueBean entries,
 * picking the Chinese or English title by ProductUtil.isChinese. getCacheList chooses a list by
 * command code from either the new or the old config shape. The name lookups then match a numeric
 * setting against each entry's getValue. When nothing matches, getWorkModeName falls back to
 * ProductUtil, and key function 255 falls back to a string resource; the other lookups return
 * null.
 */
package com.velratia.sunalone.tools;

import android.content.Context;

import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.AllDeviceConfigBean;
import com.velratia.sunalone.entity.DeviceConfigBean;
import com.velratia.sunalone.entity.DeviceConfigBeanNew;
import com.velratia.sunalone.entity.ValueBean;

import java.util.List;

public class MyProductUtil {


    /**
     * Command 5 selects work modes and 4 mic channels; any other command, a null bean or a missing
     * section gives null.
     */
    public static List<ValueBean> getCacheList(int command, AllDeviceConfigBean deviceBean) {
        List<ValueBean> lis = null;
        if (deviceBean != null) {
            if (deviceBean.isNewConfigBean()) {
                // In the new shape each section wraps its entries, so the list comes from
                // getValue(); the old shape returns the list directly.
                DeviceConfigBeanNew originBean = deviceBean.getDeviceConfigBeanNew();
                if (command == 5 && originBean != null && originBean.getWork_mode() != null) {
                    lis = originBean.getWork_mode().getValue();
                } else if (command == 4 && originBean != null && originBean.getMic_channel() != null) {
                    lis = originBean.getMic_channel().getValue();
                }
            } else {
                DeviceConfigBean bean = deviceBean.getDeviceConfigBean();
                if (command == 5 && bean != null && bean.getWork_mode() != null) {
                    lis = bean.getWork_mode();
                } else if (command == 5 && bean != null && bean.getWork_mode_new() != null && bean.getWork_mode_new().getValue().size() > 0) {
                    lis = bean.getWork_mode_new().getValue();
                } else if (command == 4 && bean != null && bean.getMic_channel() != null) {
                    lis = bean.getMic_channel();
                }
            }
        }
        return lis;
    }

    /**
     * Returns null when the bean or its title is null; the chosen language's text itself may also
     * be null.
     */
    public static String getValue(ValueBean bean) {
        if (bean != null) {
            if (ProductUtil.isChinese()) {
                if (bean.getTitle() != null) {
                    return bean.getTitle().getZh();
                }
            } else if (bean.getTitle() != null) {
                return bean.getTitle().getEn();
            }
        }
        return null;
    }

    /**
     * The first entry whose value equals position wins. If there is no match or its title is
     * missing, the id-based ProductUtil lookup is used; for example, entries valued 0 and 1 with
     * position 3 fall back. A null context gives null even when the list would match.
     */
    public static String getWorkModeName(Context context, int vid, int uid, int pid, int position, List<ValueBean> lis) {
        String name = null;
        if (context != null) {
            if (lis != null && lis.size() > 0) {
                for (ValueBean modeBean : lis) {
                    if (modeBean.getValue() == position) {
                        name = getValue(modeBean);
                        break;
                    }
                }
            }
            if (name == null) {
                name = ProductUtil.getWorkModeName(context, vid, uid, pid, position);
            }
        }
        return name;
    }

    private static String getValueFromList(List<ValueBean> lis, int show) {
        String name = null;
        if (lis != null) {
            // There is no break, so with duplicate values the last match wins, and a later match
            // with a null title resets the name to null.
            for (ValueBean valueBean : lis) {
                if (show == valueBean.getValue()) {
                    name = MyProductUtil.getValue(valueBean);
                }
            }
        }
        return name;
    }

    /**
     * Type 1 reads the scene list and type 2 the effect list; other types give null, and context
     * and the ids are unused.
     */
    public static String getLedSettingsName(Context context, int vid, int uid, int pid, int type, int show, DeviceConfigBean.LightDTO dto) {
        if (dto != null) {
            if (type == 1) {
                return getValueFromList(dto.getScence(), show);
            } else if (type == 2) {
                return getValueFromList(dto.getEffect(), show);
            }
        }
        return null;
    }

    /**
     * Type 1 reads key numbers, 2 key actions and 3 key functions; any other type gives null.
     */
    public static String getKeySettingsName(Context context, int vid, int uid, int pid, int type, int show, DeviceConfigBean.KeyCustomDTO dto) {
        if (dto != null) {
            String name = null;
            if (type == 1) {
                name = getValueFromList(dto.getKey_num(), show);
            } else if (type == 2) {
                name = getValueFromList(dto.getKey_action(), show);
            } else if (type == 3) {
                name = getValueFromList(dto.getKey_function(), show);
                //列表中没有匹配项时，255 显示为降噪控制
                if (name == null && show == 255) {
                    name = context.getString(R.string.noise_control);
                }
            }
            return name;
        }
        return null;
    }

}
