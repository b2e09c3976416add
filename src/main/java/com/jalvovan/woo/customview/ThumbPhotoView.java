/*
 * Shows one square thumbnail tile for either an album or a single photo. initView inflates
 * item_pickphoto_view into this layout and caches its image, name, count and gradient views, and
 * every constructor runs it, so those views exist before either loadData overload is called. Both
 * overloads build a crop request for a size by size square around the source image address and
 * hand it to FrescoUtility with high priority and a placeholder drawable. The album form also
 * fills in the name and photo count, while the photo form hides the bottom gradient instead.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.onboarding.albumsapi.Album;
import com.jalvovan.woo.network.model.onboarding.photosapi.Photo;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ThumbPhotoView extends RelativeLayout {

    SimpleDraweeView photo_thumbview;
    TextView photo_thumbview_name;
    TextView photo_thumbview_count;
    LinearLayout bottomGradientLayout;
    Context context;


    public ThumbPhotoView(Context context) {
        super(context);
        initView(context);
        this.context = context;
    }

    public ThumbPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThumbPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout to the tile and returns the tile
        // itself, so the lookups below search its new children.
        View view = inflate(context, R.layout.item_pickphoto_view, this);
        this.photo_thumbview = view.findViewById(R.id.photo_thumbview);
        this.photo_thumbview_name = view.findViewById(R.id.photo_thumbview_name);
        this.photo_thumbview_count = view.findViewById(R.id.photo_thumbview_count);
        this.bottomGradientLayout = view.findViewById(R.id.bottomGradientLayout);
    }

    public void loadData(Album album, int size) {
        try {
            // With size 200 the query becomes width=200&height=200, and the source address is
            // percent-encoded so its own ? and & characters cannot split this query;
            // UnsupportedEncodingException is checked and must be caught even though every Java
            // platform supports UTF-8.
            FrescoUtility.showImageWithProgressiveDownloading(context, WooUtility.imageServer("cdn.example") + "image/crop/?width=" + size + "&height=" + size + "&url=" + URLEncoder.encode(album.getAlbumUrl(), "utf-8"), photo_thumbview, Priority.HIGH, R.drawable.ic_onboarding_image_placeholder);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // These lines run even if the image request threw, so a failed load still leaves the album
        // name and count on screen.
        photo_thumbview_name.setText(album.getAlbumName());
        photo_thumbview_count.setText(String.valueOf(album.getPhotoCount()));
    }

    public void loadData(Photo photo, int size) {
        try {
            FrescoUtility.showImageWithProgressiveDownloading(context, WooUtility.imageServer("cdn.example") + "image/crop/?width=" + size + "&height=" + size + "&url=" + URLEncoder.encode(photo.getSrcBig(), "utf-8"), photo_thumbview, Priority.HIGH, R.drawable.ic_onboarding_image_placeholder);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The photo form leaves the name and count text views untouched and only hides the
        // gradient strip.
        bottomGradientLayout.setVisibility(View.GONE);

    }
}
