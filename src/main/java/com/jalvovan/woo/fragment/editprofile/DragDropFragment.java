/*
 * Shows the user's photo albums in a grid of nine slots, one large main slot and eight small ones.
 * The user can reorder the albums by long-press and drag, open or delete them by tapping, and add
 * photos in empty slots. The albums live in imageDataArrayList, and each filled slot also carries
 * its album as its view tag. onViewCreated sizes the grid, reads which approved albums were
 * already seen, tags the slots, loads images and click handlers, and then stores the approved ids,
 * in that order. A drop swaps the two slots' tags, their list positions and the main-photo flag,
 * then hands the reordered list to the host activity.
 */
package com.jalvovan.woo.fragment.editprofile;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.ActivityEditProfile;
import com.jalvovan.woo.activity.common.ActivityPhotoTips;
import com.jalvovan.woo.activity.profileWizard.MyPhotosActivity;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Every user action is forwarded to whichever host activity the chosen constructor stored, with
 * the edit-profile screen checked first and the photos screen second.
 */
public class DragDropFragment extends Fragment{



    /**
     * Whatever this list holds when onViewCreated runs is what the grid shows. After
     * setTagsInImageViews, index 0 belongs to option_1, index 1 to option_2 and so on, which is
     * the mapping getPositionOfViewById uses. removeImagePermanently and drag swaps change the
     * list in place.
     */
    public ArrayList<WooAlbum> imageDataArrayList = new ArrayList<>();

    /**
     * The slot layouts option_1 to option_9, looked up and sized in setLayouts.
     */
    private RelativeLayout option1, option2, option3, option4, option5, option6, option7, option8, option9;
    /**
     * Side in pixels of one small slot, computed by setLayouts from the screen width. The main
     * slot is twice this plus one small margin, and host delete callbacks receive this value.
     */
    public int smallPlaceHolderWidthHeight;
    /**
     * Status banner of the main slot, made visible by setLayouts before any album is bound.
     */
    LinearLayout topGradientLayout;

    @BindView(R.id.btnPhotoTips)
    TextView btnPhotoTips;

    @BindView(R.id.ll_photoTips)
    LinearLayout llPhotoTips;

    @BindView(R.id.tvPhotoTipsText)
    TextView tvPhotoTipsText;

    /**
     * When true, every filled slot shows its verified badge. It is read only while
     * loadImagesFromWeb binds slots, so it has effect only if set before onViewCreated.
     */
    public boolean isProfileVerified;

    /**
     * Cached by getProfilePicId and stays null until that method finds a main photo.
     */
    String profilePicUrl = null;
    /**
     * Only one host is stored, depending on the constructor used. With the empty constructor both
     * hosts are null, and every guarded host callback is skipped.
     */
    ActivityEditProfile activityEditProfile;
    MyPhotosActivity mMyPhotosActivity;
    /**
     * True only through the edit-profile constructor. It picks the non-error background of the
     * photo tips block.
     */
    private boolean isFromEditProfile;

    public DragDropFragment() {
        //Empty constructor
    }

    /**
     * Marks the fragment as hosted by the edit-profile screen, which changes the tips background
     * in togglePhotoTipsViewState.
     */
    public DragDropFragment(ActivityEditProfile activityEditProfile) {
        this.activityEditProfile = activityEditProfile;
        this.isFromEditProfile = true;
    }

    public DragDropFragment(MyPhotosActivity myPhotosActivity) {
        mMyPhotosActivity = myPhotosActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        // The layout is inflated without attaching it, and the fragment framework adds it to the
        // container.
        view = inflater.inflate(R.layout.fragment_drag_drop, container, false);
        // Binding must happen here, before onViewCreated, because setTagsInImageViews ends by
        // styling the bound tips views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setLayouts runs first so that smallPlaceHolderWidthHeight is known before
        // loadImagesFromWeb sizes the images.
        setLayouts(view);
        //Get already seen images from shared preferences
        getSeenApprovedImagesLocally();
        // Tags must be set before loadImagesFromWeb, whose click handlers read each slot's tag at
        // click time.
        setTagsInImageViews(view);
        loadImagesFromWeb(view);
        //Save ids of approved images in shared preferences
        setSeenApprovedImagesLocally();
    }

    /**
     * Marks each album whose object id is in the stored set of seen approved ids as seen. It has
     * to run before setSeenApprovedImagesLocally rewrites that set. Otherwise an album approved
     * since the last visit would already count as seen on its first showing.
     */
    void getSeenApprovedImagesLocally(){
        Set<String> strings = SharedPreferenceUtil.getInstance().getSeenApprovedId(getActivity());
        if(imageDataArrayList != null && imageDataArrayList.size()>0) {
            for (int i=0; i<imageDataArrayList.size();i++) {
                // Ids are compared as strings because the preference stores a set of strings.
                if (strings.contains(String.valueOf(imageDataArrayList.get(i).getObjectId()))) {
                    imageDataArrayList.get(i).setHasSeen(true);
                }
            }
        }
    }

    /**
     * Saves the ids of the albums that are approved right now. An album that was approved before
     * but has since been removed drops out of the stored set.
     */
    private void setSeenApprovedImagesLocally(){
        if(imageDataArrayList != null && imageDataArrayList.size()>0){
            // The initial capacity of 9 matches the nine grid slots, though the set grows if more
            // ids arrive.
            Set<String> set = new HashSet<>(9);
            for (int i=0; i<imageDataArrayList.size();i++) {
                if (imageDataArrayList.get(i) != null && imageDataArrayList.get(i).getPhotoStatus() != null && imageDataArrayList.get(i).getPhotoStatus().equals("APPROVED")) {
                    set.add(String.valueOf(imageDataArrayList.get(i).getObjectId()));
                    // The valid-picture flag is only ever set to true here. If no album is
                    // approved, the stored flag keeps whatever value it had.
                    SharedPreferenceUtil.getInstance().updateFlagToValidPicAvailable(getActivity(),true);
                }
            }

            // Replaces the stored set as a whole rather than adding to it. It is reached only when
            // the list is non-empty, so an empty grid leaves the old set in place.
            SharedPreferenceUtil.getInstance().setSeenApprovedId(getActivity(),set);
        }

    }

    /**
     * Returns the object id of the first album flagged as the main photo, and caches that album's
     * big image URL for getProfilePicUrl. For example, with the flag on the third album, that
     * album's id comes back as a string.
     */
    public String getProfilePicId() {
        if(imageDataArrayList != null && imageDataArrayList.size()>0){
            for (int i=0; i<imageDataArrayList.size();i++) {
                if(imageDataArrayList.get(i).isProfilePic()){
                    String objectId = String.valueOf(imageDataArrayList.get(i).getObjectId());
                    profilePicUrl = imageDataArrayList.get(i).getSrcBig();
                    return objectId;
                }
            }
        }
        // An empty string, not null, signals that no album is flagged or that the list is empty.
        return "";
    }

    /**
     * Returns only what the last successful getProfilePicId call cached, so call that method
     * first.
     */
    public String getProfilePicUrl() {
        return profilePicUrl;
    }


    /**
     * Binds each album to a slot. The main photo always goes to the first container id, and the
     * other albums fill the following ids in list order. Each filled slot gets its sized image,
     * index number, verified badge, delete icon and click handlers. Any container id past the end
     * of the list becomes an add-photo slot.
     */
    protected void loadImagesFromWeb(View view) {
        final TypedArray imgs = getResources().obtainTypedArray(R.array.container_ids);
        int imageNumber = 1;

        RelativeLayout tempImageRelativeLayout = null;
        ImageView imageEdit = null;
        ProgressBar progress = null;
        if(imageDataArrayList != null && imageDataArrayList.size()>0) {

            int uploadedImagesCount = 0;
            for (int j = 0; j < imageDataArrayList.size(); j++) {


                final WooAlbum imageDatum = imageDataArrayList.get(j);
                if(imageDatum.isProfilePic()) {
                    // The main photo always takes index 0 of container_ids, whatever its position
                    // in the list.
                    tempImageRelativeLayout = view.findViewById(imgs.getResourceId(0, 0));
                }else {
                    try {
                        // imageNumber starts at 1 and moves only for non-main albums. For example,
                        // with the list [A, main B, C], A lands at index 1, B at index 0 and C at
                        // index 2.
                        tempImageRelativeLayout = view.findViewById(imgs.getResourceId(imageNumber++, 0));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (tempImageRelativeLayout != null) {

                    // Counts every slot found, whatever its status. For example, with the list
                    // [approved, pending, approved] the labels read 1 and 3, and the pending slot
                    // shows no number.
                    uploadedImagesCount++;
                    if("APPROVED".equals(imageDatum.getPhotoStatus())){
                        ((TextView)tempImageRelativeLayout.findViewById(R.id.photoIndex)).setVisibility(View.VISIBLE);
                        ((TextView)tempImageRelativeLayout.findViewById(R.id.photoIndex)).setText(uploadedImagesCount+"");
                    }

                    final SimpleDraweeView image = tempImageRelativeLayout.findViewById(R.id.image);
                    imageEdit = tempImageRelativeLayout.findViewById(R.id.imageEdit);
                    progress = tempImageRelativeLayout.findViewById(R.id.imageProgress);

                    LinearLayout profileVerified = tempImageRelativeLayout.findViewById(R.id.llProfileVerified);
                    // The verified badge is shown or hidden in every filled slot from the same
                    // fragment-wide flag.
                    if(isProfileVerified){
                        profileVerified.setVisibility(View.VISIBLE);
                    }else{
                        profileVerified.setVisibility(View.GONE);
                    }

                    // Pins the delete icon to the slot's bottom-right corner. The main slot uses
                    // its own margin and icon, because it is larger.
                    RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


                    if (tempImageRelativeLayout.getId() == R.id.option_1) {
                        parms.setMargins(0, 0, getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_delete_main_image), getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_delete_main_image));
                        imageEdit.setImageResource(R.drawable.ic_edit_main_photo_delete);
                    }else {
                        parms.setMargins(0, 0, getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_delete_image), getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_delete_image));
                        imageEdit.setImageResource(R.drawable.ic_edit_other_photo_delete);
                    }
                    imageEdit.setLayoutParams(parms);

                    // The id is captured once here, so the click handlers report the slot itself
                    // even after drags have moved other albums through it.
                    final int containerId = tempImageRelativeLayout.getId();

                    // An album with a big image URL gets the delete icon. An album without one
                    // shows the progress bar instead, and further down it is drawn from its
                    // cropped local URI.
                    if(imageDatum.getSrcBig() != null){
                        imageEdit.setVisibility(View.VISIBLE);
                    }else {
                        progress.setVisibility(View.VISIBLE);
                    }

                    // This looks up the same slot again by id. The listeners below keep it in
                    // order to read the slot's current tag when clicked.
                    final RelativeLayout currentContainer = view.findViewById(containerId);

                    tempImageRelativeLayout.setClickable(true);
                    tempImageRelativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The slot's current tag is read when clicked, so both the branch and
                            // the host callbacks follow the album there after drag swaps.
                            WooAlbum wooAlbum = (WooAlbum) currentContainer.getTag();

                            // Approved and pending albums open the host's edit flow, and rejected
                            // albums go straight to the host's delete flow. A slot whose album has
                            // no big image URL or no status does nothing on click.
                            if(wooAlbum != null && wooAlbum.getSrcBig() != null && wooAlbum.getPhotoStatus() != null && wooAlbum.getPhotoStatus().equals("APPROVED")){
                                if(activityEditProfile != null) {
                                    activityEditProfile.onEditImageClicked(containerId, (WooAlbum) currentContainer.getTag());
                                }else if(mMyPhotosActivity != null) {
                                    mMyPhotosActivity.onEditImageClicked(containerId, (WooAlbum) currentContainer.getTag());
                                }
                            }else if(wooAlbum != null && wooAlbum.getSrcBig() != null && wooAlbum.getPhotoStatus() != null && wooAlbum.getPhotoStatus().equals("PENDING")){
                                if(activityEditProfile != null) {
                                    activityEditProfile.onEditImageClicked(containerId, (WooAlbum) currentContainer.getTag());
                                }else if(mMyPhotosActivity != null) {
                                    mMyPhotosActivity.onEditImageClicked(containerId, (WooAlbum) currentContainer.getTag());
                                }
                            }else if(wooAlbum != null && wooAlbum.getSrcBig() != null && wooAlbum.getPhotoStatus() != null && wooAlbum.getPhotoStatus().equals("REJECTED")){
                                if(activityEditProfile != null) {
                                    activityEditProfile.onDeleteImageClicked(containerId, (WooAlbum) currentContainer.getTag(), smallPlaceHolderWidthHeight);
                                }else if(mMyPhotosActivity != null) {
                                    mMyPhotosActivity.onDeleteImageClicked(containerId, (WooAlbum) currentContainer.getTag(), smallPlaceHolderWidthHeight);
                                }
                            }

                        }
                    });

                    //Delete click
                    imageEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The delete icon reads the tag at click time, so after a drag it
                            // deletes whichever album now sits in this slot. A slot with a null
                            // tag is ignored.
                            if(activityEditProfile != null) {
                                WooAlbum data = (WooAlbum) currentContainer.getTag();
                                if (data != null) {
                                    activityEditProfile.onDeleteImageClicked(containerId, data, smallPlaceHolderWidthHeight);
                                }
                            }else if(mMyPhotosActivity != null) {
                                WooAlbum data = (WooAlbum) currentContainer.getTag();
                                if (data != null) {
                                    mMyPhotosActivity.onDeleteImageClicked(containerId, data, smallPlaceHolderWidthHeight);
                                }
                            }
                        }
                    });

                    // The main photo covers two small slots plus the gap between them. For
                    // example, with small slots of 333 px and a small margin of 8 px it is drawn
                    // at 674 px square.
                    int profilePicWidthHeight = smallPlaceHolderWidthHeight;
                    if (imageDatum.isProfilePic()) {
                        profilePicWidthHeight = smallPlaceHolderWidthHeight*2 + getResources().getDimensionPixelOffset(R.dimen.margin_small);
                    }
                    image.getLayoutParams().width = profilePicWidthHeight;
                    image.getLayoutParams().height = profilePicWidthHeight;
                    if(imageDatum.getSrcBig() != null) {
                        // The remote image is requested already cropped to the exact pixel size of
                        // the slot.
                        fetchImagesForURL(imageDatum.getSrcBig(), image, profilePicWidthHeight, profilePicWidthHeight);
                    }else if(imageDatum.getCroppedUriToUpload() != null){
                        // An album with no remote URL but with a cropped local URI is shown from
                        // that URI through a blur processor.
                        FrescoUtility.showImageWithBlurProcessor(getContext(),Uri.parse(imageDatum.getCroppedUriToUpload()), image);
                    }


                }
            }
        }
        // Fills every container id past the last album with an add-photo slot. For example, with 4
        // albums and nine ids, indices 4 to 8 become add slots. A null list turns every id into an
        // add slot.
        if (imageDataArrayList == null || imgs.length() > imageDataArrayList.size()) {
            int size = (imageDataArrayList == null) ? 0 : imageDataArrayList.size();
            for (int i = size; i < imgs.length(); i++) {
                RelativeLayout relativeLayout = view.findViewById(imgs.getResourceId(i, 0));
                if (relativeLayout != null) {
                    showPlusImage(relativeLayout);
                }
            }
        }
    }

    /**
     * Builds a crop request on the image server with the given width and height and the source URL
     * encoded as UTF-8. Because UTF-8 is always supported, the catch block only satisfies the
     * checked exception. A null image view is skipped.
     */
    private void fetchImagesForURL(String imageUrl, SimpleDraweeView image, int height, int width) {
        if (image != null) {
            try {
                image.setImageURI(Uri.parse(WooUtility.imageServer("cdn.example") + "image/crop/"
                        +"?width=" + width + "&height=" + height + "&url=" + URLEncoder.encode(imageUrl,"utf-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a slot into an add-photo slot. The image is first resized to the grid image size, and
     * the method stops there if the slot already shows an image. Otherwise the slot loses its drag
     * handlers, gets an add callback, drops its album and shows the add placeholder.
     */
    public void showPlusImage(final RelativeLayout container) {
        if (container == null)
            return;

        SimpleDraweeView image = (SimpleDraweeView) container.findViewById(R.id.image);
        image.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.photo_grid_image_width_height);
        image.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.photo_grid_image_width_height);

        ImageView imageEdit = (ImageView) container.findViewById(R.id.imageEdit);

        // A slot that already has an image keeps its handlers and its tag. Only the image size
        // above is changed.
        if (image.getHierarchy().hasImage()) {
            return;
        }

        // Clearing both listeners means an empty slot can neither be dragged nor receive drop
        // events. OnDragListener therefore never sees an empty slot as a drop target.
        container.setOnLongClickListener(null);
        container.setOnDragListener(null);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activityEditProfile != null) {
                    // The host receives the container id, so it knows which slot to fill.
                    activityEditProfile.onAddImageClicked(container.getId());
                }else if(mMyPhotosActivity != null) {
                    mMyPhotosActivity.onAddImageClicked(container.getId());
                }
            }
        });

        // This unbinds any album still tagged on the slot and removes it from imageDataArrayList
        // before the placeholder is shown.
        removeImagePermanently(container);


        image.setVisibility(View.VISIBLE);
        if (container.getId() == R.id.option_1) {
            image.getHierarchy().setPlaceholderImage(R.drawable.ic_edit_profile_add_photo);
        }else {
            image.getHierarchy().setPlaceholderImage(R.drawable.ic_edit_profile_add_photo);
        }
        // INVISIBLE hides the delete icon but keeps its space in the layout.
        imageEdit.setVisibility(View.INVISIBLE);
        container.setBackgroundColor(getResources().getColor(R.color.plus_icon_bg));
    }


    /**
     * Clears the slot's image, removes its tagged album from imageDataArrayList, and leaves the
     * slot with a null tag. A null view is ignored.
     */
    public void removeImagePermanently(View view) {
        if (view == null) {
            return;
        }
        SimpleDraweeView image = view.findViewById(R.id.image);
        image.setImageURI(Uri.parse(""));

        if (imageDataArrayList != null) {
            WooAlbum data = (WooAlbum) view.getTag();
            if (data != null) {
                // ArrayList.remove(Object) removes the first element equal to the tag, so the list
                // shrinks by at most one and later albums shift down.
                imageDataArrayList.remove(data);
            }
        }
        // With a null tag, the slot's click and delete listeners skip it afterwards.
        view.setTag(null);
    }

    /**
     * Makes sure exactly one album is marked as the main photo when none is. It then tags the
     * slots in list order, records each album's slot position as its image order, and sets each
     * slot's status banner. Any rejected album switches the photo tips block to its error style.
     */
    protected void setTagsInImageViews(View view) {
        boolean showPhotoTipsError = false;
        if(imageDataArrayList != null && imageDataArrayList.size()>0) {

            boolean isProfileAvailable = false;
            for(WooAlbum photo : imageDataArrayList) {
                if(photo != null && photo.isProfilePic()) {
                    isProfileAvailable = true;
                }
            }
            // When no album is flagged, the first one becomes the main photo. A list that already
            // has flagged albums is left as it is.
            if(!isProfileAvailable && imageDataArrayList.size()>0) {
                imageDataArrayList.get(0).setProfilePic(true);
            }
            final TypedArray imgs = getResources().obtainTypedArray(R.array.container_ids);
            int counter = 0;
            // The loop works on a copy, and the field is reassigned from that copy at the end.
            // Both lists hold the same album objects, so the order and flag changes made here are
            // kept.
            ArrayList<WooAlbum> listIndexDataArrayList = new ArrayList<>(imageDataArrayList);
            for(int i=0; i<listIndexDataArrayList.size(); i++){
                // counter always equals i here, so album i is tagged on container id i.
                RelativeLayout singleImageView = view.findViewById(imgs.getResourceId(counter++, 0));
                if (singleImageView != null) {
                    // The stored order comes from the slot's id through getPositionOfViewById. For
                    // example, an album tagged on option_3 gets order 2.
                    listIndexDataArrayList.get(i).setImageOrder(getPositionOfViewById(singleImageView.getId()));
                    singleImageView.setTag(listIndexDataArrayList.get(i));
                    LinearLayout imageTopGradientLayout = singleImageView.findViewById(R.id.topGradientLayout);
                    imageTopGradientLayout.setPadding(0,0,0,0);
                    TextView tvImageStatus = imageTopGradientLayout.findViewById(R.id.tvImageStatus);

                    // Before API 23 only the overload taking a Context exists, so the version
                    // check picks the available call.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                        tvImageStatus.setTextAppearance(getActivity(),R.style.whiteTextSmallWithoutPadding);
                    }else{
                        tvImageStatus.setTextAppearance(R.style.whiteTextSmallWithoutPadding);
                    }

                    // Approved albums hide the banner, pending ones show it in the review color,
                    // and rejected ones show it in the rejected color. An album with no big image
                    // URL or no status keeps whatever visibility the banner had.
                    if(listIndexDataArrayList.get(i).getSrcBig() != null && listIndexDataArrayList.get(i).getPhotoStatus() != null && listIndexDataArrayList.get(i).getPhotoStatus().equals("APPROVED")){
                        imageTopGradientLayout.setVisibility(View.GONE);
                    }else if(listIndexDataArrayList.get(i).getSrcBig() != null && listIndexDataArrayList.get(i).getPhotoStatus() != null && listIndexDataArrayList.get(i).getPhotoStatus().equals("PENDING")){
                        imageTopGradientLayout.setVisibility(View.VISIBLE);
                        imageTopGradientLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.in_review_photo_color));
                        tvImageStatus.setText(R.string.label_image_status_pending);
                    }else if(listIndexDataArrayList.get(i).getSrcBig() != null && listIndexDataArrayList.get(i).getPhotoStatus() != null && listIndexDataArrayList.get(i).getPhotoStatus().equals("REJECTED")){
                        imageTopGradientLayout.setVisibility(View.VISIBLE);
                        imageTopGradientLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.rejected_image_status_top_bar));
                        tvImageStatus.setText(R.string.label_image_status_rejected);
                        // One rejected album is enough to put the tips block into its error state.
                        showPhotoTipsError = true;
                    }
                }
            }
            imageDataArrayList = new ArrayList<>(listIndexDataArrayList);
        }

        // Runs even for an empty list, so the tips block always ends up in one of its two styles.
        togglePhotoTipsViewState(showPhotoTipsError);
    }

    /**
     * Sizes the grid from the screen width, positions the nine slots, and gives every slot its own
     * long-press and drag listeners. Slots that later become add-photo slots lose these listeners
     * again in showPlusImage.
     */
    void setLayouts(View view) {
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        final int width = displaymetrics.widthPixels; //calculating screenWidth

        // The width minus two large and two small margins is split into three columns. For
        // example, with a width of 1080 px, a large margin of 32 px and a small margin of 8 px
        // this gives (1080 - 80) / 3, which integer division makes 333.
        smallPlaceHolderWidthHeight = (width - (getResources().getDimensionPixelOffset(R.dimen.margin_large) * 2 + getResources().getDimensionPixelOffset(R.dimen.margin_small) * 2)) / 3;
        // On the photos screen each slot shrinks by a further margin, and the root view is
        // narrowed to three slots plus two gaps, so the grid stays aligned.
        if(mMyPhotosActivity != null){
            smallPlaceHolderWidthHeight = smallPlaceHolderWidthHeight - getResources().getDimensionPixelOffset(R.dimen.margin_11);
            view.getLayoutParams().width = smallPlaceHolderWidthHeight*3 + (getResources().getDimensionPixelOffset(R.dimen.margin_small) * 2);
        }

        option1 = view.findViewById(R.id.option_1);
        topGradientLayout = option1.findViewById(R.id.topGradientLayout);
        topGradientLayout.setVisibility(View.VISIBLE);
        // The main slot takes the top-left block, two small slots wide and tall plus one gap.
        RelativeLayout.LayoutParams layoutParamsOption1 = new RelativeLayout.LayoutParams(
                (smallPlaceHolderWidthHeight * 2) + getResources().getDimensionPixelOffset(R.dimen.margin_small),
                (smallPlaceHolderWidthHeight * 2) + getResources().getDimensionPixelOffset(R.dimen.margin_small));
        layoutParamsOption1.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_small));
        option1.setLayoutParams(layoutParamsOption1);

        // option_2 and option_3 are stacked on the right, next to the main slot.
        option2 = view.findViewById(R.id.option_2);
        RelativeLayout.LayoutParams layoutParamsOption2 = new RelativeLayout.LayoutParams(smallPlaceHolderWidthHeight, smallPlaceHolderWidthHeight);
        layoutParamsOption2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsOption2.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_small));
        option2.setLayoutParams(layoutParamsOption2);

        option3 = view.findViewById(R.id.option_3);
        RelativeLayout.LayoutParams layoutParamsOption3 = new RelativeLayout.LayoutParams(smallPlaceHolderWidthHeight, smallPlaceHolderWidthHeight);
        layoutParamsOption3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsOption3.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_small));
        layoutParamsOption3.addRule(RelativeLayout.BELOW, R.id.option_2);
        option3.setLayoutParams(layoutParamsOption3);

        // option_4, option_5 and option_6 form the row below the main slot, aligned left, centre
        // and right.
        option4 = view.findViewById(R.id.option_4);
        RelativeLayout.LayoutParams layoutParamsOption4 = new RelativeLayout.LayoutParams(smallPlaceHolderWidthHeight, smallPlaceHolderWidthHeight);
        layoutParamsOption4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParamsOption4.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_small));
        layoutParamsOption4.addRule(RelativeLayout.BELOW, R.id.option_1);
        option4.setLayoutParams(layoutParamsOption4);

        option5 = view.findViewById(R.id.option_5);
        RelativeLayout.LayoutParams layoutParamsOption5 = new RelativeLayout.LayoutParams(smallPlaceHolderWidthHeight, smallPlaceHolderWidthHeight);
        layoutParamsOption5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsOption5.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_small));
        layoutParamsOption5.addRule(RelativeLayout.BELOW, R.id.option_1);
        option5.setLayoutParams(layoutParamsOption5);

        option6 = view.findViewById(R.id.option_6);
        RelativeLayout.LayoutParams layoutParamsOption6 = new RelativeLayout.LayoutParams(smallPlaceHolderWidthHeight, smallPlaceHolderWidthHeight);
        layoutParamsOption6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsOption6.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_small));
        layoutParamsOption6.addRule(RelativeLayout.BELOW, R.id.option_1);
        option6.setLayoutParams(layoutParamsOption6);

        // option_7, option_8 and option_9 form the last row, each below the slot above it, with no
        // bottom margin.
        option7 = view.findViewById(R.id.option_7);
        RelativeLayout.LayoutParams layoutParamsOption7 = new RelativeLayout.LayoutParams(smallPlaceHolderWidthHeight, smallPlaceHolderWidthHeight);
        layoutParamsOption7.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParamsOption7.addRule(RelativeLayout.BELOW, R.id.option_4);
        option7.setLayoutParams(layoutParamsOption7);

        option8 = view.findViewById(R.id.option_8);
        RelativeLayout.LayoutParams layoutParamsOption8 = new RelativeLayout.LayoutParams(smallPlaceHolderWidthHeight, smallPlaceHolderWidthHeight);
        layoutParamsOption8.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsOption8.addRule(RelativeLayout.BELOW, R.id.option_5);
        option8.setLayoutParams(layoutParamsOption8);

        option9 = view.findViewById(R.id.option_9);
        RelativeLayout.LayoutParams layoutParamsOption9 = new RelativeLayout.LayoutParams(smallPlaceHolderWidthHeight, smallPlaceHolderWidthHeight);
        layoutParamsOption9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsOption9.addRule(RelativeLayout.BELOW, R.id.option_6);
        option9.setLayoutParams(layoutParamsOption9);

        // Every slot gets its own listener instance. Empty slots keep theirs only until
        // showPlusImage clears them.
        option1.setOnLongClickListener(new OnLongPressListener());
        option2.setOnLongClickListener(new OnLongPressListener());
        option3.setOnLongClickListener(new OnLongPressListener());
        option4.setOnLongClickListener(new OnLongPressListener());
        option5.setOnLongClickListener(new OnLongPressListener());
        option6.setOnLongClickListener(new OnLongPressListener());
        option7.setOnLongClickListener(new OnLongPressListener());
        option8.setOnLongClickListener(new OnLongPressListener());
        option9.setOnLongClickListener(new OnLongPressListener());

        option1.setOnDragListener(new OnDragListener());
        option2.setOnDragListener(new OnDragListener());
        option3.setOnDragListener(new OnDragListener());
        option4.setOnDragListener(new OnDragListener());
        option5.setOnDragListener(new OnDragListener());
        option6.setOnDragListener(new OnDragListener());
        option7.setOnDragListener(new OnDragListener());
        option8.setOnDragListener(new OnDragListener());
        option9.setOnDragListener(new OnDragListener());
    }

    /**
     * v1 is the dragged slot and v2 the drop target. The profile flag moves only when v1 or v2 is
     * option_1: the album leaving option_1 loses it and the album entering it gains it.
     */
    public void swapData(View v1, View v2) {
        // Steps in order: move the main-photo flag, exchange the tags, swap the list entries,
        // restamp the image order and banner of both slots, then report the new list to the host.
        if (v1 != null && v2 != null) {

            Object tag1 = v1.getTag();
            if (v2.getId() == R.id.option_1) {
                WooAlbum v2Data = (WooAlbum) v2.getTag();
                WooAlbum v1Data = (WooAlbum) tag1;
                if (v2Data != null) {
                    v2Data.setProfilePic(false);
                }
                if (v1Data != null) {
                    v1Data.setProfilePic(true);
                }
            } else if (v1.getId() == R.id.option_1 && v2.getTag() != null) {
                WooAlbum v2Data = (WooAlbum) v2.getTag();
                WooAlbum v1Data = (WooAlbum) tag1;
                if (v1Data != null) {
                    v1Data.setProfilePic(false);
                }
                v2Data.setProfilePic(true);
            }

            // The target's tag is read only after the flag update, which does not change the tags.
            // Each tag is copied only when it is non-null, so a null tag never overwrites the
            // other slot.
            Object tag2 = v2.getTag();
            if (tag1 != null) {
                v2.setTag(tag1);
            }
            if (tag2 != null) {
                v1.setTag(tag2);
            }

            // List positions follow slot ids. For example, dragging option_2 onto option_3 with 3
            // albums swaps indices 1 and 2. If either index is at or past the list size, the list
            // is left unchanged.
            int positionOfView1 = getPositionOfViewById(v1.getId());
            int positionOfView2 = getPositionOfViewById(v2.getId());
            if(imageDataArrayList != null && imageDataArrayList.size()>0){
                if (positionOfView1 < imageDataArrayList.size() && positionOfView2 < imageDataArrayList.size()) {
                    Collections.swap(imageDataArrayList, positionOfView1, positionOfView2);
                }
            }

            // Each slot's album gets the order of its new slot. Pending and rejected albums show
            // their banners again, and any other album that is not the main photo has its banner
            // hidden.
            LinearLayout topGradientLayout_1= (LinearLayout) v1.findViewById(R.id.topGradientLayout);
            TextView tvImageStatus_1 = (TextView) v1.findViewById(R.id.tvImageStatus);
            WooAlbum wooAlbum_1 = (WooAlbum) v1.getTag();
            if(wooAlbum_1 != null){
                wooAlbum_1.setImageOrder(getPositionOfViewById(v1.getId()));
            }
            if(wooAlbum_1 != null && wooAlbum_1.getPhotoStatus() != null && wooAlbum_1.getPhotoStatus().equals("PENDING")){
                topGradientLayout_1.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.in_review_photo_color));
                topGradientLayout_1.setVisibility(View.VISIBLE);
                tvImageStatus_1.setText(R.string.label_image_status_pending);
            }else if(wooAlbum_1 != null && wooAlbum_1.getPhotoStatus() != null && wooAlbum_1.getPhotoStatus().equals("REJECTED")){
                topGradientLayout_1.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.rejected_image_status_top_bar));
                topGradientLayout_1.setVisibility(View.VISIBLE);
                tvImageStatus_1.setText(R.string.label_image_status_rejected);
            }else if(wooAlbum_1 != null && !wooAlbum_1.isProfilePic()){
                topGradientLayout_1.setVisibility(View.GONE);
            }

            LinearLayout topGradientLayout_2= (LinearLayout) v2.findViewById(R.id.topGradientLayout);
            TextView tvImageStatus_2 = (TextView) v2.findViewById(R.id.tvImageStatus);
            WooAlbum wooAlbum_2 = (WooAlbum) v2.getTag();
            if(wooAlbum_2 != null){
                wooAlbum_2.setImageOrder(getPositionOfViewById(v2.getId()));
            }
            if(wooAlbum_2 != null && wooAlbum_2.getPhotoStatus() != null && wooAlbum_2.getPhotoStatus().equals("PENDING")){
                topGradientLayout_2.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.in_review_photo_color));
                topGradientLayout_2.setVisibility(View.VISIBLE);
                tvImageStatus_2.setText(R.string.label_image_status_pending);
            }else if(wooAlbum_2 != null && wooAlbum_2.getPhotoStatus() != null && wooAlbum_2.getPhotoStatus().equals("REJECTED")){
                topGradientLayout_2.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.rejected_image_status_top_bar));
                topGradientLayout_2.setVisibility(View.VISIBLE);
                tvImageStatus_2.setText(R.string.label_image_status_rejected);
            }else if(wooAlbum_2 != null && !wooAlbum_2.isProfilePic()){
                topGradientLayout_2.setVisibility(View.GONE);
            }


            // The host receives the live list after every drop, not a copy.
            if(activityEditProfile != null && imageDataArrayList != null) {
                activityEditProfile.onImagesReOrdered(imageDataArrayList);
            }else if(mMyPhotosActivity != null && imageDataArrayList != null) {
                mMyPhotosActivity.onImagesReOrdered(imageDataArrayList);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * On long-press it shows a no-connection message when offline, hands rejected albums to the
     * delete flow, and otherwise starts a drag. It always returns true, so the long-press is
     * consumed and no click follows.
     */
    private final class OnLongPressListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Reordering is blocked offline, and the host shows a no-internet snackbar instead.
            if (!WooUtility.isOnline(getActivity())) {
                if(activityEditProfile != null) {
                    activityEditProfile.showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                }else if(mMyPhotosActivity != null) {
                    mMyPhotosActivity.showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                }
                return true;
            }

            WooAlbum wooAlbum = (WooAlbum) v.getTag();

            // Rejected albums cannot be moved, and a long-press on one goes straight to deletion.
            if(wooAlbum != null && wooAlbum.getPhotoStatus() != null && wooAlbum.getPhotoStatus().equals("REJECTED")) {
                if(activityEditProfile != null) {
                    activityEditProfile.onDeleteImageClicked(v.getId(), wooAlbum, smallPlaceHolderWidthHeight);
                }else if(mMyPhotosActivity != null) {
                    mMyPhotosActivity.onDeleteImageClicked(v.getId(), wooAlbum, smallPlaceHolderWidthHeight);
                }
            }else {
                Vibrator vibe = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // The device vibrates for 300 milliseconds as feedback that the drag has started.
                vibe.vibrate(300);

                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                // The dragged slot is passed as local state, so the drop handler reads it back
                // through getLocalState. The slot is hidden so that only its shadow appears to
                // move.
                v.startDrag(null, shadowBuilder, v, 0);
                v.setVisibility(View.INVISIBLE);
            }
            return true;
        }
    }

    /**
     * Handles drag events for one slot. On a drop, the dragged slot is v1 and this slot is v2.
     * Returning true from every event keeps the slot receiving the drag events, including the end
     * of the drag.
     */
    private class OnDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View view, DragEvent event) {
            // While offline every event is swallowed. The dragged slot then stays hidden unless
            // the drag-end restore runs once the connection is back.
            if(!WooUtility.isOnline(activityEditProfile != null ? activityEditProfile : mMyPhotosActivity)) {
                return true;
            }
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DROP:
                    final RelativeLayout v1 = (RelativeLayout) event.getLocalState();
                    RelativeLayout v2 = (RelativeLayout) view;


                    WooAlbum tag = (WooAlbum) v1.getTag();
                    WooAlbum tag2 = (WooAlbum) v2.getTag();

                    // Refuses any drop that would put a non-approved album into option_1. This
                    // covers dragging it onto the main slot and dragging the main photo onto it.
                    // The host shows an error, and the dragged slot reappears only through the
                    // drag-end restore.
                    if((v2 != null && v2.getId() == R.id.option_1 && (tag != null && !"APPROVED".equals(tag.getPhotoStatus()))) ||
                            (v1.getId() == R.id.option_1 && (tag2 != null && !"APPROVED".equals(tag2.getPhotoStatus())))
                            ){
                        if(activityEditProfile != null) {
                            activityEditProfile.onImageDraggedAsProfilePicError();
                        }else if(mMyPhotosActivity != null) {
                            mMyPhotosActivity.onImageDraggedAsProfilePicError();
                        }
                        break;
                    }

                    // Both slots are made visible again, because the dragged one was hidden when
                    // the drag started.
                    if (v1 != null) {
                        v1.setVisibility(View.VISIBLE);
                    }
                    if (v2 != null) {
                        v2.setVisibility(View.VISIBLE);
                    }

                    if (v1 != null && v2 != null) {
                        final SimpleDraweeView img2 = v2.findViewById(R.id.image);
                        final SimpleDraweeView img1 = v1.findViewById(R.id.image);

                        // The two images are loaded crosswise, each at the size of its destination
                        // view, before swapData moves the tags to match.
                        if(tag != null && tag.getSrcBig() != null) {
                            fetchImagesForURL(tag.getSrcBig(), img2, img2.getWidth(), img2.getHeight());
                        }
                        if(tag2 != null && tag2.getSrcBig() != null){
                            fetchImagesForURL(tag2.getSrcBig(), img1, img1.getWidth(), img1.getHeight());
                        }


                        // swapData has to come after the images are loaded, since it overwrites
                        // the tags that tag and tag2 were read from.
                        swapData(v1, v2);
                    }
                    break;
                // Every slot with a listener receives the end of the drag, so the same restore is
                // posted once per slot. Posting it runs the visibility change after the current
                // event has been dispatched.
                case DragEvent.ACTION_DRAG_ENDED:
                    if (event.getLocalState() instanceof View) {
                        final View view1 = (View) event.getLocalState();
                        view1.post(new Runnable() {
                            @Override
                            public void run() {
                                SimpleDraweeView image = view1.findViewById(R.id.image);
                                // The slot is shown again only if its image view has a drawable.
                                if (image != null && image.getDrawable() != null) {
                                    view1.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }


                    break;
                default:
                    break;
            }
            return true;
        }

    }

    /**
     * Switches the photo tips block between the error style for rejected photos and the normal
     * style. The normal background depends on which host screen the fragment is in.
     */
    private void togglePhotoTipsViewState(boolean showPhotoTipsError) {
        if(showPhotoTipsError) {
            //set photo tips block error bg
            llPhotoTips.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.bg_error_tiny_rounded_corner));
            tvPhotoTipsText.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_error_color));
            tvPhotoTipsText.setText(R.string.photo_review_guide_error);
        } else {
            //set photo tips block non-error bg
            llPhotoTips.setBackground(ContextCompat.getDrawable(getActivity(),isFromEditProfile?R.drawable.bg_phototips_editprofile_tiny_rounded_corner:R.drawable.bg_tiny_rounded_corner));
            tvPhotoTipsText.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_dark));
            tvPhotoTipsText.setText(R.string.photo_review_guide_text);
        }
    }

    /**
     * A tap on the photo tips button opens the tips screen.
     */
    @OnClick(R.id.btnPhotoTips)
    public void onClickPhotoTips() {
        startActivity(new Intent(getActivity(), ActivityPhotoTips.class));
    }

    /**
     * Maps slot ids option_1 to option_9 to positions 0 to 8, the same indices used in
     * imageDataArrayList. Any other id falls back to 1.
     */
    private int getPositionOfViewById(int resId) {
        int positionOfView = 1;
        switch (resId) {
            case R.id.option_1:
                positionOfView = 0;
                break;
            case R.id.option_2:
                positionOfView = 1;
                break;
            case R.id.option_3:
                positionOfView = 2;
                break;
            case R.id.option_4:
                positionOfView = 3;
                break;
            case R.id.option_5:
                positionOfView = 4;
                break;
            case R.id.option_6:
                positionOfView = 5;
                break;
            case R.id.option_7:
                positionOfView = 6;
                break;
            case R.id.option_8:
                positionOfView = 7;
                break;
            case R.id.option_9:
                positionOfView = 8;
                break;
        }
        return positionOfView;
    }
}
