/*
 * An MVP contract: a Presenter bound to a View2 answers refreshData by calling loadRecListSuccess
 * with the guide list and three flags. addNetDisposable hands the view any Disposable, so the
 * view's owner can dispose it.
 */
package com.velratia.sunalone.page.guid;

import com.velratia.sunalone.entity.guid.NewGuidBean;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import unnamed.BasePresenter;
import unnamed.BaseView;

/**
 * The new-user guide pages. The data are local resource names, delivered before refreshData
 * returns, so a page can show them in its initView.
 */
public interface GuideContract {

    interface View2 extends BaseView {
        void loadRecListSuccess(List<NewGuidBean> list, boolean show, boolean isCache, boolean isRefresh);

        void addNetDisposable(Disposable disposable);
    }

    interface Presenter extends BasePresenter<View2> {
        void refreshData();
    }
}
