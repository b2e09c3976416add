/*
 * Process-wide singleton that copies a picked image into the app cache on one background thread,
 * then sends the user's vaccination status through OnBoardingNetworkService. Uploads run one after
 * another in the order they were started. A read or copy failure is only logged, and nothing is
 * sent for it.
 */
package com.jalvovan.woo.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the user's vaccination status, with or without a proof file, to the server. The screens
 * that call it finish right away, so the upload runs in the background and reports nothing back.
 */
public class ImageUploadUtil {

    private static final String TAG = ImageUploadUtil.class.getSimpleName();

    private static ImageUploadUtil sImageUploadUtil;

    private final Context mContext;
    /**
     * A single worker thread, so uploads started back to back copy and send in turn rather than at
     * once.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private ImageUploadUtil(Context context) {
        // Keeps the application context, so the singleton does not hold on to the Activity that
        // first asked for it.
        mContext = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call; later calls get the existing instance whatever
     * they pass.
     */
    public static synchronized ImageUploadUtil getInstance(Context context) {
        if (sImageUploadUtil == null) {
            sImageUploadUtil = new ImageUploadUtil(context);
        }
        return sImageUploadUtil;
    }

    /**
     * Uploads the image the picker returned in data. The picker gives a content Uri, so the image
     * is first copied to a private file, which is then sent as the proof.
     */
    public void startUploadingFile(final Intent data) {
        // The Uri is taken out before the task is queued, so the worker thread never touches the
        // Intent.
        final Uri uri = data.getData();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The timestamp gives each copy a new name, vaccination_proof_<millis>.jpg, so a
                // later pick does not overwrite a file that may still be sending.
                File file = new File(mContext.getCacheDir(), "vaccination_proof_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = mContext.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        return;
                    }
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                } catch (IOException | SecurityException e) {
                    Logs.e(TAG, "Could not read the picked image: " + e);
                    return;
                }
                // Reached only after try-with-resources has closed both streams, so the file sent
                // is complete.
                updateVaccinationStatusOnServer(file.getAbsolutePath());
            }
        });
    }

    /**
     * Marks the user as vaccinated on the server. With a file path the file goes along as the
     * proof; with null only the status is sent.
     */
    public void updateVaccinationStatusOnServer(String filePath) {
        String wooId = SharedPreferenceUtil.getInstance().getWooUserId(mContext);
        // The proof goes as a file Uri, and null is passed for the callback.
        OnBoardingNetworkService.getInstance().updateVaccinationStatusOnServerWithOutCallBack(wooId,
                filePath == null ? null : Uri.fromFile(new File(filePath)), null);
    }
}
