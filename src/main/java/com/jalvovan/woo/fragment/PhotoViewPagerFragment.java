/*
 * Shows a list of WooAlbum photos in a swipeable pager with a dot indicator, and wraps around at
 * both ends. The caller passes photos, sizes and flags through a constructor. onCreateView binds
 * the views, builds a PhotoViewPagerAdapter from those values and registers this fragment as the
 * pager's page listener. Scroll callbacks jump from the first or last page to the opposite inner
 * page and report the settled position to an optional PhotoGalleryListener, while page selections
 * send analytics and redraw the dots. The shared isFirstTime flag holds back the jumps, reports
 * and analytics until the first scroll callback has arrived.
 */
package com.jalvovan.woo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.adapter.PhotoViewPagerAdapter;
import com.jalvovan.woo.customview.CarouselViewPager;
import com.jalvovan.woo.listener.FirstPhotoFetchListener;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.utility.Logs;

import java.util.ArrayList;

public class PhotoViewPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {
    private static final String TAG = "PhotoViewPagerFragment";
    /**
     * Handed to the adapter; replaced by a one-item placeholder list when null or empty at view
     * creation.
     */
    public ArrayList<WooAlbum> mPhotos;
    @BindView(R.id.circleIndicatorLayout)
    LinearLayout mCircularIndicatorLinearLayout;

    @BindView(R.id.imageViewPager)
    public ViewPager mPhotosViewPager;
    public PhotoViewPagerAdapter mPhotoViewPagerAdapter;
    /**
     * Stays true until the first onPageScrolled call; while it is true, onPageScrolled neither
     * jumps nor reports, and onPageSelected sends no analytics.
     */
    private boolean isFirstTime = true;
    private boolean isMale;
    private int mImageWidth;
    private int mImageHeight;
    private boolean isPhotoGalleryDetail;
    private PhotoGalleryListener mPhotoGalleryListener;
    private int mSelectedPhotoIndex;
    private long mWooId;
    private boolean isUserProfile;
    @BindView(R.id.viewBottomGradient)
    View mViewBottomGradient;
    /**
     * When non-null, the bottom gradient is hidden; only the first parameterised constructor sets
     * it.
     */
    private String mMediaType;
    private boolean isMatchMade;
    private boolean isUserFromOnBoarding;
    private FirstPhotoFetchListener firstPhotoFetchListener;
    private Unbinder mUnBinder;

    public PhotoViewPagerFragment() {
    }

    /**
     * Sets the media type but leaves isMatchMade, isUserProfile and isUserFromOnBoarding false and
     * sets no first-photo listener.
     */
    public PhotoViewPagerFragment(ArrayList<WooAlbum> photos, long wooId, boolean isMale
            , int imageWidth, int imageHeight, boolean isPhotoGalleryDetail, int selectedPhotoIndex
            , PhotoGalleryListener photoGalleryListener, String mediaType) {

        this.mPhotos = photos;
        this.isMale = isMale;
        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
        this.isPhotoGalleryDetail = isPhotoGalleryDetail;
        this.mPhotoGalleryListener = photoGalleryListener;
        this.mSelectedPhotoIndex = selectedPhotoIndex;
        this.mWooId = wooId;
        this.mMediaType = mediaType;
    }

    /**
     * Sets the three profile flags instead of the media type, which stays null, so the bottom
     * gradient stays visible.
     */
    public PhotoViewPagerFragment(ArrayList<WooAlbum> photos, long wooId, boolean isMale
            , int imageWidth, int imageHeight, boolean isPhotoGalleryDetail, int selectedPhotoIndex
            , PhotoGalleryListener photoGalleryListener, boolean isMatchMade, boolean isUserProfile, boolean isUserFromOnBoarding) {

        this.mPhotos = photos;
        this.isMale = isMale;
        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
        this.isPhotoGalleryDetail = isPhotoGalleryDetail;
        this.mPhotoGalleryListener = photoGalleryListener;
        this.mSelectedPhotoIndex = selectedPhotoIndex;
        this.mWooId = wooId;
        this.isMatchMade = isMatchMade;
        this.isUserProfile = isUserProfile;
        this.isUserFromOnBoarding = isUserFromOnBoarding;
    }

    /**
     * Same as the previous constructor, plus a FirstPhotoFetchListener that is passed straight to
     * the adapter.
     */
    public PhotoViewPagerFragment(ArrayList<WooAlbum> photos, long wooId, boolean isMale
            , int imageWidth, int imageHeight, boolean isPhotoGalleryDetail, int selectedPhotoIndex
            , PhotoGalleryListener photoGalleryListener, boolean isMatchMade, boolean isUserProfile
            , boolean isUserFromOnBoarding, FirstPhotoFetchListener firstPhotoFetchListener) {

        this.mPhotos = photos;
        this.isMale = isMale;
        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
        this.isPhotoGalleryDetail = isPhotoGalleryDetail;
        this.mPhotoGalleryListener = photoGalleryListener;
        this.mSelectedPhotoIndex = selectedPhotoIndex;
        this.mWooId = wooId;
        this.isMatchMade = isMatchMade;
        this.isUserProfile = isUserProfile;
        this.isUserFromOnBoarding = isUserFromOnBoarding;
        this.firstPhotoFetchListener = firstPhotoFetchListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_viewer, null);
        initView(view);
        return view;
    }


    /**
     * Has to bind first, because every later step uses the bound views; the adapter gets the
     * primitive settings by value, so changing those fields afterwards does not reach it.
     */
    private void initView(View view) {
        mUnBinder = ButterKnife.bind(this, view);
        if (mMediaType != null) {
            mViewBottomGradient.setVisibility(View.GONE);
        }

        // A missing or empty list becomes a new one-element list holding a blank WooAlbum, so the
        // adapter always has at least one item; the caller's own list is left untouched.
        if (mPhotos == null || mPhotos.size() == 0) {
            mPhotos = new ArrayList<>();
            WooAlbum album = new WooAlbum();
            mPhotos.add(album);
        }

        mPhotoViewPagerAdapter = new PhotoViewPagerAdapter(getActivity(), mPhotos, mWooId
                , isMale, mImageWidth, mImageHeight, isPhotoGalleryDetail, mMediaType,
                isMatchMade, isUserProfile, isUserFromOnBoarding, firstPhotoFetchListener, null);
        mPhotosViewPager.setAdapter(mPhotoViewPagerAdapter);
        mPhotosViewPager.addOnPageChangeListener(this);
        // Keeps up to nine pages on each side of the current one alive, so galleries of that size
        // are not rebuilt while swiping.
        mPhotosViewPager.setOffscreenPageLimit(9);

        // Draws the dots for position 0 first; onPageSelected redraws them when the setCurrentItem
        // call below changes the page.
        showOrHideCircularPageIndicator(0);
        // An index of 0 or less opens page 1, the first page after the one that onPageScrolled
        // treats as the wrap page; for example, selectedPhotoIndex 3 opens page 3 directly.
        if (mSelectedPhotoIndex > 0) {
            mPhotosViewPager.setCurrentItem(mSelectedPhotoIndex);
        } else {
            mPhotosViewPager.setCurrentItem(1);
        }

    }

    // on pager touch listener
    public void setOnPagerTouchListener(OnPagerTouchListener listener) {
        // Before onCreateView the pager is null and the listener is dropped; the cast requires the
        // layout's pager to be a CarouselViewPager, otherwise it throws ClassCastException.
        if (mPhotosViewPager != null) {
            ((CarouselViewPager) mPhotosViewPager).setOnPagerTouchListener(listener);
        }
    }

    /**
     * Usable only after onCreateView, which creates both the pager and the adapter;
     * notifyDataSetChanged makes the pager refresh its pages after the jump.
     */
    public void setCurrentItem(int currentItem) {
        mPhotosViewPager.setCurrentItem(currentItem);
        mPhotoViewPagerAdapter.notifyDataSetChanged();
    }


    /**
     * Show circular view if pages are more than 3. And also set indicator at particular position.
     *
     * @param position
     */
    private void showOrHideCircularPageIndicator(int position) {
        // Counts photos rather than adapter pages, so the dots follow mPhotos.size(), and three or
        // fewer photos hide the indicator.
        int pageCount = 0;
        if (mPhotos != null) {
            pageCount = mPhotos.size();
        }

        if (pageCount > 3) {
            setCircleIndicators(pageCount, position);
        } else {
            mCircularIndicatorLinearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The arguments are position, offset and offset in pixels; an offset of 0 means the pager has
     * settled on page i.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        Logs.i(TAG, "Position: " + v);
        // The first callback only clears isFirstTime, so the move caused by the initial
        // setCurrentItem is neither redirected nor reported. After that, a null
        // mPhotoGalleryListener is simply not notified.
        if (v == 0 && !isFirstTime) {
            int size = mPhotoViewPagerAdapter.getCount();
            // Settling on the first page jumps without animation to the second-to-last; for
            // example, with 6 pages, page 0 moves to page 4 and 4 is reported.
            if (size > 1 && i == 0) {
                mPhotosViewPager.setCurrentItem(size - 2, false);
                if (mPhotoGalleryListener != null) mPhotoGalleryListener.currentPhotoIndex(size - 2);
            } else if (size > 1 && i == size - 1) {
                // Settling on the last page jumps to page 1 (with 6 pages, page 5 goes to page 1);
                // any other settled page is reported unchanged.
                mPhotosViewPager.setCurrentItem(1, false);
                if (mPhotoGalleryListener != null) mPhotoGalleryListener.currentPhotoIndex(1);
            } else if (mPhotoGalleryListener != null) {
                mPhotoGalleryListener.currentPhotoIndex(i);
            }
        } else {
            isFirstTime = false;
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Sends one analytics pair per selection: onboarding wins over own profile, and anything
        // else counts as a discovery-card gallery scroll.
        if (!isFirstTime) {
            if (isUserFromOnBoarding) {
                WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_ImageScroll");
                WooApplication.sendFirebaseEvent("Onboard_MyProfile_ImageScroll");
            } else if (isUserProfile) {
                WooApplication.sendSwrveGAEvent("Me_MyProfile", "3-MeSection.Me_MyProfile.MMP_ImageScroll");
                WooApplication.sendFirebaseEvent("Me_MyProfile_ImageScroll");
            } else {
                WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_GalleryScroll");
                WooApplication.sendFirebaseEvent("DiscoverCards_GalleryScroll");
            }
        }
        // Runs for every selection, including those before analytics start, so the dots always
        // follow the page.
        showOrHideCircularPageIndicator(i);
    }


    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Set circular indicator at particular position
     *
     * @param count
     * @param position
     */
    private void setCircleIndicators(int count, int position) {
        mCircularIndicatorLinearLayout.removeAllViews();
        View circleView;
        // Draws count - 2 dots, one for each inner page from 1 to count - 2; a count of 5 gives
        // dots 1 to 3.
        for (int i = 1; i <= count - 2; i++) {
            circleView = new View(getActivity());
            // An inner position marks its own dot, position 0 marks the last dot and position
            // count - 1 marks the first, matching the wrap jumps; with count 5, position 0 marks
            // dot 3 and position 4 marks dot 1.
            if (position > 0 && position < count - 1) {
                if (i == position) {
                    addedSelectedImageCircleIndicator(circleView);
                } else {
                    addedUnSelectedImageIndicator(circleView);
                }
            } else if (position == 0) {
                if (i == count - 2) {
                    addedSelectedImageCircleIndicator(circleView);
                } else {
                    addedUnSelectedImageIndicator(circleView);
                }
            } else if (position == count - 1) {
                if (i == 1) {
                    addedSelectedImageCircleIndicator(circleView);
                } else {
                    addedUnSelectedImageIndicator(circleView);
                }
            }

            mCircularIndicatorLinearLayout.addView(circleView);
            // The only caller passes more than three pages, so the loop always adds at least two
            // dots before the layout is shown.
            mCircularIndicatorLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Added unselected circular image
     *
     * @param circleView
     */
    private void addedUnSelectedImageIndicator(View circleView) {
        // Unselected dots use the smaller margin_8 size and the outline oval; both kinds of dot
        // share the same right and bottom margins, so the spacing stays even.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.margin_8),
                (int) getResources().getDimension(R.dimen.margin_8));
        layoutParams1.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_10)
                , (int) getResources().getDimension(R.dimen.margin_10));
        circleView.setLayoutParams(layoutParams1);
        circleView.setBackgroundResource(R.drawable.oval);
    }

    /**
     * adding a selected image circle indicator
     *
     * @param circleView
     */
    private void addedSelectedImageCircleIndicator(View circleView) {
        // The selected dot is larger (margin_11) and uses the solid oval drawable.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.margin_11),
                (int) getResources().getDimension(R.dimen.margin_11));
        layoutParams1.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_10)
                , (int) getResources().getDimension(R.dimen.margin_10));
        circleView.setLayoutParams(layoutParams1);
        circleView.setBackgroundResource(R.drawable.ovalsolid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the generated binding throws if unbind is called a second
        // time.
        mUnBinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /* Interface are defined here */

    /**
     * interface to tell on pager touched
     */
    public interface OnPagerTouchListener {
        void onPagerTouch();
    }


    /**
     * An interface that will tell you current position when you scroll the view pager
     */
    public interface PhotoGalleryListener {
        /**
         * Receives pager positions, not photo-list indexes; after a wrap jump the value is the
         * page jumped to.
         */
        void currentPhotoIndex(int index);
    }
}
