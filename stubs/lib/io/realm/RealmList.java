/*
 * Stand-in for Realm's io.realm.RealmList: a list field of a model. Once its owner is stored, the
 * list is managed and its rows can be deleted from the store through it.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    transient Realm.Store realmStore;

    public RealmList() {
    }

    public void deleteAllFromRealm() {
        if (realmStore == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        for (Object element : new ArrayList<>(this)) {
            if (element instanceof RealmObject && ((RealmObject) element).isValid()) {
                realmStore.delete((RealmObject) element);
            }
        }
        clear();
    }
}
