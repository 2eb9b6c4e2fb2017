/*
 * Plugs Amazon Keyspaces into the Cassandra provider machinery: the provider reports
 * AWSKeyspacesDataSource as its data source class and builds a new one per container on open, so
 * the Keyspaces endpoint, SigV4 auth and TLS overrides take effect.
 */
package com.renritor.db.keyspaces;

import com.renritor.db.cassandra.CasDataSourceProvider;
import com.renritor.db.cassandra.model.CasDataSource;
import com.renritor.db.keyspaces.model.AWSKeyspacesDataSource;

import org.jkiss.code.NotNull;
import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;

public class AWSKeyspacesDataSourceProvider extends CasDataSourceProvider {

    @Override
    public Class<? extends CasDataSource> getDataSourceClass() {
        return AWSKeyspacesDataSource.class;
    }

    @Override
    public AWSKeyspacesDataSource openDataSource(@NotNull DBRProgressMonitor monitor, @NotNull DBPDataSourceContainer container) throws DBException {
        return new AWSKeyspacesDataSource(monitor, container);
    }


}
