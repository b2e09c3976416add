/*
 * Injects the delete dialog's image view and wires its Keep and Delete buttons to onClickKeep and
 * onClickDelete through debouncing listeners. The button views are kept in fields only so that
 * unbind can detach their listeners. A binding can be unbound once; a second call throws because
 * the target is already null.
 */
package com.jalvovan.woo.fragment.editprofile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class DeleteImageDialogFragment_ViewBinding implements Unbinder {
    private DeleteImageDialogFragment target;

    /**
     * Holds the Keep button, and the next field holds Delete. Neither is exposed on the fragment;
     * both exist only for listener removal.
     */
    private View view7f0a0147;
    private View view7f0a013b;

    public DeleteImageDialogFragment_ViewBinding(final DeleteImageDialogFragment target, View source) {
        this.target = target;

        View view;
        target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", SimpleDraweeView.class);
        // Keep is bound to a method only, so no fragment field receives the view.
        view = Utils.findRequiredView(source, R.id.btnKeep, "method 'onClickKeep'");
        view7f0a0147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickKeep(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onClickDelete'");
        view7f0a013b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDelete(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DeleteImageDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so a repeated unbind fails at the null check before touching
        // the cleared fields.
        this.target = null;

        target.ivUserImage = null;

        view7f0a0147.setOnClickListener(null);
        view7f0a0147 = null;
        view7f0a013b.setOnClickListener(null);
        view7f0a013b = null;
    }
}
