/*
 * Decrypts Base64 text with DES: the key string is Base64-decoded into a DES key, and the
 * ciphertext is Base64-decoded and decrypted. The plaintext is then decoded with the platform
 * default charset and trimmed.
 */
package util.security;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesCipher {
    /**
     * Decrypt the "value" using key. The value is expected to be Base64 encoded.
     */
    public static String decrypt(String value, String key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher desCipher;
        // The bare algorithm name leaves the mode and padding to the security provider's defaults.
        desCipher = Cipher.getInstance("DES");
        desCipher.init(Cipher.DECRYPT_MODE, generateKey(key));
        byte[] encryptedWithoutB64;
        encryptedWithoutB64 = desCipher.doFinal(Base64.decode(value, Base64.DEFAULT));
        // trim strips leading and trailing characters at or below the space character from the
        // plaintext.
        String dcrypt = new String(encryptedWithoutB64, Charset.defaultCharset()).trim();
        return dcrypt;
    }

    private static Key generateKey(String secretKey)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        // DESKeySpec uses the first eight decoded bytes and throws InvalidKeyException when fewer
        // than eight are present.
        DESKeySpec keySpec = new DESKeySpec(Base64.decode(secretKey, Base64.DEFAULT));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        Key key = keyFactory.generateSecret(keySpec);
        return key;
    }
}
