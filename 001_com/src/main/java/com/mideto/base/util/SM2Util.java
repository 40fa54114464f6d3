/*
 * Encrypts strings with SM2 under a fixed embedded public key. CryptoUtil calls it when the SM2
 * type is selected and returns the BCD-encoded ciphertext it produces.
 */
package com.mideto.base.util;

import cn.hutool.crypto.asymmetric.KeyType;

import sm2.Sm2CipherFactory;

public class SM2Util {

    public static final String publicKeyStr = "026100E83DFC72D6496F18F4488017F2DD399B07889088EDDDE5A657D940D5C7FE";

    /**
     * @param data 待加密数据
     * @return 密文
     */
    public static String encrypt(String data) {
        String encryptData = Sm2CipherFactory.createSm2(null, publicKeyStr).encryptBcd(data, KeyType.PublicKey);
        return encryptData;
    }


}
