/*
 * Checks which body SuninHomeFragment puts in its content slot as the JieLi connection comes and
 * goes. The static pageType must track that body: NoneDeviceFragment with -1 before connecting,
 * JLHomeFragment with 1 while connected, and back to the empty body after a disconnect.
 */
package com.velratia.sunalone.page.homePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.AppTestCase;
import com.velratia.sunalone.R;
import com.velratia.sunalone.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.HomeViewModel;

@RunWith(RobolectricTestRunner.class)
public class SuninHomeFragmentTest extends AppTestCase {

    private static String body(SuninHomeFragment home) {
        // Idles first so pending fragment transactions and posted LiveData values land before the
        // slot is read; without it the previous body would still be found.
        ShadowLooper.idleMainLooper();
        Fragment body = home.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
        return body.getClass().getSimpleName();
    }

    @Test
    public void theHomeTabShowsTheBodyOfTheConnectedDeviceAndFallsBackWhenItDrops() {
        MainActivity main = open(MainActivity.class, new Intent());
        SuninHomeFragment home = (SuninHomeFragment) main.fragments.get(0);
        assertEquals("NoneDeviceFragment", body(home));
        assertEquals(-1, SuninHomeFragment.pageType);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice earphone = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("12:34:56:78:9A:BC");
        RCSPController.getInstance().connectDevice(earphone);
        // Advances the clock 1500 ms so the connect work finishes before the chip value is posted.
        idleFor(1500);
        HomeViewModel.connectEarbudsChip.postValue(1);
        assertEquals("JLHomeFragment", body(home));
        assertEquals(1, SuninHomeFragment.pageType);

        RCSPController.getInstance().disconnectDevice(earphone);
        assertEquals("NoneDeviceFragment", body(home));
        assertEquals(-1, SuninHomeFragment.pageType);
    }
}
