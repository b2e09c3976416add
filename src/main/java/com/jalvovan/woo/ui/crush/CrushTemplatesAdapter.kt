/*
 * Shows a fixed list of crush template strings, one row per entry, URL-decoding each one as it is
 * bound. Every row binding receives the same SendCrushViewModel passed to the constructor, so each
 * row layout can reach the shared view model. The item count is the list's size.
 */
package com.jalvovan.woo.ui.crush

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.woo.R
import com.jalvovan.woo.databinding.RecyclerviewCrushTemplateBinding
import java.net.URLDecoder

class CrushTemplatesAdapter(
    private val crushTemplates: List<String>,
    private val sendACrushViewModel: SendCrushViewModel
) :
    RecyclerView.Adapter<CrushTemplatesAdapter.CrushTemplateViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CrushTemplateViewHolder {

        val recyclerviewCrushTemplateBinding: RecyclerviewCrushTemplateBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.recyclerview_crush_template,
                parent, false
            )

        return CrushTemplateViewHolder(recyclerviewCrushTemplateBinding)
    }

    /**
     * Decoding runs on every bind rather than once up front. URLDecoder turns %-escapes and '+'
     * into characters under UTF-8, so "Hi+there%21" shows as "Hi there!". A malformed escape such
     * as a lone '%' makes decode throw IllegalArgumentException.
     */
    override fun onBindViewHolder(viewHolder: CrushTemplateViewHolder, position: Int) {
        viewHolder.recyclerviewCrushTemplateBinding.setCrushTemplate(
            URLDecoder.decode(
                crushTemplates[position],
                "UTF-8"
            )
        )
        viewHolder.recyclerviewCrushTemplateBinding.setSendACrushViewModel(
            sendACrushViewModel
        )
    }

    override fun getItemCount(): Int {
        return crushTemplates.size
    }

    inner class CrushTemplateViewHolder(val recyclerviewCrushTemplateBinding: RecyclerviewCrushTemplateBinding) :
        RecyclerView.ViewHolder(recyclerviewCrushTemplateBinding.root)
}
