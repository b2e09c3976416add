/*
 * Links the app's layout resources to their data binding classes for the Android data binding
 * library. The forward path, getDataBinder, turns an R.layout id into a dense local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's tag against the one expected string
 * and builds the matching binding. getLayoutId runs the other way, from tag string to R.layout id
 * through InnerLayoutIdLookup, and convertBrIdToString turns binding variable ids into names
 * through InnerBrLookup. collectDependencies returns three further mappers from other packages
 * alongside this one.
 */
package com.jalvovan.woo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.databinding.ActivityChatInfoPopupBindingImpl;
import com.jalvovan.woo.databinding.ActivityLanguageSelectionBindingImpl;
import com.jalvovan.woo.databinding.ActivityLazypayIntroBindingImpl;
import com.jalvovan.woo.databinding.ActivityPurchaseNewBindingImpl;
import com.jalvovan.woo.databinding.ActivityStripeBindingImpl;
import com.jalvovan.woo.databinding.BottomsheetCrushTemplatesLayoutBindingImpl;
import com.jalvovan.woo.databinding.BottomsheetSendcrushLayoutBindingImpl;
import com.jalvovan.woo.databinding.FragmentPurchaseHeaderBindingImpl;
import com.jalvovan.woo.databinding.FragmentPurchasePlansBindingImpl;
import com.jalvovan.woo.databinding.RecyclerViewGetonlycrushOrBoostWooProductBindingImpl;
import com.jalvovan.woo.databinding.RecyclerViewHeaderWooProductBindingImpl;
import com.jalvovan.woo.databinding.RecyclerViewUpgradeWooProductBindingImpl;
import com.jalvovan.woo.databinding.RecyclerViewWooProductBindingImpl;
import com.jalvovan.woo.databinding.RecyclerViewWooProductTriggerWooVipBindingImpl;
import com.jalvovan.woo.databinding.RecyclerViewWooVipBenefitsBindingImpl;
import com.jalvovan.woo.databinding.RecyclerviewCrushTemplateBindingImpl;
import com.jalvovan.woo.databinding.ViewPagerWooProductHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 17 and serve as switch keys. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 is kept to mean "not a layout of this
   * mapper".
   */
  private static final int LAYOUT_ACTIVITYCHATINFOPOPUP = 1;

  private static final int LAYOUT_ACTIVITYLANGUAGESELECTION = 2;

  private static final int LAYOUT_ACTIVITYLAZYPAYINTRO = 3;

  private static final int LAYOUT_ACTIVITYPURCHASENEW = 4;

  private static final int LAYOUT_ACTIVITYSTRIPE = 5;

  private static final int LAYOUT_BOTTOMSHEETCRUSHTEMPLATESLAYOUT = 6;

  private static final int LAYOUT_BOTTOMSHEETSENDCRUSHLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTPURCHASEHEADER = 8;

  private static final int LAYOUT_FRAGMENTPURCHASEPLANS = 9;

  private static final int LAYOUT_RECYCLERVIEWGETONLYCRUSHORBOOSTWOOPRODUCT = 10;

  private static final int LAYOUT_RECYCLERVIEWHEADERWOOPRODUCT = 11;

  private static final int LAYOUT_RECYCLERVIEWUPGRADEWOOPRODUCT = 12;

  private static final int LAYOUT_RECYCLERVIEWWOOPRODUCT = 13;

  private static final int LAYOUT_RECYCLERVIEWWOOPRODUCTTRIGGERWOOVIP = 14;

  private static final int LAYOUT_RECYCLERVIEWWOOVIPBENEFITS = 15;

  private static final int LAYOUT_RECYCLERVIEWCRUSHTEMPLATE = 16;

  private static final int LAYOUT_VIEWPAGERWOOPRODUCTHEADER = 17;

  /**
   * Maps R.layout ids, which are arbitrary resource ints, to the dense local constants above. The
   * capacity of 17 equals the number of puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Adding a layout takes four matching edits: a put here, a new constant, a switch case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup. If one is missing, lookups for that
    // layout return null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_info_popup, LAYOUT_ACTIVITYCHATINFOPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_selection, LAYOUT_ACTIVITYLANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lazypay_intro, LAYOUT_ACTIVITYLAZYPAYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_new, LAYOUT_ACTIVITYPURCHASENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stripe, LAYOUT_ACTIVITYSTRIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_crush_templates_layout, LAYOUT_BOTTOMSHEETCRUSHTEMPLATESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_sendcrush_layout, LAYOUT_BOTTOMSHEETSENDCRUSHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_header, LAYOUT_FRAGMENTPURCHASEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_plans, LAYOUT_FRAGMENTPURCHASEPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_getonlycrush_or_boost_woo_product, LAYOUT_RECYCLERVIEWGETONLYCRUSHORBOOSTWOOPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_header_woo_product, LAYOUT_RECYCLERVIEWHEADERWOOPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_upgrade_woo_product, LAYOUT_RECYCLERVIEWUPGRADEWOOPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_woo_product, LAYOUT_RECYCLERVIEWWOOPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_woo_product_trigger_woo_vip, LAYOUT_RECYCLERVIEWWOOPRODUCTTRIGGERWOOVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_woo_vip_benefits, LAYOUT_RECYCLERVIEWWOOVIPBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_crush_template, LAYOUT_RECYCLERVIEWCRUSHTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pager_woo_product_header, LAYOUT_VIEWPAGERWOOPRODUCTHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id missing from the table, such as a layout handled by another mapper, get returns 0.
    // The method then skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout file the view was inflated from. A view without one cannot be
      // matched, so the method throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHATINFOPOPUP: {
          // Each case matches only one exact tag string ending in _0. For example, a view of
          // activity_stripe tagged "layout/activity_stripe_0" gets an ActivityStripeBindingImpl,
          // while any other tag throws an IllegalArgumentException that includes the tag it
          // received. A tag that is not a String never equals the literal, so it also throws.
          if("layout/activity_chat_info_popup_0".equals(tag)) {
            return new ActivityChatInfoPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_info_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESELECTION: {
          if("layout/activity_language_selection_0".equals(tag)) {
            return new ActivityLanguageSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAZYPAYINTRO: {
          if("layout/activity_lazypay_intro_0".equals(tag)) {
            return new ActivityLazypayIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lazypay_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASENEW: {
          if("layout/activity_purchase_new_0".equals(tag)) {
            return new ActivityPurchaseNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTRIPE: {
          if("layout/activity_stripe_0".equals(tag)) {
            return new ActivityStripeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCRUSHTEMPLATESLAYOUT: {
          if("layout/bottomsheet_crush_templates_layout_0".equals(tag)) {
            return new BottomsheetCrushTemplatesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_crush_templates_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSENDCRUSHLAYOUT: {
          if("layout/bottomsheet_sendcrush_layout_0".equals(tag)) {
            return new BottomsheetSendcrushLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_sendcrush_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASEHEADER: {
          if("layout/fragment_purchase_header_0".equals(tag)) {
            return new FragmentPurchaseHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASEPLANS: {
          if("layout/fragment_purchase_plans_0".equals(tag)) {
            return new FragmentPurchasePlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWGETONLYCRUSHORBOOSTWOOPRODUCT: {
          if("layout/recycler_view_getonlycrush_or_boost_woo_product_0".equals(tag)) {
            return new RecyclerViewGetonlycrushOrBoostWooProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_getonlycrush_or_boost_woo_product is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWHEADERWOOPRODUCT: {
          if("layout/recycler_view_header_woo_product_0".equals(tag)) {
            return new RecyclerViewHeaderWooProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_header_woo_product is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWUPGRADEWOOPRODUCT: {
          if("layout/recycler_view_upgrade_woo_product_0".equals(tag)) {
            return new RecyclerViewUpgradeWooProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_upgrade_woo_product is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWWOOPRODUCT: {
          if("layout/recycler_view_woo_product_0".equals(tag)) {
            return new RecyclerViewWooProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_woo_product is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWWOOPRODUCTTRIGGERWOOVIP: {
          if("layout/recycler_view_woo_product_trigger_woo_vip_0".equals(tag)) {
            return new RecyclerViewWooProductTriggerWooVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_woo_product_trigger_woo_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWWOOVIPBENEFITS: {
          if("layout/recycler_view_woo_vip_benefits_0".equals(tag)) {
            return new RecyclerViewWooVipBenefitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_woo_vip_benefits is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWCRUSHTEMPLATE: {
          if("layout/recyclerview_crush_template_0".equals(tag)) {
            return new RecyclerviewCrushTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_crush_template is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGERWOOPRODUCTHEADER: {
          if("layout/view_pager_woo_product_header_0".equals(tag)) {
            return new ViewPagerWooProductHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pager_woo_product_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Variant for layouts whose inflation gives several root views. A null or empty array returns
   * null before any lookup, and only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case matches any local constant, so a known layout whose first view has a tag falls
      // through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag. Callers therefore see 0 as "no
    // layout here".
    if (tag == null) {
      return 0;
    }
    // Reverses the tag check in getDataBinder. For example, "layout/activity_stripe_0" gives
    // R.layout.activity_stripe, and a tag not in the map gives null, which the next line turns
    // into 0 before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 20 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 equals the three mappers added below. Each call builds a new list and new
    // mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Base adapters mapper from the androidx data binding library. The next two mappers come from
    // other packages that have their own bound layouts.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cometchat.pro.uikit.DataBinderMapperImpl());
    result.add(new paytm.assist.easypay.easypay.appinvoke.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names by id. As a nested static holder, its static block runs only on
   * first access to sKeys, so the table is built lazily. Keys 0 to 20 are dense, and 0 maps to
   * "_all".
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 21 equals the puts below, ids 0 through 20.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ItemClicklistener");
      sKeys.put(2, "baseUrl");
      sKeys.put(3, "call");
      sKeys.put(4, "carousalDto");
      sKeys.put(5, "chatInfoPopupViewModel");
      sKeys.put(6, "conversation");
      sKeys.put(7, "conversationList");
      sKeys.put(8, "crushTemplate");
      sKeys.put(9, "group");
      sKeys.put(10, "isBottomSheet");
      sKeys.put(11, "isNeedToShowRecommendedLabel");
      sKeys.put(12, "isWooVIPPlan");
      sKeys.put(13, "languageSelectionViewModel");
      sKeys.put(14, "productDto");
      sKeys.put(15, "purchaseViewModel");
      sKeys.put(16, "sendACrushViewModel");
      sKeys.put(17, "sendCrushViewModel");
      sKeys.put(18, "user");
      sKeys.put(19, "userList");
      sKeys.put(20, "wooProduct");
    }
  }

  /**
   * Also a lazy holder whose map is filled on first use of sKeys. With an initial capacity of 17,
   * HashMap rounds the table to 32 buckets with a threshold of 24 at the default 0.75 load factor,
   * so the 17 entries fit without a resize.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each key must match, character for character, the tag literal tested for the same layout
      // in getDataBinder, or the two directions disagree.
      sKeys.put("layout/activity_chat_info_popup_0", com.jalvovan.woo.R.layout.activity_chat_info_popup);
      sKeys.put("layout/activity_language_selection_0", com.jalvovan.woo.R.layout.activity_language_selection);
      sKeys.put("layout/activity_lazypay_intro_0", com.jalvovan.woo.R.layout.activity_lazypay_intro);
      sKeys.put("layout/activity_purchase_new_0", com.jalvovan.woo.R.layout.activity_purchase_new);
      sKeys.put("layout/activity_stripe_0", com.jalvovan.woo.R.layout.activity_stripe);
      sKeys.put("layout/bottomsheet_crush_templates_layout_0", com.jalvovan.woo.R.layout.bottomsheet_crush_templates_layout);
      sKeys.put("layout/bottomsheet_sendcrush_layout_0", com.jalvovan.woo.R.layout.bottomsheet_sendcrush_layout);
      sKeys.put("layout/fragment_purchase_header_0", com.jalvovan.woo.R.layout.fragment_purchase_header);
      sKeys.put("layout/fragment_purchase_plans_0", com.jalvovan.woo.R.layout.fragment_purchase_plans);
      sKeys.put("layout/recycler_view_getonlycrush_or_boost_woo_product_0", com.jalvovan.woo.R.layout.recycler_view_getonlycrush_or_boost_woo_product);
      sKeys.put("layout/recycler_view_header_woo_product_0", com.jalvovan.woo.R.layout.recycler_view_header_woo_product);
      sKeys.put("layout/recycler_view_upgrade_woo_product_0", com.jalvovan.woo.R.layout.recycler_view_upgrade_woo_product);
      sKeys.put("layout/recycler_view_woo_product_0", com.jalvovan.woo.R.layout.recycler_view_woo_product);
      sKeys.put("layout/recycler_view_woo_product_trigger_woo_vip_0", com.jalvovan.woo.R.layout.recycler_view_woo_product_trigger_woo_vip);
      sKeys.put("layout/recycler_view_woo_vip_benefits_0", com.jalvovan.woo.R.layout.recycler_view_woo_vip_benefits);
      sKeys.put("layout/recyclerview_crush_template_0", com.jalvovan.woo.R.layout.recyclerview_crush_template);
      sKeys.put("layout/view_pager_woo_product_header_0", com.jalvovan.woo.R.layout.view_pager_woo_product_header);
    }
  }
}
