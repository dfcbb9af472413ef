/*
 * Stand-in for Realm's io.realm.RealmMigration: run by the in-memory store when a named Realm is
 * opened with a schema version above the one it holds.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
