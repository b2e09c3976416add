/*
 * Connects PostAnswerActivity's fields and click handling to its layout. The constructor looks up
 * each required view by id under source, casts it into the matching activity field, and routes
 * clicks on btnPost and ivBack through DebouncingOnClickListener to onActionButtonClick. unbind
 * undoes this in reverse: it clears the fields, detaches the listeners and then calls super.
 */
package com.jalvovan.woo.activity.wquestions;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class PostAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PostAnswerActivity target;

  private View mBtnPostView;
  private View mIVBackView;

  public PostAnswerActivity_ViewBinding(PostAnswerActivity target) {
    // The one-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public PostAnswerActivity_ViewBinding(final PostAnswerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mTopLayout'", LinearLayout.class);
    target.mTVQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'mTVQuestion'", TextView.class);
    target.mEDAnswer = Utils.findRequiredViewAsType(source, R.id.edAnswer, "field 'mEDAnswer'", EditText.class);
    target.mTVCharLeftCounter = Utils.findRequiredViewAsType(source, R.id.tvCharLeftCounter, "field 'mTVCharLeftCounter'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btnPost, "field 'mBtnPost' and method 'onActionButtonClick'");
    target.mBtnPost = Utils.castView(view, R.id.btnPost, "field 'mBtnPost'", TextView.class);
    // The view is kept here so that unbind can remove its listener independently of the activity
    // field.
    mBtnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIVBack' and method 'onActionButtonClick'");
    target.mIVBack = Utils.castView(view, R.id.ivBack, "field 'mIVBack'", ImageView.class);
    mIVBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostAnswerActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLayout = null;
    target.mTVQuestion = null;
    target.mEDAnswer = null;
    target.mTVCharLeftCounter = null;
    target.mBtnPost = null;
    target.mIVBack = null;

    mBtnPostView.setOnClickListener(null);
    mBtnPostView = null;
    mIVBackView.setOnClickListener(null);
    mIVBackView = null;

    super.unbind();
  }
}
