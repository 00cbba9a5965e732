// Stand-in for a speaker-box device (the real box at the other end of the phone's Bluetooth LE link):
// a simulated box behind Robolectric's Bluetooth GATT. It offers the box's GATT service, takes the
// app's frames `88 88 CMD OP LEN PAYLOAD` written to it, and answers each from its own state by a
// notification `88 88 CMD OP LEN status data...`, sent from its own radio thread as a real link does.
package boxstub;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BleProtocol;

public class BoxDevice implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    /** Time the box takes to accept a GATT connection. */
    public static final long CONNECT_DELAY_MS = 100;

    public final String address;
    // The box's state: batteries in %, volume 0..16, EQ mode 0..4 (0 normal/music), ANC 0 off 1 on
    // 2 transparency, key functions by key type (0..3 left single/double/triple/long, 4..7 right;
    // 255 = gesture not supported), ringing earbuds, the classic audio link to the phone.
    public int leftBattery = 80, rightBattery = 70, caseBattery = 55;
    public int volume = 8;
    public int eqMode = 0;
    public boolean ancSupported = true;
    public int ancMode = 0;
    public boolean spatialSupported = true;
    public boolean spatialOn = false;
    public String name;
    public final int[] keys = {7, 4, 255, 2, 7, 3, 255, 2};
    public boolean leftRinging, rightRinging;
    public boolean classicConnected = true;
    /** Every frame the app wrote, in order. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());

    private final ExecutorService radio = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback app;
    private volatile BluetoothGattCharacteristic notifyCharacteristic;
    private volatile boolean notifying;

    private BoxDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }

    /** Puts a box in range at this address: the app's next connectGatt to it reaches this box. */
    public static BoxDevice install(String address, String name) {
        BoxDevice box = new BoxDevice(address, name);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ((ShadowBluetoothDevice) Shadow.extract(device)).setGattConnectionInterceptor(box);
        return box;
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        BluetoothGattService service = new BluetoothGattService(BleProtocol.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleProtocol.WRITE_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BleProtocol.NOTIFY_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BleProtocol.CLIENT_CONFIG_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        gatt = newGatt;
        app = shadow.getGattCallback();
        notifyCharacteristic = notify;
        notifying = false;
        shadow.setGattCallback(new Link(newGatt));
        main.postDelayed(() -> shadow.notifyConnection(address), CONNECT_DELAY_MS);
    }

    /** The box goes out of range: its GATT link drops. */
    public void dropLink() {
        BluetoothGatt current = gatt;
        if (current != null) ((ShadowBluetoothGatt) Shadow.extract(current)).notifyDisconnection(address);
    }

    /** Waits until the box has answered every frame it got so far (its answers are then queued). */
    public void awaitRadio() {
        try {
            radio.submit(() -> { }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's side of the link as the box sees it: frames written, notifications enabled. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGatt linkGatt;

        Link(BluetoothGatt linkGatt) {
            this.linkGatt = linkGatt;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            BluetoothGattCallback callback = app;
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (gatt == linkGatt) notifying = false;
                // A dropped link is reported later, never inside the app's own disconnect() call.
                main.post(() -> callback.onConnectionStateChange(g, status, newState));
            } else {
                callback.onConnectionStateChange(g, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (BleProtocol.CLIENT_CONFIG_DESCRIPTOR_UUID.equals(descriptor.getUuid())) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue().clone();
            app.onCharacteristicWrite(g, characteristic, status);
            if (BleProtocol.WRITE_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
                radio.execute(() -> receive(frame));
            }
        }
    }

    private void receive(byte[] f) {
        received.add(f);
        if (f.length < 5 || f[0] != (byte) 0x88 || f[1] != (byte) 0x88 || f.length != 5 + (f[4] & 0xFF)) {
            return; // not a frame of this protocol: dropped
        }
        byte cmd = f[2];
        byte op = f[3];
        byte[] p = Arrays.copyOfRange(f, 5, f.length);
        int arg = p.length > 0 ? p[0] & 0xFF : -1;
        switch (cmd) {
            case 0x01:
                reply(cmd, op, 0, leftBattery, rightBattery, caseBattery);
                break;
            case 0x02:
                reply(cmd, op, 0, eqMode);
                break;
            case 0x03:
                reply(cmd, op, 0, ancSupported ? 1 : 0);
                break;
            case 0x04:
                reply(cmd, op, ancSupported ? 0 : 1, ancMode);
                break;
            case 0x05:
                reply(cmd, op, 0, keys);
                break;
            case 0x06:
                boolean eqOk = arg >= 0 && arg <= 4;
                if (eqOk) eqMode = arg;
                reply(cmd, op, eqOk ? 0 : 1);
                break;
            case 0x07:
                boolean ancOk = ancSupported && arg >= 0 && arg <= 2;
                if (ancOk) ancMode = arg;
                reply(cmd, op, ancOk ? 0 : 1);
                break;
            case 0x08:
                boolean keyOk = p.length == 2 && arg <= 7 && keys[arg] != 255 && (p[1] & 0xFF) <= 9;
                if (keyOk) keys[arg] = p[1] & 0xFF;
                reply(cmd, op, keyOk ? 0 : 1);
                break;
            case 0x09:
                boolean nameOk = p.length >= 1 && p.length <= 20;
                if (nameOk) name = new String(p, StandardCharsets.UTF_8);
                reply(cmd, (byte) 0x02, nameOk ? 0 : 1);
                break;
            case 0x0A:
                boolean findOk = arg >= 0 && arg <= 3;
                if (findOk && arg <= 1) leftRinging = arg == 0;
                if (findOk && arg >= 2) rightRinging = arg == 2;
                reply(cmd, op, findOk ? 0 : 1);
                break;
            case 0x0B:
                reply(cmd, op, 0, volume);
                break;
            case 0x0C:
                boolean volumeOk = arg >= 0 && arg <= 16;
                reply(cmd, op, volumeOk ? 0 : 1);
                if (volumeOk) setVolume(arg);
                break;
            case 0x0E:
                int[] status = new int[7];
                status[0] = classicConnected ? 1 : 0;
                String[] mac = address.split(":");
                for (int i = 0; i < 6; i++) status[1 + i] = Integer.parseInt(mac[i], 16);
                reply(cmd, op, 0, status);
                break;
            case 0x10:
                byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
                int[] data = new int[nameBytes.length];
                for (int i = 0; i < data.length; i++) data[i] = nameBytes[i] & 0xFF;
                reply(cmd, op, 0, data);
                break;
            case 0x11:
                volume = 8;
                eqMode = 0;
                ancMode = 0;
                spatialOn = false;
                leftRinging = rightRinging = false;
                reply(cmd, op, 0);
                break;
            case 0x1B:
                reply(cmd, op, spatialSupported ? (spatialOn ? 1 : 0) : 0xFF);
                break;
            case 0x1C:
                boolean spatialOk = spatialSupported && (arg == 0 || arg == 1);
                if (spatialOk) spatialOn = arg == 1;
                reply(cmd, op, spatialOk ? 0 : 1);
                break;
            default:
                reply(cmd, op, 0xFF); // a command this box does not know
        }
    }

    /** The box's own volume changes (a set from the app or its buttons): it reports the new volume. */
    public void setVolume(int newVolume) {
        volume = newVolume;
        radio.execute(() -> reply((byte) 0x0B, (byte) 0x02, 0, volume));
    }

    private void reply(byte cmd, byte op, int status, int... data) {
        byte[] frame = new byte[6 + data.length];
        frame[0] = (byte) 0x88;
        frame[1] = (byte) 0x88;
        frame[2] = cmd;
        frame[3] = op;
        frame[4] = (byte) (1 + data.length);
        frame[5] = (byte) status;
        for (int i = 0; i < data.length; i++) frame[6 + i] = (byte) data[i];
        BluetoothGatt current = gatt;
        BluetoothGattCharacteristic characteristic = notifyCharacteristic;
        if (current == null || !notifying || !((ShadowBluetoothGatt) Shadow.extract(current)).isConnected()) return;
        characteristic.setValue(frame);
        app.onCharacteristicChanged(current, characteristic, frame.clone());
    }
}
