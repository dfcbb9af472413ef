/*
 * Adapts a managed list of Double values. F52qAk checks an incoming value's type. The three write
 * methods convert any Number with doubleValue() and pass it, with or without a location, to V88UF.
 * x9f49uHF reads an element back as Double.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

/**
 * Handles the values of a managed list of doubles.
 */
public final class eFqu_2 extends WgAjnHHX_2<Double> {

    public eFqu_2(BaseRealm realm, OsList osList, Class<Double> valueClass) {
        super(realm, osList, valueClass);
    }

    @Override
    public void F52qAk(Object value) {
        // Null passes this check, and any Number subtype is accepted, so an Integer 3 is stored as
        // 3.0, and a Long above 2^53 can be rounded by the conversion.
        if (value != null && !(value instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.Number",
                    value.getClass().getName()));
        }
    }

    @Override
    public void FrPD(Object value) {
        V88UF.F52qAk(((Number) value).doubleValue());
    }

    @Override
    public void W9B2Zp8G9(int location, Object value) {
        V88UF.eh21ZF78M(location, ((Number) value).doubleValue());
    }

    @Override
    public void eh21ZF78M(int location, Object value) {
        V88UF.PTqus5d6NK(location, ((Number) value).doubleValue());
    }

    @SuppressWarnings("unchecked")
    @Override
    public Double x9f49uHF(int index) {
        return (Double) V88UF.K14JzFb9Xl(index);
    }
}
