/*
 * RequestManager calls at most one of these per request, on the main thread.
 */
package unnamed;

/** The outcome of one request to the earbuds: answered (with success or not), or no answer in time. */
public interface RequestCallback {
    void onComplete(boolean isSuccess);

    void onTimeout();
}
