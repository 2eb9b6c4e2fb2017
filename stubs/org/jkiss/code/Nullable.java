package org.jkiss.code;

/** Host platform stand-in. */
public @interface Nullable {
}
