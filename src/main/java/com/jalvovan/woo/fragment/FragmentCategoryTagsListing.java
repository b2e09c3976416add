/*
 * Renders tag categories as a vertical list of sub-category rows, each row holding a label, an
 * icon and a FlowLayout of tags. Data arrives either through getInstance arguments, read in
 * onActivityCreated, which switches on tag-search mode, or through updateUIWithCategories with
 * persisted user tags. Either way modifyJsonModelAsPerUI first flattens the categories into
 * listSubCategoryTagDto and stamps ids on them, then inflateUIWithSubCategories builds one row per
 * entry. When requested, the first row's on-screen position and its first tag's name are captured
 * for callers.
 */
package com.jalvovan.woo.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.customview.FlowLayout;
import com.jalvovan.woo.model.CategoryTagsDto;
import com.jalvovan.woo.model.SubCategoryTagDto;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentCategoryTagsListing extends Fragment {

    private static final String TAG = FragmentCategoryTagsListing.class.getSimpleName();

    private static final String SECTIONED_TAG_LIST = "sectioned_tag_list";
    private static final String IS_FIRST_TAG_CORD_REQUIRED = "is_first_tag_cord_required";

    /**
     * Set to true only when arguments are present, which makes it true for any instance built by
     * getInstance. In that mode category titles and selected-tag highlighting are skipped, and the
     * search label is used.
     */
    private boolean isFromTagSearch;

    @BindView(R.id.llSubCatContainer)
    LinearLayout llSubCategoryContainer;

    /**
     * A flat list of every category's sub-categories in order, rebuilt by each call to
     * modifyJsonModelAsPerUI.
     */
    private ArrayList<SubCategoryTagDto> listSubCategoryTagDto;

    /**
     * Only set when the host context implements the listener; otherwise it stays null and is still
     * passed to each FlowLayout.
     */
    private FlowLayout.OnTagClickListener mTagClickListener;

    // For first category
    private FlowLayout firstFlowLayoutRef;

    // For capturing on-screen location of the first tag
    private int[] firstTagOnScreenCord = new int[2];
    private boolean isFirstTagCordReq;

    private String firstTagText;

    /**
     * A null list is rejected here. The list and the flag are kept as fragment arguments, so
     * onActivityCreated can read them back.
     */
    public static FragmentCategoryTagsListing getInstance(ArrayList<CategoryTagsDto> sectionedTagList,boolean isFirstTag) {
        if(null == sectionedTagList)
            throw new IllegalArgumentException("Section Tag list can't be null");

        FragmentCategoryTagsListing fragment = new FragmentCategoryTagsListing();

        Bundle arg = new Bundle();
        arg.putParcelableArrayList(SECTIONED_TAG_LIST,sectionedTagList);
        arg.putBoolean(IS_FIRST_TAG_CORD_REQUIRED,isFirstTag);

        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(context instanceof FlowLayout.OnTagClickListener) {
            mTagClickListener = (FlowLayout.OnTagClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_category_tags_view,container,false);
        ButterKnife.bind(this,view);

        return view;
    }

    /**
     * At least one type is required. Each type's value is parsed into a CategoryTagsDto, in
     * argument order, before the list is flattened and rendered with the user's tags.
     */
    public void updateUIWithCategories(HashMap<Long, Tag> tagsHashMap , EnumUtility.CategoryTagsType... categoryTagsType) {

        if(categoryTagsType == null || categoryTagsType.length == 0) {
            throw new IllegalArgumentException("CategoryType must be specified ...");
        }

        ArrayList<CategoryTagsDto> listCategoryTagsDto = new ArrayList<>();

        for(EnumUtility.CategoryTagsType type : categoryTagsType) {
            CategoryTagsDto categoryTagsDto = WooUtility.getParsedObject(
                    WooApplication.getAppContext(), type.getValue(), CategoryTagsDto.class);

            listCategoryTagsDto.add(categoryTagsDto);
        }

        modifyJsonModelAsPerUI(tagsHashMap, listCategoryTagsDto);
        inflateUIWithSubCategories();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments exist only when the fragment came from getInstance, so the fragment enters
        // tag-search mode before the shared processing runs.
        Bundle data = getArguments();
        if(null != data)
        {
            isFromTagSearch = true;
            isFirstTagCordReq = data.getBoolean(IS_FIRST_TAG_CORD_REQUIRED,false);
            ArrayList<CategoryTagsDto> listCategoryTagsDto = data.getParcelableArrayList(SECTIONED_TAG_LIST);
            if(null != listCategoryTagsDto) {
                modifyJsonModelAsPerUI(null, listCategoryTagsDto);
                inflateUIWithSubCategories();
            }
        }
    }

    /**
     * Converts the list model to tag model to make it ready for rending on UI
     *
     * @param userTags User persisted tags
     * @param listCategoryTagsDto
     */
    private void modifyJsonModelAsPerUI(HashMap<Long, Tag> userTags, ArrayList<CategoryTagsDto> listCategoryTagsDto) {

        listSubCategoryTagDto = new ArrayList<>();
        for(CategoryTagsDto categoryTagsDto : listCategoryTagsDto) {

            int categorySize = categoryTagsDto.getSubType().size();

            long categoryId = categoryTagsDto.getTagsCategoryId();
            for(int index = 0; index < categorySize; index++) {

                SubCategoryTagDto subCategoryTags = categoryTagsDto.getSubType().get(index);
                long subCategoryId = subCategoryTags.getSubTagsCategoryId();
                Tag tagFromPersistedTag = null;
                // User tags are looked up by sub-category id, so each sub-category can highlight
                // at most the one tag whose tag id matches the stored tag.
                if(null != userTags) {
                    tagFromPersistedTag = userTags.get(subCategoryId);
                }

                subCategoryTags.setTagsCategoryId(categoryId);
                /**
                 * If current list is equal to 0 means its the first item in the sub category
                 * and its upper category title needs to be displayed
                 */
                if(!isFromTagSearch && index == 0 && categoryTagsDto.isShowCategory())
                {
                    subCategoryTags.setCatTypeName(categoryTagsDto.getTagsCategory());
                }

                List<Tag> listTags = subCategoryTags.getTags();
                int sizeOfTags = listTags.size();
                for(int tagIndex = 0; tagIndex < sizeOfTags; tagIndex++) {

                    Tag tag = listTags.get(tagIndex);

                    if(null != tag) {
                        tag.setTagsCategoryId(categoryId);
                        tag.setTagsSubCategoryId(subCategoryId);
                        tag.setImageName(subCategoryTags.getSubTypeImage());

                        // Set Selective colour if current tag == persisted tag
                        if(!isFromTagSearch && null != tagFromPersistedTag
                                && tagFromPersistedTag.getTagId() == tag.getTagId()) {

                            tag.setSelected(true);
                        }
                    }
                }

                listSubCategoryTagDto.add(subCategoryTags);
            }
        }
    }

    private void inflateUIWithSubCategories() {

        // The activity and resources are read once before the loop; the method assumes the
        // fragment is attached and that the container view is bound.
        FragmentActivity activity = getActivity();
        int size = listSubCategoryTagDto.size();
        String pkgName = activity.getPackageName();
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();
        String strLabelSelectOne = getString(R.string.label_select_one);
        Resources res = getResources();
        Resources.Theme theme = activity.getTheme();

        for(int index = 0; index < size; index++) {

            SubCategoryTagDto subCategoryTagDto = listSubCategoryTagDto.get(index);

            ConstraintLayout view = (ConstraintLayout)LayoutInflater.from(activity)
                    .inflate(R.layout.item_view_sub_cateogory_with_tags,llSubCategoryContainer,false);

            TextView tvCatName = view.findViewById(R.id.tvCatName);
            TextView tvSubCatName = view.findViewById(R.id.tvSubCatName);
            FlowLayout flTags = view.findViewById(R.id.flTags);
            View divider = view.findViewById(R.id.divider);

            // The title view only changes when the entry has a title; otherwise it keeps the
            // layout's default visibility.
            if(!TextUtils.isEmpty(subCategoryTagDto.getCatTypeName())) {
                tvCatName.setVisibility(View.VISIBLE);
                tvCatName.setText(subCategoryTagDto.getCatTypeName());
            }

            if(isFromTagSearch) {
                tvSubCatName.setText(subCategoryTagDto.getTagSearchSubTypeName());
            }
            else {
                // The shared builder is cleared before each append, so a row never shows the
                // previous row's label.
                strBuilder.clear();
                strBuilder.append(subCategoryTagDto.getSubTypeName());
                tvSubCatName.setText(strBuilder);
            }

            // The icon is looked up by name among the drawables of the app package, using the
            // sub-category's image name.
            int resourceId = res.getIdentifier(subCategoryTagDto.getSubTypeImage(), "drawable", pkgName);
            Drawable drawable = ContextCompat.getDrawable(WooApplication.getAppContext(), resourceId);
            tvSubCatName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            flTags.updateTags(0, isFromTagSearch, subCategoryTagDto.getTags(), mTagClickListener);

            // Only the first row is tracked. The first sub-category must have at least one tag,
            // because its first tag's name is read below.
            if(index == 0 && isFirstTagCordReq) {

                firstFlowLayoutRef = flTags;

                // Added pre view listener to notify when view is drawn and can capture it location for further process-ing
                firstFlowLayoutRef.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself the first time it runs, so the position is
                        // captured once, before the first draw, and drawing goes on because it
                        // returns true.
                        firstFlowLayoutRef.getViewTreeObserver().removeOnPreDrawListener(this);
                        firstFlowLayoutRef.getLocationOnScreen(firstTagOnScreenCord);
                        return true;
                    }
                });

                List<Tag> listTags = subCategoryTagDto.getTags();
                firstTagText = listTags.get(0).getName();
            }

            /**
             * If current category is not the last one and the next sub category
             * belongs to a different category, show the divider
             */
            if(index != (size - 1))
            {
                SubCategoryTagDto subCategoryNextTagDto = listSubCategoryTagDto.get(index+1);
                if(subCategoryTagDto.getTagsCategoryId() != subCategoryNextTagDto.getTagsCategoryId())
                    divider.setVisibility(View.VISIBLE);
            }

            llSubCategoryContainer.addView(view);
        }
    }

    /**
     * Provides curr location of first tag view
     *
     * @return
     */
    public int[] getFirstTagScreenCord() {
        return firstTagOnScreenCord;
    }

    /**
     * Null until a row is built with first-tag capture enabled.
     */
    public String getFirstTagText() {
        return firstTagText;
    }
}
