/*
 * Each view is looked up in the layout passed as source and assigned into a field of the
 * FragmentMe, and thirteen of them also get a click listener that calls a FragmentMe handler. Each
 * clickable view is also kept in a field of this binding, so unbind() can still detach its
 * listener after it has cleared the fragment's references. The constructor must run once the
 * layout exists. unbind() must run only once, when the fragment is done with its views.
 */
package com.jalvovan.woo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.CarouselViewPager;

/**
 * Binds the Me tab's views onto a FragmentMe and sends their clicks to its handlers; views and
 * clicks marked @Nullable or @Optional are bound only when the layout has them. unbind() undoes both.
 */
public class FragmentMe_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind(), which is what makes a second
     * unbind() throw.
     */
    private FragmentMe target;

    /**
     * Each ...ClickView field keeps the view a listener was attached to, apart from the fragment's
     * field, because unbind() nulls the fragment's fields before it removes these listeners.
     */
    private View tvHideStatusChangeClickView;

    private View containerBoostBannerClickView;

    private View btnGetActivateBoostClickView;

    private View containerAvatarMeClickView;

    private View containerWooGlobeClickView;

    private View containerAnalyzeMyProfileClickView;

    private View containerMyWishBagClickView;

    private View containerWishZoneClickView;

    private View containerTagSearchClickView;

    private View containerLikedMeClickView;

    private View containerProfilesIHaveLikeClickView;

    private View containerSkippedProfilesClickView;

    private View containerCrushClickView;

    /**
     * Writes the target's fields directly, so those fields cannot be private in FragmentMe; source
     * must be the already inflated layout.
     */
    public FragmentMe_ViewBinding(final FragmentMe target, View source) {
        this.target = target;

        // view is reused: each clickable entry first finds the view untyped, so the same object
        // can be cast into the fragment's field and also stored for unbinding.
        View view;
        // findRequiredView throws an IllegalStateException naming the field when the id is absent,
        // so a layout missing any required view fails here at bind time rather than later.
        target.analyzeMyProfileDivider = Utils.findRequiredView(source, R.id.analyzeMyProfileDivider, "field 'analyzeMyProfileDivider'");
        view = Utils.findRequiredView(source, R.id.containerAvatarMe, "field 'containerAvatarMe' and method 'onClickViewMyProfile'");
        // castView throws if the view is not the declared type; for example, a containerAvatarMe
        // declared as a FrameLayout in the layout would fail here.
        target.containerAvatarMe = Utils.castView(view, R.id.containerAvatarMe, "field 'containerAvatarMe'", LinearLayout.class);
        containerAvatarMeClickView = view;
        // DebouncingOnClickListener drops a click that arrives before a posted re-enable has run
        // on the main thread, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Handlers that take a View receive the view that was clicked, which here is
                // always containerAvatarMe itself.
                target.onClickViewMyProfile(clickedView);
            }
        });
        target.ivAvatarMe = Utils.findRequiredViewAsType(source, R.id.ivAvatarMe, "field 'ivAvatarMe'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.containerWooGlobe, "field 'containerWooGlobe' and method 'onClickWooGlobe'");
        target.containerWooGlobe = Utils.castView(view, R.id.containerWooGlobe, "field 'containerWooGlobe'", LinearLayout.class);
        containerWooGlobeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickWooGlobe(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerLikedMe, "field 'containerLikedMe' and method 'onClickLikedMe'");
        target.containerLikedMe = Utils.castView(view, R.id.containerLikedMe, "field 'containerLikedMe'", LinearLayout.class);
        containerLikedMeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickLikedMe(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerProfilesIHaveLike, "field 'containerProfilesIHaveLike' and method 'onClickProfilesIHaveLike'");
        target.containerProfilesIHaveLike = Utils.castView(view, R.id.containerProfilesIHaveLike, "field 'containerProfilesIHaveLike'", LinearLayout.class);
        containerProfilesIHaveLikeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickProfilesIHaveLike(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerSkippedProfiles, "field 'containerSkippedProfiles' and method 'onClickSkippedProfile'");
        target.containerSkippedProfiles = Utils.castView(view, R.id.containerSkippedProfiles, "field 'containerSkippedProfiles'", LinearLayout.class);
        containerSkippedProfilesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSkippedProfile(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerCrush, "field 'containerCrush' and method 'onClickCrush'");
        target.containerCrush = Utils.castView(view, R.id.containerCrush, "field 'containerCrush'", LinearLayout.class);
        containerCrushClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCrush(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerAnalyzeMyProfile, "field 'containerAnalyzeMyProfile' and method 'onClickAnalyzeMyProfile'");
        target.containerAnalyzeMyProfile = Utils.castView(view, R.id.containerAnalyzeMyProfile, "field 'containerAnalyzeMyProfile'", LinearLayout.class);
        containerAnalyzeMyProfileClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAnalyzeMyProfile(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerMyWishBag, "field 'containerMyWishBag' and method 'onClickMyWishBag'");
        target.containerMyWishBag = Utils.castView(view, R.id.containerMyWishBag, "field 'containerMyWishBag'", LinearLayout.class);
        containerMyWishBagClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickMyWishBag(clickedView);
            }
        });
        // Dividers are bound as plain Views, with no type cast and no listener.
        target.analyzeMyWishBagDivider = Utils.findRequiredView(source, R.id.analyzeMyWishBagDivider, "field 'analyzeMyWishBagDivider'");
        view = Utils.findRequiredView(source, R.id.containerWishZone, "field 'containerWishZone' and method 'onClickWishZone'");
        target.containerWishZone = Utils.castView(view, R.id.containerWishZone, "field 'containerWishZone'", LinearLayout.class);
        containerWishZoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickWishZone(clickedView);
            }
        });
        target.analyzeWishZoneDivider = Utils.findRequiredView(source, R.id.analyzeWishZoneDivider, "field 'analyzeWishZoneDivider'");
        // Plain findViewById returns null when the layout lacks this id and does no type check, so
        // the fragment has to cope with a null divider.
        target.dividerLayoutBrowserInvisibly = source.findViewById(R.id.dividerLayoutBrowserInvisibly);
        // Optional lookups return null instead of throwing when the id is absent, but still throw
        // if a view under that id has the wrong type.
        target.layoutBrowsingInvisibly = Utils.findOptionalViewAsType(source, R.id.layoutBrowsingInvisibly, "field 'layoutBrowsingInvisibly'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.containerTagSearch, "field 'containerTagSearch' and method 'onClickTagSearch'");
        target.containerTagSearch = Utils.castView(view, R.id.containerTagSearch, "field 'containerTagSearch'", LinearLayout.class);
        containerTagSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickTagSearch(clickedView);
            }
        });
        // sBWooGlobe is optional and typed SwitchCompat, so a layout without the switch yields
        // null, while a view of another type under that id still throws.
        target.sBWooGlobe = Utils.findOptionalViewAsType(source, R.id.sBWooGlobe, "field 'sBWooGlobe'", SwitchCompat.class);
        // The field name and the id differ: rlWooGlobeCounter is bound from rlCounter, so renaming
        // that id means changing this line.
        target.rlWooGlobeCounter = Utils.findOptionalViewAsType(source, R.id.rlCounter, "field 'rlWooGlobeCounter'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnGetActivateBoost, "field 'btnGetActivateBoost' and method 'onClickGetActivateBoost'");
        target.btnGetActivateBoost = Utils.castView(view, R.id.btnGetActivateBoost, "field 'btnGetActivateBoost'", TextView.class);
        btnGetActivateBoostClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This handler takes no argument, so the clicked view is not passed on; the boost
                // banner below calls the same handler, which makes both views one action.
                target.onClickGetActivateBoost();
            }
        });
        view = Utils.findRequiredView(source, R.id.containerBoostBanner, "field 'containerBoostBanner' and method 'onClickGetActivateBoost'");
        target.containerBoostBanner = Utils.castView(view, R.id.containerBoostBanner, "field 'containerBoostBanner'", LinearLayout.class);
        containerBoostBannerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Same handler as the button above, bound separately so each of the two views has
                // its own listener to remove in unbind().
                target.onClickGetActivateBoost();
            }
        });
        // Bound from img_icon; the ids verifyProfileDivider, wooTipsPager and wooTipsindicator
        // further down likewise differ from their field names.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'ivIcon'", ImageView.class);
        target.tvBoostLeft = Utils.findRequiredViewAsType(source, R.id.tvBoostLeft, "field 'tvBoostLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvHideStatusChange, "field 'tvHideStatusChange' and method 'onClickProfileVisibilityChange'");
        target.tvHideStatusChange = Utils.castView(view, R.id.tvHideStatusChange, "field 'tvHideStatusChange'", TextView.class);
        tvHideStatusChangeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickProfileVisibilityChange();
            }
        });
        // Optional, so tvCreditsAvailable is null when the layout has no such id.
        target.tvCreditsAvailable = Utils.findOptionalViewAsType(source, R.id.tvCreditsAvailable, "field 'tvCreditsAvailable'", TextView.class);
        // containerVerifyProfile is required but gets no listener here, so any click handling on
        // it is set up outside this binding.
        target.containerVerifyProfile = Utils.findRequiredViewAsType(source, R.id.containerVerifyProfile, "field 'containerVerifyProfile'", LinearLayout.class);
        target.mPhotoVerifyDividerView = Utils.findRequiredView(source, R.id.verifyProfileDivider, "field 'mPhotoVerifyDividerView'");
        // Bound as CarouselViewPager, so the layout must declare that class or a subclass of it
        // for the cast to pass.
        target.mWooTipsPager = Utils.findRequiredViewAsType(source, R.id.wooTipsPager, "field 'mWooTipsPager'", CarouselViewPager.class);
        target.mCirclePageIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.wooTipsindicator, "field 'mCirclePageIndicatorLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taking the target into a local and nulling the field before clearing anything makes a
        // second call fail at once with the message below instead of clearing twice.
        FragmentMe target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Required and optional fields alike are reset to null, so the fragment no longer
        // references these views once its layout is gone.
        target.analyzeMyProfileDivider = null;
        target.containerAvatarMe = null;
        target.ivAvatarMe = null;
        target.containerWooGlobe = null;
        target.containerLikedMe = null;
        target.containerProfilesIHaveLike = null;
        target.containerSkippedProfiles = null;
        target.containerCrush = null;
        target.containerAnalyzeMyProfile = null;
        target.containerMyWishBag = null;
        target.analyzeMyWishBagDivider = null;
        target.containerWishZone = null;
        target.analyzeWishZoneDivider = null;
        target.dividerLayoutBrowserInvisibly = null;
        target.layoutBrowsingInvisibly = null;
        target.containerTagSearch = null;
        target.sBWooGlobe = null;
        target.rlWooGlobeCounter = null;
        target.btnGetActivateBoost = null;
        target.containerBoostBanner = null;
        target.ivIcon = null;
        target.tvBoostLeft = null;
        target.tvHideStatusChange = null;
        target.tvCreditsAvailable = null;
        target.containerVerifyProfile = null;
        target.mPhotoVerifyDividerView = null;
        target.mWooTipsPager = null;
        target.mCirclePageIndicatorLayout = null;

        // All thirteen click views were found with findRequiredView, so none can be null here;
        // removing each listener stops clicks from reaching the fragment after unbinding.
        tvHideStatusChangeClickView.setOnClickListener(null);
        tvHideStatusChangeClickView = null;
        containerBoostBannerClickView.setOnClickListener(null);
        containerBoostBannerClickView = null;
        btnGetActivateBoostClickView.setOnClickListener(null);
        btnGetActivateBoostClickView = null;
        containerAvatarMeClickView.setOnClickListener(null);
        containerAvatarMeClickView = null;
        containerWooGlobeClickView.setOnClickListener(null);
        containerWooGlobeClickView = null;
        containerAnalyzeMyProfileClickView.setOnClickListener(null);
        containerAnalyzeMyProfileClickView = null;
        containerMyWishBagClickView.setOnClickListener(null);
        containerMyWishBagClickView = null;
        containerWishZoneClickView.setOnClickListener(null);
        containerWishZoneClickView = null;
        containerTagSearchClickView.setOnClickListener(null);
        containerTagSearchClickView = null;
        containerLikedMeClickView.setOnClickListener(null);
        containerLikedMeClickView = null;
        containerProfilesIHaveLikeClickView.setOnClickListener(null);
        containerProfilesIHaveLikeClickView = null;
        containerSkippedProfilesClickView.setOnClickListener(null);
        containerSkippedProfilesClickView = null;
        containerCrushClickView.setOnClickListener(null);
        // The click-view fields are nulled too, so this binding object no longer keeps the
        // layout's views reachable.
        containerCrushClickView = null;
    }
}
