/*
 * Adapts a list of Boolean values, passing every write and read to the OsList held by the base
 * class as field V88UF, and casting values to Boolean on the way. F52qAk checks a value's type
 * before it is stored.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

/**
 * Class for managing lists of booleans in Realm models.
 * <p/>
 * {@code null} values are allowed.
 */
public final class ScOgR_2 extends WgAjnHHX_2<Boolean> {

    public ScOgR_2(BaseRealm baseRealm, OsList osList, Class<Boolean> clazz) {
        super(baseRealm, osList, clazz);
    }

    @Override
    public void F52qAk(Object value) {
        // Null passes the check, which is how the list accepts null entries.
        if (value == null) {
            return;
        }
        if (!(value instanceof Boolean)) {
            // Any value that is not a Boolean, such as the Integer 1, throws with both the
            // expected and the actual class names.
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.Boolean", value.getClass().getName()));
        }
    }

    @Override
    public void FrPD(Object value) {
        V88UF.V88UF((Boolean) value);
    }

    @Override
    public void W9B2Zp8G9(int index, Object value) {
        V88UF.a6Ztd1(index, (Boolean) value);
    }

    @Override
    public void eh21ZF78M(int index, Object value) {
        V88UF.VU6akcgn(index, (Boolean) value);
    }

    @Override
    public Boolean x9f49uHF(int index) {
        return (Boolean) V88UF.K14JzFb9Xl(index);
    }
}
