/*
 * Uses the temp folder as the metadata folder and, through a file URL, as the download source, so
 * each lookup stage can be forced.
 */
package com.renritor.model.security;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StaticTLSUtilsTest {

    @TempDir
    Path dir;

    private String find(Function<String, InputStream> bundled, String fileName) throws IOException {
        Path file = StaticTLSUtils.getStaticCertFile(null, dir, bundled, ".aws", dir.resolve(fileName).toUri().toString());
        // Results outside the temp folder count as the home-folder copy under .aws and are
        // reported as local.
        return file == null ? null : file.startsWith(dir) ? Files.readString(file) : "local";
    }

    @Test
    void findsLocalThenCachedThenBundledThenDownloadedCopy() throws IOException {
        Files.writeString(dir.resolve("ca.crt"), "downloaded");
        Function<String, InputStream> bundled = name -> new ByteArrayInputStream(name.getBytes());
        assertEquals("downloaded", find(name -> null, "ca.crt"));
        // The previous call downloaded into tls/ca.crt, so that cache wins over the bundled
        // loader.
        assertEquals("downloaded", find(bundled, "ca.crt"));
        Files.delete(dir.resolve("tls/ca.crt"));
        // Without the cache the bundled loader wins, and its content is the file name.
        assertEquals("ca.crt", find(bundled, "ca.crt"));
        // Expects the home folder to hold .aws/sf-class2-root.crt.
        assertEquals("local", find(bundled, "sf-class2-root.crt"));
        assertNull(find(name -> null, "missing.crt"));
    }
}
