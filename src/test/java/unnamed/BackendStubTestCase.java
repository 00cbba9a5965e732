/*
 * Base class for presenter tests that talk HTTP. Before each test it starts BackendServer on a
 * free port, publishes its base URL through a system property, and clears the shared BleManager;
 * after the test it stops the server and removes the property. await() lets subclasses wait on
 * answers that arrive on other threads.
 */
package unnamed;

import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import backendstub.BackendServer;

/**
 * Starts the backend stand-in on a free port and points the app's base URL at it.
 */
public abstract class BackendStubTestCase {
    protected String baseUrl;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system choose a free port; the value start() returns is the port used in
        // the URL.
        baseUrl = "http://127.0.0.1:" + BackendServer.start(0) + "/";
        // ApiServiceProvider takes the base URL from this property, so it is set before the test
        // body builds any request.
        System.setProperty(ApiServiceProvider.BASE_URL_PROPERTY, baseUrl);
    }

    /** The shared BleManager outlives a test; one that never reached a box still counts as connected. */
    @Before
    public void forgetBleManager() {
        // The static reference is cleared by reflection, so the next getInstance builds a new
        // manager.
        ReflectionHelpers.setStaticField(BleManager.class, "instanceRef", null);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        // Cleared so later tests do not point at a server that has stopped.
        System.clearProperty(ApiServiceProvider.BASE_URL_PROPERTY);
    }

    /**
     * Runs the main looper until the presenter has reported.
     */
    protected static void await(BooleanSupplier reported) throws InterruptedException {
        // Ten seconds of wall-clock time; fail() throws AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!reported.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no report from the presenter");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
