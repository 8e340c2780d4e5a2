// Stands in for Realm Java's io.realm.RealmObject: the real Realm library can't run on a JVM
// (native library + bytecode transformer). An object is managed while it is a row of an in-memory
// Realm store; otherwise it is a plain Java object.
package io.realm;

public abstract class RealmObject {

    /** The store holding this object as a row, null while unmanaged; transient so Gson skips it. */
    transient Realm realm;

    /** True for an unmanaged object and for a row that is still stored, as in Realm. */
    public final boolean isValid() {
        return realm == null || realm.holds(this);
    }

    /** Removes this row from its store; must run inside a write transaction. */
    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        realm.delete(this);
    }
}
