/*
 * Shows one brand card in full. It reads the card DTO, the deck image size and the starting photo
 * from the launching intent, then fills a photo pager, a tag list and the text sections. On exit
 * it plays a shared-element transition back. onCreate has to bind the views before setUpLayout
 * reads them, so the order of its calls matters. A tap on the action button, a tag or a
 * description link routes the card's action URL to the in-app browser, a purchase screen, the
 * invite screen, an external handler or profile verification. Two local broadcasts keep the
 * current photo index in step with other receivers, and a successful or pending purchase result
 * closes this screen.
 */
package com.jalvovan.woo.activity.discover;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.BrowserActivity;
import com.jalvovan.woo.activity.leftpanel.InviteFriendsActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.fragment.PhotoViewPagerFragment;
import com.jalvovan.woo.fragment.TagsFragment;
import com.jalvovan.woo.listener.OnTagClickListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.manager.SumSubManager;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverOtherCardInfoDto;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity for brand card detail view. All the card data will be loaded in the activity.
 */
public class BrandCardDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        PhotoViewPagerFragment.PhotoGalleryListener, OnTagClickListener, View.OnTouchListener, PhotoVerifyListener {

    private final String TAG = "BrandCardDetailActivity";

    @BindView(R.id.appBarDetailLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tbDetailToolBar)
    Toolbar mToolBar;
    @BindView(R.id.clBrandDetailCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.nsvDetailScrollView)
    NestedScrollView mDetailNestedScrollView;
    @BindView(R.id.viewTopGradient)
    View mTopGradientView;
    @BindView(R.id.flViewPagerLayout)
    FrameLayout mViewPagerFrameLayout;
    @BindView(R.id.flTagsLayout)
    FrameLayout mTagsFrameLayout;
    @BindView(R.id.ivMusicPlayerGif)
    SimpleDraweeView mMusicPlayerImageView;
    @BindView(R.id.tvTitle)
    TextView mTitleTextView;
    @BindView(R.id.tvDesc)
    TextView mDescTextView;
    @BindView(R.id.tvFriendCount)
    TextView mFriendCountTextView;
    @BindView(R.id.tvMoreInfo)
    TextView mMoreInfoTextView;
    @BindView(R.id.llInfo)
    LinearLayout mInfoLinearLayout;
    @BindView(R.id.llTagsTitle)
    LinearLayout mTagsTitleLayout;
    @BindView(R.id.llMoreInformationTitle)
    LinearLayout mMoreInformationTitleLinearLayout;
    @BindView(R.id.btnAction)
    TextView mActionButton;
    @BindView(R.id.ivLogo)
    SimpleDraweeView mLogoIV;

    /**
     * Deck card size taken from the intent. The pager frame and the pager fragment are both sized
     * to it, so the shared image keeps its dimensions during the transition.
     */
    private int mImageWidth, mImageHeight;
    private Context mContext;
    /**
     * Holds the X coordinate recorded on ACTION_DOWN, which onTouch compares with the X coordinate
     * of the matching ACTION_UP.
     */
    private float mAppBarStartingScrollingY;
    /**
     * Starting page for the pager. currentPhotoIndex overwrites it as the user swipes.
     */
    private int mSelectedPhotoIndex;
    private PhotoViewPagerFragment mPhotoViewPagerFragment;
    private DiscoverOtherCardInfoDto mCardInfoDto;
    /**
     * Holds one album per media URL, built in setViewPagerInLayout. currentPhotoIndex reads its
     * size to adjust the index it broadcasts.
     */
    private ArrayList<WooAlbum> albums;
    /**
     * When true, setUpLayout collapses the app bar and scrolls down to the mutual-friend line.
     */
    private boolean moveToFriendSection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_card_detail);
        // The receiver is registered first and stays registered until onDestroy. The DTO and the
        // sizes must be read before setUpLayout uses them. initializeVariables must bind the views
        // before setUpToolBar and setUpLayout touch them.
        registerPhotoChangeBroadcastReceiver();
        extractDataFromBundle();
        initializeVariables();
        setUpToolBar();
        setUpLayout();
    }

    private void registerPhotoChangeBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mPhotoChangeReceiver, new IntentFilter("brDetailProfileView"));
    }

    /**
     * Moves the pager to the index carried by a "brDetailProfileView" broadcast. It needs
     * mPhotoViewPagerFragment, which setUpLayout creates.
     */
    private BroadcastReceiver mPhotoChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int selectedImageIndex = intent.getExtras().getInt("selectedImageIndex");
            mPhotoViewPagerFragment.setCurrentItem(selectedImageIndex);
        }
    };

    /**
     * Used to get all the intent data values
     */
    private void extractDataFromBundle() {
        // If an extra is absent, the sizes and the index stay at 0 and the move flag stays false.
        if (getIntent() != null) {
            mCardInfoDto = getIntent().getParcelableExtra("cardInfoDto");
            mImageWidth = getIntent().getIntExtra("deckWidth", 0);
            mImageHeight = getIntent().getIntExtra("deckHeight", 0);
            mSelectedPhotoIndex = getIntent().getIntExtra("selectedImageIndex", 0);
            moveToFriendSection = getIntent().getBooleanExtra("moveToFriendSection", false);
        }
    }


    /**
     * To bind the views, set up the listener and the status bar
     */
    private void initializeVariables() {
        mContext = this;
        // This call fills every @BindView field; any view access before it would see null.
        ButterKnife.bind(this);
        // The activity itself receives offset changes, and onOffsetChanged uses them to attach or
        // detach the swipe touch listener.
        mAppBarLayout.addOnOffsetChangedListener(this);

        if (WooUtility.isVersionMoreThanLollipop()) {
            Window window = getWindow();
            // FLAG_TRANSLUCENT_STATUS overrides the status bar colour, so it is cleared first for
            // the transparent colour to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.transparent));
        }

        // These transition names must equal the ones set on the launching screen's views, or the
        // shared-element animation cannot pair them.
        ViewCompat.setTransitionName(mViewPagerFrameLayout, "view:profile:image");
        ViewCompat.setTransitionName(mLogoIV,"view:brancard:logo");
        ViewCompat.setTransitionName(mTopGradientView, "view:profile:topShadow");
    }

    /**
     * To setup the toolbar with the back arrow icon.
     */
    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is hidden, and the up indicator becomes a circular back arrow whose clicks
        // arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(mContext,
                R.drawable.ic_arrow_back_black_circle));
    }

    /**
     * Used to set up layout
     */
    private void setUpLayout() {
        // The frame gets the deck card size before the pager is added, so the image appears at the
        // same size as on the previous screen.
        mViewPagerFrameLayout.getLayoutParams().width = mImageWidth;
        mViewPagerFrameLayout.getLayoutParams().height = mImageHeight;
        setViewPagerInLayout();
        setDesc();
        showTags();
        if (moveToFriendSection) {
            // The app bar collapses with animation, then the scroll runs in a posted runnable.
            // Posting defers it until after layout, when getBottom returns the measured position
            // instead of 0.
            mAppBarLayout.setExpanded(false, true);
            mDetailNestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    Logs.i(TAG, "bottom: " + mFriendCountTextView.getBottom());
                    mDetailNestedScrollView.scrollTo(0, mFriendCountTextView.getBottom());
                }
            });
        }
    }

    /**
     * Used to show the tags.
     */
    private void showTags() {
        // When the tag list is null or empty, the title and the frame keep the visibility set in
        // the layout.
        if ((mCardInfoDto.getTags() != null) && (mCardInfoDto.getTags().size() > 0)) {
            mTagsTitleLayout.setVisibility(View.VISIBLE);
            mTagsFrameLayout.setVisibility(View.VISIBLE);
            // LinkedHashMap keeps the tags in the DTO's order, and each tag starts mapped to
            // false.
            LinkedHashMap<Tag, Boolean> mapTags = new LinkedHashMap<>();
            for (Tag tag : mCardInfoDto.getTags()) {
                mapTags.put(tag, false);
            }
            TagsFragment tagsFragment = new TagsFragment(mapTags, this,
                    R.color.intro_color_purple, R.color.white);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The transaction is committed only while the activity is not finishing.
            // commitAllowingStateLoss does not throw if the commit comes after state has been
            // saved.
            if (!isFinishing()) {
                fragmentManager.beginTransaction().replace(R.id.flTagsLayout, tagsFragment, "Tags").commitAllowingStateLoss();
            }
        }
    }

    /**
     * Used to set desc data in view
     */
    private void setDesc() {
        // Each section below hides its view when the value is null or blank after trimming, so an
        // empty field leaves no gap.
        if (mCardInfoDto.getTitle() != null && !mCardInfoDto.getTitle().trim().equalsIgnoreCase("")) {
            mTitleTextView.setText(mCardInfoDto.getTitle());
        } else {
            mTitleTextView.setVisibility(View.GONE);
        }
        if (mCardInfoDto.getDescription() != null && !mCardInfoDto.getDescription().trim().equalsIgnoreCase("")) {
            mDescTextView.setText(Html.fromHtml(mCardInfoDto.getDescription()));
            mDescTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // Replacing the URLSpans with ClickableSpans so that the clicks are handled here.
            CharSequence text = mDescTextView.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) mDescTextView.getText();
                // Worked example: Html.fromHtml of "<b>Hi</b> <a href='x'>go</a>" gives "Hi go".
                // clearSpans on the copy drops every span, including the bold. A CustomerTextClick
                // is then set on 3..5, where the URLSpan was.
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.clearSpans();
                for (URLSpan url : urls) {
                    CustomerTextClick myURLSpan = new CustomerTextClick(url.getURL());
                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mDescTextView.setText(style);
            }
        } else {
            mDescTextView.setVisibility(View.GONE);
        }
        if (mCardInfoDto.getButtonName() != null && !mCardInfoDto.getButtonName().trim().equalsIgnoreCase("")) {
            mActionButton.setText(mCardInfoDto.getButtonName());

        } else {
            mActionButton.setVisibility(View.GONE);
        }
        // The line is hidden when the count is 0. With a count of 4, the "[COUNT]" placeholder in
        // the string resource becomes "4".
        if (mCardInfoDto.getMutualFriendCount() != 0) {
            mFriendCountTextView.setText(getResources().
                    getString(R.string.text_friend_count_got_this)
                    .replace("[COUNT]", "" + mCardInfoDto.getMutualFriendCount()));
            mFriendCountTextView.setVisibility(View.VISIBLE);
        } else {
            mFriendCountTextView.setVisibility(View.GONE);
        }
        if (mCardInfoDto.getMoreInfo() != null && !mCardInfoDto.getMoreInfo().trim().equalsIgnoreCase("")) {
            mMoreInformationTitleLinearLayout.setVisibility(View.VISIBLE);
            mMoreInfoTextView.setVisibility(View.VISIBLE);
            // More-info links keep their URLSpans, so LinkMovementMethod opens them through the
            // platform's default ACTION_VIEW handling, not through CustomerTextClick.
            mMoreInfoTextView.setText(Html.fromHtml(mCardInfoDto.getMoreInfo()));
            mMoreInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mMoreInformationTitleLinearLayout.setVisibility(View.GONE);
            mMoreInfoTextView.setVisibility(View.GONE);
        }
        if (mCardInfoDto.getLogoUrl() != null && !mCardInfoDto.getLogoUrl().equalsIgnoreCase("")) {
            FrescoUtility.showImageWithoutPlaceholder(mContext, mCardInfoDto.getLogoUrl(), mLogoIV);
            mLogoIV.setVisibility(View.VISIBLE);
        } else {
            mLogoIV.setVisibility(View.GONE);
        }

        // The play overlay shows only when the media type exactly equals the string form of the
        // GIF enum; the comparison is case-sensitive.
        if(mCardInfoDto.getMediaType() != null && mCardInfoDto.getMediaType().equals(EnumUtility.MediaType.GIF.toString())) {
            mMusicPlayerImageView.setVisibility(View.VISIBLE);
            FrescoUtility.showGIFAnimationOfLocalResource(this, mMusicPlayerImageView, R.drawable.ic_play,
                    false, true);
        } else {
            mMusicPlayerImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Custom click listener on html a tags
     */
    private class CustomerTextClick extends ClickableSpan {

        private String mUrl;

        CustomerTextClick(String url) {
            mUrl = url;
        }


        @Override
        public void onClick(@NonNull View widget) {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("BrandCard", "BrandCardTap");
            AppsFlyerLib.getInstance().logEvent(
                    mContext, "BrandCardTap", eventValue);
            if (mCardInfoDto.getActionUrl() != null && mCardInfoDto.getActionUrl().contains("http://")) {
                mContext.startActivity(BrowserActivity.getBrowserActivityIntent(mContext, mCardInfoDto.getActionUrl()));
                return;
            }
            if (mCardInfoDto.getActionUrl() == null) {
                return;
            }
            // for opening main activity from deeplink
            Uri webPage = Uri.parse(mCardInfoDto.getActionUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
            PackageManager packageManager = mContext.getPackageManager();
            // Without this resolution check, startActivity would throw ActivityNotFoundException
            // when no installed app handles the URL; here the tap is silently ignored.
            if (intent.resolveActivity(packageManager) != null) {
                mContext.startActivity(intent);
            }
        }
    }


    /**
     * Used to set up view pager layout
     */
    private void setViewPagerInLayout() {
        // Builds a fresh list on each call, one album per media URL, with only the large source
        // set. An empty array gives an empty pager.
        albums = new ArrayList<>();
        for (int i = 0; i < mCardInfoDto.getMediaUrls().length; i++) {
            WooAlbum wooAlbum = new WooAlbum();
            wooAlbum.setSrcBig(mCardInfoDto.getMediaUrls()[i]);
            albums.add(wooAlbum);
        }
        // The fragment starts at mSelectedPhotoIndex and gets this activity as its listener, so
        // swipes call back into currentPhotoIndex and messages into showSnackBar.
        mPhotoViewPagerFragment = new PhotoViewPagerFragment(albums, 0L,
                true, mImageWidth, mImageHeight, false,
                mSelectedPhotoIndex,
                this, mCardInfoDto.getMediaType());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!isFinishing()) {
            fragmentTransaction.replace(R.id.flViewPagerLayout, mPhotoViewPagerFragment,
                    "photo_viewer_fragment").commitAllowingStateLoss();
        }

    }

    /**
     * Handles the back event from here.
     */
    @Override
    public void onBackPressed() {
        Logs.i(TAG, "onBackPressed");
        // After the analytics event, back takes the same exit path as the toolbar arrow, so
        // supportFinishAfterTransition runs instead of the default finish.
        WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                "3-Discovery.DiscoverBrandCards.DBC_AndroidBackToDC");
        setVisibilityOfViewsToGoneExceptSharedElementsAndGoBackToPreviousScreen();
    }

    /**
     * To set View's visibility to gone as this
     * will show effect on previous as well as current screen too in shared layout transition
     */
    public void setVisibilityOfViewsToGoneExceptSharedElementsAndGoBackToPreviousScreen() {
        mTagsFrameLayout.setVisibility(View.GONE);
        // supportFinishAfterTransition plays the reverse shared-element transition where the
        // platform supports it, then finishes the activity.
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the home arrow is handled here; any other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                WooApplication.sendSwrveGAEvent("DiscoverBrandCards", "3-Discovery.DiscoverBrandCards.DBC_ArrowBackToDC");
                setVisibilityOfViewsToGoneExceptSharedElementsAndGoBackToPreviousScreen();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded. The swipe-to-close listener is
        // attached only in that state, so touches while it is collapsed go to normal scrolling.
        if (verticalOffset == 0) {
            mCoordinatorLayout.setOnTouchListener(this);


        } else {
            mCoordinatorLayout.setOnTouchListener(null);
        }

        final int collapseIconVisibleThreshold = Math.abs(verticalOffset);

        if (collapseIconVisibleThreshold > getResources().getDimension(R.dimen.margin_50)) {

        }

    }

    @Override
    public void showSnackBar(String message) {
        Logs.i(TAG, "Show with action");
        // The snackbar is anchored to the coordinator layout so it sits at the bottom of this
        // screen.
        showShortLengthSnackBar(mCoordinatorLayout, message);
    }

    @Override
    public void currentPhotoIndex(int currentItemParent) {
        // inform the others about the current index using broadcast
        mSelectedPhotoIndex = currentItemParent;
        // Worked example: with 3 albums and pager index 2, the broadcast carries 1. With a single
        // album, index 0 is sent unchanged. mSelectedPhotoIndex keeps the unadjusted value.
        int imageIndex = (albums != null && albums.size() > 1) ? currentItemParent - 1 : currentItemParent;
        Intent intent = new Intent("brDiscover");
        intent.putExtra("selectedImageIndex", imageIndex);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in onCreate, so broadcasts no longer reach this activity
        // after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPhotoChangeReceiver);
        super.onDestroy();
    }

    /**
     * Opens the action of the card
     *
     * @param tag which is clicked
     */
    @Override
    public void onTagClicked(Tag tag) {
        // The offline check runs first, so nothing is launched without a connection and the user
        // sees a snackbar instead.
        if (!WooUtility.isOnline(mContext)) {
            showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
            return;
        }
        if (mCardInfoDto.getActionUrl() == null) {
            return;
        }
        if (mCardInfoDto.getActionUrl().contains("http://")) {
            mContext.startActivity(BrowserActivity.getBrowserActivityIntent(mContext, mCardInfoDto.getActionUrl()));
            return;
        }
        // for opening main activity from deeplink
        Uri webPage = Uri.parse(mCardInfoDto.getActionUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
        PackageManager packageManager = mContext.getPackageManager();
        if (intent.resolveActivity(packageManager) != null) {
            // Keywords are tested in order with case-sensitive contains, and the first match wins.
            // Purchase screens start with request code 131, so onActivityResult can close this
            // screen afterwards. "referFriend" opens InviteFriendsActivity without expecting a
            // result, and any other resolvable URL starts the intent itself.
            if (mCardInfoDto.getActionUrl().contains("boostPurchase")) {
                startActivityForResult(DashBoardUtils.getInstance((Activity)mContext).getBuyBoostActivityIntent(this, "BRAND_CARD"), 131);
            } else if (mCardInfoDto.getActionUrl().contains("crushPurchase")) {
                startActivityForResult(DashBoardUtils.getInstance((Activity)mContext).getBuyCrushActivityIntent(this, "BRAND_CARD"), 131);
            } else if(mCardInfoDto.getActionUrl().contains("wooPlusPurchase")) {
                startActivityForResult(DashBoardUtils.getInstance((Activity)mContext).getBuySubsActivityIntent(this, "BRAND_CARD", IAppConstant.PurchaseType.WOOPLUS), 131);
            } else if(mCardInfoDto.getActionUrl().contains("woovippurchase")) {
                startActivityForResult(DashBoardUtils.getInstance((Activity)mContext).getBuySubsActivityIntent(this, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 131);
            } else if(mCardInfoDto.getActionUrl().contains("wooGlobePurchase")) {
                WooApplication.sendFirebaseEvent("DBC_DPV_WooGlobe_Tap");
                startActivityForResult(DashBoardUtils.getInstance((Activity)mContext).getBuyWooGlobeActivityIntent(mContext, "BRAND_CARD"), 131);
            } else if(mCardInfoDto.getActionUrl().contains("referFriend")) {
                startActivity(new Intent(mContext, InviteFriendsActivity.class));
            } else {
                mContext.startActivity(intent);
            }
        } else if(mCardInfoDto.getActionUrl().contains("verifyProfile")) {
            SumSubManager.INSTANCE.getSumSubAccessToken((Activity) mContext, true, this);
        }
    }

    /**
     * Uses the same routing as onTagClicked, with three differences. Analytics are logged before
     * the null check. "woovippurchase" is tested before "wooPlusPurchase". An unresolvable URL
     * without "verifyProfile" is logged rather than ignored.
     */
    @OnClick(R.id.btnAction)
    public void onActionButtonClick(View view) {
        if (view.getId() == R.id.btnAction) {
            if (!WooUtility.isOnline(mContext)) {
                showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                return;
            }
            WooApplication.sendSwrveGAEvent("DiscoverBrandCards", "3-Discovery.DiscoverBrandCards.DBC_CTA_Tap");
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("BrandCard", "BrandCardTap");
            AppsFlyerLib.getInstance().logEvent(
                    mContext, "BrandCardTap", eventValue);
            if (mCardInfoDto.getActionUrl() == null) {
                return;
            }
            if (mCardInfoDto.getActionUrl().contains("http://")) {
                mContext.startActivity(BrowserActivity.getBrowserActivityIntent(mContext, mCardInfoDto.getActionUrl()));
                return;
            }
            // for opening main activity from deeplink
            Uri webPage = Uri.parse(mCardInfoDto.getActionUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
            PackageManager packageManager = mContext.getPackageManager();
            if (intent.resolveActivity(packageManager) != null) {
                if (mCardInfoDto.getActionUrl().contains("boostPurchase")) {
                    startActivityForResult(DashBoardUtils.getInstance((Activity)mContext).getBuyBoostActivityIntent(this, "BRAND_CARD"), 131);
                } else if (mCardInfoDto.getActionUrl().contains("crushPurchase")) {
                    startActivityForResult(DashBoardUtils.getInstance((Activity)mContext).getBuyCrushActivityIntent(this, "BRAND_CARD"), 131);
                } else if (mCardInfoDto.getActionUrl().contains("woovippurchase")) {
                    startActivityForResult(DashBoardUtils.getInstance((Activity)mContext).getBuySubsActivityIntent(this, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 131);
                } else if(mCardInfoDto.getActionUrl().contains("wooPlusPurchase")) {
                    startActivityForResult(DashBoardUtils.getInstance((Activity)mContext).getBuySubsActivityIntent(this, "BRAND_CARD", IAppConstant.PurchaseType.WOOPLUS), 131);
                } else if(mCardInfoDto.getActionUrl().contains("wooGlobePurchase")) {
                    WooApplication.sendFirebaseEvent("DBC_DPV_WooGlobe_Tap");
                    startActivityForResult(DashBoardUtils.getInstance((Activity)mContext).getBuyWooGlobeActivityIntent(mContext, "BRAND_CARD"), 131);
                } else if(mCardInfoDto.getActionUrl().contains("referFriend")) {
                    startActivity(new Intent(mContext, InviteFriendsActivity.class));
                } else {
                    mContext.startActivity(intent);
                }
            } else if(mCardInfoDto.getActionUrl().contains("verifyProfile")) {
                SumSubManager.INSTANCE.getSumSubAccessToken((Activity) mContext, true, this);
            } else {
                Logs.i(TAG, "Cannot resolve the activity who can handle the action: "+mCardInfoDto.getActionUrl());
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN stores X. On ACTION_UP, a horizontal move larger than the margin_3 dimension
        // counts as a swipe: it logs an event, goes back and consumes the touch. Example: down at
        // 100px and up at 140px is a 40px move. If margin_3 resolves to 9px, that closes the
        // screen, while a 5px move falls through.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mAppBarStartingScrollingY = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                Logs.i(TAG, "Action Up");
                if ((Math.abs(event.getX() - mAppBarStartingScrollingY)) > getResources().getDimension(R.dimen.margin_3)) {
                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards", "3-Discovery.DiscoverBrandCards.DBC_SwipeDownToDC");
                    onBackPressed();
                    return true;
                }
                break;
        }
        // Events that are not consumed go to the activity's own onTouchEvent.
        return super.onTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 131 is handled, the code used by every purchase launch above.
        if (requestCode == 131) {

            // A cancelled purchase leaves the screen open, and the intent is not read.
            if (resultCode == Activity.RESULT_CANCELED) {
                Logs.d(TAG, "user has cancelled the operation of buying any product, hence do nothing and return;");
                return;
            }
            // PENDING_PG, PENDING_WOO_SERVER and SUCCESS all finish without the reverse
            // transition; any other status leaves the screen open.
            PurchaseUtils.TransactionStatus status = PurchaseUtils.TransactionStatus.detachFrom(intent);
            switch (status) {
                case PENDING_PG:
                case PENDING_WOO_SERVER:
                case SUCCESS:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onPhotoVerifyDone() {
        // Goes through onBackPressed, so verification completion also logs the back event and uses
        // the transition exit.
        onBackPressed();
    }

    @Override
    public void tokenExpire() {
        // Requests a new token with the same arguments as the "verifyProfile" path, keeping this
        // activity as the listener for the retried flow.
        SumSubManager.INSTANCE.getSumSubAccessToken(this, true, this);
    }
}
