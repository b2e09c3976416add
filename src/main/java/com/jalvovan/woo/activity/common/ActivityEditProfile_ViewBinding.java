/*
 * Connects ActivityEditProfile to its inflated views: the constructor looks up each view, writes
 * it into the activity's field and attaches click listeners that call the activity's handler
 * methods, and unbind reverses every step. BaseActivity_ViewBinding runs first on construction and
 * last on unbind, so the base class's fields are bound around this screen's own. Required lookups
 * stop construction with an exception when an id is missing; btnCross and the three tabs are
 * looked up with findViewById and may stay null. Each view with a listener is also kept in a field
 * here so unbind can detach it.
 */
package com.jalvovan.woo.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

/**
 * Binds the edit-profile screen: every @BindView field of ActivityEditProfile and its @OnClick
 * handlers, in the form ButterKnife's compiler generates. A view id with two handlers calls them
 * in the order the activity declares them; @Optional handlers are skipped when the id is absent.
 */
public class ActivityEditProfile_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled first thing in unbind; a second unbind finds null and throws
   * instead of clearing twice.
   */
  private ActivityEditProfile target;
  /**
   * One field per view with a listener, holding the reference unbind needs to remove it; the last
   * four can be null because their lookups are optional.
   */
  private View viewTvPhoneNumberCTA;
  private View viewTvDesignation;
  private View viewTvDegree;
  private View viewTvRelationLifeStyle;
  private View viewTvAddOtherTags;
  private View viewTvEthnicity;
  private View viewBtnDone;
  private View viewTvDone;
  private View viewBtnNext;
  private View viewTvTabCm;
  private View viewTvTabFt;
  private View viewBtnCross;
  private View viewTvTabDetails;
  private View viewTvTabPhotos;
  private View viewTvTabQuestions;

  /**
   * The window's decor view contains the whole content tree, so every id set by setContentView is
   * in reach; it must be called after the content is set.
   */
  public ActivityEditProfile_ViewBinding(ActivityEditProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityEditProfile_ViewBinding(final ActivityEditProfile target, View source) {
    // Given the same source, so the base fields and this screen's fields come from one view tree.
    super(target, source);

    this.target = target;

    // Reused for each view that gets a listener; its value is copied into the matching field
    // before the next lookup.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given field description,
    // when the id is absent from source or the view is not of the requested class, so a layout
    // change surfaces here rather than as a later null.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mNextButton'", TextView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", TextView.class);
    target.doneButton = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'doneButton'", TextView.class);
    // findRequiredView only checks presence and returns a plain View, so any widget type with this
    // id is accepted.
    target.mCloseView = Utils.findRequiredView(source, R.id.btnClose, "field 'mCloseView'");
    target.mWizardNavigationBarView = Utils.findRequiredView(source, R.id.view_navigation_bar, "field 'mWizardNavigationBarView'");
    target.mScreenCounterTextView = Utils.findRequiredViewAsType(source, R.id.tvScreenCounter, "field 'mScreenCounterTextView'", TextView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
    target.workAndEduTextView = Utils.findRequiredViewAsType(source, R.id.labelWorkAndEdu, "field 'workAndEduTextView'", TextView.class);
    target.mWorkPrompt = Utils.findRequiredViewAsType(source, R.id.tvMyWorkPrompt, "field 'mWorkPrompt'", TextView.class);
    target.topDesignationLinearLayout = Utils.findRequiredViewAsType(source, R.id.llTopDesignation, "field 'topDesignationLinearLayout'", LinearLayout.class);
    target.belowCollegeLinearLayout = Utils.findRequiredViewAsType(source, R.id.llBelowCollege, "field 'belowCollegeLinearLayout'", LinearLayout.class);
    target.labelDegree = Utils.findRequiredViewAsType(source, R.id.labelDegree, "field 'labelDegree'", TextView.class);
    target.labelDesignation = Utils.findRequiredViewAsType(source, R.id.labelDesignation, "field 'labelDesignation'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tvDegree, "field 'tvDegree'", TextView.class);
    target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tvDesignation, "field 'tvDesignation'", TextView.class);
    target.mInitialsByDefaultTextView = Utils.findRequiredViewAsType(source, R.id.tvInitialsDefault, "field 'mInitialsByDefaultTextView'", TextView.class);
    target.mHeaderWorkEduTextView = Utils.findRequiredViewAsType(source, R.id.header_work_and_edu, "field 'mHeaderWorkEduTextView'", TextView.class);
    target.mEdPersonalQuote = Utils.findRequiredViewAsType(source, R.id.edPersonalQuote, "field 'mEdPersonalQuote'", EditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    // This view is also a click target below; the field and the listener come from two separate
    // lookups of the same id.
    target.tvPhoneNumberCTA = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumberCTA, "field 'tvPhoneNumberCTA'", TextView.class);
    target.tvPhoneVerifyBadgeInfo = Utils.findRequiredViewAsType(source, R.id.tvPhoneVerifyBadgeInfo, "field 'tvPhoneVerifyBadgeInfo'", TextView.class);
    target.spinnerNames = Utils.findRequiredViewAsType(source, R.id.spinnerName, "field 'spinnerNames'", Spinner.class);
    target.llContainerBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.llContainerBottomNavigationBar, "field 'llContainerBottomNavigationBar'", LinearLayout.class);
    target.labelTags = Utils.findRequiredViewAsType(source, R.id.labelTags, "field 'labelTags'", TextView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelPersonalQuote = Utils.findRequiredViewAsType(source, R.id.labelPersonalQuote, "field 'labelPersonalQuote'", TextView.class);
    target.spinnerReligion = Utils.findRequiredViewAsType(source, R.id.spinnerReligion, "field 'spinnerReligion'", Spinner.class);
    target.labelReligion = Utils.findRequiredViewAsType(source, R.id.tvReligionCommunityLabel, "field 'labelReligion'", TextView.class);
    target.labelHeight = Utils.findRequiredViewAsType(source, R.id.tvHeightLabel, "field 'labelHeight'", TextView.class);
    target.mTvQnAHeader = Utils.findRequiredViewAsType(source, R.id.labelQnA, "field 'mTvQnAHeader'", TextView.class);
    target.mRLHeight = Utils.findRequiredViewAsType(source, R.id.rlHeight, "field 'mRLHeight'", RelativeLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sbHeight, "field 'mSeekBar'", SeekBar.class);
    target.mTvMinHeight = Utils.findRequiredViewAsType(source, R.id.tvMinHeight, "field 'mTvMinHeight'", TextView.class);
    target.mTvMaxHeight = Utils.findRequiredViewAsType(source, R.id.tvMaxHeight, "field 'mTvMaxHeight'", TextView.class);
    // tvFT and tvCM are bound both as fields here and as click targets further down.
    target.tvFT = Utils.findRequiredViewAsType(source, R.id.tvTabFt, "field 'tvFT'", TextView.class);
    target.tvCM = Utils.findRequiredViewAsType(source, R.id.tvTabCm, "field 'tvCM'", TextView.class);
    target.tvEthnicity = Utils.findRequiredViewAsType(source, R.id.tvEthnicity, "field 'tvEthnicity'", TextView.class);
    target.tvRelationShipLifestyleTags = Utils.findRequiredViewAsType(source, R.id.tvRelationLifeStyle, "field 'tvRelationShipLifestyleTags'", TextView.class);
    target.tvSelectedHeight = Utils.findRequiredViewAsType(source, R.id.tvSelectedHeight, "field 'tvSelectedHeight'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.topDesignationParentLinearLayout = Utils.findRequiredViewAsType(source, R.id.llTopDesignationParent, "field 'topDesignationParentLinearLayout'", LinearLayout.class);
    target.mTvTabPhotos = Utils.findRequiredViewAsType(source, R.id.tvTabPhotos, "field 'mTvTabPhotos'", TextView.class);
    target.mTvTabQuestions = Utils.findRequiredViewAsType(source, R.id.tvTabQuestions, "field 'mTvTabQuestions'", TextView.class);
    target.mTvTabDetails = Utils.findRequiredViewAsType(source, R.id.tvTabDetails, "field 'mTvTabDetails'", TextView.class);
    target.mLlTabs = Utils.findRequiredViewAsType(source, R.id.llTabs, "field 'mLlTabs'", LinearLayout.class);
    target.mPhotoVerifyTextView = Utils.findRequiredViewAsType(source, R.id.tv_photo_verify, "field 'mPhotoVerifyTextView'", TextView.class);
    target.mPhotoVerifyDividerView = Utils.findRequiredView(source, R.id.dividerViewPhotoVerify, "field 'mPhotoVerifyDividerView'");
    target.mBtnPhotoVerify = Utils.findRequiredViewAsType(source, R.id.btn_photo_verify, "field 'mBtnPhotoVerify'", Button.class);
    target.mBottomPhotoVerify = Utils.findRequiredViewAsType(source, R.id.tv_bottom_photo_verify, "field 'mBottomPhotoVerify'", TextView.class);
    // The description names the method, not a field, so a missing id reports which handler could
    // not be attached.
    view = Utils.findRequiredView(source, R.id.tvPhoneNumberCTA, "method 'onClickPhoneNumberCta'");
    viewTvPhoneNumberCTA = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances: after a click it
    // ignores further clicks on any debounced view until a task it posts to the main thread turns
    // the flag back on, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no arguments, so the clicked view is dropped.
        target.onClickPhoneNumberCta();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDesignation, "method 'onClickDesignationView'");
    viewTvDesignation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the handler can read its id or state.
        target.onClickDesignationView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDegree, "method 'onClickDegreeView'");
    viewTvDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDegreeView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRelationLifeStyle, "method 'onClickEditRelationLifeTags'");
    viewTvRelationLifeStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditRelationLifeTags();
      }
    });
    // onClickViews serves five views (tvAddOtherTags, tvEthnicity, btnDone, tvDone, btnNext) and
    // receives the one tapped to tell them apart.
    view = Utils.findRequiredView(source, R.id.tvAddOtherTags, "method 'onClickViews'");
    viewTvAddOtherTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEthnicity, "method 'onClickViews'");
    viewTvEthnicity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // btnDone is also the doneButton field; it has two handlers on one listener, and the lookup's
    // description names only the first.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onClickViews'");
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
        // Runs after onClickViews within the same click, so anything onClickViews changes is
        // already in place when onBackButtonClick starts.
        target.onBackButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onClickViews'");
    viewTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // btnNext is also the mNextButton field, read as a TextView above.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClickViews'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // The cm and ft tabs share onClickHeightToggler, which receives whichever tab was tapped.
    view = Utils.findRequiredView(source, R.id.tvTabCm, "method 'onClickHeightToggler'");
    viewTvTabCm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeightToggler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabFt, "method 'onClickHeightToggler'");
    viewTvTabFt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeightToggler(p0);
      }
    });
    // Optional binding: findViewById yields null when the layout lacks btnCross, and then no
    // listener is attached and the field stays null.
    view = source.findViewById(R.id.btnCross);
    viewBtnCross = view;
    // Only a view that exists gets a listener, which keeps the field and the listener in step for
    // unbind.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickClose(p0);
        }
      });
    }
    // The three tabs share onActionButtonClick and are bound optionally like btnCross; each gets
    // its own listener instance.
    view = source.findViewById(R.id.tvTabDetails);
    viewTvTabDetails = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onActionButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tvTabPhotos);
    viewTvTabPhotos = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onActionButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tvTabQuestions);
    viewTvTabQuestions = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onActionButtonClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared immediately and the rest of the method still
    // reaches the activity.
    ActivityEditProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call hits the null check above.
    this.target = null;

    // Nulling each field leaves the activity holding no reference to this layout's views, so
    // reading one after unbind gives null.
    target.mCoordinatorLayout = null;
    target.mNextButton = null;
    target.mBackButton = null;
    target.doneButton = null;
    target.mCloseView = null;
    target.mWizardNavigationBarView = null;
    target.mScreenCounterTextView = null;
    target.tvCounter = null;
    target.workAndEduTextView = null;
    target.mWorkPrompt = null;
    target.topDesignationLinearLayout = null;
    target.belowCollegeLinearLayout = null;
    target.labelDegree = null;
    target.labelDesignation = null;
    target.tvDegree = null;
    target.tvDesignation = null;
    target.mInitialsByDefaultTextView = null;
    target.mHeaderWorkEduTextView = null;
    target.mEdPersonalQuote = null;
    target.tvPhoneNumber = null;
    target.tvPhoneNumberCTA = null;
    target.tvPhoneVerifyBadgeInfo = null;
    target.spinnerNames = null;
    target.llContainerBottomNavigationBar = null;
    target.labelTags = null;
    target.labelName = null;
    target.labelPersonalQuote = null;
    target.spinnerReligion = null;
    target.labelReligion = null;
    target.labelHeight = null;
    target.mTvQnAHeader = null;
    target.mRLHeight = null;
    target.mSeekBar = null;
    target.mTvMinHeight = null;
    target.mTvMaxHeight = null;
    target.tvFT = null;
    target.tvCM = null;
    target.tvEthnicity = null;
    target.tvRelationShipLifestyleTags = null;
    target.tvSelectedHeight = null;
    target.nestedScrollView = null;
    target.topDesignationParentLinearLayout = null;
    target.mTvTabPhotos = null;
    target.mTvTabQuestions = null;
    target.mTvTabDetails = null;
    target.mLlTabs = null;
    target.mPhotoVerifyTextView = null;
    target.mPhotoVerifyDividerView = null;
    target.mBtnPhotoVerify = null;
    target.mBottomPhotoVerify = null;

    // Each listener is removed before its reference is dropped, so a click arriving afterwards no
    // longer reaches the activity's handlers.
    viewTvPhoneNumberCTA.setOnClickListener(null);
    viewTvPhoneNumberCTA = null;
    viewTvDesignation.setOnClickListener(null);
    viewTvDesignation = null;
    viewTvDegree.setOnClickListener(null);
    viewTvDegree = null;
    viewTvRelationLifeStyle.setOnClickListener(null);
    viewTvRelationLifeStyle = null;
    viewTvAddOtherTags.setOnClickListener(null);
    viewTvAddOtherTags = null;
    viewTvEthnicity.setOnClickListener(null);
    viewTvEthnicity = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvTabCm.setOnClickListener(null);
    viewTvTabCm = null;
    viewTvTabFt.setOnClickListener(null);
    viewTvTabFt = null;
    // Optional views are only touched when they were found; a view that was missing stays null and
    // needs no clean-up.
    if (viewBtnCross != null) {
      viewBtnCross.setOnClickListener(null);
      viewBtnCross = null;
    }
    if (viewTvTabDetails != null) {
      viewTvTabDetails.setOnClickListener(null);
      viewTvTabDetails = null;
    }
    if (viewTvTabPhotos != null) {
      viewTvTabPhotos.setOnClickListener(null);
      viewTvTabPhotos = null;
    }
    if (viewTvTabQuestions != null) {
      viewTvTabQuestions.setOnClickListener(null);
      viewTvTabQuestions = null;
    }

    super.unbind();
  }
}
