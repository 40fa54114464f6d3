/*
 * Encrypts and decrypts bytes with an RSA public key parsed from Base64 X.509 text, falling back
 * to the built-in key when the key text is null or empty. Both directions build the key, set up a
 * PKCS#1 cipher and pass the data through doFinalInBlocks, which cuts it into chunks sized from
 * the key's modulus.
 */
package com.pelvolin.lighthouse.common.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加解密：登录、注册、找回密码、修改密码时用服务器的公钥加密账号、密码、手机号等字段
 * （调用者再做 Base64），登录应答中服务器用私钥加密的姓名、手机号用公钥解密。
 * key 传 null 时使用 {@link #DEFAULT_PUBLIC_KEY}；否则为 Base64 编码的 X.509 公钥。
 * 数据超过一个 RSA 块时分段处理（PKCS#1 填充）。
 */
public class RSACoder {

    public static final String KEY_ALGORITHM = "RSA";

    public static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

    /**
     * 服务器公钥（1024位，Base64 X.509）
     */
    public static final String DEFAULT_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrTzf2uI3Zuu++/X4Es2h6dPb+10dYhCxZDUZ3fj3Ehp2Ni+wzjCF7pxfBFbvE/m+nQMcG3iAr5xq3oeTPa9+ryhRsB/SC3Hi+53Rjb9BIDMVbcGn2NkWRJTZH5R4YdQ0S9cgcDXf1rpK4H1/F9HrHIzYBy6pi69DTECcHu1s6zwIDAQAB";

    /**
     * 用公钥加密字符串（UTF-8）
     */
    public static byte[] encryptByPublicKey(String data, String key) throws Exception {
        // A null string is treated as empty input, which yields an empty array.
        return encryptByPublicKey(data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8), key);
    }

    /**
     * 用公钥加密
     */
    public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
        Key publicKey = getPublicKey(key);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 填充占 11 字节
        return doFinalInBlocks(cipher, data, getKeySize(publicKey) / 8 - 11);
    }

    /**
     * 用公钥解密服务器用私钥加密的数据
     */
    public static byte[] decryptByPublicKey(byte[] data, String key) throws Exception {
        Key publicKey = getPublicKey(key);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        // Each ciphertext block is a full modulus length, e.g. 128 bytes for a 1024-bit key, so
        // input is read in chunks of that size.
        return doFinalInBlocks(cipher, data == null ? new byte[0] : data, getKeySize(publicKey) / 8);
    }

    private static Key getPublicKey(String key) throws Exception {
        String base64 = TextUtils.isEmpty(key) ? DEFAULT_PUBLIC_KEY : key;
        byte[] keyBytes = Base64.decode(base64, Base64.DEFAULT);
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    private static int getKeySize(Key key) {
        if (key instanceof java.security.interfaces.RSAKey) {
            return ((java.security.interfaces.RSAKey) key).getModulus().bitLength();
        }
        // Used when the key does not expose its modulus as an RSAKey.
        return 1024;
    }

    private static byte[] doFinalInBlocks(Cipher cipher, byte[] data, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example for encryption with a 1024-bit key: the block is 128 − 11 = 117 bytes, so 300
        // bytes are cut into 117, 117 and 66. The three 128-byte outputs give 384 bytes. Empty
        // input skips the loop and returns an empty array.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            int length = Math.min(blockSize, data.length - offset);
            out.write(cipher.doFinal(data, offset, length));
        }
        return out.toByteArray();
    }
}
