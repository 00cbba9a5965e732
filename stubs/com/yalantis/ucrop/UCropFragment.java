package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop 2.2.8's UCropFragment (uCrop is not served here). It shows the source image
 * centre-cropped, and cropAndSaveImage() cuts the largest centred area of the aspect ratio,
 * scales it down to at most the maximum size, writes it to the destination Uri in the options'
 * format and quality, and reports to the host's UCropFragmentCallback. There is no gesture
 * cropping.
 */
public class UCropFragment extends Fragment {
    public static final String TAG = "UCropFragment";
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;

    private UCropFragmentCallback callback;

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Object host = getParentFragment() != null ? getParentFragment() : context;
        if (!(host instanceof UCropFragmentCallback)) {
            throw new ClassCastException(host + " must implement UCropFragmentCallback");
        }
        callback = (UCropFragmentCallback) host;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(requireArguments().getParcelable(UCrop.EXTRA_INPUT_URI));
        return imageView;
    }

    /**
     * This stub decodes, crops and writes on the calling thread, and calls onCropFinish before it
     * returns; uCrop's own fragment crops in a background task and reports back later.
     */
    public void cropAndSaveImage() {
        callback.loadingProgress(true);
        Bundle args = requireArguments();
        Uri input = args.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X);
        float ratioY = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y);
        int maxX = args.getInt(UCrop.EXTRA_MAX_SIZE_X);
        int maxY = args.getInt(UCrop.EXTRA_MAX_SIZE_Y);
        String formatName = args.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : DEFAULT_COMPRESS_FORMAT;
        int quality = args.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_COMPRESS_QUALITY);
        ContentResolver resolver = requireContext().getContentResolver();

        UCropResult result;
        try {
            Bitmap source;
            try (InputStream in = resolver.openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Cannot decode " + input);
            }
            int width = source.getWidth();
            int height = source.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            int offsetX = (source.getWidth() - width) / 2;
            int offsetY = (source.getHeight() - height) / 2;
            Bitmap cropped = Bitmap.createBitmap(source, offsetX, offsetY, width, height);
            if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                float scale = Math.min((float) maxX / width, (float) maxY / height);
                width = Math.max(1, Math.round(width * scale));
                height = Math.max(1, Math.round(height * scale));
                cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
            }
            try (OutputStream out = resolver.openOutputStream(output)) {
                if (!cropped.compress(format, quality, out)) {
                    throw new IOException("Cannot write " + output);
                }
            }
            result = new UCropResult(Activity.RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) width / height)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, offsetX)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, offsetY));
        } catch (Exception e) {
            result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        callback.onCropFinish(result);
        callback.loadingProgress(false);
    }

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
