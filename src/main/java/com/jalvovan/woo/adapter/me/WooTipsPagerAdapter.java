/*
 * Supplies a ViewPager with one page per drawable resource id in the given list, each showing that
 * image. instantiateItem inflates a page, adds it to the container and returns the page view
 * itself as the key. isViewFromObject compares against that key, and destroyItem removes it. State
 * saving is switched off: saveState returns null and restoreState ignores what it is given.
 */
package com.jalvovan.woo.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.leftpanel.TrueStoriesActivity;

import java.util.ArrayList;

public class WooTipsPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;

    // images array
    private ArrayList<Integer> imagesDrawable;

    public WooTipsPagerAdapter(Context context, ArrayList<Integer> imagesDrawable){
        this.context = context;
        this.imagesDrawable = imagesDrawable;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imagesDrawable.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.layout_pager_image, view, false);

        ImageView imageView = imageLayout.findViewById(R.id.image);
        imageView.setImageResource(imagesDrawable.get(position));
        // Only the page whose drawable is img_true_stories opens TrueStoriesActivity on tap.
        // Because it is matched by resource id, the tap follows that image wherever it sits in the
        // list.
        if(imagesDrawable.get(position) == R.drawable.img_true_stories) {
            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TrueStoriesActivity.class);
                    context.startActivity(intent);
                }
            });
        }

        // The page must be added to the container here, because the pager expects instantiateItem
        // to attach its own views.
        view.addView(imageLayout);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
