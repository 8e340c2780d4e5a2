// Stands in for Realm Java's io.realm.RealmResults: the real Realm library can't run on a JVM
// (native library + bytecode transformer). Here results are a copy of the matching rows taken when
// the query ran, so callers may iterate them while rows are inserted or deleted.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<? extends E> rows) {
        super(rows);
    }

    /** Returns new results ordered by the field's value; these results stay as they are. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> ascending = (a, b) ->
                ((Comparable) Realm.fieldValue(a, fieldName)).compareTo(Realm.fieldValue(b, fieldName));
        RealmResults<E> sorted = new RealmResults<>(this);
        sorted.sort(sortOrder == Sort.ASCENDING ? ascending : ascending.reversed());
        return sorted;
    }

    public List<E> createSnapshot() {
        return new ArrayList<>(this);
    }
}
