/*
 * Unlike the library's facade, it lacks setBlurEnabled and setOverlayColor.
 */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the BlurView library's settings chain, returned by BlurView.setupWith.
 */
public interface BlurViewFacade {

    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setBlurAutoUpdate(boolean enabled);
}
