// Stands in for Realm Java's io.realm.annotations.PrimaryKey: the real Realm library can't run on a
// JVM (native library + bytecode transformer). The in-memory Realm stand-in reads it at run time to
// upsert rows by key.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
