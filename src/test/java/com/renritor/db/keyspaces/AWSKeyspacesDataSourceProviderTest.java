/*
 * Integration tests against the in-process server that KeyspacesServer.start launches once per
 * class. Example.open builds each data source from region, keyspace, key ID and secret, and the
 * tests check default and overridden consistency, keyspace binding, bind values and refused
 * connections.
 */
package com.renritor.db.keyspaces;

import static org.junit.jupiter.api.Assertions.*;
import static standin.Example.open;
import static standin.KeyspacesServer.ACCESS_KEY_ID;

import com.datastax.oss.driver.api.core.AllNodesFailedException;
import com.renritor.db.keyspaces.model.*;

import java.io.IOException;
import java.util.List;

import org.jkiss.dbeaver.DBException;
import org.junit.jupiter.api.*;

import standin.KeyspacesServer;

class AWSKeyspacesDataSourceProviderTest {

    @BeforeAll
    static void startKeyspaces() throws IOException {
        KeyspacesServer.start();
    }

    @Test
    void runsCqlAtLocalQuorumUnlessTheConnectionNamesALevel() throws DBException {
        // No consistency is passed, so the provider default applies, which the test expects to be
        // LOCAL_QUORUM; the empty keyspace leaves the session unbound.
        try (var dataSource = open(new AuthModelAWSKeyspaces(), null, "us-east-1", "", ACCESS_KEY_ID, "secret")) {
            var context = dataSource.getDefaultContext();
            context.execute("CREATE KEYSPACE shop WITH replication = {'class': 'NetworkTopologyStrategy', 'us-east-1': 3}");
            context.execute("CREATE TABLE shop.items (id int PRIMARY KEY, name text)");
            // Three replicas on one node: LOCAL_QUORUM fails, ONE is met.
            assertTrue(assertThrows(AllNodesFailedException.class, () -> context.execute("INSERT INTO shop.items (id) VALUES (1)")).getMessage().contains("LOCAL_QUORUM"));
        }
        // ONE overrides the default through the consistency property, and shop binds the session
        // keyspace, so the unqualified items means the table created above, which stays on the
        // server.
        try (var dataSource = open(new AuthModelIAMKeyspaces(), "ONE", "us-east-1", "shop", ACCESS_KEY_ID, "secret")) {
            var context = assertInstanceOf(AWSKeyspacesExecutionContext.class, dataSource.getDefaultContext());
            context.execute("INSERT INTO items (id, name) VALUES (?, ?)", 1, "apple");
            context.execute("INSERT INTO items (id, name) VALUES (?, ?)", 2, "pear");
            assertEquals(List.of("apple", "pear"), context.execute("SELECT name FROM items WHERE id IN (1, 2)").map(row -> row.getString(0)).all());
        }
    }

    @Test
    void refusesUnknownRegionAndWrongKey() {
        // The region is used as host name; an unknown one must fail with exactly this message,
        // while a rejected key ID only has to surface as DBException.
        assertEquals("Error resolving keyspaces", assertThrows(DBException.class, () -> open(new AuthModelAWSKeyspaces(), null, "eu-west-9", "", ACCESS_KEY_ID, "secret")).getMessage());
        assertThrows(DBException.class, () -> open(new AuthModelAWSKeyspaces(), null, "us-east-1", "", "AKIDWRONG", "secret"));
    }
}
