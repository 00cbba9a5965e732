/*
 * Runs the product page as a fragment that may fetch an ad config each time it resumes. On resume,
 * Utils.requestAd checks three stored preference values to decide whether to ask the
 * ProductPresenter for data. The presenter returns its result through setDataSuccess. For non-null
 * data, that method loads an InterstitialAdFullDialog and updates the same three preferences,
 * which the next resume check reads.
 */
package com.velratia.sunalone.page.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.entity.adconfig.AdConfigInfoBean;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.StatusBarUtils;
import com.velratia.sunalone.tools.TimeUtils;
import com.velratia.sunalone.tools.Utils;
import com.velratia.sunalone.widget.dialog.InterstitialAdFullDialog;

import unnamed.FragmentProductBinding;
import unnamed.ProductContract;
import unnamed.ProductPresenter;

public class ProductFragment extends BaseFragment<FragmentProductBinding> implements ProductContract.View2 {

    /**
     * Created in initView and null until then; onFragmentResume calls it without a null check, so
     * initView must run before the first resume.
     */
    public ProductPresenter presenter;
    public static final String TAG = "ProductFragment";

    public static ProductFragment newInstance() {
        return new ProductFragment();
    }

    @Override
    public String getPageName() {
        return "product";
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarDark(getActivity(), false,false);
        presenter = new ProductPresenter(this);

    }

    @Override
    public void loadData() {
    }

    @Override
    public FragmentProductBinding createBinding(ViewGroup parent) {
        return FragmentProductBinding.inflate(getLayoutInflater(), parent, false);
    }

    @Override
    public void loadFail() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarDark(getActivity(), false,false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The status bar setting is applied again on each resume, as well as in onCreateView and
        // initView.
        StatusBarUtils.setStatusBarDark(getActivity(), false,false);
        // The key names here match the ones written in setDataSuccess. The 3 is also passed
        // unchanged to refreshData.
        boolean isRequest = Utils.requestAd(3,"SP_PRODUCT_TIME","SP_PRODUCT_CLICK_COUNT","SP_PRODUCT_REQUEST_INTERVAL");
        if(isRequest){
            presenter.refreshData(3);
        }
    }

    @Override
    public void setDataSuccess(AdConfigInfoBean data,boolean isCache,boolean isRefresh) {
        // Null data leaves all three preferences untouched, so an empty result adds nothing to the
        // stored count or times.
        if(data!=null){
            InterstitialAdFullDialog adDialog = new InterstitialAdFullDialog(getActivity());
            adDialog.loadProduct(data);
            // The count defaults to 0 when missing, so the first success stores 1, the next 2, and
            // so on.
            int clickCount = SPUtils.getInstance().getInt("SP_PRODUCT_CLICK_COUNT", 0);
            SPUtils.getInstance().putInt("SP_PRODUCT_CLICK_COUNT", clickCount + 1);
            SPUtils.getInstance().putString("SP_PRODUCT_TIME", TimeUtils.getToDayStr());
            // Stores the wall-clock time of this success under the interval key that requestAd
            // receives.
            SPUtils.getInstance().putLong("SP_PRODUCT_REQUEST_INTERVAL", System.currentTimeMillis());
        }
    }
}
