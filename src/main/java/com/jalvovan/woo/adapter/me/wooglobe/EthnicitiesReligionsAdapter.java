/*
 * Shows a Realm result set of RealmTag rows in a RecyclerView, each with the tag's name, a profile
 * count that is shown only when positive, and a checkbox. The base class asks
 * onCreateRealmViewHolder for rows, which all become ViewHolderEthnicity. It then calls
 * onBindRealmViewHolder, which passes the row to bindTag. Ticking or unticking a checkbox writes
 * the new state back to the same RealmTag inside a Realm write transaction, so the result set
 * holds the selection rather than the views.
 */
package com.jalvovan.woo.adapter.me.wooglobe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.model.globe.RealmTag;
import com.jalvovan.woo.utility.Logs;

import io.realm.Realm;
import io.realm.RealmBasedRecyclerViewAdapterUpdated;
import io.realm.RealmResults;

public class EthnicitiesReligionsAdapter extends RealmBasedRecyclerViewAdapterUpdated<RealmTag, RecyclerView.ViewHolder> {
    private static final String TAG = EthnicitiesReligionsAdapter.class.getSimpleName();
    private Context mContext;

    public EthnicitiesReligionsAdapter(Context context,
                                       RealmResults<RealmTag> pickedColors, boolean automaticUpdate, boolean animateResults,
                                       String animateExtraColumnName) {
        super(context, pickedColors, automaticUpdate, animateResults, animateExtraColumnName);
        mContext = context;
    }

    public RealmTag getItem(int position) {
        return realmResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        Logs.d(TAG, "Position : " + position);
        // The id is the RealmTag object's hashCode, not a stored key field.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return realmResults.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_view_ethnicity_religion, viewGroup, false);
        return new ViewHolderEthnicity(view);
    }

    @Override
    public void onBindRealmViewHolder(RecyclerView.ViewHolder viewHolder,
                                      int position) {
        final RealmTag tag = realmResults.get(position);
        // The cast holds because onCreateRealmViewHolder creates a ViewHolderEthnicity for every
        // view type.
        final ViewHolderEthnicity viewHolderEthnicity = (ViewHolderEthnicity) viewHolder;
        bindTag(viewHolderEthnicity, tag);
    }

    private void bindTag(final ViewHolderEthnicity viewHolderEthnicity, final RealmTag tag) {
        viewHolderEthnicity.bindTag(tag);
        viewHolderEthnicity.tvEthnicityReligion.setText(tag.getName());
        // Both branches set visibility because holders are recycled. Without the GONE branch, a
        // row whose count is zero could keep the count text of an earlier tag. GONE also frees the
        // label's space.
        if (tag.getProfileCount() > 0) {
            viewHolderEthnicity.tvProfilesCount.setText(DashBoardUtils.getInstance(mContext).getProfileCountText(tag.getProfileCount()));
            viewHolderEthnicity.tvProfilesCount.setVisibility(View.VISIBLE);
        } else {
            viewHolderEthnicity.tvProfilesCount.setVisibility(View.GONE);
        }
        // setChecked does not fire an OnClickListener, so restoring the stored state here writes
        // nothing to Realm.
        viewHolderEthnicity.cbSelectedEthnicityReligion.setChecked(tag.isSelected());
        // A new listener is set on each bind so that it captures the tag now shown in this
        // recycled holder, not an earlier one.
        viewHolderEthnicity.cbSelectedEthnicityReligion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
                // The CheckBox has already toggled itself when onClick runs, so isChecked gives
                // the state the user just chose.
                final boolean isSelected = viewHolderEthnicity.cbSelectedEthnicityReligion.isChecked();
                // Realm objects can be changed only inside a write transaction. executeTransaction
                // runs it synchronously on this thread.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        tag.setSelected(isSelected);
                    }
                });
            }
        });
    }

    /**
     * Views are bound by ButterKnife in the constructor. The tag field is set again on every bind
     * through bindTag.
     */
    public static class ViewHolderEthnicity extends RecyclerView.ViewHolder {
        @BindView(R.id.tvEthnicityReligion)
        TextView tvEthnicityReligion;
        @BindView(R.id.tvProfilesCount)
        TextView tvProfilesCount;
        @BindView(R.id.cbSelectedEthnicityReligion)
        CheckBox cbSelectedEthnicityReligion;
        View view;
        RealmTag tag;

        public ViewHolderEthnicity(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }

        public void bindTag(RealmTag tag) {
            this.tag = tag;
        }
    }

}
