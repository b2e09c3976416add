/*
 * Looks up the name label, profile-count label and checkbox of an ethnicity or religion row in the
 * given row view and assigns them to the holder's fields, failing if any is absent. unbind() later
 * sets those fields to null, and it can run only once per binding.
 */
package com.jalvovan.woo.adapter.me.wooglobe;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class EthnicitiesReligionsAdapter$ViewHolderEthnicity_ViewBinding implements Unbinder {
  private EthnicitiesReligionsAdapter.ViewHolderEthnicity target;

  public EthnicitiesReligionsAdapter$ViewHolderEthnicity_ViewBinding(
      EthnicitiesReligionsAdapter.ViewHolderEthnicity target, View source) {
    this.target = target;

    target.tvEthnicityReligion = Utils.findRequiredViewAsType(source, R.id.tvEthnicityReligion, "field 'tvEthnicityReligion'", TextView.class);
    target.tvProfilesCount = Utils.findRequiredViewAsType(source, R.id.tvProfilesCount, "field 'tvProfilesCount'", TextView.class);
    target.cbSelectedEthnicityReligion = Utils.findRequiredViewAsType(source, R.id.cbSelectedEthnicityReligion, "field 'cbSelectedEthnicityReligion'", CheckBox.class);
  }

  @Override
  public void unbind() {
    EthnicitiesReligionsAdapter.ViewHolderEthnicity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEthnicityReligion = null;
    target.tvProfilesCount = null;
    target.cbSelectedEthnicityReligion = null;
  }
}
