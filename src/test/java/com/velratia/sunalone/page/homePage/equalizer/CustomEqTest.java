/*
 * Exercises CustomEqActivity with no device connected, reading results from EqCacheUtil's stored
 * custom EQ list. drag and clickRight copy the user gestures: drag moves one band's seek bar, and
 * clickRight presses the right button of the newest dialog. One test names, edits and saves an EQ
 * and checks the unsaved-changes prompt; the other deletes an EQ and checks how the rest are
 * renumbered.
 */
package com.velratia.sunalone.page.homePage.equalizer;

import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.idle;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.layout;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.R;
import com.velratia.sunalone.Screens;
import com.velratia.sunalone.entity.eq.CustomEqBean;
import com.velratia.sunalone.entity.eq.EqNewBean;
import com.velratia.sunalone.tools.EqCacheUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom EQ editor, offline (the editor keeps custom EQs on the phone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomEqTest {
    @Rule
    public final Screens screens = new Screens();


    @Before
    public void offline() {
        // Resets the RCSP simulation before each test so no device is connected.
        RCSPController.getInstance().resetSimulation();
    }

    private static void drag(CustomEqActivity activity, int band, int gain) {
        // Lays the list out first, because findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        layout(activity.binding.eqRecyclerView);
        SeekBar bar = activity.binding.eqRecyclerView.findViewHolderForAdapterPosition(band).itemView.findViewById(R.id.sb_gain);
        // The bar runs from 0 for a gain of -12 upward, so progress is gain + 12. A gain of 4
        // gives progress 16.
        bar.setProgress(gain + 12);

        // The listener is called directly with fromUser true to act as a drag; setProgress by
        // itself would not count as user input. Stop tracking then commits the band.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, gain + 12, true);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static Dialog clickRight() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_right_btn).performClick();
        // Idles once so the click's posted work, such as a toast or a finish, runs before the
        // caller asserts.
        idle(0);
        return dialog;
    }

    @Test
    public void savesANamedCustomEqAndAsksBeforeLosingChanges() throws Exception {
        CustomEqActivity activity = screens.open(CustomEqActivity.class, null).get();
        activity.binding.editNameButton.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.et_eqName)).setText("  Warm ");
        // The name is entered with surrounding spaces; the saved bean later reads "Warm", so the
        // name is trimmed.
        clickRight();
        drag(activity, 1, 4);
        shot(activity, "custom-eq");

        activity.onBackPressed();
        // With a pending change, back press raises the return confirmation dialog instead of
        // leaving; the dialog is dismissed so the activity stays open for saving.
        assertEquals(activity.getString(R.string.do_you_want_to_return),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        activity.binding.saveButton.performClick();
        List<CustomEqBean> saved = EqCacheUtil.getCustomEqList();
        assertEquals(1, saved.size());
        assertEquals("Warm", saved.get(0).getEqName());
        // The first custom EQ gets mode 6, and band 1 stores the dragged gain of 4 as a raw value
        // rather than as progress.
        assertEquals(6, saved.get(0).getMode());
        assertEquals(4, saved.get(0).getValue()[1]);
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheEqAndRenumbersTheRest() {
        List<CustomEqBean> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CustomEqBean bean = new CustomEqBean();
            // Seeds modes 6, 7 and 8 named Mine 0, Mine 1 and Mine 2, each with ten zero gains.
            bean.setMode(6 + i);
            bean.setEqName("Mine " + i);
            bean.setValue(new byte[10]);
            list.add(bean);
        }
        EqCacheUtil.saveCustomEqList(list);
        EqNewBean edited = new EqNewBean();
        edited.setModel(7);
        edited.setName("Mine 1");
        edited.setGains(new byte[10]);
        // Opening with an existing bean puts the editor on mode 7, Mine 1, which makes the right
        // header button a delete.
        Intent intent = new Intent().putExtra("key_eq_custom_bean", edited);
        CustomEqActivity activity = screens.open(CustomEqActivity.class, intent).get();

        activity.findViewById(R.id.iv_rightBtn).performClick();
        clickRight();
        List<CustomEqBean> left = EqCacheUtil.getCustomEqList();
        assertEquals(2, left.size());
        assertEquals("Mine 2", left.get(1).getEqName());
        // After Mine 1 is deleted, Mine 2 moves down from mode 8 to 7, so modes stay consecutive
        // from 6.
        assertEquals(7, left.get(1).getMode());
        assertEquals(activity.getString(R.string.delete_successfully), ShadowToast.getTextOfLatestToast());
    }
}
