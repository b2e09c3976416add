/*
 * Drives a draggable card from raw touch events. A press records the start point; each move either
 * drags the card freely or, while the drag stays upward near its start, scales it in place until
 * it requests a detail screen. A release then animates the card off screen, snaps it back, or
 * treats the gesture as a click. During a drag, horizontal position sets the stamp opacity and an
 * overlay tint. The isAnimationComplete flag is cleared on release and set again when the exit or
 * reset ends, and onTouch ignores touches in between. Every outcome goes to a
 * CardSwipeActionListener, and every content id passed is -1.
 */
package com.jalvovan.woo.listener;

import android.animation.Animator;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

public class CardSwipeListener implements View.OnTouchListener {
    /**
     * Milliseconds between requesting the detail screen and running the card's reset.
     */
    private static final int DELAY_TO_RESET_CARD = 100;
    private static final String TAG = "CardSwipeListener";
    /**
     * Fraction of parent width over which a horizontal drag brings a stamp to full opacity; the
     * constructor overwrites it with its argument.
     */
    float OPACITY_END = 0.33f;
    private int mLeftColorId;
    private int mRightColorId;
    private int mTransparentColorId;
    private DiscoverCardDto mDiscoverCard;
    private float ROTATION_DEGREES = 15f;
    /**
     * Home position: refreshed from the view on each press and the target of both reset methods.
     */
    private float mCardInitialX;
    private float mCardInitialY;
    private int mActivePointerId;
    private View mCardView;
    private float mParentViewHeight;
    private float mStartingTouchPointX;
    private float mStartingTouchPointY;
    private ViewGroup mParentView;
    private float mParentViewWidth;
    /**
     * Either 1 or -1, set by where the press landed; it multiplies the exit rotation.
     */
    private int mRotationOrientation = 1;
    private CardSwipeActionListener mCardSwipeActionListener;
    /**
     * Boxed so isNaN can check the scale before it reaches the view.
     */
    private Float mScaleFactorXY;
    private float mCardViewInitialWidth;
    private float mCardViewInitialHeight;
    /**
     * Scale at which an upward drag fires the detail request; recomputed on each press.
     */
    private float mMaxScaleFactorXY;
    /**
     * True while the drag counts as upward-only; set on each press and recomputed on each move.
     */
    private boolean isVerticalLockEnabled;
    /**
     * Card offset from home at the last free-drag move; it is the second point of the exit line.
     */
    private float mCardFinalX;
    private float mCardFinalY;
    /**
     * Set once the detail request fires, so the rest of that gesture is ignored.
     */
    private boolean mShowDetailProfile;
    private boolean isClickEnabled = true;
    /**
     * Cleared when a release starts an exit or reset and set again when it finishes; onTouch
     * ignores touches while it is false.
     */
    private boolean isAnimationComplete = true;
    /**
     * Whether the last move found the card locked or still inside the padding box around home.
     */
    private boolean isBackToOriginalPosition;
    private int mPaddingTop;
    private int mPaddingLeft;
    private int mPaddingRight;
    private View mSlidingRightTextView;
    private View mSlidingLeftTextView;
    private View mCardColorOverlay;
    private boolean isCurrentCardEmptyCard;
    private boolean isLeftSwipeDisabled;
    private boolean isBrandCard;
    private boolean isRightSwipeDisabled;
    private boolean isUserProfile;
    private ImageView mBotImageResource;
    private String mSkipText;
    private String mLikeText;
    private String mCrushText;
    private String mGetText;

    private String cardType;

    /**
     * Passed as the content id in every listener call.
     */
    private static final int DUMMY_INDEX = -1;

    /**
     * Parent size and padding are read only once, here. The card must already have a ViewGroup
     * parent, later parent resizes go unseen, and discoverCard must be non-null.
     */
    public CardSwipeListener(View cardView,
                             DiscoverCardDto discoverCard,
                             CardSwipeActionListener cardSwipeActionListener,
                             float x,
                             float y,
                             int leftColor,
                             int rightColor,
                             int transparentColor,
                             float rotation,
                             float opacityEnd,
                             boolean isCurrentCardEmptyCard,
                             boolean isLeftSwipeDisabled,
                             boolean isRightSwipeDisabled,
                             boolean isUserProfile,
                             ImageView botImageView,
                             String bestIntentText,
                             String chitChatText,
                             String nowText,
                             String getText) {
        this.mCardView = cardView;
        this.mCardInitialX = x;
        this.mCardInitialY = y;
        this.mCardSwipeActionListener = cardSwipeActionListener;
        this.mParentView = (ViewGroup) cardView.getParent();
        this.mParentViewWidth = mParentView.getWidth();
        this.mParentViewHeight = mParentView.getHeight();
        mPaddingTop = ((ViewGroup) cardView.getParent()).getPaddingTop();
        mPaddingLeft = ((ViewGroup) cardView.getParent()).getPaddingLeft();
        mPaddingRight = ((ViewGroup) cardView.getParent()).getPaddingRight();
        this.mLeftColorId = leftColor;
        this.mRightColorId = rightColor;
        this.mTransparentColorId = transparentColor;
        this.mDiscoverCard = discoverCard;
        ROTATION_DEGREES = rotation;
        OPACITY_END = opacityEnd;
        mSlidingLeftTextView = cardView.findViewById(R.id.tvLeftStamp);
        mSlidingRightTextView = cardView.findViewById(R.id.tvRightStamp);
        mCardColorOverlay = cardView.findViewById(R.id.viewDiscoverCardColorOverlay);
        this.isCurrentCardEmptyCard = isCurrentCardEmptyCard;
        this.isLeftSwipeDisabled = isLeftSwipeDisabled;
        this.isRightSwipeDisabled = isRightSwipeDisabled;
        this.isUserProfile = isUserProfile;
        mBotImageResource = botImageView;
        mSkipText = bestIntentText;
        mLikeText = nowText;
        mCrushText = chitChatText;

        // Profile cards get the skip and like stamp texts. Every other non-null type is marked as
        // a brand card, and types outside the listed group get empty stamps. A null type leaves
        // the stamps and isBrandCard untouched.
        if(mDiscoverCard.getCardType() != null) {
            cardType = mDiscoverCard.getCardType();
            if (cardType.equals(EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString())) {
                if (mSlidingLeftTextView != null) {
                    ((TextView) mSlidingLeftTextView).setText(mSkipText);
                }
                if (mSlidingRightTextView != null) {
                    ((TextView) mSlidingRightTextView).setText(mLikeText);
                }
            } else if (cardType.equals(EnumUtility.DiscoverCardTypes.BRAND_CARD.toString())
                    || cardType.equals(EnumUtility.DiscoverCardTypes.NEW_USER_NO_PIC.toString()) || cardType.equals(EnumUtility.DiscoverCardTypes.SELECTION_CARD.toString()) ||
                    cardType.equals(EnumUtility.DiscoverCardTypes.REVIEW_PHOTOS.toString())) {
                isBrandCard = true;
                if (mSlidingLeftTextView != null) {
                    ((TextView) mSlidingLeftTextView).setText(mSkipText);
                }
                if (mSlidingRightTextView != null) {
                    ((TextView) mSlidingRightTextView).setText(mGetText);
                }
            } else {
                isBrandCard = true;
                if (mSlidingLeftTextView != null) {
                    ((TextView) mSlidingLeftTextView).setText("");
                }
                if (mSlidingRightTextView != null) {
                    ((TextView) mSlidingRightTextView).setText("");
                }
            }
        }

    }

    /**
     * Returns true for the events it handles, so the card keeps receiving the gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // While an exit or reset animation runs, returning false lets the touch pass through
        // instead of starting a new drag.
        if (!isAnimationComplete) return false;

        int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                isClickEnabled = true;
                isVerticalLockEnabled = true;
                view.clearAnimation();
                mShowDetailProfile = false;
                mScaleFactorXY = 1f;
                mCardViewInitialWidth = mCardView.getWidth();
                mCardViewInitialHeight = mCardView.getHeight();
                // This runs before mCardInitialX is refreshed, so it uses the resting X from the
                // constructor or the previous press. It is the scale that widens the card over its
                // left inset plus an equal right one: X 20 and width 400 give (40 + 400) / 400 =
                // 1.1.
                mMaxScaleFactorXY = (mCardInitialX * 2f + mCardViewInitialWidth) / mCardViewInitialWidth;

                mCardInitialX = mCardView.getX();
                mCardInitialY = mCardView.getY();

                isBackToOriginalPosition = true;
                mActivePointerId = event.getPointerId(0);

                mStartingTouchPointX = event.getX();
                mStartingTouchPointY = event.getY();

                // A press above half the parent height gives orientation 1 and any other gives -1;
                // event Y here is relative to the card.
                if (mParentViewHeight / 2f > mStartingTouchPointY) {
                    mRotationOrientation = 1;
                } else {
                    mRotationOrientation = -1;

                }
                break;
            } case MotionEvent.ACTION_MOVE: {

                // After the detail request, moves are swallowed until the next press clears the
                // flag.
                if (mShowDetailProfile)
                    return true;

                // Fires on every move event, not once per drag.
                if (mCardSwipeActionListener != null)
                    mCardSwipeActionListener.cardAnimationStarted();

                int pointerIndex = event.findPointerIndex(mActivePointerId);

                // Only moves whose tracked pointer sits at index 0 are applied; the rest are
                // consumed and ignored.
                if (pointerIndex < 0 || pointerIndex > 0)
                    return true;

                float pointerX = event.getX(pointerIndex);
                float pointerY = event.getY(pointerIndex);

                Float deltaX = pointerX - mStartingTouchPointX;
                Float deltaY = pointerY - mStartingTouchPointY;

                // A NaN delta returns false and leaves the event unconsumed.
                if (deltaX.isNaN() || deltaY.isNaN())
                    return false;

                // A start point that truncates to (0, 0) is treated as no valid press, so the move
                // is skipped.
                if (((int) mStartingTouchPointX) == 0 && ((int) mStartingTouchPointY) == 0) {
                    return true;
                }

                // Event coordinates are relative to the card, which earlier moves have already
                // shifted. So pointer minus start is the movement since the last applied move, and
                // it is added to the current position rather than to home.
                float x = mCardView.getX() + deltaX;
                float y = mCardView.getY() + deltaY;

                // Once the combined horizontal and vertical travel exceeds the margin_2 dimension,
                // the release no longer counts as a click.
                if ((Math.abs(deltaX) + Math.abs(deltaY)) > WooApplication.getAppContext().getResources().getDimension(R.dimen.margin_2)) {
                    isClickEnabled = false;
                }

                // The next four steps reduce to: lock = (previous lock, or within paddingLeft
                // horizontally and paddingTop/2 vertically of home) and y <= home Y and |dx| <=
                // |dy|. With paddingLeft 20 and paddingTop 40, a locked drag to dx 5, dy -30 stays
                // locked and dx 50, dy -30 unlocks it. It relocks only within 20 px of home on
                // both axes.
                if(isVerticalLockEnabled || ((Math.abs(x - mCardInitialX) < mPaddingLeft) && (Math.abs(y - mCardInitialY) < (mPaddingTop / 2)))){
                    isBackToOriginalPosition = true;
                } else {
                    isBackToOriginalPosition = false;
                }

                if((isBackToOriginalPosition || isVerticalLockEnabled) && (y > mCardInitialY)) {
                    isVerticalLockEnabled = false;
                } else {
                    isVerticalLockEnabled = true;
                }

                if((isVerticalLockEnabled) && (Math.abs(x - mCardInitialX) > Math.abs(y - mCardInitialY))) {
                    isVerticalLockEnabled = false;
                }

                if ((isBackToOriginalPosition) && (isVerticalLockEnabled)) {
                    isVerticalLockEnabled = true;
                } else{
                    isVerticalLockEnabled = false;
                }

                // Vertical mode scales the card in place instead of moving it; empty cards always
                // take the free-drag branch.
                if ( ! isCurrentCardEmptyCard && isVerticalLockEnabled) {

                    // The scale grows linearly as y falls: 1 at home Y, up to the full-width
                    // factor at y 0. With inset 20, width 400, home Y 100 and y 50, the scale is 1
                    // + 0.1 × 0.5 = 1.05.
                    mScaleFactorXY = 1 + ((((mCardInitialX * 2f + mCardViewInitialWidth) / mCardViewInitialWidth) - 1) * ((mCardInitialY - y) / mCardInitialY));

                    // Bot image alpha equals y / home Y, so it fades as the card rises: 0.5 at y
                    // 50 in that example.
                    if(mBotImageResource != null)
                        mBotImageResource.setAlpha((1 -((mCardInitialY - y) / mCardInitialY)));

                    // Reaching the press-time maximum requests the detail screen with a null view.
                    // A reset is posted 100 ms later on a Handler tied to the calling thread's
                    // looper.
                    if (mScaleFactorXY >= mMaxScaleFactorXY && mCardSwipeActionListener != null) {
                        mShowDetailProfile = true;
                        mCardSwipeActionListener.cardOpenDetailScreen(DUMMY_INDEX, null);
                        //Reset Card position and scale
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resetCardPosition();
                            }
                        }, DELAY_TO_RESET_CARD);
                        return true;
                    }

                    // A home Y of 0 makes the ratio NaN or infinite; this check keeps a NaN scale
                    // off the view.
                    if (!mScaleFactorXY.isNaN()) {
                        mCardView.setScaleX(mScaleFactorXY);
                        mCardView.setScaleY(mScaleFactorXY);
                    }

                } else {

                    if(mBotImageResource != null)
                        mBotImageResource.setAlpha(1f);

                    // The card follows the finger. The offsets saved below are updated only in
                    // this branch and aim the exit path in getExitYPoint.
                    mCardView.setX(x);
                    mCardView.setY(y);

                    // Re-applies the current Y scale, which may be left over from an earlier
                    // vertical phase.
                    if (!mScaleFactorXY.isNaN()) mCardView.setScaleY(mScaleFactorXY);

                    //Save cordinates for exit animation
                    mCardFinalX = x - mCardInitialX;
                    mCardFinalY = y - mCardInitialY;
                }


                if (mSlidingRightTextView != null && mSlidingLeftTextView != null) {

                    // With paddingLeft 20, parent width 600 and OPACITY_END 0.33, the divisor is
                    // 198. X 119 gives 0.5: right stamp at half opacity and right tint. X -79
                    // gives -0.5 for the left side.
                    float dist = (x - mPaddingLeft) / (mParentViewWidth * OPACITY_END);

                    if(mCardColorOverlay!= null)
                        changeDeckOverlayColorOnLeftOrRightSwipe(dist);

                    setAlphaOfLeftAndRightView(dist);
                }

                break;
            } case MotionEvent.ACTION_UP: {
                //Check if enough swipe was made to fire the event
                checkCardForEvent();

                // The click runs after checkCardForEvent has already started any exit or reset.
                if(isClickEnabled && !isCurrentCardEmptyCard)
                    view.performClick();

                break;
            } case MotionEvent.ACTION_CANCEL: {
                // A cancel is consumed, and the card is neither moved nor reset.
                break;
            } default:
                return false;
        }
        return true;
    }

    /**
     * Shows only the stamp on the drag side, with alpha |dist|; dist 0 hides both stamps.
     */
    private void setAlphaOfLeftAndRightView(float dist) {
        if(dist < 0) {
            mSlidingLeftTextView.setAlpha(-dist);
            mSlidingRightTextView.setAlpha(0);
        } else {
            mSlidingLeftTextView.setAlpha(0);
            mSlidingRightTextView.setAlpha(dist);
        }
    }

    /**
     * A ±0.1 dead zone keeps the overlay transparent near home: dist 0.5 tints it with the right
     * colour, while -0.05 clears it.
     */
    private void changeDeckOverlayColorOnLeftOrRightSwipe(float dist) {
        if(dist > .1) {
            mCardColorOverlay.setBackgroundColor(mRightColorId);
        } else if(dist < -.1) {
            mCardColorOverlay.setBackgroundColor(mLeftColorId);
        } else {
            mCardColorOverlay.setBackgroundColor(mTransparentColorId);
        }
    }

    /**
     * Swipes the card off screen or resets it, depending on where it was released.
     */

    public  void  checkCardForEvent(){
        // Blocks touches until the outcome finishes. Each branch below either starts an exit or
        // reset whose end sets the flag back, or sets it directly.
        isAnimationComplete = false;
        mCardView.setClickable(false);
        // A release while offline never swipes: the listener is told, and the card returns home.
        // Listener calls in this method are not null-checked, so a listener must be set.
        if (WooUtility.isOnline(WooApplication.getAppContext())) {
            if (cardBeyondLeftBorder()) {
                // Profile cards snap back until the first-time dislike popup has been shown; after
                // that, a left swipe exits unless it is disabled.
                if (!SharedPreferenceUtil.getInstance().isFirstTimeDisLikePopupShown(WooApplication.getAppContext())
                        && EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString().equals(cardType)) {
                    resetCardPosition();
                    mCardSwipeActionListener.cardResetDueToFirstTimeDislike();
                }
                else if (!isLeftSwipeDisabled ) {
                    animateOffScreenLeft(400);
                    // The swipe is reported right after the exit starts, before it ends, with
                    // isManual false.
                    mCardSwipeActionListener.cardSwipedLeft(DUMMY_INDEX, false);
                } else {
                    resetCardPosition();
                }
            } else if (cardBeyondRightBorder() && !isRightSwipeDisabled ) {
                if (!SharedPreferenceUtil.getInstance().isFirstTimeLikePopupShown(WooApplication.getAppContext())
                        && EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString().equals(cardType)) {
                    resetCardPosition();
                    mCardSwipeActionListener.cardResetDueToFirstTimeLike();
                } else if (!isCurrentCardEmptyCard && WooUtility.areNumberOfLikesFinished() && !isUserProfile && !isBrandCard) {
                    resetCardWithoutAnimation();
                    isAnimationComplete = true;
                    mCardView.setClickable(true);
                    mCardSwipeActionListener.cardPositionReset();
                }
                else {
                    animateOffScreenRight(400);
                    mCardSwipeActionListener.cardSwipedRight(DUMMY_INDEX, false);
                }
            } else {
                resetCardPosition();
            }
        } else {
            mCardSwipeActionListener.cardResetNoInternet();
            resetCardPosition();
        }
    }

    /**
     * The border tests compare the card centre with the outer quarters of the parent width. With
     * parent 600 and card 400, a left swipe needs X below -50 and a right one needs X above 250.
     * getWidth()/2 uses integer division.
     */
    private boolean cardBeyondLeftBorder() {
        return mCardView.getX() + (mCardView.getWidth()/2) < mParentViewWidth / 4f ;
    }

    private boolean cardBeyondRightBorder() {
        return mCardView.getX() + (mCardView.getWidth()/2) > mParentViewWidth / 4f * 3f;
    }

    /**
     * Moves the card to X equal to minus the parent height, along the drag line, tilting -30
     * degrees times the press orientation. A NaN exit Y falls back to 0.
     */
    public ViewPropertyAnimator animateOffScreenLeft(int duration) {
        Float exitY = getExitYPoint((int) (mParentViewHeight * -1));
        if (exitY.isNaN()) exitY = 0f;
        // View.animate() returns the view's shared animator, so a listener set on it stays for
        // later animations until replaced; clearing it on end stops it firing again.
        final ViewPropertyAnimator viewPropertyAnimator = mCardView.animate();
        viewPropertyAnimator.setDuration(duration);
        viewPropertyAnimator.setInterpolator(new AccelerateInterpolator());
        viewPropertyAnimator.x(mParentViewHeight * -1).y(exitY);
        viewPropertyAnimator.rotation(mRotationOrientation * -30);
        viewPropertyAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The departing card drops its click listener so it cannot be tapped mid-flight.
                mCardView.setOnClickListener(null);
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                viewPropertyAnimator.setListener(null);
                if (mCardSwipeActionListener != null)
                    mCardSwipeActionListener.cardAnimationComplete();
                // Touch handling comes back only when the exit finishes.
                isAnimationComplete = true;
                mCardView.setClickable(true);
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        return viewPropertyAnimator;
    }

    /**
     * Mirror of animateOffScreenLeft: X equal to the parent height, tilting +30 degrees times the
     * orientation.
     */
    public ViewPropertyAnimator animateOffScreenRight(int duration) {
        Float exitY = getExitYPoint((int) mParentViewHeight);
        if (exitY.isNaN()) exitY = 0f;
        final ViewPropertyAnimator viewPropertyAnimator = mCardView.animate();
        viewPropertyAnimator.setDuration(duration);
        viewPropertyAnimator.setInterpolator(new AccelerateInterpolator());
        viewPropertyAnimator.x(mParentViewHeight).y(exitY);
        viewPropertyAnimator.rotation(mRotationOrientation * 30);
        viewPropertyAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mCardView.setOnClickListener(null);
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                viewPropertyAnimator.setListener(null);
                if (mCardSwipeActionListener != null)
                    mCardSwipeActionListener.cardAnimationComplete();
                isAnimationComplete = true;
                mCardView.setClickable(true);
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        return viewPropertyAnimator;
    }

    /**
     * Scale, tint, stamps and bot image reset at once; only position and rotation animate back to
     * the last press's home, with a 1.5 overshoot over 400 ms.
     */
    public ViewPropertyAnimator resetCardPosition() {
        isVerticalLockEnabled = false;
        mCardView.setScaleX(1.0f);
        mCardView.setScaleY(1.0f);
        if(mBotImageResource != null)
            mBotImageResource.setAlpha(1f);
        if (mCardColorOverlay != null)
            mCardColorOverlay.setBackgroundColor(mTransparentColorId);

        if(mSlidingRightTextView != null)
            mSlidingRightTextView.setAlpha(0f);
        if(mSlidingLeftTextView != null)
            mSlidingLeftTextView.setAlpha(0f);

        final ViewPropertyAnimator animator = mCardView.animate();
        animator.setDuration(400);
        animator.setInterpolator(new OvershootInterpolator(1.5f));
        animator.x(mCardInitialX).y(mCardInitialY);
        animator.rotation(0);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // This end restores touch and clicks even on the detail-screen path, which never
                // cleared them.
                if (mCardSwipeActionListener != null)
                    mCardSwipeActionListener.cardAnimationComplete();
                isAnimationComplete = true;
                mCardView.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }});

        return animator;
    }

    /**
     * Fits slope and intercept through home and the release point, then evaluates at xValue. For a
     * line through (20, 100) and (220, 60), slope is -0.2 and intercept 104, so xValue 800 gives
     * exit Y -56.
     */
    private float getExitYPoint(int xValue) {

        float y1 = mCardInitialY + mCardFinalY;
        float x1 = mCardInitialX + mCardFinalX;

        float x2 = mCardInitialX;
        float y2 = mCardInitialY;

        float[] x = new float[] { x2, x1 };
        float[] y = new float[] { y2, y1 };

        LinearRegression regression = new LinearRegression(x, y);
        float intercept = (float) regression.intercept();
        float slope = (float) regression.slope();

        return slope * xValue + intercept;
    }

    /**
     * Same visual reset as resetCardPosition, applied instantly. The bot image, the animation
     * flags and the listener call are left to the caller.
     */
    private void resetCardWithoutAnimation() {
        isVerticalLockEnabled = false;
        mCardView.setScaleX(1.0f);
        mCardView.setScaleY(1.0f);

        if (mCardColorOverlay != null)
            mCardColorOverlay.setBackgroundColor(mTransparentColorId);

        if (mSlidingRightTextView != null)
            mSlidingRightTextView.setAlpha(0f);
        if (mSlidingLeftTextView != null)
            mSlidingLeftTextView.setAlpha(0f);

        mCardView.setX(mCardInitialX);
        mCardView.setY(mCardInitialY);
        mCardView.setRotation(0);
    }

}
