/*
 * Feeds a RecyclerView of profile questions with answers, choosing among three row kinds: one card
 * per answered question; one empty-state row when the list is null or empty; and, in edit-profile
 * mode, a trailing add-question footer while there are fewer questions than the limit from
 * SharedPreferenceUtil. getItemCount and getItemViewType must agree on that layout,
 * onCreateViewHolder inflates a holder for each kind, and onBindViewHolder fills it with
 * URL-decoded texts. Taps go to OnActionTakenListener, either to open the questions screen or to
 * remove a question.
 */
package com.jalvovan.woo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.model.Question;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class ProfileQuestionAndAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder.
     */
    final int VIEW_TYPE_EMPTY_VIEW = 0;
    final int VIEW_TYPE_OBJECT_VIEW = 1;
    final int VIEW_TYPE_FOOTER_VIEW = 2;

    private Context mContext;
    private ArrayList<Question> mQuestionAnswersList;
    /**
     * Placeholder texts shown, after URL decoding, in the empty-state row when there are no
     * questions.
     */
    private String mQuestionText;
    private String mAnswerText;
    private OnActionTakenListener onActionTakenListener;
    /**
     * Selects edit-profile behaviour: it enables the footer row and changes which empty-state
     * views react to taps.
     */
    private boolean isFromEditProfile;

    public ProfileQuestionAndAnswerAdapter(Context context, String question, String answer, ArrayList<Question> questionAnswersList, boolean isFromEditProfile, OnActionTakenListener onActionTakenListener) {
        this.mContext = context;
        this.mQuestionAnswersList = questionAnswersList;
        this.mQuestionText = question;
        this.mAnswerText = answer;
        this.onActionTakenListener = onActionTakenListener;
        this.isFromEditProfile = isFromEditProfile;
    }

    /**
     * Implemented by the host screen; both callbacks are skipped when no listener was given.
     */
    public interface OnActionTakenListener {
        void goToWQuestionsActivity(int position);

        void onCrossClicked(Question question);
    }

    /**
     * Replaces the question list and refreshes the views.
     */
    public void addAll(ArrayList<Question> questionsList) {
        // Stores the caller's list itself, so changes the caller later makes to it show up after
        // the next refresh.
        this.mQuestionAnswersList = questionsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A non-empty list gives one row per question, plus one footer row in edit-profile mode
        // while the count is below the question limit. Example: 2 questions, limit 3, edit profile
        // gives 3 rows; 3 questions give 3 rows and no footer. A null or empty list still yields 1
        // row, for the empty state.
        if (mQuestionAnswersList != null && mQuestionAnswersList.size() != 0) {
            if (isFromEditProfile && mQuestionAnswersList.size() > 0 && mQuestionAnswersList.size() < SharedPreferenceUtil.getInstance().getWooQuestionLimit(mContext))
                return mQuestionAnswersList.size() + 1;
            else
                return mQuestionAnswersList.size();
        } else {
            return 1;
        }
    }

    public void removeObjectAtPosition(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list; the full refresh then
        // recomputes whether the footer or the empty row appears.
        mQuestionAnswersList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mQuestionAnswersList != null && mQuestionAnswersList.size() != 0) {
            // The only position equal to the list size is the extra row that getItemCount adds, so
            // it becomes the footer; with 2 questions, positions 0 and 1 are cards and 2 is the
            // footer.
            if (position == mQuestionAnswersList.size()) {
                return VIEW_TYPE_FOOTER_VIEW;
            } else
                return VIEW_TYPE_OBJECT_VIEW;
        } else
            return VIEW_TYPE_EMPTY_VIEW;
    }


    /**
     * Inflate the required layout according to the viewType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only the three values handled below, so rHolder is assigned for
        // every view type it produces.
        RecyclerView.ViewHolder rHolder = null;
        switch (viewType) {
            case VIEW_TYPE_EMPTY_VIEW:
                // Inflated with attachToRoot false because RecyclerView attaches the row itself.
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_pcw_qna, parent, false);
                rHolder = new EmptyView(emptyView);
                break;

            case VIEW_TYPE_OBJECT_VIEW:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_q_n_a, parent, false);
                rHolder = new CardViewQuestionAnswer(view);
                break;

            case VIEW_TYPE_FOOTER_VIEW:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_qna_footer_item, parent, false);
                rHolder = new FooterViewQnA(footerView);
                break;
        }
        return rHolder;
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the position, since each kind needs
        // different views filled.
        if (holder instanceof CardViewQuestionAnswer) {
            Question question = mQuestionAnswersList.get(position);
            // A null entry leaves a recycled card showing whatever text it held before.
            if (question != null) {
                // Texts are URL-decoded as UTF-8, so '+' and %20 become spaces; on
                // UnsupportedEncodingException the undecoded text is shown instead.
                try {
                    ((CardViewQuestionAnswer) holder).tvQuestion.setText(URLDecoder.decode(question.getQuestionText(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    ((CardViewQuestionAnswer) holder).tvQuestion.setText(question.getQuestionText());
                }
                try {
                    ((CardViewQuestionAnswer) holder).tvAnswer.setText(URLDecoder.decode(question.getAnswerText(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    ((CardViewQuestionAnswer) holder).tvAnswer.setText(question.getAnswerText());
                }
                ((CardViewQuestionAnswer) holder).ivCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click reports the Question object captured at bind time rather than
                        // a position, so the host can locate it even if the list has shifted.
                        if (onActionTakenListener != null) {
                            onActionTakenListener.onCrossClicked(question);
                        }
                    }
                });
            }
        } else if (holder instanceof EmptyView) {
            // The empty row shows the placeholder question and answer passed to the constructor,
            // decoded the same way as the card texts.
            try {
                ((EmptyView) holder).tvQuestion.setText(URLDecoder.decode(mQuestionText, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                ((EmptyView) holder).tvQuestion.setText(mQuestionText);
            }
            try {
                ((EmptyView) holder).tvAnswer.setText(URLDecoder.decode(mAnswerText, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                ((EmptyView) holder).tvAnswer.setText(mAnswerText);
            }
            // Outside edit profile, both the question-answer layout and the select-questions
            // button open the questions screen; in edit profile only the empty-state layout does,
            // with a different analytics event name.
            if (!isFromEditProfile) {
                ((EmptyView) holder).mQuestionAnswerLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onActionTakenListener != null) {
                            // The analytics event is sent only when a listener exists, right
                            // before navigating; position 0 is passed on every tap.
                            WooApplication.sendFirebaseEvent("QnA_PCW_EMPTY_STATE_LAYOUT_BUTTON_TAP");
                            onActionTakenListener.goToWQuestionsActivity(0);
                        }
                    }
                });

                ((EmptyView) holder).mSelectQuestionsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onActionTakenListener != null) {
                            WooApplication.sendFirebaseEvent("QnA_PCW_EMPTY_STATE_LAYOUT_BUTTON_TAP");
                            onActionTakenListener.goToWQuestionsActivity(0);
                        }
                    }
                });
            } else {
                ((EmptyView) holder).mEmptyQnALinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onActionTakenListener != null) {
                            WooApplication.sendFirebaseEvent("QnA_EDIT_PROFILE_EMPTY_STATE_LAYOUT_TAP");
                            onActionTakenListener.goToWQuestionsActivity(0);
                        }
                    }
                });
            }
        }
        else if (holder instanceof EmptyViewEditProfile) {
            ((EmptyViewEditProfile) holder).tvAddAnAnswer.setText(
                    String.format(mContext.getResources().getString(R.string.edit_profile_empty_state_add_qna), SharedPreferenceUtil.getInstance().getWooQuestionLimit(mContext))
            );

            EmptyViewEditProfile emptyViewEditProfile = ((EmptyViewEditProfile) holder);

            emptyViewEditProfile.tvAddAnAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onActionTakenListener != null) {
                        WooApplication.sendFirebaseEvent("QnA_EDIT_PROFILE_EMPTY_STATE_LAYOUT_TAP");
                        onActionTakenListener.goToWQuestionsActivity(0);
                    }
                }
            });

        } else if (holder instanceof FooterViewQnA) {
            ((FooterViewQnA) holder).ivAddQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Footer taps send their own analytics event and also open the questions
                    // screen at position 0.
                    if (onActionTakenListener != null) {
                        WooApplication.sendFirebaseEvent("QnA_EDIT_PROFILE_ADD_QUESTION_TAP");
                        onActionTakenListener.goToWQuestionsActivity(0);
                    }
                }
            });
        }
    }

    /**
     * View Holder class to cache views
     * We are caching views to avoid findViewById every time.
     */
    static class CardViewQuestionAnswer extends RecyclerView.ViewHolder {
        @BindView(R.id.tvQuestion)
        TextView tvQuestion;
        @BindView(R.id.tvAnswer)
        TextView tvAnswer;
        @BindView(R.id.ivCross)
        ImageView ivCross;

        public CardViewQuestionAnswer(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView; the fields stay
            // package-private so the binding code can assign them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declared as an inner, non-static class, so each instance keeps a reference to its adapter.
     */
    class FooterViewQnA extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAddQuestion)
        ImageView ivAddQuestion;

        public FooterViewQnA(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class EmptyViewEditProfile extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAddAnAnswer)
        TextView tvAddAnAnswer;

        public EmptyViewEditProfile(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of the empty-state layout; which of its two layouts and its button get click
     * handlers depends on isFromEditProfile.
     */
    class EmptyView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Empty_Question)
        TextView tvQuestion;
        @BindView(R.id.tv_Empty_Answer)
        TextView tvAnswer;
        @BindView(R.id.llQuestionnAns)
        LinearLayout mQuestionAnswerLinearLayout;
        @BindView(R.id.llEmptyPCWQnA)
        LinearLayout mEmptyQnALinearLayout;
        @BindView(R.id.btnSelectQuestions)
        TextView mSelectQuestionsBtn;

        public EmptyView(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
