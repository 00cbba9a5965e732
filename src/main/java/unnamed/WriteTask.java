/*
 * Immutable record of one pending characteristic write. Because every field is final, a retry can
 * only be recorded by building a new task with a higher count. The byte array is stored as given,
 * so later changes by the caller show in the task.
 */
package unnamed;

import java.util.UUID;

/**
 * One queued GATT characteristic write of BleManager, with the number of times it was retried.
 */
public class WriteTask {
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    public final byte[] data;
    public final int retryCount;

    public WriteTask(UUID serviceUuid, UUID characteristicUuid, byte[] data, int retryCount) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.data = data;
        this.retryCount = retryCount;
    }
}
