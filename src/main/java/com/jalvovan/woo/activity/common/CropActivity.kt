/*
 * Lets the user pick photos from the device gallery in a four-column grid and crop each to a 3:4
 * frame before handing the cropped image URIs back to the caller. Tapping a photo either opens a
 * UCrop fragment for it or, when one is already showing, first crops and saves the current one.
 * onCropFinish then routes the outcome to handleCropResult, which records the cropped URI and
 * reopens the cropper for the newly tapped photo. The Next button uses the same crop step but sets
 * nextButtonClicked, so the result path finishes the activity instead. _uCropFragment is the one
 * shared handle to whichever cropper is on screen.
 */
package com.jalvovan.woo.activity.common

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.google.android.material.snackbar.Snackbar
import com.jalvovan.woo.R
import com.jalvovan.woo.WooApplication
import com.jalvovan.woo.activity.profileWizard.ProfileWizardBaseActivity
import com.jalvovan.woo.adapter.PhotoAdapter
import com.jalvovan.woo.client.PhotoGalleryClient
import com.jalvovan.woo.listener.OnPhotoClickListener
import com.jalvovan.woo.manager.UploadWorker
import com.jalvovan.woo.model.Photo
import com.jalvovan.woo.network.model.WooAlbum
import com.jalvovan.woo.utility.Logs
import com.jalvovan.woo.utility.SharedPreferenceUtil
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback

import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit

class CropActivity : ProfileWizardBaseActivity(), View.OnClickListener, UCropFragmentCallback {
    private val TAG = "CropActivity"

    /**
     * Created on first use, which is the first loadPhotos call.
     */
    private val galleryClient: PhotoGalleryClient by lazy {
        PhotoGalleryClient(this)
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: PhotoAdapter
    private lateinit var parentLayout: ConstraintLayout
    private lateinit var cropLayout: FrameLayout
    private lateinit var titleTextView: TextView
    private lateinit var btnBack: TextView
    private lateinit var btnNext: TextView
    private lateinit var tvPhotoTips: TextView
    private lateinit var tvCropperTitle: TextView

    /**
     * The cropper attached to fragment_container, or null when none is shown; the photo listener
     * and Next test it to decide whether a crop must be saved first.
     */
    private var _uCropFragment: UCropFragment? = null
    /**
     * Set only by the Next button; it tells handleCropResult to return all cropped URIs and finish
     * instead of opening another photo. Once set, it stays true for the rest of this activity.
     */
    private var nextButtonClicked: Boolean = false

    /**
     * Maximum number of photos the caller asked for; it appears in the title and is passed to the
     * adapter.
     */
    private var totalNumberOfPhotos: Int = 0
    private var isFromEditProfile: Boolean = false
    private var mSourceImagePath: String? = null
    /**
     * Photo whose image is in the cropper now; its croppedImageUri is filled in when that crop
     * finishes.
     */
    private var mCurrentCroppedPhoto: Photo? = null
    /**
     * Photo tapped while another was being cropped; it is opened once that crop is saved.
     */
    private var mCurrentSelectedPhoto: Photo? = null

    /**
     * Prefix for the cropper's output file in cacheDir; a timestamp follows so each crop writes a
     * new file.
     */
    private val SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage"
    private val REQUEST_CODE_PERMISSION = 100

    companion object {
        const val EXTRA_SHAPE_TYPE = "shape_type"
    }

    override fun loadingProgress(showLoader: Boolean) {
        if (showLoader) {
            wooLoader.show()
        } else {
            wooLoader.hide()
        }
    }

    /**
     * Must run before initializeView, because the adapter is built with totalNumberOfPhotos; a
     * missing extra gives 0.
     */
    private fun extractDataFromBundle() {
        totalNumberOfPhotos = intent.getIntExtra("intent_key_total_number_of_photos_to_be_added", 0)
        isFromEditProfile = intent.getBooleanExtra("isFromEditProfileForAddImage", false)
        isFromAlternateLogin = intent.getBooleanExtra("isFromOnBoarding", false);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_rectangle)
        WooApplication.logUXCamEvent("Multiple_Photo_Selection_Gallery")

        extractDataFromBundle()
        initializeView()

        // Photos load here only if read permission is already held; otherwise the grid stays empty
        // until onRequestPermissionsResult reports a grant.
        checkPermissionAndGetPhotos()
    }

    /**
     * Shows progress as selected over maximum, for example 2 and 6 formatted into
     * tv_title_cropper, and falls back to the gallery title when nothing is selected.
     */
    private fun setTitle() {
        if (adapter.selectedPhotos.size > 0) {
            titleTextView.text = String.format(getString(R.string.tv_title_cropper), adapter.selectedPhotos.size, totalNumberOfPhotos)
        } else {
            titleTextView.text = getString(R.string.tv_title_gallery)
        }
    }

    val listener = object : OnPhotoClickListener {
        override fun onPhotoClicked(photo: Photo) {
            // With a cropper open, the current crop is saved first and handleCropResult then opens
            // this photo from mCurrentSelectedPhoto, so switching photos keeps the earlier crop.
            if (_uCropFragment != null) {
                mCurrentSelectedPhoto = photo
                _uCropFragment?.cropAndSaveImage()
            } else {
                showCropperWithNewImage(photo)
            }
        }

        // A non-null photo is shown next in the cropper; null asks for the cropper to close, which
        // hideCropper does only when no selections remain.
        override fun onPhotoUnSelected(photo: Photo?) {
            if (photo != null) {
                showCropperWithNewImage(photo)
            } else {
                setTitle()
                hideCropper()
            }
        }

        override fun onNextPhotoSelection(photo: Photo) {

        }
    }

    /**
     * The cropper opens only for photos flagged isSelectedForCrop, but the photo becomes
     * mCurrentCroppedPhoto and the title is refreshed either way.
     */
    private fun showCropperWithNewImage(photo: Photo) {
        mCurrentCroppedPhoto = photo
        if (photo.isSelectedForCrop) {
            showCropper(photo.id, photo.uri.toString(), 0L)
        }
        setTitle()
    }

    /**
     * Does nothing while any photo is still selected. Otherwise it hides the cropper views,
     * detaches the fragment if it is attached and the activity is not finishing, and dims and
     * disables Next, matching the state initializeView sets.
     */
    private fun hideCropper() {
        if (adapter.selectedPhotos.size == 0) {
            cropLayout.visibility = View.GONE
            tvPhotoTips.visibility = View.GONE
            tvCropperTitle.visibility = View.GONE
            val fragment = _uCropFragment
            if (fragment != null && fragment.isAdded && !isFinishing) {
                removeFragmentFromScreen()
            }
            _uCropFragment = null
            btnNext.alpha = 0.2f
            btnNext.isEnabled = false
        }
    }

    /**
     * If the user denied before and a rationale is due, only a Snackbar is shown and no request is
     * made; otherwise the system dialog is raised with REQUEST_CODE_PERMISSION.
     */
    private fun checkPermissionAndGetPhotos() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Snackbar.make(parentLayout, R.string.error_permission_is_off, Snackbar.LENGTH_LONG).show()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_CODE_PERMISSION)
            }
        } else {
            loadPhotos()
        }
    }

    private fun initializeView() {
        // Views
        parentLayout = findViewById(R.id.container)
        recyclerView = findViewById(R.id.recycler_view)
        cropLayout = findViewById(R.id.fragment_container)
        titleTextView = findViewById<TextView>(R.id.tvTitle).apply {
            setOnClickListener(this@CropActivity)
        }
        btnBack = findViewById<TextView>(R.id.btnBack).apply {
            setOnClickListener(this@CropActivity)
        }
        btnNext = findViewById<TextView>(R.id.btnNext).apply {
            setOnClickListener(this@CropActivity)
        }
        tvPhotoTips = findViewById<TextView>(R.id.tvPhotoTips).apply {
            setOnClickListener(this@CropActivity)
        }
        tvCropperTitle = findViewById(R.id.tvCropperHeader)

        // The adapter starts empty and loadPhotos fills it; the listener above is how the grid
        // reports taps back to this activity.
        adapter = PhotoAdapter(this, ArrayList(), listener, totalNumberOfPhotos)
        val layoutManager = GridLayoutManager(this, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        setTitle()

        // Next stays inactive until showCropper enables it.
        btnNext.alpha = 0.2f
        btnNext.isEnabled = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Only the first entry is checked because exactly one permission is requested; an
            // empty array, as on a cancelled dialog, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPhotos()
            } else {
                Snackbar.make(parentLayout, R.string.error_permission_denied, Snackbar.LENGTH_LONG).show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun loadPhotos() {
        // Clearing first means a repeated call does not duplicate the grid.
        adapter.clear()
        for (photo in galleryClient.getPhotos()) {
            adapter.addItem(photo)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvPhotoTips -> {
                startActivity(Intent(this, ActivityPhotoTips::class.java))
            }

            // Next does not return at once: it crops the visible image and lets handleCropResult,
            // seeing nextButtonClicked, build the result.
            R.id.btnNext -> {
                val fragment = _uCropFragment
                if (fragment != null) {
                    nextButtonClicked = true
                    fragment.cropAndSaveImage()
                } else {
                    showSnackBar(getString(R.string.msg_select_atleast_photo))
                }
            }

            // Both the back button and the title close the screen without setting a result.
            R.id.btnBack, R.id.tvTitle -> {
                finish()
            }
        }
    }

    /**
     * Queues one UploadWorker per selected photo, each given that photo's cropped URI as text and
     * the onboarding flag as input.
     */
    private fun assignPhotosUploadTaskToWorkManager() {
        if (adapter.selectedPhotos.size > 0) {
            val workManager = WorkManager.getInstance(this)

            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            for (photo in adapter.selectedPhotos) {
                val workRequestBuilder = OneTimeWorkRequest.Builder(UploadWorker::class.java)

                val data: Data = Data.Builder()
                        .putString("intent_key_photo_to_be_upload", photo.croppedImageUri.toString())
                        .putBoolean("isFromOnBoarding", isFromAlternateLogin)
                        .build()

                workRequestBuilder.setConstraints(constraints)
                workRequestBuilder.setInputData(data)
                // Each request waits one second, needs a connected network and, on retry, backs
                // off linearly from WorkRequest.MIN_BACKOFF_MILLIS.
                workRequestBuilder.setInitialDelay(1, TimeUnit.SECONDS)
                workRequestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR,
                        WorkRequest.MIN_BACKOFF_MILLIS,
                        TimeUnit.MILLISECONDS)

                // All requests share one unique name with APPEND_OR_REPLACE, so WorkManager chains
                // them and runs the uploads one after another; a chain that failed or was
                // cancelled is replaced instead of blocking new work.
                workManager.enqueueUniqueWork(
                        "upload_work_request",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        workRequestBuilder.build()
                )

            }
        } else {
            showSnackBar(getString(R.string.msg_select_atleast_photo))
        }
    }

    private fun showCropper(photoId: Long, imageUri: String, imageObjectId: Long) {
        tvPhotoTips.visibility = View.VISIBLE
        tvCropperTitle.visibility = View.VISIBLE
        cropLayout.visibility = View.VISIBLE
        btnNext.alpha = 1f
        btnNext.isEnabled = true
        Logs.d(TAG, "----- ShowCroppingOverlay() imageUri : $imageUri, imageObjectId : $imageObjectId")


        WooAlbum().setObjectId(imageObjectId)

        mSourceImagePath = imageUri
        // Gives a name such as SampleCropImage1700000000000JPEG, the enum's name being appended as
        // text.
        val sampleImagePath = SAMPLE_CROPPED_IMAGE_NAME + System.currentTimeMillis() + Bitmap.CompressFormat.JPEG

        val inputIntent: Uri = Uri.parse(imageUri)
        val outputIntent: Uri = Uri.fromFile(File(cacheDir, sampleImagePath))

        // Build universal image cropper.
        val cropperBuilder = UCrop.of(inputIntent, outputIntent)
            .withAspectRatio((3f),(4f))
            .withMaxResultSize(900,1200)

        // The builder above already fixes a 3:4 ratio and a result of at most 900 by 1200 pixels;
        // these options add JPEG encoding and the look of the crop view.
        val cropOptions = UCrop.Options()

        cropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG)

        // Quality comes from a stored string: null or empty falls back to 100, and any other value
        // goes through toInt, which throws NumberFormatException if it is not a whole number.
        val compWidthInInt: Int = if (SharedPreferenceUtil.getInstance()
                        .getCompressedAt(this@CropActivity) != null
        ) {

            if (SharedPreferenceUtil.getInstance()
                            .getCompressedAt(this@CropActivity).isNotEmpty()
            ) {
                SharedPreferenceUtil.getInstance()
                        .getCompressedAt(this@CropActivity).toInt()
            } else {
                100
            }
        } else {
            100
        }

        // Set common options.
        cropOptions.setCompressionQuality(compWidthInInt)
        cropOptions.setHideBottomControls(true)
        cropOptions.setFreeStyleCropEnabled(false)
        cropOptions.setShowCropFrame(false)
        cropOptions.setShowCropGrid(true)
        cropOptions.setDimmedLayerColor(ContextCompat.getColor(this@CropActivity, R.color.white_80))
        cropOptions.setRootViewBackgroundColor(Color.WHITE)
        cropperBuilder.withOptions(cropOptions)

        // Remove the cropper already on screen, if any.
        val currentFragment = _uCropFragment
        // The isAdded and isFinishing checks keep removal from running on a fragment that is not
        // attached or while the activity is being torn down.
        if (currentFragment != null && currentFragment.isAdded && !isFinishing) {
            removeFragmentFromScreen()
        }

        // The new fragment is added, not replaced, which is why the old one was removed first;
        // commitAllowingStateLoss lets this run even after state has been saved.
        _uCropFragment = cropperBuilder.fragment
        // Let's show an image cropper in ui.
        _uCropFragment?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, it, "UCropFragment")
                .commitAllowingStateLoss()
        }

    }

    /**
     * Expects _uCropFragment to be non-null and attached, as its callers check. Unlike showCropper
     * it uses commit, which throws if state has already been saved.
     */
    fun removeFragmentFromScreen() {
        supportFragmentManager.beginTransaction().remove(_uCropFragment!!).commit()
    }

    /**
     * Only RESULT_OK and UCrop.RESULT_ERROR are handled; any other code is ignored.
     */
    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        when (result!!.mResultCode) {
            RESULT_OK -> handleCropResult(result.mResultData)
            UCrop.RESULT_ERROR -> handleCropError(result.mResultData)
        }
    }

    override fun onCropRectUpdated(cropRect: RectF?) {
        Logs.d(TAG, "CropRect: $cropRect")
    }

    /**
     * The cropped URI goes onto mCurrentCroppedPhoto and onto each selected entry with the same
     * id, so the list used for the result holds it.
     */
    private fun handleCropResult(result: Intent) {
        val resultUri = UCrop.getOutput(result)

        if (resultUri != null) {
            mCurrentCroppedPhoto?.croppedImageUri = resultUri
            if (adapter.selectedPhotos.size > 0) {
                for (selectedPhoto in adapter.selectedPhotos) {
                    if (selectedPhoto.id == mCurrentCroppedPhoto?.id) {
                        selectedPhoto.croppedImageUri = mCurrentCroppedPhoto!!.croppedImageUri
                    }
                }
            }
        }

        // Only photos that have a cropped URI are returned, under result code 235; selected photos
        // never cropped are left out.
        if (nextButtonClicked) {
            val data = Intent()
            val photosToUpload = ArrayList<Uri?>()
            for (photo in adapter.selectedPhotos) {
                if (photo.croppedImageUri != null) {
                    photosToUpload.add(photo.croppedImageUri)
                }
            }
            data.putExtra("intent_key_photos_to_uploaded", photosToUpload as Serializable)
            setResult(235, data)
            finish()
        } else {
            // Otherwise this crop was started by tapping another photo, which is opened now.
            if (mCurrentSelectedPhoto != null) {
                showCropperWithNewImage(mCurrentSelectedPhoto!!)
            }
        }

        Logs.d(TAG, "ResultUri : $resultUri")
    }

    /**
     * The photo whose crop failed is dropped from the selection, first match by id only; the loop
     * breaks right after the removal so it never iterates a changed list.
     */
    private fun handleCropError(result: Intent) {
        if (adapter.selectedPhotos.size > 0) {
            for (selectedPhoto in adapter.selectedPhotos) {
                if (selectedPhoto.id == mCurrentCroppedPhoto?.id) {
                    adapter.selectedPhotos.remove(selectedPhoto)
                    break
                }
            }
        }

        val cropError: Throwable? = UCrop.getError(result)
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError)
            // Messages mentioning gif get a format error; any other message is shown as is, and a
            // missing throwable gives a generic toast.
            if (cropError.message!=null&&cropError.message!!.contains("gif")) {
                Toast.makeText(this, getString(R.string.error_invalid_format), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, cropError.message, Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, "unexpected_error", Toast.LENGTH_SHORT).show()
        }
    }
}
