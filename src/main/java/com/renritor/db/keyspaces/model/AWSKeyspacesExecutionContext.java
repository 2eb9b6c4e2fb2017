/*
 * Execution context for Keyspaces connections that passes its data source, purpose and keyspace
 * straight to the Cassandra context, adding only a class-specific logger.
 */
package com.renritor.db.keyspaces.model;

import com.renritor.db.cassandra.model.CasDataSource;
import com.renritor.db.cassandra.model.CasExecutionContext;

import org.jkiss.dbeaver.Log;

public class AWSKeyspacesExecutionContext extends CasExecutionContext {

    private static final Log log = Log.getLog(AWSKeyspacesExecutionContext.class);

    public AWSKeyspacesExecutionContext(CasDataSource dataSource, String purpose, String selectedKeyspace) {
        super(dataSource, purpose, selectedKeyspace);
    }
}
