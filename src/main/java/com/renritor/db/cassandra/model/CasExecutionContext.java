/*
 * Runs CQL through the owning data source's session, wrapping the text and positional bind values
 * in a SimpleStatement, so the session's keyspace and consistency apply.
 */
package com.renritor.db.cassandra.model;

import com.datastax.oss.driver.api.core.cql.ResultSet;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;

public class CasExecutionContext {

    private final CasDataSource dataSource;

    public CasExecutionContext(CasDataSource dataSource, String purpose, String selectedKeyspace) {
        this.dataSource = dataSource;
    }

    public ResultSet execute(String cql, Object... values) {
        return dataSource.getSession().execute(SimpleStatement.newInstance(cql, values));
    }
}
