/*
 * Lists question templates from Realm results in a RecyclerView. Each row inflates item_wquestion,
 * shows the URL-decoded question text, and on a card tap passes its template to the hosting
 * activity. All reads go through the base class's realmResults. The Activity given to the
 * constructor is cast to WQuestionsActivity on every click, so it must be one.
 */
package com.jalvovan.woo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.wquestions.WQuestionsActivity;
import com.jalvovan.woo.model.QuestionTemplate;

import io.realm.RealmBasedRecyclerViewAdapterUpdated;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WQuestionsAdapter extends RealmBasedRecyclerViewAdapterUpdated<QuestionTemplate, RecyclerView.ViewHolder> {

    private Activity mActivity;

    public WQuestionsAdapter(Activity context, RealmResults<QuestionTemplate> realmResults, boolean containner, boolean noQuery) {
        super(context, realmResults, containner, noQuery);
        mActivity = context;
    }

    public QuestionTemplate getItem(int index) {
        return realmResults.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The id is derived from the template's hashCode rather than a stored key.
        return getItem(index).hashCode();
    }

    @Override
    public int getItemCount() {
        return realmResults.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wquestion, viewGroup, false);
        return new ViewHolderQuestion(v);
    }

    @Override
    public void onBindRealmViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolderQuestion questionViewHolder = (ViewHolderQuestion) viewHolder;

        final QuestionTemplate questionTemplate = realmResults.get(position);
        try {
            // Question text is stored URL-encoded; e.g. "How%20are+you" decodes to "How are you".
            // If the UTF-8 lookup fails, the raw text is shown instead.
            questionViewHolder.tvQuestion.setText(URLDecoder.decode(questionTemplate.getQuestionText(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            questionViewHolder.tvQuestion.setText(questionTemplate.getQuestionText());
        }

        // Set again on every bind, so a recycled holder always reports the template now at its
        // position.
        questionViewHolder.cvWQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WQuestionsActivity) mActivity).onQuestionClick(questionTemplate);
            }
        });
    }


    static class ViewHolderQuestion extends RecyclerView.ViewHolder {

        @BindView(R.id.tvQuestion)
        TextView tvQuestion;
        @BindView(R.id.cvWQuestions)
        CardView cvWQuestions;

        public ViewHolderQuestion(View itemView) {
            super(itemView);
            // Fills tvQuestion and cvWQuestions from the row view before onBindRealmViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }

    }
}
