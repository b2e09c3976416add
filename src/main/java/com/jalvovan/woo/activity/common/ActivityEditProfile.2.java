package com.jalvovan.woo.activity.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;
import com.truecaller.android.sdk.ITrueCallback;
import com.jalvovan.woo.R;
import com.jalvovan.woo.adapter.editProfile.NothingSelectedSpinnerTagAdapter;
import com.jalvovan.woo.adapter.editProfile.SpinnerNameAdapter;
import com.jalvovan.woo.adapter.editProfile.SpinnerTagAdapter;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.QuestionAnswerFragment;
import com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment;
import com.jalvovan.woo.fragment.editprofile.DragDropFragment;
import com.jalvovan.woo.fragment.editprofile.FragmentUserTags;
import com.jalvovan.woo.listener.OnImageClickListener;
import com.jalvovan.woo.listener.OnImagesDragListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.EditProfileServerDto;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.CustomTypefaceSpan;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Edit-profile screen. It loads the user's profile, merges device-side pending photo uploads into
 * the album, and collects edits into editProfileServerDto.
 */
public class ActivityEditProfile extends BaseActivity implements OnImageClickListener, OnImagesDragListener,
        View.OnClickListener,
        DeleteImageDialogFragment.OnFragmentInteractionListener, ITrueCallback,
        QuestionAnswerFragment.OnFragmentInteractionListener, PhotoVerifyListener {

    private static final String TAG;

    enum SpinnerType {
        NAME, DESIGNATION, COMPANY, DEGREE, COLLEGE, RELIGION
    }

    private Handler handler = new Handler();
    boolean isNeedToChangeTabOnScroll;

    private ArrayList<String> listName = new ArrayList<>();
    private SpinnerNameAdapter adapterNames;
    private ArrayList<Tag> listReligion = new ArrayList<>();
    private SpinnerTagAdapter adapterReligion;

    private EditProfileServerDto editProfileServerDto;
    private ArrayList<WooAlbum> localImagesList = new ArrayList<>();

    private DiscoverUserInfoDto mUserInfoDto;
    private String mWooId;

    private boolean isFromWizard;
    private boolean isFbSynced;
    private boolean wasNewUserNoPic;
    private SharedPreferenceUtil mSharedPreferenceUtil;
    FragmentUserTags fragmentUserTags;
    private QuestionAnswerFragment fragmentQuestionAnswer;
    private int mMaxAllowedChar;
    private int mMinAllowedChar;

    @BindView(R.id.header_work_and_edu)
    TextView mHeaderWorkEduTextView;

    @BindView(R.id.edPersonalQuote)
    EditText mEdPersonalQuote;

    @BindView(R.id.tvCounter)
    TextView tvCounter;

    @BindView(R.id.spinnerName)
    Spinner spinnerNames;

    @BindView(R.id.spinnerReligion)
    Spinner spinnerReligion;

    @BindView(R.id.tvEthnicity)
    TextView tvEthnicity;

    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;

    @BindView(R.id.tvPhoneNumberCTA)
    TextView tvPhoneNumberCTA;

    @BindView(R.id.tvPhoneVerifyBadgeInfo)
    TextView tvPhoneVerifyBadgeInfo;

    @BindView(R.id.labelQnA)
    TextView mTvQnAHeader;

    private boolean isPhoneVerified;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    void setUpDragDropFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        DragDropFragment dragDropFragment = new DragDropFragment(this);
        // The cast requires getWooAlbum to return an ArrayList. Otherwise it throws
        // ClassCastException.
        localImagesList = (ArrayList<WooAlbum>) mUserInfoDto.getWooAlbum();

        boolean showVerifiedFlag = mUserInfoDto.isProfileVerified() || isMyProfileVerified();
        dragDropFragment.isProfileVerified = showVerifiedFlag;

        ArrayList<WooAlbum> albumsOnDevice = SharedPreferenceUtil.getInstance().getWooAlbumList(this).getWooAlbumList();
        if (albumsOnDevice != null) {
            for (final WooAlbum wooAlbum : albumsOnDevice) {
                // Duplicates are detected only by cropped upload URI. A device album without one
                // is always appended.
                if (!isWooAlbumAlreadyExist(wooAlbum)) {
                    localImagesList.add(wooAlbum);
                }

                // Pending uploads: update the matching album once its upload work has succeeded
                if (wooAlbum.getCroppedUriToUpload() != null) {
                    WorkManager.getInstance(this).getWorkInfoByIdLiveData(wooAlbum.getWorkRequestId())
                            .observe(this, new Observer<WorkInfo>() {
                        @Override
                        public void onChanged(WorkInfo workInfo) {
                            // Only SUCCEEDED is handled. Failed or cancelled uploads leave the
                            // album unchanged. The observer is tied to this activity's lifecycle.
                            if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                Data outputData = workInfo.getOutputData();
                                String srcUrl = outputData.getString(
                                        "intent_key_woo_album_src_big");

                                String photoStatus = outputData.getString(
                                        "intent_key_response_woo_album_photo_status");

                                // objectId falls back to 0 when the worker output has no object
                                // id.
                                Long objectId = outputData.getLong(
                                        "intent_key_woo_album_object_id", 0L);

                                if (localImagesList != null) {
                                    // Only the first album whose cropped URI matches, ignoring
                                    // case, is updated.
                                    for (WooAlbum album: localImagesList) {
                                        if (album.getCroppedUriToUpload() != null
                                                && album.getCroppedUriToUpload().equalsIgnoreCase(
                                                        wooAlbum.getCroppedUriToUpload())) {
                                            album.setSrcBig(srcUrl);
                                            album.setPhotoStatus(photoStatus);
                                            album.setObjectId(objectId);
                                            break;
                                        }
                                    }
                                    refreshImageFragmentWithUpdatedData();
                                }

                                Logs.d(TAG, "Uploaded Image: " + srcUrl);
                            }
                        }
                    });
                }

                // Stops merging once the list holds nine albums. The check runs after the upload
                // observer is registered, so the album that fills the ninth slot still gets its
                // upload result applied.
                if (localImagesList.size() == 9) {
                    break;
                }
            }
        }

        dragDropFragment.imageDataArrayList = localImagesList;
        // The fragment is added from a network callback, possibly after state has been saved. So
        // this skips a finishing activity and commits allowing state loss.
        if (!isFinishing()) {
            fragmentTransaction.add(R.id.imageFragment, dragDropFragment, "photo_drag_control")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Returns true when localImagesList already holds an album with the same cropped upload URI,
     * ignoring case.
     */
    private boolean isWooAlbumAlreadyExist(final WooAlbum wooAlbum) {
        if (localImagesList != null) {
            for (WooAlbum album: localImagesList) {
                // Albums with a null cropped URI never count as duplicates.
                if (wooAlbum.getCroppedUriToUpload() != null && album.getCroppedUriToUpload() != null
                        && wooAlbum.getCroppedUriToUpload().equalsIgnoreCase(album.getCroppedUriToUpload())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setScrollChangeListenerOnNestedScrollView() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView nestedScrollView, final int scrollX,
                                       final int scrollY, final int oldScrollX, final int oldScrollY) {
                // The flag is false until the user first touches the scroll view, so scrolling
                // before any touch, such as the delayed scrollViewToDesiredActionIfAny, does not
                // switch tabs.
                if (isNeedToChangeTabOnScroll) {
                    // Tab 0 covers everything above the Q&A header, tab 1 runs from that header to
                    // the work and education header, and tab 2 covers the rest.
                    if (scrollY >= 0 && scrollY < mTvQnAHeader.getTop()) {
                        selectTab(0);
                    } else if (scrollY >= mTvQnAHeader.getTop() && scrollY < mHeaderWorkEduTextView.getTop()) {
                        selectTab(1);
                    } else {
                        selectTab(2);
                    }
                }
            }
        });

        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isNeedToChangeTabOnScroll = true;
                // Returns false so the scroll view still receives and handles the touch.
                return false;
            }
        });
    }

    private void getUserProfileData() {
        MeController.getInstance(this).getUserProfile(this, mWooId, new DataResponseListener() {
            @Override
            public void onSuccess(final Object response) {
                // Responses arriving after the activity is finishing are ignored. A null response
                // also leaves the loader showing.
                if (!isFinishing() && response != null) {
                    wooLoader.hide();
                    mUserInfoDto = (DiscoverUserInfoDto) response;
                    mSharedPreferenceUtil.updateProfileCompletenessScoreInPreference(
                            ActivityEditProfile.this, mUserInfoDto.getProfileCompletenessScore());
                    updateUIWithUserInfo();
                }
            }

            @Override
            public void onFailure(final int errorCode, final Object response, final String error) {
                wooLoader.hide();
                showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
            }
        });
    }

    /**
     * Called once profile data arrives. It works out the no-approved-photo flag, shows the scroll
     * view, then builds and binds the UI.
     */
    private void updateUIWithUserInfo() {
        // The user counts as having no picture when the album is empty or none of its photos is
        // APPROVED.
        if (mUserInfoDto.getWooAlbum() == null || mUserInfoDto.getWooAlbum().size() == 0) {
            wasNewUserNoPic = true;
        } else if (mUserInfoDto.getWooAlbum().size() > 0) {
            boolean isApproved = false;
            for (WooAlbum album: mUserInfoDto.getWooAlbum()) {
                // getPhotoStatus must be non-null for every album here.
                if (album.getPhotoStatus().equalsIgnoreCase("APPROVED")) {
                    isApproved = true;
                    break;
                }
            }

            if (!isApproved) {
                wasNewUserNoPic = true;
            }
        }


        nestedScrollView.setVisibility(View.VISIBLE);
        if (isFromWizard) {
            nestedScrollView.setBackgroundResource(R.color.white);
        } else {
            nestedScrollView.setBackgroundResource(R.color.my_profile_tab_selected_color);
        }

        setScrollChangeListenerOnNestedScrollView();

        // Order matters: initReferencesWithDefaultValues creates editProfileServerDto, which the
        // quote TextWatcher and bindDataWithUI both write to. bindDataWithUI must run last,
        // because its setText calls fire that watcher.
        setupLayout();
        initReferencesWithDefaultValues();
        initializeHeightController();
        bindDataWithUI();
    }

    private void setupLayout() {
        setUpPersonalQuoteBehaviour();
        setUpDragDropFragment();
    }

    private void setUpPersonalQuoteBehaviour() {
        mEdPersonalQuote.setLines(4);
        mEdPersonalQuote.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEdPersonalQuote.setHorizontallyScrolling(false);
        mEdPersonalQuote.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    WooUtility.hideKeyBoard(ActivityEditProfile.this);
                    return true;
                }
                return false;
            }
        });

        mEdPersonalQuote.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // While the finger moves, this stops the NestedScrollView from
                        // intercepting, so the multi-line quote field can scroll its own text.
                        // Interception is re-enabled on ACTION_UP.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }


                return false;
            }
        });

        mMinAllowedChar = mSharedPreferenceUtil.getMinAllowedLengthForPersonalQuote(this);
        mMaxAllowedChar = mSharedPreferenceUtil.getMaxAllowedLengthForPersonalQuote(this);

        InputFilter[] inputFilters = new InputFilter[1];
        // Caps typed and programmatically set text at the configured maximum length.
        inputFilters[0] = new InputFilter.LengthFilter(mMaxAllowedChar);
        mEdPersonalQuote.setFilters(inputFilters);

        mEdPersonalQuote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Remaining characters shown in the counter. For example, with a max of 150 and 40
                // typed, it shows 110. If the count goes negative, neither the counter nor the DTO
                // is updated.
                int remainingChar = mMaxAllowedChar - charSequence.length();
                if (remainingChar >= 0) {
                    tvCounter.setText(String.valueOf(remainingChar));
                    editProfileServerDto.setPersonalQuote(charSequence.toString(), true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    private void initReferencesWithDefaultValues() {
        editProfileServerDto = new EditProfileServerDto();

        adapterNames = new SpinnerNameAdapter(this, R.layout.item_view_spinner, listName);
        spinnerNames.setAdapter(adapterNames);

        adapterReligion = new SpinnerTagAdapter(this, R.layout.item_view_spinner, listReligion);
        NothingSelectedSpinnerTagAdapter nothingSelectedSpinnerTagAdapter = new NothingSelectedSpinnerTagAdapter(
                adapterReligion, R.layout.item_view_spinner, this);

        spinnerReligion.setAdapter(nothingSelectedSpinnerTagAdapter);

        fragmentUserTags = (FragmentUserTags) getSupportFragmentManager()
                .findFragmentById(R.id.fragmentUserTags);

        if (fragmentUserTags != null) {
            fragmentUserTags.setOnTagCrossListener(onTagCrossListener);
        }
    }

    private void bindDataWithUI() {

        // Shows a toast and binds nothing if no profile was loaded.
        if (mUserInfoDto == null) {
            Toast.makeText(this, "NO DATA COULD BE FOUND TO EDIT", Toast.LENGTH_SHORT).show();
            return;
        }

        /**
         * Set Q & A.
         */

        setFontOnQnALabel();
        fragmentQuestionAnswer = (QuestionAnswerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragmentQuestionAnswer);

        if (fragmentQuestionAnswer != null) {
            fragmentQuestionAnswer.setmUserInfo(mUserInfoDto);
            fragmentQuestionAnswer.setFromEditProfile(true);
            fragmentQuestionAnswer.updateUIWithData();
        }

        updateEthnicityView(mUserInfoDto.getEthnicity());

        // Copies the list, so later changes to the DTO's albums do not alter the user info's list.
        if (mUserInfoDto.getWooAlbum() != null) {
            editProfileServerDto.setWooAlbum(
                    new ArrayList<WooAlbum>(mUserInfoDto.getWooAlbum()));
        }

        Location tempLocation = SharedPreferenceUtil.getInstance().getLocationInfo(this);
        StringBuilder locationInfo = new StringBuilder();
        // A cached city name takes precedence and also overwrites the profile's location.
        // Otherwise the server location is used. With neither, an empty string is sent.
        if (tempLocation != null && tempLocation.getCityName() != null) {
            locationInfo.append(tempLocation.getCityName());
            mUserInfoDto.setLocation(locationInfo.toString());
        } else if (mUserInfoDto.getLocation() != null) {
            locationInfo.append(mUserInfoDto.getLocation());
        }

        editProfileServerDto.setLocation(locationInfo.toString());

        String gender = mUserInfoDto.getGender();
        // gender must be non-null. Any value other than "MALE" shows the name spinner.
        if (gender.equals("MALE")) {
            handleSpinnerVisibility(SpinnerType.NAME, false, 0);
        } else {
            handleSpinnerVisibility(SpinnerType.NAME, true, 0);

            // Entry 0 is the stored initials and entry 1 the first name. The selection follows
            // isShowInitials.
            listName.clear();
            listName.add(SharedPreferenceUtil.getInstance().getNameInitials(this));

            if (mUserInfoDto.getFirstName() != null && mUserInfoDto.getFirstName().length() > 0) {
                listName.add(mUserInfoDto.getFirstName());
            }

            adapterNames.notifyDataSetChanged();

            if (mUserInfoDto.isShowInitials()) {
                spinnerNames.setSelection(0);
            } else {
                spinnerNames.setSelection(1);
            }

            spinnerNames.setOnItemSelectedListener(nameSelectedListener);
            editProfileServerDto.setShowInitials(mUserInfoDto.isShowInitials());
        }

        if (mUserInfoDto.getPhoneNumberDto() != null) {
            updatePhoneNumberView(mUserInfoDto.getPhoneNumberDto().getPhoneNumber());
        }

        String personalQuote = mUserInfoDto.getPersonalQuote();
        if (personalQuote != null) {
            try {
                // The stored quote is URL-encoded, so '+' and percent escapes are decoded for
                // display. UTF-8 is always supported, so the fallback to raw text is not expected
                // to run.
                mEdPersonalQuote.setText(URLDecoder.decode(
                        personalQuote, "UTF-8"));
                mUserInfoDto.setPersonalQuote(URLDecoder.decode(
                        personalQuote, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                mEdPersonalQuote.setText(personalQuote);
            }

            // Puts the cursor at the end of the restored quote.
            mEdPersonalQuote.setSelection(mEdPersonalQuote.getText().toString().length());
            // Runs after setText has fired the TextWatcher, so this call with the undecoded quote
            // and false is the last write to the DTO.
            editProfileServerDto.setPersonalQuote(personalQuote, false);
        } else {
            mEdPersonalQuote.setText("");
        }

        isFbSynced = mUserInfoDto.isFbSynced();
        updateWorkEducationSpinners();
        updateReligionInfo();
        updateUserTags(mUserInfoDto.getTags());
        editProfileServerDto.updateRelationShipLifeStyleList(
                mUserInfoDto.getRelationShipAndLifeStyle());
        updateRelationShipLifeStyleView(true);

        // The 200 ms delay lets layout settle before scrolling to any requested section.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollViewToDesiredActionIfAny();
            }
        }, 200);
    }

    private void setFontOnQnALabel() {
        final String qNALabel = getString(R.string.edit_profile_w_question_answer_header);
        final SpannableStringBuilder spanableStringBuilder = new SpannableStringBuilder(
                qNALabel);
        ResourcesCompat.getFont(
                ActivityEditProfile.this,
                R.font.lato, new ResourcesCompat.FontCallback() {
                    @Override
                    public void onFontRetrieved(Typeface typeface) {
                        // Characters 0–5 get the regular font and the rest the italic font, so the
                        // label must be at least five characters long. Each callback sets the text
                        // again, so whichever font arrives last still shows both spans. A failed
                        // font leaves its part in the default typeface.
                        spanableStringBuilder.setSpan (new CustomTypefaceSpan("", typeface) , 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mTvQnAHeader.setText(spanableStringBuilder);
                    }

                    @Override
                    public void onFontRetrievalFailed(int i) {
                        mTvQnAHeader.setText(spanableStringBuilder);
                    }
                }, null);

        ResourcesCompat.getFont(
                ActivityEditProfile.this,
                R.font.lato_italic, new ResourcesCompat.FontCallback() {
                    @Override
                    public void onFontRetrieved(Typeface typeface) {
                        spanableStringBuilder.setSpan (new CustomTypefaceSpan("", typeface) , 5, qNALabel.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mTvQnAHeader.setText(spanableStringBuilder);
                    }

                    @Override
                    public void onFontRetrievalFailed(int i) {
                        mTvQnAHeader.setText(spanableStringBuilder);
                    }
                }, null);
    }

    /************************************************************************************
     *                               UPDATE VIEW METHODS
     ************************************************************************************/


    private void updateEthnicityView(final ArrayList<Ethnicity> ethnicityArrayList) {

        if (ethnicityArrayList == null || ethnicityArrayList.size() == 0) {
            setTextColorForSelectedAndUnselectedState(tvEthnicity, false);
            tvEthnicity.setText(R.string.hint_empty_ethnicity);

        } else {
            StringBuilder ethnicityTextToShow = new StringBuilder();
            for (Ethnicity ethnicity : ethnicityArrayList) {
                if (ethnicity.isSelected()) {
                    if (ethnicityTextToShow.length() != 0) {
                        ethnicityTextToShow.append(", ");
                    }
                    ethnicityTextToShow.append(ethnicity.getName());
                }
            }

            // A non-empty list with nothing selected shows the same hint as an empty list.
            if (ethnicityTextToShow.length() == 0) {
                setTextColorForSelectedAndUnselectedState(tvEthnicity, false);
                tvEthnicity.setText(R.string.hint_empty_ethnicity);

            } else {
                setTextColorForSelectedAndUnselectedState(tvEthnicity, true);
                tvEthnicity.setText(ethnicityTextToShow);
            }
        }

        // The DTO receives the whole list, unselected entries and null included.
        editProfileServerDto.setEthnicity(ethnicityArrayList);
    }
    
    
    private void updatePhoneNumberView(final String phoneNumber) {
        Log.d(TAG, "*** updatePhoneNumberView() called with phoneNumber : " + phoneNumber);
        if (phoneNumber != null && !phoneNumber.equals("")) {
            String authType = SharedPreferenceUtil.getInstance().getAuthType(this);

            // With a number present, the change CTA and badge info are shown only for Facebook
            // logins. Without a number, the CTA is always shown and the badge info visibility is
            // left as it was.
            if (authType != null && authType.equalsIgnoreCase("FACEBOOK_LOGIN")) {
                tvPhoneNumberCTA.setVisibility(View.VISIBLE);
                tvPhoneVerifyBadgeInfo.setVisibility(View.VISIBLE);
            } else {
                tvPhoneNumberCTA.setVisibility(View.GONE);
                tvPhoneVerifyBadgeInfo.setVisibility(View.GONE);
            }

            setTextColorForSelectedAndUnselectedState(tvPhoneNumber, true);
            tvPhoneNumber.setText(phoneNumber);
            tvPhoneNumberCTA.setText(R.string.label_change);
            // Here "verified" only means a number is present. It decides whether the CTA asks
            // before changing the number or starts verification directly.
            isPhoneVerified = true;

        } else {
            tvPhoneNumberCTA.setVisibility(View.VISIBLE);
            setTextColorForSelectedAndUnselectedState(tvPhoneNumber, false);
            tvPhoneNumber.setText(R.string.hint_verify_phone_number);
            tvPhoneNumberCTA.setText(R.string.label_add);
            isPhoneVerified = false;
        }
    }

    @OnClick(R.id.tvPhoneNumberCTA)
    public void onClickPhoneNumberCta() {
        if (isPhoneVerified) {
            showPhoneNumberChangeConfirmationPopUp();
        } else {
            launchPhoneNumberVerifyFlow();
        }

    }

    private void showPhoneNumberChangeConfirmationPopUp() {
        Log.d(TAG, "*** showPhoneNumberChangeConfirmationPopUp() called ***");
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.pop_up_message_edit_profile_update_phone_number))
                .setPositiveButton(getString(R.string.label_yes_caps), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        launchPhoneNumberVerifyFlow();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.label_no_caps), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                }).create();

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
        // AlertDialog.getButton returns null until the dialog has been shown, so the button
        // colours can only be set after show().
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(this, R.color.generic_red));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(this, R.color.generic_red));
    }
}
