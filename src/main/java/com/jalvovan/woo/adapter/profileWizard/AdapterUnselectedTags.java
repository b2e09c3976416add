/*
 * Feeds a list of Tag objects to a RecyclerView, one text row per tag, and labels each name with a
 * plus marker. The list is the caller's own and is read at bind time, so the caller must notify
 * the adapter after changing it. The marker is added by plain concatenation for the Arabic locale,
 * and otherwise through a format string resource.
 */
package com.jalvovan.woo.adapter.profileWizard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.ArrayList;

//adapter for showing list of unselected tags
public class AdapterUnselectedTags extends RecyclerView.Adapter<AdapterUnselectedTags.TagViewHolder> {
	private Context mContext;
	private ArrayList<Tag> mListUnselectedTags;
	private boolean isMyTags;
	private String tagStringFormatter;


	public AdapterUnselectedTags(Context context, ArrayList<Tag> listUnselectedTags) {
		mContext = context;
		mListUnselectedTags = listUnselectedTags;
		// The format string is read once, so later locale changes affect only the Arabic check in
		// onBindViewHolder.
		tagStringFormatter = mContext.getString(R.string.formatter_unselected_tag);
	}

	@Override
	public int getItemCount() {
		return mListUnselectedTags.size();
	}

	@Override
	public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		// attachToRoot is false because RecyclerView attaches the row itself, while the parent
		// still supplies layout params.
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_unselected_tag, viewGroup, false);
		return new TagViewHolder(view);
	}

	@Override
	public void onBindViewHolder(TagViewHolder holder, int position) {
		// The stored locale is read from preferences on every bind. For a tag named "Music" in
		// Arabic, the row text is "Music +".
		if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(mContext).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()))
			holder.tvUnselectedTag.setText(mListUnselectedTags.get(position).getName() + " +");
		else
			holder.tvUnselectedTag.setText(String.format(tagStringFormatter, mListUnselectedTags.get(position).getName()));
	}


	static class TagViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvTag)
		TextView tvUnselectedTag;


		public TagViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

		}
	}


}
