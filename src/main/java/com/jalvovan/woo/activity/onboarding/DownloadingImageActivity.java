/*
 * Shows only an empty FrameLayout and the loader while it works. onCreate checks the URL and
 * connectivity, then asks OnBoardingNetworkService for the download. A successful body is streamed
 * to disk by a background SaveImageTask. That task and a network failure both end in
 * onDownloadFinished, which returns either RESULT_CANCELED or 108 with a WooAlbum built from the
 * intent's extras.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.WooUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Downloads the photo at "photoUrl" into the app's files directory as "<photoId>.jpg" and returns
 * result 108 with the photo as "WooAlbum", which the photo screens then open for editing.
 */
public class DownloadingImageActivity extends BaseActivity {

    private static final String TAG = DownloadingImageActivity.class.getSimpleName();
    public static final int RESULT_IMAGE_DOWNLOADED = 108;

    private String mPhotoUrl;
    private long mPhotoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        mPhotoUrl = getIntent().getStringExtra("photoUrl");
        // With no photoId extra the id is 0, so the file becomes 0.jpg and the album's object id
        // is 0.
        mPhotoId = getIntent().getLongExtra("photoId", 0);
        // A missing URL gets the same no-internet message as being offline, and the screen cancels
        // without making a request.
        if (mPhotoUrl == null || !WooUtility.isOnline(this)) {
            showSnackBar(R.string.no_internet_description);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        wooLoader.show();
        OnBoardingNetworkService.getInstance().downloadImage(mPhotoUrl, new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // Writing the body is file and stream I/O, so it runs off the main thread. The
                // cast expects the service to deliver a ResponseBody and throws on any other type.
                new SaveImageTask().execute((ResponseBody) result);
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
                onDownloadFinished(false);
            }
        });
    }

    private class SaveImageTask extends AsyncTask<ResponseBody, Void, Boolean> {
        @Override
        protected Boolean doInBackground(ResponseBody... bodies) {
            // The file name depends on the id alone, so downloading the same photo again
            // overwrites the earlier file.
            File file = new File(getFilesDir(), mPhotoId + ".jpg");
            // try-with-resources closes both streams on every path, including when a read or a
            // write throws.
            try (InputStream in = bodies[0].byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream. Only the
                // count read each time is written, so a short last read adds no extra bytes.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return true;
            } catch (Exception e) {
                Logs.d(TAG, "Image not saved: " + e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSaved) {
            onDownloadFinished(isSaved);
        }
    }

    private void onDownloadFinished(boolean isSaved) {
        // The result can arrive after the user has left. A finishing activity gets no new result,
        // and its loader is left alone.
        if (isFinishing()) return;
        wooLoader.hide();
        if (!isSaved) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        WooAlbum wooAlbum = new WooAlbum();
        wooAlbum.setObjectId(mPhotoId);
        // The album carries the remote URL and the id; the saved file's name is derived from that
        // same id.
        wooAlbum.setSrcBig(mPhotoUrl);
        wooAlbum.setFromFbAlbum(getIntent().getBooleanExtra("photoId_from_fb", false));
        wooAlbum.setOnlyApprovedProfilePic(getIntent().getBooleanExtra("intent_key_only_approved_profile_pic", false));
        Intent data = new Intent();
        data.putExtra("WooAlbum", wooAlbum);
        setResult(RESULT_IMAGE_DOWNLOADED, data);
        finish();
    }
}
