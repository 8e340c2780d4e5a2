// Stands in for Realm Java's io.realm.RealmConfiguration: the real Realm library can't run on a JVM
// (native library + bytecode transformer). Here a configuration only names an in-memory store.
package io.realm;

public class RealmConfiguration {

    /** Key of the store: configurations with the same name share rows. */
    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {

        private String name = "default.realm";

        /** In-memory rows never need a migration, so this changes nothing. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /** Likewise without effect: there is no schema on disk to compare with. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
