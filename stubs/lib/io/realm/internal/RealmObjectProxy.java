/*
 * Stand-in for Realm's io.realm.internal.RealmObjectProxy (Realm's native core can't run on a JVM).
 * The in-memory store keeps plain model objects, so no class implements this; the models only
 * name it in their constructors.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
