/*
 * Tests BleManager against a BoxDevice installed under a fixed address. setUp turns Bluetooth on,
 * clears the shared manager, installs the box and builds a manager for it. Each test then issues
 * calls and uses settle() to let the box answer and the main looper deliver the replies. The
 * asserts look at what the box received, the box's state and which callbacks were reached.
 * tearDown drops the link and settles, so nothing carries over into the next test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import boxstub.BoxDevice;

@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    private BoxDevice box;
    private BleManager manager;

    /** Lets the box answer and the main thread take the answers, a few rounds (queued writes go 150 ms apart). */
    public static void settle(BoxDevice box) {
        // Eight rounds of 200 ms, each more than the 150 ms gap between queued writes, so one
        // write can go out per round; 1.6 s of looper time in all.
        for (int i = 0; i < 8; i++) {
            box.awaitRadio();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Bluetooth on, the connect permissions granted, and no BleManager left from an earlier test. */
    public static void bluetoothOn() {
        // Cleared so getInstance builds a fresh manager instead of returning one from an earlier
        // test.
        ReflectionHelpers.setStaticField(BleManager.class, "instanceRef", null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Before
    public void setUp() {
        bluetoothOn();
        // The box is installed before the manager is built for its address.
        box = BoxDevice.install(ADDRESS, "Box");
        manager = BleManager.getInstance(RuntimeEnvironment.getApplication(), BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS));
        // Lets the connection finish before the test writes.
        settle(box);
    }

    @After
    public void tearDown() {
        box.dropLink();
        settle(box);
    }

    @Test
    public void queuedQueriesReachTheBoxAndEachReplyGoesToItsCallback() {
        List<byte[]> battery = new CopyOnWriteArrayList<>();
        List<byte[]> volume = new CopyOnWriteArrayList<>();
        manager.setBatteryCallback(battery::add);
        manager.setVolumeCallback(volume::add);
        // Two queries back to back: the queue sends them in turn, and each reply must reach only
        // its own callback.
        manager.getBattery();
        manager.getVolume();
        settle(box);

        assertEquals(1, battery.size());
        // The whole battery reply frame is compared as the box sends it.
        assertArrayEquals(new byte[]{(byte) 0x88, (byte) 0x88, 0x01, 0x02, 0x04, 0, 80, 70, 55}, battery.get(0));
        assertEquals(1, volume.size());
        // Only byte 6 of the volume reply is checked.
        assertEquals(8, volume.get(0)[6]);
    }

    @Test
    public void settersSendTheirArgument() {
        manager.setVolume(5);
        manager.setSpatialAudio((byte) 1);
        settle(box);

        // Frames reach the box in call order, and each setter's argument is the final byte.
        assertArrayEquals(new byte[]{(byte) 0x88, (byte) 0x88, 0x0C, 0x01, 0x01, 5}, box.received.get(0));
        assertArrayEquals(new byte[]{(byte) 0x88, (byte) 0x88, 0x1C, 0x01, 0x01, 1}, box.received.get(1));
        // The box's own state changed too, not just the bytes it received.
        assertEquals(5, box.volume);
        assertTrue(box.spatialOn);
    }

    @Test
    public void aLinkDroppedWithWritesQueuedStopsTheQueue() {
        manager.getBattery();
        manager.getVolume();
        // The link drops while the second query is still queued, so only the first reaches the
        // box.
        box.dropLink();
        settle(box);

        assertEquals(1, box.received.size());
        assertTrue(manager.isDisconnected());
    }

    @Test
    public void aFailedReplyReachesItsCallbackAndAnUnknownOneNone() {
        // The box now refuses spatial audio, so the setter's reply is a failure.
        box.spatialSupported = false;
        List<byte[]> spatial = new CopyOnWriteArrayList<>();
        List<byte[]> battery = new CopyOnWriteArrayList<>();
        manager.setSpatialAudioCallback((isGet, data) -> spatial.add(data));
        manager.setBatteryCallback(battery::add);
        manager.setSpatialAudio((byte) 1);
        // A raw frame written outside the setters; its reply matches no callback, so battery stays
        // empty.
        manager.writeCharacteristic(BleProtocol.SERVICE_UUID, BleProtocol.WRITE_CHARACTERISTIC_UUID, BleProtocol.frame((byte) 0x30, (byte) 0x02));
        settle(box);

        assertEquals(1, spatial.size());
        // The failed reply still reaches the spatial callback, and byte 5 of it is expected to be
        // 1.
        assertEquals(1, spatial.get(0)[5]);
        assertFalse(box.spatialOn);
        assertTrue(battery.isEmpty());
    }
}
