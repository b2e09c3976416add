/*
 * Fills a MatchesFragment's fields with the match screen's views, routes their clicks to its
 * handlers, and later clears both. The constructor needs the inflated layout: it looks up each
 * view by id under source, casts it to the field's type and, for clickable views, installs a
 * debounced listener that calls into the fragment. unbind reverses this and may run only once. The
 * ClickView fields exist only so that unbind can find the views whose listeners it must remove.
 */
package com.jalvovan.woo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

/**
 * Binds the match list screen's views onto a MatchesFragment and sends their clicks to its handlers;
 * btnAction runs both of its handlers, in the order the fragment declares them. unbind() undoes both.
 */
public class MatchesFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment whose fields are filled; unbind sets it to null first, and that null is
     * how a second call is detected.
     */
    private MatchesFragment target;

    /**
     * Each ClickView field holds a view that got a listener, so unbind can detach it; the
     * listeners capture the fragment, so a view still holding one would keep the fragment
     * reachable.
     */
    private View ivLockOverlay1ClickView;

    private View ivLockOverlay2ClickView;

    private View ivLockOverlay3ClickView;

    private View ivLockOverlay4ClickView;

    private View ivCloseClickView;

    private View tvActionButtonClickView;

    private View btnActionClickView;

    private View tvHideStatusChangeClickView;

    private View tvGetWooPlusActionButtonClickView;

    public MatchesFragment_ViewBinding(final MatchesFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // under source or the view is not of the given class, so a layout change that drops or
        // retypes a view fails here at bind time rather than later on a null field.
        target.mTVNoMatches = Utils.findRequiredViewAsType(source, R.id.tvNoMatches, "field 'mTVNoMatches'", TextView.class);
        // A view with both a field and a handler is found once as a plain View, cast for the
        // field, and kept uncast for the listener; the quoted text names both, so the error says
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.tvActionButton, "field 'mTVActionButton' and method 'onActionButtonClick'");
        target.mTVActionButton = Utils.castView(view, R.id.tvActionButton, "field 'mTVActionButton'", TextView.class);
        tvActionButtonClickView = view;
        // DebouncingOnClickListener runs the first click and ignores further clicks on any
        // debounced view until a posted task re-enables them, so a quick double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The handler receives the clicked view. Since eight views share
                // onActionButtonClick, that view is the only way the fragment can tell which one
                // was tapped.
                target.onActionButtonClick(clickedView);
            }
        });
        target.mIVBlurred = Utils.findRequiredViewAsType(source, R.id.ivBlurred, "field 'mIVBlurred'", ImageView.class);
        target.mTVEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'mTVEmptyDesc'", TextView.class);
        target.mRvMyMatches = Utils.findRequiredViewAsType(source, R.id.rvMyMatches, "field 'mRvMyMatches'", RecyclerView.class);
        target.mBlockChatLayout = Utils.findRequiredViewAsType(source, R.id.llBlockChat, "field 'mBlockChatLayout'", LinearLayout.class);
        target.mMatchLayout = Utils.findRequiredViewAsType(source, R.id.rlMatchLayout, "field 'mMatchLayout'", RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.tvHideStatusChange, "field 'tvHideStatusChange' and method 'onClickProfileVisibilityChange'");
        target.tvHideStatusChange = Utils.castView(view, R.id.tvHideStatusChange, "field 'tvHideStatusChange'", TextView.class);
        tvHideStatusChangeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This handler takes no argument, so the clicked view is dropped.
                target.onClickProfileVisibilityChange();
            }
        });
        // The second action button shares onActionButtonClick with the first; the lock overlays
        // and the close icon below do the same.
        view = Utils.findRequiredView(source, R.id.tvGetWooPlusActionButton, "field 'mTVGetWooPlusActionButton' and method 'onActionButtonClick'");
        target.mTVGetWooPlusActionButton = Utils.castView(view, R.id.tvGetWooPlusActionButton, "field 'mTVGetWooPlusActionButton'", TextView.class);
        tvGetWooPlusActionButtonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActionButtonClick(clickedView);
            }
        });
        target.mTVCountOfLikedMeProfiles = Utils.findRequiredViewAsType(source, R.id.tvCountOfLikedMeProfiles, "field 'mTVCountOfLikedMeProfiles'", TextView.class);
        target.mIVAvatar1 = Utils.findRequiredViewAsType(source, R.id.ivAvatar1, "field 'mIVAvatar1'", SimpleDraweeView.class);
        // Only the four lock overlays are clickable; the avatars and thumbnail layouts beneath
        // them are bound as fields with no listener.
        view = Utils.findRequiredView(source, R.id.ivLockOverlay1, "field 'mIVLockOverlay1' and method 'onActionButtonClick'");
        target.mIVLockOverlay1 = Utils.castView(view, R.id.ivLockOverlay1, "field 'mIVLockOverlay1'", ImageView.class);
        ivLockOverlay1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActionButtonClick(clickedView);
            }
        });
        target.mIVAvatar2 = Utils.findRequiredViewAsType(source, R.id.ivAvatar2, "field 'mIVAvatar2'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.ivLockOverlay2, "field 'mIVLockOverlay2' and method 'onActionButtonClick'");
        target.mIVLockOverlay2 = Utils.castView(view, R.id.ivLockOverlay2, "field 'mIVLockOverlay2'", ImageView.class);
        ivLockOverlay2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActionButtonClick(clickedView);
            }
        });
        target.mIVAvatar3 = Utils.findRequiredViewAsType(source, R.id.ivAvatar3, "field 'mIVAvatar3'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.ivLockOverlay3, "field 'mIVLockOverlay3' and method 'onActionButtonClick'");
        target.mIVLockOverlay3 = Utils.castView(view, R.id.ivLockOverlay3, "field 'mIVLockOverlay3'", ImageView.class);
        ivLockOverlay3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActionButtonClick(clickedView);
            }
        });
        target.mIVAvatar4 = Utils.findRequiredViewAsType(source, R.id.ivAvatar4, "field 'mIVAvatar4'", SimpleDraweeView.class);
        target.mLLWooPlusSelling = Utils.findRequiredViewAsType(source, R.id.llWooPlusSelling, "field 'mLLWooPlusSelling'", LinearLayout.class);
        target.mTVCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'mTVCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivLockOverlay4, "field 'mIVLockOverlay4' and method 'onActionButtonClick'");
        target.mIVLockOverlay4 = Utils.castView(view, R.id.ivLockOverlay4, "field 'mIVLockOverlay4'", ImageView.class);
        ivLockOverlay4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActionButtonClick(clickedView);
            }
        });
        target.mRLThumb1 = Utils.findRequiredViewAsType(source, R.id.rlThumb1, "field 'mRLThumb1'", RelativeLayout.class);
        target.mRLThumb2 = Utils.findRequiredViewAsType(source, R.id.rlThumb2, "field 'mRLThumb2'", RelativeLayout.class);
        target.mRLThumb3 = Utils.findRequiredViewAsType(source, R.id.rlThumb3, "field 'mRLThumb3'", RelativeLayout.class);
        target.mRLThumb4 = Utils.findRequiredViewAsType(source, R.id.rlThumb4, "field 'mRLThumb4'", RelativeLayout.class);
        // The close icon also routes to onActionButtonClick, so it is told apart from the action
        // buttons only by the view passed in.
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIVClose' and method 'onActionButtonClick'");
        target.mIVClose = Utils.castView(view, R.id.ivClose, "field 'mIVClose'", ImageView.class);
        ivCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActionButtonClick(clickedView);
            }
        });
        target.containerMatchEmptyScreenAndMatches = Utils.findRequiredViewAsType(source, R.id.containerMatchEmptyScreenAndMatches, "field 'containerMatchEmptyScreenAndMatches'", LinearLayout.class);
        target.layoutHiddenProfileEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutHiddenProfileEmptyView, "field 'layoutHiddenProfileEmptyView'", RelativeLayout.class);
        target.tvHideEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.tvHideEmptyViewMessage, "field 'tvHideEmptyViewMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnHiddenProfileAction' and methods 'OnClickHiddeProfileActionButton' and 'onActionButtonClick'");
        target.btnHiddenProfileAction = Utils.castView(view, R.id.btnAction, "field 'btnHiddenProfileAction'", TextView.class);
        btnActionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The hidden-profile handler always runs before onActionButtonClick in the same
                // click, so whatever it changes is already in place when the second handler runs;
                // swapping the two calls would change that.
                target.OnClickHiddeProfileActionButton();
                target.onActionButtonClick(clickedView);
            }
        });
        target.layoutBrowsingInvisibly = Utils.findRequiredViewAsType(source, R.id.layoutBrowsingInvisibly, "field 'layoutBrowsingInvisibly'", LinearLayout.class);
        target.mCLBaseLayout = Utils.findRequiredViewAsType(source, R.id.cLBaseLayout, "field 'mCLBaseLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        MatchesFragment target = this.target;
        // A second call throws IllegalStateException rather than doing nothing, since every
        // ClickView field would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, including those that also had listeners, so the fragment
        // keeps no reference to the destroyed view tree; fragment code that touches these fields
        // after unbind gets null.
        target.mTVNoMatches = null;
        target.mTVActionButton = null;
        target.mIVBlurred = null;
        target.mTVEmptyDesc = null;
        target.mRvMyMatches = null;
        target.mBlockChatLayout = null;
        target.mMatchLayout = null;
        target.ivAvatar = null;
        target.tvHideStatusChange = null;
        target.mTVGetWooPlusActionButton = null;
        target.mTVCountOfLikedMeProfiles = null;
        target.mIVAvatar1 = null;
        target.mIVLockOverlay1 = null;
        target.mIVAvatar2 = null;
        target.mIVLockOverlay2 = null;
        target.mIVAvatar3 = null;
        target.mIVLockOverlay3 = null;
        target.mIVAvatar4 = null;
        target.mLLWooPlusSelling = null;
        target.mTVCount = null;
        target.mIVLockOverlay4 = null;
        target.mRLThumb1 = null;
        target.mRLThumb2 = null;
        target.mRLThumb3 = null;
        target.mRLThumb4 = null;
        target.mIVClose = null;
        target.containerMatchEmptyScreenAndMatches = null;
        target.layoutHiddenProfileEmptyView = null;
        target.tvHideEmptyViewMessage = null;
        target.btnHiddenProfileAction = null;
        target.layoutBrowsingInvisibly = null;
        target.mCLBaseLayout = null;

        // Removing each listener matters because it holds the fragment. Only the nine views that
        // got listeners are touched here; the other bound views never had one.
        ivLockOverlay1ClickView.setOnClickListener(null);
        ivLockOverlay1ClickView = null;
        ivLockOverlay2ClickView.setOnClickListener(null);
        ivLockOverlay2ClickView = null;
        ivLockOverlay3ClickView.setOnClickListener(null);
        ivLockOverlay3ClickView = null;
        ivLockOverlay4ClickView.setOnClickListener(null);
        ivLockOverlay4ClickView = null;
        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
        tvActionButtonClickView.setOnClickListener(null);
        tvActionButtonClickView = null;
        btnActionClickView.setOnClickListener(null);
        btnActionClickView = null;
        tvHideStatusChangeClickView.setOnClickListener(null);
        tvHideStatusChangeClickView = null;
        tvGetWooPlusActionButtonClickView.setOnClickListener(null);
        tvGetWooPlusActionButtonClickView = null;
    }
}
