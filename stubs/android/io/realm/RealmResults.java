/*
 * Stand-in for Realm's live results (see Realm.java): always reads the store as it is now, and
 * calls its listeners after each commit.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Rescans the store on each get and size; listeners run synchronously inside commitTransaction,
 * whereas Realm delivers them later through the thread's looper.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    final Realm realm;
    private final Class<E> clazz;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private List<E> current() {
        List<E> matching = new ArrayList<>();
        for (RealmObject object : realm.store.objects) {
            if (clazz.isInstance(object)) {
                matching.add(clazz.cast(object));
            }
        }
        return matching;
    }

    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        realm.store.listening.add(this);
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
