package com.quanora.kepler.internal;

/**
 * 类型的默认值：对象为null，基本类型为0/false
 */
public final class Defaults {

    @SuppressWarnings("unchecked")
    public static <T> T defaultValue(Class<T> type) {
        if (type == boolean.class) {
            return (T) Boolean.FALSE;
        } else if (type == char.class) {
            return (T) Character.valueOf('\0');
        } else if (type == byte.class) {
            return (T) Byte.valueOf((byte) 0);
        } else if (type == short.class) {
            return (T) Short.valueOf((short) 0);
        } else if (type == int.class) {
            return (T) Integer.valueOf(0);
        } else if (type == long.class) {
            return (T) Long.valueOf(0L);
        } else if (type == float.class) {
            return (T) Float.valueOf(0f);
        } else if (type == double.class) {
            return (T) Double.valueOf(0d);
        }
        return null;
    }
}
