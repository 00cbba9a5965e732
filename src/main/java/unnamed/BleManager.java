/*
 * Manages one BLE GATT link to a device: it connects, discovers services, enables notifications on
 * the notify characteristic, sends command frames on the write characteristic, and routes incoming
 * values to registered listeners by command and operation byte. Writes pass through writeTaskQueue
 * one at a time. writeCharacteristic enqueues, processNextWrite starts one GATT write, and
 * onCharacteristicWrite calls onCharacteristicWriteGo, which schedules the next write 150 ms later
 * on the main looper; writes that fail to start are re-queued a limited number of times. Long text
 * is framed with a 10-byte header, held in frameQueue, and fed into writeTaskQueue on a timer by
 * processWriteQueue, using mtuLength as learned from device replies. getInstance returns a weakly
 * held shared instance and always calls initialize, which opens a link only when the instance is
 * not already marked connected.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.tools.LogUtils;
import com.velratia.sunalone.tools.SPUtils;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class BleManager {

    /**
     * Retries allowed after the first failed start of a write, so one task gets at most three
     * attempts (retryCount 0, 1, 2) before it is dropped.
     */
    private static final int MAX_RETRIES = 2;


    private static final String TAG = "BleManager";
    private BluetoothDevice device;
    /**
     * Held weakly, so once no caller keeps the manager it can be collected, and getInstance then
     * builds a new one.
     */
    @SuppressLint("StaticFieldLeak")
    private static WeakReference<BleManager> instanceRef;
    private Context context;
    /**
     * Gap used both between GATT writes after each write callback and between long-text frames in
     * processWriteQueue.
     */
    private static final long WRITE_DELAY_MS = 150;
    /**
     * Set by connectGatt in initialize and again when the link comes up; null after close or
     * disconnectBle, and every read, write and notification path checks it first.
     */
    private BluetoothGatt gatt;
    /**
     * Set true as soon as connectGatt is called, before the link is actually up, and false on
     * disconnect or close; getInstance and initialize use it to decide whether to open a new link.
     */
    private boolean connected = false;
    private boolean discoveryDone = false;
    private volatile boolean closing = false;
    private BleManagerCallback bleManagerCallback;

    // Callback 引用
    private EqCallback eqCallback;
    private KeySettingCallback keySettingCallback;
    private SupportAncCallback supportAncCallback;
    private AncCallback ancCallback;
    private AncModelCallback ancModelCallback;
    private EqModelCallback eqModelCallback;
    private KeySettingModelCallback keySettingModelCallback;
    private KeySettingResponseCallback keySettingResponseCallback;
    private SetVolumeCallback setVolumeResponseCallback;
    private SearchDeviceCallback searchDeviceCallback;
    private UpdateDeviceNameCallback updateDeviceNameCallback;
    private DeviceStatusCallback deviceStatusCallback;
    private DeviceConnectStatusCallback deviceConnectStatusCallback;
    private SdModelStatusCallback sdModelStatusCallback;

    /**
     * Registers the listener that handleCharacteristicData calls for command 0x0F with operation
     * 0x02.
     */
    public void deviceConnectStatusCallback(DeviceConnectStatusCallback callback) {
        this.deviceConnectStatusCallback = callback;
    }

    private DeviceNameCallback deviceNameCallback;



    private SpatialAudioCallback spatialAudioCallback;
    private VolumeCallback volumeCallback;
    private BatteryCallback batteryCallback;
    private FindDevCallBack findDevCallback;

    private Handler handler;
    private final Runnable writeQueueRunnable = () -> processWriteQueue();

    /**
     * Frame size for long text. It starts at 240, is replaced from 0x15 and 0x17 replies in
     * handleCharacteristicData, and is reset to 240 by close and disconnectBle.
     */
    private int mtuLength = 240;

    /**
     * GATT writes waiting their turn; only one is outstanding at a time, and queueActive is true
     * while that chain is running.
     */
    private final Queue<WriteTask> writeTaskQueue = new LinkedList<>();

    /**
     * Every delayed queue step is posted here, so it runs on the main thread whichever thread
     * scheduled it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean queueActive = false;
    /**
     * Framed long-text chunks from processTransBytes, handed to writeCharacteristic one per
     * WRITE_DELAY_MS by processWriteQueue while writing guards against overlap.
     */
    private final Queue<byte[]> frameQueue = new LinkedList<>();
    private boolean writing = false;
    private boolean writeAborted = false;


    private BleManager(Context context) {
        // Only the application context is kept, so the shared instance does not hold on to the
        // context the caller passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * 组装数据帧
     */
    private byte[] buildFrame(byte[] dataChunk, int totalTextLength, int currentFrame, int headerLength) {
        // Bytes 4 to 9 carry the header fields and the payload starts at headerLength. Example: a
        // 20-byte chunk that is frame 2 of a 500-byte text gives length 30, byte 4 = 25, bytes 5-6
        // = 0x01 0xF4, bytes 7-8 = 0x00 0x02 and byte 9 = 20.
        int frameLength = headerLength + dataChunk.length;
        byte[] frame = new byte[frameLength];

        byte[] header = new byte[]{};
        System.arraycopy(header, 0, frame, 0, 4);
        // Chunks are at most mtuLength, which handleCharacteristicData caps at 250, so chunk
        // length plus 5 fits in one unsigned byte.
        frame[4] = (byte) (dataChunk.length + 5);
        // Total length is stored big-endian in two bytes, so only its low 16 bits survive.
        frame[5] = (byte) ((totalTextLength >> 8) & 0xFF);
        frame[6] = (byte) (totalTextLength & 0xFF);
        // Frame index is stored big-endian, counting from 0 within one call of processTransBytes.
        frame[7] = (byte) (currentFrame >> 8);
        frame[8] = (byte) (currentFrame);
        frame[9] = (byte) dataChunk.length;

        System.arraycopy(dataChunk, 0, frame, headerLength, dataChunk.length);
        return frame;
    }
    /**
     * 队列放写数据
     */
    @SuppressLint("MissingPermission")
    private void processNextWrite() {
        // After close the link is gone; a delayed call then stops here, and the queued writes wait
        // for the next initialize.
        if (writeTaskQueue.isEmpty() || gatt == null) {
            // Marking the chain idle lets the next writeCharacteristic call restart it directly
            // instead of waiting for a callback.
            queueActive = false;
            return;
        }
        queueActive = true;
        // One task is taken per call. The next call comes from onCharacteristicWriteGo after the
        // write callback, or from handleWriteError when this write cannot start.
        WriteTask task = writeTaskQueue.poll();
        BluetoothGattService service = gatt.getService(task.serviceUuid);

        LogUtils.d(TAG, "service--------------: " + service);

        // Before onServicesDiscovered has run, getService finds nothing, so writes queued that
        // early go through the retry path.
        if (service == null) {
            handleWriteError(task, "Service not found");
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(task.characteristicUuid);

        LogUtils.d(TAG, "characteristic--------------: " + characteristic);

        if (characteristic == null) {
            handleWriteError(task, "Characteristic not found");
            return;
        }
        // Byte 2 is the command code, the same byte that handleCharacteristicData dispatches on.
        LogUtils.i("", "发送数据 (尝试 " + (task.retryCount + 1) + "):" + BleProtocol.getDataType(task.data[2]) + " Data:[" + HexUtils.byte2hex(task.data) + " ]");
        characteristic.setValue(task.data);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // A false return means the write never started and no onCharacteristicWrite will follow,
        // so handleWriteError has to schedule the next step itself.
        if (!gatt.writeCharacteristic(characteristic)) {
            handleWriteError(task, "writeCharacteristic returned false");
        }
    }

    private void handleWriteError(WriteTask task, String errorMsg) {
        LogUtils.e(TAG, "" + (task.retryCount + 1) + "): " + errorMsg);
        // A task that fails with retryCount 2 is dropped. Lower counts are re-added at the tail
        // with a cloned payload, so writes already queued go before the retry.
        if (task.retryCount < MAX_RETRIES) {
            WriteTask retryTask = new WriteTask(task.serviceUuid, task.characteristicUuid, task.data.clone(), task.retryCount + 1);
            LogUtils.i(TAG, "" + (task.retryCount + 2) + ")");
            writeTaskQueue.add(retryTask);
        } else {
            LogUtils.e(TAG, "达到最大重试次数，放弃写入");
        }
        // Scheduled in both branches so the queue keeps moving after a drop; without it
        // queueActive would stay true and writeCharacteristic would never start the chain again.
        mainHandler.postDelayed(() -> processNextWrite(), WRITE_DELAY_MS);
    }
    private void logFrameDetails(String tag, int index, byte[] dataChunk, byte[] frame) {
    }

    private void processTransBytes(byte[] transBytes, int mtu, String tag) {
        int totalTextLength = transBytes.length;
        // Example: 500 bytes with mtu 240 gives ceil(500/240) = 3 frames carrying 240, 240 and 20
        // bytes, each marked with total length 500 and index 0, 1 or 2.
        int numFrames = (int) Math.ceil((double) totalTextLength / mtu);

        for (int i = 0; i < numFrames; i++) {
            int start = i * mtu;
            int end = Math.min(start + mtu, transBytes.length);
            byte[] dataChunk = Arrays.copyOfRange(transBytes, start, end);

            // With the fixed 10-byte header, each frame is at most mtu + 10 bytes.
            int headerLength = 10;
            byte[] frame = buildFrame(dataChunk, totalTextLength, i, headerLength);
            logFrameDetails(tag, i, dataChunk, frame);
            frameQueue.add(frame);
        }
    }

    private void processWriteQueue() {
        // writing stays true for WRITE_DELAY_MS after each frame. Calls that arrive in between
        // return at once, and the posted step carries on with whatever frames are queued.
        if (writing || frameQueue.isEmpty()) return;

        writing = true;
        byte[] frame = frameQueue.poll();


        LogUtils.d(TAG, "原始字节长度 000000000: " + frame.length);
        String hexString = HexUtils.bytesToHex(frame,false);
        // 打印长度和十六进制字符串
        LogUtils.d(TAG, "原始字节长度: " + frame.length + " bytes | " + "十六进制字符串长度: " + hexString.length()+hexString);

        // Hands the frame to the GATT write queue. Frames are paced here by a fixed timer, while
        // the write queue is paced by write callbacks.
        writeCharacteristic( BleProtocol.SERVICE_UUID,BleProtocol.WRITE_CHARACTERISTIC_UUID,frame);

        // 标记当前写入完成并触发下一次写入
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            writing = false;
            LogUtils.d(TAG, "isWriting : " + writing);
            processWriteQueue(); // 递归触发下一次写入
        }, WRITE_DELAY_MS);
    }
    /**
     * Splits text into UTF-8 byte arrays of at most maxChunkSizeBytes each. It first takes that
     * many chars, then drops one char at a time until the encoding fits. For "héllo" at 4 bytes,
     * "héll" encodes to 5 bytes and "hél" to 4, so the chunks are 4 bytes and then "lo" at 2.
     * Empty text gives an empty list; a limit smaller than one character's encoding throws
     * IllegalArgumentException.
     */
    public static List<byte[]> splitTextIntoDataChunks(String longText, int maxChunkSizeBytes) {
        List<byte[]> chunks = new ArrayList<>();
        int textLength = longText.length();
        int start = 0;

        while (start < textLength) {
            int end = Math.min(start + maxChunkSizeBytes, textLength);
            String chunkText = longText.substring(start, end);
            byte[] chunkBytes = chunkText.getBytes(StandardCharsets.UTF_8);

            while (chunkBytes.length > maxChunkSizeBytes) {
                end--;
                if (end <= start) {
                    throw new IllegalArgumentException("maxChunkSize too small to fit a single character");
                }
                chunkText = longText.substring(start, end);
                chunkBytes = chunkText.getBytes(StandardCharsets.UTF_8);
            }

            // Compares the chunk's end with the whole code point that ends at end, and steps end
            // back by that code point's char count when they differ.
            while (end > start) {

                int charLength = Character.charCount(longText.codePointAt(end - 1));
                String lastCharText = longText.substring(end - charLength, end);
                byte[] lastCharBytes = lastCharText.getBytes(StandardCharsets.UTF_8);

                // 检查文本是否以最后一个字符结束
                if (chunkText.endsWith(lastCharText)) {
                    break;
                }

                // 如果不满足条件，减少 end 继续检查
                end -= charLength;
                chunkText = longText.substring(start, end);
                chunkBytes = chunkText.getBytes(StandardCharsets.UTF_8);
            }

            chunks.add(chunkBytes);
            // The next chunk starts exactly where this one ended, so no char is skipped or
            // repeated.
            start = end;
        }

        return chunks;
    }

    /**
     * Uses the flag set in initialize, so a link that is still being set up already counts as not
     * disconnected.
     */
    public boolean isDisconnected() {
        return !connected;
    }

    @SuppressLint("MissingPermission")
    public boolean readCharacteristic(UUID serviceUUID, UUID characteristicUUID) {
        if (gatt == null) return false;
        
        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service == null) return false;
        
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null) return false;

        return gatt.readCharacteristic(characteristic);
    }

    @SuppressLint("MissingPermission")
    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
            connected = false;
        }
        mtuLength = 240;
    }

    /**
     * A new manager is made only when none is held or the held one is marked disconnected.
     * Otherwise the existing manager gets the new device, but initialize returns early because the
     * manager is still marked connected, so the current link is kept.
     */
    public synchronized static BleManager getInstance(Context context, BluetoothDevice device) {
        BleManager bleManager = instanceRef != null ? instanceRef.get() : null;
        LogUtils.d(TAG, "manager====getInstance===========");
        if (bleManager == null || bleManager.isDisconnected()) {
            bleManager = new BleManager(context);
            LogUtils.d(TAG, "manager====getInstance===========" + device.getAddress());
            instanceRef = new WeakReference<>(bleManager);
        }
        bleManager.setDevice(device);
        // 初始化
        bleManager.initialize();
        return bleManager;
    }

    @SuppressLint("MissingPermission")
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogUtils.e(TAG, "manager====getInstance=========newState==" + newState);
            switch (newState) {
                // Service discovery starts once the link is up, and its result arrives in
                // onServicesDiscovered.
                case BluetoothProfile.STATE_CONNECTED:
                    LogUtils.d(TAG, "Connected to GATT server.");
                    BleManager.this.gatt = gatt;
                    BleManager.this.gatt.discoverServices();
                    break;
                // The listener is told first; close then nulls gatt and resets mtuLength.
                case BluetoothProfile.STATE_DISCONNECTED:
                    LogUtils.d(TAG, "Disconnected from GATT server.");
                    connected = false;
                    LogUtils.e(TAG, "Disconnected from GATT server.");
                    if (bleManagerCallback != null) {
                        bleManagerCallback.onBleDisconnected();
                    } else LogUtils.d(TAG, "");
                    BleManager.this.close();
                    break;
                // Connecting and disconnecting states are ignored.
                default:
            }
        }

        // Legacy form: the value is taken from the characteristic, and null or empty values are
        // dropped before dispatch.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            LogUtils.d(TAG, "onCharacteristicChanged: " + "-------------------------------------------");
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] data = characteristic.getValue();
            if (data != null && data.length > 0) {
                handleCharacteristicData(characteristic, data);
            }
        }

        // Legacy read result. As with the change event, status is not checked; only a non-empty
        // value is required.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            // read value
            LogUtils.d(TAG, "onCharacteristicRead: " + "----------------------------------------status---" + status);
            super.onCharacteristicRead(gatt, characteristic, status);
            byte[] data = characteristic.getValue();
            if (data != null && data.length > 0) {
                handleCharacteristicData(characteristic, data);
            }
        }

        // Descriptor reads in both forms only log their status.
        @Override
        public void onDescriptorRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattDescriptor descriptor,
                                     int status, @NonNull byte[] value) {
            super.onDescriptorRead(gatt, descriptor, status, value);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG, "onDescriptorRead write successfully " + status);
            } else {
                LogUtils.d(TAG, "Failed to write descriptor: " + status);
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor,
                                     int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG, "onDescriptorRead write successfully 2222222222222" + status);
            } else {
                LogUtils.d(TAG, "Failed to write descriptor: " + status);
            }
        }


        // Array form: data is passed on without the empty check that the legacy form makes.
        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] data) {
            LogUtils.d(TAG, "onCharacteristicChanged data: " + Arrays.toString(data));
            handleCharacteristicData(characteristic, data);
        }

        @Override
        public void onCharacteristicRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] data, int status) {
            LogUtils.d(TAG, "onCharacteristicRead data: " + Arrays.toString(data));
            handleCharacteristicData(characteristic, data);
        }

        // Both outcomes advance the queue, so a write the device rejects is not retried; only
        // writes that fail to start reach handleWriteError.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BleManager.this.onCharacteristicWriteGo();
                LogUtils.d(TAG, "onCharacteristicWrite write successfully " + status);
            } else {
                LogUtils.d(TAG, "Failed to write descriptor: " + status);
                BleManager.this.onCharacteristicWriteGo();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG, "onDescriptorWrite write successfully " + status);
            } else {
                LogUtils.d(TAG, "Failed to write descriptor: " + status);
            }
        }

        // The negotiated MTU is only logged. mtuLength comes from device replies in
        // handleCharacteristicData, not from this value.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG, "MTU changed to " + mtu);
            } else {
                LogUtils.d(TAG, "Failed to change MTU, status: " + status);
            }

        }

        // Turns on local notification for the notify characteristic, then
        // setCharacteristicNotification repeats that and writes the client configuration
        // descriptor. onNotificationSetupComplete fires when that call returns true, which means
        // the descriptor write started, not that it finished.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG, "Services discovered.");
                for (BluetoothGattService service : gatt.getServices()) {
                    LogUtils.d(TAG, "Service UUID: " + service.getUuid().toString());
                    if (UUID.fromString(service.getUuid().toString())
                            .equals(BleProtocol.SERVICE_UUID)) {//找到指定uuid
                        BluetoothGattService gattService = gatt.getService(BleProtocol.SERVICE_UUID);
                        if (gattService != null) {
                            BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(BleProtocol.NOTIFY_CHARACTERISTIC_UUID);
                            if (gattCharacteristic != null) {
                                gatt.setCharacteristicNotification(gattCharacteristic, true);

                            }
                        }
                    }
                }
                boolean result = setCharacteristicNotification(BleProtocol.SERVICE_UUID, BleProtocol.NOTIFY_CHARACTERISTIC_UUID, true);
                LogUtils.d(TAG, "" + result);
                if (result) {
                    if (bleManagerCallback != null) {
                        bleManagerCallback.onNotificationSetupComplete();
                    }
                }
            } else {
                LogUtils.d(TAG, "onServicesDiscovered received: " + status);
            }
        }
    };

    /**
     * Byte 2 is the command code and byte 3 the operation code, and only values from the notify
     * characteristic are dispatched. The checks are independent, so one packet can reach several
     * listeners. Command 0x0A with operation 0x01 goes to both findDevCallback and
     * searchDeviceCallback, and 0x08 with 0x01 goes to both keySettingModelCallback and
     * keySettingResponseCallback.
     */
    private void handleCharacteristicData(BluetoothGattCharacteristic characteristic, byte[] data) {
        LogUtils.i("", "" + BleProtocol.getDataType(data[2]) + " data:[" + HexUtils.byte2hex(data) + " ]");
        byte cmdCode = data[2];
        byte operationCode = data[3];
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && batteryCallback != null && cmdCode == 0x01) {
            batteryCallback.onBatteryStatusChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && findDevCallback != null && cmdCode == 0x0A) {
            findDevCallback.onFindDevCallBack(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && eqCallback != null && cmdCode == 0x02) {
            eqCallback.onEQStatusChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && keySettingCallback != null && cmdCode == 0x05 && operationCode == 0x02) {
            keySettingCallback.onKeySettingStatusChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && supportAncCallback != null && cmdCode == 0x03) {
            supportAncCallback.onIsSupportStatusChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && ancCallback != null && cmdCode == 0x04) {
            ancCallback.onAncGet(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && ancModelCallback != null && cmdCode == 0x07 && operationCode == 0x01) {
            ancModelCallback.onAncModelStatusChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && eqModelCallback != null && cmdCode == 0x06) {
            eqModelCallback.onEQModelChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && keySettingModelCallback != null && cmdCode == 0x08) {
            keySettingModelCallback.onKeySettingModelChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && volumeCallback != null && cmdCode == 0x0B) {
            volumeCallback.onVolumeChanged(data);
        }
        // 0x1B reports through this listener with true and 0x1C with false.
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && spatialAudioCallback != null && cmdCode == 0x1B) {
            spatialAudioCallback.onSpatialAudioChanged(true, data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && spatialAudioCallback != null && cmdCode == 0x1C) {
            spatialAudioCallback.onSpatialAudioChanged(false, data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && keySettingResponseCallback != null && cmdCode == 0x08 && operationCode == 0x01) {
            keySettingResponseCallback.onKeySettingResponse(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && setVolumeResponseCallback != null && cmdCode == 0x0C && operationCode == 0x01) {
            setVolumeResponseCallback.onSetVolumeChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && searchDeviceCallback != null && cmdCode == 0x0A && operationCode == 0x01) {
            searchDeviceCallback.onSearchDeviceChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && updateDeviceNameCallback != null && cmdCode == 0x09 && operationCode == 0x02) {
            updateDeviceNameCallback.onUpdateDeviceNameChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && deviceStatusCallback != null && cmdCode == 0x0E && operationCode == 0x02) {
            deviceStatusCallback.onGetDeviceStatusChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && deviceConnectStatusCallback != null && cmdCode == 0x0F && operationCode == 0x02) {
            ToastUtil.showToastShort("");
            deviceConnectStatusCallback.onDeviceConnectStatusChanged(data);
        }
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && sdModelStatusCallback != null && cmdCode == 0x0D && operationCode == 0x02) {
            sdModelStatusCallback.onSDModelStatusChanged(data);
        }




        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && deviceNameCallback != null && cmdCode == 0x10 && operationCode == 0x02) {
            deviceNameCallback.onDeviceNameCallback(data);
        }


        // Command 0x17 or 0x15 with operation 0x02 carries a payload limit in byte 6. A value of
        // 200 gives mtuLength 200, 5 is raised to 11 and 255 is lowered to 250. Packets shorter
        // than 7 bytes leave mtuLength unchanged.
        if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && cmdCode == 0x17 && operationCode == 0x02) {
            if (data.length >= 7) {
                int maxPayloadLength = data[6] & 0xFF; // 有效载荷部分最大长度
                mtuLength = Math.min(Math.max(11, maxPayloadLength), 250); // 限制在 11 到 250 之间
            }
        }else if (BleProtocol.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && cmdCode == 0x15 && operationCode == 0x02) {
            if (data.length >= 7) {
                int maxPayloadLength = data[6] & 0xFF;
                mtuLength = Math.min(Math.max(11, maxPayloadLength), 250);
                String deviceProject = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT");
                // With no stored project the limit is halved and 10 is taken off: 200 becomes 90,
                // and 11 becomes 5, then -5, then is raised back to 11.
                if (deviceProject.equals("")) {
                    mtuLength = mtuLength / 2;
                    mtuLength -= 10;
                    mtuLength = Math.max(11, mtuLength); // at least 11 as above, so a text chunk (mtuLength - 10) is never empty
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void initialize() {
        if (connected) {
            LogUtils.d(TAG, "BleManager is already initialized.");
            return;
        }
        LogUtils.d(TAG, "device =" + device);
        if (device != null) {
            LogUtils.d(TAG, "device 44444444444444444444444444=" + device);
            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            connected = true;
        } else {
            Log.e(TAG, "BluetoothDevice is null, cannot initialize.");
        }
    }

    @SuppressLint("MissingPermission")
    public boolean writeCharacteristic(UUID serviceUUID, UUID characteristicUUID, byte[] value) {

        LogUtils.d(TAG, "bluetoothGatt--------------: " + gatt);

        if (gatt == null) {
            initialize();
            if (gatt == null) {
                return false;
            }
        }

        WriteTask task = new WriteTask(serviceUUID, characteristicUUID, value, 0);
        writeTaskQueue.add(task);
        if (!queueActive) {
            processNextWrite();
        }
        return true;
    }

    @SuppressLint("MissingPermission")
    public boolean setCharacteristicNotification(UUID serviceUUID, UUID characteristicUUID, boolean enable) {
        if (gatt == null) return false;

        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service == null) return false;

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null) return false;

        boolean success = gatt.setCharacteristicNotification(characteristic, enable);
        LogUtils.d(TAG, "result----------: " + success);
        if (success) {
            // 写入 Descriptor 来启用或禁用通知
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleProtocol.CLIENT_CONFIG_DESCRIPTOR_UUID);
            if (descriptor != null) {
                descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                return gatt.writeDescriptor(descriptor);
            }
        }
        return success;
    }

    @SuppressLint("MissingPermission")
    public void disconnectBle() {
        LogUtils.d(TAG, "disconnectBle");
        if (gatt != null) {
            SPUtils.getInstance().putBoolean("SP_KEY_GET_BOX_DEFAULT_MAC", false);
            gatt.disconnect();
            gatt.close();
            gatt = null;
            connected = false;
            LogUtils.d(TAG, "BLE connection disconnected and closed.");
        }
        mtuLength = 240;
        if (bleManagerCallback != null) {
            bleManagerCallback.onBleDisconnected();
        }
    }

    /**
     * 在 onCharacteristicWrite 完成回调中调用
     */
    public void onCharacteristicWriteGo() {
        // 延迟发送下一个数据
        mainHandler.postDelayed(() -> processNextWrite(), WRITE_DELAY_MS);
    }

    /**
     * The bytes go out unchanged; a reply with command 0x0A and operation 0x01 reaches
     * searchDeviceCallback.
     */
    public void searchDevice(byte[] bytes) {
        writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }

    /**
     * Builds 0x88 0x88 0x09 0x01, then the name's UTF-8 length and bytes; "Hi" gives 88 88 09 01
     * 02 48 69. Empty names and the literal text "null" are ignored. A reply with command 0x09 and
     * operation 0x02 reaches updateDeviceNameCallback.
     */
    public void updateDeviceName(String newName) {
        if (!TextUtils.isEmpty(newName) && !newName.equals("null")) {
            byte[] originalBytes = newName.getBytes(StandardCharsets.UTF_8);

            byte[] frame = new byte[5 + originalBytes.length];
            // 构造帧结构
            frame[0] = (byte) 0x88;
            frame[1] = (byte) 0x88;
            frame[2] = (byte) 0x09;
            frame[3] = (byte) 0x01;
            // Only the low 8 bits of the byte length fit in this field.
            frame[4] = (byte) originalBytes.length;
            System.arraycopy(originalBytes, 0, frame, 5, originalBytes.length);
            LogUtils.d(TAG, "updateDeviceName command: " + HexUtils.bytesToHex(frame,false));
            LogUtils.d(TAG, "updateDeviceName command: " + Arrays.toString(frame));

            writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, frame);
        }
    }


    /**
     * Only stores the device; getInstance calls initialize afterwards.
     */
    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Command 0x0D, operation 0x01, value 1; sendOutSideSleepMusicModel sends value 0. Status for
     * 0x0D with operation 0x02 reaches sdModelStatusCallback.
     */
    public void sendIntoSleepMusicModel() {
        byte text1[] = BleProtocol.frame((byte) 0x0D, (byte) 0x01, (byte) 0x01);
        LogUtils.d(TAG, "sendIntoSleepMusicModel command: " + HexUtils.bytesToHex(text1,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, text1);
    }

    public void sendOutSideSleepMusicModel() {
        byte text1[] = BleProtocol.frame((byte) 0x0D, (byte) 0x01, (byte) 0x00);
        LogUtils.d(TAG, "sendOutSideSleepMusicModel command: " + HexUtils.bytesToHex(text1,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, text1);
    }

    /**
     * With no stored project, the text is split into UTF-8 chunks of at most mtuLength - 10 bytes,
     * so each chunk becomes one frame with index 0 and its own length in bytes 5-6. Otherwise the
     * whole text is one block that processTransBytes cuts into frames of up to mtuLength payload
     * bytes with rising indexes. Empty text and the literal "null" are ignored.
     */
    public void sendTransText(String transText) {
        LogUtils.d("SEND_LONG_TEXT", "mtuLength ================ =" + mtuLength);
        if (!TextUtils.isEmpty(transText) && !"null".equals(transText)) {
            List<byte[]> list;
            if ("".equals(SPUtils.getInstance().getString("KEY_DEVICE_PROJECT"))) {
                list = splitTextIntoDataChunks(transText, (mtuLength - 10)); // 拆分文本为数据块，每个块大小不超过 mtuLength - 10
            } else {
                list = Collections.singletonList(transText.getBytes(StandardCharsets.UTF_8));
            }

            for (byte[] transBytes : list) {
                processTransBytes(transBytes, mtuLength, "SEND_LONG_TEXT");
            }
            // Starts draining the frames. If a drain is already running this returns at once, and
            // the pending post picks up the new frames.
            processWriteQueue(); // 处理写入队列，确保按顺序写入数据
        }
    }

    /**
     * Replies with command 0x01 on the notify characteristic reach batteryCallback, whatever the
     * operation byte.
     */
    public void getBattery() {
        byte[] bytes = BleProtocol.frame((byte) 0x01, (byte) 0x02);
        LogUtils.d(TAG, "getBattery command: " + HexUtils.bytesToHex(bytes,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }
    public void setBatteryCallback(BatteryCallback callback) {
        this.batteryCallback = callback;
    }
    /**
     * Receives the whole packet for command 0x01.
     */
    public interface BatteryCallback {
        void onBatteryStatusChanged(byte[] data);
    }

    public void setFindDevCallBack(FindDevCallBack callBack) {
        this.findDevCallback = callBack;
    }

    /**
     * Receives the whole packet for command 0x0A with any operation byte.
     */
    public interface FindDevCallBack {
        void onFindDevCallBack(byte[] data);
    }

    public void setEQCallback(EqCallback callback) {
        this.eqCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x02.
     */
    public interface EqCallback {
        void onEQStatusChanged(byte[] data);
    }

    public void setKeySettingCallback(KeySettingCallback callback) {
        this.keySettingCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x05 with operation 0x02.
     */
    public interface KeySettingCallback {
        void onKeySettingStatusChanged(byte[] data);
    }

    public void setSupportAncCallback(SupportAncCallback callback) {
        this.supportAncCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x03.
     */
    public interface SupportAncCallback {
        void onIsSupportStatusChanged(byte[] data);
    }

    public void setAncCallback(AncCallback callback) {
        this.ancCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x04.
     */
    public interface AncCallback {
        void onAncGet(byte[] data);
    }

    public void setAncModelCallback(AncModelCallback callback) {
        this.ancModelCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x07 with operation 0x01.
     */
    public interface AncModelCallback {
        void onAncModelStatusChanged(byte[] data);
    }

    public void setEQModelCallback(EqModelCallback callback) {
        this.eqModelCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x06.
     */
    public interface EqModelCallback {
        void onEQModelChanged(byte[] data);
    }

    public void setKeySettingModelCallback(KeySettingModelCallback callback) {
        this.keySettingModelCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x08 with any operation byte.
     */
    public interface KeySettingModelCallback {
        void onKeySettingModelChanged(byte[] data);
    }

    public void setKeySettingResponseCallback(KeySettingResponseCallback callback) {
        this.keySettingResponseCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x08 with operation 0x01, alongside
     * KeySettingModelCallback.
     */
    public interface KeySettingResponseCallback {
        void onKeySettingResponse(byte[] data);
    }

    public void setVolumeCallback(VolumeCallback callback) {
        this.volumeCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x0B.
     */
    public interface VolumeCallback {
        void onVolumeChanged(byte[] data);
    }

    /**
     * Receives the whole packet for command 0x0C with operation 0x01.
     */
    public interface SetVolumeCallback {
        void onSetVolumeChanged(byte[] data);
    }

    public void setSearchDeviceCallback(SearchDeviceCallback callback) {
        this.searchDeviceCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x0A with operation 0x01, alongside FindDevCallBack.
     */
    public interface SearchDeviceCallback {
        void onSearchDeviceChanged(byte[] data);
    }

    public void setUpdateDeviceNameCallback(UpdateDeviceNameCallback callback) {
        this.updateDeviceNameCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x09 with operation 0x02.
     */
    public interface UpdateDeviceNameCallback {
        void onUpdateDeviceNameChanged(byte[] data);
    }

    /**
     * Receives the whole packet for command 0x0E with operation 0x02.
     */
    public interface DeviceStatusCallback {
        void onGetDeviceStatusChanged(byte[] data);
    }

    /**
     * Receives the whole packet for command 0x0F with operation 0x02, right after a short toast is
     * shown.
     */
    public interface DeviceConnectStatusCallback {
        void onDeviceConnectStatusChanged(byte[] data);
    }

    public void setDeviceStatusCallback(DeviceStatusCallback callback) {
        this.deviceStatusCallback = callback;
    }

    public void sdModelStatusCallback(SdModelStatusCallback callback) {
        this.sdModelStatusCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x0D with operation 0x02.
     */
    public interface SdModelStatusCallback {
        void onSDModelStatusChanged(byte[] data);
    }

    public void setDeviceNameCallback(DeviceNameCallback callback) {
        this.deviceNameCallback = callback;
    }

    /**
     * Receives the whole packet for command 0x10 with operation 0x02.
     */
    public interface DeviceNameCallback {
        void onDeviceNameCallback(byte[] data);
    }


    public void setVolumeResponseCallback(SetVolumeCallback callback) {
        this.setVolumeResponseCallback = callback;
    }


    /**
     * isCallType is true for command 0x1B and false for 0x1C.
     */
    public interface SpatialAudioCallback {
        void onSpatialAudioChanged(boolean isCallType, byte[] data);
    }

    public void setSpatialAudioCallback(SpatialAudioCallback callback) {
        this.spatialAudioCallback = callback;
    }


    /**
     * The caller supplies the full frame, and it is queued unchanged; setAncModel and
     * setKeySettingModel work the same way.
     */
    public void setEQModel(byte[] model) {
        writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, model);
    }

    public void setAncModel(byte[] model) {
        writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, model);
    }

    public void setKeySettingModel(byte[] model) {
        writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, model);
    }

    /**
     * Command 0x1C, operation 0x01, with the given type; a 0x1C reply reaches spatialAudioCallback
     * with false.
     */
    public void setSpatialAudio(byte type) {
        byte text1[] = BleProtocol.frame((byte) 0x1C, (byte) 0x01, type);
        LogUtils.d(TAG, "setSpatialAudio command: " + HexUtils.bytesToHex(text1,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, text1);
    }

    public void getSpatialAudio() {
        byte bytes[] = BleProtocol.frame((byte) 0x1B, (byte) 0x02);
        LogUtils.d(TAG, "getSpatialAudio command: " + HexUtils.bytesToHex(bytes,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }

    public void getVolume() {
        byte bytes[] = BleProtocol.frame((byte) 0x0B, (byte) 0x02);
        LogUtils.d(TAG, "getVolume command: " + HexUtils.bytesToHex(bytes,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }

    public void getEQ() {
        byte bytes[] = BleProtocol.frame((byte) 0x02, (byte) 0x02);
        LogUtils.d(TAG, "getEQ command: " + HexUtils.bytesToHex(bytes,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }

    public void getIsSupportANC() {
        byte bytes[] = BleProtocol.frame((byte) 0x03, (byte) 0x02);
        LogUtils.d(TAG, "getIsSupportANC command: " + HexUtils.bytesToHex(bytes,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }

    public void getANC() {
        byte bytes[] = BleProtocol.frame((byte) 0x04, (byte) 0x02);
        LogUtils.d(TAG, "getANC command: " + HexUtils.bytesToHex(bytes,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }

    public void getDeviceStatus() {
        byte bytes[] = BleProtocol.frame((byte) 0x0E, (byte) 0x02);
        writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }

    public void getBtName() {
        byte bytes[] = BleProtocol.frame((byte) 0x10, (byte) 0x02);
        writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }

    /**
     * A reply with command 0x15 and operation 0x02 updates mtuLength in handleCharacteristicData.
     */
    public void getMTU() {
        byte bytes[] = BleProtocol.frame((byte) 0x15, (byte) 0x02);
        writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }

    public void getKeySetting() {
        byte bytes[] = BleProtocol.frame((byte) 0x05, (byte) 0x02);
        LogUtils.d(TAG, "getKeySetting command: " + HexUtils.bytesToHex(bytes,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }

    /**
     * Negative values become 0x10. The value is cast to a byte, so only its low 8 bits are sent. A
     * reply with command 0x0C and operation 0x01 reaches setVolumeResponseCallback.
     */
    public void setVolume(int volume) {
        LogUtils.d(TAG, " setVolume 000 value " + volume);
        if (volume < 0) {
            volume = 0x10;
        }
        byte bytes[] = BleProtocol.frame((byte) 0x0C, (byte) 0x01, (byte) volume);
        LogUtils.d(TAG, "setVolume command: " + HexUtils.bytesToHex(bytes,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);

    }

    /**
     * Command 0x11, operation 0x01. handleCharacteristicData has no listener for command 0x11.
     */
    public void sendResetFactory() {
        byte bytes[] = BleProtocol.frame((byte) 0x11, (byte) 0x01);
        LogUtils.d(TAG, "sendResetFactory command: " + HexUtils.bytesToHex(bytes,false));
        boolean result = writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, bytes);
    }

    /**
     * onBleDisconnected fires from the disconnect callback and from disconnectBle.
     * onNotificationSetupComplete fires after discovery once the descriptor write has started.
     */
    public interface BleManagerCallback {
        void onBleDisconnected();

        void onNotificationSetupComplete();
    }

    public void setBleManagerCallback(BleManagerCallback callback) {
        this.bleManagerCallback = callback;
    }

    @SuppressLint("MissingPermission")
    public void setMtu() {
        gatt.requestMtu(512);
    }



}
