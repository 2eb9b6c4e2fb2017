/*
 * Abstract factory for Cassandra connections: a subclass names the CasDataSource type it builds
 * and opens one for a container, reporting failures as DBException.
 */
package com.renritor.db.cassandra;

import com.renritor.db.cassandra.model.CasDataSource;

import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;

public abstract class CasDataSourceProvider {

    public abstract Class<? extends CasDataSource> getDataSourceClass();

    public abstract CasDataSource openDataSource(DBRProgressMonitor monitor, DBPDataSourceContainer container) throws DBException;
}
