/*
 * Serializable mutable holder for eight integer settings split into left and right sides, each
 * side with one, two, three and long slots, plus a type, a device address and a title. The eight
 * ints are supplied together at construction and can later be changed one by one through setters,
 * while the other three fields are filled only by their setters.
 */
package com.velratia.sunalone.entity.setting;

import java.io.Serializable;

public class GestureBoxBean implements Serializable {

    /**
     * type, devAddress and title are not set by the constructor, so they stay 0 and null until
     * their setters are called.
     */
    private int type;
    private String devAddress;
    private String title;

    /**
     * Left-side values occupy these four fields and the right side mirrors them below, in the same
     * one, two, three, long order.
     */
    private int leftOneValue;
    private int leftTwoValue;
    private int leftThreeValue;
    private int leftLongValue;
    private int rightOneValue;
    private int rightTwoValue;
    private int rightThreeValue;
    private int rightLongValue;

    /**
     * Argument order matters: left one, two, three, long, then right one, two, three, long; all
     * eight are plain ints with no range check, so swapping two arguments still compiles.
     */
    public GestureBoxBean(int leftOneValue, int leftTwoValue, int leftThreeValue, int leftLongValue, int rightOneValue, int rightTwoValue, int rightThreeValue, int rightLongValue) {
        this.leftOneValue = leftOneValue;
        this.leftTwoValue = leftTwoValue;
        this.leftThreeValue = leftThreeValue;
        this.leftLongValue = leftLongValue;
        this.rightOneValue = rightOneValue;
        this.rightTwoValue = rightTwoValue;
        this.rightThreeValue = rightThreeValue;
        this.rightLongValue = rightLongValue;
    }

    public String getDevAddress() {
        return devAddress;
    }

    public int getLeftLongValue() {
        return leftLongValue;
    }

    public int getLeftOneValue() {
        return leftOneValue;
    }

    public int getLeftThreeValue() {
        return leftThreeValue;
    }

    public int getLeftTwoValue() {
        return leftTwoValue;
    }

    public int getRightLongValue() {
        return rightLongValue;
    }

    public int getRightOneValue() {
        return rightOneValue;
    }

    public int getRightThreeValue() {
        return rightThreeValue;
    }

    public int getRightTwoValue() {
        return rightTwoValue;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDevAddress(String devAddress) {
        this.devAddress = devAddress;
    }

    public void setLeftLongValue(int leftLongValue) {
        this.leftLongValue = leftLongValue;
    }

    public void setLeftOneValue(int leftOneValue) {
        this.leftOneValue = leftOneValue;
    }

    public void setLeftThreeValue(int leftThreeValue) {
        this.leftThreeValue = leftThreeValue;
    }

    public void setLeftTwoValue(int leftTwoValue) {
        this.leftTwoValue = leftTwoValue;
    }

    public void setRightLongValue(int rightLongValue) {
        this.rightLongValue = rightLongValue;
    }

    public void setRightOneValue(int rightOneValue) {
        this.rightOneValue = rightOneValue;
    }

    public void setRightThreeValue(int rightThreeValue) {
        this.rightThreeValue = rightThreeValue;
    }

    public void setRightTwoValue(int rightTwoValue) {
        this.rightTwoValue = rightTwoValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
