/*
 * Runs a callback repeatedly on the Android main thread from an RxJava interval. It holds the one
 * subscription so the run can be stopped; interval always cancels the previous run first.
 */
package com.velratia.sunalone.tools;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * A repeating timer on the main thread. One run at a time: cancel() stops it.
 */
public class RxTimer {
    private Disposable disposable;

    public interface RxAction {
        void action(long number);
    }

    /**
     * Calls action on the main thread after delayMillis, then every periodMillis, with the tick
     * count from 0.
     */
    public void interval(long delayMillis, long periodMillis, RxAction action) {
        // Without this, a second call would leave the first timer ticking with no reference left
        // to stop it.
        cancel();
        // Observable.interval emits on a background scheduler; observeOn moves each call to the
        // main thread, so the action may touch views.
        disposable = Observable.interval(delayMillis, periodMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action::action);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Cleared, so a later cancel does nothing and the next interval starts fresh.
        disposable = null;
    }
}
