/*
 * Builds a full-window, touch-blocking loading overlay once, then attaches it to or detaches it
 * from the activity's root view. The constructor casts the context to Activity to find that root,
 * so it needs an Activity context. It nests a small box holding a background image and a centred
 * indeterminate progress bar inside a tinted layout that centres the box. show and hide only add
 * and remove this prebuilt overlay, so one instance can be shown and hidden repeatedly.
 */
package com.jalvovan.woo.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.jalvovan.woo.R;

public class WooLoader {

    ViewGroup layout;
    RelativeLayout rl, rLwhiteBg;
    ImageView mLoadingIV;
    RelativeLayout.LayoutParams params;
    private Context mContext;
    boolean isCancelable;
    private ProgressBar progressBar;
    AnimationDrawable animation;
    public WooLoader(Context context) {
        mContext = context;

        // getRootView climbs from the content frame to the top of the window's hierarchy, so the
        // overlay covers the whole window rather than only the content area.
        layout = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content).getRootView();

        rLwhiteBg = new RelativeLayout(context);
        RelativeLayout.LayoutParams rLwhiteBgParam = new RelativeLayout.LayoutParams(
                (int) mContext.getResources().getDimension(R.dimen.margin_50),
                (int) mContext.getResources().getDimension(R.dimen.margin_50)
        );
        // This fixed margin_50 square is the box that rl's centre gravity places in the middle of
        // the overlay.
        rLwhiteBg.setLayoutParams(rLwhiteBgParam);

        mLoadingIV = new ImageView(context);
        RelativeLayout.LayoutParams ivParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mLoadingIV.setLayoutParams(ivParam);
        // The image view wraps its content, so its size comes from the loader_bg drawable.
        mLoadingIV.setBackground(ContextCompat.getDrawable(mContext,R.drawable.loader_bg));
        rLwhiteBg.addView(mLoadingIV);

        // Inflating with a null parent discards the layout's root layout attributes, which is why
        // the progress bar's size and centring are set in code below.
        progressBar = (ProgressBar) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.progress_bar, null);
        progressBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) mContext.getResources().getDimension(R.dimen.margin_25),
                (int) mContext.getResources().getDimension(R.dimen.margin_25));

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(layoutParams);

        rLwhiteBg.addView(progressBar);

        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        rl = new RelativeLayout(context);
        rl.setTag("WooLoader");
        rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.overlay_color));
        rl.setGravity(Gravity.CENTER);
        rl.addView(rLwhiteBg);
        // Swallows all touches so the content beneath the overlay can't be used
        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void show() {

        // Check if this view has already a parent to avoid IllegalStateException
        if (rl.getParent() != null) {
            ((ViewGroup) rl.getParent()).removeView(rl);
        }

        // The MATCH_PARENT params stretch the overlay over the root; since any earlier parent was
        // removed first, repeated show calls keep just one copy attached.
        layout.addView(rl, params);
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public void hide() {
        // If the overlay is not currently a child of layout, removeView finds no index and nothing
        // changes.
        layout.removeView(rl);
    }
}
