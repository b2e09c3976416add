/*
 * Supplies tutorial pages to a pager: the adapter holds a list of TutorialData given through
 * setmTutorials and builds one TutorialFragment per entry, handing it the data and its index. Each
 * fragment inflates its layout, binds views, then setDataOnUI shows or hides the description
 * texts, header, cross and top header by which resource ids are non-zero and sizes both images
 * from the screen width. Page 0 animates as soon as it is built. FragmentStatePagerAdapter calls
 * setMenuVisibility with true for the page being shown, which starts that page's image and text
 * animations, and with false for other pages, which hides them again. Tapping the cross finishes
 * the hosting activity.
 */
package com.jalvovan.woo.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.model.TutorialData;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;

public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "TutorialPagerAdapter";
    /**
     * May be null or empty, in which case getCount reports no pages.
     */
    public ArrayList<TutorialData> mTutorials;
    private Context mContext;
    private LayoutInflater inflater;

    private int mImageWidth;
    private int mImageHeight;

    public ArrayList<TutorialData> getmTutorials() {
        return mTutorials;
    }

    public void setmTutorials(ArrayList<TutorialData> mTutorials) {
        this.mTutorials = mTutorials;
    }

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never calls getItem for it.
        return mTutorials != null && mTutorials.size() > 0 ? mTutorials.size() : 0;
    }


    @Override
    public Fragment getItem(int position) {
        // Only called for positions below getCount, so mTutorials is non-null here.
        return TutorialFragment.newInstance(mTutorials.get(position), position);
    }

    /**
     * One tutorial page: its data arrives through newInstance, and all view state is rebuilt from
     * that data in onCreateView.
     */
    public static class TutorialFragment extends Fragment {

        /**
         * Set only by newInstance, not through the arguments bundle; every read is either
         * null-checked or reached only after a null check.
         */
        private TutorialData mTutorialData;
        /**
         * Index in the pager; 0 marks the first page, which animates immediately on creation.
         */
        private int position;
        @BindView(R.id.animateImv)
        SimpleDraweeView mAnimatedImageView;
        @BindView(R.id.staticImv)
        SimpleDraweeView mStaticImageView;
        @BindView(R.id.tvDesc1)
        TextView mDesc1TextView;
        @BindView(R.id.tvDesc2)
        TextView mDesc2TextView;
        @BindView(R.id.imvCross)
        ImageView mCrossImageView;
        @BindView(R.id.tvTopHeader)
        TextView mTopHeader;
        @BindView(R.id.llHeader)
        LinearLayout mHeaderLinearLayout;
        private int mImageWidth;
        private int mImageHeight;
        /**
         * Created in setDataOnUI, then started by setAnimationOnImage and cancelled when the page
         * stops being visible.
         */
        private Animation fadeOut;

        static TutorialFragment newInstance(TutorialData tutorialData, int position) {
            TutorialFragment tutorialFragment = new TutorialFragment();
            tutorialFragment.mTutorialData = tutorialData;
            tutorialFragment.position = position;
            return tutorialFragment;
        }

        private void setGifImageWidthAndHeight() {
            // Width is 76.6% of the screen and height is width / 0.893, so height exceeds width;
            // e.g. a 1080 px screen gives 827 px wide and 926 px high after the int casts.
            mImageWidth = (int) (WooUtility.getScreenWidth(getActivity()) * 0.766);
            mImageHeight = (int) (mImageWidth / 0.893);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * Each call loads a new Animation instance from the resource, so each view gets its own
         * copy and its own listener.
         */
        private Animation inFromBottomAnimation(long delay) {
            Animation inFromBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_tranlate_up);
            return inFromBottom;
        }


        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.layout_tutorial_item, container, false);
            // Must precede setDataOnUI, which reads every bound field.
            ButterKnife.bind(this, view);
            setDataOnUI();
            return view;
        }

        private void setDataOnUI() {
            setGifImageWidthAndHeight();

            // Missing data or a zero id hides the first description entirely.
            if (mTutorialData != null && mTutorialData.getDesc1ResId() != 0) {
                mDesc1TextView.setText(mTutorialData.getDesc1ResId());
            } else {
                mDesc1TextView.setVisibility(View.GONE);
            }

            if (mTutorialData != null && mTutorialData.getDesc2ResId() != 0) {
                mDesc2TextView.setText(mTutorialData.getDesc2ResId());
            } else {
                // Cleared as well as hidden so no text from an earlier page shows if it becomes
                // visible later.
                mDesc2TextView.setText("");
                mDesc2TextView.setVisibility(View.GONE);
            }

            // With a first description, the second text gets a top margin to sit below it, and on
            // page 0 both slide in, the second after the first ends. Otherwise the second text is
            // made visible here with its own animation and no top margin, even if the previous
            // block hid it.
            if (mTutorialData != null && mTutorialData.getDesc1ResId() != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_40),
                        getResources().getDimensionPixelOffset(R.dimen.margin_10), getResources().getDimensionPixelOffset(R.dimen.margin_40), 0);
                mDesc2TextView.setLayoutParams(params);
                if (position == 0) {
                    animateText(mDesc1TextView, mDesc2TextView);
                }
            } else {
                mDesc2TextView.clearAnimation();
                Animation animation = inFromBottomAnimation(1000);
                mDesc2TextView.setAnimation(animation);
                mDesc2TextView.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_40), 0, getResources().getDimensionPixelOffset(R.dimen.margin_40), 0);
                mDesc2TextView.setLayoutParams(params);
            }


            // The header row is shown only for tutorials that are not onboarding ones.
            if (mTutorialData != null && !mTutorialData.isOnBoarding()) {
                mHeaderLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mHeaderLinearLayout.setVisibility(View.GONE);
            }

            if (mTutorialData != null && mTutorialData.isNeedToShowCross()) {
                mCrossImageView.setVisibility(View.VISIBLE);
            } else {
                mCrossImageView.setVisibility(View.GONE);
            }

            if (mTutorialData != null && mTutorialData.getTopHeaderResid() != 0) {
                mTopHeader.setVisibility(View.VISIBLE);
                mTopHeader.setText(mTutorialData.getTopHeaderResid());
            } else {
                mTopHeader.setVisibility(View.GONE);
            }

            // Layout params are changed in place before the view is attached, so the sizes apply
            // at its first layout.
            mStaticImageView.getLayoutParams().width = mImageWidth;
            mStaticImageView.getLayoutParams().height = mImageHeight;

            mAnimatedImageView.getLayoutParams().width = mImageWidth;
            mAnimatedImageView.getLayoutParams().height = mImageHeight;

            // Must run before setAnimationOnImage and before any setMenuVisibility(false), both of
            // which use fadeOut; the latter only reaches it once views are bound, so fadeOut
            // already exists then.
            initializeFadeOutAnimation();
            if (mTutorialData != null && mTutorialData.getImageResId() != 0) {
                mStaticImageView.setImageResource(mTutorialData.getImageResId());
            }

            // Only page 0 animates on creation; other pages start their animation from
            // setMenuVisibility(true).
            if (mTutorialData != null && position == 0) {
                setAnimationOnImage();
            }
        }

        private void initializeFadeOutAnimation() {
            // Despite the name, alpha goes from 0 to 1: a fade-in that waits 500 ms, then runs
            // 1000 ms while slowing down.
            fadeOut = new AlphaAnimation(0.0f, 1.0f);
            fadeOut.setInterpolator(new DecelerateInterpolator());
            fadeOut.setStartOffset(500);
            fadeOut.setDuration(1000);

        }

        private void setAnimationOnImage() {
            // Shows the GIF resource as a plain image resource and fades it in, used when the data
            // is not treated as a GIF.
            mAnimatedImageView.setVisibility(View.VISIBLE);
            mAnimatedImageView.setImageResource(mTutorialData.getGifResId());
            mAnimatedImageView.setAnimation(fadeOut);
            fadeOut.start();
        }

        /**
         * Chains the texts: the first slides in, turns visible at start only if it has a resource
         * id, and on its end the second gets a new animation and is shown.
         */
        private void animateText(TextView desc1TextView, TextView desc2TextView) {
            desc1TextView.clearAnimation();
            desc2TextView.clearAnimation();
            Animation animation = inFromBottomAnimation(1000);
            desc1TextView.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    if (mTutorialData.getDesc1ResId() != 0) {
                        desc1TextView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    Animation animation = inFromBottomAnimation(1000);
                    desc2TextView.setAnimation(animation);
                    desc2TextView.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public void setMenuVisibility(boolean menuVisible) {
            super.setMenuVisibility(menuVisible);

            // Runs only when the page becomes visible after views are bound and data exists. GIF
            // data plays through Fresco; other data gets the fade-in of the image, and then both
            // texts are animated again.
            if (menuVisible && mAnimatedImageView != null && mTutorialData != null) {
                if (mTutorialData.isGif()) {
                    mAnimatedImageView.setVisibility(View.VISIBLE);
                    FrescoUtility.showGIFAnimationOfLocalResource(getActivity(),
                            mAnimatedImageView, mTutorialData.getGifResId(), true, true);
                } else {
                    setAnimationOnImage();
                }
                if (mDesc1TextView != null) {
                    animateText(mDesc1TextView, mDesc2TextView);
                }
            }

            // On leaving the page, texts and the animated image are hidden; a non-null first text
            // stands for bound views. Only non-GIF pages have a fade-in to cancel and clear.
            if (!menuVisible) {
                if (mDesc1TextView != null) {
                    mDesc1TextView.setVisibility(View.GONE);
                    mDesc2TextView.setVisibility(View.GONE);
                    mAnimatedImageView.setVisibility(View.GONE);
                    if (mTutorialData != null && !mTutorialData.isGif()) {
                        fadeOut.cancel();
                        mAnimatedImageView.clearAnimation();
                    }
                }
            }
        }

        @OnClick(R.id.imvCross)
        public void onActionButtonClick(View view) {
            // Only the cross id is handled, and it finishes the hosting activity.
            switch (view.getId()) {
                case R.id.imvCross:
                    getActivity().finish();
                    break;
            }
        }
    }
}
