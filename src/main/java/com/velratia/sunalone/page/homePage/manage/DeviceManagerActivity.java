/*
 * Reads every saved DeviceInfo once in initView and shows it in a RecyclerView, with an
 * empty-state text when there are none. The list is only loaded there, so rows saved or removed
 * elsewhere appear only when the page is recreated.
 */
package com.velratia.sunalone.page.homePage.manage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;

import java.util.List;

import unnamed.ActivityDeviceManagerBinding;
import unnamed.BaseItemAdapter;

/**
 * The saved devices: name and address of each.
 */
public class DeviceManagerActivity extends BaseActivity<ActivityDeviceManagerBinding> {

    @Override
    public ActivityDeviceManagerBinding getViewBinding() {
        return ActivityDeviceManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.topBar.setTitle(R.string.device_manager, this);
        // The query runs on the thread that calls initView, and this one result feeds both the
        // empty check and the adapter, so the two always agree.
        List<DeviceInfo> devices = DeviceInfoDatabase.getDatabase(this).deviceInfoDao().getDeviceBeanList();
        // An empty list shows the empty text above a list with no rows; any saved device hides it.
        binding.tvManagerEmpty.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        binding.rvSavedDevice.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSavedDevice.setAdapter(new BaseItemAdapter<DeviceInfo, RecyclerView.ViewHolder>(devices) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Reuses the scan screen's row layout in an anonymous ViewHolder; convert looks up
                // the two text views by id on every bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_scan_device, parent, false)) {
                };
            }

            @Override
            protected void convert(@NonNull RecyclerView.ViewHolder holder, DeviceInfo item) {
                ((TextView) holder.itemView.findViewById(R.id.tv_item_device_name)).setText(item.getDeviceName());
                ((TextView) holder.itemView.findViewById(R.id.tv_item_device_address)).setText(item.getDeviceAddress());
            }
        });
    }
}
