// Stand-in for uCrop's com.yalantis.ucrop.UCropFragment (not served on Maven Central), with the members the
// app's copy of it adds (setForFullScreenCropper, clearDrawable, getmOverlayView): shows the source image
// (centre-cropped) under an OverlayView; cropAndSaveImage cuts the part under the crop rectangle, scales it
// down to the maximum result size, writes it to the destination URI in the chosen format and quality, and
// reports UCropResult(RESULT_OK, output) or (UCrop.RESULT_ERROR, error) to the host's UCropFragmentCallback.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.view.OverlayView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    private UCropFragmentCallback callback;
    private boolean forFullScreenCropper;
    private ImageView imageView;
    private OverlayView overlayView;
    private Bitmap source;

    static UCropFragment newInstance(Bundle args) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setForFullScreenCropper(boolean forFullScreenCropper) {
        this.forFullScreenCropper = forFullScreenCropper;
    }

    public OverlayView getmOverlayView() {
        return overlayView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (UCropFragmentCallback) context;
    }

    private float aspectRatio() {
        Bundle a = requireArguments();
        float x = a.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0), y = a.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        // Without both ratio extras this falls back to a square (1:1), unlike uCrop, which then
        // keeps the source image's own ratio.
        return x > 0 && y > 0 ? x / y : 1f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle a = requireArguments();
        final float ratio = aspectRatio();
        FrameLayout root = new FrameLayout(requireContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (!forFullScreenCropper && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / ratio), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        root.setBackgroundColor(a.getInt(UCrop.Options.EXTRA_UCROP_ROOT_VIEW_BACKGROUND_COLOR, Color.BLACK));
        imageView = new ImageView(requireContext());
        // A fixed, centre-cropped image with no pan, zoom or rotate gestures, unlike uCrop's
        // GestureCropImageView.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        overlayView = new OverlayView(requireContext(), ratio,
                a.getInt(UCrop.Options.EXTRA_DIMMED_LAYER_COLOR, Color.argb(0x8c, 0, 0, 0)),
                a.getInt(UCrop.Options.EXTRA_CROP_FRAME_COLOR, Color.WHITE),
                a.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true),
                a.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_GRID, true));
        overlayView.setOnCropRectChanged(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCropRectUpdated(overlayView.getCropViewRect());
                }
            }
        });
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Uri input = a.getParcelable(UCrop.EXTRA_INPUT_URI);
        if (input != null) {
            try {
                // Decodes at full size on the main thread, where uCrop loads and samples the image
                // in a background task.
                source = decode(input);
                imageView.setImageBitmap(source);
            } catch (IOException e) {
                source = null;
            }
        }
        return root;
    }

    public void clearDrawable() {
        source = null;
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        String type = requireContext().getContentResolver().getType(uri);
        if ("image/gif".equals(type) || String.valueOf(uri.getPath()).toLowerCase().endsWith(".gif")) {
            throw new IOException("Cropping a gif image is not supported");
        }
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("The source image could not be decoded: " + uri);
            }
            return bitmap;
        }
    }

    /**
     * Crops and saves synchronously on the calling thread, so the callback gets its result before
     * this returns; uCrop runs the crop in a background task.
     */
    public void cropAndSaveImage() {
        callback.loadingProgress(true);
        Bundle a = requireArguments();
        Uri output = a.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        UCropResult result;
        try {
            Uri input = a.getParcelable(UCrop.EXTRA_INPUT_URI);
            Bitmap bitmap = source != null ? source : input != null ? decode(input) : null;
            if (bitmap == null) {
                throw new IOException("There is no source image to crop");
            }
            Bitmap cropped = crop(bitmap, a.getInt(UCrop.EXTRA_MAX_SIZE_X, 0), a.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0));
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(
                    a.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name()));
            try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                    : requireContext().getContentResolver().openOutputStream(output)) {
                if (out == null || !cropped.compress(format, a.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90), out)) {
                    throw new IOException("The cropped image could not be written to " + output);
                }
            }
            // Only the URI, width and height go into the result, whereas uCrop also adds the crop
            // aspect ratio and offset extras.
            Intent data = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra("com.yalantis.ucrop.ImageWidth", cropped.getWidth())
                    .putExtra("com.yalantis.ucrop.ImageHeight", cropped.getHeight());
            result = new UCropResult(Activity.RESULT_OK, data);
        } catch (IOException | RuntimeException e) {
            result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        callback.loadingProgress(false);
        callback.onCropFinish(result);
    }

    /** The part of the bitmap under the crop rectangle (the centred one of the aspect ratio before layout). */
    private Bitmap crop(Bitmap bitmap, int maxWidth, int maxHeight) {
        RectF area = new RectF();
        Matrix inverse = new Matrix();
        if (overlayView != null && overlayView.getWidth() > 0 && imageView.getDrawable() != null
                && imageView.getImageMatrix().invert(inverse)) {
            inverse.mapRect(area, overlayView.getCropViewRect());
            if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                area.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
        } else {
            float ratio = aspectRatio(), w = bitmap.getWidth(), h = w / ratio;
            if (h > bitmap.getHeight()) {
                h = bitmap.getHeight();
                w = h * ratio;
            }
            area.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        }
        int width = Math.max(1, Math.round(area.width())), height = Math.max(1, Math.round(area.height()));
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        return Bitmap.createBitmap(bitmap, Math.round(area.left), Math.round(area.top),
                Math.min(width, bitmap.getWidth() - Math.round(area.left)),
                Math.min(height, bitmap.getHeight() - Math.round(area.top)), m, true);
    }
}
