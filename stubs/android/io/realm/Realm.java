/*
 * Stand-in for Realm (io.realm), whose engine is native Android code that cannot load on the JVM.
 * An in-memory store per configuration file, with the calls this app makes: init, the default
 * configuration, transactions, copyToRealm, where().findAll() as live results, deleteFromRealm,
 * change listeners called after each commit, and close.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm {

    static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    /** The objects of one realm file, its write transaction, and the live results that listen to it. */
    static class Store {
        final List<RealmObject> objects = new ArrayList<>();
        boolean inTransaction;
        final Set<RealmResults<?>> listening = Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());

        void checkInTransaction() {
            if (!inTransaction) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }
    }

    final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and setDefaultConfiguration() first.");
        }
        Store store = STORES.get(defaultConfiguration.getPath());
        if (store == null) {
            store = new Store();
            STORES.put(defaultConfiguration.getPath(), store);
        }
        return new Realm(store);
    }

    public void beginTransaction() {
        checkOpen();
        store.inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        store.checkInTransaction();
        store.inTransaction = false;
        for (RealmResults<?> results : new ArrayList<>(store.listening)) {
            if (results.realm.closed) {
                store.listening.remove(results);
            } else {
                results.notifyListeners();
            }
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        store.checkInTransaction();
        object.store = store;
        store.objects.add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }
}
