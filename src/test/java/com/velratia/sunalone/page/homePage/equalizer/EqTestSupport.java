/*
 * Shared helpers for the EQ and key page tests. connectJieli sets up permissions and the adapter
 * and then connects through RCSPController. idle drives the main looper, and layout forces a
 * RecyclerView to build its rows so tapRow can click one. shot renders an activity window to a
 * PNG.
 */
package com.velratia.sunalone.page.homePage.equalizer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Shared steps of the EQ and key page tests: connect a JieLi stand-in earphone, tap a list row,
 * save the screen as target/eq/NAME.png.
 */
public class EqTestSupport {
    public static final String EARPHONE_A = "12:34:56:78:9A:BC";
    public static final String EARPHONE_B = "12:34:56:78:9A:BD";

    public static BluetoothDevice connectJieli(String address) {
        // Permissions are granted first so the connect path does not fail on missing
        // BLUETOOTH_CONNECT or BLUETOOTH_SCAN grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        RCSPController.getInstance().connectDevice(device);
        // Advances the clock 1100 ms so the delayed connection work runs before the device is
        // returned.
        idle(1100);
        return device;
    }

    public static void idle(long ms) {
        // Runs tasks that are already due, then moves the clock forward by ms if positive, which
        // runs delayed tasks. idle(0) only runs what is due now.
        shadowOf(Looper.getMainLooper()).idle();
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lays every row of the list out, also those off screen. */
    public static void layout(RecyclerView list) {
        // An exact 4000 px width and a height of at most 4000 px give the list room to create view
        // holders for rows that a phone screen would leave off.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    public static void tapRow(RecyclerView list, int position) {
        layout(list);
        // Throws if the position is still not laid out after the 4000 px pass, or is past the end
        // of the adapter.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
    }

    public static void shot(Activity activity, String name) throws Exception {
        // Idles first so pending UI updates are drawn into the image.
        idle(0);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/eq");
        dir.mkdirs();
        // Files land in target/eq, and one that already exists with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
