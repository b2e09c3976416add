/*
 * Binds AgeGenderActivity's view fields to their views by resource id and clears them again on
 * unbind. Each lookup through Utils.findRequiredViewAsType needs the view to exist with the given
 * type, and otherwise fails with an error that names the quoted field.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class AgeGenderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AgeGenderActivity target;

    public AgeGenderActivity_ViewBinding(AgeGenderActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AgeGenderActivity_ViewBinding(AgeGenderActivity target, View source) {
        super(target, source);

        // Kept so that unbind can clear the same activity later.
        this.target = target;

        target.mDateText = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'mDateText'", TextView.class);
        target.mMonthText = Utils.findRequiredViewAsType(source, R.id.etMonth, "field 'mMonthText'", TextView.class);
        target.mYearText = Utils.findRequiredViewAsType(source, R.id.etYear, "field 'mYearText'", TextView.class);
        target.mDOBLayout = Utils.findRequiredViewAsType(source, R.id.llSelectDOBLayout, "field 'mDOBLayout'", LinearLayout.class);
        target.mIvMaleGender = Utils.findRequiredViewAsType(source, R.id.ivMaleGender, "field 'mIvMaleGender'", ImageView.class);
        target.mIvFemaleGender = Utils.findRequiredViewAsType(source, R.id.ivFemaleGender, "field 'mIvFemaleGender'", ImageView.class);
        target.mGenderLayout = Utils.findRequiredViewAsType(source, R.id.genderLayout, "field 'mGenderLayout'", LinearLayout.class);
        target.mAgeLayout = Utils.findRequiredViewAsType(source, R.id.ageLayout, "field 'mAgeLayout'", LinearLayout.class);
        target.mTvPagination = Utils.findRequiredViewAsType(source, R.id.tvPagination, "field 'mTvPagination'", TextView.class);
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'mTvNext'", TextView.class);
        target.mTvAgedTitle = Utils.findRequiredViewAsType(source, R.id.tvAgedTitle, "field 'mTvAgedTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Runs only once. The target reference is cleared first, so a second call throws
        // IllegalStateException. Every field is nulled before the superclass unbinds, so the
        // activity no longer holds these views.
        AgeGenderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDateText = null;
        target.mMonthText = null;
        target.mYearText = null;
        target.mDOBLayout = null;
        target.mIvMaleGender = null;
        target.mIvFemaleGender = null;
        target.mGenderLayout = null;
        target.mAgeLayout = null;
        target.mTvPagination = null;
        target.mTvNext = null;
        target.mTvAgedTitle = null;

        super.unbind();
    }
}
