// Stand-in for Realm's @RealmClass.
package io.realm.annotations;

public @interface RealmClass {
}
