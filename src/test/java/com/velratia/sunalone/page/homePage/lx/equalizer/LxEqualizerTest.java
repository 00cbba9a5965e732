/*
 * Opens LxEqualizerActivity under Robolectric on earbuds set to mode 3 with the rock gains. It
 * checks the presets the page lists and what reset, a slider and a tap write back to the earbuds'
 * eqMode and eqGains. openOnRock does all the setup: Bluetooth on, earbuds added, bonded through
 * DeviceRepository, and the page opened with the address extra. Any EQ config must therefore be
 * cached before openOnRock is called, and @After disconnects the earbuds.
 */
package com.velratia.sunalone.page.homePage.lx.equalizer;

import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.idle;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.layout;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.shot;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BleManagerTest.bluetoothOn;

import android.content.Intent;
import android.widget.SeekBar;

import com.velratia.sunalone.R;
import com.velratia.sunalone.Screens;
import com.velratia.sunalone.entity.eq.EqConfigBean;
import com.velratia.sunalone.entity.eq.EqConfigItemBean;
import com.velratia.sunalone.tools.EqCacheUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import earbudsstub.SimulatedEarbuds;
import unnamed.ConnectParams;
import unnamed.DeviceRepository;
import unnamed.EqAdapter;

/**
 * The second family's EQ page against the earbuds stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LxEqualizerTest {
    @Rule
    public final Screens screens = new Screens();

    private static final String ADDRESS = "AA:BB:CC:DD:EE:04";
    private SimulatedEarbuds earbuds;

    @After
    public void drop() {
        earbuds.disconnect();
        idle(100);
    }

    /** Opens the page on earbuds playing rock (mode 3). */
    private LxEqualizerActivity openOnRock() {
        // The one-second idle lets the bond finish before the page opens. The 500 ms idle
        // afterwards lets the page load the earbuds' EQ.
        bluetoothOn();
        SimulatedEarbuds.clear();
        earbuds = SimulatedEarbuds.add(ADDRESS, "Lx Buds", 3, 1);
        earbuds.eqMode = 3;
        earbuds.eqGains = EqCacheUtil.EQ_GAINS_ROCK.clone();
        DeviceRepository.getInstance().bondDevice(new ConnectParams(ADDRESS, 3, 1));
        idle(1000);
        Intent intent = new Intent().putExtra("lx_key_search_device_addr", ADDRESS);
        LxEqualizerActivity activity = screens.open(LxEqualizerActivity.class, intent).get();
        idle(500);
        return activity;
    }

    @Test
    public void presetsComeFromTheEarbudsEqAndResetSendsTheCustomMode() throws Exception {
        LxEqualizerActivity activity = openOnRock();
        EqAdapter presets = activity.presetAdapter;
        // The page lists nine presets. The earbuds' mode 3 marks position 2, which is named rock.
        assertEquals(9, presets.getItemCount());
        assertTrue(presets.getItem(2).isCustom());
        assertEquals(activity.getString(R.string.eq_rock), presets.getItem(2).getName());

        // Reset sends mode 20 with ten zero gains.
        activity.binding.btnReset.performClick();
        idle(500);
        assertEquals(20, earbuds.eqMode);
        assertArrayEquals(new byte[10], earbuds.eqGains);

        // Tapping position 1 sends the pop gains and shows pop as the mode name.
        tapRow(activity.binding.rvPreset, 1);
        idle(500);
        assertArrayEquals(EqCacheUtil.EQ_GAINS_POP, earbuds.eqGains);
        assertEquals(activity.getString(R.string.eq_pop), activity.binding.tvMode.getText().toString());
        shot(activity, "lx-eq");
    }

    @Test
    public void withAnIndexConfigASliderKeepsThePresetModeAndATapNamesTheTappedPreset() {
        // Each item string is "index:gains", split at the colon, giving indexes 0, 3 and 4. With
        // this config, the mark for the earbuds' mode 3 lands on position 1, the second item.
        EqConfigBean config = new EqConfigBean();
        config.setModel(2);
        config.setItems(new ArrayList<>());
        for (String item : new String[]{"0:00000000000000000000", "3:05040200000000000000", "4:01010101010101010101"}) {
            EqConfigItemBean bean = new EqConfigItemBean();
            bean.setIndex(item.charAt(0) - '0');
            bean.setGain(item.substring(2));
            config.getItems().add(bean);
        }
        EqCacheUtil.setEqConfigBean(config);
        LxEqualizerActivity activity = openOnRock();
        assertTrue(activity.presetAdapter.getItem(1).isCustom());

        layout(activity.binding.rvLow);
        SeekBar first = activity.binding.rvLow.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sb_gain);
        // Progress 18 is 12 + 6 and arrives as gain 6 in band 0. With an index config, the slider
        // keeps mode 3 rather than switching to a custom mode.
        shadowOf(first).getOnSeekBarChangeListener().onProgressChanged(first, 12 + 6, true);
        shadowOf(first).getOnSeekBarChangeListener().onStopTrackingTouch(first);
        idle(500);
        assertEquals(3, earbuds.eqMode);
        assertEquals(6, earbuds.eqGains[0]);

        // Tapping position 2, the config's third item, sends index 4 as the mode and shows jazz as
        // the mode name.
        tapRow(activity.binding.rvPreset, 2);
        idle(500);
        assertEquals(4, earbuds.eqMode);
        assertEquals(activity.getString(R.string.eq_jazz), activity.binding.tvMode.getText().toString());
    }
}
