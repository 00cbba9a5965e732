/*
 * Shows one sleep-music category as a three-column staggered grid that fills first from a cached
 * copy and then from the presenter, which answers through the RecListView methods. loadData reads
 * sortId from the arguments, builds the list, draws any cached JSON for that category and asks
 * SleepListPresenter for a fresh page. Pull-to-refresh and retry repeat that request, while
 * load-more asks for the next page. Results go through setAdapterData, which also ends the
 * matching refresh or load-more spinner. The first non-empty refreshed list is written back as the
 * category's cache, and tapping an item records the category and position before opening the
 * player.
 */
package com.velratia.sunalone.page.soundTherapy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.entity.sleep.SleepListBean;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.GsonUtils;
import com.velratia.sunalone.tools.LogUtils;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.Utils;
import com.velratia.sunalone.widget.LoadingView;
import com.velratia.sunalone.widget.dialog.AddDeviceTipDialog;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import unnamed.CacheKey;
import unnamed.CacheUtils;
import unnamed.FragmentSleepSortListBinding;
import unnamed.JsonUtils;
import unnamed.MusicPlaylistManager;
import unnamed.SleepListAdapter;
import unnamed.SleepListPresenter;

public class SleepSortListFragment extends BaseFragment<FragmentSleepSortListBinding> implements SoundTherapyContract.RecListView, LoadingView.CallBack, OnRefreshLoadMoreListener {
    public final static String ARG_SORT_ID = "sortId";
    public final static String ARG_SORT_NAME = "sortName";
    public static final String TAG = "SleepSortListFragment";
    public FragmentSleepSortListBinding binding;
    public SleepListPresenter listPresenter;
    public SleepListAdapter sleepListAdapter;
    public RecyclerView recyclerView;
    public AddDeviceTipDialog addDeviceTipDialog;
    public int sortId;
    public String sortName;

    /**
     * Set once the first non-empty refresh result is cached, so later refreshes in this fragment
     * instance leave the cache alone.
     */
    public boolean cacheSaved = false;

    /**
     * Needs recyclerView from initView and sortId from initVariables; loadData calls it before any
     * data arrives, so the adapter exists by the time setAdapterData runs.
     */
    private void initListView() {
        binding.loadingView.setLoadingViewCallBack(this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations lets notifyDataSetChanged rebind items in place without
        // the default cross-fade on each changed item.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        sleepListAdapter = new SleepListAdapter(getActivity());
        // Stable ids let the full notifyDataSetChanged in setAdapterData keep each view matched to
        // the same item.
        sleepListAdapter.setHasStableIds(true);
        recyclerView.setAdapter(sleepListAdapter);
        // The 3 here matches the span count of the layout manager.
        Utils.addUnifyItemDecoration(recyclerView, 3);
        binding.refreshView.setOnRefreshLoadMoreListener(this);

        sleepListAdapter.setOnItemClickListener(new SleepListAdapter.OnItemClickListener() {
            @Override
            public void click(SleepListBean bean, int position) {
                // The category id and tapped position are saved to preferences and set as the
                // playlist index before the player opens; the bean id is passed as a string.
                SPUtils.getInstance().putInt("SP_KEY_SLEEP_MUSIC_ID", sortId);
                SPUtils.getInstance().putInt("SP_KEY_SLEEP_MUSIC_POSITION", position);
                MusicPlaylistManager.setCurrentMusicIndex(position);
                PlayMusicActivity.actionStart(getActivity(), String.valueOf(bean.getId()), bean.getMusicUrl(), bean.getName(), bean.getImageUrl());
            }
        });
    }

    /**
     * Extras are copied first and the sort id and name are written afterwards, so those two keys
     * win over same-named entries in extras; null extras are allowed.
     */
    public static SleepSortListFragment newInstance(int id, String sortName, Bundle extras) {
        SleepSortListFragment fragment = new SleepSortListFragment();
        Bundle args = new Bundle();
        if (extras != null) {
            args.putAll(extras);
        }
        args.putInt(ARG_SORT_ID, id);
        args.putString(ARG_SORT_NAME, sortName);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setAdapterData(List<SleepListBean> list, boolean isRefresh) {
        // The adapter receives the category id along with the list and the isRefresh flag, and the
        // whole list is redrawn on every call.
        sleepListAdapter.setData(sortId, list, isRefresh);
        sleepListAdapter.notifyDataSetChanged();
        if (binding != null) {
            if (isRefresh) {
                binding.refreshView.finishRefresh();
            } else {
                binding.refreshView.finishLoadMore();
            }
        }

    }

    @Override
    public String getPageName() {
        // For example, sortId 5 gives sleep_sort_5.
        return "sleep_sort_" + sortId;
    }

    @Override
    public void hideLoadingView() {
        if (binding != null) {
            binding.loadingView.hide();
            binding.loadingView.hideAllView();
        }
    }

    @Override
    public void loadData() {
        // initVariables must run first because both the cache key and the refresh request use
        // sortId.
        initVariables();
        initListView();
        // The cache key is the list cache prefix plus the category id, which is the same key
        // loadRecListSuccess writes. When cached JSON exists, the loading view is hidden and the
        // cached list is shown with isRefresh false. A network refresh is requested either way.
        String cacheData = CacheUtils.getCacheData(CacheKey.SLEEP_LIST_CACHE_KEY.getKey() + sortId);
        if (!TextUtils.isEmpty(cacheData)) {
            binding.loadingView.setVisibility(View.GONE);
            setAdapterData(JsonUtils.parseArray(cacheData, SleepListBean.class), false);
        }
        listPresenter.refreshData(sortId);
    }

    public void initVariables() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing sort id argument gives -1; with no arguments at all, sortId keeps its
            // default of 0.
            sortId = arguments.getInt(ARG_SORT_ID, -1);
            sortName = arguments.getString(ARG_SORT_NAME);

        }
        LogUtils.d(TAG, "[initVariables] mId=" + sortId + " mSortName:" + sortName);
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter and recyclerView created here are used by loadData and the refresh,
        // load-more and retry callbacks; those three callbacks skip the call while listPresenter
        // is still null.
        listPresenter = new SleepListPresenter(this);
        recyclerView = binding.refreshView.getRecyclerView();
    }

    @Override
    public FragmentSleepSortListBinding createBinding(ViewGroup container) {
        binding = FragmentSleepSortListBinding.inflate(getLayoutInflater(), container, false);
        return binding;
    }

    @Override
    public void loadRecListSuccess(List<SleepListBean> list, boolean isMore, boolean isCache, boolean isRefresh) {
        // A list that CommonUtils reports as empty is ignored, so neither the adapter nor the
        // spinners change.
        if (!CommonUtils.isEmpty(list)) {
            // 只缓存首次刷新得到的数据
            if (isRefresh && !cacheSaved) {
                // This JSON is what loadData parses back with JsonUtils the next time this
                // category opens.
                String cacheContent = GsonUtils.toJson(list);
                CacheUtils.putToCache(CacheKey.SLEEP_LIST_CACHE_KEY.getKey() + sortId, cacheContent);
                cacheSaved = true;
            }
            setAdapterData(list, isRefresh);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (listPresenter != null) {
            // Passes no category id, unlike refreshData.
            listPresenter.loadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (listPresenter != null) {
            listPresenter.refreshData(sortId);
        }
    }

    @Override
    public void onRetry() {
        if (listPresenter != null) {
            listPresenter.refreshData(sortId);
        }
    }

    @Override
    public void showEmpty() {
        binding.loadingView.showNoDataView();
    }

    @Override
    public void showLoading() {
        binding.loadingView.showLoadingView();
    }

    @Override
    public void showNetError(int errorCode) {
        binding.refreshView.finishRefresh();
        binding.refreshView.finishLoadMore();
        // The error view replaces the list only when the adapter reports exactly one item. Error
        // code 1007 shows the no-data view and any other code shows the no-network view. Both
        // spinners are ended first because the failure may come from either a refresh or a
        // load-more.
        if (sleepListAdapter.getItemCount() == 1) {
            if (errorCode == 1007) {
                binding.loadingView.showNoDataView();
            } else {
                binding.loadingView.showNoNetView();
            }
        }
    }

    @Override
    public void updateHasMore(boolean isHasMore) {
        if (binding != null) {
            // The has-more flag is set before the load-more footer is closed.
            binding.refreshView.updateHasMore(isHasMore);
            binding.refreshView.finishLoadMore();
        }
    }
}
