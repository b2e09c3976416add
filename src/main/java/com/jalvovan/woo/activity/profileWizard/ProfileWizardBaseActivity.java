/*
 * Shared base for the profile wizard screens. Each screen sets its screen type, binds its views
 * through initializeView, and then steps through an ordered list of screen types read from
 * SharedPreferenceUtil.getProfileWidgets. Next saves the edited profile through MeController and
 * starts the following screen with request code 171, passing the user info along. Back returns
 * that user info as the result, which the parent screen picks up in onActivityResult. The page
 * counter, the last-screen state and the done and exit popups all come from the same widget list
 * and the stored profile completeness score.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.onboarding.OnBoardingBaseActivity;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.listener.ProgressBarChangeListener;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.ConfigurationResponse;
import com.jalvovan.woo.network.model.EditProfileServerNewDto;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ProfileWizardBaseActivity extends OnBoardingBaseActivity {

	private static final String TAG = ProfileWizardBaseActivity.class.getSimpleName();

	/*UI Views*/
	@BindView(R.id.btnNext) TextView mNextButton;
	/**
	 * Views bound by ButterKnife.bind in initializeView. They stay null until that call, so
	 * setPageCounter and the click handlers depend on it having run.
	 */
	@BindView(R.id.btnBack) TextView mBackButton;
	@BindView(R.id.tvScreenCounter) TextView mScreenCounterTextView;
	@BindView(R.id.btnClose) View mCloseView;
	@BindView(R.id.llContainerBottomNavigationBar)
	LinearLayout llContainerBottomNavigationBar;

	/*Variables*/
	private String typeOfScreen;
	/**
	 * Photo id sent alongside the profile JSON. When null it is passed on as null; otherwise its
	 * current text is sent.
	 */
	protected StringBuilder profilePicId;
	protected String profilePicUrl;
	/**
	 * When true and the save from the photos screen returns a non-empty album, the
	 * new-user-without-picture flag in preferences is cleared.
	 */
	protected boolean wasNewUserNoPic;
	/**
	 * Set by setPageCounter: true only on the final widget outside alternate login. It decides
	 * whether Next waits for the server before moving on and whether the save shows the loader.
	 */
	protected boolean isLastScreen;
	/**
	 * While true, Next does not advance on its own and Close saves first. A successful save resets
	 * it to false and then opens the exit popup; a failed save leaves it set.
	 */
	protected boolean isClosePressedAndNeedToSaveDetails;
	protected EditProfileServerNewDto editProfileServerNewDto = new EditProfileServerNewDto();
	/**
	 * When true, initializeView skips the page counter and the Landing event.
	 */
	protected boolean isFBOnBoardingPhoneVerification;
	/**
	 * Hides the close button, blanks the counter and keeps isLastScreen false, even on the final
	 * page.
	 */
	protected boolean isFromAlternateLogin;
	/**
	 * Read in onCreate, so it only has an effect if set before super.onCreate runs; otherwise the
	 * status bar is colored white.
	 */
	protected boolean isEntryOfWizard;
	/**
	 * User info carried from screen to screen. It is passed into each started screen and replaced
	 * by whatever a finished screen returns under request code 171.
	 */
	protected DiscoverUserInfoDto mUserInfo;
	/**
	 * Filled only by extractPreviousScreen, from the intent extra that moveToScreen writes.
	 */
	protected String previuosScreenType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!isEntryOfWizard)
			setUpStatusBar(R.color.white);
	}

    /**
     * Update the type of screen in base activity.
     * @param typeOfScreen : type of screen
     */
	protected void updateTypeInBase(String typeOfScreen){
		this.typeOfScreen = typeOfScreen;
	}

    /**
     * Initialize the views i.e. Bind UI views, set page counter etc.
     * @param typeOfScreen: type of screen
     */
	protected void initializeView(String typeOfScreen) {
		// The type must be stored before setPageCounter and the Landing event, since both read it.
		this.typeOfScreen = typeOfScreen;
		// Binding must come before setPageCounter, which writes to the bound counter and buttons.
		ButterKnife.bind(this);

		if (!isFBOnBoardingPhoneVerification) {
			setPageCounter();
			sendEventOnTheBasisOfScreenType("Landing");
		} else Logs.d(TAG, "return without setting the pageCounter as we don't need to set the same in such case...");
	}

	/**
	 * Reads the screen type that moveToScreen put in this screen's intent. The field is left
	 * untouched when there is no intent.
	 */
	protected void extractPreviousScreen() {
		if(getIntent()!=null){
			previuosScreenType = getIntent().getStringExtra("previuos_screen_type");
		}
	}

	/*Page Indicator Methods*/
    /*******************************************************************************/

	/**
	 * Sets Page Indicator Text
	 */
	private void setPageCounter() {

		// Example: widgets [MY_PHOTOS, MY_TAGS, MY_WORK] on MY_TAGS give index 2 of 3. A type not
		// in the list gives 0.
		int pageIndexOfWizard = getPageIndexOfWizard(this.typeOfScreen);
		int totalPagesOfWizard = getTotalPagesOfWizard();
		// Arabic builds the text as total, then the "of" string, then index, with no formatting.
		// Other locales pass index and total into the counter format string.
		if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()))
			mScreenCounterTextView.setText(totalPagesOfWizard + getString(R.string.of) + pageIndexOfWizard);
		else
			mScreenCounterTextView.setText(String.format(getString(R.string.label_wizard_screen_counter), pageIndexOfWizard, totalPagesOfWizard));

		// A missing or empty widget list gives 0 and 0 here, so such a screen is also treated as
		// the last one.
		if ((pageIndexOfWizard == totalPagesOfWizard) && !isFromAlternateLogin){
			isLastScreen = true;
			mNextButton.setText(getString(R.string.btn_done));
		}else isLastScreen = false;

		// Runs after the counter text is set, so the empty string overrides it.
		if (isFromAlternateLogin) {
			mCloseView.setVisibility(View.GONE);
			mScreenCounterTextView.setText("");
		}
	}

	/**
	 * Finds the current type in the widget list (case-insensitive) and starts the one after it; a
	 * null current type starts the first entry. Example: [MY_PHOTOS, MY_TAGS] with current MY_TAGS
	 * gives next index 2, past the end, so the done popup is shown. A current type not in the list
	 * also runs the loop to the end and shows the done popup. A null or empty list does nothing.
	 */
	protected void moveToNextScreen(DiscoverUserInfoDto userInfoDto, String currentScreen) {
		String[] profileWidgets = SharedPreferenceUtil.getInstance().getProfileWidgets(this);
		int indexOfNextScreen = 0;
		if(profileWidgets!=null && profileWidgets.length>0){
			if(currentScreen!=null){
				int currentIndex;
				//get index of current screen type
				for (currentIndex = 0; currentIndex < profileWidgets.length; currentIndex++) {
					if ( currentScreen.equalsIgnoreCase(profileWidgets[currentIndex]) ) {
						// Steps past the match before leaving the loop, so currentIndex already
						// points at the next screen.
						currentIndex++;
						break;
					}
				}
				indexOfNextScreen = currentIndex;
				//no screen left after the current one -- wizard is done
				if(indexOfNextScreen<profileWidgets.length)
					moveToScreen(userInfoDto, profileWidgets[indexOfNextScreen], currentScreen);
				else {
					showWizardDonePopup();
				}
			}else moveToScreen(userInfoDto, profileWidgets[indexOfNextScreen], currentScreen);
		}
	}

	/**
	 * Every branch starts its screen for result with request code 171 and the same two extras, so
	 * onActivityResult can take back the user info. The two tag category cases share one activity
	 * and differ only in the category extra. Types not listed here start nothing.
	 */
	protected void moveToScreen(DiscoverUserInfoDto userInfoDto, String newScreenType, String previousScreenType){
		switch (newScreenType){
			case "MY_PHOTOS":
				Intent intent = new Intent(this, MyPhotosActivity.class);
				intent.putExtra("intent_key_user_info", userInfoDto);
				intent.putExtra("previuos_screen_type", previousScreenType);
				startActivityForResult(intent, 171);
				break;
			case "MY_TAGS":
				Intent intentMyTags = new Intent(this, ActivityTagSelection.class);
				intentMyTags.putExtra("intent_key_user_info", userInfoDto);
				intentMyTags.putExtra("previuos_screen_type", previousScreenType);
				startActivityForResult(intentMyTags, 171);
				break;
			case "MY_HEIGHT":
				Intent intentMyHeight = new Intent(this, MyHeightActivity.class);
				intentMyHeight.putExtra("intent_key_user_info", userInfoDto);
				intentMyHeight.putExtra("previuos_screen_type", previousScreenType);
				startActivityForResult(intentMyHeight, 171);
				break;
			case "GLOBAL_CITIZEN":
				Intent intentMyReligiousBeliefs = new Intent(this, GlobalCitizenActivity.class);
				intentMyReligiousBeliefs.putExtra("intent_key_user_info", userInfoDto);
				intentMyReligiousBeliefs.putExtra("previuos_screen_type", previousScreenType);
				startActivityForResult(intentMyReligiousBeliefs, 171);
				break;
			case "MY_STORY":
				Intent intentPersonalityStory = new Intent(this, MyStoryActivity.class);
				intentPersonalityStory.putExtra("intent_key_user_info", userInfoDto);
				intentPersonalityStory.putExtra("previuos_screen_type", previousScreenType);
				startActivityForResult(intentPersonalityStory, 171);
				break;
			case "PHONE_NUMBER":
				Intent intentPhoneAuth = new Intent(this, ActivityWizardVerifyPhoneNumber.class);
				intentPhoneAuth.putExtra("intent_key_user_info", userInfoDto);
				intentPhoneAuth.putExtra("previuos_screen_type", previousScreenType);
				startActivityForResult(intentPhoneAuth, 171);
				break;
			case "MY_WORK":
				Intent intentProfessionalDetails = new Intent(this, MyWorkAndEducationActivity.class);
				intentProfessionalDetails.putExtra("intent_key_user_info", userInfoDto);
				intentProfessionalDetails.putExtra("previuos_screen_type", previousScreenType);
				startActivityForResult(intentProfessionalDetails, 171);
				break;
			case "MY_TAGS_ZODIAC":
				Intent intentZodiac = new Intent(this, RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity.class);
				intentZodiac.putExtra("intent_key_user_info", userInfoDto);
				intentZodiac.putExtra("intent_key_category_tags_screen_type", EnumUtility.CategoryTagsScreen.ZODIAC);
				intentZodiac.putExtra("previuos_screen_type", previousScreenType);
				startActivityForResult(intentZodiac, 171);
				break;
			case "MY_TAGS_RELATIONSHIP_LIFESTYLE":
				Intent intentRelationshipLifestyle = new Intent(this, RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity.class);
				intentRelationshipLifestyle.putExtra("intent_key_user_info", userInfoDto);
				intentRelationshipLifestyle.putExtra("intent_key_category_tags_screen_type", EnumUtility.CategoryTagsScreen.RELATIONSHIP_LIFESTYLE);
				intentRelationshipLifestyle.putExtra("previuos_screen_type", previousScreenType);
				startActivityForResult(intentRelationshipLifestyle, 171);
				break;
			case "WOO_QUESTIONS":
				Intent intentQuestionAndAnswerActivity = new Intent(this, QuestionAndAnswerActivity.class);
				intentQuestionAndAnswerActivity.putExtra("intent_key_user_info", userInfoDto);
				intentQuestionAndAnswerActivity.putExtra("previuos_screen_type", previousScreenType);
				startActivityForResult(intentQuestionAndAnswerActivity, 171);
				break;
		}

	}

	@Override
	protected void setUpStatusBar(int colorId) {
		// Applied only when WooUtility reports a version above KitKat. The system bar background
		// flag and the cleared translucent flag let setStatusBarColor take effect.
		if(WooUtility.isVersionMoreThanKitkat()){
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(ContextCompat.getColor(this, colorId));
		}
	}

	/**
	 * Returns the 1-based position of screenType in the widget list. It returns 0 when the list is
	 * missing or empty or lacks the type, since -1 incremented once gives 0.
	 */
	protected int getPageIndexOfWizard(String screenType){
		int indexOfCurrentScreen = -1;

		String[] profileWidgets = SharedPreferenceUtil.getInstance().getProfileWidgets(this);
		int i;
		if(profileWidgets!=null && profileWidgets.length>0){
			for (i = 0; i < profileWidgets.length; i++) {
				if ( screenType.equalsIgnoreCase(profileWidgets[i]) ) {
					return ++i;
				}
			}
		}
		return ++indexOfCurrentScreen;
	}

	/**
	 * Length of the widget list, or 0 when it is missing or empty.
	 */
	protected int getTotalPagesOfWizard(){
		int totalNumberOfWizard = 0;

		String[] profileWidgets = SharedPreferenceUtil.getInstance().getProfileWidgets(this);

		if(profileWidgets!=null && profileWidgets.length>0){
			return profileWidgets.length;
		}
		return totalNumberOfWizard;
	}

	/**
	 * this method will show wizard done popup and move the user to discover after a short delay.
	 */
	protected void showWizardDonePopup() {

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View popupView = inflater.inflate(R.layout.layout_profile_completeness_wizard_done, null);
		dialogBuilder.setView(popupView);

		CircularProgressBar mViewCircularProgressBar = popupView.findViewById(R.id.circularProgressBar);
		TextView mProfileCompletenessScore = popupView.findViewById(R.id.tvProfileCompletenessScore);
		SimpleDraweeView mImage = popupView.findViewById(R.id.ivProfileImage);

		TextView tvHeaderDone = popupView.findViewById(R.id.tvHeaderDone);
		TextView tvHeaderBelowDone = popupView.findViewById(R.id.tvHeaderBelowDone);
		TextView tvBottom = popupView.findViewById(R.id.tvBottom);

		// Female users get a header showing the score only when discover data is available and no
		// discover load is in progress; otherwise they get a me-section header. Male users always
		// get the score in the line below the header, and only their bottom text depends on these
		// two flags.
		boolean isAbTestGroupC = SharedPreferenceUtil.getInstance().isDiscoverDataAvailable(this);
		boolean isDiscoverInProgress = SharedPreferenceUtil.getInstance().isDiscoverInProgress(this);

		if(SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(this).equalsIgnoreCase(WooUtility.Gender.FEMALE.toString())){

			if (isAbTestGroupC && !isDiscoverInProgress) {
				// Arabic appends the text after the score: a score of 80 gives "80% " followed by
				// the text. Other locales put "80%" into the string's format placeholder.
				if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()))
					tvHeaderDone.setText(SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this) + "% " + getResources().getString(R.string.wizard_done_header_female_discover));
				else
					tvHeaderDone.setText(String.format(getResources().getString(R.string.wizard_done_header_female_discover), SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this) + "%"));

				tvBottom.setText(getResources().getString(R.string.wizard_done_bottom_discover));
			} else {
				tvHeaderDone.setText(getResources().getString(R.string.wizard_done_header_me_section_female));
				tvBottom.setText(getResources().getString(R.string.wizard_done_bottom_me_section));
			}

			tvHeaderBelowDone.setText(getResources().getString(R.string.wizard_done_header_below_female));
		} else{

			if (isAbTestGroupC && !isDiscoverInProgress) {
				tvBottom.setText(getResources().getString(R.string.wizard_done_bottom_discover));
			} else {
				tvBottom.setText(getResources().getString(R.string.wizard_done_bottom_me_section));
			}

			if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()))
				tvHeaderBelowDone.setText(SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this) + "% " + getResources().getString(R.string.wizard_done_header_below_male));
			else
				tvHeaderBelowDone.setText(String.format(getResources().getString(R.string.wizard_done_header_below_male), SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this) + "%"));

			tvHeaderDone.setText(getResources().getString(R.string.wizard_done_header_male));
		}

		updateProfileNameImageAndCompletenessScore(mViewCircularProgressBar, mProfileCompletenessScore, mImage);


		// The dialog is always created, but it is shown only while the activity is not finishing.
		final AlertDialog profileCompletenessWizardDoneDialog = dialogBuilder.create();
		profileCompletenessWizardDoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (!isFinishing())
			profileCompletenessWizardDoneDialog.show();

		// After 2000 ms the dialog is dismissed and HomeActivity is opened, unless the activity is
		// finishing by then.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					profileCompletenessWizardDoneDialog.dismiss();
					goToDiscover();
				}
			}
		}, 2000);
	}

	/**
	 * this method will show popup when the user's profile completeness is below the fallback threshold and
	 * will let them edit profile later.
	 */
	protected void showWizardExitPopup() {
		// Example: a score of 40 with a threshold of 60 shows the popup. A score of 60 or more
		// skips it and goes straight to HomeActivity.
		if (SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this) < SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFallbackThresholdFromPreference(this)) {

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			View popupView = inflater.inflate(R.layout.layout_profile_completeness_wizard_exit, null);
			dialogBuilder.setView(popupView);

			CircularProgressBar mViewCircularProgressBar = popupView.findViewById(R.id.circularProgressBar);
			TextView mProfileCompletenessScore = popupView.findViewById(R.id.tvProfileCompletenessScore);
			SimpleDraweeView mImage = popupView.findViewById(R.id.ivProfileImage);

			TextView tvPercentage = popupView.findViewById(R.id.tvPercentage);
			TextView tvYourProfileIs = popupView.findViewById(R.id.tvYourProfileIs);
			TextView tvBottom = popupView.findViewById(R.id.tvBottom);
			TextView button1 = popupView.findViewById(R.id.btnContinueEditing);
			TextView button2 = popupView.findViewById(R.id.btnDoLater);

			tvYourProfileIs.setText(getResources().getString(R.string.wizard_exit_your_profile_is));
			button1.setText(getResources().getString(R.string.wizard_btn_continue_editing));
			button2.setText(getResources().getString(R.string.wizard_btn_do_later));

			// Arabic joins score, percent sign and text by concatenation, for the threshold line
			// as well. Other locales pass the value with a percent sign into format strings.
			// Female and male users get different bottom texts in both branches.
			if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
				tvPercentage.setText(SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this) + "% " + getResources().getString(R.string.wizard_exit_profile_completeness_score));

				if (SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(this).equalsIgnoreCase(WooUtility.Gender.FEMALE.toString()))
					tvBottom.setText(getString(R.string.for_a_higher_chance_to_meet_the_right_people) + " " + SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFallbackThresholdFromPreference(this) + "% " + getString(R.string.complete_upto));
				else
					tvBottom.setText(getString(R.string.to_increase_your_popularity) + " " + SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFallbackThresholdFromPreference(this) + "% " + getString(R.string.complete_upto));
			} else {
				tvPercentage.setText(String.format(getResources().getString(R.string.wizard_exit_profile_completeness_score), SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this) + "%"));

				if (SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(this).equalsIgnoreCase(WooUtility.Gender.FEMALE.toString()))
					tvBottom.setText(String.format(getString(R.string.wizard_exit_bottom_female), SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFallbackThresholdFromPreference(this) + "%"));
				else
					tvBottom.setText(String.format(getString(R.string.wizard_exit_bottom_male), SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFallbackThresholdFromPreference(this) + "%"));
			}

			updateProfileNameImageAndCompletenessScore(mViewCircularProgressBar, mProfileCompletenessScore, mImage);

			final AlertDialog profileCompletenessWizardDoneDialog = dialogBuilder.create();
			profileCompletenessWizardDoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The Landing event is sent only when the dialog is actually shown; the buttons are
			// wired either way.
			if (!isFinishing()) {
				WooApplication.sendFirebaseEvent("AnalyzeProfile_Close_Landing");
				profileCompletenessWizardDoneDialog.show();
			}

			// Continue starts a screen only from the wizard entry, where a null current type makes
			// moveToNextScreen start the first widget. From any other screen it just closes the
			// dialog, so editing continues in place.
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WooApplication.sendFirebaseEvent("AnalyzeProfile_Close_Continue");

					//if user is in entry mode of wizard, move the user to first page of the wizard.
					if (typeOfScreen.equals("WIZARD_ENTRY")) {
						moveToNextScreen(mUserInfo, null);
					}
					profileCompletenessWizardDoneDialog.dismiss();
				}
			});

			// Later leaves for HomeActivity directly.
			button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WooApplication.sendFirebaseEvent("AnalyzeProfile_Close_Later");
					goToDiscover();
				}
			});
		} else goToDiscover();

	}

	/**
	 * CLEAR_TOP means an existing HomeActivity in the task is brought back with the screens above
	 * it finished. The isFromWizard extra marks the arrival.
	 */
	private void goToDiscover() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("isFromWizard", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void updateProfileNameImageAndCompletenessScore(CircularProgressBar mViewCircularProgressBar, TextView mProfileCompletenessScore, SimpleDraweeView mImage) {

		// The listener caps the label at the stored score: if the bar reports 70 while the score
		// is 65, the label shows 65%.
		final int progress = SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this);
		mViewCircularProgressBar.setProgress(progress);

		mViewCircularProgressBar.setProgressBarChangeListener(new ProgressBarChangeListener() {
			@Override
			public void onChangeOfProgressOfCircularProgressBar(int dynamicProgress) {
				if (dynamicProgress > progress)
					mProfileCompletenessScore.setText(progress + "%");
				else
					mProfileCompletenessScore.setText(dynamicProgress + "%");
			}
		});

		String userImageUrl = null;
		String userImage = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(this);
		if ((userImage != null) && !userImage.trim().isEmpty()) {
			try {
				// Builds a crop request for a square of margin_72 pixels (dimension truncated to
				// int), with the stored image URL encoded as UTF-8. If the stored image is blank
				// or an exception is caught, the URL stays null and Fresco is given null.
				userImageUrl = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + (int) getResources().getDimension(R.dimen.margin_72) + "&height=" + (int) getResources().getDimension(R.dimen.margin_72) + "&url=" + URLEncoder.encode(userImage, "utf-8");
				Logs.i(TAG, "Profile Image Url: " + userImageUrl);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		FrescoUtility.showCircularImageViewWithoutPlaceholder(this, userImageUrl, mImage);

	}

    /*On Click Listeners for UI View's*/
	/*******************************************************************************/
	@Optional
	@OnClick(R.id.btnNext)
	public void onNextButtonClick(View v) {

		// The Next event is sent before the switch, so it fires even for types the switch ignores,
		// such as WIZARD_ENTRY.
		sendEventOnTheBasisOfScreenType("Next");

		switch (typeOfScreen) {
			case "GLOBAL_CITIZEN":
			case "MY_HEIGHT":
			case "MY_STORY":
			case "MY_TAGS":
			case "MY_TAGS_RELATIONSHIP_LIFESTYLE":
			case "MY_TAGS_ZODIAC":
			case "MY_PHOTOS":
			case "MY_WORK":
				// On a middle screen the save runs in the background and the next screen starts at
				// once. On the last screen, or with a pending close, moving on or showing the exit
				// popup waits for the save's success callback.
				sendUpdatedProfileDataToServer(isLastScreen);
				if (!isLastScreen && !(isClosePressedAndNeedToSaveDetails)) moveToNextScreen(mUserInfo, this.typeOfScreen);
				break;
			case "WOO_QUESTIONS":
			// These screens are not saved from here; Next only advances.
			case "PHONE_NUMBER":
				moveToNextScreen(mUserInfo, this.typeOfScreen);
				break;
		}
	}

	@Optional
	@OnClick(R.id.btnBack)
	public void onBackButtonClick(View v){
		// Hands the current user info back as an OK result, so the previous screen's
		// onActivityResult keeps the latest copy.
		Intent globalCitizenIntent = new Intent();
		globalCitizenIntent.putExtra("intent_key_user_info", mUserInfo);
		setResult(Activity.RESULT_OK, globalCitizenIntent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// System back behaves like the back button and returns the user info rather than
		// cancelling.
		onBackButtonClick(null);
	}

	@Optional
	@OnClick(R.id.btnClose)
	public void onClickClose(View v){
		sendEventOnTheBasisOfScreenType("Close");

		// With unsaved details, the exit popup opens only after the save succeeds. On failure the
		// user stays on the screen with an error message.
		if (isClosePressedAndNeedToSaveDetails) {
			sendUpdatedProfileDataToServer(isLastScreen);
		} else showWizardExitPopup();
	}

	/**
	 * Builds the event name from a per-screen prefix and the action; for example, MY_WORK with
	 * Next gives AnalyzeProfile_Work_Next. WOO_QUESTIONS and the two tag category types send
	 * nothing. A null type sends AnalyzeProfile_ plus the action.
	 */
	private void sendEventOnTheBasisOfScreenType(String action) {
		if (typeOfScreen != null) {
			switch (typeOfScreen) {
				case "MY_PHOTOS":
					WooApplication.sendFirebaseEvent("AnalyzeProfile_Photos_" + action);
					break;
				case "WOO_QUESTIONS":
					break;
				case "PHONE_NUMBER":
					WooApplication.sendFirebaseEvent("AnalyzeProfile_PhoneVerification_" + action);
					break;
				case "MY_WORK":
					WooApplication.sendFirebaseEvent("AnalyzeProfile_Work_" + action);
					break;
				case "GLOBAL_CITIZEN":
					WooApplication.sendFirebaseEvent("AnalyzeProfile_Religion_" + action);
					break;
				case "MY_TAGS":
					WooApplication.sendFirebaseEvent("AnalyzeProfile_Tags_" + action);
					break;
				case "MY_HEIGHT":
					WooApplication.sendFirebaseEvent("AnalyzeProfile_MyHeight_" + action);
					break;
				case "MY_STORY":
					WooApplication.sendFirebaseEvent("AnalyzeProfile_MyStory_" + action);
					break;
			}
		} else WooApplication.sendFirebaseEvent("AnalyzeProfile_" + action);

	}


	/**
	 * Serializes editProfileServerNewDto whole with Gson and submits it with the stored user id
	 * and the photo id.
	 */
	protected void sendUpdatedProfileDataToServer(boolean mIsLastScreen) {

		// The loader is shown only in the two cases where the callbacks below hide it again.
		if (mIsLastScreen || isClosePressedAndNeedToSaveDetails) wooLoader.show();

		String jsonString = new Gson().toJson(editProfileServerNewDto);
		String userId = SharedPreferenceUtil.getInstance().getWooUserId(this);
		MeController.getInstance(this).submitUserProfileInformation(userId, profilePicId != null ? profilePicId.toString() : null, jsonString, new DataResponseListener() {

			@Override
			public void onSuccess(Object data) {

				// Preference and cache updates run only for a DiscoverUserInfoDto result. The
				// close and last-screen handling below runs for any successful reply.
				if ((data!=null) && (data instanceof DiscoverUserInfoDto)) {
					// Tells local receivers to refresh discover profiles, then refreshes the left
					// panel configuration.
					Intent refreshDiscoverProfilesIntent = new Intent("broadcast_refresh_discover_profiless");
					LocalBroadcastManager.getInstance(ProfileWizardBaseActivity.this).sendBroadcast(refreshDiscoverProfilesIntent);

					syncConfigData();

					DiscoverUserInfoDto discoverUserInfoDto = (DiscoverUserInfoDto)data;
					// The score is stored first, so the popups that may follow read the server's
					// new value.
					SharedPreferenceUtil.getInstance().updateProfileCompletenessScoreInPreference(ProfileWizardBaseActivity.this, discoverUserInfoDto.getProfileCompletenessScore());
					updateProfilePreferences(discoverUserInfoDto);

					if (typeOfScreen.equalsIgnoreCase("MY_PHOTOS")) {
						updateUserImageInPreferences(discoverUserInfoDto.getWooAlbum());
						if(wasNewUserNoPic && (discoverUserInfoDto.getWooAlbum()!=null && discoverUserInfoDto.getWooAlbum().size()>0))
							SharedPreferenceUtil.getInstance().updateNewUserNoPic(ProfileWizardBaseActivity.this, false);
					}
					updateProfileDataInCache(discoverUserInfoDto);
					updateUserImageInPreferences(discoverUserInfoDto.getWooAlbum());
				}

				// A pending close takes priority over the last screen. Its flag is reset before
				// the popup, so a later Close does not save again.
				if(isClosePressedAndNeedToSaveDetails)
				{
					isClosePressedAndNeedToSaveDetails = false;
					wooLoader.hide();
					showWizardExitPopup();
				}
				else if(mIsLastScreen)
				{
					wooLoader.hide();
					// On the last screen the walk continues after the save. Since the current type
					// is the final widget, this ends in the done popup.
					moveToNextScreen(mUserInfo, typeOfScreen);
				}
			}

			@Override
			public void onFailure(int statusCode, Object data, String statusMessage) {
				// Mirrors the show condition above, so the loader is hidden only if it was shown.
				if (mIsLastScreen || isClosePressedAndNeedToSaveDetails) wooLoader.hide();
				if (!isFinishing())
					showSnackBar(R.string.error_msg_generic);
			}
		});
	}

	/**
	 * Same discover refresh and config sync as a successful save, without saving anything.
	 */
	protected void refreshDiscoverAndMakeConfigSync(){
		Intent refreshDiscoverProfilesIntent = new Intent("broadcast_refresh_discover_profiless");
		LocalBroadcastManager.getInstance(ProfileWizardBaseActivity.this).sendBroadcast(refreshDiscoverProfilesIntent);
		syncConfigData();
	}

	protected void syncConfigData() {
		// Requests the LEFT_PANEL_TOP configuration with the application context. A reply without
		// left panel suggestions changes nothing, and failures are ignored.
		BaseController.getInstance(WooApplication.getAppContext()).getConfigurations("LEFT_PANEL_TOP", new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    ConfigurationResponse configurationResponse = (ConfigurationResponse) data;
                    if (configurationResponse.getLeftPanelSuggestions() != null) {
                        SharedPreferenceUtil.getInstance().setLeftPanelDataTexts(WooApplication.getAppContext(), configurationResponse.getLeftPanelSuggestions());
                        if(configurationResponse!=null && configurationResponse.getLeftPanelAdsUpdatedTime()>0l){
                            SharedPreferenceUtil.getInstance().updateLeftMenuAdsLastUpdatedTime(WooApplication.getAppContext(), configurationResponse.getLeftPanelSuggestionsUpdatedTime());
                        }
                        // Marks that config data arrived, only after the suggestions were stored.
                        SharedPreferenceUtil.getInstance().setIfReceivedDataFromConfig(WooApplication.getAppContext(), true);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Object data, String statusMessage) {
            }
        });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Handles only the wizard's own request code. A returned copy replaces mUserInfo,
			// while a cancel or missing data keeps the old one. Other codes go to the base class.
			case 171:
				if (resultCode == Activity.RESULT_OK) {
					if (data != null)
						mUserInfo = data.getParcelableExtra("intent_key_user_info");
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Empty in this class, as are the three hooks below; subclasses may override them.
	 */
	@Override
	public void extractDataFromIntent() {

	}

	@Override
	public void addListeners() {

	}

	@Override
	public void setDataOnView() {

	}

	@Override
	public void getDataFromServer() {

	}

}
