package org.jkiss.dbeaver.model;

/** Host platform stand-in. */
public interface DBPDataSource {
}
