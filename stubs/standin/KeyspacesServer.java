package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.*;
import java.util.UUID;

import org.apache.cassandra.auth.*;
import org.apache.cassandra.exceptions.AuthenticationException;
import org.apache.cassandra.service.*;

/**
 * Stand-in for Amazon Keyspaces: in-process Cassandra. Its SigV4 sign-in accepts ACCESS_KEY_ID
 * without checking the signature.
 */
public class KeyspacesServer extends AllowAllAuthenticator implements IAuthenticator.SaslNegotiator {

    public static final String ACCESS_KEY_ID = "AKIDSTANDIN";
    private boolean complete;

    public static void start() throws IOException {
        System.setProperty("cassandra.storagedir", Files.createTempDirectory(Path.of("target"), "keyspaces").toString());
        new EmbeddedCassandraService().start();
        StorageService.instance.removeShutdownHook();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Keyspaces stand-in ready");
    }

    @Override
    public boolean requireAuthentication() {
        return true;
    }

    @Override
    public SaslNegotiator newSaslNegotiator(InetAddress clientAddress) {
        return new KeyspacesServer();
    }

    public byte[] evaluateResponse(byte[] response) {
        String text = new String(response);
        if (text.startsWith("SigV4")) {
            return ("nonce=" + UUID.randomUUID().toString().replace("-", "")).getBytes();
        }
        if (!text.matches("signature=[0-9a-f]{64},access_key=" + ACCESS_KEY_ID + ",amzdate=.+")) {
            throw new AuthenticationException("Invalid SigV4 credentials");
        }
        complete = true;
        return null;
    }

    public boolean isComplete() {
        return complete;
    }

    public AuthenticatedUser getAuthenticatedUser() {
        return AuthenticatedUser.ANONYMOUS_USER;
    }
}
