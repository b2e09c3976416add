/*
 * Binds a QuestionAnswerFragment's recycler view and floating action button from an inflated view,
 * and routes button clicks to the fragment's onActionButtonClick through a debouncing listener.
 * unbind clears both fields and detaches the click listener. Each binding can be unbound only
 * once, because a second call finds the target already null and throws.
 */
package com.jalvovan.woo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvovan.woo.R;

public class QuestionAnswerFragment_ViewBinding implements Unbinder {
    private QuestionAnswerFragment target;

    /**
     * Keeps the button view so that unbind can remove its click listener after the fragment's
     * fields are cleared.
     */
    private View view7f0a0341;

    public QuestionAnswerFragment_ViewBinding(final QuestionAnswerFragment target, View source) {
        this.target = target;

        View view;
        target.mRVQuestionsAndAnswers = Utils.findRequiredViewAsType(source, R.id.rvWQuestionsAndAnswer, "field 'mRVQuestionsAndAnswers'", RecyclerView.class);
        // One lookup serves both the field and the click method, so the view is fetched once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.fabAddQuestion, "field 'mFloatingActionButton' and method 'onActionButtonClick'");
        target.mFloatingActionButton = Utils.castView(view, R.id.fabAddQuestion, "field 'mFloatingActionButton'", FloatingActionButton.class);
        view7f0a0341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActionButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other field, so a repeated unbind is caught by the null
        // check above.
        this.target = null;

        target.mRVQuestionsAndAnswers = null;
        target.mFloatingActionButton = null;

        view7f0a0341.setOnClickListener(null);
        view7f0a0341 = null;
    }
}
