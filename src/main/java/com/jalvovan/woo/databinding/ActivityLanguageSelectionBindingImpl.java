/*
 * Binds the language selection layout to its view model and a bottom-sheet switch. executeBindings
 * refreshes each group of views only when its dirty bits call for it. The bottom-sheet flag drives
 * the close icon's visibility, the container's side margins and the root background colour. The
 * view model's selected locale preference decides which radio button is checked. Taps on the close
 * icon, the four language buttons and the button in slot 7 arrive in _internalCallbackOnClick by
 * source id. The language buttons only store a preference, which the slot-7 button then applies
 * through updateSelectedLocale. The constructor ends with invalidateAll, so the first pass sets
 * the listeners and all view state.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovan.woo.R;

public class ActivityLanguageSelectionBindingImpl extends ActivityLanguageSelectionBinding implements com.jalvovan.woo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the radio group is located by id, into slot 8; the other views fill slots 0 to 7,
        // and the 9 passed to mapBindings is the array size.
        sViewsWithIds.put(R.id.rg_lang_selection, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;

    public ActivityLanguageSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLanguageSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 1 close icon, 2 container, 3 English, 4 Hindi, 5 Arabic, 6 Spanish, 8
        // radio group; slot 0 is the root and slot 7 a button kept in a private field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[8]
            );
        this.imgClose.setTag(null);
        this.llLanguageSelection.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.rbLanguageArabic.setTag(null);
        this.rbLanguageEng.setTag(null);
        this.rbLanguageHindi.setTag(null);
        this.rbLanguageSpanish.setTag(null);
        // Associates this binding with the root view, so a later lookup of the binding from that
        // view finds this instance.
        setRootTag(root);
        // listeners
        mCallback8 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 2);
        // Must follow the listener creation, because the full rebind it requests attaches these
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; because the masks 0x5 and 0x6 both include it, every
                // group of views is refreshed on the next pass.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it now; executePendingBindings forces it
        // immediately when needed.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the view model's variable id and 10 the bottom-sheet flag's; any other id returns
        // false, and a value of the wrong type fails the cast.
        if (13 == variableId) {
            setLanguageSelectionViewModel((com.jalvovan.woo.ui.onboarding.LanguageSelectionViewModel) variable);
        }
        else if (10 == variableId) {
            setIsBottomSheet((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLanguageSelectionViewModel(@Nullable com.jalvovan.woo.ui.onboarding.LanguageSelectionViewModel LanguageSelectionViewModel) {
        this.mLanguageSelectionViewModel = LanguageSelectionViewModel;
        synchronized(this) {
            // Bit 0x1 reaches the radio-button block through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setIsBottomSheet(@Nullable java.lang.Boolean IsBottomSheet) {
        this.mIsBottomSheet = IsBottomSheet;
        synchronized(this) {
            // Bit 0x2 reaches the visibility, margin and background block through mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and this returns false, so nothing observed inside the view
        // model triggers a rebind; changes reach the views only through the setters or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes made by a setter during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String localeEnglishValue = null;
        com.jalvovan.woo.ui.onboarding.LanguageSelectionViewModel languageSelectionViewModel = mLanguageSelectionViewModel;
        java.lang.String localeHindiValue = null;
        java.lang.Boolean isBottomSheet = mIsBottomSheet;
        java.lang.String localeArabicValue = null;
        java.lang.String localeSpanishValue = null;
        java.lang.String languageSelectionViewModelSelectedLocalePreference = null;
        boolean languageSelectionViewModelSelectedLocalePreferenceBoolean = false;
        boolean languageSelectionViewModelSelectedLocalePreferenceBoolean2 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsBottomSheet = false;
        boolean languageSelectionViewModelSelectedLocalePreferenceBoolean3 = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsBottomSheetViewGO = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsBottomSheetR1Color1 = 0;
        boolean languageSelectionViewModelSelectedLocalePreferenceBoolean4 = false;

        // Runs when the model changed or on a full rebind. With no model, the preference stays
        // null and all four booleans stay false, which unchecks every radio button.
        if ((dirtyFlags & 0x5L) != 0) {



                if (languageSelectionViewModel != null) {
                    // read languageSelectionViewModel.selectedLocalePreference
                    languageSelectionViewModelSelectedLocalePreference = languageSelectionViewModel.getSelectedLocalePreference();
                }


                // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.ENGLISH.value
                localeEnglishValue = com.jalvovan.woo.utility.constant.EnumUtility.Locale.ENGLISH.getValue();
                // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.HINDI.value
                localeHindiValue = com.jalvovan.woo.utility.constant.EnumUtility.Locale.HINDI.getValue();
                // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.ARABIC.value
                localeArabicValue = com.jalvovan.woo.utility.constant.EnumUtility.Locale.ARABIC.getValue();
                // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.SPANISH.value
                localeSpanishValue = com.jalvovan.woo.utility.constant.EnumUtility.Locale.SPANISH.getValue();
            // Each comparison ignores case: a preference equal to ENGLISH's value written in
            // another case still checks rbLanguageEng, while a preference matching none of the
            // four values leaves all four unchecked.
            if(languageSelectionViewModelSelectedLocalePreference != null) {
                // read languageSelectionViewModel.selectedLocalePreference.equalsIgnoreCase(com.jalvovan.woo.utility.constant.EnumUtility.Locale.ENGLISH.value)
                languageSelectionViewModelSelectedLocalePreferenceBoolean = languageSelectionViewModelSelectedLocalePreference.equalsIgnoreCase(localeEnglishValue);
                // read languageSelectionViewModel.selectedLocalePreference.equalsIgnoreCase(com.jalvovan.woo.utility.constant.EnumUtility.Locale.HINDI.value)
                languageSelectionViewModelSelectedLocalePreferenceBoolean2 = languageSelectionViewModelSelectedLocalePreference.equalsIgnoreCase(localeHindiValue);
                // read languageSelectionViewModel.selectedLocalePreference.equalsIgnoreCase(com.jalvovan.woo.utility.constant.EnumUtility.Locale.ARABIC.value)
                languageSelectionViewModelSelectedLocalePreferenceBoolean3 = languageSelectionViewModelSelectedLocalePreference.equalsIgnoreCase(localeArabicValue);
                // read languageSelectionViewModel.selectedLocalePreference.equalsIgnoreCase(com.jalvovan.woo.utility.constant.EnumUtility.Locale.SPANISH.value)
                languageSelectionViewModelSelectedLocalePreferenceBoolean4 = languageSelectionViewModelSelectedLocalePreference.equalsIgnoreCase(localeSpanishValue);
            }
        }
        // safeUnbox turns a null isBottomSheet into false, so an unset flag takes the same branch
        // as false.
        if ((dirtyFlags & 0x6L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(isBottomSheet)
                androidxDatabindingViewDataBindingSafeUnboxIsBottomSheet = androidx.databinding.ViewDataBinding.safeUnbox(isBottomSheet);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsBottomSheet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }



                // read androidx.databinding.ViewDataBinding.safeUnbox(isBottomSheet) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsBottomSheetViewGO = ((androidxDatabindingViewDataBindingSafeUnboxIsBottomSheet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isBottomSheet) ? @color/white : @color/black_80
                androidxDatabindingViewDataBindingSafeUnboxIsBottomSheetR1Color1 = ((androidxDatabindingViewDataBindingSafeUnboxIsBottomSheet) ? (getColorFromResource(mboundView0, R.color.white)) : (getColorFromResource(mboundView0, R.color.black_80)));
        }
        // Example: isBottomSheet true gives GONE for the close icon and a white root background;
        // false or null gives VISIBLE and black_80. The colours are resolved through the root
        // view's context.
        if ((dirtyFlags & 0x6L) != 0) {

            this.imgClose.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsBottomSheetViewGO);
            // Only the unboxed flag is passed, so a null flag yields the same margins as false.
            com.jalvovan.woo.utility.BindingUtilKt.setLeftAndRightMarginForLanguageSelection(this.llLanguageSelection, androidxDatabindingViewDataBindingSafeUnboxIsBottomSheet);
            // The colour int is wrapped as a ColorDrawable and set as the root background,
            // replacing whatever background the layout declared.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxIsBottomSheetR1Color1));
        }
        // Listeners never change, so they are attached only on a full rebind; later calls to
        // either setter skip this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgClose.setOnClickListener(mCallback4);
            this.mboundView7.setOnClickListener(mCallback9);
            this.rbLanguageArabic.setOnClickListener(mCallback7);
            this.rbLanguageEng.setOnClickListener(mCallback5);
            this.rbLanguageHindi.setOnClickListener(mCallback6);
            this.rbLanguageSpanish.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state
            // differs, so an unchanged preference fires no checked-change callbacks.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbLanguageArabic, languageSelectionViewModelSelectedLocalePreferenceBoolean3);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbLanguageEng, languageSelectionViewModelSelectedLocalePreferenceBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbLanguageHindi, languageSelectionViewModelSelectedLocalePreferenceBoolean2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbLanguageSpanish, languageSelectionViewModelSelectedLocalePreferenceBoolean4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Spanish button (id 5): with a model set, stores Spanish's locale value as the
            // preference. This binding re-reads that preference only when a later pass runs with
            // bit 0x1 or a full rebind set.
            case 5: {
                // localize variables for thread safety
                // EnumUtility.Locale.SPANISH.value
                java.lang.String localeSpanishValue = null;
                // languageSelectionViewModel
                com.jalvovan.woo.ui.onboarding.LanguageSelectionViewModel languageSelectionViewModel = mLanguageSelectionViewModel;
                // EnumUtility.Locale.SPANISH
                com.jalvovan.woo.utility.constant.EnumUtility.Locale localeSpanish = null;
                // EnumUtility.Locale.SPANISH != null
                boolean localeSpanishJavaLangObjectNull = false;
                // languageSelectionViewModel != null
                boolean languageSelectionViewModelJavaLangObjectNull = false;



                languageSelectionViewModelJavaLangObjectNull = (languageSelectionViewModel) != (null);
                // A null model drops the tap; the same guard opens every case below.
                if (languageSelectionViewModelJavaLangObjectNull) {


                    // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.SPANISH
                    localeSpanish = com.jalvovan.woo.utility.constant.EnumUtility.Locale.SPANISH;

                    localeSpanishJavaLangObjectNull = (localeSpanish) != (null);
                    if (localeSpanishJavaLangObjectNull) {


                        // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.SPANISH.value
                        localeSpanishValue = localeSpanish.getValue();
                        languageSelectionViewModel.updateSelectedLocalePreference(localeSpanishValue);
                    }
                }
                break;
            }
            // English button (id 2): same flow as Spanish, storing ENGLISH's value.
            case 2: {
                // localize variables for thread safety
                // EnumUtility.Locale.ENGLISH
                com.jalvovan.woo.utility.constant.EnumUtility.Locale localeEnglish = null;
                // EnumUtility.Locale.ENGLISH.value
                java.lang.String localeEnglishValue = null;
                // languageSelectionViewModel
                com.jalvovan.woo.ui.onboarding.LanguageSelectionViewModel languageSelectionViewModel = mLanguageSelectionViewModel;
                // EnumUtility.Locale.ENGLISH != null
                boolean localeEnglishJavaLangObjectNull = false;
                // languageSelectionViewModel != null
                boolean languageSelectionViewModelJavaLangObjectNull = false;



                languageSelectionViewModelJavaLangObjectNull = (languageSelectionViewModel) != (null);
                if (languageSelectionViewModelJavaLangObjectNull) {


                    // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.ENGLISH
                    localeEnglish = com.jalvovan.woo.utility.constant.EnumUtility.Locale.ENGLISH;

                    localeEnglishJavaLangObjectNull = (localeEnglish) != (null);
                    if (localeEnglishJavaLangObjectNull) {


                        // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.ENGLISH.value
                        localeEnglishValue = localeEnglish.getValue();
                        languageSelectionViewModel.updateSelectedLocalePreference(localeEnglishValue);
                    }
                }
                break;
            }
            // Hindi button (id 3): same flow, storing HINDI's value.
            case 3: {
                // localize variables for thread safety
                // languageSelectionViewModel != null
                boolean languageSelectionViewModelJavaLangObjectNull = false;
                // languageSelectionViewModel
                com.jalvovan.woo.ui.onboarding.LanguageSelectionViewModel languageSelectionViewModel = mLanguageSelectionViewModel;
                // EnumUtility.Locale.HINDI.value
                java.lang.String localeHindiValue = null;
                // EnumUtility.Locale.HINDI != null
                boolean localeHindiNull = false;
                // EnumUtility.Locale.HINDI
                com.jalvovan.woo.utility.constant.EnumUtility.Locale localeHindi = null;



                languageSelectionViewModelJavaLangObjectNull = (languageSelectionViewModel) != (null);
                if (languageSelectionViewModelJavaLangObjectNull) {


                    // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.HINDI
                    localeHindi = com.jalvovan.woo.utility.constant.EnumUtility.Locale.HINDI;

                    localeHindiNull = (localeHindi) != (null);
                    if (localeHindiNull) {


                        // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.HINDI.value
                        localeHindiValue = localeHindi.getValue();
                        languageSelectionViewModel.updateSelectedLocalePreference(localeHindiValue);
                    }
                }
                break;
            }
            // Slot-7 button (id 6): passes the model's current preference to updateSelectedLocale,
            // so whatever value a language tap stored last is the one applied. With no tap yet, it
            // applies the preference the model already held.
            case 6: {
                // localize variables for thread safety
                // languageSelectionViewModel
                com.jalvovan.woo.ui.onboarding.LanguageSelectionViewModel languageSelectionViewModel = mLanguageSelectionViewModel;
                // languageSelectionViewModel != null
                boolean languageSelectionViewModelJavaLangObjectNull = false;



                languageSelectionViewModelJavaLangObjectNull = (languageSelectionViewModel) != (null);
                if (languageSelectionViewModelJavaLangObjectNull) {




                    languageSelectionViewModel.updateSelectedLocale(languageSelectionViewModel.getSelectedLocalePreference());
                }
                break;
            }
            // Arabic button (id 4): same flow, storing ARABIC's value.
            case 4: {
                // localize variables for thread safety
                // EnumUtility.Locale.ARABIC
                com.jalvovan.woo.utility.constant.EnumUtility.Locale localeArabic = null;
                // EnumUtility.Locale.ARABIC != null
                boolean localeArabicJavaLangObjectNull = false;
                // languageSelectionViewModel
                com.jalvovan.woo.ui.onboarding.LanguageSelectionViewModel languageSelectionViewModel = mLanguageSelectionViewModel;
                // EnumUtility.Locale.ARABIC.value
                java.lang.String localeArabicValue = null;
                // languageSelectionViewModel != null
                boolean languageSelectionViewModelJavaLangObjectNull = false;



                languageSelectionViewModelJavaLangObjectNull = (languageSelectionViewModel) != (null);
                if (languageSelectionViewModelJavaLangObjectNull) {


                    // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.ARABIC
                    localeArabic = com.jalvovan.woo.utility.constant.EnumUtility.Locale.ARABIC;

                    localeArabicJavaLangObjectNull = (localeArabic) != (null);
                    if (localeArabicJavaLangObjectNull) {


                        // read com.jalvovan.woo.utility.constant.EnumUtility.Locale.ARABIC.value
                        localeArabicValue = localeArabic.getValue();
                        languageSelectionViewModel.updateSelectedLocalePreference(localeArabicValue);
                    }
                }
                break;
            }
            // Close icon (id 1): calls onCancelClicked on the model, if one is set.
            case 1: {
                // localize variables for thread safety
                // languageSelectionViewModel
                com.jalvovan.woo.ui.onboarding.LanguageSelectionViewModel languageSelectionViewModel = mLanguageSelectionViewModel;
                // languageSelectionViewModel != null
                boolean languageSelectionViewModelJavaLangObjectNull = false;



                languageSelectionViewModelJavaLangObjectNull = (languageSelectionViewModel) != (null);
                if (languageSelectionViewModelJavaLangObjectNull) {




                    languageSelectionViewModel.onCancelClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): languageSelectionViewModel
        flag 1 (0x2L): isBottomSheet
        flag 2 (0x4L): full rebind
        higher flags: branches of the conditional expressions
    flag mapping end*/
}
