/*
 * Builds a static AWS credentials provider from the awsAccessKey and awsSecretKey auth properties,
 * read on each call, so a changed property takes effect on the next connection.
 */
package com.renritor.net.auth.aws;

import java.util.Map;

import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;

import software.amazon.awssdk.auth.credentials.*;

public class AuthModelAWSCredentials {

    public AwsCredentialsProvider getAuthCredentialsProvider(DBRProgressMonitor monitor, DBPConnectionConfiguration connectionInfo) {
        Map<String, String> properties = connectionInfo.getAuthProperties();
        return StaticCredentialsProvider.create(AwsBasicCredentials.create(properties.get("awsAccessKey"), properties.get("awsSecretKey")));
    }
}
