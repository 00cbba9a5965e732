/*
 * Turns the first onResume into a one-time load hook and reports every resume and pause to
 * subclasses.
 */
package com.velratia.sunalone.base;

import androidx.fragment.app.Fragment;

/**
 * A page whose data load waits until it is first shown. The pagers resume only the page on
 * screen, so onResume means "visible": the first one calls lazyLoad, and every one calls both
 * forms of onFragmentResume; onPause calls onFragmentPause.
 */
public abstract class LazyLoadFragment extends Fragment {
    /**
     * Starts true and is cleared on the first onResume; each new fragment instance starts at true
     * again.
     */
    private boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is copied and cleared before lazyLoad runs, so a resume that happens while
        // lazyLoad runs is not treated as the first.
        boolean isFirst = isFirstResume;
        isFirstResume = false;
        if (isFirst) {
            lazyLoad();
        }
        // The boolean form runs before the plain form. isFirst is true only on the same resume
        // that called lazyLoad.
        onFragmentResume(isFirst);
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    public void lazyLoad() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentResume(boolean isFirst) {
    }

    public void onFragmentPause() {
    }
}
