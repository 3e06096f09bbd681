package com.obretia.recharge;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The password and PIN are kept in preferences only to be compared with what the agent types, so
 * they are stored as salted PBKDF2 hashes ("pbkdf2$salt$hash", Base64).
 */
public final class SecretHash {

    private static final String PREFIX = "pbkdf2$";

    private SecretHash() {
    }

    /**
     * Each call draws a fresh 16-byte salt, so the same secret hashes to a different string every
     * time; compare stored values only through matches.
     */
    public static String hash(String secret) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return PREFIX + Base64.encodeToString(salt, Base64.NO_WRAP) + "$"
                + Base64.encodeToString(derive(secret, salt), Base64.NO_WRAP);
    }

    /** A value stored before hashing (a plain secret, or the "" default) is compared as it is. */
    public static boolean matches(String secret, String stored) {
        if (!stored.startsWith(PREFIX)) {
            return stored.equals(secret);
        }
        // Splitting gives {"pbkdf2", salt, hash}; Base64 never contains "$", so the three parts
        // cannot run together.
        String[] parts = stored.split("\\$");
        // MessageDigest.isEqual compares the recomputed and stored hashes in time that does not
        // depend on where they first differ.
        return MessageDigest.isEqual(derive(secret, Base64.decode(parts[1], Base64.NO_WRAP)),
                Base64.decode(parts[2], Base64.NO_WRAP));
    }

    private static byte[] derive(String secret, byte[] salt) {
        try {
            // The algorithm, 10000 iterations and 256-bit length must stay as they are, or hashes
            // already stored stop matching.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(secret.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
