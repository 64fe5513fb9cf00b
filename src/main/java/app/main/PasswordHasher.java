package app.main;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives the Parse password from the sign-in account id: one SHA-256 hash of its UTF-8 bytes,
 * so the same id always gives the same password. The caller encodes it with Base64.
 */
public final class PasswordHasher {
    public static byte[] hash(final String id) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(id.getBytes(StandardCharsets.UTF_8));
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
