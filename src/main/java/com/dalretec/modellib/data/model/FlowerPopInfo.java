package com.dalretec.modellib.data.model;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Calendar;
import java.util.Date;

/**
 * Flower-popup state. The static helpers keep one UserFlower row per uid in the default Realm.
 */
public class FlowerPopInfo extends RealmObject {

    public FlowerPopInfo() {
    }

    public void cascadeDelete() {
        deleteFromRealm();
    }

    /**
     * Returns an unmanaged copy of the stored UserFlower for uid, or null when there is none.
     */
    public static UserFlower getEntityById(String uid) {
        Realm realm = Realm.getDefaultInstance();
        UserFlower stored = realm.where(UserFlower.class).equalTo("uid", uid).findFirst();
        UserFlower data = stored != null ? realm.copyFromRealm(stored) : null;
        realm.close();
        return data;
    }

    /**
     * True when the millisecond time falls on the same calendar day as date, in the default time
     * zone.
     */
    public static boolean isSameDay(long timeMillis, Date date) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(timeMillis);
        Calendar second = Calendar.getInstance();
        second.setTime(date);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Replaces the stored row for the flower's uid with this one.
     */
    public static void saveUserFlower(final UserFlower flower) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            UserFlower old = r.where(UserFlower.class).equalTo("uid", flower.realmGet$uid()).findFirst();
            if (old != null) {
                old.deleteFromRealm();
            }
            r.insertOrUpdate(flower);
        });
        realm.close();
    }
}
