/*
 * Stand-in for Realm's io.realm.RealmObject (Realm's native core can't run on a JVM). A model is
 * managed once it is a row of an in-memory store (see Realm); deleting it removes that row.
 */
package io.realm;

import io.reactivex.Flowable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class RealmObject {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    /** The store that holds this object as a row; null while it is unmanaged. */
    transient Realm.Store realmStore;
    transient boolean realmDeleted;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realmDeleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        realmStore.delete(this);
    }

    public final boolean isValid() {
        return !realmDeleted;
    }

    /** The stand-in runs queries at once, so every object is loaded. */
    public final boolean isLoaded() {
        return true;
    }

    /** Emits this object as it is now. */
    public final <E extends RealmObject> Flowable<E> asFlowable() {
        @SuppressWarnings("unchecked")
        E self = (E) this;
        return Flowable.just(self);
    }

    /** The fields Realm keeps: values, links and lists, as declared by the model classes. */
    static List<Field> persistedFields(Class<?> modelClass) {
        return FIELDS.computeIfAbsent(modelClass, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !isStorable(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        });
    }

    private static boolean isStorable(Class<?> type) {
        return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
                || type == String.class || type == Date.class || type == byte[].class
                || RealmObject.class.isAssignableFrom(type) || type == RealmList.class;
    }
}
