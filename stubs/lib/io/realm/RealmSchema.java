/*
 * Stand-in for Realm's io.realm.RealmSchema: the class names of one store and their fields.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /** The schema of a class, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    /** Adds the class with the persisted fields of its model, when it is not there yet. */
    void register(Class<?> modelClass) {
        if (!classes.containsKey(modelClass.getSimpleName())) {
            RealmObjectSchema schema = create(modelClass.getSimpleName());
            for (java.lang.reflect.Field field : RealmObject.persistedFields(modelClass)) {
                schema.fields.put(field.getName(), field.getType());
            }
        }
    }
}
