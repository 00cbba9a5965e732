package eightbitlab.com.blurview;

import android.content.Context;

/**
 * Stand-in for the BlurView library's RenderScript blur (before API 31). The stand-in does not blur.
 */
public class RenderScriptBlur implements BlurAlgorithm {

    /**
     * Ignores the context, which the library uses to create a RenderScript.
     */
    public RenderScriptBlur(Context context) {
    }
}
