// Stands in for Realm Java's io.realm.Sort: the real Realm library can't run on a JVM (native
// library + bytecode transformer), so the app uses the in-memory stand-in of this package.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
