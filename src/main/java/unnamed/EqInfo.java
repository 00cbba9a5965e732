/*
 * Mutable EQ state that starts on the library's default band frequencies with all gains zero; the
 * setters replace whole arrays.
 */
package unnamed;

import com.jieli.bluetooth.constant.BluetoothConstant;

/**
 * A second-family EQ as the EQ page edits it: mode (20 = custom), band frequencies and one gain
 * per band.
 */
public class EqInfo {
    private int mode;
    /**
     * Refers to the library's own default array, not a copy.
     */
    private int[] freqs = BluetoothConstant.DEFAULT_EQ_FREQS;
    /**
     * Starts with one zero gain per default band; the setters do not keep the two arrays the same
     * length.
     */
    private byte[] value = new byte[BluetoothConstant.DEFAULT_EQ_FREQS.length];

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
