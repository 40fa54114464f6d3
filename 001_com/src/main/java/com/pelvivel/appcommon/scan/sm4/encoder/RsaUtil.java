package com.pelvivel.appcommon.scan.sm4.encoder;

import app.util.RsaUtil2;
import codec.ByteCodec;

/**
 * Encrypts secrets (passwords) for the sign-in server: RSA with the server's public key, sent as
 * Base64 text. The RSA work is RsaUtil2's, with its built-in key.
 */
public class RsaUtil {

    private RsaUtil() {
    }

    /**
     * Returns the Base64 RSA cipher text of data, or "" when it cannot be encrypted, so that the
     * server refuses it instead of receiving the plain text.
     */
    public static String encrypt(String data) {
        if (data == null) {
            return "";
        }
        try {
            return new String(ByteCodec.encode(RsaUtil2.encryptWithPublicKey(data, null)));
        } catch (Exception e) {
            return "";
        }
    }
}
