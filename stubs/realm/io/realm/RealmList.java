// Stand-in for Realm's io.realm.RealmList (in-memory Realm under stubs/realm): a list field of a model
// class. Once its owner is stored, objects added to it are stored too, and it can have change
// listeners.
package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends ArrayList<E> {

    /** The store of the object that owns this list, null while that object is unmanaged. */
    transient RealmStore store;
    private transient RealmStore.Observed observed;

    public RealmList() {
    }

    @Override
    public boolean add(E element) {
        return super.add(managed(element));
    }

    @SuppressWarnings("unchecked")
    private E managed(E element) {
        if (store != null && element instanceof RealmObject) {
            store.checkInTransaction();
            RealmObject object = (RealmObject) element;
            boolean update = store.schema.of(object.getClass()).primaryKey != null;
            return (E) store.copy(object, update, new IdentityHashMap<>());
        }
        return element;
    }

    /** Deletes the listed objects from the Realm and empties the list. */
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        store.checkInTransaction();
        if (isEmpty()) {
            return false;
        }
        for (Object element : new ArrayList<>(this)) {
            ((RealmObject) element).deleteFromRealm();
        }
        clear();
        return true;
    }

    /**
     * Realm throws IllegalStateException when a listener is added on a thread without a Looper;
     * this stub adds it on any thread.
     */
    public void addChangeListener(RealmChangeListener<RealmList<E>> listener) {
        if (store == null) {
            throw new IllegalStateException("Only RealmList managed by Realm instance can be observed.");
        }
        if (observed == null) {
            final RealmList<E> list = this;
            observed = new RealmStore.Observed(store, BaseRealm.current(store)) {
                @Override
                List<Object> content() {
                    return RealmStore.content(list);
                }

                @Override
                Object owner() {
                    return list;
                }
            };
        }
        BaseRealm.addListener(observed, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmList<E>> listener) {
        if (observed != null) {
            BaseRealm.removeListener(observed, listener);
        }
    }
}
