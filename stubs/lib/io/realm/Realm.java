/*
 * Stand-in for Realm's io.realm.Realm (Realm's native core can't run on a JVM): an in-memory
 * object store. Each configuration name holds one store, kept for the life of the process (an
 * inMemory() one only while an instance of it is open). Stored objects are copies of what was
 * written; queries hand back those rows, copyFromRealm hands out detached copies, and writes need
 * a transaction.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Instances have no thread confinement, so any thread may use one, unlike Realm, which throws when
 * an instance is used off the thread that opened it; a write is seen at once by every open
 * instance of the same name.
 */
public class Realm implements Closeable {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            if (context == null) {
                throw new IllegalArgumentException("Non-null context required.");
            }
            applicationContext = context.getApplicationContext();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /**
     * A null configuration fails here with a NullPointerException, where Realm throws an
     * IllegalArgumentException.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Store store = STORES.get(configuration.name);
        if (store == null) {
            store = new Store(configuration.schemaVersion);
            STORES.put(configuration.name, store);
        } else if (store.version < configuration.schemaVersion) {
            if (configuration.migration == null) {
                throw new IllegalStateException("Migration is required due to the schema version change, but no RealmMigration was provided.");
            }
            // The migration gets a DynamicRealm that offers only the schema, which lists the model
            // classes written so far, not Realm's full dynamic API.
            configuration.migration.migrate(new DynamicRealm(store.schema), store.version, configuration.schemaVersion);
            store.version = configuration.schemaVersion;
        }
        store.openCount++;
        return new Realm(configuration, store);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the writes of a transaction; an exception cancels them all and is thrown on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Store store = store();
        if (store.inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        Map<Class<?>, List<RealmObject>> before = store.snapshot();
        store.inTransaction = true;
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // Rollback restores only which rows each table holds: field values set on stored
            // objects, list edits and links removed from lists by a delete stay changed, whereas
            // Realm's cancelled transaction reverts every write.
            store.restore(before);
            throw e;
        } finally {
            store.inTransaction = false;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        store();
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        Store store = store();
        store.checkInTransaction();
        for (RealmObject row : new ArrayList<>(store.table(clazz))) {
            store.delete(row);
        }
    }

    public void insert(RealmObject object) {
        insertOrUpdate(object);
    }

    /** The models name no primary key, so each object written becomes a new row. */
    public void insertOrUpdate(RealmObject object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Store store = store();
        store.checkInTransaction();
        store.copyIn(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            insertOrUpdate(object);
        }
    }

    /** The models name no primary key, so the object is stored as a new row, which is returned. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Realm rejects this call with an IllegalArgumentException for a model without a primary
        // key; here such a model is simply stored as a new row.
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Store store = store();
        store.checkInTransaction();
        @SuppressWarnings("unchecked")
        E row = (E) store.copyIn(object, new IdentityHashMap<>());
        return row;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E realmObject : realmObjects) {
            copies.add(copyFromRealm(realmObject, done));
        }
        return copies;
    }

    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, new IdentityHashMap<>());
    }

    private <E extends RealmObject> E copyFromRealm(E realmObject, IdentityHashMap<Object, Object> done) {
        store();
        if (realmObject == null || realmObject.realmStore == null || realmObject.realmDeleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        @SuppressWarnings("unchecked")
        E copy = (E) done.get(realmObject);
        return copy != null ? copy : Store.copyOut(realmObject, done);
    }

    @Override
    public void close() {
        synchronized (Realm.class) {
            if (closed) {
                return;
            }
            closed = true;
            store.openCount--;
            if (configuration.inMemory && store.openCount == 0) {
                STORES.remove(configuration.name);
            }
        }
    }

    Store store() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        return store;
    }

    /** The rows of one named Realm, by model class, and the lists that link them. */
    static final class Store {
        final RealmSchema schema = new RealmSchema();
        private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        private final List<RealmList<?>> lists = new ArrayList<>();
        long version;
        int openCount;
        boolean inTransaction;

        Store(long version) {
            this.version = version;
        }

        List<RealmObject> table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
        }

        void checkInTransaction() {
            if (!inTransaction) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        /** Stores a copy of the object and of every object and list it links to. */
        RealmObject copyIn(RealmObject source, IdentityHashMap<Object, Object> done) {
            if (source.realmStore == this && !source.realmDeleted) {
                return source;
            }
            RealmObject row = newInstance(source.getClass());
            done.put(source, row);
            for (Field field : RealmObject.persistedFields(source.getClass())) {
                set(field, row, toManaged(get(field, source), done));
            }
            row.realmStore = this;
            table(source.getClass()).add(row);
            schema.register(source.getClass());
            return row;
        }

        private Object toManaged(Object value, IdentityHashMap<Object, Object> done) {
            if (value instanceof RealmObject) {
                Object copy = done.get(value);
                return copy != null ? copy : copyIn((RealmObject) value, done);
            }
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(toManaged(element, done));
                }
                list.realmStore = this;
                lists.add(list);
                return list;
            }
            return value;
        }

        static <E extends RealmObject> E copyOut(E row, IdentityHashMap<Object, Object> done) {
            @SuppressWarnings("unchecked")
            E copy = (E) newInstance(row.getClass());
            done.put(row, copy);
            for (Field field : RealmObject.persistedFields(row.getClass())) {
                set(field, copy, toUnmanaged(get(field, row), done));
            }
            return copy;
        }

        private static Object toUnmanaged(Object value, IdentityHashMap<Object, Object> done) {
            if (value instanceof RealmObject) {
                RealmObject row = (RealmObject) value;
                if (row.realmDeleted) {
                    return null;
                }
                Object copy = done.get(row);
                return copy != null ? copy : copyOut(row, done);
            }
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    if (!(element instanceof RealmObject) || !((RealmObject) element).realmDeleted) {
                        list.add(toUnmanaged(element, done));
                    }
                }
                return list;
            }
            return value;
        }

        /** Removes a row from its table and from every list that links to it. */
        void delete(RealmObject row) {
            checkInTransaction();
            removeSame(table(row.getClass()), row);
            for (RealmList<?> list : lists) {
                removeSame(list, row);
            }
            row.realmDeleted = true;
        }

        Map<Class<?>, List<RealmObject>> snapshot() {
            Map<Class<?>, List<RealmObject>> copy = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            return copy;
        }

        void restore(Map<Class<?>, List<RealmObject>> before) {
            for (List<RealmObject> rows : tables.values()) {
                for (RealmObject row : rows) {
                    row.realmDeleted = true;
                }
            }
            tables.clear();
            tables.putAll(before);
            for (List<RealmObject> rows : tables.values()) {
                for (RealmObject row : rows) {
                    row.realmDeleted = false;
                }
            }
        }

        private static void removeSame(List<?> list, Object element) {
            for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
                if (it.next() == element) {
                    it.remove();
                }
            }
        }

        static RealmObject newInstance(Class<?> clazz) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Realm model needs a no-argument constructor: " + clazz.getName(), e);
            }
        }

        private static Object get(Field field, Object owner) {
            try {
                return field.get(owner);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void set(Field field, Object owner, Object value) {
            try {
                field.set(owner, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
