/*
 * Injects a DragDropFragment's photo-tips container, text view and button, and forwards button
 * clicks to onClickPhotoTips through a debouncing listener. unbind nulls the three fields and
 * detaches the listener. A binding can be unbound only once, since a second call sees a null
 * target and throws.
 */
package com.jalvovan.woo.fragment.editprofile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class DragDropFragment_ViewBinding implements Unbinder {
    private DragDropFragment target;

    private View view7f0a014e;

    public DragDropFragment_ViewBinding(final DragDropFragment target, View source) {
        this.target = target;

        View view;
        target.llPhotoTips = Utils.findRequiredViewAsType(source, R.id.ll_photoTips, "field 'llPhotoTips'", LinearLayout.class);
        target.tvPhotoTipsText = Utils.findRequiredViewAsType(source, R.id.tvPhotoTipsText, "field 'tvPhotoTipsText'", TextView.class);
        // The button is both a field and a click source, so it is looked up once and then cast to
        // TextView.
        view = Utils.findRequiredView(source, R.id.btnPhotoTips, "field 'btnPhotoTips' and method 'onClickPhotoTips'");
        target.btnPhotoTips = Utils.castView(view, R.id.btnPhotoTips, "field 'btnPhotoTips'", TextView.class);
        view7f0a014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onClickPhotoTips takes no arguments, so the clicked view is not passed on.
                target.onClickPhotoTips();
            }
        });
    }

    @Override
    public void unbind() {
        DragDropFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any repeated unbind fail at the null check above.
        this.target = null;

        target.llPhotoTips = null;
        target.tvPhotoTipsText = null;
        target.btnPhotoTips = null;

        view7f0a014e.setOnClickListener(null);
        view7f0a014e = null;
    }
}
