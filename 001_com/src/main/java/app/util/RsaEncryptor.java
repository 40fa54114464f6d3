/*
 * Encrypts text with an RSA public key in blocks, so messages longer than one RSA block fit.
 * encrypt parses the Base64 X.509 key and hands the message bytes to encryptRsaBlocks with a
 * 2048-bit size and 11 bytes of PKCS#1 padding overhead. It then Base64-encodes the joined cipher
 * blocks and prepends keyPrefix.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import com.pelvolin.frame.util.Base64Util;

/**
 * RSA 公钥分段加密
 */
public class RsaEncryptor {

    private static String publicKeyData = "";

    private static String keyPrefix = "";

    /**
     * paramInt1 is the key size in bits, paramInt2 the padding overhead per block and paramString
     * the Cipher transformation. Each plaintext chunk is encrypted separately and its output block
     * appended in order.
     */
    private static byte[] encryptRsaBlocks(byte[] paramArrayOfByte, PublicKey paramPublicKey, int paramInt1, int paramInt2, String paramString) throws Exception {
        byte[] encByte = null;
        int keyModSize = paramInt1 / 8;

        int blockSize = keyModSize - paramInt2;
        // Example: 2048 bits give 256-byte blocks, 245 of them usable; a 500-byte input needs 2
        // full chunks plus 10 bytes, so 3 blocks and 768 output bytes. Empty input yields an empty
        // array.
        int nBlock = paramArrayOfByte.length / blockSize;
        if ((paramArrayOfByte.length % blockSize) != 0) {
            nBlock += 1;
        }

        ByteArrayOutputStream localByteArrayOutputStream = null;
        try {

            Cipher localCipher = Cipher.getInstance(paramString);
            localCipher.init(Cipher.ENCRYPT_MODE, paramPublicKey);

            localByteArrayOutputStream = new ByteArrayOutputStream(nBlock * keyModSize);

            for (int offset = 0; offset < paramArrayOfByte.length; ) {
                int blockLength = paramArrayOfByte.length - offset;

                if (blockLength > blockSize) {
                    blockLength = blockSize;
                }

                // doFinal with an offset and length reuses the initialized cipher for each chunk,
                // since the cipher resets to its initialized state after every call.
                byte[] cipherBlock = localCipher.doFinal(paramArrayOfByte, offset, blockLength);
                localByteArrayOutputStream.write(cipherBlock);

                offset += blockLength;
            }

            localByteArrayOutputStream.flush();
            encByte = localByteArrayOutputStream.toByteArray();

        } catch (Exception e) {
            // Any failure inside is rethrown wrapped, so encrypt sees a plain Exception and
            // returns null.
            throw new Exception("ENCRYPT ERROR:", e);
        } finally {
            if (localByteArrayOutputStream != null) {
                try {
                    localByteArrayOutputStream.close();
                } catch (Exception e) {
                    throw new Exception("CLOSE ByteArrayOutputStream ERROR:", e);
                }
            }
        }

        return encByte;
    }

    private static PublicKey generatePublicKey(byte[] paramArrayOfByte, String paramString)
            throws Exception {
        X509EncodedKeySpec localX509EncodedKeySpec = new X509EncodedKeySpec(paramArrayOfByte);
        PublicKey localPublicKey = KeyFactory.getInstance(paramString).generatePublic(localX509EncodedKeySpec);
        return localPublicKey;
    }

    public static String encrypt(String message){

        try {
            // getBytes uses the platform default charset, so the decrypted bytes match the text
            // only when read back with that same charset.
            byte[] encByte = encryptRsaBlocks(message.getBytes(), parsePublicKey(publicKeyData), 2048, 11, "RSA/ECB/PKCS1Padding");
            String encMessage = bytesToText(encByte);
            return keyPrefix + encMessage;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    private static String bytesToText(byte[] paramArrayOfByte) throws Exception {
        return new String(Base64Util.encode(paramArrayOfByte));
    }

    private static PublicKey parsePublicKey(String paramString) throws Exception {
        PublicKey localPublicKey = generatePublicKey(Base64Util.decode(paramString), "RSA");
        return localPublicKey;
    }

}
