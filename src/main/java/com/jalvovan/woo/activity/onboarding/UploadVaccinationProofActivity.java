/*
 * Lets the user pick a vaccination proof image or PDF and hands it to ImageUploadUtil, or reports
 * the status without a file when no upload is asked for. The boolean intent extra decides both the
 * button labels and what the upload button does. A click may first go through a runtime permission
 * request, whose result opens the picker. The picker result is then filtered by type and size
 * before the upload starts and the screen finishes with a result code for the caller. Request code
 * 104 is shared by the permission request and the picker.
 */
package com.jalvovan.woo.activity.onboarding;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.utility.ImageUploadUtil;
import com.jalvovan.woo.utility.RealPathUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.File;

public class UploadVaccinationProofActivity extends OnBoardingBaseActivity {

    @BindView(R.id.tvVaccinationHeader)
    TextView mVaccinationHeader;
    @BindView(R.id.tvUploadSnapshot)
    TextView mUploadSnapshotTextView;
    @BindView(R.id.tvDontHave)
    TextView mDontHaveTextView;
    /**
     * Read from the intent and false when the extra is absent, so the screen runs in its no-file
     * mode unless the caller sets it true.
     */
    private boolean needToUploadSnapshot;
    private final int maxSize = 5 * 1024 * 1024;
    public final int MAX_WIDTH_HD = 1275;
    public final int MAX_HEIGHT_HD = 720;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_vaccine_snapshot);
        ButterKnife.bind(this);
        extractDataFromIntent();
        setDataOnView();
    }


    @Override
    public void addListeners() {
    }

    @Override
    public void getDataFromServer() {

    }

    @Override
    public void setDataOnView() {
        // Only the no-file mode relabels the buttons and adds a second paragraph to the header;
        // otherwise the layout's own text stays.
        if(!needToUploadSnapshot){
            mUploadSnapshotTextView.setText(getString(R.string.label_yes_caps));
            mDontHaveTextView.setText(getString(R.string.btn_later));
            mVaccinationHeader.setText(getString(R.string.text_edit_profile_header_vaccinated) + "\n\n" + getString(R.string.text_increase_your_chances));
        }
    }

    @Override
    public void extractDataFromIntent() {
        Intent intent = getIntent();
        // With no intent the flag keeps its default of false.
        if (null != intent) {
            needToUploadSnapshot = intent.getBooleanExtra("needToUploadSnapshot", false);
        }

    }

    /**
     * Both buttons share this handler through the click listeners set in the view binding.
     */
    @OnClick({R.id.tvUploadSnapshot, R.id.tvDontHave})
    protected void OnViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tvUploadSnapshot:
                // Checking connectivity first means neither the picker nor a server call starts
                // while offline.
                if (WooUtility.isOnline(this)) {
                    if (needToUploadSnapshot) {
                        WooApplication.sendFirebaseEvent("UploadVaccinationProof_gallery");
                        // Android 13 and later ask for READ_MEDIA_IMAGES, Android 6 to 12 ask for
                        // WRITE_EXTERNAL_STORAGE, and older versions open the picker directly.
                        // After a request, the picker opens only from onRequestPermissionsResult.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 104);
                            } else {
                                openUserGallery();
                            }
                        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                            } else {
                                openUserGallery();
                            }
                        } else {
                            openUserGallery();
                        }
                    }else{
                        // Sends the status with a null path, then returns 242 to the caller.
                        ImageUploadUtil.getInstance(UploadVaccinationProofActivity.this)
                                .updateVaccinationStatusOnServer(null);
                        setResult(242);
                        finish();
                    }
                } else {
                    showAlertDialog(getString(R.string.no_internet_description));
                }
                break;

            case R.id.tvDontHave:
                // Leaves without uploading and returns 238.
                setResult(238);
                finish();
                break;
        }
    }

    private void openUserGallery() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        String[] mimeTypes = {"image/*", "application/pdf"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        try {
            startActivityForResult(intent, 104);
        } catch (ActivityNotFoundException e) {
            // No app available to pick a document; nothing to do
        }
    }

    private void setTitleView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104) {
            // A cancelled pick or a result without a URI does nothing and leaves the screen open.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                if (data != null) {
                    ContentResolver cR = getContentResolver();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // The extension comes from the content resolver's MIME type, not from the file
                    // name; for example "image/png" gives "png". An unknown MIME type gives null,
                    // and nothing happens.
                    String type = mime.getExtensionFromMimeType(cR.getType(data.getData()));

                    if (type != null) {

                        if (type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("jpeg") || type.equalsIgnoreCase("png")) {
                            // Images skip the size check here and are passed on as the whole
                            // result intent.
                            ImageUploadUtil.getInstance(UploadVaccinationProofActivity.this).startUploadingFile(data);
                            setResult(237);
                            finish();
                        } else if (type.equalsIgnoreCase("pdf")) {
                            // A PDF is resolved to a file path so that its length can be measured.
                            String path = RealPathUtil.getRealPath(this, data.getData());
                            File file = new File(path);
                            // Integer division truncates at each step, so 5,500,000 bytes becomes
                            // 5371 KB and then 5 MB, which passes the check below.
                            long fileSize = file.length() / 1024; // Size in KB
                            fileSize = fileSize / 1024;; // Size in MB
                            if (fileSize <= 5) {
                                ImageUploadUtil.getInstance(UploadVaccinationProofActivity.this)
                                        .updateVaccinationStatusOnServer(path);
                                setResult(237);
                                finish();
                            } else {
                                showAlertDialog(getString(R.string.max_size_5_mb_allowed));
                            }
                        } else {
                            showAlertDialog(getString(R.string.only_image_pdf_allowed));
                        }
                    }
                } else {
                    setResult(238);
                    finish();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested at a time, so only the first result is checked.
        if (requestCode == 104) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openUserGallery();
            } else {
                if (permissions.length > 0) {
                    // After a denial, the system offers no rationale when the user has blocked
                    // further prompts, so the user is pointed to the app settings instead.
                    if(!shouldShowRequestPermissionRationale(permissions[0])){
                        showGoToSettingsPermissionPopUpIfRequired(R.string.permission_message_gallery);
                    }
                }
            }
        }
    }
}
