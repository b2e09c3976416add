/*
 * Lists a user's questions and answers in a RecyclerView and lets the user add questions, replace
 * them or update answers through other activities. The host sets mUserInfo and, once the view
 * exists, calls updateUIWithData, which takes the question list from it, fills or refreshes the
 * adapter and shows or hides the add button. Results come back through onActivityResult under
 * request codes 2002 (add), 2003 (answer updated) and 2004 (question replaced). Each result edits
 * the list held by mUserInfo, passes mUserInfo to the host activity, then redraws. The host
 * activity must implement OnFragmentInteractionListener, or attaching throws.
 */
package com.jalvovan.woo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.wquestions.PostAnswerActivity;
import com.jalvovan.woo.activity.wquestions.WQuestionsActivity;
import com.jalvovan.woo.adapter.ProfileQuestionAndAnswerAdapter;
import com.jalvovan.woo.database.QuestionTemplateDao;
import com.jalvovan.woo.model.QuestionTemplate;
import com.jalvovan.woo.network.model.Question;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;

public class QuestionAnswerFragment extends Fragment
        implements ProfileQuestionAndAnswerAdapter.OnActionTakenListener {

    @BindView(R.id.rvWQuestionsAndAnswer)
    RecyclerView mRVQuestionsAndAnswers;
    @BindView(R.id.fabAddQuestion)
    FloatingActionButton mFloatingActionButton;

    /**
     * Created on the first updateUIWithData call and reused afterwards.
     */
    private ProfileQuestionAndAnswerAdapter mprofileQuestionAndAnswerAdapter;
    /**
     * The same list instance mUserInfo returned at the last updateUIWithData call; the 2003 and
     * 2004 results edit it in place.
     */
    private ArrayList<Question> questionNAnswersList;
    /**
     * When true, the add button stays hidden; the value is also passed to the adapter.
     */
    private boolean isFromEditProfile;

    private OnFragmentInteractionListener mListener;
    private DiscoverUserInfoDto mUserInfo;

    public QuestionAnswerFragment() {
        // Required empty public constructor
    }


    public DiscoverUserInfoDto getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(DiscoverUserInfoDto mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public boolean isFromEditProfile() {
        return isFromEditProfile;
    }

    public void setFromEditProfile(boolean fromEditProfile) {
        isFromEditProfile = fromEditProfile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_answer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Uses the bound RecyclerView, so it can only run after onCreateView.
     */
    private void setQuestionsInRecyclerView() {
        if (mprofileQuestionAndAnswerAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRVQuestionsAndAnswers.setLayoutManager(linearLayoutManager);

            QuestionTemplateDao questionTemplateDao = QuestionTemplateDao.getInstance();
            // The first stored template supplies the prompt text and hint for the adapter; without
            // one, the text stays empty.
            QuestionTemplate questionTemplate = questionTemplateDao.getFirstQuestionTemplate();

            String qusHint = "";
            String qusTemp = "";
            if (questionTemplate != null) {
                qusTemp = questionTemplate.getQuestionText();
                qusHint = questionTemplate.getQuestionHint();
            }

            // A null or blank hint, including the case with no template, falls back to the default
            // hint string.
            if (qusHint == null || qusHint.trim().equalsIgnoreCase("")) {
                qusHint = getString(R.string.default_hint_text);
            }

            mprofileQuestionAndAnswerAdapter = new ProfileQuestionAndAnswerAdapter(getActivity(),
                    qusTemp,
                    qusHint,
                    questionNAnswersList, isFromEditProfile, this);

            mRVQuestionsAndAnswers.setAdapter(mprofileQuestionAndAnswerAdapter);
        } else {
            // Later calls keep the adapter and layout manager from the first call and only hand
            // the current list to addAll before refreshing.
            mprofileQuestionAndAnswerAdapter.addAll(questionNAnswersList);
            mprofileQuestionAndAnswerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing between onDetach and the next onAttach, because the listener is cleared there.
     */
    public void updateUserInfo() {
        if (mListener != null) {
            mListener.onChangeInUserInfo(mUserInfo);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback makes onAttach throw a RuntimeException
        // naming that context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Opens the question picker in add or replace mode, and the result returns to
     * onActivityResult.
     */
    @Override
    public void goToWQuestionsActivity(int questionToRemove) {
        Intent intent = new Intent(getActivity(), WQuestionsActivity.class);
        // Sends the ids of all current questions, so questions with ids 5 and 9 send {5, 9}; no
        // extra is added when the list is null or empty.
        if (questionNAnswersList != null && questionNAnswersList.size() > 0) {
            int[] questionIds = new int[questionNAnswersList.size()];
            int i = 0;
            for (Question question : questionNAnswersList) {
                questionIds[i] = question.getQuestionId();
                i++;
            }

            intent.putExtra("intent_key_questions_ids", questionIds);
        }
        // 0 means add a new question under request 2002; any other value is the id to replace and
        // uses request 2004, so a question whose id is 0 would be handled as an add.
        if (questionToRemove == 0) {
            startActivityForResult(intent, 2002);
        } else {
            intent.putExtra("intent_key_question_to_replace", questionToRemove);
            startActivityForResult(intent, 2004);
        }
    }

    /*
     * On cross button click this method will be called. to show the options to replace the question or update answer
     */
    @Override
    public void onCrossClicked(final Question question) {
        showOptionsToUpdateQuestionAnswer(question);
    }

    /**
     * Both options dismiss the dialog before leaving: update starts the answer screen under
     * request 2003 with the question's ids and texts, and replace reuses goToWQuestionsActivity
     * with the question's id.
     */
    private void showOptionsToUpdateQuestionAnswer(final Question question) {
        final Dialog dialog = new Dialog(getActivity());
        View v = getLayoutInflater().inflate(R.layout.layout_options_question_answer, null);
        v.findViewById(R.id.tvUpdateMyAnswer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WooApplication.sendFirebaseEvent("QnA_UPDATE_ANSWER_TAP");
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), PostAnswerActivity.class);
                intent.putExtra("intent_key_question_id", question.getQuestionId());
                intent.putExtra("intent_key_question_text", question.getQuestionText());
                intent.putExtra("intent_key_question_hint", question.getQuestionHint());
                intent.putExtra("intent_key_answer_text", question.getAnswerText());
                intent.putExtra("intent_key_answer_id", question.getAnswerId());

                startActivityForResult(intent, 2003);
            }
        });

        v.findViewById(R.id.tvReplaceQuestion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WooApplication.sendFirebaseEvent("QnA_REPLACE_QUESTION_TAP");
                dialog.dismiss();
                goToWQuestionsActivity(question.getQuestionId());
            }
        });
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog takes 70% of the screen width; a 1080-pixel-wide screen gives 756 pixels.
        layoutParams.width = (int) (WooUtility.getScreenWidth(getActivity()) * 0.7f);

        window.setBackgroundDrawableResource(R.drawable.rect_solid_white_rounded_corners);
        window.setAttributes(layoutParams);
        dialog.setTitle(null);
        dialog.show();
    }

    /**
     * Needs mUserInfo to be set first, since it reads the list directly from it.
     */
    public void updateUIWithData() {
        questionNAnswersList = mUserInfo.getUserWooQuestionAnswerDto();
        setQuestionsInRecyclerView();

        // hide or show add question button depending on user logged in. i.e. either user's own profile or others
        if (isFromEditProfile ||
                questionNAnswersList == null || questionNAnswersList.size() == 0 ||
                questionNAnswersList.size() == SharedPreferenceUtil.getInstance().getWooQuestionLimit(getActivity())) {
            // Besides the edit-profile case, the button is hidden for an empty list or when the
            // count exactly equals the stored limit.
            mFloatingActionButton.hide();
        } else {
            mFloatingActionButton.show();
        }
    }

    /**
     * Only the add button is wired here, and it opens the picker in add mode.
     */
    @OnClick(R.id.fabAddQuestion)
    public void onActionButtonClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.fabAddQuestion:
                WooApplication.sendFirebaseEvent("QnA_PCW_ADD_QUESTION_TAP");
                goToWQuestionsActivity(0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and whether data came back decide what happens here.
        switch (requestCode) {
            case 2002:
                if (data != null) {
                    // A single question extra means one question was added; otherwise the list
                    // extra of new questions is appended.
                    Question question = data.getParcelableExtra("intent_key_question");
                    // check if it is the question added from add question bottom bar
                    if (question != null) {
                        // Appends to mUserInfo's own list, or starts a new one when it has none.
                        if (mUserInfo.getUserWooQuestionAnswerDto() != null) {
                            mUserInfo.getUserWooQuestionAnswerDto().add(question);
                        } else {
                            ArrayList<Question> list = new ArrayList<>();
                            list.add(question);
                            mUserInfo.setUserWooQuestionAnswerDto(list);
                        }
                    } else {
                        ArrayList<Question> newAddedQusList =
                                data.getParcelableArrayListExtra("intent_key_w_questions");
                        if (mUserInfo.getUserWooQuestionAnswerDto() != null) {
                            mUserInfo.getUserWooQuestionAnswerDto().addAll(newAddedQusList);
                        } else {
                            ArrayList<Question> list = new ArrayList<>();
                            list.addAll(newAddedQusList);
                            mUserInfo.setUserWooQuestionAnswerDto(list);
                        }
                    }

                    // The host is told first; then updateUIWithData re-reads the list from
                    // mUserInfo and redraws.
                    updateUserInfo();
                    updateUIWithData();
                }
                break;
            case 2003:
                if (data != null) {
                    Question question = data.getParcelableExtra("intent_key_question");
                    // Matches on answer id and copies only the answer text into the first matching
                    // entry.
                    for (Question wooQuestion : questionNAnswersList) {
                        if (question.getAnswerId() == wooQuestion.getAnswerId()) {
                            wooQuestion.setAnswerText(question.getAnswerText());
                            break;
                        }
                    }

                    mUserInfo.setUserWooQuestionAnswerDto(questionNAnswersList);
                    updateUserInfo();
                    updateUIWithData();
                }
                break;
            case 2004:
                if (data != null) {
                    Question newQuestion = data.getParcelableExtra("intent_key_question");
                    int questionToUpdate = data.getIntExtra("intent_key_question_to_replace", 0);
                    int questionToReplaceIndex = 0;
                    // Finds the question with the replaced id, remembers its index and removes it;
                    // the loop stops right after the removal, because continuing a for-each over a
                    // list that was just changed throws ConcurrentModificationException.
                    for (Question question : questionNAnswersList) {
                        if (questionToUpdate == question.getQuestionId()) {
                            questionToReplaceIndex = questionNAnswersList.indexOf(question);
                            questionNAnswersList.remove(question);
                            break;
                        }
                    }
                    // Puts the new question in the old one's place, so ids [3, 7, 9] with 7
                    // replaced become [3, new, 9]; if nothing matched, the index stays 0 and the
                    // new question goes first.
                    questionNAnswersList.add(questionToReplaceIndex, newQuestion);
                    mUserInfo.setUserWooQuestionAnswerDto(questionNAnswersList);
                    updateUserInfo();
                    updateUIWithData();
                }
                break;
        }
    }


    /**
     * Receives mUserInfo after every add, replace or answer update made in this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onChangeInUserInfo(DiscoverUserInfoDto userInfo);
    }
}
