/*
 * Stand-in for Realm's io.realm.RealmObjectSchema: the fields of one class in a store.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds one class's fields; unlike Realm, addField rejects only duplicate names, not unsupported
 * types.
 */
public class RealmObjectSchema {
    private final String className;
    final Map<String, Object> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        checkNew(fieldName);
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        fields.put(fieldName, objectSchema);
        return this;
    }

    private void checkNew(String fieldName) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }
}
