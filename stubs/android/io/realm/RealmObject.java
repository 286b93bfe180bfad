/*
 * Stand-in for Realm's base model class (see Realm.java): knows the realm file it was copied to.
 */
package io.realm;

public abstract class RealmObject {

    Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("This object is not managed by a Realm.");
        }
        store.checkInTransaction();
        store.objects.remove(this);
        store = null;
    }
}
