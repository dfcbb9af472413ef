/*
 * Stand-in for Realm's io.realm.RealmResults: the managed rows that a query found.
 */
package io.realm;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> rows) {
        super(rows);
    }

    /** The stand-in runs queries at once, so results are always loaded. */
    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return true;
    }

    /** Emits these results as they are now. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.just(this);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }
}
