/*
 * Wraps one Cassandra driver session per connection, with a default execution context, until
 * close. The constructor reads the container's configuration and starts authentication. It then
 * lets subclasses fill the session builder in a fixed order: endpoint, auth, SSL. Only after that
 * does it set the request consistency and optional keyspace and build the session. Consistency is
 * the provider property consistency when present, else the name of the subclass's default level.
 * These hooks run inside the constructor before the session exists, so they must not rely on
 * getSession or getDefaultContext.
 */
package com.renritor.db.cassandra.model;

import com.datastax.oss.driver.api.core.*;
import com.datastax.oss.driver.api.core.config.*;

import java.util.Properties;

import javax.net.ssl.SSLContext;

import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.*;
import org.jkiss.dbeaver.model.access.DBAAuthModel;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;
import org.jkiss.utils.CommonUtils;

public abstract class CasDataSource implements DBPDataSource, AutoCloseable {

    private final DBPDataSourceContainer container;
    private final CqlSession session;
    private final CasExecutionContext defaultContext;

    protected CasDataSource(DBRProgressMonitor monitor, DBPDataSourceContainer container) throws DBException {
        this.container = container;
        DBPConnectionConfiguration connectionInfo = container.getConnectionConfiguration();
        DBAAuthModel authModel = connectionInfo.getAuthModel();
        // Credentials come from the auth model for this container and go to initAuthentication
        // with empty properties; a DBException there ends construction before any session exists.
        authModel.initAuthentication(monitor, this, authModel.loadCredentials(container, connectionInfo), connectionInfo, new Properties());
        CqlSessionBuilder builder = CqlSession.builder();
        configureEndpoint(connectionInfo, builder);
        configureAuth(monitor, builder, connectionInfo);
        configureSSL(monitor, builder);
        builder.withConfigLoader(DriverConfigLoader.programmaticBuilder().withString(DefaultDriverOption.REQUEST_CONSISTENCY,
            connectionInfo.getProviderProperties().getOrDefault("consistency", getDefaultConsistencyLevel().name())).build());
        String keyspace = connectionInfo.getDatabaseName();
        // A null or empty database name leaves the session without a keyspace, so CQL must qualify
        // tables, as in shop.items.
        if (!CommonUtils.isEmpty(keyspace)) {
            builder.withKeyspace(keyspace);
        }
        try {
            session = builder.build();
        } catch (DriverException e) {
            throw new DBException(e.getMessage(), e);
        }
        // Created last, so the subclass hook can already reach the built session.
        defaultContext = createExecutionContext("Main", keyspace);
    }

    protected abstract ConsistencyLevel getDefaultConsistencyLevel();

    protected abstract void configureEndpoint(DBPConnectionConfiguration connectionInfo, CqlSessionBuilder builder) throws DBException;

    protected abstract void configureAuth(DBRProgressMonitor monitor, CqlSessionBuilder builder, DBPConnectionConfiguration connectionInfo) throws DBException;

    protected abstract void configureSSL(DBRProgressMonitor monitor, CqlSessionBuilder builder) throws DBException;

    protected void configureSslWithOptions(CqlSessionBuilder builder, SSLContext sslContext) {
        builder.withSslContext(sslContext);
    }

    protected abstract CasExecutionContext createExecutionContext(String purpose, String keyspaceName);

    public boolean supportsPermissions() {
        return true;
    }

    public DBPDataSourceContainer getContainer() {
        return container;
    }

    public CqlSession getSession() {
        return session;
    }

    public CasExecutionContext getDefaultContext() {
        return defaultContext;
    }

    public void close() {
        session.close();
    }
}
