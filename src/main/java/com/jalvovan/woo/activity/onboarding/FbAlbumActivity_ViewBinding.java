// Generated code from Butter Knife. Do not modify!
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jalvovan.woo.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds the FbAlbumActivity whose views it set, so that unbind can clear them once and only once.
 */
public class FbAlbumActivity_ViewBinding implements Unbinder {
  private FbAlbumActivity target;

  @UiThread
  public FbAlbumActivity_ViewBinding(FbAlbumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FbAlbumActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping the toolbar and list views after
    // unbinding.
    target.mToolBar = null;
    target.mRecyclerView = null;
  }
}
