/*
 * Shows adapter-supplied views as a stacked card deck in which only the last child, drawn highest,
 * can be dragged, and reports swipes, taps and resets to an outside CardSwipeActionListener.
 * Layout fills the deck up to mNumberOfCards by pulling views from the adapter in order, sliding
 * each new view under the existing ones, then offsets and scales every child into a slot.
 * setupTopCard pairs the current top view with the DiscoverCardDto at mCurrentCardPosition and
 * wraps it in a CardSwipeListener, whose callbacks return through mTopCardSwipeActionListener. A
 * swipe, whether dragged or requested through swipeTopCardLeft/Right, recomputes the current
 * position from the adapter cursor, removes the departing view after 400 ms on an AsyncTask and
 * immediately appends the next card. The DTO list, bot image and swipe flags are read only when
 * setupTopCard runs, so values set later reach only top cards set up afterwards.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.fragment.DiscoverFragment;
import com.jalvovan.woo.listener.CardSwipeActionListener;
import com.jalvovan.woo.listener.CardSwipeListener;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.fresco.processors.gpu.ContrastFilterPostprocessor;

/**
 * Child order is deck order: child 0 is the bottom card and the last child is the top card, the
 * only one given a swipe listener.
 */
public class SwipeDeckView extends FrameLayout {
    private static final String TAG = "SwipeDeckView";
    /**
     * These five values are static, so all SwipeDeckView instances share them and the most
     * recently constructed view's attributes replace them for every instance.
     */
    private static float CARD_SPACING;
    private static float ROTATION_DEGREES;
    private static boolean RENDER_ABOVE;
    private static boolean RENDER_BELOW;
    private static float OPACITY_END;
    /**
     * Index into mDiscoverCardDto used by setupTopCard; on swipes it becomes mNextAdapterCardIndex
     * - childCount + 1, the card that is on top once the departing view is gone.
     */
    private int mCurrentCardPosition;
    private int mPaddingTop;
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingBottom;
    private CardSwipeListener mCardSwipeListener;
    private CardSwipeActionListener mCardSwipeDeckActionListener;
    private boolean restoreInstanceState = false;
    /**
     * Adapter position of the next view to add, one past the last position taken, so the top
     * card's adapter position is this value minus the child count.
     */
    private int mNextAdapterCardIndex;
    private boolean mHardwareAccelerationEnabled;
    private Adapter mCardDeckAdapter;
    private DataSetObserver mAdapterDataObserver;
    private int mLeftColorId;
    private int mRightColorId;
    private boolean isRightSwipeDisabled;
    private boolean isLeftSwipeDisabled;
    private ArrayList<DiscoverCardDto> mDiscoverCardDto;
    private int mNumberOfCards;
    private int mTransparentColorId;
    private ImageView mBotImageResource;
    private boolean isUserProfile;

    public SwipeDeckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logs.i(TAG, "Swipe Deck View");
        //Extract view parameters from the attribute set passed to the constructor
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SwipeDeck,
                0, 0);
        try {
            // Defaults when the attributes are absent: three cards, 15 degrees rotation, 15 px
            // spacing, rendering above siblings, 0.33 end opacity, not a user profile, and both
            // swipe directions enabled.
            mNumberOfCards = styledAttributes.getInt(4, 3);
            ROTATION_DEGREES = styledAttributes.getFloat(9, 15.0f);
            CARD_SPACING = styledAttributes.getDimension(1, 15.0f);
            RENDER_ABOVE = styledAttributes.getBoolean(6, true);
            RENDER_BELOW = styledAttributes.getBoolean(7, false);
            OPACITY_END = styledAttributes.getFloat(5, 0.33f);
            isUserProfile = styledAttributes.getBoolean(2, false);
            isRightSwipeDisabled = styledAttributes.getBoolean(8, false);
            isLeftSwipeDisabled = styledAttributes.getBoolean(3, false);
        } finally {
            // Recycled in finally so the TypedArray is returned even if one of the reads throws.
            styledAttributes.recycle();
        }
        // Padding is cached because cards are measured and positioned by hand against these values
        // rather than through FrameLayout's own layout.
        mPaddingBottom = this.getPaddingBottom();
        mPaddingLeft = this.getPaddingLeft();
        mPaddingRight = this.getPaddingRight();
        mPaddingTop = this.getPaddingTop();
        // With clipping off, cards that are offset downward, rotated or dragged can draw past the
        // padding and the view bounds.
        setClipToPadding(false);
        setClipChildren(false);
        setWillNotDraw(false);
        //If card rendering order is declared above /below in arrtibute set, ensure that newly added items are rendered in proper z-order
        if (RENDER_ABOVE) {
            ViewCompat.setTranslationZ(this, Float.MAX_VALUE);
        }
        if (RENDER_BELOW) {
            ViewCompat.setTranslationZ(this, Float.MIN_VALUE);
        }
        // Left and right swipe overlay colors plus the transparent color that setupTopCard uses to
        // clear the overlay on a new top card.
        mRightColorId = ContextCompat.getColor(WooApplication.getAppContext(), R.color.card_overlay_purple);
        mLeftColorId = ContextCompat.getColor(WooApplication.getAppContext(), R.color.card_overlay_red);
        mTransparentColorId = ContextCompat.getColor(WooApplication.getAppContext(), R.color.transparent);
    }

    public CardSwipeActionListener getCardSwipeDeckActionListener() {
        return mCardSwipeDeckActionListener;
    }

    /**
     * Only stores the limit; it takes effect on the next fill. positionItem styles slots 0 to 2
     * only, so deeper slots keep whatever scale and overlay alpha they already had.
     */
    public void setMaxNumberOfCardsInDeck(int mNoOfCards) {
        Logs.i(TAG, "Set number of cards in deck");
        this.mNumberOfCards = mNoOfCards;
    }

    /**
     * Despite the query-like name, this stores the flag; it reaches only CardSwipeListeners
     * created afterwards in setupTopCard.
     */
    public void isRightSwipedDisabled(boolean mIsRightSwipeDisabled) {
        this.isRightSwipeDisabled = mIsRightSwipeDisabled;
    }

    public void isLeftSwipedDisabled(boolean mIsLeftSwipeDisabled) {
        this.isLeftSwipeDisabled = mIsLeftSwipeDisabled;
    }

    /**
     * Read in addNextCard, so only cards added after this call get a hardware layer.
     */
    public void setHardwareAccelerationEnabled(Boolean hardwareAccelerationEnabled) {
        mHardwareAccelerationEnabled = hardwareAccelerationEnabled;
    }

    public void setUpData(ArrayList<DiscoverCardDto> mCardData) {
        mDiscoverCardDto = mCardData;
    }

    /**
     * Swaps the adapter, re-registers the observer on the new one, clears the current cards and
     * relies on layout to rebuild them; needsSetupManually fills the deck right away instead.
     */
    public void setAdapter(Adapter adapter, boolean needsSetupManually) {
        Log.d(TAG, "--------- setAdapter (Called) :  ---------");
        if (mCardDeckAdapter != null) {
            mCardDeckAdapter.unregisterDataSetObserver(mAdapterDataObserver);
        }

        mCardDeckAdapter = adapter;
        // If not restoring from state, reset the position in adapter to 0.
        if (!restoreInstanceState) mNextAdapterCardIndex = 0;

        mAdapterDataObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // onChanged only tops the deck up to mNumberOfCards; cards already shown are not
                // rebound, so changes to positions already on screen are not reflected.
                int i = getChildCount();
                if (i < mNumberOfCards) {
                    while (i < mNumberOfCards) {
                        addNextCard();
                        i++;
                    }
                    for (int j = 0; j < getChildCount(); j++) {
                        positionItem(j);
                    }

                }
            }

            @Override
            public void onInvalidated() {
                // Cursor back to 0 and all cards removed, so the next layout rebuilds from the
                // adapter's first item.
                mNextAdapterCardIndex = 0;
                removeAllViews();
                requestLayout();
            }
        };
        mCardDeckAdapter.registerDataSetObserver(mAdapterDataObserver);
        // removeAllViewsInLayout clears cards without requesting layout itself; the following
        // requestLayout lets onLayout refill the deck.
        removeAllViewsInLayout();
        requestLayout();
        Logs.d(TAG, "CurrentThread : " + Thread.currentThread().getName());
        if (needsSetupManually && !isFocused()) {
            Logs.d(TAG, "Since SwipeDeckView isn't focused, hence trying to add children manually....Done to fix an issue of not calling onLayout while the view is in background even after calling requestLayout() ...");
            int i = getChildCount();
            if (i < mNumberOfCards) {
                while (i < mNumberOfCards) {
                    addNextCard();
                    i++;
                }
                for (int j = 0; j < getChildCount(); j++) {
                    positionItem(j);
                }
            }
        }
    }

    public void setCurrentCardPosition(int currentPosition) {
        Logs.i(TAG, "Set Current Card Position: " + currentPosition);
        mCurrentCardPosition = currentPosition;
    }

    /**
     * Ignored unless position is below the adapter count. Removing every view makes the next
     * onLayout refill starting from this position.
     */
    public void setSelection(int position) {
        Logs.i(TAG, "Set Selection");
        if (position < mCardDeckAdapter.getCount()) {
            mNextAdapterCardIndex = position;
            removeAllViews();
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.d(TAG, "--------- onLayout (Called) :  ---------");
        // No adapter or no items: the cursor resets and every card is dropped without another
        // layout request.
        if (mCardDeckAdapter == null || mCardDeckAdapter.getCount() == 0) {
            mNextAdapterCardIndex = 0;
            removeAllViewsInLayout();
        } else {
            // The loop counts calls, not views added; addNextCard adds nothing once the adapter is
            // exhausted, so the loop still ends after at most mNumberOfCards calls.
            int visibleCount = getChildCount();
            while (visibleCount < mNumberOfCards) {
                addNextCard();
                visibleCount++;
            }
            // Every child is repositioned because a new bottom card shifts the slot of each card
            // above it.
            for (int j = 0; j < getChildCount(); j++) {
                positionItem(j);
            }
        }
    }

    /**
     * Starts removal of the top card; the view stays attached for about 400 ms so its off-screen
     * animation can finish.
     */
    private void removeTopCard() {
        Logs.i(TAG, "Remove top card");
        View topCard = this.getChildAt(this.getChildCount() - 1);
        if (topCard != null) {
            topCard.setOnTouchListener(null); // Remove the swipe listener
            // With the listener cleared, swipeTopCardLeft/Right and resetCardInSwipeDeck skip the
            // animation call until setupTopCard creates a new listener.
            mCardSwipeListener = null; // Destroy the current swipe listener
            removeViewWaitForAnimation(topCard); // Animates removal of the top swipe card
        }
    }

    private void removeViewWaitForAnimation(final View view) {
        RemoveViewOnAnimCompleted removeViewOnAnimCompleted = new RemoveViewOnAnimCompleted();
        removeViewOnAnimCompleted.execute(view);
    }

    /**
     * Keeps the view attached for 400 ms on a background thread, then removes it in onPostExecute
     * on the main thread. Meanwhile the child count sits one above the deck size, which
     * setupTopCard and the swipe guards check for.
     */
    private class RemoveViewOnAnimCompleted extends AsyncTask<View, Void, View> {
        @Override
        protected View doInBackground(View... voids) {
            SystemClock.sleep(400);
            return voids[0];
        }

        @Override
        protected void onPostExecute(View view) {
            super.onPostExecute(view);
            removeView(view);
        }
    }

    /**
     * Plain delegation; removal from the AsyncTask and from removeTopCardWithoutAnimation both
     * pass through here.
     */
    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    /**
     * Pulls one view from the adapter into the bottom slot, then sets up whichever card is now on
     * top.
     */
    private void addNextCard() {
        Logs.i(TAG, "Add next card called....");
        // Once the adapter is exhausted nothing is added, but setupTopCard still runs.
        if (mNextAdapterCardIndex < mCardDeckAdapter.getCount()) {
            // A null convertView means the adapter builds a fresh view each time; views are not
            // recycled.
            View newBottomChild = mCardDeckAdapter.getView(mNextAdapterCardIndex, null, this);
            if (newBottomChild != null) {
                // Cards start non-clickable; setupTopCard's delayed runnable makes only the top
                // card clickable.
                newBottomChild.setClickable(false);
                if (mHardwareAccelerationEnabled) {
                    newBottomChild.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                addAndMeasureChild(newBottomChild);
            }
            // The cursor advances even when getView returned null, so that adapter position is
            // skipped.
            mNextAdapterCardIndex++;
        }
        setupTopCard();
    }

    /**
     * Elevation grows with child index, for example 0, 10 and 20 for three cards, keeping the last
     * child drawn on top on API 21 and above.
     */
    private void setZTranslations() {
        //Set up neccessary Z translations on child views
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                getChildAt(i).setTranslationZ(i * 10);
            }
        }
    }

    /**
     * Inserts the new card under the others, re-adds every child and measures each to the padded
     * area of the deck.
     */
    private void addAndMeasureChild(final View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        int topPosition = this.mPaddingTop;
        // Starts at the top padding; positionItem then animates y to the card's slot offset.
        child.setY(topPosition);
        // The new view goes first so it becomes child 0, the bottom of the stack, while the
        // existing order above it is kept.
        final List<View> children = new ArrayList<>();
        children.add(child);
        for (int index = 0; index < getChildCount(); index++) {
            children.add(getChildAt(index));
        }
        removeAllViews();
        for (View listChild : children) {
            // addViewInLayout re-adds without requesting layout; each child is re-added with the
            // params resolved for the new card.
            addViewInLayout(listChild, -1, params, true);
            // ORing EXACTLY into the padded size builds an exact measure spec; for example, a
            // width of 1080 with 40 px left and right padding measures each card exactly 1000
            // wide.
            final int w = (getWidth() - (mPaddingLeft + mPaddingRight)) | MeasureSpec.EXACTLY;
            final int h = (getHeight() - (mPaddingTop + mPaddingBottom)) | MeasureSpec.EXACTLY;
            listChild.measure(w, h);
        }
        setZTranslations();
    }

    /**
     * Takes the parent's sizes whatever the mode and measures no children; cards are measured in
     * addAndMeasureChild instead.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int actualWidth = MeasureSpec.getSize(widthMeasureSpec);
        int actualHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int measureModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        setMeasuredDimension(actualWidth, actualHeight);
    }

    /**
     * Picks the visible top card, clears its swipe feedback, and attaches a CardSwipeListener
     * bound to the DTO at mCurrentCardPosition.
     */
    private void setupTopCard() {
        Logs.i(TAG, "SetUp Top Card");
        View topCard;
        // More children than the deck size means a departing card is still attached on top, so the
        // real new top is the second-to-last child.
        if (getChildCount() > mNumberOfCards) {
            topCard = getChildAt(getChildCount() - 2);
        } else {
            topCard = getChildAt(getChildCount() - 1);
        }
        if (topCard != null) {
            // Clears the overlay color and hides both stamps so the new top card starts with no
            // swipe feedback showing.
            View overlay = topCard.findViewById(R.id.viewDiscoverCardColorOverlay);
            View leftStampView = topCard.findViewById(R.id.tvLeftStamp);
            View rightStampView = topCard.findViewById(R.id.tvRightStamp);
            if (overlay != null) {
                overlay.setBackgroundColor(mTransparentColorId);
            }
            if (leftStampView != null && rightStampView != null) {
                leftStampView.setAlpha(0);
                rightStampView.setAlpha(0);
            }
        }
        DiscoverCardDto discoverCardDto = null;
        // A missing list or an out-of-range position creates no listener, so the top card stays
        // non-clickable and cannot be swiped.
        if (mDiscoverCardDto != null && mCurrentCardPosition < mDiscoverCardDto.size()) {
            discoverCardDto = mDiscoverCardDto.get(mCurrentCardPosition);
            Logs.i(TAG, "Top Card Set: " + discoverCardDto);
        }
        if (discoverCardDto != null) {
            int leftBoundary = mPaddingLeft;
            int topBoundary = mPaddingTop;
            if (topCard != null) {
                boolean showEmptyCard = false;
                boolean cardShowcasedFromEnd = false;
                if (discoverCardDto != null && discoverCardDto.getDiscoverEmpty() != null) {

                    // These three empty subtypes get no listener and cannot be swiped; any other
                    // empty card stays swipeable, with showEmptyCard passed as true.
                    if (discoverCardDto.getDiscoverEmpty().getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_DEFAULT.toString()) || discoverCardDto.getDiscoverEmpty().getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.SEARCH_EMPTY_NO_RESULT.toString())
                            || discoverCardDto.getDiscoverEmpty().getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.SEARCH_EMPTY_END.toString())) {
                        cardShowcasedFromEnd = true;
                    }
                    showEmptyCard = true;
                }
                if (!cardShowcasedFromEnd) {
                    Logs.i(TAG, "Current Card Position: " + mCurrentCardPosition);
                    // The bot image and the four labels are captured now, so later changes to them
                    // do not reach this listener.
                    mCardSwipeListener = new CardSwipeListener(
                            topCard,
                            discoverCardDto,
                            mTopCardSwipeActionListener,
                            leftBoundary,
                            topBoundary,
                            mLeftColorId,
                            mRightColorId,
                            mTransparentColorId,
                            ROTATION_DEGREES,
                            OPACITY_END,
                            showEmptyCard,
                            isLeftSwipeDisabled,
                            isRightSwipeDisabled,
                            isUserProfile,
                            mBotImageResource,
                            getResources().getString(R.string.label_skip),
                            getResources().getString(R.string.crush_sent),
                            getResources().getString(R.string.label_like),
                            getResources().getString(R.string.label_get));
                    final View finalTopCard = topCard;
                    // The 400 ms delay matches the removal delay of the departing card; Handler()
                    // binds to the calling thread's looper, the main thread for layout and swipe
                    // callbacks.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finalTopCard.setClickable(true);
                            finalTopCard.setOnTouchListener(mCardSwipeListener);
                        }
                    }, 400);
                } else {
                    Logs.i(TAG, "No more cards, ENJOY");
                }
            }
        }

    }

    /**
     * Receives events from the top card's CardSwipeListener; the position arguments are ignored
     * and recomputed from the adapter cursor and child count.
     */
    private CardSwipeActionListener mTopCardSwipeActionListener = new CardSwipeActionListener() {

        // Left empty because the deck works out its own remaining count in
        // updateNumberOfCardsLeft.
        @Override
        public void cardsDepleted() {
        }

        @Override
        public void cardLeftInDeck(int cardsLeftInDeck) {
        }

        @Override
        public void cardSwipedLeft(int position, boolean isCrushSentOnLeftSwipe) {
            // Example: 10 items, three cards, cursor 3 gives 3 - 3 + 1 = 1; the swiped card was
            // position 0, reported as 1 - 1. This runs before removeTopCard and addNextCard, so
            // the count includes the departing card but not the new one.
            mCurrentCardPosition = mNextAdapterCardIndex - getChildCount() + 1;
            removeTopCard();
            if (mCardSwipeDeckActionListener != null) {
                // Called only inside the null check because updateNumberOfCardsLeft calls the
                // outside listener without checking it.
                updateNumberOfCardsLeft();
                mCardSwipeDeckActionListener.cardSwipedLeft(mCurrentCardPosition - 1, isCrushSentOnLeftSwipe);
            }
            // Appended while the departing view is still attached, so setupTopCard picks the
            // second-to-last child as the new top.
            addNextCard();
        }

        @Override
        public void cardSwipedRight(int position, boolean isCrushSentOnRightSwipe) {
            mCurrentCardPosition = mNextAdapterCardIndex - getChildCount() + 1;
            removeTopCard();
            if (mCardSwipeDeckActionListener != null) {
                updateNumberOfCardsLeft();
                mCardSwipeDeckActionListener.cardSwipedRight(mCurrentCardPosition - 1, isCrushSentOnRightSwipe);
            }
            addNextCard();

        }

        @Override
        public void cardRemoved() {
        }

        @Override
        public void cardAnimationComplete() {
            if (mCardSwipeDeckActionListener != null) {
                mCardSwipeDeckActionListener.cardAnimationComplete();
            }
        }

        @Override
        public void cardAnimationStarted() {
            if (mCardSwipeDeckActionListener != null) {
                mCardSwipeDeckActionListener.cardAnimationStarted();
            }
        }

        @Override
        public void cardPositionReset() {
            if (mCardSwipeDeckActionListener != null) {
                mCardSwipeDeckActionListener.cardPositionReset();
            }
        }

        // Reports the top card view with its adapter position, using the same formula as the swipe
        // callbacks.
        @Override
        public void cardOpenDetailScreen(int position, View selectedView) {
            if (mCardSwipeDeckActionListener != null) {
                mCurrentCardPosition = mNextAdapterCardIndex - getChildCount() + 1;
                mCardSwipeDeckActionListener.cardOpenDetailScreen(mCurrentCardPosition - 1, getChildAt(getChildCount() - 1));
            }
        }

        @Override
        public void cardResetNoInternet() {
            Logs.i(TAG, "No Internet");
            if (mCardSwipeDeckActionListener != null) {
                mCardSwipeDeckActionListener.cardResetNoInternet();
            }
        }

        @Override
        public void wooGlobeTurnedOff() {
        }

        @Override
        public void cardResetDueToFirstTimeLike() {
            if (mCardSwipeDeckActionListener != null) {
                mCardSwipeDeckActionListener.cardResetDueToFirstTimeLike();
            }
        }

        @Override
        public void cardResetDueToFirstTimeDislike() {
            if (mCardSwipeDeckActionListener != null) {
                mCardSwipeDeckActionListener.cardResetDueToFirstTimeDislike();
            }
        }
    };

    public void setCardSwipeActionListener(CardSwipeActionListener listener) {
        mCardSwipeDeckActionListener = listener;
    }

    /**
     * Centers a card horizontally, styles it by slot and animates it to its vertical offset.
     */
    private void positionItem(int index) {
        View child = this.getChildAt(index);
        if (child != null) {
            int mWidth = child.getMeasuredWidth();
            int mHeight = child.getMeasuredHeight();
            int l = (getWidth() - mWidth) / 2;
            // With fewer cards than the deck size, shift the stack position so the cards sit at the bottom slots
            if (getChildCount() < mNumberOfCards) {
                // Example: a deck of 3 holding 2 cards maps child 0 to slot 1 and child 1 to slot
                // 2, so the top card always ends up in slot 2 at full scale.
                index += mNumberOfCards - getChildCount();
            }

            View overlay = child.findViewById(R.id.viewDiscoverCardWhiteOverlay);
            if (overlay != null) {
                // Deeper slots get a stronger white overlay and a narrower width: 0.8 alpha at 0.9
                // scale, then 0.5 at 0.95, then none at full width.
                if (index == 0) {
                    overlay.setAlpha(0.80f);
                    child.setScaleX(0.9f);
                } else if (index == 1) {
                    overlay.setAlpha(0.50f);
                    child.setScaleX(0.95f);
                } else if (index == 2) {
                    overlay.setAlpha(0.00f);
                    child.setScaleX(1f);
                }
            }

            // Laid out at the top padding, then animated to CARD_SPACING × slot + top padding;
            // with 15 px spacing and no top padding, slots 0, 1 and 2 sit at 0, 15 and 30.
            child.layout(l, mPaddingTop, l + mWidth, mPaddingTop + mHeight);
            child.animate().setDuration(restoreInstanceState ? 0 : 160).y(CARD_SPACING * index + mPaddingTop);
            // The flag is cleared after the first card positioned, so at most that card skips the
            // animation.
            restoreInstanceState = false;
        }
    }

    /**
     * Shows the left overlay and stamp on the top card, then 320 ms later animates it off to the
     * left, removes it, reports the swipe and adds the next card.
     */
    public void swipeTopCardLeft(final DiscoverFragment discoverFragment, final int duration, boolean showColorEffect,
                                 final String stampText, final boolean isCrushSentOnLeftSwipe) {
        Logs.i(TAG, "Swipe top card left");
        // Accepts 1 to mNumberOfCards children; while a departing card is still attached the count
        // is one higher, so a swipe during removal is refused and the fragment's animation state
        // is set to false.
        if (getChildCount() > 0 && getChildCount() < mNumberOfCards + 1) {
            Logs.i(TAG, "Number of cards : " + mNumberOfCards);
            // Adapter position of the current top card, captured now because both the cursor and
            // the children change before the delayed run.
            final int position = mNextAdapterCardIndex - getChildCount();
            View mTopCardView = getChildAt(this.getChildCount() - 1);
            // make color overlay and stamp view visible
            if (mTopCardView != null) {
                if (showColorEffect) {
                    Logs.i(TAG, "Show overlay color: " + showColorEffect);
                    View overlay = mTopCardView.findViewById(R.id.viewDiscoverCardColorOverlay);
                    if (overlay != null) {
                        overlay.setBackgroundColor(mLeftColorId);
                    }
                } else {
                    Logs.i(TAG, "No overlay color");
                }
                if (stampText != null) {
                    Logs.i(TAG, "Left stamp text: " + stampText);
                    TextView mStampView = mTopCardView.findViewById(R.id.tvLeftStamp);
                    if (null != mStampView) {
                        mStampView.setAlpha(1f);
                        mStampView.setText(stampText);
                    }
                }
            }
            // The 320 ms delay lets the overlay and stamp show before the card moves;
            // removeTopCard then clears the listener that started the animation.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logs.i(TAG, "Starting after 320 much delay");
                    if (mCardSwipeListener != null) {
                        mCardSwipeListener.animateOffScreenLeft(duration);
                    }
                    removeTopCard();
                    if (mCardSwipeDeckActionListener != null) {
                        mCurrentCardPosition = mNextAdapterCardIndex - getChildCount() + 1;
                        Logs.i(TAG, "Current card position: " + mCurrentCardPosition);
                        updateNumberOfCardsLeft();
                        mCardSwipeDeckActionListener.cardSwipedLeft(position, isCrushSentOnLeftSwipe);
                    }
                    addNextCard();
                }
            }, 320);
        } else {
            if (discoverFragment != null) {
                discoverFragment.cardAnimationState(false);
            }
        }
    }

    /**
     * Mirror of swipeTopCardLeft with the right color and stamp; this one also notifies
     * cardAnimationStarted before the delay.
     */
    public void swipeTopCardRight(final DiscoverFragment discoverFragment, final int duration, boolean showColorEffect,
                                  final String stampText, final boolean isCrushSentOnRightSwipe) {
        if (getChildCount() > 0 && getChildCount() < mNumberOfCards + 1) {
            if (mCardSwipeDeckActionListener != null) {
                mCardSwipeDeckActionListener.cardAnimationStarted();
            }
            final int position = mNextAdapterCardIndex - getChildCount();
            View mTopCardView = getChildAt(this.getChildCount() - 1);
            if (mTopCardView != null) {
                if (showColorEffect) {
                    View overlay = mTopCardView.findViewById(R.id.viewDiscoverCardColorOverlay);
                    if (overlay != null) {
                        overlay.setBackgroundColor(mRightColorId);
                    }
                }
                if (stampText != null) {
                    TextView mStampView = mTopCardView.findViewById(R.id.tvRightStamp);
                    if (null != mStampView) {
                        mStampView.setAlpha(1f);
                        mStampView.setText(stampText);
                    }
                }
            }
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCardSwipeListener != null) {
                        mCardSwipeListener.animateOffScreenRight(duration);
                    }
                    removeTopCard();
                    if (mCardSwipeDeckActionListener != null) {
                        mCurrentCardPosition = mNextAdapterCardIndex - getChildCount() + 1;
                        updateNumberOfCardsLeft();
                        mCardSwipeDeckActionListener.cardSwipedRight(position, isCrushSentOnRightSwipe);
                    }
                    addNextCard();
                }
            }, 320);
        } else {
            if (discoverFragment != null) {
                discoverFragment.cardAnimationState(false);
            }
        }
    }

    /**
     * The view is removed at once, so the count is already reduced and the formula drops the +1:
     * cursor 3 with 3 children leaves 2, giving 3 - 2 = 1.
     */
    public void removeTopCardWithoutAnimation() {
        Logs.i(TAG, "Remove Top Card");
        if (getChildCount() > 0 && getChildCount() < mNumberOfCards + 1) {
            View topCard = this.getChildAt(this.getChildCount() - 1);
            if (topCard != null) {
                topCard.setOnTouchListener(null);
                mCardSwipeListener = null;
                removeView(topCard);
            }

            if (mCardSwipeDeckActionListener != null) {
                mCurrentCardPosition = mNextAdapterCardIndex - getChildCount();
                updateNumberOfCardsLeft();
                mCardSwipeDeckActionListener.cardRemoved();
            }
            addNextCard();
        }
    }

    /**
     * Example: 10 items and the last card swiped: cursor 10, one child, position 10 - 1 + 1 = 10,
     * so 0 left and cardsDepleted fires. Needs a non-null adapter and outside listener.
     */
    private void updateNumberOfCardsLeft() {
        Logs.i(TAG, "Adapter Count: " + mCardDeckAdapter.getCount() + ", Current Card Position" + mCurrentCardPosition);
        int cardsLeftInDeck = mCardDeckAdapter.getCount() - mCurrentCardPosition;
        Logs.i(TAG, "Update Number of Cards Left: " + cardsLeftInDeck + ", Current Card Position" + mCurrentCardPosition);
        if (cardsLeftInDeck == 0) {
            mCardSwipeDeckActionListener.cardsDepleted();
        } else {
            mCardSwipeDeckActionListener.cardLeftInDeck(cardsLeftInDeck);
        }
    }

    /**
     * Returns the top card to rest through its current listener; does nothing when no listener is
     * attached.
     */
    public void resetCardInSwipeDeck() {
        Logs.i(TAG, "Reset Card In ");
        if (mCardSwipeListener != null) {
            mCardSwipeListener.resetCardPosition();
        }
    }

    /**
     * Reloads one image on the top card with a 1.3 contrast postprocessor at high priority.
     * isUserProfile is checked before isMyProfile, and this parameter shadows the field of the
     * same name.
     */
    public void refreshProfileImage(Context context, String imageUrl,boolean isUserProfile,boolean isMyProfile) {
        Logs.i(TAG, "Refresh Profile Image: " + imageUrl);
        View topCardView = getChildAt(getChildCount() - 1);
        if (topCardView != null) {
            ContrastFilterPostprocessor postprocessor = new ContrastFilterPostprocessor(context, 1.3f);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageUrl))
                    .setProgressiveRenderingEnabled(true)
                    .setRequestPriority(Priority.HIGH)
                    .setPostprocessor(postprocessor)
                    .build();
            if(isUserProfile){
                if (topCardView != null && topCardView.findViewById(R.id.ivUserProfile) != null) {
                    ((SimpleDraweeView) topCardView.findViewById(R.id.ivUserProfile)).setImageRequest(imageRequest);
                }
            }else if(isMyProfile){
                if (topCardView != null && topCardView.findViewById(R.id.ivMyProfilePic) != null) {
                    ((SimpleDraweeView) topCardView.findViewById(R.id.ivMyProfilePic)).setImageRequest(imageRequest);
                }
            }else{
                if (topCardView != null && topCardView.findViewById(R.id.ivOtherCardProfileImage) != null) {
                    ((SimpleDraweeView) topCardView.findViewById(R.id.ivOtherCardProfileImage)).setImageRequest(imageRequest);
                }
            }

        }
    }

    /**
     * Only stored; only CardSwipeListeners created in setupTopCard after this call receive it.
     */
    public void setOnBoardingBotImage(ImageView mBotImageResource) {
        this.mBotImageResource = mBotImageResource;
    }
}
