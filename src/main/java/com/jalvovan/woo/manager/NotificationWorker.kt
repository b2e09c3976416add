/*
 * Shows the stored photo upload results as notifications, then empties the stored list. doWork
 * reads the saved results and schedules one timer task per result, each with a longer delay than
 * the one before. Each task loads the cropped image as the large icon and takes a new persisted
 * notification id, so earlier notifications are not replaced.
 */
package com.jalvovan.woo.manager

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalvovan.woo.R
import com.jalvovan.woo.utility.SharedPreferenceUtil
import java.util.Timer
import java.util.TimerTask

class NotificationWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Doubles after each scheduled photo, so the delays run 1 s, 2 s, 4 s, 8 s and so on.
     */
    private var timerMultiplyer = 1L

    override fun doWork(): Result {
        val uploadedPhotosStatus =
            SharedPreferenceUtil.getInstance().getUploadedPhotosStatus(applicationContext)

        //show notification with upload status
        if (uploadedPhotosStatus != null && uploadedPhotosStatus.isNotEmpty()) {
            for (uploadPhoto in uploadedPhotosStatus) {
                // Each Timer runs its task on its own thread, so doWork returns before any
                // notification is shown.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        showNotificationWithImageUploadStatus(
                            Uri.parse(uploadPhoto.croppedPhotoUri),
                            applicationContext,
                            uploadPhoto.success
                        )
                    }
                }, 1000 * timerMultiplyer)
                timerMultiplyer *= 2
            }
            // Each scheduled task already holds its own element, so clearing and saving the empty
            // list here keeps a later run from showing the same results again.
            uploadedPhotosStatus.clear()
            SharedPreferenceUtil.getInstance()
                .setUploadedPhotosStatus(applicationContext, uploadedPhotosStatus)
        }

        return Result.success()
    }

    private fun showNotificationWithImageUploadStatus(
        photoUri: Uri,
        context: Context,
        isSuccess: Boolean
    ) {
        // Any exception, such as an image that can no longer be read, drops only that photo's
        // notification.
        try {
            val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, photoUri)
            // Reads the last used id and adds one, e.g. a stored 5 gives 6, and saves it back
            // before notifying.
            val notificationId =
                SharedPreferenceUtil.getInstance().getIncrementedNotificationId(context) + 1
            SharedPreferenceUtil.getInstance().setIncrementedNotificationId(context, notificationId)
            NotificationManagerCompat.from(context).apply {
                val notification = NotificationCompat.Builder(
                    context,
                    "notification_channel_heads_up"
                ).setContentTitle(
                    if (isSuccess) {
                        context.getString(R.string.title_successful)
                    } else {
                        context.getString(R.string.title_unsuccessful)
                    }
                ).setContentText(
                    if (isSuccess) {
                        context.getString(R.string.desc_photo_upload_success)
                    } else {
                        context.getString(R.string.desc_photo_upload_failed)
                    }
                ).setSmallIcon(R.drawable.notification_bar_icon)
                    .setColor(ContextCompat.getColor(context, R.color.color_notification_icon))
                    .setLargeIcon(bitmap).build()
                notify(notificationId, notification)
            }
        } catch (exception: Exception) {

        }

    }
}
