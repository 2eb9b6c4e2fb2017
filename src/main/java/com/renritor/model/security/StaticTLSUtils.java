/*
 * Resolves a certificate file for certUrl, named by the text after its last slash. It tries, in
 * turn, a copy in the home folder's localConfigFolder and a cache under metadataFolder/tls.
 * Failing both, it fills that cache from the resource loader or, when the loader yields null, from
 * the URL itself. On IOException the partial cache file is deleted and null is returned.
 */
package com.renritor.model.security;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.function.Function;

import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;

public class StaticTLSUtils {

    public static Path getStaticCertFile(DBRProgressMonitor monitor, Path metadataFolder, Function<String, InputStream> resourceLoader, String localConfigFolder, String certUrl) {
        String fileName = certUrl.substring(certUrl.lastIndexOf('/') + 1);
        Path localFile = Path.of(System.getProperty("user.home"), localConfigFolder, fileName);
        if (Files.exists(localFile)) {
            return localFile;
        }
        Path cachedFile = metadataFolder.resolve("tls").resolve(fileName);
        if (Files.exists(cachedFile)) {
            return cachedFile;
        }
        try (InputStream resource = resourceLoader.apply(fileName);
             InputStream in = resource != null ? resource : new URL(certUrl).openStream()) {
            Files.createDirectories(cachedFile.getParent());
            Files.copy(in, cachedFile);
            return cachedFile;
        } catch (IOException e) {
            cachedFile.toFile().delete();
            return null;
        }
    }
}
