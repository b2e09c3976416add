/*
 * Puts the selling row's single get-globe button into its holder on construction and nulls it on
 * unbind. The target is cleared before the field, so calling unbind twice raises
 * IllegalStateException rather than passing silently.
 */
package com.jalvovan.woo.adapter.me.wooglobe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class AdapterWooGlobeProfiles$ViewHolderWooGlobePrePurchaseSelling_ViewBinding implements Unbinder {
  private AdapterWooGlobeProfiles.ViewHolderWooGlobePrePurchaseSelling target;

  public AdapterWooGlobeProfiles$ViewHolderWooGlobePrePurchaseSelling_ViewBinding(
      AdapterWooGlobeProfiles.ViewHolderWooGlobePrePurchaseSelling target, View source) {
    this.target = target;

    target.btnGetWooGlobe = Utils.findRequiredViewAsType(source, R.id.btnGetWooGlobe, "field 'btnGetWooGlobe'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterWooGlobeProfiles.ViewHolderWooGlobePrePurchaseSelling target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGetWooGlobe = null;
  }
}
