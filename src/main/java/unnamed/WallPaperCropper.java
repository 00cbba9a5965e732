/*
 * Takes an image from the gallery or camera, re-saves it as a JPEG in an app wallpaper directory,
 * then shows a UCrop fragment that crops it to the wallpaper ratio and size. startCrop loads the
 * image with Glide, writes it with saveBitmap, builds the request with cropRawPhoto and shows it
 * through setupFragment, which stores the fragment in cropFragment. saveCropImg and
 * removeFragmentFromScreen act on that stored fragment, so they need setupFragment to have run
 * first. The camera path feeds its first result into startCrop, while the gallery path only
 * launches the picker and leaves the result to the hosting activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.ComBaseCallBack;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class WallPaperCropper {

    /**
     * Sent with the gallery pick intent so the activity's onActivityResult can tell that result
     * apart.
     */
    public static final int PICK_IMAGE_REQUEST_CODE = 1;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;

    public static final String CACHE_FILE_PREFIX = "VIE_CST-src";
    public static final String HEIC_EXTENSION = ".HEIC";
    public static final String WALL_PAPER_DIR = "wallPaper";

    /**
     * Uses the first of the app-specific external directories returned for the wallpaper folder;
     * if the array is null or empty, it falls back to a wallPaper folder under the shared external
     * storage root.
     */
    public static String getWallPaperDir(Context context) {
        File[] files = context.getExternalFilesDirs(WALL_PAPER_DIR);

        if (files != null && files.length > 0) {
            //这里可获取每一个SD卡的外部存储路径, 暂时返回第一个
            return files[0].getPath();
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separatorChar
                    + WALL_PAPER_DIR;
        }
    }

    public UCropFragment cropFragment;

    /**
     * Builds a crop request but does not start it; the output is always the same file in the cache
     * dir, so each crop overwrites the last one. The aspect ratio and maximum result size both
     * come from WallPaperSize, and free-style cropping is off, so the frame keeps that ratio.
     */
    public UCrop cropRawPhoto(AppCompatActivity appCompatActivity, Uri uri) {

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(appCompatActivity.getResources().getColor(R.color.transparent));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // Full quality here, unlike the 70 used for the intermediate file in saveBitmap.
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(false);
        options.setCircleDimmedLayer(false);
        options.setShowCropGrid(false);

        String destinationFileName = CACHE_FILE_PREFIX;
        destinationFileName += ".jpeg";

        final File outPutPath = new File(appCompatActivity.getCacheDir(), destinationFileName);

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(outPutPath));

        uCrop.withAspectRatio(WallPaperSize.WIDTH, WallPaperSize.HEIGHT);
        uCrop.withMaxResultSize(WallPaperSize.WIDTH, WallPaperSize.HEIGHT);
        uCrop.withOptions(options);

        return uCrop;
    }

    /**
     * Only drops the reference; the fragment stays attached to the activity.
     */
    public void onDestroy() {
        if (cropFragment != null) {
            cropFragment = null;
        }
    }

    /**
     * The chosen image's Uri comes back to the activity's onActivityResult, not to this class.
     */
    public void openSystem(AppCompatActivity appCompatActivity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        appCompatActivity.startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
    }

    //拍照
    public void openSystemPhone(final AppCompatActivity activity, final ComBaseCallBack<String> callBack) {
        // Only the first captured item is used: its path is parsed as a Uri and cropped in the
        // wallpaper crop container. The callback gets an empty string once startCrop returns,
        // which means loading has begun, not that cropping has finished.
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null result is treated as empty, so nothing is cropped and the
                        // callback is not called.
                        if (result == null){
                            result = new ArrayList<>();
                        }

                        if (result.size() > 0) {
                            final Uri uri = Uri.parse(result.get(0).getPath());
                            LogUtils.i("拍照后的照片路径---> " + uri);
                            if (uri != null) {
                                startCrop(activity, uri, R.id.activity_wallpaper_image_crop_view);
                                if (callBack != null) {
                                    callBack.onResult("");
                                }
                            }
                        }
                    }

                    // Cancelling the camera does nothing, and the callback is never called.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    //删除背景图剪切弹窗
    public void removeFragmentFromScreen(AppCompatActivity appCompatActivity) {
        // Removes the fragment stored by setupFragment, so this must run after that call and
        // before onDestroy clears the field.
        appCompatActivity.getSupportFragmentManager().beginTransaction().remove(cropFragment).commit();
    }

    public boolean saveBitmap(File targetFile, Bitmap bitmap) {
        // Writes the bitmap as a JPEG at quality 70, replacing any existing file. The stream is
        // closed by try-with-resources whether or not the write succeeds.
        try (FileOutputStream out = new FileOutputStream(targetFile)){
            // Failures are printed and reported as false, so callers can tell whether the file was
            // written.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

            out.flush();
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //保存并剪切裁图片至指定指定宽高
    public void saveCropImg() {
        // Writes the cropped image to the cache file chosen in cropRawPhoto; does nothing before
        // setupFragment has run or after onDestroy.
        if (cropFragment != null) {
            cropFragment.cropAndSaveImage();
        }
    }

    public void setupFragment(AppCompatActivity appCompatActivity, UCrop uCrop, int fragmentId) {
        // The fragment is built from the request's intent extras and stored before it is placed.
        // commitAllowingStateLoss lets the transaction go ahead even after the activity state was
        // saved, which can happen when it runs from the asynchronous Glide callback.
        cropFragment = uCrop.getFragment(uCrop.getIntent(appCompatActivity).getExtras());

        appCompatActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(fragmentId, cropFragment, "UCropFragment")
                .commitAllowingStateLoss();
    }

    //启动crop
    public void startCrop(AppCompatActivity appCompatActivity, Uri uri, int containerId) {

        LogUtils.i("startCrop------选择的是HEIC图片格式--------------");

        // Routing the image through Glide means any format Glide can decode is re-encoded as a
        // JPEG before UCrop reads it.
        Glide.with(appCompatActivity).load(uri).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                LogUtils.i("startCrop------111111111111111111111111111111111");
                // Renders the drawable at its intrinsic size; for example, a 3000x4000 drawable
                // gives a 3000x4000 bitmap, and setting the bounds to the whole canvas means it is
                // drawn without scaling.
                Bitmap bmp = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                resource.draw(canvas);

                // The file name is fixed, so each new wallpaper replaces the previous intermediate
                // copy.
                final String wallPaperFilePath = getWallPaperDir(appCompatActivity) + "/" + "myWallPaper" + ".jpg";

                // deleteOnExit only registers the path for removal when the JVM exits; the file is
                // still written below.
                new File(wallPaperFilePath).deleteOnExit();
                File wallPaperFile = new File(wallPaperFilePath);
                LogUtils.i("----------图片是是否存在-----------> " + wallPaperFile.exists());
                // If the write fails, no crop fragment is shown.
                if (!saveBitmap(wallPaperFile, bmp)) {
                    return;
                }

                // The saved JPEG, not the original Uri, becomes the crop source.
                Uri wallPaperUriFile = Uri.fromFile(wallPaperFile);
                UCrop uCrop = cropRawPhoto(appCompatActivity, wallPaperUriFile);
                setupFragment(appCompatActivity, uCrop, containerId);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                LogUtils.i("startCrop------22222222222222222222222222222222");
            }
        });
    }
}
