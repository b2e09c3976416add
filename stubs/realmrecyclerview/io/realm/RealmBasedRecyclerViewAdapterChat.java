// Stand-in for the RealmBasedRecyclerViewAdapterChat of the RealmRecyclerView library, which isn't
// served: the chat screen's adapter over RealmResults, which works as RealmBasedRecyclerViewAdapterUpdated.
package io.realm;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmBasedRecyclerViewAdapterChat<T extends RealmObject, VH extends RecyclerView.ViewHolder>
        extends RealmBasedRecyclerViewAdapterUpdated<T, VH> {

    public RealmBasedRecyclerViewAdapterChat(Context context, RealmResults<T> realmResults, boolean automaticUpdate,
                                             boolean animateResults) {
        super(context, realmResults, automaticUpdate, animateResults);
    }
}
