/*
 * Pairs each sleep-music section (recommendation list, banner, exclusive content and tabs) with a
 * view interface and a presenter interface, each presenter typed by its view through
 * BasePresenter. Views receive results with an isCache flag that tells cached data from fresh
 * data.
 */
package com.velratia.sunalone.page.soundTherapy;

import com.velratia.sunalone.entity.sleep.SleepBannerBean;
import com.velratia.sunalone.entity.sleep.SleepExclusiveBean;
import com.velratia.sunalone.entity.sleep.SleepListBean;
import com.velratia.sunalone.entity.sleep.SleepTabItemBean;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.BaseView;

/**
 * 睡眠音乐列表
 */
public interface SoundTherapyContract {
    interface RecListView extends BaseView {
        /**
         * SleepSortListFragment reads only list and isRefresh; isRefresh separates a first page
         * from an appended one.
         */
        void loadRecListSuccess(List<SleepListBean> list, boolean isMore, boolean isCache, boolean isRefresh);

        void showLoading();

        void hideLoadingView();

        void showNetError(int errorCode);

        void showEmpty();

        /**
         * 更新 列表是否含有更多数据
         *
         * @param isHasMore true ：还有更多数据, false ： 没有更多数据
         */
        void updateHasMore(boolean isHasMore);
    }

    /**
     * Bannerview
     */
    interface BannerView extends BaseView {

        void setBannerSuccess(List<SleepBannerBean> data, boolean isCache, boolean isRefresh);

        //隐藏Banner
        void hideBanner();
    }

    /**
     * ExclusiveView
     */
    interface ExclusiveView extends BaseView {

        //隐藏
        void hideView();

        void setExclusiveListSuccess(SleepExclusiveBean data, boolean isCache, boolean isRefresh);
    }

    interface TabView extends BaseView {
        /**
         * Tabs get no isRefresh flag, unlike the list, banner and exclusive callbacks.
         */
        void loadTabSuccess(List<SleepTabItemBean> data, boolean isCache);

        void showLoading();

        void hideLoadingView();

        void showEmpty();

        void showNetError(int errorCode);
    }

    interface RecListPresenter extends BasePresenter<RecListView> {

        /**
         * Takes the category id; the fragment passes its sortId.
         */
        void refreshData(int id);

        /**
         * 加载更多
         */
        void loadMore();
    }

    interface BannerPresenter extends BasePresenter<BannerView> {
        void refreshData();
    }


    interface ExclusivePresenter extends BasePresenter<ExclusiveView> {
        void refreshData();
    }

    interface TabPresenter extends BasePresenter<TabView> {
        void refreshData();
    }
}
