// Stand-in for Realm's RealmObjectProxy (only generated proxies implement it; the stand-in has none).
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
