/*
 * Binds WQuestionsActivity's close button and question grid to the layout, routing close clicks
 * through DebouncingOnClickListener to onActionButtonClick; unbind clears both fields and the
 * listener, and throws if called a second time.
 */
package com.jalvovan.woo.activity.wquestions;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class WQuestionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WQuestionsActivity target;

  private View mBtnCloseView;

  public WQuestionsActivity_ViewBinding(WQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WQuestionsActivity_ViewBinding(final WQuestionsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'mBtnClose' and method 'onActionButtonClick'");
    target.mBtnClose = Utils.castView(view, R.id.btnClose, "field 'mBtnClose'", TextView.class);
    // The close view is kept so that unbind can detach its listener after the activity field is
    // cleared.
    mBtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    // Unlike the close button, the grid is bound without a click handler.
    target.mRVWQuestion = Utils.findRequiredViewAsType(source, R.id.rvWQuestions, "field 'mRVWQuestion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mRVWQuestion = null;

    mBtnCloseView.setOnClickListener(null);
    mBtnCloseView = null;

    super.unbind();
  }
}
