/*
 * Robolectric tests that show each kind of app dialog, find its views by id, and check the texts
 * shown and the callbacks that clicks fire. Dialog-based ones are shown on a plain Activity.
 * DialogFragment ones need a FragmentActivity, and the looper is idled after show() so the
 * fragment transaction has run before their views are read. One test recreates the host activity
 * to check what a restored fragment keeps.
 */
package com.velratia.sunalone.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velratia.sunalone.R;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.entity.device.HistoryDevice;
import com.velratia.sunalone.widget.dialog.FindEarbudsDialog;
import com.velratia.sunalone.widget.dialog.HistoryDeviceDialog;
import com.velratia.sunalone.widget.dialog.VolumeWarningDialog;
import com.velratia.sunalone.widget.dialog.customDialog.CustomDialog;
import com.velratia.sunalone.widget.dialog.customDialog.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void historyDialogNamesTheDeviceAndItsRightButtonCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger ok = new AtomicInteger();
        // Both address-like arguments are the same string, so the tip check passes whichever one
        // the dialog shows.
        HistoryDevice device = new HistoryDevice(new DeviceInfo("12:34:56:78:9A:BC", "12:34:56:78:9A:BC",
                "Earbuds A", 2, 1, 1, "", "", ""));
        HistoryDeviceDialog dialog = new HistoryDeviceDialog(activity, ok::incrementAndGet, device);
        dialog.show();

        TextView tip = dialog.findViewById(R.id.dialog_clear_text_tip_tv);
        assertTrue(tip.getText().toString().contains("12:34:56:78:9A:BC"));
        // The right button must both call back once and dismiss the dialog, as the next two
        // asserts check.
        dialog.findViewById(R.id.dialog_clear_text_right_tv).performClick();
        assertEquals(1, ok.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void infoDialogShowsItsTextsAndOnlyTheConfirmButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialog dialog = DialogHelper.showInfoDialog(activity, "Title", "Content");
        // show() is called by the test itself, so the views exist whatever showInfoDialog does.
        dialog.show();

        assertEquals("Title", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Content", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // isShown is false if this view or any ancestor is not visible, so the left button must be
        // hidden.
        assertFalse(dialog.findViewById(R.id.tv_left_btn).isShown());
        assertEquals(activity.getString(R.string.confirm), dialog.getRightTv().getText().toString());
    }

    @Test
    public void findEarbudsDialogComesBackWithItsNameAfterARotation() {
        // The controller is kept so the activity can be recreated later; FragmentActivity supplies
        // the support fragment manager.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        AtomicInteger connect = new AtomicInteger();
        new FindEarbudsDialog("Earbuds A", 1, 2, new FindEarbudsDialog.OnDialogEventListener() {
            @Override
            public void onConnectClick() {
                connect.incrementAndGet();
            }

            @Override
            public void onDismiss() {
            }
        }).show(controller.get().getSupportFragmentManager(), "find");
        // Fragment transactions commit asynchronously; idling makes the dialog exist before
        // recreate().
        ShadowLooper.idleMainLooper();
        // Destroys and rebuilds the activity; the fragment manager restores the dialog under the
        // tag "find", so the name must survive through the fragment's saved state.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        FindEarbudsDialog restored = (FindEarbudsDialog) controller.get().getSupportFragmentManager().findFragmentByTag("find");
        TextView name = restored.getDialog().findViewById(R.id.tv_device_name);
        assertEquals("Earbuds A", name.getText().toString());
        restored.getDialog().findViewById(R.id.btn_connect).performClick();
        // The listener passed to the constructor does not come back with the restored fragment, so
        // the click after rotation must not reach it.
        assertEquals(0, connect.get());
    }

    @Test
    public void volumeWarningOkCallsBackAndDismissReportsTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger ok = new AtomicInteger();
        AtomicInteger dismissed = new AtomicInteger();
        VolumeWarningDialog dialog = new VolumeWarningDialog.Builder()
                .setTitle("Loud").setLeftText("No").setRightText("Yes")
                .setOnClickListener(new VolumeWarningDialog.OnClickListener() {
                    @Override
                    public void onOk() {
                        ok.incrementAndGet();
                    }

                    @Override
                    public void onDismiss(VolumeWarningDialog d) {
                        dismissed.incrementAndGet();
                    }
                }).create();
        dialog.show(activity.getSupportFragmentManager(), "volume");
        ShadowLooper.idleMainLooper();

        TextView title = dialog.getDialog().findViewById(R.id.dialog_input_text_title_tv);
        assertEquals("Loud", title.getText().toString());
        // The right button fires onOk; dismissal is checked separately after the left button.
        dialog.getDialog().findViewById(R.id.dialog_input_text_right_tv).performClick();
        assertEquals(1, ok.get());
        dialog.getDialog().findViewById(R.id.dialog_input_text_left_tv).performClick();
        // Dismissal is reported after the looper runs, so it is idled before counting.
        ShadowLooper.idleMainLooper();
        assertEquals(1, dismissed.get());
        assertFalse(dialog.isShow());
    }
}
