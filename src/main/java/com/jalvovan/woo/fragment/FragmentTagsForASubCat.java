/*
 * Shows a vertical list of tag sub-categories and passes tag taps to the host activity.
 * getInstance stores the list in the argument bundle, and onAttach takes the host as listener only
 * if it implements OnTagClickListener. onCreateView builds a RecyclerView in code, with no layout
 * file, and hands the list and listener to the adapter. onAttach runs before onCreateView, so the
 * adapter gets whatever listener was found, or null.
 */
package com.jalvovan.woo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.adapter.AdapterSubCategoryTags;
import com.jalvovan.woo.model.SubCategoryTagDto;
import com.jalvovan.woo.network.model.Tag;

import java.util.ArrayList;

/**
 * The sub-categories of one tag category, listed by AdapterSubCategoryTags. Tag taps go to the
 * host when it listens for them.
 */
public class FragmentTagsForASubCat extends Fragment {

    private static final String ARG_SUB_CATEGORIES = "arg_sub_categories";

    private OnTagClickListener mTagClickListener;

    public interface OnTagClickListener {
        void onTagClicked(Tag tag);
    }

    /**
     * The list goes into the arguments rather than a field, so a fragment the system recreates
     * still has it.
     */
    public static FragmentTagsForASubCat getInstance(ArrayList<SubCategoryTagDto> subCategories) {
        FragmentTagsForASubCat fragment = new FragmentTagsForASubCat();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_SUB_CATEGORIES, subCategories);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnTagClickListener) {
            mTagClickListener = (OnTagClickListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A null list under the key falls back to an empty list, which gives an empty screen
        // instead of a crash; missing arguments still throw in requireArguments.
        ArrayList<SubCategoryTagDto> subCategories = requireArguments().getParcelableArrayList(ARG_SUB_CATEGORIES);
        recyclerView.setAdapter(new AdapterSubCategoryTags(getActivity(),
                subCategories == null ? new ArrayList<SubCategoryTagDto>() : subCategories, mTagClickListener));
        return recyclerView;
    }
}
