package org.jkiss.dbeaver.model.app;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.*;

import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;

/** Host platform stand-in. */
public class DBACertificateStorage {

    private final Map<List<Object>, KeyStore> keyStores = new HashMap<>();

    /**
     * Stores only the CA certificate; client certificate and key data are ignored in this stub,
     * unlike DBeaver.
     */
    public void addCertificate(DBPDataSourceContainer dataSource, String certType, byte[] caCertData, byte[] clientCertData, byte[] keyData) throws DBException {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(null);
            keyStore.setCertificateEntry("ca", CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(caCertData)));
            keyStores.put(List.of(dataSource, certType), keyStore);
        } catch (Exception e) {
            throw new DBException("Error adding certificate", e);
        }
    }

    public KeyStore getKeyStore(DBPDataSourceContainer dataSource, String certType) {
        return keyStores.get(List.of(dataSource, certType));
    }

    public char[] getKeyStorePassword(DBPDataSourceContainer dataSource, String certType) {
        return new char[0];
    }
}
