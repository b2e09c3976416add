/*
 * The factory copies the given tags into a new ArrayList in the arguments, turning null into an
 * empty list. onCreateView() reads them back and lays them out in a FlowLayout inside a
 * ScrollView. The listener comes from the host activity in onAttach(), which runs before
 * onCreateView(), so it is in place when the chips are built.
 */
package com.jalvovan.woo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalvovan.woo.customview.FlowLayout;
import com.jalvovan.woo.network.model.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the tag search: the tags of a category without sub-categories, as a flow of tag
 * chips. Taps go to the host when it listens for them.
 */
public class FragmentNormalTagListing extends Fragment {

    private static final String ARG_TAGS = "arg_tags";

    private FlowLayout.OnTagClickListener mTagClickListener;

    public static FragmentNormalTagListing getInstance(List<Tag> tags) {
        FragmentNormalTagListing fragment = new FragmentNormalTagListing();
        Bundle args = new Bundle();
        // The copy keeps the stored list apart from later changes to the caller's list, and Tag
        // has to be Parcelable for the Bundle to hold it.
        args.putParcelableArrayList(ARG_TAGS, tags == null ? new ArrayList<Tag>() : new ArrayList<>(tags));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener leaves the field null, and updateTags() is
        // then given null.
        if (context instanceof FlowLayout.OnTagClickListener) {
            mTagClickListener = (FlowLayout.OnTagClickListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        FlowLayout flowLayout = new FlowLayout(getActivity());
        ArrayList<Tag> tags = requireArguments().getParcelableArrayList(ARG_TAGS);
        flowLayout.updateTags(0, true, tags, mTagClickListener);
        scrollView.addView(flowLayout);
        return scrollView;
    }
}
