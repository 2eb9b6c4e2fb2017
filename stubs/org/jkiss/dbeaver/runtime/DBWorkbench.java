package org.jkiss.dbeaver.runtime;

import java.nio.file.Path;

import org.jkiss.dbeaver.model.app.DBACertificateStorage;

/** Host platform stand-in. */
public class DBWorkbench {

    private static final DBACertificateStorage CERTIFICATE_STORAGE = new DBACertificateStorage();

    public static DBWorkbench getPlatform() {
        return new DBWorkbench();
    }

    public DBWorkbench getWorkspace() {
        return this;
    }

    /**
     * Fixed under the home folder here, whereas DBeaver puts it in the workspace.
     */
    public Path getMetadataFolder() {
        return Path.of(System.getProperty("user.home"), ".metadata");
    }

    public DBACertificateStorage getCertificateStorage() {
        return CERTIFICATE_STORAGE;
    }
}
