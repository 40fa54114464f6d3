/*
 * Encrypts text with SM2 through Hutool using the fixed public key, returning BCD-encoded
 * ciphertext.
 */
package com.mideto.base.util;

import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

public class SM2Util {
    public static final String publicKeyStr ="026100E83DFC72D6496F18F4488017F2DD399B07889088EDDDE5A657D940D5C7FE";
    public static  String encrypt(String data){
        // Passing no private key means this object can only encrypt.
        SM2 sm2Public = SmUtil.sm2(null, publicKeyStr);
        //使用公钥加密，得到密文
        return sm2Public.encryptBcd(data, KeyType.PublicKey);
    }
}
