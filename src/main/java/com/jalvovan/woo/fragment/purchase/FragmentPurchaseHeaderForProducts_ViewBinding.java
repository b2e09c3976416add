/*
 * Fills the five header view fields of a FragmentPurchaseHeaderForProducts from its inflated
 * layout and clears them in unbind. Nothing here is clickable, so no listeners are set or removed.
 */
package com.jalvovan.woo.fragment.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class FragmentPurchaseHeaderForProducts_ViewBinding implements Unbinder {
  private FragmentPurchaseHeaderForProducts target;

  public FragmentPurchaseHeaderForProducts_ViewBinding(FragmentPurchaseHeaderForProducts target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type. The title field is filled from tvPurchaseTitle, whose id differs from the field name.
    target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.ivBackGround, "field 'ivBackGround'", SimpleDraweeView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvPurchaseTitle, "field 'tvHeaderTitle'", TextView.class);
    target.vpHeaderCarousel = Utils.findRequiredViewAsType(source, R.id.vpHeaderCarousel, "field 'vpHeaderCarousel'", ViewPager.class);
    target.mContainerCarouselIndicator = Utils.findRequiredViewAsType(source, R.id.containerPageIndicator, "field 'mContainerCarouselIndicator'", LinearLayout.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.ivCircle, "field 'ivCircle'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    FragmentPurchaseHeaderForProducts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.ivBackGround = null;
    target.tvHeaderTitle = null;
    target.vpHeaderCarousel = null;
    target.mContainerCarouselIndicator = null;
    target.ivCircle = null;
  }
}
