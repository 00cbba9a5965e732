/*
 * Extends BaseView with what presenters need from a page: somewhere to hand in Disposables, a
 * name, and the Lifecycle to follow.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A page that presenters report to: it keeps their requests until it goes, and names itself.
 */
public interface PageView extends BaseView {
    void addNetDisposable(Disposable disposable);

    String getPageName();

    Lifecycle getViewLifecycle();
}
