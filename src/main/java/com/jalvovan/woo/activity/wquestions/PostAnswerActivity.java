/*
 * Lets the user write an answer to one question, send it to the server and hand the outcome back
 * to the launching screen through setResult. onCreate binds the views and reads the question and
 * answer fields from the launching Intent. It then fills the screen: the question text, hint and
 * any existing answer are URL-decoded for display, and a character counter and a length filter
 * share one limit read from preferences. Tapping post collapses whitespace, URL-encodes the answer
 * and picks one of three server calls according to which ids are nonzero. On success the loader is
 * hidden, a Question is put under "intent_key_question" and the screen finishes; on failure a
 * generic snack bar is shown and the screen stays open.
 */
package com.jalvovan.woo.activity.wquestions;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.Question;
import com.jalvovan.woo.network.model.QuestionResponse;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class PostAnswerActivity extends BaseActivity {

    @BindView(R.id.llTop)
    LinearLayout mTopLayout;

    @BindView(R.id.tvQuestion)
    TextView mTVQuestion;

    @BindView(R.id.edAnswer)
    EditText mEDAnswer;

    @BindView(R.id.tvCharLeftCounter)
    TextView mTVCharLeftCounter;

    @BindView(R.id.btnPost)
    TextView mBtnPost;

    @BindView(R.id.ivBack)
    ImageView mIVBack;

    private int mQuestionId;
    private String mQuestionText;
    private String mQuestionHint;
    /**
     * Nonzero means an existing answer is being edited; zero, also the default when the extra is
     * absent, lets postAnswerToServer pick the replace or new-answer branch instead.
     */
    private int mAnswerId;
    /**
     * Nonzero id of a question that the posted answer's question should take the place of; only
     * consulted when mAnswerId is zero.
     */
    private int mQuestionToReplace;
    private String mAnswerText;
    /**
     * Set once from preferences and then used both as the base for the remaining-character count
     * and as the LengthFilter maximum.
     */
    private int mCharacterLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_answer);
        // Must run before any view field is touched, because it fills the @BindView fields that
        // the later steps use.
        ButterKnife.bind(this);
        setupStatusBar();
        // Extraction comes before initializeViewWithData, which reads every field set here.
        extractDataFromBundle();
        initializeViewWithData();
    }

    private void extractDataFromBundle() {
        Intent intent = getIntent();
        mQuestionId = intent.getIntExtra("intent_key_question_id", 0);
        mQuestionText = intent.getStringExtra("intent_key_question_text");
        mQuestionHint = intent.getStringExtra("intent_key_question_hint");
        mAnswerId = intent.getIntExtra("intent_key_answer_id", 0);
        mQuestionToReplace = intent.getIntExtra("intent_key_question_to_replace", 0);
        mAnswerText = intent.getStringExtra("intent_key_answer_text");
    }

    private void initializeViewWithData() {
        mCharacterLeft = SharedPreferenceUtil.getInstance().getWooAnswerCharLimit(this);
        mTVCharLeftCounter.setText(mCharacterLeft + "");
        try {
            // Question text arrives URL-encoded, so "How%27s+work" is shown as "How's work"; if
            // decoding throws, the raw text is shown instead.
            mTVQuestion.setText(URLDecoder.decode(mQuestionText, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            mTVQuestion.setText(mQuestionText);
        }
        // A null or whitespace-only hint falls back to the default hint string.
        if (mQuestionHint != null && !mQuestionHint.trim().equalsIgnoreCase("")) {
            try {
                mEDAnswer.setHint(URLDecoder.decode(mQuestionHint, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                mEDAnswer.setHint(mQuestionHint);
            }
        } else {
            mEDAnswer.setHint(getString(R.string.default_hint_text));
        }
        // Prefills the editor when an existing answer is being edited; the text watcher is added
        // only after this, so this setText does not reach onTextChanged.
        if (mAnswerText != null) {
            try {
                mEDAnswer.setText(URLDecoder.decode(mAnswerText, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        addListeners();
        addValidationToAnswerEditText();
    }

    private void addListeners() {
        mEDAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logs.i("test", "beforeTextChanged " + charSequence.toString() + "start  " + i);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logs.i("test", "onTextChanged " + charSequence.toString());
                // Remaining count is the limit minus the current length, for example 140 - 25 =
                // 115; negative results leave the counter unchanged.
                int remainingChar = mCharacterLeft - charSequence.length();
                if (remainingChar >= 0) {
                    mTVCharLeftCounter.setText(String.valueOf(remainingChar));
                }
                // Whitespace-only text counts as empty, so the post button stays disabled and
                // dimmed to half opacity.
                if (charSequence.toString().trim().length() > 0) {
                    mBtnPost.setAlpha(1);
                    mBtnPost.setEnabled(true);
                } else {
                    mBtnPost.setAlpha(0.5f);
                    mBtnPost.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Logs.i("test", "afterTextChanged " + editable.toString());
            }
        });
    }

    private void addValidationToAnswerEditText() {
        InputFilter[] FilterArray = new InputFilter[1];
        // Caps typed or pasted input at the preference limit, which keeps the counter from going
        // below zero during editing.
        FilterArray[0] = new InputFilter.LengthFilter(mCharacterLeft);
        mEDAnswer.setFilters(FilterArray);

        WooUtility.setFont(this, mEDAnswer, R.font.lato);
    }

    private void setupStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.me_status_bar_with_shadow));

    }

    @OnClick({R.id.btnPost, R.id.ivBack})
    public void onActionButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btnPost:
                // Trims the text and turns every run of whitespace, newlines included, into one
                // space, so "  hi\n\n there " becomes "hi there".
                String answer = mEDAnswer.getText().toString().trim().replaceAll("\\s+", " ");
                if (answer.trim().length() > 0) {
                    postAnswerToServer(answer.trim());
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    private void postAnswerToServer(String answer) {
        // When offline, the method returns before the loader is shown and before anything is sent.
        if (!WooUtility.isOnline(this)) {
            showSnackBar(R.string.error_no_internet_description);
            return;
        } else {//check internet connected than show loader
            if (wooLoader != null)
                wooLoader.show();
        }
        String answerToPost = null;
        try {
            // URL-encodes the cleaned answer, so "hi there" becomes "hi+there"; if encoding
            // throws, answerToPost stays null and no request is made.
            answerToPost = URLEncoder.encode(answer, "utf-8").toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (answerToPost != null) {
            //update existing answer
            if (mAnswerId != 0) {
                WooApplication.sendFirebaseEvent("QnA_UPDATE_ANSWER_POST");
                // Update branch: edits the existing answer by its id for the current user.
                MeNetworkService.getInstance().updateWooAnswer(SharedPreferenceUtil.getInstance().getWooUserId(this), mAnswerId, answerToPost, new DataResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        if (wooLoader != null)
                            wooLoader.hide();
                        // The server result is not read here; the returned Question is built from
                        // this screen's fields and the plain, unencoded answer, while
                        // mQuestionText and mQuestionHint are passed on as they were received.
                        Question question = new Question();
                        question.setQuestionId(mQuestionId);
                        question.setAnswerText(answer);
                        question.setAnswerId(mAnswerId);
                        question.setQuestionText(mQuestionText);
                        question.setQuestionHint(mQuestionHint);
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_question", question);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int responseCode, Object result, String errorString) {
                        if (wooLoader != null)
                            wooLoader.hide();
                        showSnackBar(R.string.error_msg_generic);
                    }
                });
            }
            //to replace existing question with new question
            else if (mQuestionToReplace != 0) {
                WooApplication.sendFirebaseEvent("QnA_REPLACE_QUESTION_POST");
                // Replace branch: sends both the id being replaced and the new question id along
                // with the answer.
                MeNetworkService.getInstance().updateWooQuestion(SharedPreferenceUtil.getInstance().getWooUserId(this), mQuestionToReplace, mQuestionId, answerToPost, new DataResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        if (wooLoader != null)
                            wooLoader.hide();
                        // A null result hides the loader but leaves the screen open with no result
                        // set.
                        if (result != null) {
                            QuestionResponse questionResponse = (QuestionResponse) result;
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_question", questionResponse.getWooQuestionAnswerDto());
                            // The replaced id is returned as well, so the caller can tell which
                            // entry the new question takes over.
                            intent.putExtra("intent_key_question_to_replace", mQuestionToReplace);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, Object result, String errorString) {
                        if (wooLoader != null)
                            wooLoader.hide();
                        showSnackBar(R.string.error_msg_generic);
                    }
                });
            } else {//post new answer to new added question
                WooApplication.sendFirebaseEvent("QnA_ANSWER_POST");
                // New-answer branch, taken when neither an answer id nor a question to replace was
                // supplied.
                MeNetworkService.getInstance().postWooAnswer(SharedPreferenceUtil.getInstance().getWooUserId(this), mQuestionId, answerToPost, new DataResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        if (wooLoader != null)
                            wooLoader.hide();
                        if (result != null) {
                            QuestionResponse questionResponse = (QuestionResponse) result;
                            Intent intent = new Intent();
                            // This flag is set only by this branch; WQuestionsActivity reads it to
                            // decide whether to stay on the template list.
                            intent.putExtra("intent_key_is_back_from_new_answer_post", true);
                            intent.putExtra("intent_key_question", questionResponse.getWooQuestionAnswerDto());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, Object result, String errorString) {
                        if (wooLoader != null)
                            wooLoader.hide();
                        showSnackBar(R.string.error_msg_generic);
                    }
                });
            }
        }
    }
}
