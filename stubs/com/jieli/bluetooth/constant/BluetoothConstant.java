// Stand-in for the JieLi SDK: the constant the app reads, the centre frequencies of the simulated earphones' ten EQ bands.
package com.jieli.bluetooth.constant;

public class BluetoothConstant {
    public static final int[] DEFAULT_EQ_FREQS = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
}
