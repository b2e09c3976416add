// Stand-in for the RealmBasedRecyclerViewAdapterUpdated of the RealmRecyclerView library, which isn't
// served: a RecyclerView adapter over RealmResults that, with automatic updates on, redraws its list
// each time the results change.
package io.realm;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmBasedRecyclerViewAdapterUpdated<T extends RealmObject, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected RealmResults<T> realmResults;
    private final Context context;
    private final boolean automaticUpdate;
    private final RealmChangeListener<RealmResults<T>> listener = results -> notifyDataSetChanged();

    public RealmBasedRecyclerViewAdapterUpdated(Context context, RealmResults<T> realmResults, boolean automaticUpdate,
                                                boolean animateResults) {
        this(context, realmResults, automaticUpdate, animateResults, null);
    }

    /** The animation settings are taken and not used: changes redraw the whole list. */
    public RealmBasedRecyclerViewAdapterUpdated(Context context, RealmResults<T> realmResults, boolean automaticUpdate,
                                                boolean animateResults, String animateExtraColumnName) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        this.context = context;
        this.automaticUpdate = automaticUpdate;
        updateRealmResults(realmResults);
    }

    public Context getContext() {
        return context;
    }

    public abstract VH onCreateRealmViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void onBindRealmViewHolder(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateRealmViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindRealmViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return realmResults == null ? 0 : realmResults.size();
    }

    public T getItem(int position) {
        return realmResults.get(position);
    }

    /** Shows other results, and follows their changes instead of the old ones'. */
    public void updateRealmResults(RealmResults<T> queryResults) {
        if (automaticUpdate && realmResults != null && realmResults.isValid()) {
            realmResults.removeChangeListener(listener);
        }
        realmResults = queryResults;
        if (automaticUpdate && realmResults != null) {
            realmResults.addChangeListener(listener);
        }
        notifyDataSetChanged();
    }
}
