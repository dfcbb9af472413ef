/*
 * Adapts a managed list of Date values. F52qAk rejects any non-null value that is not a
 * java.util.Date. The write methods cast to Date and pass the value, with or without a location,
 * to V88UF, and x9f49uHF casts the element it reads back to Date.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Date;
import java.util.Locale;

/**
 * Handles the values of a managed list of dates.
 */
public final class eLbgkkVU9_2 extends WgAjnHHX_2<Date> {

    public eLbgkkVU9_2(BaseRealm realm, OsList osList, Class<Date> valueClass) {
        super(realm, osList, valueClass);
    }

    @Override
    public void F52qAk(Object value) {
        // Null passes this check, and because instanceof is used, Date subclasses pass too, while
        // a Long timestamp is rejected.
        if (value != null && !(value instanceof Date)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.util.Date",
                    value.getClass().getName()));
        }
    }

    @Override
    public void FrPD(Object value) {
        V88UF.FrPD((Date) value);
    }

    @Override
    public void W9B2Zp8G9(int location, Object value) {
        V88UF.pRwiSbBT(location, (Date) value);
    }

    @Override
    public void eh21ZF78M(int location, Object value) {
        V88UF.eImgEUph(location, (Date) value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Date x9f49uHF(int index) {
        return (Date) V88UF.K14JzFb9Xl(index);
    }
}
