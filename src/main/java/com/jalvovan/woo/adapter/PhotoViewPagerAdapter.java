/*
 * Pages through a profile's photos in a ViewPager, with one page per WooAlbum entry. When there
 * are two or more photos, the constructor pads the list in place so that a copy of the last photo
 * comes before the first and a copy of the first comes after the last. instantiateItem inflates
 * each page, loads its picture through setImage and forwards taps to the hosting BaseActivity, and
 * destroyItem removes the page. setImage chooses between sized Fresco loads, a callback load for
 * page 0 and a local file decode.
 */
package com.jalvovan.woo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.discover.PhotoGalleryActivity;
import com.jalvovan.woo.listener.FirstPhotoFetchListener;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.ImageDownloadCallbackListener;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class PhotoViewPagerAdapter extends PagerAdapter {

    private static final String TAG = PhotoViewPagerAdapter.class.getSimpleName();
    /**
     * The caller's list object itself is stored here and padded by the constructor, so any other
     * code holding it sees the padded positions.
     */
    public ArrayList<WooAlbum> mProfilePhotos;
    private LayoutInflater inflater;
    private Context mContext;
    private boolean isMale;
    private int mImageWidth, mImageHeight;
    private boolean isPhotoGalleryDetail;
    private long mWooId;
    private String mMediaType;
    private boolean isMatchMade, isUserProfile;
    private boolean isUserFromOnBoarding;
    private FirstPhotoFetchListener firstPhotoFetchListener;

    /**
     * The context must be a BaseActivity because page taps cast it to one, and the map argument is
     * not stored.
     */
    public PhotoViewPagerAdapter(Context mContext, ArrayList<WooAlbum> profilePhotos, long wooId, boolean isMale,
                                 int imageWidth, int imageHeight, boolean isPhotoGalleryDetail, String mediaType, boolean isMatchMade, boolean isUserProfile, boolean isUserFromOnBoarding, FirstPhotoFetchListener firstPhotoFetchListener, Map<String, CloseableReference<CloseableImage>> map) {
        this.mContext = mContext;
        this.mProfilePhotos = profilePhotos;
        this.isMale = isMale;
        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
        this.isPhotoGalleryDetail = isPhotoGalleryDetail;
        this.mWooId = wooId;
        this.mMediaType = mediaType;
        this.isMatchMade = isMatchMade;
        this.isUserProfile = isUserProfile;
        this.isUserFromOnBoarding = isUserFromOnBoarding;
        setImagesForCircularImageEffect();
        this.firstPhotoFetchListener = firstPhotoFetchListener;
    }

    /**
     * With [A, B, C], firstImage is A; inserting C at index 0 gives [C, A, B, C], and appending A
     * gives [C, A, B, C, A]. A single photo is left alone, and each further call adds two more
     * entries.
     */
    public void setImagesForCircularImageEffect() {
        if (mProfilePhotos != null && !mProfilePhotos.isEmpty()) {

            if (mProfilePhotos.size() > 1) {
                WooAlbum firstImage = mProfilePhotos.get(0);
                mProfilePhotos.add(0, mProfilePhotos.get(mProfilePhotos.size() - 1));
                mProfilePhotos.add(firstImage);
            }
        }
    }

    private void checkForCloseableReferenceOfImage(Context context, SimpleDraweeView simpleDraweeView, String imageUrl) {
    }

    @Override
    public int getCount() {
        // Counts the padded list, so three photos give five pages.
        return mProfilePhotos != null ? mProfilePhotos.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is matched by its root view, which must be a RelativeLayout for this cast and the
        // one in destroyItem to succeed.
        return view == (RelativeLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView;

        try {
            // On OutOfMemoryError, FrescoUtility.clear is called and inflation is tried once more;
            // a second OutOfMemoryError is not caught.
            itemView = inflater.inflate(R.layout.view_pager_item_photo, container, false);
        } catch (OutOfMemoryError e) {
            FrescoUtility.clear();
            itemView = inflater.inflate(R.layout.view_pager_item_photo, container, false);
        }

        SimpleDraweeView imageView = itemView.findViewById(R.id.photoIV);
        ProgressBar progressBar = itemView.findViewById(R.id.progressBar);

        setImage(imageView, progressBar, mProfilePhotos.get(position), position);

        // A tap on any page passes only the profile and onboarding flags to the activity; the
        // position is not passed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) mContext).handleClickOnPhotoGallery(mContext, isUserProfile, isUserFromOnBoarding);
            }
        });
        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    private void setImage(SimpleDraweeView photoIV, final ProgressBar progressBar, WooAlbum woo, int pos) {
        if(woo == null)
            return;
        String url = null;
        // The cached big source wins whenever it is non-null. A blank cached value is still chosen
        // and then leads to the local-file branch.
        if (woo.getCachedSrcBig() != null)
            url = woo.getCachedSrcBig();
        else
            url = woo.getSrcBig();

        // GIF media is loaded at page size straight away, without the blank-URL check that other
        // types go through.
        if (mMediaType != null && mMediaType.equals(EnumUtility.MediaType.GIF.toString())) {
            FrescoUtility.showImageWithoutPlaceholderWithWidthAndHeight(mContext, url, photoIV, mImageWidth, mImageHeight);
        } else {
            if (url != null && !url.trim().equalsIgnoreCase("")) {
                if (mMediaType != null) {
                    FrescoUtility.showImageWithoutPlaceholderWithWidthAndHeight(mContext, url,
                            photoIV,
                            mImageWidth, mImageHeight);
                } else {
                    // After padding, position 0 holds the copy of the last photo whenever there
                    // are two or more, so with [C, A, B, C, A] this branch loads C. It runs only
                    // when isUserProfile is false.
                    if (pos == 0 && !isUserProfile) {
                        photoIV.getLayoutParams().width = mImageWidth;
                        photoIV.getLayoutParams().height = mImageHeight;
                        Logs.i("PhotoViewAdapter", "Image Downloaded " + pos);

                        FrescoUtility.showImageWithProgressAndGetCallback(mContext, url, photoIV, null, new ImageDownloadCallbackListener() {
                            @Override
                            public void onSuccessfullDownloadOfImage(ImageInfo imageInfo) {
                                // Only a successful load notifies the listener; failures and
                                // bitmap results are ignored, and a null listener is skipped.
                                if (firstPhotoFetchListener != null)
                                    firstPhotoFetchListener.firstPhotoFetchInViewPagerCallback();
                            }

                            @Override
                            public void onFailureOfImageDownload(Throwable e) {

                            }

                            @Override
                            public void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap) {

                            }
                        });

                    } else {
                        Logs.i("PhotoViewAdapter", "Image Downloaded " + pos);

                        FrescoUtility.showImageWithoutPlaceholderWithWidthAndHeight(mContext, url,
                                photoIV,
                                mImageWidth, mImageHeight);
                    }
                }
            } else {
                // fall back to decoding the image from a local file path
                if (woo.getSrcBig() != null) {
                    // Here the big source is treated as a file path, and a missing file leaves the
                    // view unchanged.
                    File imgFile = new File(woo.getSrcBig());
                    if (imgFile.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        Bitmap bitmap;

                        // Reads the bounds first, then decodes the file scaled down towards the page size.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                        // A page size of zero or less falls back to the screen's width or height
                        // in pixels.
                        int reqWidth = mImageWidth > 0 ? mImageWidth : mContext.getResources().getDisplayMetrics().widthPixels;
                        int reqHeight = mImageHeight > 0 ? mImageHeight : mContext.getResources().getDisplayMetrics().heightPixels;
                        int inSampleSize = 1;
                        // Sample size doubles while one more halving still meets both targets. For
                        // a 4000x3000 file and a 1000x700 target, 2000x1500 passes (2), then
                        // 1000x750 passes (4), then 500x375 fails, so the file is decoded at about
                        // 1000x750.
                        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                            inSampleSize *= 2;
                        }
                        options.inSampleSize = inSampleSize;
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),
                                options);

                        photoIV.setImageBitmap(bitmap);
                    }
                }
            }

        }
    }

    @Override
    public void destroyItem(ViewGroup container, int object, Object finalImage) {
        ((ViewPager) container).removeView((RelativeLayout) finalImage);
    }

    /*
      Method will start detail screen
      */
    private void startPhotoGalleryActivity(View view, int pos, ArrayList<WooAlbum> profilePhotos, boolean isMatchMade) {
        // Opens the gallery at pos with the album list, profile id and match flag; request code
        // 110 identifies the result in the calling activity.
        Intent intent = new Intent(mContext, PhotoGalleryActivity.class);
        intent.putExtra("selectedImageIndex", pos);
        intent.putExtra("wooAlbum", profilePhotos);
        intent.putExtra("wooId", mWooId);
        intent.putExtra("matchMade", isMatchMade);
        // A zero id sends the media type instead. An id equal to the own user id stored in shared
        // preferences hides the bottom bar and marks the gallery as the user's profile. If the
        // stored id is not numeric, parseLong throws NumberFormatException.
        if (mWooId == 0)
            intent.putExtra("mediaType", mMediaType);
        else if (mWooId == Long.parseLong(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()))) {
            intent.putExtra("hideBottomBar", true);
            intent.putExtra("userProfile", true);
        }

        // When isVersionMoreThanLollipop holds, the photo and both gradient views are shared
        // through named transitions. This requires the context to be an AppCompatActivity and the
        // gallery to declare matching transition names.
        if (WooUtility.isVersionMoreThanLollipop()) {
            Pair<View, String> shared_element1 = Pair.create(view.findViewById(R.id.photoIV), "view:profile:image");
            Pair<View, String> shared_element2 = Pair.create(((Activity) mContext).findViewById(R.id.viewTopGradient), "view:profile:topShadow");
            Pair<View, String> shared_element3 = Pair.create(((Activity) mContext).findViewById(R.id.viewBottomGradient), "view:profile:bottomShadow");
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation((AppCompatActivity) mContext, shared_element1, shared_element2, shared_element3);
            ActivityCompat.startActivityForResult((Activity) mContext, intent, 110, options.toBundle());
        } else {
            ((Activity) mContext).startActivityForResult(intent, 110);
        }
    }

}
