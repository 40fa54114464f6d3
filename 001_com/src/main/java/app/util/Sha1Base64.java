/*
 * Hashes a string's bytes in the platform default charset with SHA-1 and returns the 20-byte
 * digest as 28 characters of standard Base64.
 */
package app.util;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

public class Sha1Base64 {
    public static String sha1Base64(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] digest = md.digest(str.getBytes());
            return Base64.getEncoder().encodeToString(digest);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
