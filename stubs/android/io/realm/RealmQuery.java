// Stand-in for Realm's RealmQuery: keeps the class, sort and limit of the results it makes.
package io.realm;

public class RealmQuery<E> {
    private final Class<E> cls;
    private final String field;
    private final Sort order;
    private long limit = Long.MAX_VALUE;

    RealmQuery(Class<E> cls, String field, Sort order) {
        this.cls = cls;
        this.field = field;
        this.order = order;
    }

    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(cls, field, order, limit);
    }

    /** Loaded at once: the store is in memory. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }
}
