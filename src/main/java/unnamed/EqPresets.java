/*
 * Names the earbuds' preset modes 1 to 8 by number, each pointing at a gain table held in
 * EqCacheUtil, so callers pick curves by mode number.
 */
package unnamed;

import com.velratia.sunalone.tools.EqCacheUtil;

/**
 * The second family's preset curves by mode 1..8, as the earbuds report them.
 */
public class EqPresets {
    /**
     * Same array object as EqCacheUtil's, not a copy.
     */
    public static final byte[] PRESET_GAINS_1 = EqCacheUtil.EQ_GAINS_CLASSIC;
    public static final byte[] PRESET_GAINS_2 = EqCacheUtil.EQ_GAINS_POP;
    public static final byte[] PRESET_GAINS_3 = EqCacheUtil.EQ_GAINS_ROCK;
    public static final byte[] PRESET_GAINS_4 = EqCacheUtil.EQ_GAINS_JAZZ;
    public static final byte[] PRESET_GAINS_5 = EqCacheUtil.EQ_GAINS_COUNTRY;
    public static final byte[] PRESET_GAINS_6 = EqCacheUtil.EQ_GAINS_NANDIAO;
    public static final byte[] PRESET_GAINS_7 = EqCacheUtil.EQ_GAINS_GUDIAN;
    public static final byte[] PRESET_GAINS_8 = EqCacheUtil.EQ_GAINS_DIANZIYUE;
}
