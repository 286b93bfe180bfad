/*
 * Stand-in for Realm's base model class (see Realm.java): knows the realm it was copied to.
 */
package io.realm;

public abstract class RealmObject {

    Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not managed by a Realm.");
        }
        realm.delete(this);
    }
}
