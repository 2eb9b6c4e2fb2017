package org.jkiss.dbeaver.model.runtime;

/** Host platform stand-in. */
public interface DBRProgressMonitor {
}
