/*
 * Shows question templates in a two-column staggered grid and opens PostAnswerActivity for the
 * tapped template, collecting the Questions newly answered during this visit. Templates are
 * queried from QuestionTemplateDao using the questionIds array from the Intent. After a new answer
 * is posted, that question's id is appended to the array and the grid is rebuilt from a fresh
 * query. The collected list goes back to the caller under "intent_key_w_questions", either on back
 * or when a result ends the screen; when nothing was collected, PostAnswerActivity's result is
 * passed through as it is.
 */
package com.jalvovan.woo.activity.wquestions;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.adapter.WQuestionsAdapter;
import com.jalvovan.woo.database.QuestionTemplateDao;
import com.jalvovan.woo.model.QuestionTemplate;
import com.jalvovan.woo.network.model.Question;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import io.realm.RealmResults;

import java.util.ArrayList;

public class WQuestionsActivity extends BaseActivity {

    @BindView(R.id.btnClose)
    TextView mBtnClose;

    @BindView(R.id.rvWQuestions)
    RecyclerView mRVWQuestion;

    private QuestionTemplateDao mQuestionTemplateDao;
    /**
     * May be null when the Intent has no such extra; it grows by one id for each new answer posted
     * from this screen.
     */
    private int[] questionIds;
    private RealmResults<QuestionTemplate> questionsTemplates;
    private WQuestionsAdapter mWQuestionAdapter;

    /**
     * Zero unless a question is being replaced; it is forwarded unchanged to every
     * PostAnswerActivity launch.
     */
    private int questionToReplace;

    /**
     * Stays null until the first new answer, and whether it is null decides if results carry a
     * collected list.
     */
    private ArrayList<Question> addedQuestionAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_woo_questions);
        ButterKnife.bind(this);
        setUpStatusBar(R.color.me_status_bar_with_shadow);

        WooApplication.logUXCamEvent("WQuestions_Templates_Screen");
        extractDataFromBundle();
        getQuestionsFromDb();
        setQuestionsInStaggeredLayoutRecyclerView();
    }

    @OnClick({ R.id.btnClose})
    public void onActionButtonClick(View view){
        switch (view.getId()){
            case R.id.btnClose:
                onBackPressed();
                break;
        }
    }

    public void extractDataFromBundle(){
        Intent intent = getIntent();
        if(intent != null){
            questionIds = intent.getIntArrayExtra("intent_key_questions_ids");
            questionToReplace = intent.getIntExtra("intent_key_question_to_replace",0);
        }
    }

    private void getQuestionsFromDb() {
        mQuestionTemplateDao = QuestionTemplateDao.getInstance();
        questionsTemplates = mQuestionTemplateDao.getRealmResultsForQuestionTemplates(questionIds);
    }

    private void setQuestionsInStaggeredLayoutRecyclerView(){
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRVWQuestion.setLayoutManager(staggeredGridLayoutManager);
        mRVWQuestion.setPadding(dpToPx(8),dpToPx(15),dpToPx(8),0);
        // This method runs again after each new answer, and the guard keeps spacing decorations
        // from stacking up.
        if(mRVWQuestion.getItemDecorationCount() == 0)
            mRVWQuestion.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(15)));
        // A new adapter is built each time over the latest query results.
        mWQuestionAdapter = new WQuestionsAdapter(this, questionsTemplates, true, true);
        mRVWQuestion.setAdapter(mWQuestionAdapter);
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // Converts density-independent pixels to whole pixels, for example 15dp at density 2.0
        // gives 30px.
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
        return px;
    }

    protected void setUpStatusBar(int colorId) {
        // The status bar is only recolored when the version check passes.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, colorId));
        }
    }

    /**
     * Passes no answer id, so PostAnswerActivity posts a new answer, or takes the replace branch
     * when questionToReplace is nonzero.
     */
    public void onQuestionClick(QuestionTemplate questionTemplateSelected){
        WooApplication.sendFirebaseEvent("QnA_QUESTION_TEMPLATE_TAP");
        Intent intent = new Intent(this, PostAnswerActivity.class);
        intent.putExtra("intent_key_question_id",questionTemplateSelected.getQuestionId());
        intent.putExtra("intent_key_question_text",questionTemplateSelected.getQuestionText());
        intent.putExtra("intent_key_question_hint",questionTemplateSelected.getQuestionHint());
        intent.putExtra("intent_key_question_to_replace",questionToReplace);

        // Request code 2001 is the one onActivityResult matches.
        startActivityForResult(intent, 2001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 2001){
            if(resultCode == RESULT_OK){
                // The screen stays only for a new answer while the id count differs from the
                // question limit minus one; for example, with a limit of 5 and 4 ids already
                // present it finishes instead.
                boolean isBackFromNewPosted = data.getBooleanExtra("intent_key_is_back_from_new_answer_post", false);
                //Stay here and refresh the templates unless this answer reached the question limit
                if (isBackFromNewPosted && (questionIds == null || questionIds.length != SharedPreferenceUtil.getInstance().getWooQuestionLimit(this)-1)) {
                    //Show success message after a short delay to let the question come in recycler view
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSnackBar(getResources().getString(R.string.snackbar_answer_posted));
                        }
                    }, 500);

                    // When no Question came back, the snack bar still appears but nothing is
                    // appended and the grid is not rebuilt.
                    Question question = data.getParcelableExtra("intent_key_question");
                    if (question != null) {
                        if (addedQuestionAnswers == null) {
                            addedQuestionAnswers = new ArrayList<>();
                        }
                        addedQuestionAnswers.add(question);

                        // Copies the ids into an array one longer and adds the new id at the end,
                        // so [3, 7] plus 9 gives [3, 7, 9].
                        if(questionIds == null){
                            questionIds = new int[1];
                            questionIds[0] = question.getQuestionId();
                        } else {
                            int[] newQuestionIds = new int[questionIds.length+1];
                            int newQuestionIndex = 0;
                            for (int id: questionIds) {
                                newQuestionIds[newQuestionIndex] = id;
                                newQuestionIndex++;
                            }
                            newQuestionIds[newQuestionIndex] = question.getQuestionId();
                            questionIds = newQuestionIds;
                        }
                        // Queries again with the grown array before rebuilding the grid, so the
                        // grid reflects the new id.
                        getQuestionsFromDb();
                        setQuestionsInStaggeredLayoutRecyclerView();
                    }
                } else {
                    // When answers were collected, this result's Question is added and a fresh
                    // Intent holding only the list replaces data, so other extras from
                    // PostAnswerActivity are not passed on.
                    if(addedQuestionAnswers != null) {
                        Question question = data.getParcelableExtra("intent_key_question");
                        addedQuestionAnswers.add(question);
                        data = new Intent();
                        data.putParcelableArrayListExtra("intent_key_w_questions", addedQuestionAnswers);
                    }
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A result is set only when something was collected; otherwise back leaves the result
        // unset.
        if(addedQuestionAnswers != null){
            Intent data = new Intent();
            data.putParcelableArrayListExtra("intent_key_w_questions", addedQuestionAnswers);
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    /**
     * Gives each grid item side margins of spacing divided by spanCount and a bottom margin of
     * spacing, for example 30px with 2 spans gives 15px per side and 30px below.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            outRect.left = spacing / spanCount;
            outRect.bottom = spacing;
            outRect.right = spacing / spanCount;
        }
    }
}
