/*
 * Runnable that reads a settings flag for the client's app id and stores it in a shared
 * AtomicReference, then wakes a thread waiting on that reference.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultSetterTask implements Runnable {
    public final AtomicReference resultHolder;

    public final AppHost client;

    public ResultSetterTask(AppHost client, AtomicReference resultHolder) {
        this.resultHolder = resultHolder;
        Objects.requireNonNull(client);
        this.client = client;
    }

    @Override
    public final void run() {
        synchronized (this.resultHolder) {
            try {
                this.resultHolder.set(
                        this.client.core.getSettings().getFlag(
                                this.client.core.getIdentity().getAppId(), TaskConstants.e0));
            } finally {
                // notify runs in finally so a thread waiting on resultHolder wakes even if the
                // lookup throws. In that case the reference keeps its earlier value.
                this.resultHolder.notify();
            }
        }
    }
}
