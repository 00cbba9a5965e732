package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velratia.sunalone.R;
import com.velratia.sunalone.Screens;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallPaperCropperTest {
    @Rule
    public final Screens screens = new Screens();


    public static class HostActivity extends AppCompatActivity implements UCropFragmentCallback {
        UCropFragment.UCropResult result;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.activity_wallpaper_image_crop_view);
            setContentView(container);
        }

        @Override
        public void loadingProgress(boolean showLoader) {
        }

        @Override
        public void onCropFinish(UCropFragment.UCropResult result) {
            this.result = result;
        }
    }

    @Test
    public void cropWritesWallpaperSizedImage() {
        HostActivity activity = screens.open(HostActivity.class, null).get();
        WallPaperCropper cropper = new WallPaperCropper();
        File source = new File(activity.getCacheDir(), "source.jpg");
        cropper.saveBitmap(source, Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        cropper.setupFragment(activity, cropper.cropRawPhoto(activity, Uri.fromFile(source)),
                R.id.activity_wallpaper_image_crop_view);
        shadowOf(Looper.getMainLooper()).idle();

        cropper.saveCropImg();

        assertEquals(Activity.RESULT_OK, activity.result.mResultCode);
        Uri output = activity.result.mResultData.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap cropped = BitmapFactory.decodeFile(output.getPath());
        assertEquals(WallPaperSize.WIDTH, cropped.getWidth());
        assertEquals(WallPaperSize.HEIGHT, cropped.getHeight());
    }
}
