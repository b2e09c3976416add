/*
 * Takes a local photo URI and an onboarding flag from the work input, streams the photo to the
 * server, and returns the server's last album entry as output data. When the server answers, it
 * removes the matching pending entry from the stored album list and records that a valid picture
 * exists unless the photo was rejected. It then either posts a notification or appends the result
 * to the stored upload-status list, depending on the flag. A missing URI or an empty server answer
 * gives a retry, and any exception gives a failure. Album list, status list and notification
 * counter persist in SharedPreferenceUtil between runs.
 */
package com.jalvovan.woo.manager

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.jalvovan.woo.R
import com.jalvovan.woo.WooApplication
import com.jalvovan.woo.model.UploadPhoto
import com.jalvovan.woo.model.WooAlbumList
import com.jalvovan.woo.network.model.WooAlbum
import com.jalvovan.woo.network.model.me.photoupload.PhotoModificationResponse
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService
import com.jalvovan.woo.utility.SharedPreferenceUtil

class UploadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    /**
     * Replaced by the list read from preferences just before each append, so entries from earlier
     * runs come from storage, not from this field.
     */
    private var uploadedPhotos = ArrayList<UploadPhoto>()
    /**
     * Set at the start of every doWork run from the "isFromOnBoarding" key, defaulting to false;
     * it decides between notification and stored status.
     */
    private var isFromAlternateLoginOnBoarding: Boolean = false
    private var timerMultiplyer = 1L

    override fun doWork(): Result {
        val imageUri = inputData.getString("intent_key_photo_to_be_upload")
        isFromAlternateLoginOnBoarding =
            inputData.getBoolean("isFromOnBoarding", false)
        if (imageUri == null) return Result.retry()
        return try {
            val uri = Uri.parse(imageUri)
            // Upload the photo to the server
            val wooAlbum = uploadImageOnServer("", uri, applicationContext)
            // A non-null album becomes the work's output Data through createOutputData, while
            // null, meaning no server answer, gives a retry.
            wooAlbum?.let {
                Result.success(createOutputData(it))
            } ?: Result.retry()

        } catch (e: Exception) {
            // An exception from reading the server's answer means the upload may have been taken,
            // so the work fails rather than upload the photo again.
            Result.failure()
        }
    }

    override fun onStopped() {
        super.onStopped()
    }

    /**
     * doWork passes an empty string as id. The photo name is the current time in milliseconds plus
     * ".png", for example 12345.png. The server call comes first, and the stored album cleanup and
     * notification handling happen only once an answer exists.
     */
    private fun uploadImageOnServer(id: String?, imageUri: Uri, context: Context): WooAlbum? {
        val wooId = SharedPreferenceUtil.getInstance().getWooUserId(context)
        val photoName = "${System.currentTimeMillis()}.png"
        val photoModificationResponse: PhotoModificationResponse
        Log.d("UploadWorker :", "ImageUri: $imageUri")
        // Without an answer (no connection or an error status) nothing was taken; doWork retries.
        photoModificationResponse =
            OnBoardingNetworkService.getInstance().uploadPhotoStreamOnServerWithOutCallBack(
                id,
                wooId,
                photoName,
                imageUri
            ) ?: return null
        WooApplication.sendFirebaseEvent("Photo_Uploaded")
        WooApplication.logEventsOnMixPanel("Photo_Uploaded")

        val wooAlbumFromSharedPreferences: WooAlbumList =
            SharedPreferenceUtil.getInstance().getWooAlbumList(context)
        // With no stored list the cleanup is skipped, but the response is still processed and
        // returned.
        if (wooAlbumFromSharedPreferences.wooAlbumList != null) {
            val clonedAlbumList =
                wooAlbumFromSharedPreferences.wooAlbumList.clone() as ArrayList<WooAlbum>?
            if (clonedAlbumList != null) {
                // Drop the locally pending entry that matches the uploaded image
                val albumList = clonedAlbumList.toMutableList()
                // The loop walks the clone and removes from albumList, a separate copy, so
                // removing entries does not disturb the iteration. Each entry whose
                // croppedUriToUpload equals the uploaded URI string is removed, so duplicate
                // pending entries all go.
                clonedAlbumList.forEach {
                    Log.d("UploadWorker ", "CroppedUriToUpload : ${it.croppedUriToUpload}")
                    if (it.croppedUriToUpload.equals(imageUri.toString())) {
                        Log.d("UploadWorker ", "WooAlbum: Before ${albumList.size}")
                        albumList.remove(it)
                    }
                }
                Log.d("UploadWorker ", "WooAlbum: After${albumList.size}")
                wooAlbumFromSharedPreferences.wooAlbumList = albumList as ArrayList<WooAlbum>
                // The whole WooAlbumList object is written back, with only its wooAlbumList
                // replaced.
                SharedPreferenceUtil.getInstance().setWooAlbumList(context, wooAlbumFromSharedPreferences)
            }
        }
        Log.d("UploadWorker: ", " PhotoMoficationResponse: $photoModificationResponse")
        // The last element of the response list is taken as the uploaded photo; an empty list
        // throws, which doWork turns into a failure.
        val uploadedWooAlbum: WooAlbum =
            photoModificationResponse.wooAlbum.get(photoModificationResponse.wooAlbum.size - 1)
        Log.d("UploadWorker: ", "uploadedWooAlbum: $uploadedWooAlbum")
        // The server's srcBig URL becomes the success URI stored with the upload status.
        val uri: Uri = Uri.parse(uploadedWooAlbum.srcBig)
        // Any status other than exactly "REJECTED" counts as uploaded, so for example "PENDING"
        // gives true.
        val isPhotoUploaded = !uploadedWooAlbum.photoStatus.equals("REJECTED")
        setUploadStatusForNotificationToShow(context,uri, isPhotoUploaded,imageUri)
        return uploadedWooAlbum
    }

    /**
     * Receives the server URI and the local cropped URI. The cropped URI supplies the notification
     * image and is also stored, next to the server URI, in the onboarding status list.
     */
    private fun setUploadStatusForNotificationToShow(
        context: Context,
        successPhotoUri: Uri,
        isPhotoUploaded: Boolean,
        cropperPhotoUri: Uri
    ) {
        // The valid-picture flag is only ever set to true here; a rejected photo leaves the stored
        // value as it was.
        if (isPhotoUploaded) {
            SharedPreferenceUtil.getInstance().updateFlagToValidPicAvailable(context, isPhotoUploaded)
        }
        if (!isFromAlternateLoginOnBoarding) {
            showNotificationWithImageUploadStatus(cropperPhotoUri, applicationContext, isPhotoUploaded)
        } else {
            val uploadedPhotosMapFromSharedPreferences =
                SharedPreferenceUtil.getInstance().getUploadedPhotosStatus(context)
            Log.d("UploadWorker: ", "uploadedPhotosMapFromSharedPreferences $uploadedPhotosMapFromSharedPreferences")
            // The stored list is read, appended to and saved in full, so each onboarding upload
            // adds exactly one UploadPhoto after those already stored.
            uploadedPhotos = uploadedPhotosMapFromSharedPreferences
            uploadedPhotos.add(
                UploadPhoto(
                    cropperPhotoUri.toString(),
                    successPhotoUri.toString(),
                    isPhotoUploaded
                )
            )
            Log.d("UploadWorker: ", "uploadedPhotos $uploadedPhotos")
            SharedPreferenceUtil.getInstance().setUploadedPhotosStatus(context, uploadedPhotos)
        }

    }

    /**
     * Copies the album fields under fixed keys; whatever reads this work's output must use the
     * same key strings.
     */
    private fun createOutputData(wooAlbum: WooAlbum): Data {
        return Data.Builder()
            .putLong(
                "intent_key_woo_album_object_id",
                wooAlbum.objectId
            )
            .putString(
                "intent_key_woo_album_src_big",
                wooAlbum.srcBig
            )
            .putString(
                "intent_key_response_woo_album_photo_status",
                wooAlbum.photoStatus
            )
            .putInt(
                "intent_key_response_woo_album_image_order",
                wooAlbum.imageOrder
            )
            .putBoolean(
                "intent_key_response_woo_album_profile_pic",
                wooAlbum.isProfilePic
            )
            .build()
    }

    /**
     * Loads the local photo as the large icon. It reads the stored notification ID, adds 1 and
     * saves it before posting, so a stored 4 yields ID 5, and each notification gets a new ID
     * instead of replacing the last.
     */
    private fun showNotificationWithImageUploadStatus(
        photoUri: Uri,
        context: Context,
        isPhotoUploaded: Boolean
    ) {
        // Any exception here, such as an unreadable photo URI, means no notification is shown; the
        // result that doWork returns is unaffected.
        try {
            val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, photoUri)
            val notificationId = SharedPreferenceUtil.getInstance().getIncrementedNotificationId(context) + 1
            SharedPreferenceUtil.getInstance().setIncrementedNotificationId(context, notificationId)
            val builder = NotificationManagerCompat.from(context)
            val notification =
                NotificationCompat.Builder(context, "notification_channel_heads_up")
                    .setContentTitle(
                        if (isPhotoUploaded) context.getString(R.string.title_successful)
                        else context.getString(R.string.title_unsuccessful)
                    )
                    .setContentText(
                        if (isPhotoUploaded) context.getString(R.string.desc_photo_upload_success)
                        else context.getString(R.string.desc_photo_upload_failed)
                    )
                    .setSmallIcon(R.drawable.notification_bar_icon)
                    .setColor(ContextCompat.getColor(context, R.color.color_notification_icon))
                    .setLargeIcon(bitmap)
                    .build()
            builder.notify(notificationId, notification)

        } catch (e: Exception) {

        }

    }

}
