// Stand-in for Realm's @Required.
package io.realm.annotations;

public @interface Required {
}
