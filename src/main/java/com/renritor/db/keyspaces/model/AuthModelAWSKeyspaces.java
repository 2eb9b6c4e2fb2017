/*
 * Authentication model, identified by iam_keyspaces, that feeds AWS credentials into a Keyspaces
 * data source. initAuthentication casts the data source to AWSKeyspacesDataSource, stores the
 * credentials there for configureAuth to turn into a SigV4 provider, and returns them unchanged;
 * any other data source type makes the cast throw. Ending authentication does nothing, and the
 * model reports that it does not support a database user.
 */
package com.renritor.db.keyspaces.model;

import com.renritor.net.auth.aws.AuthModelAWSAbstract;
import com.renritor.net.auth.aws.AuthModelAWSCredentials;

import java.util.Properties;

import org.jkiss.code.NotNull;
import org.jkiss.code.Nullable;
import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.DBPDataSource;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;

public class AuthModelAWSKeyspaces extends AuthModelAWSAbstract {

    public static final String ID = "iam_keyspaces";

    @Override
    public Object initAuthentication(@NotNull DBRProgressMonitor monitor, @NotNull DBPDataSource dataSource, @Nullable AuthModelAWSCredentials credentials, @NotNull DBPConnectionConfiguration configuration, @NotNull Properties connProperties) throws DBException {
        ((AWSKeyspacesDataSource) dataSource).setAuthCredentials(credentials);
        return credentials;
    }

    @Override
    public void endAuthentication(DBPDataSourceContainer dataSource, @NotNull DBPConnectionConfiguration configuration, @NotNull Properties connProperties) {

    }

    @Override
    public boolean supportsDatabaseUser() {
        return false;
    }
}
