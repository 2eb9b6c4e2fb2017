package org.jkiss.dbeaver;

/** Host platform stand-in. */
public class Log {

    public static Log getLog(Class<?> type) {
        return new Log();
    }
}
