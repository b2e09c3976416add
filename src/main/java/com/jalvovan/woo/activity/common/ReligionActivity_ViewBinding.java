/*
 * Looks up ReligionActivity's four view fields by id under a root view and assigns them, then
 * nulls them on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType throws if a view is absent or of another type.
 */
package com.jalvovan.woo.activity.common;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ReligionActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ReligionActivity target;

    public ReligionActivity_ViewBinding(ReligionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReligionActivity_ViewBinding(ReligionActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rvReligion = Utils.findRequiredViewAsType(source, R.id.rvReligion, "field 'rvReligion'", RecyclerView.class);
        target.aCrReligion = Utils.findRequiredViewAsType(source, R.id.aCrReligion, "field 'aCrReligion'", AutoCompleteTextView.class);
        target.clearButton = Utils.findRequiredViewAsType(source, R.id.clearButton, "field 'clearButton'", ImageView.class);
        target.sBSwipingReligion = Utils.findRequiredViewAsType(source, R.id.sBSwipingReligion, "field 'sBSwipingReligion'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        ReligionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before its fields are cleared, so a second unbind call throws
        // instead of running twice.
        this.target = null;

        target.rvReligion = null;
        target.aCrReligion = null;
        target.clearButton = null;
        target.sBSwipingReligion = null;

        super.unbind();
    }
}
