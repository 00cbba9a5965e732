/*
 * Lets the user ring the left or right earbud of a connected headset to find it. The view model is
 * created in onCreate before the base setup, and initVariables, initView and initData all use it.
 * initView builds a BleManager for the connected device. Taps on the left or right button first
 * show a volume warning dialog, and confirming it sends a raw ring command through
 * playOrStopSound. The ear flags keep at most one side ringing, and onDestroy sends both stop
 * commands if any ring was sent.
 */
package com.velratia.sunalone.page.homePage.search;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.widget.dialog.VolumeWarningDialog;

import unnamed.ActivitySearchDeviceNoMapBinding;
import unnamed.BleManager;
import unnamed.BluetoothServiceManager;
import unnamed.FindDeviceViewModel;

public class SearchDeviceNoMapActivity extends BaseActivity<ActivitySearchDeviceNoMapBinding> {


    public static final String TAG = "SearchDeviceNoMapActivity";
    /**
     * Set only when the intent carries a valid Bluetooth address; otherwise it stays null.
     */
    public String targetAddress;
    /**
     * Null when no device is connected at startup; commands are then dropped silently.
     */
    public BleManager searchController;
    public FindDeviceViewModel viewModel;

    /**
     * The ear flags track which side is ringing. leftEarSelected remembers which button opened the
     * warning dialog, so that confirming it rings that side. soundPlaying is set by any ring
     * command and is not cleared in this class.
     */
    public boolean leftEarOn, rightEarOn, leftEarSelected, soundPlaying;

    @Override
    public void initData() {
        super.initData();
        // The screen closes as soon as the history data reports the target device's address.
        viewModel.historyDeviceData.observe(this, bluetoothDeviceBleMsgBundle -> {
            if (bluetoothDeviceBleMsgBundle != null) {
                if (viewModel.isTargetDevice(bluetoothDeviceBleMsgBundle.getAddress())) {
                    finish();
                }
            }
        });

        // Only a disconnect reacts: a toast is shown on the UI thread, because the callback may
        // arrive elsewhere.
        viewModel.setBluetoothServiceStatusCallback(new BluetoothServiceManager.StatusCallback() {
            @Override
            public void onBluetoothServiceStatus(boolean isConnected, String address) {

            }

            @Override
            public void onConnectedAddress(String address) {

            }

            @Override
            public void onDisconnected() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastShort(R.string.earbuds_dissconnect_case);
                    }
                });
            }
        });
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String dev = intent.getStringExtra("key_search_device_addr");
        // An invalid or missing address leaves the target unset.
        if (BluetoothAdapter.checkBluetoothAddress(dev)) {
            setTargetDevAddress(dev);
        }

    }

    @Override
    public void initView() {
        super.initView();
        binding.topBar.setTitle(getString(R.string.find_headphones));
        binding.topBar.hideBottomLine();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The controller is built from the connected device's address, not from targetAddress.
        if ( viewModel.getConnectedDevice()!= null)
          searchController = BleManager.getInstance(this, bluetoothAdapter.getRemoteDevice(viewModel.getConnectedDevice().getAddress()));

        setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, because the init hooks below dereference viewModel.
        viewModel = new ViewModelProvider(this).get(FindDeviceViewModel.class);
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both stop commands are sent, since the flag does not record which side was ringing.
        if (soundPlaying) {
            playOrStopSound(1);
            playOrStopSound(3);
        }
    }

    private void setListener() {
        // Without a controller no callback is registered; the callback only logs.
        if (searchController != null) {
            searchController.setFindDevCallBack(new BleManager.FindDevCallBack() {
                @Override
                public void onFindDevCallBack(byte status[]) {
                    Log.i(TAG, "查找设备命令回调成功");
                }
            });
        }
        // Start only reveals the ear controls; it sends no command.
        binding.btnFindStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvSearchTip.setText(R.string.click_button_stop_ringing);
                binding.layoutEarControl.setVisibility(View.VISIBLE);
                binding.btnFindStart.setVisibility(View.GONE);
            }
        });

        // A side that is not ringing asks for confirmation through the shared dialog first, and
        // confirming it calls findLeftEar. A side that is ringing stops at once.
        binding.btnLeftEar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftEarSelected = true;
                if (!leftEarOn) {
                    if (volumeWarningDialog == null) {
                        volumeWarningDialog = new VolumeWarningDialog.Builder()
                                .setWidth(0.8f)
                                .setCancelable(true)
                                .setTitle(getString(R.string.volume_warning))
                                .setLeftText(getString(R.string.cancel))
                                .setRightText(getString(R.string.text_play))
                                .setOnClickListener(volumeWarningListener)
                                .create();
                    }
                    volumeWarningDialog.updateDialog();
                    if (!volumeWarningDialog.isShow()) {
                        volumeWarningDialog.show(getSupportFragmentManager(), "clear_dialog");
                    }
                } else {
                    findLeftEar();
                }
            }
        });

        // Mirror of the left button for the right ear; ringing goes through findRightEar after
        // confirmation.
        binding.btnRightEar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftEarSelected = false;
                if (!rightEarOn) {
                    if (volumeWarningDialog == null) {
                        volumeWarningDialog = new VolumeWarningDialog.Builder()
                                .setWidth(0.8f)
                                .setCancelable(true)
                                .setTitle(getString(R.string.volume_warning))
                                .setLeftText(getString(R.string.cancel))
                                .setRightText(getString(R.string.text_play))
                                .setOnClickListener(volumeWarningListener)
                                .create();
                    }
                    volumeWarningDialog.updateDialog();
                    if (!volumeWarningDialog.isShow()) {
                        volumeWarningDialog.show(getSupportFragmentManager(), "clear_dialog");
                    }
                } else {
                    findRightEar();
                }
            }
        });
    }

    /**
     * Toggles the left ear: ring if silent, otherwise stop with a command.
     */
    private void findLeftEar() {
        if (!leftEarOn) {
            onLeftEar();
        } else {
            offLeftEar(true);
        }
    }

    private void findRightEar() {
        if (!rightEarOn) {
            onRightEar();
        } else {
            offRightEar(true);
        }
    }

    public VolumeWarningDialog volumeWarningDialog;
    /**
     * Both a dismiss and a confirm clear the dialog; only confirm rings the side recorded in
     * leftEarSelected.
     */
    public final VolumeWarningDialog.OnClickListener volumeWarningListener = new VolumeWarningDialog.OnClickListener() {
        @Override
        public void onDismiss(VolumeWarningDialog dialog) {
            dismissVolumeWarningDialog();
        }

        @Override
        public void onOk() {
            dismissVolumeWarningDialog();
            if (leftEarSelected) {
                findLeftEar();
            } else {
                findRightEar();
            }
        }
    };

    /**
     * The field is set to null, so the next tap builds a fresh dialog.
     */
    private void dismissVolumeWarningDialog() {
        if (volumeWarningDialog != null) {
            if (volumeWarningDialog.isShow()) {
                volumeWarningDialog.dismiss();
            }
            volumeWarningDialog = null;
        }
    }

    /**
     * With sendCmd false only the UI and the flag are reset. onRightEar uses this when switching
     * sides and sends no stop command for the left ear.
     */
    private void offLeftEar(boolean sendCmd) {
        binding.btnLeftEar.setBackgroundResource(R.drawable.bg_btn_gray5_shape);
        binding.tvLeftEar.setText(R.string.click_play);
        binding.ivLeftEar.setImageResource(R.drawable.ic_play_left_gray);
        binding.ivLeftPlaying.setVisibility(View.GONE);
        if (sendCmd)
            playOrStopSound(1);

        leftEarOn = false;
    }

    private void offRightEar(boolean sendCmd) {
        binding.btnRightEar.setBackgroundResource(R.drawable.bg_btn_gray5_shape);
        binding.tvRightEar.setText(R.string.click_play);
        binding.ivRightEar.setImageResource(R.drawable.ic_play_right_gray);
        binding.ivRightPlaying.setVisibility(View.GONE);
        if (sendCmd) playOrStopSound(3);
        rightEarOn = false;
    }

    /**
     * Ringing the left ear switches the right ear's UI off, so only one side shows as playing.
     */
    private void onLeftEar() {
        binding.btnLeftEar.setBackgroundResource(R.drawable.bg_btn_purple_blue_shape);
        binding.tvLeftEar.setText(R.string.ring_stop);
        binding.ivLeftEar.setImageResource(R.drawable.ic_play_left_blue);
        binding.ivLeftPlaying.setVisibility(View.VISIBLE);
        playOrStopSound(0);
        leftEarOn = true;
        offRightEar(false);
    }

    private void onRightEar() {
        binding.btnRightEar.setBackgroundResource(R.drawable.bg_btn_purple_blue_shape);
        binding.tvRightEar.setText(R.string.ring_stop);
        binding.ivRightEar.setImageResource(R.drawable.ic_play_right_blue);
        binding.ivRightPlaying.setVisibility(View.VISIBLE);
        playOrStopSound(2);
        rightEarOn = true;
        offLeftEar(false);
    }

    /**
     * The view model gets the address too, because its isTargetDevice checks depend on it.
     */
    private void setTargetDevAddress(String address) {
        this.targetAddress = address;
        if (viewModel != null) viewModel.setTargetDevAddress(address);
    }

    /**
     * True only when RCSP reports the target address as connected.
     */
    private boolean isUsingDevice() {
        return (viewModel != null && (RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getRemoteDevice(targetAddress))));
    }

    /**
     * Plays through the view model only when the address is the target and that device is
     * connected; otherwise it does nothing.
     */
    public void playSoundByWayNew(String address, int way) {
        if (viewModel != null && viewModel.isTargetDevice(address)) {

            if (isUsingDevice()) {
                viewModel.playSound(way);
            }
        }

    }

    /**
     * Without a controller nothing is sent. Only ways 0 and 2 mark a sound as playing.
     */
    public void playOrStopSound(int way) {
        if (null != searchController) {
            searchController.searchDevice(new byte[]{(byte) 0x88, (byte) 0x88, 0x0A, 0x01, 0x01, (byte) way});// 0x00左耳响，0x01左耳不响，0x02右耳响,0x03右耳不响
            if (way == 0 || way == 2) {
                soundPlaying = true;
            }
        }
    }

    @Override
    public ActivitySearchDeviceNoMapBinding getViewBinding() {
        return ActivitySearchDeviceNoMapBinding.inflate(getLayoutInflater());
    }

}
