/*
 * Drives the app screen by screen under Robolectric and saves what the front screen shows as
 * numbered PNGs. launch() or follow() must run first, because they hand an intent to open(), and
 * open() sets the activity field that view(), click(), type() and shot() all read. idle() runs the
 * main looper on its fake clock. await() polls in real time, for work done on other threads.
 * shot() draws the activity's decor view into a bitmap. When a dialog of that activity is showing,
 * shot() dims the picture and draws the dialog centred on top.
 */
package com.velratia.sunalone.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app the way a user would, one screen in front at a time, and saves what the screen
 * shows (the activity with any dialog over it) as numbered PNGs under target/start/.
 */
public class Walker {
    /**
     * Relative to the working directory. A later run overwrites files that have the same numbered
     * names.
     */
    private final File dir = new File("target/start");
    /**
     * Counts the shots taken so far; shot() increments it before formatting, so the first file is
     * 01-name.png.
     */
    private int shots;
    /**
     * Replaced on every open(); null until launch() has run, so the other methods need launch()
     * first.
     */
    public Activity activity;

    public Walker() {
        dir.mkdirs();
    }

    /** Starts the launcher activity that the manifest names. */
    public Walker launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** Opens the activity that the screen in front started last (e.g. after a tap or a delay). */
    public Walker follow() throws Exception {
        // getNextStartedActivity takes the intent off the queue. The activity's own queue is
        // checked first, then the application's, which catches starts made through the application
        // context.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException(activity.getClass().getSimpleName() + " started no activity");
        }
        return open(next);
    }

    private Walker open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume; the previous activity
        // is not finished here.
        activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work that the new screen posted while it started, so its first state is settled.
        idle(0);
        return this;
    }

    /** Lets the main thread run what is due, then moves the clock on by ms. */
    public Walker idle(long ms) {
        // idleMainLooper runs only what is due now; idleFor then moves the fake clock on and runs
        // delayed tasks that fall within it, e.g. idle(2000) fires a postDelayed of 1500 ms.
        ShadowLooper.idleMainLooper();
        if (ms > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        }
        return this;
    }

    /** Runs the main thread until the condition holds (answers of the backend come from other threads). */
    public Walker await(String what, BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline, not the looper clock, since the condition depends on real threads.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            // The sleep gives other threads time; the fake clock is not advanced here, so delayed
            // main-thread tasks stay pending.
            Thread.sleep(20);
        }
        return this;
    }

    /** The view with this id in the front screen's dialog, else in the screen. */
    public View view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog whose context unwraps to the current activity counts, so a dialog
        // left over from an earlier screen is ignored; if the dialog lacks the id, the activity is
        // searched.
        View view = dialog != null && dialog.isShowing() && activityOf(dialog) == activity ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    public Walker click(int id) {
        // Throws NullPointerException if neither the dialog nor the activity has the id.
        view(id).performClick();
        return idle(0);
    }

    public Walker type(int id, String text) {
        ((TextView) view(id)).setText(text);
        return idle(0);
    }

    private static Activity activityOf(Dialog dialog) {
        Context context = dialog.getContext();
        // Dialog contexts are often wrappers around the activity, such as a themed wrapper, so
        // base contexts are followed until an Activity or a non-wrapper is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Saves the screen as target/start/NN-name.png and prints its path and the last toast. */
    public Walker shot(String name) throws Exception {
        idle(0);
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the decor has not been laid out, i.e. width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && activityOf(dialog) == activity) {
            View dialogView = dialog.getWindow().getDecorView();
            // AT_MOST caps the dialog at the screen size; it is laid out at the origin and then
            // moved by translate, e.g. a 400x300 dialog on 480x800 is shifted by (40, 250).
            dialogView.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.AT_MOST));
            dialogView.layout(0, 0, dialogView.getMeasuredWidth(), dialogView.getMeasuredHeight());
            // Semi-transparent black over the activity, as a dim layer behind the dialog.
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The latest toast of the whole test, so it may come from an earlier screen.
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("[start] " + file.getPath() + " (" + activity.getClass().getSimpleName()
                + (toast == null ? "" : ", last toast: " + toast) + ")");
        return this;
    }
}
