// Stand-in for Realm's io.realm.RealmResults (in-memory Realm under stubs/realm): the live answer to
// a query. It runs the query again whenever the store has changed since it last looked (during a
// write transaction: at each access), and its change listeners hear of each commit that changes it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private final boolean async;
    private List<RealmObject> rows;
    private long version = -1;
    private RealmStore.Observed observed;

    RealmResults(RealmQuery<E> query, String[] sortFields, Sort[] sortOrders, boolean async) {
        for (String field : sortFields) {
            query.checkField(field);
        }
        this.query = query;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
        this.async = async;
    }

    private List<RealmObject> rows() {
        query.realm.checkOpen();
        RealmStore store = query.realm.store;
        // The store is shared by every thread that opens this path, so a commit on any thread
        // shows here at the next access; Realm refreshes the results of another thread only when
        // that thread's Realm refreshes.
        long current = store.version;
        // Inside a write transaction a setter may have changed what matches, so look again each time.
        if (rows == null || version != current || store.writer != null) {
            List<RealmObject> found = new ArrayList<>();
            for (RealmObject row : store.rows(query.objectSchema.className)) {
                if (query.matches(row)) {
                    found.add(row);
                }
            }
            Comparator<RealmObject> order = null;
            for (int i = 0; i < sortFields.length; i++) {
                final String field = sortFields[i];
                Comparator<RealmObject> next = (a, b) -> RealmQuery.compare(RealmStore.get(a, field), RealmStore.get(b, field));
                if (sortOrders[i] == Sort.DESCENDING) {
                    next = next.reversed();
                }
                order = order == null ? next : order.thenComparing(next);
            }
            if (order != null) {
                Collections.sort(found, order);
            }
            rows = found;
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return wrap(rows().get(location));
    }

    @SuppressWarnings("unchecked")
    private E wrap(RealmObject row) {
        return (E) (query.dynamic ? new DynamicRealmObject(row) : row);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Walks the results as they are now; deleting during the walk skips nothing. */
    @Override
    public Iterator<E> iterator() {
        List<E> snapshot = new ArrayList<>();
        for (RealmObject row : rows()) {
            snapshot.add(wrap(row));
        }
        return snapshot.iterator();
    }

    public boolean isValid() {
        return !query.realm.isClosed();
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    /** A query over these results only. */
    public RealmQuery<E> where() {
        query.realm.checkOpen();
        return new RealmQuery<E>(query.realm, query.objectSchema, query.dynamic).within(this);
    }

    boolean holds(RealmObject object) {
        for (RealmObject row : rows()) {
            if (row == object) {
                return true;
            }
        }
        return false;
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query, new String[]{fieldName}, new Sort[]{sortOrder}, false);
    }

    public boolean deleteAllFromRealm() {
        query.realm.checkOpen();
        query.realm.store.checkInTransaction();
        List<RealmObject> all = new ArrayList<>(rows());
        for (RealmObject row : all) {
            query.realm.store.delete(row);
        }
        return !all.isEmpty();
    }

    /** The largest value of a number field: a Long for whole numbers, else a Double; null without results. */
    public Number max(String fieldName) {
        query.checkField(fieldName);
        Number max = null;
        for (RealmObject row : rows()) {
            Object value = RealmStore.get(row, fieldName);
            if (value != null && (max == null || RealmQuery.compare(value, max) > 0)) {
                max = (Number) value;
            }
        }
        // A float field gives a Double here, while Realm gives a Float for it. A field that holds
        // anything but numbers fails above with a ClassCastException, where Realm throws an
        // IllegalArgumentException.
        return max == null ? null : max instanceof Double || max instanceof Float ? (Number) max.doubleValue() : (Number) max.longValue();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.realm.checkOpen();
        boolean first = observed == null;
        if (first) {
            final RealmResults<E> results = this;
            observed = new RealmStore.Observed(query.realm.store, query.realm) {
                @Override
                List<Object> content() {
                    return RealmStore.content(rows());
                }

                @Override
                Object owner() {
                    return results;
                }
            };
        }
        BaseRealm.addListener(observed, listener);
        if (first && async) {
            // An async query tells its listeners once that it has loaded.
            observed.post();
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (observed != null) {
            BaseRealm.removeListener(observed, listener);
        }
    }

    public void removeAllChangeListeners() {
        if (observed != null) {
            BaseRealm.removeAllListeners(observed);
        }
    }
}
