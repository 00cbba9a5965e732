/*
 * Drives BoxEqualizerActivity and the home EqualizerBoxView strip against BoxDevice. Each test
 * installs a box, opens a screen through the Screens rule, and calls settle(box) so requests reach
 * the box and replies come back. It then compares list rows, labels and box.eqMode. setUp resets
 * the RCSP simulation with Bluetooth on, and tearDown drops the installed box's link, so every
 * test must install one.
 */
package com.velratia.sunalone.page.homePage.equalizer;

import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.EARPHONE_A;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.connectJieli;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.shot;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BleManagerTest.bluetoothOn;
import static unnamed.BleManagerTest.settle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.R;
import com.velratia.sunalone.Screens;
import com.velratia.sunalone.widget.EqualizerBoxView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import boxstub.BoxDevice;
import unnamed.EarphoneConstant;
import unnamed.EqBoxListAdapter;
import unnamed.SoundBoxAdapter;

/**
 * The box EQ page and the home box strip against the box stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BoxEqTest {
    @Rule
    public final Screens screens = new Screens();

    private static final String BOX = "AA:BB:CC:DD:EE:02";
    private BoxDevice box;

    @Before
    public void setUp() {
        bluetoothOn();
        RCSPController.getInstance().resetSimulation();
    }

    @After
    public void tearDown() {
        box.dropLink();
        settle(box);
    }

    @Test
    public void boxPageShowsJazzAsCurrentAndATapSetsTheBoxMode() throws Exception {
        box = BoxDevice.install(BOX, "Box");
        // Mode 4 is set before the page opens, so the page's first EQ reply already carries it.
        box.eqMode = 4;
        Intent intent = new Intent().putExtra("key_search_device_addr", BOX);
        BoxEqualizerActivity activity = screens.open(BoxEqualizerActivity.class, intent).get();
        settle(box);
        EqBoxListAdapter presets = (EqBoxListAdapter) activity.binding.rvEqList.getAdapter();
        assertEquals(5, presets.getItemCount());
        // Five rows come back, and the row at the box's mode, index 4, reports isCustom() true.
        // The title shows eq_jazz for that mode.
        assertTrue(presets.getItem(4).isCustom());
        assertEquals(activity.getString(R.string.eq_jazz), activity.binding.tvEqName.getText().toString());

        tapRow(activity.binding.rvEqList, 1);
        settle(box);
        assertEquals(1, box.eqMode);
        // After tapping row 1, box.eqMode becomes 1, that row reports isCustom() true, and the
        // title changes to eq_rock.
        assertTrue(presets.getItem(1).isCustom());
        assertEquals(activity.getString(R.string.eq_rock), activity.binding.tvEqName.getText().toString());
        shot(activity, "box-eq");
    }

    @Test
    public void withNoBoxAddressThePageAndTheHomeStripStayEmpty() {
        box = BoxDevice.install(BOX, "Box");
        // No address extra is passed, so the page has no device to ask and shows emptyView even
        // though a box is installed.
        BoxEqualizerActivity activity = screens.open(BoxEqualizerActivity.class, new Intent()).get();
        settle(box);
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());

        Activity host = screens.open(Activity.class, null).get();
        // Without a connected device, the strip, which is never attached to a window here, stays
        // on its loading view after requestEqInfo.
        EqualizerBoxView strip = new EqualizerBoxView(host);
        strip.requestEqInfo();
        assertEquals(View.VISIBLE, strip.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void homeBoxStripFillsFromTheBoxAndATapSetsItsMode() throws Exception {
        // sdkType is set before connecting so the connected earphone at EARPHONE_A takes the same
        // path as the box home page.
        RCSPController.getInstance().getSimulatedEarphone(EARPHONE_A).sdkType = 0;
        box = BoxDevice.install(EARPHONE_A, "Box");
        connectJieli(EARPHONE_A);
        // The strip is built after this flag is set.
        EarphoneConstant.supportEqualizer = true;
        Activity host = screens.open(Activity.class, null).get();
        EqualizerBoxView strip = new EqualizerBoxView(host);
        // The strip is set as content so the screenshot below has it laid out and drawn.
        host.setContentView(strip);
        strip.requestEqInfo();
        settle(box);
        RecyclerView list = strip.findViewById(R.id.recyclerView);
        SoundBoxAdapter presets = (SoundBoxAdapter) list.getAdapter();
        assertEquals(5, presets.getItemCount());
        // The first settle fills five rows, with row 0 reporting isCustom() true; tapping row 2
        // moves that to row 2 and sets box.eqMode to 2.
        assertTrue(presets.getItem(0).isCustom());

        tapRow(list, 2);
        settle(box);
        assertEquals(2, box.eqMode);
        assertTrue(presets.getItem(2).isCustom());
        shot(host, "home-box-strip");

        strip.findViewById(R.id.cl_eq).performClick();
        // Only the started intent is checked; the EQ activity is not actually run.
        assertEquals(BoxEqualizerActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
