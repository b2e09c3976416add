// Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm's native core can't run on the JVM):
// marks the field whose value identifies a stored object in the in-memory Realm under stubs/realm.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
