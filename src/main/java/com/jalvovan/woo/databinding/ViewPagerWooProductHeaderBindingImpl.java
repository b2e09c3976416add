/*
 * Implements the product header binding. The carousel DTO's text fills the caption, and the
 * purchase view model's purchase type decides the image size and whether a second ImageView is
 * shown. The DTO and view model setters set their bits in mDirtyFlags and schedule a rebind.
 * executeBindings copies and clears the bits, computes only the values whose inputs changed, and
 * then applies them to the views. The base URL setter stores its value without flagging a change.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.constant.IAppConstant;

public class ViewPagerWooProductHeaderBindingImpl extends ViewPagerWooProductHeaderBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;


  public ViewPagerWooProductHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects four tagged views: index 0 the LinearLayout, 1 the plain ImageView, 2 the
    // SimpleDraweeView and 3 the caption TextView, in the order the private constructor reads
    // them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewPagerWooProductHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        );
        this.carausalText.setTag(null);
        this.ivCarousel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
    setRootTag(root);
    // The first pass uses the full-refresh bit 0x8, so text, sizes and visibility are all applied
    // together.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids match those each setter passes to notifyPropertyChanged. Id 2 goes to setBaseUrl, which
    // neither notifies nor flags anything. Unknown ids return false.
    if (4 == variableId) {
      setCarousalDto((com.jalvovan.woo.network.model.me.productsapi.CarousalDto) variable);
    }
    else if (2 == variableId) {
      setBaseUrl((java.lang.String) variable);
    }
    else if (15 == variableId) {
      setPurchaseViewModel((com.jalvovan.woo.ui.purchase.PurchaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCarousalDto(@Nullable com.jalvovan.woo.network.model.me.productsapi.CarousalDto CarousalDto) {
    this.mCarousalDto = CarousalDto;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setBaseUrl(@Nullable String BaseUrl) {
    // Stores the value only: no dirty bit is set and no rebind is scheduled.
    this.mBaseUrl = BaseUrl;
  }
  @Override
  public void setPurchaseViewModel(@Nullable com.jalvovan.woo.ui.purchase.PurchaseViewModel PurchaseViewModel) {
    this.mPurchaseViewModel = PurchaseViewModel;
    synchronized(this) {
      // Bit 0x4 marks the view model and is read through mask 0xc in executeBindings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so this always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags together under the lock keeps a concurrent setter's bit for
      // the next pass.
      mDirtyFlags = 0;
    }
    com.jalvovan.woo.network.model.me.productsapi.CarousalDto carousalDto = mCarousalDto;
    com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;
    com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType purchaseType = null;
    java.lang.String carausalDtoGetText = null;
    boolean purchaseVMISGLOBE = false;
    boolean purchaseVMISVIP = false;
    boolean purchaseVMISLARGEVIP = false;
    int purchaseVMISGLOBEViewVISIBLEViewGONE = 0;
    float ivCarouselWidth = 0f;
    float ivCarouselHeight = 0f;

    // Mask 0x9 is the DTO bit plus the full-refresh bit. After setCarousalDto alone the flags are
    // 0x1, and 0x1 & 0xc is zero, so only the text is recomputed. A null DTO leaves the text null,
    // which clears the caption.
    if ((dirtyFlags & 0x9L) != 0) {
        if(carousalDto != null) {
            // read carousalDto.text
            carausalDtoGetText = carousalDto.getText();
        }
    }
    // Mask 0xc is the view model bit plus the full-refresh bit. A null view model leaves
    // purchaseType null, so both comparisons are false: the extra ImageView is hidden and the
    // small size is chosen.
    if ((dirtyFlags & 0xcL) != 0) {
        if (purchaseViewModel != null) {
            purchaseType = purchaseViewModel.getPurchaseType();
        }
        // read purchaseViewModel.purchaseType == IAppConstant.PurchaseType.GLOBE
        purchaseVMISGLOBE = (purchaseType) == (IAppConstant.PurchaseType.GLOBE);
        // read purchaseViewModel.purchaseType == IAppConstant.PurchaseType.WOOVIP
        purchaseVMISVIP = (purchaseType) == (IAppConstant.PurchaseType.WOOVIP);
        // Only GLOBE shows the extra ImageView; WOOVIP gets the large size but keeps that view
        // gone.
        purchaseVMISGLOBEViewVISIBLEViewGONE = ((purchaseVMISGLOBE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // VIP and Globe purchases get the larger carousel image
        purchaseVMISLARGEVIP = ((purchaseVMISVIP) ? (true) : (purchaseVMISGLOBE));
        // The large case is margin_200 wide by margin_80 high; otherwise both sides use
        // margin_100. Each size is read from the image view's resources as a pixel value.
        ivCarouselWidth = ((purchaseVMISLARGEVIP) ? (ivCarousel.getResources().getDimension(R.dimen.margin_200)) : (ivCarousel.getResources().getDimension(R.dimen.margin_100)));
        ivCarouselHeight = ((purchaseVMISLARGEVIP) ? (ivCarousel.getResources().getDimension(R.dimen.margin_80)) : (ivCarousel.getResources().getDimension(R.dimen.margin_100)));
    }
    if ((dirtyFlags & 0x9L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carausalText, carausalDtoGetText);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // Passes the computed pixel sizes to the helper functions, width first and then height.
        com.jalvovan.woo.utility.BindingUtilKt.setPurchaseHeaderViewPagerImageWidth(this.ivCarousel, ivCarouselWidth);
        com.jalvovan.woo.utility.BindingUtilKt.setPurchaseHeaderViewPagerImageHeight(this.ivCarousel, ivCarouselHeight);
        this.mboundView1.setVisibility(purchaseVMISGLOBEViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): carousalDto
      flag 2 (0x4L): purchaseViewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
