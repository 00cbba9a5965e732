package dtmp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideProbeTest {
    @Test
    public void probe() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File image = new File(a.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final String[] r = {null};
        Glide.with(a).load(Uri.fromFile(image)).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> t, boolean f) { e.logRootCauses("PROBE"); r[0] = "fail " + e; for (Throwable c : e.getRootCauses()) c.printStackTrace(); return false; }
            public boolean onResourceReady(Drawable d, Object m, Target<Drawable> t, com.bumptech.glide.load.DataSource s, boolean f) { r[0] = "ok"; return false; }
        }).into(new CustomTarget<Drawable>() {
            public void onResourceReady(Drawable d, Transition<? super Drawable> t) {}
            public void onLoadCleared(Drawable p) {}
        });
        for (int i = 0; i < 300 && r[0] == null; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(10); }
        System.out.println("PROBE RESULT " + r[0]);
    }
}
