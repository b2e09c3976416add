/*
 * Edits the user's personal quote in a length-limited text box whose counter shows how many
 * characters remain. The quote from the intent's user info is decoded for display. On Next or
 * Close, the current text is URL-encoded into the shared edit payload and compared with the
 * re-encoded stored quote. Only a new or different quote is copied back into mUserInfo and handed
 * to the base handler; otherwise Next moves on directly and Close just closes. Both buttons
 * require a connection.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.AboutMeData;
import com.jalvovan.woo.network.model.onboarding.loginapi.AboutMeInfoDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class MyStoryActivity extends ProfileWizardBaseActivity {

    /**
     * Screen key passed to initializeView and moveToNextScreen.
     */
    private String type = "MY_STORY";
    @BindView(R.id.view_navigation_bar)
    LinearLayout bottomNavigationBar;

    @BindView(R.id.edAboutMe)
    EditText mEdAboutMe;

    @BindView(R.id.tvCharLeftCounter)
    TextView mTvCharLeftCounter;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Stays English until onCreate replaces it with the preference value; it decides how the
     * counter text is built.
     */
    private String selectedLocale = EnumUtility.Locale.ENGLISH.getValue();

    private AboutMeInfoDto mAboutMeDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_story);

        // Read before any counter text is built.
        selectedLocale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this);
        initializeView(type);

        // On XXhdpi screens the box is cut to three lines with tighter padding, and the bottom bar
        // loses its padding.
        if (WooUtility.isXXhdpiDevice(this)) {
            mEdAboutMe.setLines(3);
            Resources resources = getResources();
            int padding = resources.getDimensionPixelOffset(R.dimen.text_extra_large);
            int bottomPadding = resources.getDimensionPixelOffset(R.dimen.text_small);
            mEdAboutMe.setPadding(padding, 0, padding, bottomPadding);
            bottomNavigationBar.setPadding(0, 0, 0, 0);
        }

        // Must come before setAboutMeEditText, which reads the quote from mUserInfo.
        extractDataFromBundle();
        setAboutMeEditText();
    }

    private void setAboutMeEditText() {
        // The length limits are read from preferences on each call; the hint comes from a string
        // resource.
        AboutMeData aboutMeData = new AboutMeData();

        int maxLength = SharedPreferenceUtil.getInstance().getMaxAllowedLengthForPersonalQuote(this);
        int minLength = SharedPreferenceUtil.getInstance().getMinAllowedLengthForPersonalQuote(this);


        aboutMeData.setMaxCharLength(maxLength);
        aboutMeData.setMinCharLength(minLength);

        aboutMeData.setText(getString(R.string.hint_my_story));
        mAboutMeDto = new AboutMeInfoDto();
        mAboutMeDto.setData(aboutMeData);

        mEdAboutMe.setHint(mAboutMeDto.getData().getText());

        // For Arabic, the number and the upto string are joined directly; other locales format
        // upto_chars with the number, for example a 300-character limit.
        if (selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {

            mTvCharLeftCounter.setText(String.valueOf(mAboutMeDto.getData().getMaxCharLength()) + getString(R.string.upto));
        } else {
            mTvCharLeftCounter.setText(String.format(getString(R.string.upto_chars), mAboutMeDto.getData().getMaxCharLength()));
        }

        // A missing or blank quote leaves the box empty, so the hint shows.
        if (mUserInfo.getPersonalQuote() != null && !mUserInfo.getPersonalQuote().trim().equalsIgnoreCase("")) {
            // The server keeps the quote URL-encoded; it is shown and compared as written.
            try {
                // The decoded text replaces the quote in mUserInfo, and getEncodedPersonalQuote
                // later re-encodes it for comparison.
                mUserInfo.setPersonalQuote(URLDecoder.decode(mUserInfo.getPersonalQuote(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mEdAboutMe.setText(mUserInfo.getPersonalQuote());
        }

        // Needs mAboutMeDto, built above, for the maximum length.
        addValidation();

        mEdAboutMe.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logs.i("test", "onTextChanged " + s.toString());
                int charsLeft;
                if (mAboutMeDto != null && mAboutMeDto.getData() != null) {
                    // Remaining characters are the limit minus the current length; a limit of 150
                    // with 40 typed leaves 110. The value 300 is used if the DTO is absent.
                    charsLeft = mAboutMeDto.getData().getMaxCharLength() - s.length();
                } else {
                    charsLeft = 300 - s.length();
                }
                // A negative count is never shown; the counter keeps its last value.
                if (charsLeft >= 0) {

                    if (selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {

                        mTvCharLeftCounter.setText(String.valueOf(charsLeft) + getString(R.string.upto));
                    } else {
                        mTvCharLeftCounter.setText(String.format(getString(R.string.upto_chars), charsLeft));
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Logs.i("test", "beforeTextChanged " + s.toString() + "start  " + start);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logs.i("test", "afterTextChanged " + s.toString());
            }
        });
    }

    private void extractDataFromBundle() {
        extractPreviousScreen();

        if (getIntent() != null) {
            mUserInfo = (DiscoverUserInfoDto) getIntent().getParcelableExtra("intent_key_user_info");
        }
    }

    @Override
    @OnClick(R.id.btnNext)
    public void onNextButtonClick(View view) {

        // Next needs a connection even when the quote is unchanged.
        if (WooUtility.isOnline(this)) {
            // Refreshes the encoded payload quote before the comparison below.
            updatePersonalQuoteForPayload();
            // send payload if prior quote is null & quote added now
            if ((mUserInfo.getPersonalQuote() == null && editProfileServerNewDto.getPersonalQuote() != null) ||
                    mUserInfo.getPersonalQuote() != null && editProfileServerNewDto.getPersonalQuote() != null &&
                            !getEncodedPersonalQuote().equals(editProfileServerNewDto.getPersonalQuote())) {
                // Reached for a first quote, or when the re-encoded stored quote differs from the
                // payload. For example, stored "hi there" encodes to "hi+there", so typing the
                // same words again skips this branch. Short-circuiting calls
                // getEncodedPersonalQuote only when a stored quote exists.
                WooApplication.sendFirebaseEvent("AnalyzeProfile_MyStory_Type");

                // mUserInfo keeps the plain text, matching the decoded form set at load.
                mUserInfo.setPersonalQuote(mEdAboutMe.getText().toString());
                super.onNextButtonClick(view);

            } else {
                // An unchanged quote moves on without calling the base handler.
                moveToNextScreen(mUserInfo, type);
            }
        } else
            showSnackBar(coordinatorLayout, R.string.no_internet_description);
    }

    @Override
    @OnClick(R.id.btnClose)
    public void onClickClose(View view) {
        if (WooUtility.isOnline(this)) {
            /* log evt whenever close pressed if done any modification
            or not
             */
            WooApplication.sendFirebaseEvent("AnalyzeProfile_MyStory_Type");
            // Refreshes the payload quote so the comparison uses the current text.
            updatePersonalQuoteForPayload();
            // send payload if prior quote is null & quote added now
            if ((mUserInfo.getPersonalQuote() == null && editProfileServerNewDto.getPersonalQuote() != null) ||
                    mUserInfo.getPersonalQuote() != null && editProfileServerNewDto.getPersonalQuote() != null &&
                            !getEncodedPersonalQuote().equals(editProfileServerNewDto.getPersonalQuote())) {
                // Uses the same change test as Next; the plain text goes back into mUserInfo.
                mUserInfo.setPersonalQuote(mEdAboutMe.getText().toString());

                // Set before super.onClickClose, so it is already true when the base handler runs.
                isClosePressedAndNeedToSaveDetails = true;
                super.onClickClose(view);
            } else {
                // An unchanged quote closes without the save flag.
                super.onClickClose(view);
            }
        } else
            showSnackBar(coordinatorLayout, R.string.no_internet_description);
    }


    /**
     * Encodes the box text as UTF-8 form data, so spaces become +, and puts it into the payload on
     * every call; if encoding fails, null is stored.
     */
    private void updatePersonalQuoteForPayload() {
        // include personal quote to payload every time
        String quote = null;
        try {
            quote = URLEncoder.encode(mEdAboutMe.getText().toString(), "utf-8").toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        editProfileServerNewDto.setPersonalQuote(quote, false);
    }

    /**
     * setFilters replaces any earlier filters with this single length cap, and the Lato font is
     * applied.
     */
    void addValidation() {
        // As soon as the length reaches the maximum stop the edittext from taking any more input
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(mAboutMeDto.getData().getMaxCharLength());
        mEdAboutMe.setFilters(FilterArray);
        WooUtility.setFont(this, mEdAboutMe, R.font.lato);
    }

    /**
     * Returns the stored quote in the same encoded form as the payload so the two can be compared.
     * URLEncoder.encode needs a non-null string, so callers reach this only when a stored quote
     * exists.
     */
    private String getEncodedPersonalQuote() {
        String quote;
        try {
            quote = URLEncoder.encode(mUserInfo.getPersonalQuote(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On failure the raw stored quote is compared instead.
            quote = mUserInfo.getPersonalQuote();
        }
        return quote;
    }

}
