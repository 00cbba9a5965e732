package com.yalantis.ucrop;

/**
 * Stand-in for uCrop 2.2.8's UCropFragmentCallback (uCrop is not served here): the host of a
 * UCropFragment (its activity or parent fragment) implements it to hear of the crop.
 */
public interface UCropFragmentCallback {

    /** True while the crop is being made, false when it is done. */
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
