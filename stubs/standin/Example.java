package standin;

import com.renritor.db.keyspaces.AWSKeyspacesDataSourceProvider;
import com.renritor.db.keyspaces.model.*;
import com.renritor.net.auth.aws.AuthModelAWSAbstract;

import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;

/** Stand-in for the host: Example REGION KEYSPACE KEY_ID SECRET CQL prints the rows. */
public class Example {

    public static void main(String[] args) throws Exception {
        try (AWSKeyspacesDataSource dataSource = open(new AuthModelAWSKeyspaces(), null, args)) {
            dataSource.getDefaultContext().execute(args[4]).forEach(row -> System.out.println(row.getFormattedContents()));
        }
    }

    public static AWSKeyspacesDataSource open(AuthModelAWSAbstract authModel, String consistency, String... args) throws DBException {
        DBPConnectionConfiguration connection = new DBPConnectionConfiguration(args[0], args[1], authModel);
        connection.getAuthProperties().put("awsAccessKey", args[2]);
        connection.getAuthProperties().put("awsSecretKey", args[3]);
        if (consistency != null) {
            connection.getProviderProperties().put("consistency", consistency);
        }
        return new AWSKeyspacesDataSourceProvider().openDataSource(new DBRProgressMonitor() { }, () -> connection);
    }
}
