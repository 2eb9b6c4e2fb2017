/*
 * Adapts the Cassandra data source to Amazon Keyspaces by overriding the session-builder hooks.
 * The endpoint comes from the region typed into the host name field, authentication signs requests
 * with SigV4 using credentials handed in by the auth model, and TLS trusts a root certificate
 * stored in the platform certificate storage. setAuthCredentials must have run before
 * configureAuth, because configureAuth reads the stored credentials. Execution contexts are
 * created as the Keyspaces subclass.
 */
package com.renritor.db.keyspaces.model;

import com.datastax.oss.driver.api.core.ConsistencyLevel;
import com.datastax.oss.driver.api.core.CqlSessionBuilder;
import com.renritor.db.cassandra.model.CasDataSource;
import com.renritor.db.cassandra.model.CasExecutionContext;
import com.renritor.model.security.StaticTLSUtils;
import com.renritor.net.auth.aws.AuthModelAWSCredentials;

import software.aws.mcs.auth.SigV4AuthProvider;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.jkiss.code.NotNull;
import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.app.DBACertificateStorage;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;
import org.jkiss.dbeaver.runtime.DBWorkbench;
import org.jkiss.utils.CommonUtils;

public class AWSKeyspacesDataSource extends CasDataSource {

    /**
     * Remote location passed to StaticTLSUtils alongside the bundled tls/ resource lookup and the
     * .aws folder name when locating the root certificate.
     */
    private static final String AWS_KEYSPACES_TLS_CERT_URL = "https://certs.secureserver.net/repository/sf-class2-root.crt";
    private static final String AWS_LOCAL_CONFIG_FOLDER = ".aws";
    /**
     * Set through setAuthCredentials by AuthModelAWSKeyspaces and read in configureAuth to obtain
     * the signing credentials provider.
     */
    private AuthModelAWSCredentials authCredentials;

    public AWSKeyspacesDataSource(@NotNull DBRProgressMonitor monitor, @NotNull DBPDataSourceContainer container) throws DBException {
        super(monitor, container);
    }

    @Override
    protected ConsistencyLevel getDefaultConsistencyLevel() {
        // Statements in Keyspaces sessions default to LOCAL_QUORUM.
        return ConsistencyLevel.LOCAL_QUORUM;
    }

    @Override
    protected void configureEndpoint(DBPConnectionConfiguration connectionInfo, CqlSessionBuilder builder) throws DBException {
        // The host name field holds a region id, for example eu-west-1, which is placed between
        // the fixed prefix and suffix to form the contact host on port 9142 and also becomes the
        // local datacenter name.
        final String regionId = connectionInfo.getHostName();
        // With an empty host name this method adds no contact point and leaves the builder
        // unchanged.
        if (!CommonUtils.isEmpty(regionId)) {
            try {
                // The host is resolved here, so an unresolvable region surfaces from this method
                // as a DBException.
                builder
                    .addContactPoint(new InetSocketAddress(InetAddress.getByName("cassandra." + regionId + ".amazonaws.com"), 9142))
                    .withLocalDatacenter(regionId);
            } catch (UnknownHostException e) {
                throw new DBException("Error resolving keyspaces", e);
            }
        }
    }

    @Override
    public boolean supportsPermissions() { return false; }

    @Override
    protected void configureAuth(DBRProgressMonitor monitor, CqlSessionBuilder builder, DBPConnectionConfiguration connectionInfo) throws DBException {
        // The host name is passed again as the signing region; if authCredentials was never set
        // this dereference fails.
        builder.withAuthProvider(new SigV4AuthProvider(
            authCredentials.getAuthCredentialsProvider(monitor, connectionInfo),
            connectionInfo.getHostName()));
    }

    @Override
    protected void configureSSL(DBRProgressMonitor monitor, CqlSessionBuilder builder) throws DBException {
        // Locates the root certificate using the workspace metadata folder, a classpath lookup
        // under tls/, the .aws folder name and the remote location.
        Path caCertFile = StaticTLSUtils.getStaticCertFile(
            monitor,
            DBWorkbench.getPlatform().getWorkspace().getMetadataFolder(),
            fileName -> AWSKeyspacesDataSource.class.getClassLoader().getResourceAsStream("tls/" + fileName),
            AWS_LOCAL_CONFIG_FOLDER,
            AWS_KEYSPACES_TLS_CERT_URL);

        // A null certificate path skips all TLS configuration here.
        if (caCertFile != null) {
            try {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                DBACertificateStorage securityManager = DBWorkbench.getPlatform().getCertificateStorage();
                // The certificate is stored under the container's "ssl" entry, and the keystore
                // read back from that same entry then serves as both key store and trust store.
                securityManager.addCertificate(getContainer(), "ssl", Files.readAllBytes(caCertFile), null, null);

                final KeyStore trustStore = securityManager.getKeyStore(getContainer(), "ssl");

                final char[] keyStorePass = securityManager.getKeyStorePassword(getContainer(), "ssl");

                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
                keyManagerFactory.init(trustStore, keyStorePass);

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("PKIX");
                trustManagerFactory.init(trustStore);

                sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());

                // Hands the finished context to the base class helper that applies it to the
                // builder.
                configureSslWithOptions(builder, sslContext);
            } catch (NoSuchAlgorithmException | IOException | KeyManagementException | KeyStoreException | UnrecoverableKeyException e) {
                throw new DBException("Error configuring Keyspaces trust store");
            }
        }
    }

    /**
     * Package-private, so callers sit in this package, such as AuthModelAWSKeyspaces; the argument
     * is stored as given, including null.
     */
    void setAuthCredentials(AuthModelAWSCredentials credentials) {
        this.authCredentials = credentials;
    }

    @Override
    protected CasExecutionContext createExecutionContext(String purpose, String keyspaceName) {
        // Contexts requested through this hook are the Keyspaces subclass, bound to this data
        // source, purpose and keyspace.
        return new AWSKeyspacesExecutionContext(this, purpose, keyspaceName);
    }

}
