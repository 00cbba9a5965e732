/*
 * Shows an overlay window at the bottom of the screen that plays an animated GIF for about five
 * seconds, then stops itself. onCreate adds the overlay and schedules the stop on a main-thread
 * handler. onStartCommand, which runs after onCreate for each start request, moves the service to
 * the foreground with a low-importance notification. onDestroy removes the overlay and drops any
 * pending callback. The window manager and overlay view are fields set in showFloatingWindow and
 * read later by the delayed stop and by onDestroy.
 */
package com.velratia.sunalone.widget.floatingwindow;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velratia.sunalone.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.app.NotificationCompat;
import androidx.annotation.Nullable;

public class FloatingWindowService extends Service {

    private WindowManager windowManager;
    private View floatingView;
    /**
     * Tied to the main looper so the delayed stop runs on the UI thread, where the window's views
     * are handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Binding is not supported; the service is only started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showFloatingWindow();
    }

    private void showFloatingWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Inflated without a parent because the window manager, not a view group, hosts this view.
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_window, null);
        ImageView imageView = floatingView.findViewById(R.id.iv_image);
        // Decodes the drawable resource as an animated GIF so that it plays in the overlay's image
        // view.
        Glide.with(this)
                .asGif()
                .load( R.drawable.ic_trans_phone_model)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
        // A full-width, content-height window drawn above other apps. FLAG_NOT_FOCUSABLE leaves
        // focus and key input with whatever is underneath, and TRANSLUCENT keeps the GIF's
        // transparent pixels. addView below fails unless the app holds the draw-over-other-apps
        // permission.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );


        // With BOTTOM|START gravity, x and y are pixel offsets from the start edge and the bottom
        // edge.
        params.gravity = Gravity.BOTTOM | Gravity.START;
        params.x = 100;
        params.y = 0;

        windowManager.addView(floatingView, params);

       // After 5000 ms, stopSelf leads to onDestroy, which removes the overlay.
       handler.postDelayed(() -> {
           if (floatingView != null) {
               stopSelf();
           }
       }, 5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatingView != null) {
            windowManager.removeView(floatingView);
        }
        // Clears the pending stop so it cannot run against a destroyed service.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundServiceWithNotification();
        // START_STICKY asks the system to recreate the service if it is killed; recreation runs
        // onCreate again, which re-adds the overlay and restarts the five-second timer.
        return START_STICKY;
    }

    private void startForegroundServiceWithNotification() {
        String channelId = "FLOATING_WINDOW_CHANNEL_ID";
        String channelName = "Floating Window Service";
        // Creating a channel with an id that already exists does not duplicate it, so this can run
        // on every start command.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        getSystemService(NotificationManager.class).createNotificationChannel(channel);

        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle("悬浮窗服务运行中")
                .setContentText("正在显示悬浮窗")
                .setSmallIcon(R.mipmap.ic_sunalone_launcher)
                .setPriority(Notification.PRIORITY_LOW)
                .build();

        // The id passed to startForeground must be non-zero; each later call with the same id
        // updates the same notification.
        startForeground(1, notification);
    }
}
