package eightbitlab.com.blurview;

/**
 * Stand-in for the BlurView library's RenderEffect blur (API 31 and up). The stand-in does not blur.
 */
public class RenderEffectBlur implements BlurAlgorithm {
}
