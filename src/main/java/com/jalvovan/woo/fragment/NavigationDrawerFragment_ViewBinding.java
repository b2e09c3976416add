/*
 * Fills a NavigationDrawerFragment's fields with the side panel's views and sends every clickable
 * row to one handler, onViewClicked, passing the tapped view so the fragment can tell the rows
 * apart. The constructor must run after the layout is inflated, and each lookup fails at once if
 * an id is missing or a view has the wrong type. unbind reverses both steps and throws if run a
 * second time. Some rows are bound only for their clicks and have no field on the fragment, so
 * their ClickView fields are the only references kept to them.
 */
package com.jalvovan.woo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.CircularProgressBar;

/**
 * Binds the left panel's views onto a NavigationDrawerFragment and sends each row's click to
 * onViewClicked; unbind() undoes both.
 */
public class NavigationDrawerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null at the start of unbind; that null is how a repeat call is detected.
     */
    private NavigationDrawerFragment target;

    /**
     * There is one field per view given a listener, seventeen in all, kept so unbind can remove
     * each listener; the listeners capture the fragment.
     */
    private View rlContentGuideLinesClickView;

    private View rlInviteFriendsFemalesClickView;

    private View rlPrivacyTermsClickView;

    private View rlImageProfileLayoutClickView;

    private View rlLinkedAccountsClickView;

    private View tvProfileCompletenessTextClickView;

    private View rlPreferencesClickView;

    private View rlFaqClickView;

    private View rlPurchasesClickView;

    private View rlFeedbackClickView;

    private View rlInviteFriendsMaleClickView;

    private View ivEditProfileClickView;

    private View ivAdvertisementImageClickView;

    private View rlAdvertisementColorLayoutClickView;

    private View rlTrueStoriesClickView;

    private View rlPrivacySettingsClickView;

    private View rlMeLayoutClickView;

    /**
     * Takes the fragment to fill and the root of its inflated layout; every lookup searches only
     * below source.
     */
    public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws, naming the quoted field, when ivProfileImage is absent or is not a
        // SimpleDraweeView; every lookup below behaves the same way, so a layout missing any of
        // these ids fails here.
        target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.ivProfileImage, "field 'mProfileImageView'", SimpleDraweeView.class);
        target.mProfileNameTv = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'mProfileNameTv'", TextView.class);
        // The completeness text is both a field and a click target: it is found once as a View,
        // cast for the field, and the uncast View keeps the listener.
        view = Utils.findRequiredView(source, R.id.tvProfileCompletenessText, "field 'mProfileCompletenessText' and method 'onViewClicked'");
        target.mProfileCompletenessText = Utils.castView(view, R.id.tvProfileCompletenessText, "field 'mProfileCompletenessText'", TextView.class);
        tvProfileCompletenessTextClickView = view;
        // The debounced listener ignores further clicks on any debounced view until a posted task
        // re-enables them, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seventeen listeners call this same method, so onViewClicked must tell rows
                // apart from the view it is given; a new clickable row needs handling there as
                // well as a listener here.
                target.onViewClicked(clickedView);
            }
        });
        target.mProfileCompletenessScore = Utils.findRequiredViewAsType(source, R.id.tvProfileCompletenessScore, "field 'mProfileCompletenessScore'", TextView.class);
        target.mCircularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'mCircularProgressBar'", CircularProgressBar.class);
        // The view under ivEditProfile goes into tvSuggestionIcon and must be a TextView, or
        // castView throws.
        view = Utils.findRequiredView(source, R.id.ivEditProfile, "field 'tvSuggestionIcon' and method 'onViewClicked'");
        target.tvSuggestionIcon = Utils.castView(view, R.id.ivEditProfile, "field 'tvSuggestionIcon'", TextView.class);
        ivEditProfileClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The privacy settings, privacy terms, content guidelines and true stories rows are cast
        // to RelativeLayout; a layout that gives any of them another type fails the cast.
        view = Utils.findRequiredView(source, R.id.rlPrivacySettings, "field 'mPrivacySettingsLayout' and method 'onViewClicked'");
        target.mPrivacySettingsLayout = Utils.castView(view, R.id.rlPrivacySettings, "field 'mPrivacySettingsLayout'", RelativeLayout.class);
        rlPrivacySettingsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAdvertisementColorLayout, "field 'mAdvertisementMainLayout' and method 'onViewClicked'");
        target.mAdvertisementMainLayout = Utils.castView(view, R.id.rlAdvertisementColorLayout, "field 'mAdvertisementMainLayout'", RelativeLayout.class);
        rlAdvertisementColorLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The advertisement's inner layout and its text are fields only; taps on the ad reach
        // onViewClicked through the outer colour layout or the image.
        target.mAdvertisementLayout = Utils.findRequiredViewAsType(source, R.id.rlAdvertisementLayout, "field 'mAdvertisementLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivAdvertisementImage, "field 'mAdvertisementImage' and method 'onViewClicked'");
        target.mAdvertisementImage = Utils.castView(view, R.id.ivAdvertisementImage, "field 'mAdvertisementImage'", ImageView.class);
        ivAdvertisementImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mAdvertisementText = Utils.findRequiredViewAsType(source, R.id.tvAdvertisementText, "field 'mAdvertisementText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlPrivacyTerms, "field 'mPrivacyTermLayout' and method 'onViewClicked'");
        target.mPrivacyTermLayout = Utils.castView(view, R.id.rlPrivacyTerms, "field 'mPrivacyTermLayout'", RelativeLayout.class);
        rlPrivacyTermsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlContentGuideLines, "field 'mContentGuideLines' and method 'onViewClicked'");
        target.mContentGuideLines = Utils.castView(view, R.id.rlContentGuideLines, "field 'mContentGuideLines'", RelativeLayout.class);
        rlContentGuideLinesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTrueStories, "field 'mTrueStories' and method 'onViewClicked'");
        target.mTrueStories = Utils.castView(view, R.id.rlTrueStories, "field 'mTrueStories'", RelativeLayout.class);
        rlTrueStoriesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // rlImageProfileLayout must be a LinearLayout, because the field has that type.
        view = Utils.findRequiredView(source, R.id.rlImageProfileLayout, "field 'mImageProfileLayout' and method 'onViewClicked'");
        target.mImageProfileLayout = Utils.castView(view, R.id.rlImageProfileLayout, "field 'mImageProfileLayout'", LinearLayout.class);
        rlImageProfileLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The invite rows are stored as plain View with no cast, so their layout type can change
        // without breaking the binding.
        view = Utils.findRequiredView(source, R.id.rlInviteFriendsFemales, "field 'inviteFriendsFemale' and method 'onViewClicked'");
        target.inviteFriendsFemale = view;
        rlInviteFriendsFemalesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlInviteFriendsMale, "field 'inviteFriendsMale' and method 'onViewClicked'");
        target.inviteFriendsMale = view;
        rlInviteFriendsMaleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCreditsAvailable = Utils.findRequiredViewAsType(source, R.id.tvCreditsAvailable, "field 'tvCreditsAvailable'", TextView.class);
        // From here on the rows have no field on the fragment: the description names only the
        // method, and the ClickView field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.rlLinkedAccounts, "method 'onViewClicked'");
        rlLinkedAccountsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPreferences, "method 'onViewClicked'");
        rlPreferencesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlFaq, "method 'onViewClicked'");
        rlFaqClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPurchases, "method 'onViewClicked'");
        rlPurchasesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlFeedback, "method 'onViewClicked'");
        rlFeedbackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // rlMeLayout is the last view bound; any view added later needs its own ClickView field
        // and a matching release in unbind.
        view = Utils.findRequiredView(source, R.id.rlMeLayout, "method 'onViewClicked'");
        rlMeLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The fragment is read into a local before the field is cleared, so the rest of the method
        // can still reach it.
        NavigationDrawerFragment target = this.target;
        // A repeat unbind throws IllegalStateException before touching anything, since the
        // ClickView fields would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every fragment field bound above is nulled, so fragment code that runs after unbind sees
        // null rather than views from a destroyed tree.
        target.mProfileImageView = null;
        target.mProfileNameTv = null;
        target.mProfileCompletenessText = null;
        target.mProfileCompletenessScore = null;
        target.mCircularProgressBar = null;
        target.tvSuggestionIcon = null;
        target.mPrivacySettingsLayout = null;
        target.mAdvertisementMainLayout = null;
        target.mAdvertisementLayout = null;
        target.mAdvertisementImage = null;
        target.mAdvertisementText = null;
        target.mPrivacyTermLayout = null;
        target.mContentGuideLines = null;
        target.mTrueStories = null;
        target.mImageProfileLayout = null;
        target.inviteFriendsFemale = null;
        target.inviteFriendsMale = null;
        target.tvCreditsAvailable = null;

        // Each listener is removed before its view reference is dropped; the listeners capture the
        // fragment, so a view kept elsewhere would otherwise still call into it. The order among
        // the views does not matter.
        rlContentGuideLinesClickView.setOnClickListener(null);
        rlContentGuideLinesClickView = null;
        rlInviteFriendsFemalesClickView.setOnClickListener(null);
        rlInviteFriendsFemalesClickView = null;
        rlPrivacyTermsClickView.setOnClickListener(null);
        rlPrivacyTermsClickView = null;
        rlImageProfileLayoutClickView.setOnClickListener(null);
        rlImageProfileLayoutClickView = null;
        rlLinkedAccountsClickView.setOnClickListener(null);
        rlLinkedAccountsClickView = null;
        tvProfileCompletenessTextClickView.setOnClickListener(null);
        tvProfileCompletenessTextClickView = null;
        rlPreferencesClickView.setOnClickListener(null);
        rlPreferencesClickView = null;
        rlFaqClickView.setOnClickListener(null);
        rlFaqClickView = null;
        rlPurchasesClickView.setOnClickListener(null);
        rlPurchasesClickView = null;
        rlFeedbackClickView.setOnClickListener(null);
        rlFeedbackClickView = null;
        rlInviteFriendsMaleClickView.setOnClickListener(null);
        rlInviteFriendsMaleClickView = null;
        ivEditProfileClickView.setOnClickListener(null);
        ivEditProfileClickView = null;
        ivAdvertisementImageClickView.setOnClickListener(null);
        ivAdvertisementImageClickView = null;
        rlAdvertisementColorLayoutClickView.setOnClickListener(null);
        rlAdvertisementColorLayoutClickView = null;
        rlTrueStoriesClickView.setOnClickListener(null);
        rlTrueStoriesClickView = null;
        rlPrivacySettingsClickView.setOnClickListener(null);
        rlPrivacySettingsClickView = null;
        rlMeLayoutClickView.setOnClickListener(null);
        rlMeLayoutClickView = null;
    }
}
