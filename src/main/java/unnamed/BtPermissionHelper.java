/*
 * Gates two steps of NoneDeviceFragment's reconnect behind runtime permissions:
 * requestBtPermission needs the Bluetooth connect and scan permissions, and reconnectHistory needs
 * coarse and fine location. Each ...WithPermissionCheck call runs the step at once when every
 * permission is held. Otherwise it stores a pending request that holds the fragment weakly
 * together with its device, then asks the system either directly or through the fragment's
 * rationale dialog. The fragment forwards its permission results to onRequestPermissionsResult,
 * which matches them by request code. If all were granted, the stored step runs; if not, the
 * fragment hears of a denial or of never-ask-again, and the pending request is cleared.
 */
package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;

import com.velratia.sunalone.entity.device.HistoryDevice;
import com.velratia.sunalone.page.homePage.NoneDeviceFragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * The permission steps of NoneDeviceFragment's reconnect, in the form PermissionsDispatcher gives
 * its @RuntimePermissions classes: each @NeedsPermission method runs at once when its permissions
 * are granted, else after the user grants them (the fragment hands its permission results to
 * onRequestPermissionsResult); the rationale, denied and never-ask-again methods cover the rest.
 */
public final class BtPermissionHelper {
    /**
     * Request codes tie each system result back to its step in onRequestPermissionsResult, so the
     * two codes must differ.
     */
    private static final int REQUEST_REQUESTBTPERMISSION = 2;
    private static final String[] PERMISSION_REQUESTBTPERMISSION = new String[]{
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
    private static final int REQUEST_RECONNECTHISTORY = 3;
    private static final String[] PERMISSION_RECONNECTHISTORY = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * There is one pending step per kind, kept static so it survives until the result arrives. A
     * second check made before that result replaces the first request, so only the latest device
     * is used on grant.
     */
    private static GrantableRequest PENDING_REQUESTBTPERMISSION;
    private static GrantableRequest PENDING_RECONNECTHISTORY;

    private BtPermissionHelper() {
    }

    public static void requestBtPermissionWithPermissionCheck(@NonNull NoneDeviceFragment target, HistoryDevice record) {
        // The step runs without a prompt only when every permission in the array is held.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_REQUESTBTPERMISSION)) {
            target.requestBtPermission(record);
        } else {
            // The request is stored before asking, so that both the rationale dialog (through
            // proceed or cancel) and the later result can reach it.
            PENDING_REQUESTBTPERMISSION = new RequestBtPermissionRequest(target, record);
            // This is true when the user denied before without choosing never-ask-again. The
            // fragment then explains and calls proceed or cancel on the request it is given.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTBTPERMISSION)) {
                target.showRelationForBtPermission(PENDING_REQUESTBTPERMISSION);
            } else {
                target.requestPermissions(PERMISSION_REQUESTBTPERMISSION, REQUEST_REQUESTBTPERMISSION);
            }
        }
    }

    public static void reconnectHistoryWithPermissionCheck(@NonNull NoneDeviceFragment target, HistoryDevice historyDevice) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_RECONNECTHISTORY)) {
            target.reconnectHistory(historyDevice);
        } else {
            // Same flow as the Bluetooth check, with the location array and its own code and
            // pending field.
            PENDING_RECONNECTHISTORY = new ReconnectHistoryRequest(target, historyDevice);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECONNECTHISTORY)) {
                target.showRelationForLocationPermission(PENDING_RECONNECTHISTORY);
            } else {
                target.requestPermissions(PERMISSION_RECONNECTHISTORY, REQUEST_RECONNECTHISTORY);
            }
        }
    }

    public static void onRequestPermissionsResult(@NonNull NoneDeviceFragment target, int requestCode, int[] grantResults) {
        // An empty result is a request the system cut short (a second request while one is open):
        // no answer yet, so the pending step waits for the open request's result.
        if (grantResults.length == 0) return;
        switch (requestCode) {
            case REQUEST_REQUESTBTPERMISSION:
                // verifyPermissions needs every entry granted: with connect granted and scan
                // denied, the step does not run.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_REQUESTBTPERMISSION != null) PENDING_REQUESTBTPERMISSION.grant();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTBTPERMISSION)) {
                    target.onBtNeverAskAgain();
                } else {
                    target.onBtDenied();
                }
                // Cleared after every answer, so a later grant cannot run with a stale device.
                PENDING_REQUESTBTPERMISSION = null;
                break;
            case REQUEST_RECONNECTHISTORY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_RECONNECTHISTORY != null) PENDING_RECONNECTHISTORY.grant();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECONNECTHISTORY)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
                PENDING_RECONNECTHISTORY = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly, so the static pending field does not keep a destroyed fragment
     * alive; each action does nothing once the fragment is gone.
     */
    private static final class RequestBtPermissionRequest implements GrantableRequest {
        private final WeakReference<NoneDeviceFragment> weakTarget;
        private final HistoryDevice record;

        RequestBtPermissionRequest(@NonNull NoneDeviceFragment target, HistoryDevice record) {
            this.weakTarget = new WeakReference<>(target);
            this.record = record;
        }

        @Override
        public void proceed() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            // Uses the same code as the direct request, so the result lands in the same case of
            // onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_REQUESTBTPERMISSION, REQUEST_REQUESTBTPERMISSION);
        }

        @Override
        public void cancel() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.onBtDenied();
        }

        @Override
        public void grant() {
            // Runs the step with the device captured when the check began.
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.requestBtPermission(record);
        }
    }

    private static final class ReconnectHistoryRequest implements GrantableRequest {
        private final WeakReference<NoneDeviceFragment> weakTarget;
        private final HistoryDevice historyDevice;

        ReconnectHistoryRequest(@NonNull NoneDeviceFragment target, HistoryDevice historyDevice) {
            this.weakTarget = new WeakReference<>(target);
            this.historyDevice = historyDevice;
        }

        @Override
        public void proceed() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_RECONNECTHISTORY, REQUEST_RECONNECTHISTORY);
        }

        @Override
        public void cancel() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.onLocationDenied();
        }

        @Override
        public void grant() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.reconnectHistory(historyDevice);
        }
    }
}
