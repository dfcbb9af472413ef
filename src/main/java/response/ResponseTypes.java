package response;

import java.lang.reflect.Field;

/**
 * How ApiGenerator parses the data of an answer.
 */
public class ResponseTypes {

    /**
     * Strings, numbers and booleans: parsed with the full generic envelope type.
     */
    public static boolean isSimpleType(Class<?> clazz) {
        return clazz.isPrimitive() || clazz == String.class || clazz == Boolean.class
                || clazz == Character.class || Number.class.isAssignableFrom(clazz);
    }

    /**
     * A type that carries the envelope's own "code" beside its fields is the whole answer, not its
     * data part.
     */
    public static boolean isWrappedType(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals("code")) {
                    return true;
                }
            }
        }
        return false;
    }
}
