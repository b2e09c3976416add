/*
 * Full-screen photo gallery for a profile's album, opened with a shared-element transition and
 * closed by reversing it. onCreate binds views, sets up the toolbar and reads the album, start
 * index, profile id, match flag, media type and own-profile flag from the intent. It then places a
 * PhotoViewPagerFragment built from those values. The fragment reports page changes back through
 * currentPhotoIndex, which rebroadcasts the index locally. The options menu either opens settings
 * on one's own profile or lets a viewer report the profile through one of two dialogs, which send
 * the report via DiscoverController and finish with result code 106.
 */
package com.jalvovan.woo.activity.discover;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.leftpanel.ActivitySettings;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.fragment.PhotoViewPagerFragment;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;

public class PhotoGalleryActivity extends BaseActivity implements PhotoViewPagerFragment.PhotoGalleryListener {
    @BindView(R.id.photoGalleryToolBar)
    Toolbar mToolBar;
    @BindView(R.id.viewPagerLayout)
    FrameLayout mViewPagerFrameLayout;
    @BindView(R.id.clPhotoGalleryCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.viewTopGradient)
    View mTopGradientView;
    @BindView(R.id.viewBottomGradient)
    View mBottomGradientView;
    private final String TAG = PhotoGalleryActivity.class.getSimpleName();
    private Context mContext;
    /**
     * Album list from the "wooAlbum" extra, passed as is to the fragment.
     */
    private ArrayList<WooAlbum> mWooAlbums;
    /**
     * Starts at the "selectedImageIndex" extra (0 when absent) and is updated as the user pages.
     */
    private int mSelectedImageIndex;
    private int mImageWidth;
    private int mImageHeight;
    private PhotoViewPagerFragment mPhotoViewPagerFragment;
    /**
     * Id of the profile being viewed; reportProfile sends it, as a string, as the reported
     * profile's id.
     */
    private long mWooId;
    private boolean isMatchMade;
    /**
     * Null means the options menu is not inflated; the value is also passed to the fragment.
     */
    private String mMediaType;
    private boolean isUserProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        // Order matters: views must be bound before the toolbar is set up, and the extras must be
        // read before setViewPagerInLayout hands them to the fragment.
        initView();
        extractDataFromBundle();
        setViewPagerInLayout();
    }

    private void initView() {
        ButterKnife.bind(this);
        mContext = this;
        // A translucent status bar with a transparent colour lets the photos draw behind it.
        if (WooUtility.isVersionMoreThanLollipop()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
        // These names must match the transition names given to the shared elements by the screen
        // that starts this activity, so that the image and its gradients animate between the two.
        ViewCompat.setTransitionName(mViewPagerFrameLayout, "view:profile:image");
        ViewCompat.setTransitionName(mTopGradientView, "view:profile:topShadow");
        ViewCompat.setTransitionName(mBottomGradientView, "view:profile:bottomShadow");
        setUpToolBar();
    }

    private void extractDataFromBundle() {
        mWooAlbums = getIntent().getParcelableArrayListExtra("wooAlbum");
        mSelectedImageIndex = getIntent().getIntExtra("selectedImageIndex", 0);
        mWooId = getIntent().getLongExtra("wooId", 0);
        isMatchMade = getIntent().getBooleanExtra("matchMade", false);
        mMediaType = getIntent().getStringExtra("mediaType");
        isUserProfile = getIntent().getBooleanExtra("userProfile", false);
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setNavigationIcon(R.drawable.ic_match_close_white);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // The menu is inflated only when no media type was passed. On the user's own profile
            // it shows preferences and hides report; otherwise the menu's default visibility
            // applies.
            if (mMediaType == null) {
            getMenuInflater().inflate(R.menu.menu_detail_activity, menu);

            if (isUserProfile) {
                menu.findItem(R.id.itemPreferences).setVisible(true);
                menu.findItem(R.id.reportInappropriate).setVisible(false);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.reportInappropriate:
                showInappropriateDialogWithRadioOptions();
                return true;

            case R.id.itemPreferences:
                startActivity(new Intent(mContext, ActivitySettings.class));

                return true;

            case android.R.id.home:
                // Closes via the reverse shared-element transition rather than a plain finish, as
                // onBackPressed also does.
                supportFinishAfterTransition();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setViewPagerInLayout() {
        // Each image is sized to the full screen width and height.
        mImageWidth = WooUtility.getScreenWidth(WooApplication.getAppContext());
        mImageHeight = WooUtility.getScreenHeight(WooApplication.getAppContext());
        mPhotoViewPagerFragment = new PhotoViewPagerFragment(mWooAlbums, mWooId, true, mImageWidth, mImageHeight, true, mSelectedImageIndex, this, mMediaType);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Skips the transaction if the activity is already finishing. commitAllowingStateLoss
        // avoids the exception a normal commit throws once state has been saved.
        if (!isFinishing()) {
            fragmentTransaction.replace(R.id.viewPagerLayout, mPhotoViewPagerFragment, "photo_viewer_fragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void currentPhotoIndex(int imagePosition) {
        mSelectedImageIndex = imagePosition;
        Intent intent = new Intent("brDetailProfileView");
        intent.putExtra("selectedImageIndex", imagePosition);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    private void showInappropriateDialogWithRadioOptions() {
        final String[] options = getResources().getStringArray(R.array.inappropriate_options);
        // A one-element array lets the anonymous listeners write and read the choice. -1 means no
        // item was tapped, and the positive handler then reports option 0, which the list shows
        // preselected.
        final int[] optionSelected = {-1};
        AlertDialog mDialog = new AlertDialog.Builder(mContext)
                .setTitle(getResources().getString(R.string.report_inappropriate_title))
                .setCancelable(true)
                .setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        optionSelected[0] = which;
                        // Index 3 switches to the free-text dialog and closes this one, so that
                        // report is sent from there instead.
                        if (which == 3) {
                            showInappropriateDialogForOtherOption();
                            dialog.dismiss();
                        }
                    }
                })
                .setPositiveButton(getResources().getString(R.string.report_user_title), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logs.i(TAG, "Option Selected: " + optionSelected[0]);
                        if (WooUtility.isOnline(mContext)) {
                            // Both index 0 and the untouched -1 fall to the else branch, which
                            // reports option 0 with its label.
                            if (optionSelected[0] > 0) {
                                reportProfile(optionSelected[0], options[optionSelected[0]]);
                            } else {
                                reportProfile(0, options[0]);
                            }
                            Intent intent = new Intent();
                            // Result code 106 tells the caller the profile was reported; the
                            // activity then closes.
                            setResult(106, intent);
                            dialog.dismiss();
                            finish();
                        } else {
                            // When offline, nothing is reported and only a snackbar is shown.
                            showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.report_user_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        mDialog.show();
        mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
    }

    /**
     * Asks for a free-text reason and reports it under option 3, the same index that opened this
     * dialog.
     */
    private void showInappropriateDialogForOtherOption() {

        final EditText dialogEditText;
        View view = getLayoutInflater().inflate(R.layout.custom_edit_text_dialog, null);
        dialogEditText = (EditText) view.findViewById(R.id.etCustom);
        dialogEditText.setHint(getResources().getString(R.string.report_user_hint));
        // mutate() gives this EditText its own background drawable state, so the white filter does
        // not tint other views sharing that drawable.
        dialogEditText.getBackground().mutate()
                .setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_ATOP);
        AlertDialog mDialog = new AlertDialog.Builder(mContext)
                .setTitle(getResources().getString(R.string.report_inappropriate_title))
                .setCancelable(true)
                .setView(view)
                .setPositiveButton(getResources().getString(R.string.report_user_title), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (WooUtility.isOnline(mContext)) {
                            if (dialogEditText != null) {
                                // The typed text, which may be empty, becomes the report reason.
                                reportProfile(3, dialogEditText.getText().toString());
                                Intent intent = new Intent();
                                setResult(106, intent);
                                dialog.dismiss();
                                finish();
                            }
                        } else {
                            showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.report_user_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        mDialog.show();
        mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
    }

    @Override
    public void showSnackBar(String message) {
        Logs.i(TAG, "Show with action");
        // Anchored to the coordinator layout so the snackbar appears inside this screen.
        final Snackbar snackbar = Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    /**
     * Sends the logged-in user's id, the viewed profile id as a string, the match flag, and the
     * chosen option with its reason to DiscoverController.
     */
    private void reportProfile(int reportOption, String reason) {
        DiscoverController.getInstance(PhotoGalleryActivity.this)
                .reportProfile(SharedPreferenceUtil.getInstance().getWooUserId(this), String.valueOf(mWooId), isMatchMade, reportOption, reason);
    }
}
