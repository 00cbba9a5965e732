// Stand-in for the second chip family's earbuds and the vendor link to them (the vendor SDK is not
// served): simulated pairs of earbuds, registered here by address, that the app's DeviceRepository
// connects to and RequestManager sends requests to. Each request is answered on the main looper
// from the pair's state (name, batteries, ANC mode and gains, EQ, key functions), and what a
// request changes is pushed back as a notification. A pair set unresponsive answers nothing (the
// app's timeout path); one out of range cannot be connected.
package earbudsstub;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceRequest;
import unnamed.InfoRequest;

public class SimulatedEarbuds {
    public static final long CONNECT_DELAY_MS = 300;
    public static final long ANSWER_DELAY_MS = 100;
    private static final int BANDS = 10;
    private static final int MAX_NAME_BYTES = 20;
    private static final Map<String, SimulatedEarbuds> NEARBY = new LinkedHashMap<>();

    public interface Link {
        void onConnected();

        void onNotify(byte[] items);

        void onDisconnected();
    }

    public interface Answer {
        void onAnswer(int status, byte[] items);
    }

    public final String address;
    public final String defaultName;
    public final int customPid;
    public final int customVid;
    public String name;
    public int leftBattery = 80;
    public int rightBattery = 75;
    /** -1: the case is not reported. */
    public int caseBattery = 60;
    public int featureVersion = 1;
    public int ancMode;
    public int ancGain = 3;
    public int transparencyGain = 2;
    public int eqMode;
    public byte[] eqGains = new byte[BANDS];
    public final Map<Integer, Integer> keyFunctions = new LinkedHashMap<>();
    public boolean inRange = true;
    public boolean responsive = true;
    /** Every request received, oldest first. */
    public final List<DeviceRequest> received = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Link link;

    private SimulatedEarbuds(String address, String name, int customPid, int customVid) {
        this.address = address;
        this.defaultName = name;
        this.customPid = customPid;
        this.customVid = customVid;
        factoryReset();
    }

    /** Puts a pair of earbuds of the given product in range of the phone. */
    public static synchronized SimulatedEarbuds add(String address, String name, int customPid, int customVid) {
        SimulatedEarbuds earbuds = new SimulatedEarbuds(address, name, customPid, customVid);
        NEARBY.put(address, earbuds);
        return earbuds;
    }

    public static synchronized SimulatedEarbuds find(String address) {
        return NEARBY.get(address);
    }

    public static synchronized void clear() {
        NEARBY.clear();
    }

    public boolean isConnected() {
        return link != null;
    }

    public void connect(Link link) {
        handler.postDelayed(() -> {
            if (!inRange) {
                link.onDisconnected();
                return;
            }
            this.link = link;
            link.onConnected();
        }, CONNECT_DELAY_MS);
    }

    /** The link drops, as when the earbuds go out of range or forget the phone. */
    public void disconnect() {
        Link dropped = link;
        link = null;
        if (dropped != null) {
            handler.post(dropped::onDisconnected);
        }
    }

    public void send(DeviceRequest request, Answer answer) {
        received.add(request);
        if (!responsive || link == null) {
            return;
        }
        handler.postDelayed(() -> answer(request, answer), ANSWER_DELAY_MS);
    }

    private void answer(DeviceRequest request, Answer answer) {
        byte[] payload = request.getPayload();
        switch (request.getCommand()) {
            case DeviceRequest.CMD_INFO:
                answer.onAnswer(0, items(payload));
                return;
            case DeviceRequest.CMD_ANC_MODE:
                if (payload[0] < 0 || payload[0] > 2) break;
                ancMode = payload[0];
                done(answer, InfoRequest.INFO_ANC_MODE);
                return;
            case DeviceRequest.CMD_RENAME:
                if (payload.length == 0 || payload.length > MAX_NAME_BYTES) break;
                name = new String(payload, StandardCharsets.UTF_8);
                done(answer, InfoRequest.INFO_NAME);
                return;
            case DeviceRequest.CMD_RESET:
                factoryReset();
                done(answer, InfoRequest.INFO_NAME, InfoRequest.INFO_ANC_MODE, InfoRequest.INFO_EQ,
                        InfoRequest.INFO_KEY_SETTINGS);
                return;
            case DeviceRequest.CMD_UNBIND:
                answer.onAnswer(0, null);
                disconnect();
                return;
            case DeviceRequest.CMD_EQ:
                if (payload.length != BANDS + 1) break;
                eqMode = payload[0];
                eqGains = Arrays.copyOfRange(payload, 1, payload.length);
                done(answer, InfoRequest.INFO_EQ);
                return;
            case DeviceRequest.CMD_KEY:
                if (payload.length != 2 || payload[0] < 1 || payload[0] > 2 || payload[1] < 0 || payload[1] > 9) break;
                keyFunctions.put((int) payload[0], (int) payload[1]);
                done(answer, InfoRequest.INFO_KEY_SETTINGS);
                return;
        }
        answer.onAnswer(1, null);
    }

    private void done(Answer answer, byte... changed) {
        answer.onAnswer(0, null);
        if (link != null) {
            link.onNotify(items(changed));
        }
    }

    /** Sets the battery levels and pushes them to the app. */
    public void setBatteries(int left, int right, int caseLevel) {
        leftBattery = left;
        rightBattery = right;
        caseBattery = caseLevel;
        if (link != null) {
            handler.post(() -> link.onNotify(items(new byte[]{InfoRequest.INFO_POWER})));
        }
    }

    private void factoryReset() {
        name = defaultName;
        ancMode = 0;
        eqMode = 0;
        eqGains = new byte[BANDS];
        keyFunctions.put(1, 7);
        keyFunctions.put(2, 4);
    }

    private byte[] items(byte[] types) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte type : types) {
            byte[] value;
            switch (type) {
                case InfoRequest.INFO_NAME:
                    value = name.getBytes(StandardCharsets.UTF_8);
                    break;
                case InfoRequest.INFO_POWER:
                    value = new byte[]{(byte) leftBattery, (byte) rightBattery, (byte) caseBattery};
                    break;
                case InfoRequest.INFO_ANC_MODE:
                    value = new byte[]{(byte) ancMode};
                    break;
                case InfoRequest.INFO_EQ:
                    value = new byte[BANDS + 1];
                    value[0] = (byte) eqMode;
                    System.arraycopy(eqGains, 0, value, 1, BANDS);
                    break;
                case InfoRequest.INFO_KEY_SETTINGS:
                    value = new byte[keyFunctions.size() * 2];
                    int i = 0;
                    for (Map.Entry<Integer, Integer> key : keyFunctions.entrySet()) {
                        value[i++] = (byte) (int) key.getKey();
                        value[i++] = (byte) (int) key.getValue();
                    }
                    break;
                case InfoRequest.INFO_FEATURE_VERSION:
                    value = new byte[]{(byte) featureVersion};
                    break;
                case InfoRequest.INFO_PRODUCT:
                    value = new byte[]{(byte) (customPid >> 8), (byte) customPid, (byte) (customVid >> 8), (byte) customVid};
                    break;
                case InfoRequest.INFO_ANC_GAIN:
                    value = new byte[]{(byte) ancGain};
                    break;
                case InfoRequest.INFO_TRANSPARENCY_GAIN:
                    value = new byte[]{(byte) transparencyGain};
                    break;
                default:
                    continue;
            }
            out.write(type);
            out.write(value.length);
            out.write(value, 0, value.length);
        }
        return out.toByteArray();
    }
}
