/*
 * EQ description that can be written to an Android Parcel and rebuilt from one. It carries the
 * model, name, gains, frequency array, name resource id and two custom flags. CREATOR rebuilds
 * instances through the Parcel constructor, and writeToParcel must write the fields in exactly the
 * order that constructor reads them.
 */
package com.velratia.sunalone.entity.eq;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.bluetooth.constant.BluetoothConstant;

import androidx.annotation.NonNull;

/**
 * eq信息
 */
public class EqNewBean implements Parcelable {
    private int model;
    private String name;
    private byte[] gains;
    protected boolean isCustom;
    protected boolean isMyCusEq;
    private int[] freqs;
    protected int nameResId;//预设eq名称的资源id

    public EqNewBean() {
    }

    /**
     * The arrays are stored as passed, not copied.
     */
    public EqNewBean(int model, String name, byte[] gains, boolean isCustom, int[] freqs, int nameResId, boolean isMyCusEq) {
        this.model = model;
        this.name = name;
        this.gains = gains;
        this.isCustom = isCustom;
        this.freqs = freqs;
        this.nameResId = nameResId;
        this.isMyCusEq = isMyCusEq;
    }

    /**
     * Fields are read in the order model, name, gains, isCustom, isMyCusEq, freqs, nameResId. Any
     * change here must be mirrored in writeToParcel, or every later field is read from the wrong
     * position.
     */
    public EqNewBean(Parcel in) {
        this.model = in.readInt();
        this.name = in.readString();
        this.gains = in.createByteArray();
        // Each boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        this.isCustom = in.readByte() != 0;
        this.isMyCusEq = in.readByte() != 0;
        this.freqs = in.createIntArray();
        this.nameResId = in.readInt();
    }

    /**
     * Required by the Parcelable contract, because Android looks up this static field by the name
     * CREATOR to unparcel instances.
     */
    public static final Creator<EqNewBean> CREATOR = new Creator<EqNewBean>() {
        @Override
        public EqNewBean createFromParcel(Parcel in) {
            return new EqNewBean(in);
        }

        @Override
        public EqNewBean[] newArray(int size) {
            return new EqNewBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeInt(model);
        parcel.writeString(name);
        // A null gains array is written as a null marker, and createByteArray reads it back as
        // null.
        parcel.writeByteArray(gains);
        parcel.writeByte((byte) (isCustom ? 1 : 0));
        parcel.writeByte((byte) (isMyCusEq ? 1 : 0));
        parcel.writeIntArray(freqs);
        parcel.writeInt(nameResId);
    }

    /**
     * Returns the library's default EQ frequency table rather than the freqs field, even though
     * freqs is still written to and read from the parcel.
     */
    public int[] getFreqs() {
        return BluetoothConstant.DEFAULT_EQ_FREQS;
    }

    public byte[] getGains() {
        return gains;
    }

    public int getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getNameResId() {
        return nameResId;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public boolean isMyCusEq() {
        return isMyCusEq;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public void setGains(byte[] gains) {
        this.gains = gains;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setMyCusEq(boolean myCusEq) {
        isMyCusEq = myCusEq;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }


}
