/*
 * Binds the purchases screen's views from a layout root onto fields of a MyPurchasesActivity, and
 * releases them again. The constructor first lets the base binding run, then looks up a toolbar,
 * five clickable cards and many required labels, images and layouts by id, assigning each to a
 * field on the activity. Each of the five cards gets a debouncing click listener that forwards to
 * the activity's single onViewClicked. unbind reverses this: it clears every field, detaches the
 * five listeners and then hands off to the base unbind, and it may run only once per binding.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class MyPurchasesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; it stays set from construction until unbind, and
   * null here means the bindings are already cleared.
   */
  private MyPurchasesActivity target;

  /**
   * Card views are also kept on the binding itself (this one and the four below) so unbind can
   * remove their click listeners after the activity's own fields are nulled.
   */
  private View wooPlusCardView;

  private View crushCardView;

  private View boostCardView;

  private View diasporaCardView;

  private View wooVipCardView;

  /**
   * Convenience constructor that uses the window's decor view as the root, so every id below is
   * searched across the whole window content of the activity.
   */
  public MyPurchasesActivity_ViewBinding(MyPurchasesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Order matters: the base binding runs first so shared base-activity fields are set before this
   * class adds its own, mirroring unbind, which clears these before calling super.
   */
  public MyPurchasesActivity_ViewBinding(final MyPurchasesActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails with an exception whose message includes the quoted description when
    // the id is absent or the view has the wrong type, so the layout must contain every id used
    // here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarMyPurchase, "field 'mToolbar'", Toolbar.class);
    View view;
    // The card is found and cast in two steps because the same view is needed three times: as the
    // typed CardView field, as the kept reference for unbind, and as the click-listener host.
    view = Utils.findRequiredView(source, R.id.cvWooPlus, "field 'mWooPlusCard' and method 'onViewClicked'");
    target.mWooPlusCard = Utils.castView(view, R.id.cvWooPlus, "field 'mWooPlusCard'", CardView.class);
    wooPlusCardView = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled within the same main-thread frame; the library shares that state across instances,
    // so fast taps on two different cards fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five cards forward to the same handler with the clicked view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above for the crush card.
    view = Utils.findRequiredView(source, R.id.cvCrush, "field 'mCrushCard' and method 'onViewClicked'");
    target.mCrushCard = Utils.castView(view, R.id.cvCrush, "field 'mCrushCard'", CardView.class);
    crushCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the boost card.
    view = Utils.findRequiredView(source, R.id.cvBoost, "field 'mBoostCard' and method 'onViewClicked'");
    target.mBoostCard = Utils.castView(view, R.id.cvBoost, "field 'mBoostCard'", CardView.class);
    boostCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the diaspora card.
    view = Utils.findRequiredView(source, R.id.cvDiaspora, "field 'mDiasporaCard' and method 'onViewClicked'");
    target.mDiasporaCard = Utils.castView(view, R.id.cvDiaspora, "field 'mDiasporaCard'", CardView.class);
    diasporaCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the VIP card; this is the last view that receives a listener.
    view = Utils.findRequiredView(source, R.id.cvWooVip, "field 'mWooVipCard' and method 'onViewClicked'");
    target.mWooVipCard = Utils.castView(view, R.id.cvWooVip, "field 'mWooVipCard'", CardView.class);
    wooVipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on views are bound as fields only, with no listeners; all are still required.
    target.upgradeToVipLinearLayout = Utils.findRequiredViewAsType(source, R.id.llUpgradeToVip, "field 'upgradeToVipLinearLayout'", LinearLayout.class);
    target.upgradeHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tvUpgradeHeader, "field 'upgradeHeaderTextView'", TextView.class);
    target.upgradeDescTextView = Utils.findRequiredViewAsType(source, R.id.tvUpgradeDesc, "field 'upgradeDescTextView'", TextView.class);
    // The next groups describe five numbered slots; each slot has a circle layout, a background
    // image, a small image, a counter layout, an add layout with background and foreground images,
    // and an available-counter text.
    target.mFirstCircleLayout = Utils.findRequiredViewAsType(source, R.id.rlFirstCircleLayout, "field 'mFirstCircleLayout'", RelativeLayout.class);
    target.mSecondCircleLayout = Utils.findRequiredViewAsType(source, R.id.rlSecondCircleLayout, "field 'mSecondCircleLayout'", RelativeLayout.class);
    target.mThirdCircleLayout = Utils.findRequiredViewAsType(source, R.id.rlThirdCircleLayout, "field 'mThirdCircleLayout'", RelativeLayout.class);
    target.mFourthCircleLayout = Utils.findRequiredViewAsType(source, R.id.rlFourthCircleLayout, "field 'mFourthCircleLayout'", RelativeLayout.class);
    target.mFifthCircleLayout = Utils.findRequiredViewAsType(source, R.id.rlFifthCircleLayout, "field 'mFifthCircleLayout'", RelativeLayout.class);
    target.mFirstBgImage = Utils.findRequiredViewAsType(source, R.id.ivFirstBgImage, "field 'mFirstBgImage'", ImageView.class);
    target.mSecondBgImage = Utils.findRequiredViewAsType(source, R.id.ivSecondBgImage, "field 'mSecondBgImage'", ImageView.class);
    target.mThirdBgImage = Utils.findRequiredViewAsType(source, R.id.ivThirdBgImage, "field 'mThirdBgImage'", ImageView.class);
    target.mFourthBgImage = Utils.findRequiredViewAsType(source, R.id.ivFourthBgImage, "field 'mFourthBgImage'", ImageView.class);
    target.mFifthBgImage = Utils.findRequiredViewAsType(source, R.id.ivFifthBgImage, "field 'mFifthBgImage'", ImageView.class);
    target.mFirstImage = Utils.findRequiredViewAsType(source, R.id.ivFirstSmall, "field 'mFirstImage'", ImageView.class);
    target.mSecondImage = Utils.findRequiredViewAsType(source, R.id.ivSecondSmall, "field 'mSecondImage'", ImageView.class);
    target.mThirdImage = Utils.findRequiredViewAsType(source, R.id.ivThirdSmall, "field 'mThirdImage'", ImageView.class);
    target.mFourthImage = Utils.findRequiredViewAsType(source, R.id.ivFourthSmall, "field 'mFourthImage'", ImageView.class);
    target.mFifthImage = Utils.findRequiredViewAsType(source, R.id.ivFifthSmall, "field 'mFifthImage'", ImageView.class);
    // Counter layouts are bound in the order second, third, fourth, first, fifth; lookup order has
    // no effect since each assignment is independent, but each of the five ids must exist.
    target.mSecondCounterLayout = Utils.findRequiredViewAsType(source, R.id.rlSecondCounterLayout, "field 'mSecondCounterLayout'", RelativeLayout.class);
    target.mThirdCounterLayout = Utils.findRequiredViewAsType(source, R.id.rlThirdCounterLayout, "field 'mThirdCounterLayout'", RelativeLayout.class);
    target.mFourthCounterLayout = Utils.findRequiredViewAsType(source, R.id.rlFourthCounterLayout, "field 'mFourthCounterLayout'", RelativeLayout.class);
    target.mFirstCounterLayout = Utils.findRequiredViewAsType(source, R.id.rlFirstCounterLayout, "field 'mFirstCounterLayout'", RelativeLayout.class);
    target.mFifthCounterLayout = Utils.findRequiredViewAsType(source, R.id.rlFifthCounterLayout, "field 'mFifthCounterLayout'", RelativeLayout.class);
    // Each add layout is followed by its background and foreground image, bound as a triple per
    // slot.
    target.mFirstAddLayout = Utils.findRequiredViewAsType(source, R.id.rlFirstAddLayout, "field 'mFirstAddLayout'", RelativeLayout.class);
    target.mIvFirstAddBg = Utils.findRequiredViewAsType(source, R.id.ivFirstAddBg, "field 'mIvFirstAddBg'", ImageView.class);
    target.mIvFirstAddFg = Utils.findRequiredViewAsType(source, R.id.ivFirstAddFg, "field 'mIvFirstAddFg'", ImageView.class);
    target.mSecondAddLayout = Utils.findRequiredViewAsType(source, R.id.rlSecondAddLayout, "field 'mSecondAddLayout'", RelativeLayout.class);
    target.mIvSecondAddBg = Utils.findRequiredViewAsType(source, R.id.ivSecondAddBg, "field 'mIvSecondAddBg'", ImageView.class);
    target.mIvSecondAddFg = Utils.findRequiredViewAsType(source, R.id.ivSecondAddFg, "field 'mIvSecondAddFg'", ImageView.class);
    target.mThirdAddLayout = Utils.findRequiredViewAsType(source, R.id.rlThirdAddLayout, "field 'mThirdAddLayout'", RelativeLayout.class);
    target.mIvThirdAddBg = Utils.findRequiredViewAsType(source, R.id.ivThirdAddBg, "field 'mIvThirdAddBg'", ImageView.class);
    target.mIvThirdAddFg = Utils.findRequiredViewAsType(source, R.id.ivThirdAddFg, "field 'mIvThirdAddFg'", ImageView.class);
    target.mFourthAddLayout = Utils.findRequiredViewAsType(source, R.id.rlFourthAddLayout, "field 'mFourthAddLayout'", RelativeLayout.class);
    target.mIvFourthAddBg = Utils.findRequiredViewAsType(source, R.id.ivFourthAddBg, "field 'mIvFourthAddBg'", ImageView.class);
    target.mIvFourthAddFg = Utils.findRequiredViewAsType(source, R.id.ivFourthAddFg, "field 'mIvFourthAddFg'", ImageView.class);
    target.mFifthAddLayout = Utils.findRequiredViewAsType(source, R.id.rlFifthAddLayout, "field 'mFifthAddLayout'", RelativeLayout.class);
    target.mIvFifthAddBg = Utils.findRequiredViewAsType(source, R.id.ivFifthAddBg, "field 'mIvFifthAddBg'", ImageView.class);
    target.mIvFifthAddFg = Utils.findRequiredViewAsType(source, R.id.ivFifthAddFg, "field 'mIvFifthAddFg'", ImageView.class);
    // The five available-counter texts close the per-slot groups.
    target.mFirstAvailableCounter = Utils.findRequiredViewAsType(source, R.id.tvFirstAvailable, "field 'mFirstAvailableCounter'", TextView.class);
    target.mSecondAvailableCounter = Utils.findRequiredViewAsType(source, R.id.tvSecondAvailable, "field 'mSecondAvailableCounter'", TextView.class);
    target.mThirdAvailableCounter = Utils.findRequiredViewAsType(source, R.id.tvThirdAvailable, "field 'mThirdAvailableCounter'", TextView.class);
    target.mFourthAvailableCounter = Utils.findRequiredViewAsType(source, R.id.tvFourthAvailable, "field 'mFourthAvailableCounter'", TextView.class);
    target.mFifthAvailableCounter = Utils.findRequiredViewAsType(source, R.id.tvFifthAvailable, "field 'mFifthAvailableCounter'", TextView.class);
    // Titles and descriptions for each card follow, paired by card.
    target.mBoostTitle = Utils.findRequiredViewAsType(source, R.id.tvBoostTitle, "field 'mBoostTitle'", TextView.class);
    target.mBoostDescription = Utils.findRequiredViewAsType(source, R.id.tvBoostDescription, "field 'mBoostDescription'", TextView.class);
    target.mCrushTitle = Utils.findRequiredViewAsType(source, R.id.tvCrushTitle, "field 'mCrushTitle'", TextView.class);
    target.mCrushDescription = Utils.findRequiredViewAsType(source, R.id.tvCrushDescription, "field 'mCrushDescription'", TextView.class);
    target.mWooPlusTitle = Utils.findRequiredViewAsType(source, R.id.tvWooPlusTitle, "field 'mWooPlusTitle'", TextView.class);
    target.mWooPlusDescription = Utils.findRequiredViewAsType(source, R.id.tvWooPlusDescription, "field 'mWooPlusDescription'", TextView.class);
    target.mWooVipTitle = Utils.findRequiredViewAsType(source, R.id.tvWooVipTitle, "field 'mWooVipTitle'", TextView.class);
    target.mWooVipDescription = Utils.findRequiredViewAsType(source, R.id.tvWooVipDescription, "field 'mWooVipDescription'", TextView.class);
    target.mTvCreditsAvailable = Utils.findRequiredViewAsType(source, R.id.tvCreditsAvailable, "field 'mTvCreditsAvailable'", TextView.class);
    target.mDiasporaTitle = Utils.findRequiredViewAsType(source, R.id.tvDiasporaTitle, "field 'mDiasporaTitle'", TextView.class);
    target.mDiasporaDescription = Utils.findRequiredViewAsType(source, R.id.tvDiasporaDescription, "field 'mDiasporaDescription'", TextView.class);
    // If any lookup throws, the constructor stops there and the fields assigned before it stay set
    // on the activity.
    target.mPurchaseTitle = Utils.findRequiredViewAsType(source, R.id.tvPurchaseTitle, "field 'mPurchaseTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPurchasesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so the binding no longer points at the activity even
    // though the rest of the method uses the local copy.
    this.target = null;

    // Every bound field is reset to null so the activity holds no views after unbinding.
    target.mToolbar = null;
    target.mWooPlusCard = null;
    target.mCrushCard = null;
    target.mBoostCard = null;
    target.mDiasporaCard = null;
    target.mWooVipCard = null;
    target.upgradeToVipLinearLayout = null;
    target.upgradeHeaderTextView = null;
    target.upgradeDescTextView = null;
    target.mFirstCircleLayout = null;
    target.mSecondCircleLayout = null;
    target.mThirdCircleLayout = null;
    target.mFourthCircleLayout = null;
    target.mFifthCircleLayout = null;
    target.mFirstBgImage = null;
    target.mSecondBgImage = null;
    target.mThirdBgImage = null;
    target.mFourthBgImage = null;
    target.mFifthBgImage = null;
    target.mFirstImage = null;
    target.mSecondImage = null;
    target.mThirdImage = null;
    target.mFourthImage = null;
    target.mFifthImage = null;
    target.mSecondCounterLayout = null;
    target.mThirdCounterLayout = null;
    target.mFourthCounterLayout = null;
    target.mFirstCounterLayout = null;
    target.mFifthCounterLayout = null;
    target.mFirstAddLayout = null;
    target.mIvFirstAddBg = null;
    target.mIvFirstAddFg = null;
    target.mSecondAddLayout = null;
    target.mIvSecondAddBg = null;
    target.mIvSecondAddFg = null;
    target.mThirdAddLayout = null;
    target.mIvThirdAddBg = null;
    target.mIvThirdAddFg = null;
    target.mFourthAddLayout = null;
    target.mIvFourthAddBg = null;
    target.mIvFourthAddFg = null;
    target.mFifthAddLayout = null;
    target.mIvFifthAddBg = null;
    target.mIvFifthAddFg = null;
    target.mFirstAvailableCounter = null;
    target.mSecondAvailableCounter = null;
    target.mThirdAvailableCounter = null;
    target.mFourthAvailableCounter = null;
    target.mFifthAvailableCounter = null;
    target.mBoostTitle = null;
    target.mBoostDescription = null;
    target.mCrushTitle = null;
    target.mCrushDescription = null;
    target.mWooPlusTitle = null;
    target.mWooPlusDescription = null;
    target.mWooVipTitle = null;
    target.mWooVipDescription = null;
    target.mTvCreditsAvailable = null;
    target.mDiasporaTitle = null;
    target.mDiasporaDescription = null;
    target.mPurchaseTitle = null;

    // Listeners are removed and the kept references dropped; the anonymous listeners capture the
    // activity, so leaving them on the views would keep it reachable from the views.
    wooPlusCardView.setOnClickListener(null);
    wooPlusCardView = null;
    crushCardView.setOnClickListener(null);
    crushCardView = null;
    boostCardView.setOnClickListener(null);
    boostCardView = null;
    diasporaCardView.setOnClickListener(null);
    diasporaCardView = null;
    wooVipCardView.setOnClickListener(null);
    wooVipCardView = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
