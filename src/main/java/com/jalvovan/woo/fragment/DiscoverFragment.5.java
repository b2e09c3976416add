package com.jalvovan.woo.fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.activity.discover.SendACrushActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.adapter.DiscoverCardAdapter;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.customview.SwipeDeckView;
import com.jalvovan.woo.listener.InternetConnectionListener;
import com.jalvovan.woo.listener.OnGlobeDiscoverProfilesExhaustedListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.ImageDownloadCallbackListener;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the discover swipe deck and its action buttons. When mTagName is non-null the fragment
 * runs in tag search mode, and its host is then cast to SearchResultsActivity instead of
 * HomeActivity.
 */
public class DiscoverFragment extends Fragment implements InternetConnectionListener, OnGlobeDiscoverProfilesExhaustedListener, PhotoVerifyListener {
    private static final String TAG = DiscoverFragment.class.getSimpleName();
    @BindView(R.id.swipeCardDeck)
    public SwipeDeckView mSwipeDeck;
    public long mTagId;
    public String mTagType;
    public String mTagName;
    public String mTagWooId;
    public StringBuilder mTagWooIds = new StringBuilder();
    @BindView(R.id.ivLoadingImage)
    ImageView mLoadingIV;
    @BindView(R.id.tvLoadingText)
    TextView mLoadingTV;
    @BindView(R.id.ivCrushImage)
    ImageView mCrushActionIV;
    @BindView(R.id.ivLikeImage)
    ImageView mLikeActionIV;
    @BindView(R.id.rlActionButtonLayout)
    public RelativeLayout mActionButtonRL;
    @BindView(R.id.circularProgressBar)
    CircularProgressBar mCircularProgressBar;
    private Context mContext;
    private boolean isCardInMotion;
    private boolean isDeckCardsDepleted;
    private int mCurrentCardPosition;
    private AnimationDrawable animation;
    public ArrayList<DiscoverCardDto> mDiscoverCardData;
    private DiscoverCardAdapter mSwipeCardAdapter;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private DiscoverCardDto reviewPhotosCard = null;


  /**
   * Handles only REVIEW_PHOTOS cards. It prefetches every album photo as a square crop, then
   * inserts the card into the deck list once the last photo's bitmap arrives. A card with no album
   * resets reviewPhotosCard to null and is never inserted.
   */
  private void getReviewPhotosCardAndDownloadAllPhotos(DiscoverCardDto discoverCardDto) {
    if (discoverCardDto.getCardType().equals(EnumUtility.DiscoverCardTypes.REVIEW_PHOTOS.toString())) {
      reviewPhotosCard = discoverCardDto;
      String url = "";
      if (discoverCardDto.getCardInfo() != null && discoverCardDto.getCardInfo().getWooAlbum() != null && discoverCardDto.getCardInfo().getWooAlbum().size() > 0) {
        // Before layout the view width is 0, so the width cached by setDiscoverCardData is used
        // instead.
        int widthCroppedImage = mSwipeDeck.getWidth() == 0 ? sharedPreferenceUtil.getSwipeDeckWidth(getActivity()) : mSwipeDeck.getWidth();
        // Each crop is 31.5% of the deck width, and height equals width. Example: 1080 px gives
        // (int) 340.2 = 340, so each crop is 340x340.
        widthCroppedImage = (int) (widthCroppedImage * (0.315));

        final int widthCroppedFinal = widthCroppedImage;
        for (int i = 0; i < discoverCardDto.getCardInfo().getWooAlbum().size(); i++) {

          try {
            // The source URL is encoded because it goes inside a query parameter. If encoding
            // throws, url keeps the previous photo's value, or "" for the first photo.
            url = "https://images.example/image-server/api/v3/image/crop/?width=" +
                    widthCroppedFinal
                    + "&height=" + widthCroppedFinal
                    + "&url=" + URLEncoder.encode(discoverCardDto.getCardInfo().getWooAlbum().get(i).getSrcBig(), "utf-8");
          } catch (Resources.NotFoundException e) {
            e.printStackTrace();
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }

          // The callback captures a copy of the loop index.
          int indexOfPhoto = i;
          FrescoUtility.showCenterCroppedImage(getActivity(), url, false, new ImageDownloadCallbackListener() {
            @Override
            public void onSuccessfullDownloadOfImage(ImageInfo imageInfo) {
            }

            @Override
            public void onFailureOfImageDownload(Throwable throwable) {

            }

            @Override
            public void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap) {
              // Only the callback for the last album index adds the card. Callbacks for the other
              // photos do nothing.
              if (indexOfPhoto == discoverCardDto.getCardInfo().getWooAlbum().size() - 1) {
                // new Handler() binds to the looper of the thread that delivers this callback.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                  public void run() {
                    // With 5 or more cards the review card goes in at index 5. For example, 7
                    // cards become 8 with it sixth. With 2 to 4 cards it is appended. With 0 or 1
                    // cards, or a null list, it is not added, but the adapter is still notified.
                    if (mDiscoverCardData != null && mDiscoverCardData.size() > 4) {
                      mDiscoverCardData.add(5, reviewPhotosCard);//add review photos card at 6th position
                    } else if (mDiscoverCardData != null && mDiscoverCardData.size() > 1) {
                      mDiscoverCardData.add(mDiscoverCardData.size(), reviewPhotosCard);
                    }
                    mSwipeCardAdapter.notifyDataSetChanged();
                  }
                  //no delay when the card list is empty, otherwise a delay of 500ms
                }, (mDiscoverCardData != null && mDiscoverCardData.size() == 0) ? 0 : 500);
              }
            }
          });
        }
      } else {
        reviewPhotosCard = null;
      }
    }
  }


  /**
   * Replaces the adapter and restarts the deck at position 0. It does nothing while the fragment
   * is detached.
   */
  private void setDiscoverCardData(ArrayList<DiscoverCardDto> discoverCardDtos, boolean isRefill) {
    /*
     * Set Current card Position to 0
	 * Attach DiscoverCardAdapter to SwipeDeckView
	 */
    Logs.i(TAG, "Setting new Discover Card Data: " + discoverCardDtos);
    if (getActivity() != null) {
      // Unmeasured dimensions fall back to the cached values.
      int widthCroppedFinal = mSwipeDeck.getWidth() == 0 ? sharedPreferenceUtil.getSwipeDeckWidth(getActivity()) : mSwipeDeck.getWidth();
      int heightCroppedFinal = mSwipeDeck.getHeight() == 0 ? sharedPreferenceUtil.getSwipeDeckHeight(getActivity()) : mSwipeDeck.getHeight();
      mSwipeCardAdapter = new DiscoverCardAdapter(mContext, discoverCardDtos, widthCroppedFinal, heightCroppedFinal, this, mTagName != null, mTagWooId, mTagWooIds.toString());
      mSwipeDeck.setCurrentCardPosition(0);
      mCurrentCardPosition = 0;
      // At most three cards are kept in the deck at once.
      mSwipeDeck.setMaxNumberOfCardsInDeck(3);
      mSwipeDeck.setUpData(mDiscoverCardData);
      mSwipeDeck.setAdapter(mSwipeCardAdapter, isRefill);
      mSwipeDeck.setVisibility(View.VISIBLE);
      mSwipeCardAdapter.setmTagName(mTagName);
      mSwipeCardAdapter.setmTagId(mTagId);
      mSwipeCardAdapter.setmTagType(mTagType);
      mCurrentCardPosition = 0;
      // Runs after the position reset so the buttons reflect the first card.
      updateActionButtonLayout();
      // Frame Size Caching
      if (mSwipeDeck.getWidth() != 0) {
        sharedPreferenceUtil.updateSwipeDeckWidth(getActivity(), mSwipeDeck.getWidth());
      }
      if (mSwipeDeck.getHeight() != 0) {
        sharedPreferenceUtil.updateSwipeDeckHeight(getActivity(), mSwipeDeck.getHeight());
      }
    }
  }

  /**
   * Handles clicks on the discover action buttons.
   */

  @OnClick({R.id.ivLikeImage, R.id.ivPassImage, R.id.ivCrushImage, R.id.ivNoInternetImage})
  public void onActionButtonClick(View view) {
    switch (view.getId()) {
      //Like will happen here
      case R.id.ivLikeImage:
        Logs.i(TAG, "Like button is clicked");
        // The first Like tap only shows the tutorial and does not like the profile. The flag is
        // set first so the tutorial appears once. No online check happens here because
        // likeAProfile checks connectivity itself.
        if (!SharedPreferenceUtil.getInstance().isFirstTimeLikePopupShown(getActivity())) {
          SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeLikePopup(getActivity(), true);
          new DiscoverManager(getActivity()).showAlertForFirstTimeLikeDislikeAttempt(getString(R.string.discover_tutorial_interested_title), getString(R.string.discover_tutorial_interested_desc), true);
        } else {
          likeAProfile();
        }

        break;

      case R.id.ivPassImage:
        Logs.i(TAG, "Pass button is clicked");
        // Skip checks connectivity before the tutorial, so offline users never see or consume it.
        if (WooUtility.isOnline(mContext)) {
          if (!SharedPreferenceUtil.getInstance().isFirstTimeDisLikePopupShown(getActivity())) {
            SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeDisLikePopup(getActivity(), true);
            new DiscoverManager(getActivity()).showAlertForFirstTimeLikeDislikeAttempt(getString(R.string.discover_tutorial_not_interested_title), getString(R.string.discover_tutorial_not_interested_desc), false);
          } else {
            if (!isDeckCardsDepleted && !isCardInMotion) {
              Logs.i(TAG, "Card is free to animate");
              // Set before the swipe starts so a second tap during the animation is ignored.
              isCardInMotion = true;
              WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_DC_TapSkip");
              WooApplication.sendFirebaseEvent("DiscoverCards_TapSkip");
              mSwipeDeck.swipeTopCardLeft(this, 400, true, getResources().getString(R.string.label_skip), true);
            } else {
              Logs.i(TAG, "Card in motion or deck depleted");
            }
          }
        } else {
          // The host cast follows the mode. It throws ClassCastException if the fragment sits in
          // another activity.
          if (mTagName != null) {
            ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          } else {
            ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          }
        }
        break;

      case R.id.ivCrushImage:

        Logs.i(TAG, "Crush button is clicked");
        if (WooUtility.isOnline(mContext)) {
          if (!isDeckCardsDepleted && !isCardInMotion) {
            WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_DC_TapCrush");
            WooApplication.sendFirebaseEvent("DiscoverCards_TapCrush");
            // When the current profile has non-blank crush text, the crush button swipes right
            // with the like label instead of opening the send flow.
            if (mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getCrushText() != null && !mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getCrushText().trim().equalsIgnoreCase("")) {
              mSwipeDeck.swipeTopCardRight(this, 400, true, getResources().getString(R.string.label_like), true);
            } else {
              // A pending crush purchase blocks both sending and buying.
              if (DashBoardUtils.getInstance(getActivity()).isPendingCrushProduct()) {
                ((BaseActivity) getActivity()).showPurchasePendingDialog();
              } else {
                WooApplication.logEventsOnMixPanel("Discover_crush_tap");
                // With crushes in stock the send view opens. Otherwise the buy screen opens with
                // source "BRAND_CARD".
                if (SharedPreferenceUtil.getInstance().getAvailableCrushes(getActivity()) > 0) {
                  showSendCrushView();
                } else {
                  mStartForResult.launch(DashBoardUtils.getInstance(getActivity()).getBuyCrushActivityIntent(getActivity(), "BRAND_CARD"));
                }
              }
            }
          } else {
            Logs.i(TAG, "Card in motion or deck depleted");
          }
        } else {
          if (mTagName != null) {
            ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          } else {
            ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          }
        }
        break;
      //If there is no internet, user can retry
      case R.id.ivNoInternetImage:
        Logs.i(TAG, "No Internet Retry Image clicked");
        if (WooUtility.isOnline(mContext)) {
          updateLayoutOnInternetConnected();
        } else {
          if (mTagName != null) {
            ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          } else {
            ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          }
        }
        // falls through to the default log
      default:
        Logs.i(TAG, "Some thing is clicked");
    }

  }

  /**
   * Programmatic skip with no label and no tutorial. Offline, it shows the snackbar and clears the
   * motion flag.
   */
  public void dislikeAProfile() {
    if (WooUtility.isOnline(mContext)) {
      if (!isDeckCardsDepleted && !isCardInMotion) {
        Logs.i(TAG, "Card is free to animate: Set Card in motion to true");
        isCardInMotion = true;
        //Card is free to animate
        WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_DC_TapSkip");
        WooApplication.sendFirebaseEvent("DiscoverCards_TapSkip");
        // Cards without user info, which are non-profile cards, are not swiped by this path.
        if (mDiscoverCardData != null && mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) {
          mSwipeDeck.swipeTopCardLeft(this, 400, false, null, false);
        }
      } else {
        Logs.i(TAG, "Card in motion or deck depleted");
      }
    } else {
      //No Internet Connection
      if (mTagName != null) {
        ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
      } else {
        ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
      }
      //Set Card in motion false to give chance to card to animate in next action if card animation got stuck
      isCardInMotion = false;
    }
  }

  /**
   * Programmatic like. When likes are exhausted it shows the overlay instead of swiping.
   */
  public void likeAProfile() {
    if (WooUtility.isOnline(mContext)) {
      if (!isDeckCardsDepleted && !isCardInMotion) {
        //Card is free to animate
        Logs.i(TAG, "Card is free to animate: Set Card in motion to true");
        isCardInMotion = true;
        WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_DC_TapLike");
        WooApplication.sendFirebaseEvent("DiscoverCards_TapLike");
        boolean isLikesOver = setupAndCheckIsLikeOver();
        if (isLikesOver) {
          //show All Likes Over Pop
          DiscoverManager discoverManager = new DiscoverManager(getActivity());
          discoverManager.showLikesOverOverlay();
          // No swipe starts, so the motion flag is released here.
          isCardInMotion = false;
        } else {
          if (mDiscoverCardData != null && mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) {
            // Check If user has sent crush text to the liked profile or not.
            if (mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().isCrushSent()) {
              mSwipeDeck.swipeTopCardRight(this, 400, true, getResources().getString(R.string.crush_sent), true);
            } else {
              mSwipeDeck.swipeTopCardRight(this, 400, true, getResources().getString(R.string.label_like), true);
            }


          }
        }
      } else {
        Logs.i(TAG, "Card in motion or deck depleted");
      }
    } else {
      //No Internet is there
      if (mTagName != null) {
        ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
      } else {
        ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
      }
      //Set Card in motion false to give chance to card to animate in next action if card animation got stuck
      isCardInMotion = false;
    }
  }

  public void showSendCrushView() {
    if (getActivity() != null) {
      // This preference chooses between the bottom sheet flow and the older SendACrushActivity
      // flow.
      boolean isUxUpdateEnable = SharedPreferenceUtility.getInstance().getValueFromPreference(getActivity(), "pref_woo", "sp_key_new_send_crush_flow");
      if (isUxUpdateEnable) {
        Bundle bundleArguments = null;
        try {
          // An out-of-range position throws IndexOutOfBoundsException. The generic Exception
          // branch catches it, so the sheet is simply not shown.
          DiscoverUserInfoDto discoverUserInfoDto = mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto();
          List<WooAlbum> wooAlbum = discoverUserInfoDto.getWooAlbum();
          bundleArguments = new Bundle();
          bundleArguments.putString("othetUserName", discoverUserInfoDto.getFirstName());
          // Uses the first album photo, or null when the album is empty or missing.
          bundleArguments.putString("othetUserImageUrl", wooAlbum != null && wooAlbum.size() > 0 ? wooAlbum.get(0).getSrcBig() : null);

          SendCrushBottomSheetFragment sendCrushBottomSheetFragment = new SendCrushBottomSheetFragment();
          sendCrushBottomSheetFragment.setArguments(bundleArguments);
          sendCrushBottomSheetFragment.show(getChildFragmentManager(), "SendCrushBottomSheet");
        } catch (ArrayIndexOutOfBoundsException e) {
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        Intent intent = new Intent(getActivity(), SendACrushActivity.class);
        // Because the activity starts this, result 116 goes to the host activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 116);
      }
    }
  }

  /**
   * Setup Loading Animation
   */

  private void setUpLoadingAnimation() {
    Logs.i(TAG, "Setup Loading Animation");
    if (mLoadingIV != null) {
      mLoadingIV.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Start Loading Animation
   */

  private void startLoadingAnimation() {
    Logs.i(TAG, "Start Loading Animation");
    if (mLoadingIV != null && mLoadingTV != null) {
      mLoadingIV.setVisibility(View.VISIBLE);
      // Globe switch state 1 shows the globe loading text. Any other value clears the text.
      if (sharedPreferenceUtil.getWooGlobeSwitchState(mContext) == 1) {
        mLoadingTV.setText(R.string.loading_globe_discover_profiles);
      } else {
        mLoadingTV.setText("");
      }
      startAnimation();
    }
  }

  private void startAnimation() {
    Logs.i(TAG, "Start animation");
    // Frames are built once and reused on later starts.
    if (animation == null) {
      animation = new AnimationDrawable();
      // Only odd frames 1 to 25 are used. That is 13 frames at 50 ms each, a 650 ms loop.
      for (int i = 1; i < 27; i = i + 2) {

        int identifier = getActivity().getResources().getIdentifier("loader_new_" + i, "drawable", getActivity().getPackageName().toString());
        Drawable frame = ContextCompat.getDrawable(mContext, identifier);

        if (frame != null) {
          animation.addFrame(frame, 50);
        }
      }
    }
    mLoadingIV.setImageDrawable(animation);
    animation.setOneShot(false);
    mLoadingIV.setVisibility(View.VISIBLE);
    animation.start();
  }

  /**
   * Stop Loading Animation
   */

  private void stopLoadingAnimation() {
    Logs.i(TAG, "Stop Loading Animation");
    stopAnimation();
    // The animation always stops, but the views are hidden only while the fragment is attached and
    // visible.
    if (getActivity() != null && isVisible()) {
      mLoadingIV.setVisibility(View.GONE);
      mLoadingTV.setVisibility(View.GONE);
    }
  }

  private void stopAnimation() {
    if (animation != null) {
      animation.stop();
    }
  }

  /**
   * Update Action Button Layout on the bases of the card position
   */

  private void updateActionButtonLayout() {
    //Check if swipe deck has any cards added to show action button layout
    if (getActivity() != null) {
      // Buttons show only when the current position holds a PROFILE_CARD. An empty list, a null
      // list or a position past the end hides them.
      if (mDiscoverCardData != null && mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData.get(mCurrentCardPosition).getCardType().equals(EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString())) {
        Logs.d(TAG, "ACTION BUTTON updateActionButtonLayout VISIBLE");
        mActionButtonRL.setVisibility(View.VISIBLE);

        // Check If user has received message from the particular profile or not.
        if (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getCrushText() != null && !mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getCrushText().trim().isEmpty()) {
          mCrushActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_crush_received));
        } else {
          mCrushActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_crush_button));
        }

        // Male users get the progress ring and the progress style like button.
        if (sharedPreferenceUtil.getUserGenderFromPrefernce(mContext) != null && sharedPreferenceUtil.getUserGenderFromPrefernce(mContext).equals(EnumUtility.Gender.MALE.toString())) {

          if (mCircularProgressBar != null) {
            mCircularProgressBar.setVisibility(View.VISIBLE);
          }
          mLikeActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_progress_like_button));
        } else {
          if (mCircularProgressBar != null) {
            mCircularProgressBar.setVisibility(View.GONE);
          }
          mLikeActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_like_button));
        }

        // The return value is ignored. The call is made for its setup.
        setupAndCheckIsLikeOver();
      } else {
        Logs.d(TAG, "ACTION BUTTON updateActionButtonLayout GONE");
        mActionButtonRL.setVisibility(View.GONE);
      }
    }
  }


}
