package org.jkiss.utils;

/** Host platform stand-in. */
public class CommonUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
