/*
 * Binds activity_device_wallpaper: the LinearLayout root, the top bar, the wallpaper image and
 * three text views for album, camera and save. inflate creates the tree with no parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/** The views of activity_device_wallpaper. */
public final class ActivityDeviceWallpaperBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolBar topBar;
    /**
     * An ImageView, so the binding expects the view under iv_wallpaper to be an ImageView or one
     * of its subclasses.
     */
    public final ImageView ivWallpaper;
    public final TextView tvWallpaperAlbum;
    public final TextView tvWallpaperCamera;
    public final TextView tvWallpaperSave;

    private ActivityDeviceWallpaperBinding(View root) {
        // The cast fails with ClassCastException if the layout root is not a LinearLayout.
        rootView = (LinearLayout) root;
        topBar = root.findViewById(R.id.top_bar);
        ivWallpaper = root.findViewById(R.id.iv_wallpaper);
        tvWallpaperAlbum = root.findViewById(R.id.tv_wallpaper_album);
        tvWallpaperCamera = root.findViewById(R.id.tv_wallpaper_camera);
        tvWallpaperSave = root.findViewById(R.id.tv_wallpaper_save);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDeviceWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller attaches the root, usually through setContentView.
        return new ActivityDeviceWallpaperBinding(inflater.inflate(R.layout.activity_device_wallpaper, null, false));
    }
}
