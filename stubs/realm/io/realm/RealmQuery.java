// Stand-in for Realm's io.realm.RealmQuery (in-memory Realm under stubs/realm): builds a filter over
// the stored objects of one class. Conditions are joined by AND, or() starts an alternative (AND
// binds first), and groups nest.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    final BaseRealm realm;
    final RealmObjectSchema objectSchema;
    final boolean dynamic;
    private final Deque<Group> groups = new ArrayDeque<>();

    RealmQuery(BaseRealm realm, RealmObjectSchema objectSchema, boolean dynamic) {
        this.realm = realm;
        this.objectSchema = objectSchema;
        this.dynamic = dynamic;
        groups.push(new Group());
    }

    /** Alternatives (joined by OR) of conditions (joined by AND). */
    private static final class Group {
        final List<List<Predicate<RealmObject>>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        boolean test(RealmObject object) {
            for (List<Predicate<RealmObject>> conditions : alternatives) {
                boolean all = true;
                for (Predicate<RealmObject> condition : conditions) {
                    if (!condition.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    boolean matches(RealmObject object) {
        return groups.getLast().test(object);
    }

    private RealmQuery<E> add(Predicate<RealmObject> condition) {
        Group group = groups.peek();
        group.alternatives.get(group.alternatives.size() - 1).add(condition);
        return this;
    }

    RealmQuery<E> within(RealmResults<E> results) {
        return add(results::holds);
    }

    private RealmQuery<E> on(final String fieldName, final Predicate<Object> test) {
        // Unlike Realm, which throws IllegalArgumentException when the value's type doesn't fit
        // the field, this stub has no type check. A mismatch then makes equality false, and makes
        // an ordering comparison throw ClassCastException.
        checkField(fieldName);
        return add(object -> test.test(RealmStore.get(object, fieldName)));
    }

    /**
     * Names match whole, so a dotted path through a link, which Realm accepts, fails here.
     */
    void checkField(String fieldName) {
        if (!objectSchema.fields.contains(fieldName)) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + objectSchema.className + "'.");
        }
    }

    // ---- values ----

    /** Equality where numbers of any width compare by value. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    /** Ordering with null first. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static boolean sameText(Object value, String text, Case casing) {
        if (value == null || text == null) {
            return value == text;
        }
        return casing == Case.INSENSITIVE ? ((String) value).equalsIgnoreCase(text) : value.equals(text);
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return on(fieldName, field -> same(field, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return on(fieldName, field -> same(field, value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return on(fieldName, field -> sameText(field, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return on(fieldName, field -> !sameText(field, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return on(fieldName, field -> !same(field, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        // Realm throws IllegalArgumentException for a null or empty array; here an empty one
        // matches nothing, and a null one throws NullPointerException when the query runs.
        return on(fieldName, field -> {
            for (String value : values) {
                if (sameText(field, value, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return on(fieldName, field -> field != null && compare(field, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return on(fieldName, field -> field != null && compare(field, value) >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return on(fieldName, field -> field != null && compare(field, value) <= 0);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup().");
        }
        return add(groups.pop()::test);
    }

    public RealmQuery<E> or() {
        Group group = groups.peek();
        if (group.alternatives.get(group.alternatives.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        group.alternatives.add(new ArrayList<>());
        return this;
    }

    // ---- results ----

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, new String[0], new Sort[0], false);
    }

    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, new String[0], new Sort[0], true);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<>(this, new String[]{fieldName}, new Sort[]{sortOrder}, false);
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        return new RealmResults<>(this, new String[]{fieldName}, new Sort[]{sortOrder}, true);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    public Number max(String fieldName) {
        return findAll().max(fieldName);
    }
}
