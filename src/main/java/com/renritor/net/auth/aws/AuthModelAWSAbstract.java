/*
 * Base for AWS auth models: loading credentials returns a new AuthModelAWSCredentials whatever the
 * container or configuration, and the keys are read later from auth properties.
 */
package com.renritor.net.auth.aws;

import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.access.DBAAuthModel;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;

public abstract class AuthModelAWSAbstract implements DBAAuthModel<AuthModelAWSCredentials> {

    @Override
    public AuthModelAWSCredentials loadCredentials(DBPDataSourceContainer dataSource, DBPConnectionConfiguration configuration) {
        return new AuthModelAWSCredentials();
    }
}
