// Stands in for Realm Java's io.realm.RealmQuery: the real Realm library can't run on a JVM
// (native library + bytecode transformer). Conditions are ANDed equality tests on the model's
// declared fields, read by reflection.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> type;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        conditions.put(fieldName, value);
        return this;
    }

    /** The stored rows that match, in insertion order; changing one changes the stored row. */
    public RealmResults<E> findAll() {
        RealmResults<E> results = realm.rows(type);
        results.removeIf(row -> !matches(row));
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private boolean matches(E row) {
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            Object value = Realm.fieldValue(row, condition.getKey());
            Object wanted = condition.getValue();
            boolean same = value instanceof Number && wanted instanceof Number
                    ? ((Number) value).longValue() == ((Number) wanted).longValue()
                    : Objects.equals(value, wanted);
            if (!same) {
                return false;
            }
        }
        return true;
    }
}
