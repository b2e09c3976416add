/*
 * Fills the seven view fields of a ViewHolderProfile, the row for one crush card, by resolving
 * each resource id within the row's source view, and unbind clears them again. The constructor
 * runs the lookups, so the holder's fields are set once it returns. After unbind the holder's
 * fields are null and this binding cannot be cleared a second time.
 */
package com.jalvovan.woo.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class AdapterCrushDashboard$ViewHolderProfile_ViewBinding implements Unbinder {
  private AdapterCrushDashboard.ViewHolderProfile target;

  public AdapterCrushDashboard$ViewHolderProfile_ViewBinding(
      AdapterCrushDashboard.ViewHolderProfile target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another type makes it fail, and the
    // quoted string names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvUserAge = Utils.findRequiredViewAsType(source, R.id.tvUserAge, "field 'mTvUserAge'", TextView.class);
    target.mTvCrushMessage = Utils.findRequiredViewAsType(source, R.id.tvCrushMessage, "field 'mTvCrushMessage'", TextView.class);
    target.mIvLikeCrush = Utils.findRequiredViewAsType(source, R.id.ivLikeCrush, "field 'mIvLikeCrush'", ImageView.class);
    target.mIvDisLikeCrush = Utils.findRequiredViewAsType(source, R.id.ivDisLikeCrush, "field 'mIvDisLikeCrush'", ImageView.class);
    target.mLLCrushListItem = Utils.findRequiredViewAsType(source, R.id.llCrushListItem, "field 'mLLCrushListItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterCrushDashboard.ViewHolderProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeat call hits the check above and throws instead
    // of clearing twice.
    this.target = null;

    target.ivAvatar = null;
    target.mTvUserName = null;
    target.mTvUserAge = null;
    target.mTvCrushMessage = null;
    target.mIvLikeCrush = null;
    target.mIvDisLikeCrush = null;
    target.mLLCrushListItem = null;
  }
}
