/*
 * A mutable row model. Header rows and key rows share the same fields, so a header simply leaves
 * the key fields unset: ints stay 0 and strings null. The key-row setters return this so a row can
 * be built in one chained expression. setHeader and setResId return void, so they must be called
 * as separate statements.
 */
package com.velratia.sunalone.entity.setting;

/**
 * One row of the earbuds' gesture list: a header row naming a group, or a key row with the ear,
 * the gesture and the function set on it.
 */
public class KeyBean {
    private boolean header;
    private int resId;
    private String action;
    private int actionId;
    private String key;
    private String keyName;
    private int keyId;
    private int funcId;
    private String function;
    private boolean showIcon;

    public boolean isHeader() {
        return header;
    }

    /**
     * Returns void, unlike the key-row setters, so it cannot sit inside a setter chain; set it on
     * the finished row.
     */
    public void setHeader(boolean header) {
        this.header = header;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getAction() {
        return action;
    }

    /**
     * Returns this so calls can chain, as in new KeyBean().setKey(k).setKeyId(1).setFunction(f),
     * which yields one fully set row.
     */
    public KeyBean setAction(String action) {
        this.action = action;
        return this;
    }

    public int getActionId() {
        return actionId;
    }

    public KeyBean setActionId(int actionId) {
        this.actionId = actionId;
        return this;
    }

    public String getKey() {
        return key;
    }

    public KeyBean setKey(String key) {
        this.key = key;
        return this;
    }

    public String getKeyName() {
        return keyName;
    }

    public KeyBean setKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }

    public int getKeyId() {
        return keyId;
    }

    public KeyBean setKeyId(int keyId) {
        this.keyId = keyId;
        return this;
    }

    public int getFuncId() {
        return funcId;
    }

    public KeyBean setFuncId(int funcId) {
        this.funcId = funcId;
        return this;
    }

    public String getFunction() {
        return function;
    }

    public KeyBean setFunction(String function) {
        this.function = function;
        return this;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public KeyBean setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }
}
