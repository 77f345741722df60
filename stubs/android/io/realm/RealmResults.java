// Stand-in for Realm's RealmResults: a live view of the stored objects of one class, sorted and
// limited, re-read whenever the store has changed.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Class<E> cls;
    private final String field;
    private final Sort order;
    private final long limit;
    private List<E> rows;
    private int version = -1;

    RealmResults(Class<E> cls, String field, Sort order, long limit) {
        this.cls = cls;
        this.field = field;
        this.order = order;
        this.limit = limit;
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        if (version != Realm.version) {
            version = Realm.version;
            rows = new ArrayList<>(Realm.list(cls));
            if (field != null) {
                try {
                    final Field f = cls.getDeclaredField(field);
                    f.setAccessible(true);
                    Collections.sort(rows, new Comparator<E>() {
                        @Override
                        public int compare(E a, E b) {
                            try {
                                int c = ((Comparable<Object>) f.get(a)).compareTo(f.get(b));
                                return order == Sort.ASCENDING ? c : -c;
                            } catch (IllegalAccessException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                } catch (NoSuchFieldException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            if (rows.size() > limit) {
                rows = rows.subList(0, (int) limit);
            }
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(cls, field, order, limit);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(cls, field, order);
    }

    /**
     * Always true in this stub, whereas Realm's results from findAllAsync report false until they
     * have loaded.
     */
    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public void deleteFromRealm(int location) {
        Realm.list(cls).remove(get(location));
        Realm.version++;
    }

    /**
     * Returns true even when there was nothing to delete in this stub, whereas Realm gives false
     * for empty results.
     */
    public boolean deleteAllFromRealm() {
        Realm.list(cls).removeAll(new ArrayList<>(rows()));
        Realm.version++;
        return true;
    }
}
