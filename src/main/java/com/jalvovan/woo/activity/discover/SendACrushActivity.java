/*
 * Screen where the user picks a template message or types their own, then hands the text back to
 * the calling screen as an activity result. onCreate binds and configures the views, loads
 * templates from the database into the list adapter, and restores any message and template index
 * passed in the intent. The edit text starts with no key listener, so it cannot be typed in until
 * it is tapped. Tapping it restores the saved listener, shows the keyboard and hides the template
 * list, and back or Done reverses that. A text watcher enables the send button for non-blank text
 * while online and disables it for blank text.
 */
package com.jalvovan.woo.activity.discover;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.adapter.TemplateCrushesAdapter;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class SendACrushActivity extends BaseActivity {
    private static final String TAG = "SendACrushActivity";
    /**
     * Replaced by the database list in getCrushTemplateMessages before the adapter is built.
     */
    private ArrayList<String> crushMessages = new ArrayList<>();
    @BindView(R.id.llTemplateCrush)
    LinearLayout templateCrushLinearLayout;
    @BindView(R.id.ivBackArrow)
    ImageView backArrowImageView;
    @BindView(R.id.tvHeader)
    TextView headerTextView;
    @BindView(R.id.etEnterYourCrush)
    EditText crushEditText;
    @BindView(R.id.tvCharLimit)
    TextView charLimitTextView;
    @BindView(R.id.llSendCrushButton)
    LinearLayout sendCrushButtonLayout;
    @BindView(R.id.lvTemplateCrushes)
    ListView templateCrushesListView;

    @BindView(R.id.viewTransparent)
    View transparentView;

    private TemplateCrushesAdapter templateCrushesAdapter;
    /**
     * Listener the edit text had when bound, kept so typing can be switched off by setting null
     * and back on when the field is tapped or gains focus.
     */
    private KeyListener originalKeyListener;

    private int crushesLeft = 0;
    /**
     * Time in milliseconds when back last left typing mode; onBackPressed ignores a finish within
     * 100 ms of it.
     */
    private long lastTimeOfBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_crushes);

        setView();
        // Must follow setView, which binds the list view and edit text that the adapter setup
        // uses.
        getCrushTemplateMessages();

        // -1 means no template was chosen; the message arrives URL-encoded and is decoded as
        // UTF-8.
        int message_position = getIntent().getIntExtra("intent_data_crush_template_selected_index", -1);
        String msg = getIntent().getStringExtra("crushMessage");

        if (msg != null) {
            try {
                msg = URLDecoder.decode(msg,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // With an index, the cursor moves to the end and the adapter highlights that row; with
        // only a message, the text alone is restored.
        if (message_position != -1) {
            crushEditText.setText(msg);
            crushEditText.setSelection(crushEditText.getText().length());
            templateCrushesAdapter.setSelectedPosition(message_position);
            templateCrushesAdapter.notifyDataSetChanged();
        } else if (msg != null) {
            crushEditText.setText(msg);
        }
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume so the fullscreen flag is set on every resume on API 21 and
        // up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clearStatusBar();
        }
        super.onResume();
    }

    private void clearStatusBar() {
        // Replaces the decor view's whole system UI flag value with the fullscreen flag alone.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void setCrushMessagesInAdapter() {
        // The adapter is built once and later only given the new list, so its selection state
        // survives.
        if (templateCrushesAdapter == null) {
            templateCrushesAdapter = new TemplateCrushesAdapter(crushMessages, WooApplication.getAppContext(), crushEditText);
        } else {
            templateCrushesAdapter.setCrushMessages(crushMessages);
        }
        templateCrushesListView.setVisibility(View.VISIBLE);
        templateCrushesListView.setAdapter(templateCrushesAdapter);

        int screenHeight = WooUtility.getScreenHeight(this);
        // Overrides the 35% height set in setView, since this runs after it; for example, a 1920
        // px screen gives a 960 px list.
        templateCrushesListView.getLayoutParams().height = (int) (screenHeight * 0.50);
    }

    private void setView() {
        ButterKnife.bind(this);

        crushEditText.setText("");

        crushEditText.setHint(getResources().getString(R.string.hint_send_a_crush));
        // Stays disabled until the text watcher sees non-blank text while online.
        sendCrushButtonLayout.setEnabled(false);

        crushEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        crushEditText.setHorizontallyScrolling(false);
        crushEditText.setMaxLines(5);

        crushEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done behaves like back: it leaves typing mode and shows the template list again.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });

        // restricting upto number of chracters in edittext
        int limit = SharedPreferenceUtil.getInstance().getCrushCharLimit(this);
        // This array replaces any filters the view had, and the length filter cuts off input
        // beyond the stored limit.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(limit);
        crushEditText.setFilters(filterArray);


        // Saved before being cleared, so typing stays off until a tap or focus gain puts it back.
        originalKeyListener = crushEditText.getKeyListener();
        crushEditText.setKeyListener(null);

        crushEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                Logs.d("Send A Crush Fragment", "Has Focus " + hasFocus);

                // Losing focus hides the keyboard, locks typing, shows the list and hides the
                // arrow; gaining focus only unlocks typing.
                if (!hasFocus) {

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(crushEditText.getWindowToken(), 0);
                    crushEditText.setKeyListener(null);
                    templateCrushesListView.setVisibility(View.VISIBLE);

                    backArrowImageView.setVisibility(View.GONE);
                } else {
                    crushEditText.setKeyListener(originalKeyListener);
                }
            }
        });

        backArrowImageView.setVisibility(View.GONE);

        // SETTING CRUSHES LEFT OUT OF TOTAL CRUSH
        templateCrushesListView.getLayoutParams().height = (int) (WooUtility.getScreenHeight(this) * 0.35);

        crushesLeft = SharedPreferenceUtil.getInstance().getAvailableCrushes(this);
        int totalCrushCount = SharedPreferenceUtil.getInstance().getTotalCrushes(this);

        // Shows left/total with negatives as 0, for example 3 of 5 gives "(3/5)" and -1 left gives
        // "(0/…)".
        headerTextView.setText(getResources().getString(R.string.send_crush) + " ("
                + (crushesLeft >= 0 ? crushesLeft : 0) + "/"
                + (totalCrushCount >= 0 ? totalCrushCount : 0) + ")");

        setTextChangeWatcherOnEditText(sendCrushButtonLayout, crushEditText);

        // Starts at the full limit; setLeftCharsOnUI then shows what remains after each edit.
        charLimitTextView.setText(SharedPreferenceUtil.getInstance().getCrushCharLimit(WooApplication.getAppContext()) + "");
    }

    private void setTextChangeWatcherOnEditText(final LinearLayout sendButtonLayout, EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setLeftCharsOnUI();

                // Whitespace-only text counts as empty, and clearing the text also drops the
                // template selection.
                if (!editable.toString().trim().equalsIgnoreCase("")) {
                    // When offline, the button keeps whatever state it had.
                    if (WooUtility.isOnline(SendACrushActivity.this))
                        sendButtonLayout.setEnabled(true);
                } else {
                    if (templateCrushesAdapter != null) {
                        templateCrushesAdapter.setSelectedPosition(-1);
                        templateCrushesAdapter.notifyDataSetChanged();
                    }
                    sendButtonLayout.setEnabled(false);
                }
            }
        });
    }

    private void setLeftCharsOnUI() {
        int charLimit = SharedPreferenceUtil.getInstance().getCrushCharLimit(WooApplication.getAppContext());
        int charLimitUsed = crushEditText.getText().length();

        // For example, a limit of 140 with 40 characters typed shows "100 "; a negative value
        // leaves the previous text shown.
        int charLimitLeft = charLimit - charLimitUsed;

        if (charLimitLeft >= 0) {
            charLimitTextView.setText(charLimitLeft + " ");
        }
    }

    private void hideKeyboard() {
        // The handler is created on the main thread, so the hide and the typing lock run there 50
        // ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(crushEditText.getWindowToken(), 0);
                crushEditText.setKeyListener(null);
            }
        }, 50);
    }

    private void getCrushTemplateMessages() {
        crushMessages = BaseController.getInstance(this).getCrushTemplatesFromDatabase();
        setCrushMessagesInAdapter();
    }

    @OnClick({R.id.ivBackArrow, R.id.llSendCrushButton, R.id.etEnterYourCrush, R.id.viewTransparent})
    public void onActionButtonClick(View view) {
        switch (view.getId()) {

            // Tapping the field enables typing, requests the keyboard and hides the list, entering
            // typing mode.
            case R.id.etEnterYourCrush:
                EditText editText = (EditText) view;
                editText.setKeyListener(originalKeyListener);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                backArrowImageView.setVisibility(View.VISIBLE);
                templateCrushesListView.setVisibility(View.GONE);
                break;

            case R.id.viewTransparent:
                onBackPressed();
                break;

            case R.id.ivBackArrow:
                onBackPressed();
                break;

            case R.id.llSendCrushButton:
                // Online, the result carries the text and the selected index, with code 105 if
                // crushes remain and 231 if none do; offline, it finishes with code 206 and no
                // data.
                if (WooUtility.isOnline(this)) {
                    if (crushEditText.getText() != null) {
                        String crushMessage = crushEditText.getText().toString();

                        WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_SendCrush");
                        WooApplication.sendFirebaseEvent("DiscoverCards_SendCrush");
                        // This extra event is logged only when the available count is 0 or less.
                        if (SharedPreferenceUtil.getInstance().getAvailableCrushes(SendACrushActivity.this) <= 0)
                            WooApplication.logEventsOnMixPanel("send_crush_tapped");

                        Intent intent = new Intent();
                        intent.putExtra("crushMessage", crushMessage);
                        // -1 when no template was picked or the text was cleared after picking
                        // one.
                        intent.putExtra("intent_data_crush_template_selected_index", templateCrushesAdapter.getSelectedPosition());
                        setResult(SharedPreferenceUtil.getInstance().getAvailableCrushes(this) > 0 ? 105 : 231, intent);
                        finish();
                        // No enter animation; the screen slides out.
                        overridePendingTransition(0, R.anim.activity_slide_out_animation);
                    }
                } else {
                    setResult(206);
                    finish();
                    overridePendingTransition(0, R.anim.activity_slide_out_animation);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The list is hidden only in typing mode, so back has two stages. The first leaves typing
        // mode and records the time, and the next one finishes. For example, Done at t=1000
        // followed by back at 1050 is ignored, while back at 1200 closes the screen.
        if (templateCrushesListView.getVisibility() == View.GONE) {
            // just hiding the keyboard
            lastTimeOfBackPressed = System.currentTimeMillis();

            hideKeyboard();
            templateCrushesListView.setVisibility(View.VISIBLE);

            backArrowImageView.setVisibility(View.GONE);
        } else if (System.currentTimeMillis() - lastTimeOfBackPressed > 100) {
            // ignore a back press that comes right after the keyboard was hidden
            finish();
            overridePendingTransition(0, R.anim.activity_slide_out_animation);
        }
    }
}
