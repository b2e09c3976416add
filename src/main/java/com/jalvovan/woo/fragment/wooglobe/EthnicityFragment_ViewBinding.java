/*
 * Links the fragment's list and label fields to the views with matching ids in the inflated
 * layout, and clears both fields on unbind.
 */
package com.jalvovan.woo.fragment.wooglobe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.jalvovan.woo.R;

@SuppressWarnings("ALL")
public class EthnicityFragment_ViewBinding implements Unbinder {
  private EthnicityFragment target;

  public EthnicityFragment_ViewBinding(EthnicityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.rvWGEthnicity = Utils.findRequiredViewAsType(source, R.id.rvWGEthnicityReligion, "field 'rvWGEthnicity'", RealmRecyclerViewUpdated.class);
    target.mTVLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTVLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    EthnicityFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWGEthnicity = null;
    target.mTVLabel = null;
  }
}
