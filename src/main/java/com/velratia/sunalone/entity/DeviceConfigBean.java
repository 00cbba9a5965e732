/*
 * A read-only data holder with no setters or constructor, so its fields are set by reflection. Any
 * list getter returns null for a field that was never set. Each list entry is a ValueBean, and the
 * nested classes group further lists in the same way.
 */
package com.velratia.sunalone.entity;

import java.util.List;

/**
 * A device configuration in the old format: each list is stored directly.
 */
public class DeviceConfigBean {
    private List<ValueBean> work_mode;
    private List<ValueBean> mic_channel;
    /**
     * Holds the same kind of entries as work_mode but wrapped in a ValueListBean, the shape
     * DeviceConfigBeanNew uses for every list.
     */
    private ValueListBean work_mode_new;

    public List<ValueBean> getWork_mode() {
        return work_mode;
    }

    public List<ValueBean> getMic_channel() {
        return mic_channel;
    }

    public ValueListBean getWork_mode_new() {
        return work_mode_new;
    }

    /**
     * A list wrapped in an object whose value holds the entries.
     */
    public static class ValueListBean {
        /**
         * Null when the wrapper was filled without entries.
         */
        private List<ValueBean> value;

        public List<ValueBean> getValue() {
            return value;
        }
    }

    public static class LightDTO {
        private List<ValueBean> scence;
        private List<ValueBean> effect;

        public List<ValueBean> getScence() {
            return scence;
        }

        public List<ValueBean> getEffect() {
            return effect;
        }
    }

    public static class KeyCustomDTO {
        /**
         * key_num, key_action and key_function are three separate lists; nothing here links their
         * entries by position.
         */
        private List<ValueBean> key_num;
        private List<ValueBean> key_action;
        private List<ValueBean> key_function;

        public List<ValueBean> getKey_num() {
            return key_num;
        }

        public List<ValueBean> getKey_action() {
            return key_action;
        }

        public List<ValueBean> getKey_function() {
            return key_function;
        }
    }
}
