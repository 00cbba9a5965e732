/*
 * Puts exactly one child page into fl_fragment_content through showBody, which also records the
 * choice in the static pageType. Three inputs drive it: the state read once in initView, posts on
 * connectEarbudsChip, and disconnect signals from the RCSP callback or the active-device LiveData.
 * Each disconnect path acts only when its own family's page is showing.
 */
package com.velratia.sunalone.page.homePage;

import android.bluetooth.BluetoothDevice;
import android.view.ViewGroup;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseFragment;

import unnamed.ActiveDevice;
import unnamed.FragmentSuninHomeBinding;
import unnamed.HomeViewModel;

/**
 * The home tab. Its body follows the connected device: the no-device page (pageType -1), the
 * JieLi page (1), or the second-family page (2, or 3 for a device with a screen). A connection
 * made on the no-device page arrives as HomeViewModel.connectEarbudsChip; a dropped device
 * brings the no-device page back.
 */
public class SuninHomeFragment extends BaseFragment<FragmentSuninHomeBinding> {
    /**
     * Static, so the value outlives this fragment and is shared by every instance; it starts at
     * -1, and only showBody changes it.
     */
    public static int pageType = -1;

    private static final String NONE_DEVICE = "com.velratia.sunalone.page.homePage.NoneDeviceFragment";
    private static final String JIELI = "com.velratia.sunalone.page.homePage.JLHomeFragment";
    private static final String SECOND_FAMILY = "com.velratia.sunalone.page.homePage.lx.LxHomeFragment";

    private final BTRcspEventCallback rcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Only status 0 while the JieLi page (1) is up switches back to -1; the same event
            // during pageType 2 or 3 is ignored.
            if (status == 0 && pageType == 1) {
                showBody(-1);
            }
        }
    };

    public static SuninHomeFragment newInstance() {
        return new SuninHomeFragment();
    }

    @Override
    public FragmentSuninHomeBinding createBinding(ViewGroup container) {
        return FragmentSuninHomeBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    public String getPageName() {
        return "home";
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        ActiveDevice activeDevice = deviceViewModel.getActiveDevice().getValue();
        // JieLi takes priority: with an RCSP connection the page is 1, even when an active
        // second-family device is also set.
        if (RCSPController.getInstance().isDeviceConnected()) {
            showBody(1);
        } else if (activeDevice != null) {
            showBody(activeDevice.isHasScreen() ? 3 : 2);
        } else {
            showBody(-1);
        }
        // The chip keeps its last value, which arrives once on observing; only later posts are
        // connections made now.
        boolean[] skipStale = {HomeViewModel.connectEarbudsChip.getValue() != null};
        HomeViewModel.connectEarbudsChip.observe(getViewLifecycleOwner(), type -> {
            if (skipStale[0]) {
                skipStale[0] = false;
            } else {
                showBody(type);
            }
        });
        deviceViewModel.getActiveDevice().observe(getViewLifecycleOwner(), device -> {
            // Only pages 2 and 3 react to a null device, so a null emitted while the JieLi or
            // no-device page is up changes nothing.
            if (device == null && (pageType == 2 || pageType == 3)) {
                showBody(-1);
            }
        });
        // Added on every initView and removed in onDestroyView, so each view holds exactly one
        // registration with the shared controller.
        RCSPController.getInstance().addBTRcspEventCallback(rcspEventCallback);
    }

    @Override
    public void onDestroyView() {
        RCSPController.getInstance().removeBTRcspEventCallback(rcspEventCallback);
        super.onDestroyView();
    }

    private void showBody(int type) {
        pageType = type;
        // Types 2 and 3 both load SECOND_FAMILY, with pageType keeping which one it was; for
        // example, showBody(3) sets pageType to 3. Any type other than -1 or 1 also lands on
        // SECOND_FAMILY.
        replaceFragmentReload(R.id.fl_fragment_content, type == -1 ? NONE_DEVICE : type == 1 ? JIELI : SECOND_FAMILY, null);
    }
}
