/*
 * Runs a timed BLE scan through the shared RCSPController and lists each address once. Results and
 * start or stop events arrive through scanCallback, which updates the status text and the adapter.
 * A tap stops the scan, passes the device and its scan message to EarphoneConnectActivity, and
 * finishes this page. onDestroy unregisters the callback and stops any scan.
 */
package com.velratia.sunalone.page.homePage.scan;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.entity.ScanDevice;
import com.velratia.sunalone.tools.HealthUtil;

import java.util.ArrayList;

import unnamed.ActivityAddDeviceBinding;
import unnamed.BaseItemAdapter;

/**
 * Lists the JieLi earphones near by; a tap opens the connect screen for that earphone.
 */
public class AddDeviceActivity extends BaseActivity<ActivityAddDeviceBinding> {
    /**
     * The scan length passed to startBleScan: 10000 ms, which is 10 seconds.
     */
    public static final long SCAN_TIMEOUT_MS = 10000;

    private final RCSPController rcspController = RCSPController.getInstance();
    /**
     * The callback, the adapter and the click handler all share this list; rows are kept in
     * discovery order, so a row position indexes it directly.
     */
    private final ArrayList<ScanDevice> scanDevices = new ArrayList<>();
    private BaseItemAdapter<ScanDevice, RecyclerView.ViewHolder> adapter;

    private final BTRcspEventCallback scanCallback = new BTRcspEventCallback() {
        @Override
        public void onDiscoveryStatus(boolean bBle, boolean bStart) {
            // On stop, the text depends on the results: a scan ending with 0 devices shows
            // no_found_device_tips_2, and one with 1 or more shows headphones_are_nearby. Rescan
            // is hidden while scanning.
            binding.tvScanState.setText(bStart ? R.string.device_searching
                    : scanDevices.isEmpty() ? R.string.no_found_device_tips_2 : R.string.headphones_are_nearby);
            binding.tvRescan.setVisibility(bStart ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
            // A linear check by address keeps one row per device, however often it advertises;
            // each hit costs one comparison per listed row.
            for (ScanDevice scanDevice : scanDevices) {
                if (scanDevice.getDevice().getAddress().equals(device.getAddress())) return;
            }
            // The device is added as type 1 with its scan message, and only the new last row is
            // notified; for example, the third device is inserted at position 2.
            scanDevices.add(new ScanDevice(device, 1, bleScanMessage));
            adapter.notifyItemInserted(scanDevices.size() - 1);
        }
    };

    @Override
    public ActivityAddDeviceBinding getViewBinding() {
        return ActivityAddDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.topBar.setTitle(R.string.add_device, this);
        adapter = new BaseItemAdapter<ScanDevice, RecyclerView.ViewHolder>(scanDevices) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_scan_device, parent, false)) {
                };
            }

            @Override
            protected void convert(@NonNull RecyclerView.ViewHolder holder, ScanDevice item) {
                ((TextView) holder.itemView.findViewById(R.id.tv_item_device_name)).setText(HealthUtil.getDeviceName(item.getDevice()));
                ((TextView) holder.itemView.findViewById(R.id.tv_item_device_address)).setText(item.getDevice().getAddress());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> connect(scanDevices.get(position)));
        binding.rvScanDevice.setLayoutManager(new LinearLayoutManager(this));
        binding.rvScanDevice.setAdapter(adapter);
        binding.tvRescan.setOnClickListener(v -> startScan());
        // Registered before the first startScan, so the start status and the first results reach
        // this page.
        rcspController.addBTRcspEventCallback(scanCallback);
        startScan();
    }

    private void startScan() {
        // With Bluetooth off, it asks the system to enable it and returns without scanning;
        // nothing here restarts the scan afterwards, so the user has to tap rescan.
        if (!BluetoothUtil.isBluetoothEnable()) {
            binding.tvScanState.setText(R.string.bluetooth_not_enable);
            startActivity(new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return;
        }
        // Old results are cleared first, so a rescan starts empty and the address check does not
        // hide devices seen last time.
        scanDevices.clear();
        adapter.notifyDataSetChanged();
        // A false return means the scan did not start, and the status shows start_scan_failed
        // instead.
        if (!rcspController.startBleScan(SCAN_TIMEOUT_MS)) {
            binding.tvScanState.setText(R.string.start_scan_failed);
        }
    }

    private void connect(ScanDevice scanDevice) {
        rcspController.stopScan();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EarphoneConnectActivity.EXTRA_DEVICE, scanDevice.getDevice());
        bundle.putSerializable(EarphoneConnectActivity.EXTRA_BLE_MESSAGE, scanDevice.getBleScanMessage());
        startActivity(new Intent(this, EarphoneConnectActivity.class).putExtras(bundle));
        // Finishing here means back from the connect screen skips this list.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rcspController.removeBTRcspEventCallback(scanCallback);
        rcspController.stopScan();
    }
}
