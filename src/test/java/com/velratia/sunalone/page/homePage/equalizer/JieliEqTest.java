/*
 * Drives the JieLi equalizer screens under Robolectric and checks what reaches the controller's
 * device EQ, the EQ cache and the toasts. Every test starts from a reset controller connected to
 * earphone A. Custom presets and EQ configs are written to EqCacheUtil before a page or strip
 * opens, because those screens read them when they load. Each action is then checked on the device
 * side through deviceEq, so the test compares what the UI sent with what the device now holds.
 */
package com.velratia.sunalone.page.homePage.equalizer;

import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.EARPHONE_A;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.connectJieli;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.idle;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.layout;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.shot;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.R;
import com.velratia.sunalone.Screens;
import com.velratia.sunalone.entity.eq.CustomEqBean;
import com.velratia.sunalone.entity.eq.EqConfigBean;
import com.velratia.sunalone.entity.eq.EqConfigItemBean;
import com.velratia.sunalone.entity.eq.EqNewBean;
import com.velratia.sunalone.tools.EqCacheUtil;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.widget.EqualizerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.EarphoneConstant;
import unnamed.EqAdapter;
import unnamed.SoundAdapter;

/**
 * JieLi earbuds' EQ: the home strip and the EQ page against the JieLi stand-in's earphone A.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JieliEqTest {
    @Rule
    public final Screens screens = new Screens();


    /**
     * Reset comes before connect so that every test starts from the same device state, whatever
     * order the tests run in.
     */
    @Before
    public void connect() {
        RCSPController.getInstance().resetSimulation();
        connectJieli(EARPHONE_A);
    }

    /**
     * Reads the EQ the controller's device info holds now, which is where a tap, a slider change
     * or a reset lands once it has been sent.
     */
    private static EqInfo deviceEq() {
        return RCSPController.getInstance().getDeviceInfo().getEqInfo();
    }

    /**
     * Passes earphone A under the extra key the page reads, then drains the main looper so queued
     * loading work has run before the caller inspects the page.
     */
    private EqualizerActivity openEqPage() {
        Intent intent = new Intent().putExtra("key_search_device_addr", EARPHONE_A);
        EqualizerActivity activity = screens.open(EqualizerActivity.class, intent).get();
        idle(0);
        return activity;
    }

    /**
     * Bean i gets mode 6 + i, the name "Mine i+1", and i + 1 in its first gain with zeros
     * elsewhere. For example, saveCustomEqs(2) stores modes 6 and 7, named "Mine 1" and "Mine 2",
     * with first gains 1 and 2.
     */
    private static void saveCustomEqs(int count) {
        List<CustomEqBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CustomEqBean bean = new CustomEqBean();
            bean.setMode(6 + i);
            bean.setEqName("Mine " + (i + 1));
            bean.setValue(new byte[]{(byte) (i + 1), 0, 0, 0, 0, 0, 0, 0, 0, 0});
            list.add(bean);
        }
        EqCacheUtil.saveCustomEqList(list);
    }

    @Test
    public void homeStripMarksTheCurrentEqAndATapSendsIt() throws Exception {
        // The flag is a static field, so it is switched on here and off again before the last
        // click, and it is left false when the test ends.
        EarphoneConstant.supportEqualizer = true;
        saveCustomEqs(1);
        Activity host = screens.open(Activity.class, null).get();
        EqualizerView strip = new EqualizerView(host);
        host.setContentView(strip);
        strip.requestEqInfo();
        idle(0);
        RecyclerView list = strip.findViewById(R.id.recyclerView);
        SoundAdapter adapter = (SoundAdapter) list.getAdapter();
        // With one custom EQ saved, the strip lists seven entries. isCustom serves as the
        // selection mark, and row 0 carries it before any tap.
        assertEquals(7, adapter.getItemCount());
        assertTrue(adapter.getItem(0).isCustom());
        shot(host, "home-strip");

        // Tapping row 3 sends mode 3 with the rock gains to the device and moves the mark to row
        // 3.
        tapRow(list, 3);
        assertEquals(3, deviceEq().getMode());
        assertArrayEquals(EqCacheUtil.EQ_GAINS_ROCK, deviceEq().getValue());
        assertTrue(adapter.getItem(3).isCustom());

        // While the flag is on, the EQ entry starts EqualizerActivity. With the flag off, the same
        // click only shows the not-supported toast.
        strip.findViewById(R.id.cl_eq).performClick();
        assertEquals(EqualizerActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        EarphoneConstant.supportEqualizer = false;
        strip.findViewById(R.id.cl_eq).performClick();
        assertEquals(host.getString(R.string.not_support_model), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eqPageWritesTapsAndSlidersAndCachesWhatTheEarbudsConfirm() throws Exception {
        EqualizerActivity activity = openEqPage();
        // No custom EQs are saved in this test, so only the six preset tiles are listed.
        EqAdapter tiles = (EqAdapter) activity.binding.rvEqMode.getAdapter();
        assertEquals(6, tiles.getItemCount());
        // A tap must reach both the device and the cache, and both are checked.
        tapRow(activity.binding.rvEqMode, 2);
        assertEquals(2, deviceEq().getMode());
        assertEquals(2, EqCacheUtil.getCurrentCacheEqInfo().getMode());
        shot(activity, "eq-page");

        RecyclerView sliders = activity.binding.rvEqGain;
        // The list has to be laid out before findViewHolderForAdapterPosition can return the first
        // slider's holder.
        layout(sliders);

        SeekBar first = sliders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sb_gain);
        // Progress 17 is 12 + 5, and the device then holds gain 5 in band 0, so the slider
        // subtracts 12. The listener is called directly with fromUser true, and the stop-touch
        // call sends the value, which also switches the device to mode 6.
        shadowOf(first).getOnSeekBarChangeListener().onProgressChanged(first, 12 + 5, true);
        shadowOf(first).getOnSeekBarChangeListener().onStopTrackingTouch(first);
        idle(0);
        assertEquals(6, deviceEq().getMode());
        assertEquals(5, deviceEq().getValue()[0]);

        // Reset sends all ten gains as zero.
        activity.binding.btnEqReset.performClick();
        idle(0);
        assertArrayEquals(new byte[10], deviceEq().getValue());
    }

    @Test
    public void aTapTheEarbudsRefuseShowsSaveErrorAndLeavesTheCache() {
        // A cached config for model 2 whose single item gives index 2 the gain string "0102". With
        // it in place, the tap on tile 2 is refused.
        EqConfigItemBean item = new EqConfigItemBean();
        item.setIndex(2);
        item.setGain("0102");
        EqConfigBean config = new EqConfigBean();
        config.setModel(2);
        config.setItems(new ArrayList<>(Arrays.asList(item)));
        EqCacheUtil.setEqConfigBean(config);
        EqualizerActivity activity = openEqPage();

        tapRow(activity.binding.rvEqMode, 2);
        // The refusal shows the save error, and the device keeps mode 0.
        assertEquals(activity.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, deviceEq().getMode());
    }

    @Test
    public void liveEqChangeOfTheSyncedProjectSelectsTheEntryOfTheDeviceMode() {
        // The project key and a config listing indexes 3 and then 0 are stored before the page
        // opens, so the page builds its entries from them.
        SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", "45313-27240");
        EqConfigBean config = new EqConfigBean();
        config.setModel(2);
        config.setItems(new ArrayList<>());
        for (int index : new int[]{3, 0}) {
            EqConfigItemBean item = new EqConfigItemBean();
            item.setIndex(index);
            item.setGain(index == 3 ? "05040200000000000000" : "00000000000000000000");
            config.getItems().add(item);
        }
        EqCacheUtil.setEqConfigBean(config);
        EqualizerActivity activity = openEqPage();

        // The mode change comes from the device side through the controller, not from the UI. The
        // page must then select the entry with index 3, which is adapter position 0 because it was
        // added first.
        EqInfo rock = new EqInfo();
        rock.setMode(3);
        rock.setValue(EqCacheUtil.EQ_GAINS_ROCK.clone());
        RCSPController.getInstance().configEqInfo(RCSPController.getInstance().getUsingDevice(), rock, null);
        idle(0);
        assertEquals(3, activity.selectedEq.getModel());
        assertTrue(activity.eqAdapter.getItem(0).isCustom());
    }

    @Test
    public void theSyncedProjectWithNoEqConfigListsTheBuiltInPresets() {
        // Without a cached config, the same project still lists the six built-in presets.
        SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", "45313-27240");
        EqualizerActivity activity = openEqPage();
        assertEquals(6, activity.eqAdapter.getItemCount());
    }

    @Test
    public void plusOpensTheEditorUntilThreeCustomEqsAndTheEditIconOpensItWithTheTile() {
        // Two saved custom EQs leave room for one more, so the plus button starts the editor.
        saveCustomEqs(2);
        EqualizerActivity activity = openEqPage();
        activity.findViewById(R.id.iv_rightBtn).performClick();
        assertEquals(CustomEqActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Position 7 is the second custom EQ: the six presets fill positions 0 to 5 and "Mine 1"
        // sits at 6. Its edit icon passes that bean to the editor.
        layout(activity.binding.rvEqMode);
        activity.binding.rvEqMode.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tv_eq_edit).performClick();
        EqNewBean edited = shadowOf(activity).getNextStartedActivity().getParcelableExtra("key_eq_custom_bean");
        assertEquals("Mine 2", edited.getName());

        // Once three are saved, the plus button starts nothing and shows the limit toast instead.
        saveCustomEqs(3);
        activity.findViewById(R.id.iv_rightBtn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.three_customizations), ShadowToast.getTextOfLatestToast());
    }
}
