/*
 * Drives a WallPaperCropper. The album button calls openSystem, whose pick returns in
 * onActivityResult; startCrop then gets the image Uri and the id of the crop container. UCrop
 * reports through onCropFinish, which removes the crop fragment and shows the result. The cropper
 * lives as long as this activity and is released in onDestroy.
 */
package com.velratia.sunalone.page.homePage.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import unnamed.ActivityDeviceWallpaperBinding;
import unnamed.WallPaperCropper;

/**
 * The device wallpaper: an image picked from the gallery or shot with the camera, cropped to the
 * wallpaper size by WallPaperCropper and saved.
 */
public class DeviceWallPaperActivity extends BaseActivity<ActivityDeviceWallpaperBinding> implements UCropFragmentCallback {
    private final WallPaperCropper cropper = new WallPaperCropper();

    @Override
    public ActivityDeviceWallpaperBinding getViewBinding() {
        return ActivityDeviceWallpaperBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.topBar.setTitle(R.string.mine_wallpaper, this);
        binding.tvWallpaperAlbum.setOnClickListener(v -> cropper.openSystem(this));
        binding.tvWallpaperCamera.setOnClickListener(v -> cropper.openSystemPhone(this, null));
        binding.tvWallpaperSave.setOnClickListener(v -> cropper.saveCropImg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result under PICK_IMAGE_REQUEST_CODE that carries a Uri starts
        // cropping; cancels, other request codes and results without a Uri are ignored.
        if (requestCode == WallPaperCropper.PICK_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            cropper.startCrop(this, data.getData(), R.id.activity_wallpaper_image_crop_view);
        }
    }

    @Override
    public void loadingProgress(boolean showLoader) {
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        // The crop fragment is removed before the result code is checked, so a failed crop closes
        // the crop view too.
        cropper.removeFragmentFromScreen(this);
        if (result.mResultCode == Activity.RESULT_OK) {
            Uri output = result.mResultData.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            // Clearing first makes the ImageView reload when the output Uri equals the previous
            // one, because setImageURI skips a Uri it already holds.
            binding.ivWallpaper.setImageURI(null);
            binding.ivWallpaper.setImageURI(output);
            ToastUtil.showToastShort(R.string.save_success);
        } else {
            ToastUtil.showToastShort(R.string.save_error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the cropper is released only once the activity's own
        // teardown is done.
        cropper.onDestroy();
    }
}
