/*
 * Tracks its own showing state with a flag that show sets and onDismiss clears, and reports the
 * width of the display in pixels.
 */
package com.velratia.sunalone.base;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment that knows whether it is showing and the width of the screen it shows on.
 */
public class BaseDialogFragment extends DialogFragment {
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public int getScreenWidth() {
        // Taken from the current display metrics, so the value follows the device's orientation.
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Set before the fragment transaction runs, so isShow() reads true even before the dialog
        // reaches the screen.
        isShow = true;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        isShow = false;
        super.onDismiss(dialog);
    }
}
