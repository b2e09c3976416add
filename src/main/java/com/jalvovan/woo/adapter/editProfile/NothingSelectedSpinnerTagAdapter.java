package com.jalvovan.woo.adapter.editProfile;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.WooUtility;

/**
 * Wraps a SpinnerAdapter and prepends a prompt row at position 0, so wrapped positions shift by
 * EXTRA. With 3 wrapped items the count is 4, and position 2 maps to wrapped item 1.
 */
public class NothingSelectedSpinnerTagAdapter implements SpinnerAdapter, ListAdapter {
    protected static final int EXTRA = 1;
    protected SpinnerAdapter adapter;
    protected Context context;
    protected LayoutInflater layoutInflater;
    protected int nothingSelectedLayout;
    protected int nothingSelectedDropdownLayout;
    protected boolean isFromWizard;

    /**
     * Use this constructor to have no nothing-selected row in the dropdown;
     * an empty view is shown there instead.
     *
     * @param spinnerAdapter        wrapped Adapter.
     * @param nothingSelectedLayout layout for nothing selected, perhaps
     *                              you want text grayed out like a prompt...
     * @param context               context used for inflating views
     */
    public NothingSelectedSpinnerTagAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        // A dropdown layout of -1 means the dropdown shows an empty View in place of a prompt row.
        this(spinnerAdapter, nothingSelectedLayout, -1, context);
    }

    public NothingSelectedSpinnerTagAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, boolean isFromWizard, Context context) {
        this(spinnerAdapter, nothingSelectedLayout, -1, context);
        // Set after delegation because the delegated constructor leaves it false. It picks the
        // prompt text and styling.
        this.isFromWizard = isFromWizard;
    }

    /**
     * Use this constructor to define the nothing-selected layout as the first
     * row in the returned choices.
     *
     * @param spinnerAdapter                wrapped Adapter.
     * @param nothingSelectedLayout         layout for nothing selected
     * @param nothingSelectedDropdownLayout layout for nothing selected dropdown choice
     * @param context                       context used for inflating views
     */
    public NothingSelectedSpinnerTagAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, int nothingSelectedDropdownLayout, Context context) {
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            view = getNothingSelectedView(parent);
        } else {
            // Passing null instead of convertView keeps a recycled prompt view from being handed
            // to the wrapped adapter. With a single view type, any row's view can come back as
            // convertView.
            view = adapter.getView(position - EXTRA, null, parent);
        }
        return view;
    }

    /**
     * Override this to do more than inflate from layout xml.
     */
    protected View getNothingSelectedView(ViewGroup parent) {

        // The nothing-selected layout's root must be a TextView, or this cast throws.
        TextView view = (TextView) layoutInflater.inflate(nothingSelectedLayout, parent, false);
        view.setText(isFromWizard ? R.string.ethnicity_religion_spinner_select : R.string.label_religion_prompt);
        // Wizard prompts keep the colour and font from their layout.
        if (!isFromWizard) {
            view.setTextColor(ContextCompat.getColor(context, R.color.edit_profile_hint));
            WooUtility.setFont(context, view, R.font.lato);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view;
        if (position == 0) {
            view = nothingSelectedDropdownLayout == -1
                    ? new View(context)
                    : getNothingSelectedDropdownView(parent);
        } else {
            view = adapter.getDropDownView(position - EXTRA, null, parent);
        }

        return view;
    }

    /**
     * Override this to do more than inflate from layout xml.
     */
    protected View getNothingSelectedDropdownView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter gives 0, not 1, so no lone prompt row appears.
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        // The prompt row has no item.
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(int position) {
        // The prompt row's id is 0 - EXTRA = -1.
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // Observers go to the wrapped adapter, so its change notifications reach the spinner.
        adapter.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        adapter.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // The prompt row cannot be picked from the dropdown.
        return position != 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
