/*
 * Lists template messages that are stored URL-encoded, shows each one decoded, and highlights one
 * selected row. Tapping a row copies its decoded text into the supplied EditText, moves the cursor
 * to the end, records that row in selectedPosition and redraws. After the redraw, getView paints
 * only the matching position with the tick and the selected colour.
 */
package com.jalvovan.woo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvovan.woo.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class TemplateCrushesAdapter extends BaseAdapter {

    private List<String> templateCrushes;
    private Context context;
    private EditText crushEditText;

    /**
     * -1 matches no position, so no row is highlighted until one is tapped or set.
     */
    private int selectedPosition = -1;

    public TemplateCrushesAdapter(List<String> templateCrushes, Context context, EditText crushEditText) {
        this.templateCrushes = templateCrushes;
        this.context = context;
        this.crushEditText = crushEditText;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return templateCrushes.size();
    }

    @Override
    public Object getItem(int i) {
        return templateCrushes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the ID, so IDs change when the list is replaced.
        return i;
    }

    public class ViewHolder {

        LinearLayout crushTemplateListLayout;
        TextView crushTemplateTextView;
        LinearLayout tickLinearLayout;
    }

    public List<String> getMatches() {

        return templateCrushes;
    }

    /**
     * Swaps the backing list without notifying; rows change only after the caller triggers a
     * redraw.
     */
    public void setCrushMessages(List<String> templates) {

        this.templateCrushes = templates;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {

        ViewHolder holder;


        if (view == null) {
            view = View.inflate(context, R.layout.list_item_template_crush, null);

            holder = new ViewHolder();

            holder.crushTemplateListLayout = view.findViewById(R.id.llListItemTemplateCrush);
            holder.crushTemplateTextView = view.findViewById(R.id.tvTemplateCrush);
            holder.tickLinearLayout = view.findViewById(R.id.llTick);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            // URLDecoder turns '+' and %XX escapes into characters, e.g. "Hi+there%21" shows as
            // "Hi there!". The catch only satisfies the checked exception, since every JVM must
            // support UTF-8.
            holder.crushTemplateTextView.setText(URLDecoder.decode(templateCrushes.get(position), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Both branches set the tick and the background, because a recycled row may still carry
        // another position's selected styling.
        if (selectedPosition == position) {
            holder.tickLinearLayout.setVisibility(View.VISIBLE);
            holder.crushTemplateListLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_template_crush_selected));
        } else {
            holder.tickLinearLayout.setVisibility(View.GONE);
            holder.crushTemplateListLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_template_crush));
        }
        holder.crushTemplateListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row is marked at once; notifyDataSetChanged then clears the previous
                // selection from the other rows.
                v.findViewById(R.id.llTick).setVisibility(View.VISIBLE);
                v.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_template_crush_selected));
                try {
                    crushEditText.setText(URLDecoder.decode(templateCrushes.get(position), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Moves the cursor after the inserted text so further typing appends to it.
                crushEditText.setSelection(crushEditText.getText().length());
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
