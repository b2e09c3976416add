/*
 * Binds the fragment's two view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.jalvovan.woo.fragment.wooglobe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.jalvovan.woo.R;

public class ReligionFragment_ViewBinding implements Unbinder {
    private ReligionFragment target;

    public ReligionFragment_ViewBinding(ReligionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.rvWGReligion = Utils.findRequiredViewAsType(source, R.id.rvWGEthnicityReligion, "field 'rvWGReligion'", RealmRecyclerViewUpdated.class);
        target.mTVLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTVLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        ReligionFragment target = this.target;
        // Clearing target means a second unbind throws instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWGReligion = null;
        target.mTVLabel = null;
    }
}
