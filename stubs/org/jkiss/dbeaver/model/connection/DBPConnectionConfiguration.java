package org.jkiss.dbeaver.model.connection;

import java.util.*;

import org.jkiss.dbeaver.model.access.DBAAuthModel;

/** Host platform stand-in. */
public class DBPConnectionConfiguration {

    private final String hostName;
    private final String databaseName;
    private final DBAAuthModel<?> authModel;
    private final Map<String, String> authProperties = new HashMap<>();
    private final Map<String, String> providerProperties = new HashMap<>();

    /**
     * Host, database and auth model are fixed at construction in this stub; DBeaver's class has
     * setters for them.
     */
    public DBPConnectionConfiguration(String hostName, String databaseName, DBAAuthModel<?> authModel) {
        this.hostName = hostName;
        this.databaseName = databaseName;
        this.authModel = authModel;
    }

    public String getHostName() {
        return hostName;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public DBAAuthModel<?> getAuthModel() {
        return authModel;
    }

    public Map<String, String> getAuthProperties() {
        return authProperties;
    }

    public Map<String, String> getProviderProperties() {
        return providerProperties;
    }
}
