/*
 * Builds a chip completely in its constructor: text, 14sp single-line centred text, padding, and a
 * rounded background with a fill and a border. The colours are fixed when the chip is made and
 * cannot be set afterwards.
 */
package com.jalvovan.woo.utility.tagcontainer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One rounded tag chip of SelectedTagsContainerLayout. The fill is drawn at a fifth of the
 * background colour's opacity, so text in a light colour stays readable on a light fill.
 */
public class TagView extends AppCompatTextView {

    /**
     * Told about taps on the tags of a SelectedTagsContainerLayout.
     */
    public interface OnTagClickListener {

        void onTagClick(int position, String text);

        /**
         * state 0: the tag at position was long pressed, to deselect it. state 1: the "more" tag
         * was pressed, to expand the container. state 2: the "less" tag was pressed, to collapse
         * it. position is -1 for states 1 and 2.
         */
        void onTagLongClick(int state, int position, String text);
    }

    public TagView(Context context, String text, int backgroundColor, int textColor, int borderColor) {
        super(context);
        // Padding, corner radius and border width are given in dp and converted to pixels with
        // this density.
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16 * density);
        // Only the alpha is reduced; an opaque white background of alpha 255 becomes alpha 51, and
        // the red, green and blue stay the same.
        background.setColor(Color.argb(Color.alpha(backgroundColor) / 5, Color.red(backgroundColor),
                Color.green(backgroundColor), Color.blue(backgroundColor)));
        // Keeps the border at least 1 px; at density 0.75 the cast gives 0, which is raised to 1.
        background.setStroke(Math.max(1, (int) density), borderColor);
        setBackground(background);
    }
}
