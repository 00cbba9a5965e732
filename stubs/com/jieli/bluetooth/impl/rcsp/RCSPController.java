// Stand-in for the JieLi SDK's RCSP controller: scans, connects and commands simulated TWS earphones held here
// (two nearby by default); every answer and event comes on the main looper from the state the commands set.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RCSPController {
    public static final long SCAN_FIND_DELAY_MS = 500;
    public static final long CONNECT_DELAY_MS = 1000;
    private static final int ERROR_NOT_CONNECTED = 1;
    private static final int ERROR_BAD_PARAM = 2;
    private static final int CUSTOM_EQ_MODE = 6;
    private static final int MAX_EQ_MODE = 9;
    private static final int MAX_NAME_BYTES = 20;

    private static RCSPController instance;

    private final List<BTRcspEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, Earphone> earphones = new LinkedHashMap<>();
    private Earphone connected;
    private Object connectToken;
    private String connectingAddress;
    private Object scanToken;

    public static synchronized RCSPController getInstance() {
        if (instance == null) {
            instance = new RCSPController();
            instance.resetSimulation();
        }
        return instance;
    }

    public synchronized boolean isDeviceConnected() {
        return connected != null;
    }

    public synchronized boolean isDeviceConnected(BluetoothDevice device) {
        return connected != null && device != null && connected.address.equals(device.getAddress());
    }

    /** The connected earphone, or null. */
    public synchronized BluetoothDevice getUsingDevice() {
        return connected == null ? null : hostDevice(connected);
    }

    public synchronized DeviceInfo getDeviceInfo() {
        return connected == null ? null : connected.deviceInfo();
    }

    public synchronized DeviceInfo getDeviceInfo(BluetoothDevice device) {
        return isDeviceConnected(device) ? connected.deviceInfo() : null;
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Reports onDiscoveryStatus(true, true), then after SCAN_FIND_DELAY_MS one onDiscovery per nearby earphone that
     * is not connected, and onDiscoveryStatus(true, false) when the timeout ends the scan.
     */
    public synchronized boolean startBleScan(long timeoutMs) {
        Object token = new Object();
        scanToken = token;
        post(() -> event(cb -> cb.onDiscoveryStatus(true, true)), 0);
        post(() -> {
            List<Earphone> found = new ArrayList<>();
            synchronized (this) {
                if (scanToken != token) return;
                for (Earphone e : earphones.values()) {
                    if (e.nearby && e != connected) found.add(e);
                }
            }
            for (Earphone e : found) {
                BluetoothDevice device = hostDevice(e);
                BleScanMessage message = new BleScanMessage(e.deviceType, e.address, e.pid, e.vid, e.uid);
                event(cb -> cb.onDiscovery(device, message));
            }
        }, SCAN_FIND_DELAY_MS);
        post(() -> {
            synchronized (this) {
                if (scanToken != token) return;
                scanToken = null;
            }
            event(cb -> cb.onDiscoveryStatus(true, false));
        }, timeoutMs);
        return true;
    }

    public synchronized void stopScan() {
        if (scanToken == null) return;
        scanToken = null;
        post(() -> event(cb -> cb.onDiscoveryStatus(true, false)), 0);
    }

    /**
     * Reports onConnection(device, 3), then after CONNECT_DELAY_MS status 1 if the address is a nearby simulated
     * earphone, else 2. A different earphone that is connected is disconnected first (status 0).
     */
    public synchronized void connectDevice(BluetoothDevice device) {
        if (device == null || isDeviceConnected(device)) return;
        if (connected != null) disconnectDevice(hostDevice(connected));
        Object token = new Object();
        connectToken = token;
        connectingAddress = device.getAddress();
        post(() -> event(cb -> cb.onConnection(device, 3)), 0);
        post(() -> {
            Earphone e;
            synchronized (this) {
                if (connectToken != token) return;
                connectToken = null;
                e = earphones.get(device.getAddress());
                if (e == null || !e.nearby) {
                    e = null;
                } else {
                    connected = e;
                    DeviceAddrManager.getInstance().saveHistoryBluetoothDevice(
                            new HistoryBluetoothDevice(e.address, e.name, e.advVersion));
                }
            }
            int status = e == null ? 2 : 1;
            BluetoothDevice dev = e == null ? device : hostDevice(e);
            event(cb -> cb.onConnection(dev, status));
        }, CONNECT_DELAY_MS);
    }

    /**
     * Drops the link, or a connection still being set up, and reports onConnection(device, 0). Like a real link,
     * a connected earphone stays connected until the drop is reported.
     */
    public synchronized void disconnectDevice(BluetoothDevice device) {
        if (device == null) return;
        if (isDeviceConnected(device)) {
            Earphone e = connected;
            post(() -> {
                synchronized (this) {
                    if (connected != e) return;
                    connected = null;
                }
                event(cb -> cb.onConnection(device, 0));
            }, 0);
            return;
        } else if (connectToken != null && device.getAddress().equals(connectingAddress)) {
            connectToken = null;
        } else {
            return;
        }
        post(() -> event(cb -> cb.onConnection(device, 0)), 0);
    }

    /** Name, ids, batteries and key settings of the connected earphone; the mask is not used, all are sent. */
    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        command(device, callback, e -> new ADVInfoResponse(e.name, e.vid, e.uid, e.pid,
                e.leftBattery, e.rightBattery, e.caseBattery, new ArrayList<>(e.keySettings)));
    }

    /** Sets the earphone's own volume (0..maxVol) and reports onVolumeChange. */
    public void adjustVolume(BluetoothDevice device, int volume, OnRcspActionCallback<Boolean> callback) {
        command(device, callback, e -> {
            if (volume < 0 || volume > e.maxVol) return null;
            e.volume = volume;
            VolumeInfo info = new VolumeInfo(e.volume, e.maxVol);
            event(cb -> cb.onVolumeChange(device, info));
            return true;
        });
    }

    /** Reads the EQ: reports onEqChange with it (also readable from getDeviceInfo().getEqInfo()), then succeeds. */
    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        command(device, callback, e -> {
            EqInfo info = copy(e.eq);
            event(cb -> cb.onEqChange(device, info));
            return true;
        });
    }

    /** Writes mode (0..9) and ten gains; custom mode 6 also keeps the gains as the custom preset. */
    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<Boolean> callback) {
        command(device, callback, e -> {
            if (eqInfo == null || eqInfo.getValue() == null || eqInfo.getValue().length != 10
                    || eqInfo.getMode() < 0 || eqInfo.getMode() > MAX_EQ_MODE) return null;
            e.eq = copy(eqInfo);
            if (eqInfo.getMode() == CUSTOM_EQ_MODE) e.presets[CUSTOM_EQ_MODE] = eqInfo.getValue().clone();
            EqInfo info = copy(e.eq);
            event(cb -> cb.onEqChange(device, info));
            return true;
        });
    }

    /** Switches noise control to a mode the earphone offers and reports onCurrentVoiceMode. */
    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode, OnRcspActionCallback<Boolean> callback) {
        command(device, callback, e -> {
            if (voiceMode == null || !e.voiceModes.contains(voiceMode.getMode())) return null;
            e.voiceMode = voiceMode.getMode();
            VoiceMode current = new VoiceMode(e.voiceMode);
            event(cb -> cb.onCurrentVoiceMode(device, current));
            return true;
        });
    }

    /** Renames the earphone (1..20 UTF-8 bytes); the new name shows in the next settings info and scan. */
    public void configDeviceName(BluetoothDevice device, String name, OnRcspActionCallback<Boolean> callback) {
        command(device, callback, e -> {
            if (name == null || name.isEmpty() || name.getBytes(StandardCharsets.UTF_8).length > MAX_NAME_BYTES) return null;
            e.name = name;
            hostDevice(e);
            return true;
        });
    }

    /** The earphone restarts: the command succeeds, then the link drops (onConnection(device, 0)). */
    public void rebootDevice(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        command(device, callback, e -> {
            post(() -> disconnectDevice(device), 0);
            return true;
        });
    }

    /** Test-only: the simulated earphone at this address, whose public fields may be changed. */
    public synchronized Earphone getSimulatedEarphone(String address) {
        return earphones.get(address);
    }

    /**
     * Test-only: back to the two default earphones, nothing connected or scanning, no callbacks, no history.
     * Pending answers of the old state are dropped.
     */
    public synchronized void resetSimulation() {
        callbacks.clear();
        earphones.clear();
        connected = null;
        connectToken = null;
        scanToken = null;
        DeviceAddrManager.getInstance().clearHistory();
        Earphone a = new Earphone("12:34:56:78:9A:BC", "Earbuds A", 4097, 2, 1, 3, 90, 85, 60);
        Earphone b = new Earphone("12:34:56:78:9A:BD", "Earbuds B", 45313, 2, 27240, 2, 70, 75, 0);
        earphones.put(a.address, a);
        earphones.put(b.address, b);
    }

    private interface Action<T> {
        /** Runs against the connected earphone; null means the earphone refuses the parameters. */
        T run(Earphone earphone);
    }

    private <T> void command(BluetoothDevice device, OnRcspActionCallback<T> callback, Action<T> action) {
        post(() -> {
            T result;
            synchronized (this) {
                result = isDeviceConnected(device) ? action.run(connected) : null;
            }
            if (callback == null) return;
            if (result != null) {
                callback.onSuccess(device, result);
            } else if (!isDeviceConnected(device)) {
                callback.onError(device, new BaseError(ERROR_NOT_CONNECTED, "device not connected"));
            } else {
                callback.onError(device, new BaseError(ERROR_BAD_PARAM, "parameter refused by the device"));
            }
        }, 0);
    }

    private interface Event {
        void send(BTRcspEventCallback callback);
    }

    private void event(Event event) {
        for (BTRcspEventCallback cb : callbacks) event.send(cb);
    }

    private static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    private static EqInfo copy(EqInfo from) {
        EqInfo eq = new EqInfo();
        eq.setMode(from.getMode());
        eq.setValue(from.getValue().clone());
        return eq;
    }

    /**
     * The phone's record of the earphone. The host learns an earphone's name when it discovers it; under Robolectric
     * that record is the shadow device, so the name is set there (on a phone this step is skipped).
     */
    private static BluetoothDevice hostDevice(Earphone e) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(e.address);
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, e.name);
        } catch (ReflectiveOperationException ignored) {
        }
        return device;
    }

    /** A simulated TWS earphone. Fields are public so that tests can vary its state. */
    public static class Earphone {
        public final String address;
        public String name;
        public int pid;
        public int vid;
        public int uid;
        /** 3 groups key settings by ear; older versions by gesture. */
        public int advVersion;
        public int deviceType = 2;
        public int sdkType = 2;
        /** Found by scans and able to connect. */
        public boolean nearby = true;
        public int leftBattery;
        public int rightBattery;
        /** 0 when the charging case does not report. */
        public int caseBattery;
        public int volume = 8;
        public int maxVol = 16;
        public boolean supportVolumeSync;
        public boolean banEq;
        public int voiceMode = 0;
        public List<Integer> voiceModes = new ArrayList<>(Arrays.asList(0, 1, 2));
        public EqInfo eq = new EqInfo();
        /** Gains of EQ modes 0 normal, 1 classical, 2 pop, 3 rock, 4 jazz, 5 country, 6 custom. */
        public final byte[][] presets = {
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {4, 3, 2, 0, -1, -1, 0, 2, 3, 4},
                {-1, 1, 3, 4, 3, 0, -1, -1, 0, 0},
                {5, 4, 2, -1, -2, -1, 2, 4, 5, 5},
                {3, 2, 1, 2, -1, -1, 0, 1, 2, 3},
                {2, 1, 0, -1, -1, 0, 1, 2, 3, 3},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0}};
        /** Key 1 left, 2 right; action 1 single, 2 double, 3 triple, 4 long press; function 0 none, 1 recall,
         *  2 voice assistant, 3 previous, 4 next, 5 volume up, 6 volume down, 7 play/pause, 8 game mode, 255 noise control. */
        public List<ADVInfoResponse.KeySettings> keySettings = new ArrayList<>(Arrays.asList(
                new ADVInfoResponse.KeySettings(1, 1, 7), new ADVInfoResponse.KeySettings(1, 2, 3),
                new ADVInfoResponse.KeySettings(1, 3, 2), new ADVInfoResponse.KeySettings(1, 4, 6),
                new ADVInfoResponse.KeySettings(2, 1, 7), new ADVInfoResponse.KeySettings(2, 2, 4),
                new ADVInfoResponse.KeySettings(2, 3, 2), new ADVInfoResponse.KeySettings(2, 4, 5)));

        public Earphone(String address, String name, int pid, int vid, int uid, int advVersion,
                        int leftBattery, int rightBattery, int caseBattery) {
            this.address = address;
            this.name = name;
            this.pid = pid;
            this.vid = vid;
            this.uid = uid;
            this.advVersion = advVersion;
            this.leftBattery = leftBattery;
            this.rightBattery = rightBattery;
            this.caseBattery = caseBattery;
            eq.setMode(0);
            eq.setValue(presets[0].clone());
        }

        DeviceInfo deviceInfo() {
            List<VoiceMode> modes = new ArrayList<>();
            for (int mode : voiceModes) modes.add(new VoiceMode(mode));
            List<EqInfo> presetList = new ArrayList<>();
            for (int mode = 0; mode < presets.length; mode++) {
                EqInfo preset = new EqInfo();
                preset.setMode(mode);
                preset.setValue(presets[mode].clone());
                presetList.add(preset);
            }
            return new DeviceInfo(address, sdkType, volume, maxVol, supportVolumeSync, banEq,
                    new VoiceMode(voiceMode), modes, copy(eq), new EqPresetInfo(presetList));
        }
    }
}
