/*
 * Wraps RSA with PKCS#1 padding around a public key: one method decrypts bytes and the other
 * encrypts a string. Each call rebuilds the key from its string form through decodeBase64 and an
 * X.509 key spec, and falls back to a built-in key when none is given.
 */
package app.util;

import android.text.TextUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import codec.ByteCodec;

public class RsaUtil2 {

    public static byte[] decryptWithPublicKey(byte[] data, String publicKey) throws Exception {
        // Only null selects the built-in key here, while encryptWithPublicKey also falls back on
        // an empty string.
        if(publicKey==null)
        	publicKey= "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCErGXIgGA283qktOXmf1CXIEPGzRUBxIQJeh0EmppDTrSwh8VjLnNXKEbfstR/ADAEpDunvoEI9lnXAm2ixz/AuxJb5fIHyk55qNr0InxtaJsLPQA8QMXXgyAAzVx4Lpsq0gX0DNVVkm/IdZLEazTOy52bpd5cmIZ15pibRetqjwIDAQAB";
                 
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(decodeBase64(publicKey));
        KeyFactory fact = KeyFactory.getInstance("RSA");
        PublicKey pubKey = fact.generatePublic(x509KeySpec);
        // PKCS#1 padding, as the server encrypts with; "RSA" alone leaves it to the provider.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pubKey);
        // data must be one whole RSA block, or doFinal throws.
        return cipher.doFinal(data);
    }

    public static byte[] encryptWithPublicKey(String data, String publicKey) throws Exception {
    	if(TextUtils.isEmpty(publicKey))
    		publicKey= "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCErGXIgGA283qktOXmf1CXIEPGzRUBxIQJeh0EmppDTrSwh8VjLnNXKEbfstR/ADAEpDunvoEI9lnXAm2ixz/AuxJb5fIHyk55qNr0InxtaJsLPQA8QMXXgyAAzVx4Lpsq0gX0DNVVkm/IdZLEazTOy52bpd5cmIZ15pibRetqjwIDAQAB";
                
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(decodeBase64(publicKey));
        KeyFactory fact = KeyFactory.getInstance("RSA");
        PublicKey pubKey = fact.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // The string is turned into bytes with the platform default charset. Input longer than the
        // key size in bytes minus 11 makes doFinal throw.
        return cipher.doFinal(data.getBytes());    
    }
    
    
    public static byte[] decodeBase64(String data) {
        return ByteCodec.decode(data);
    }
}
