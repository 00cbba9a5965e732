/*
 * Base for screen tests. Before each test it clears the fast-tap guard and disconnects the
 * simulated earphones. Activities are opened through the shared Screens list, and the main looper
 * is drained so posted work runs before assertions. Every opened activity is torn down after the
 * test. follow chains navigation by taking the Intent a screen started and opening that class with
 * it.
 */
package com.velratia.sunalone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.tools.Utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.BackendStubTestCase;

/**
 * Runs the app's screens against the backend stand-in; the screens opened here are destroyed
 * after each test, so none stays subscribed to the app's events.
 */
public abstract class AppTestCase extends BackendStubTestCase {
    /**
     * The list inside is never cleared, but JUnit builds a new test instance, and with it a new
     * Screens, for every test.
     */
    protected final Screens screens = new Screens();

    /** The fast-tap guard remembers the last tap across tests, whose clocks all start alike. */
    @Before
    public void forgetLastTap() throws Exception {
        Field lastClick = Utils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, so the instance argument is null; zero puts the remembered tap far
        // in the past, so the first tap of a test is never swallowed.
        lastClick.setLong(null, 0);
    }

    /** The simulated JieLi earphones outlive a test; one left connected would show on the home tab. */
    @Before
    public void disconnectEarphones() {
        RCSPController.getInstance().resetSimulation();
    }

    protected <A extends Activity> A open(Class<A> cls, Intent intent) {
        A activity = screens.open(cls, intent).get();
        // Creation posts work to the main looper; idling runs it so the returned activity has
        // handled that work before the test inspects it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Opens the screen that the given one started last, which must be of the expected class. */
    protected <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // If the screen started nothing, next is null and the test fails here; comparing names
        // gives a readable message when the class differs.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    protected static void idleFor(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due in that window;
        // for example, idleFor(600) runs a post delayed by 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void destroyScreens() {
        screens.after();
    }
}
