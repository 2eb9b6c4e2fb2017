/*
 * Supplies an AWS IAM authentication model for Keyspaces connections that stores the resolved AWS
 * credentials on the data source and leaves connProps untouched.
 */
package com.renritor.db.keyspaces.model;

import com.renritor.net.auth.aws.AuthModelAWSAbstract;
import com.renritor.net.auth.aws.AuthModelAWSCredentials;

import java.util.Properties;

import org.jkiss.code.NotNull;
import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.DBPDataSource;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;

public class AuthModelIAMKeyspaces extends AuthModelAWSAbstract {

    public static final String ID = "iam_keyspaces";

    /**
     * The dataSource must be an AWSKeyspacesDataSource, since it is cast without a check and any
     * other type throws ClassCastException.
     */
    @Override
    public Object initAuthentication(
            @NotNull DBRProgressMonitor monitor,
            @NotNull DBPDataSource dataSource,
            AuthModelAWSCredentials credentials,
            DBPConnectionConfiguration connectionInfo,
            @NotNull Properties connProps
    ) throws DBException {
        ((AWSKeyspacesDataSource) dataSource).setAuthCredentials(credentials);
        // The returned object is the same credentials instance just stored on the data source.
        return credentials;
    }

    /**
     * Does nothing, so credentials set during init stay on the data source.
     */
    public void endAuthentication(@NotNull DBPDataSourceContainer dataSource, @NotNull DBPConnectionConfiguration connectionInfo, @NotNull Properties connProps) {

    }

    /**
     * Returning false reports that this model takes no separate database user name.
     */
    public boolean supportsDatabaseUser() {
        return false;
    }

}
