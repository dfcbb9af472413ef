/*
 * Stand-in for Realm's io.realm.RealmQuery: filters the rows of one model class by field values.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows());
    }

    /** The stand-in answers at once, so the results come back loaded. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    /**
     * The found row; when there is none, an object that is loaded but not valid, as Realm gives
     * for an async query that found nothing.
     */
    public E findFirstAsync() {
        E row = findFirst();
        if (row != null) {
            return row;
        }
        RealmObject none = Realm.Store.newInstance(clazz);
        none.realmStore = realm.store();
        none.realmDeleted = true;
        return clazz.cast(none);
    }

    private List<E> rows() {
        List<E> found = new ArrayList<>();
        for (RealmObject row : realm.store().table(clazz)) {
            if (matches(row)) {
                found.add(clazz.cast(row));
            }
        }
        return found;
    }

    private boolean matches(RealmObject row) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                if (!Objects.equals(fields.get(i).get(row), values.get(i))) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field field(String fieldName) {
        for (Field field : RealmObject.persistedFields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }
}
