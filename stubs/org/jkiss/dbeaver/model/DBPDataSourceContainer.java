package org.jkiss.dbeaver.model;

import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;

/** Host platform stand-in. */
public interface DBPDataSourceContainer {

    DBPConnectionConfiguration getConnectionConfiguration();
}
