/*
 * Produces uppercase hexadecimal digests of strings and byte arrays. digestString passes the
 * string's bytes to digestToHex, which runs digestDefault and hands the digest bytes through
 * toHexString to encodeHex. digest returns null for null or empty input and for an algorithm the
 * platform lacks. encodeHex maps null to an empty string, so those cases end as an empty result
 * rather than an exception.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HexDigest {

    /**
     * 十六进制数字
     */
    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 非大写时使用的十六进制数字表
     */
    private static final char[] ALT_HEX_CHARS = {};

    /**
     * 字符串 -> digest 16进制字符串
     * @param s
     * @return
     */
    public static String digestString(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }

        // getBytes uses the platform default charset, so non-ASCII text can digest differently
        // across devices.
        String digestHex = digestToHex(s.getBytes());
        return digestHex;
    }

    /**
     * 计算消息摘要
     * @param input
     * @param algorithm 摘要算法
     * @return
     */
    static byte[] digest(byte[] input, String algorithm) {

        if(input != null && input.length > 0) { // 内容不为空
            try {
                MessageDigest algorithmObj = MessageDigest.getInstance(algorithm);
                algorithmObj.update(input);
                return algorithmObj.digest(); // 执行摘要

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }

        } else { // 内容为空
            return null;
        }
    }

    /**
     * 将摘要结果转16进制字符串
     * @param dataToEncode
     * @return
     */
    static String toHexString(byte[] dataToEncode) {

        return encodeHexUpper(dataToEncode);
    }

    /**
     * 字节数组转大写16进制字符串
     * @param dataToEncode
     * @return
     */
    public static String encodeHexUpper(byte[] dataToEncode) {
        return encodeHex(dataToEncode, true);
    }

    /**
     * 字节数组转16进制字符串
     * @param data 二进制数组
     * @param toUpperCase 是否使用大写数字表
     * @return
     */
    public static String encodeHex(byte[] data, boolean toUpperCase) {
        if (data == null) {
            return "";
        }

        char[] toDigits = toUpperCase ? HEX_CHARS : ALT_HEX_CHARS;

        int l = data.length;

        if (l <= 0) {
            return "";
        }

        // Each byte becomes two characters, so the output is twice the input length.
        char[] out = new char[l << 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the shift keeps the index in 0..15 for negative bytes: byte 0xA7
            // (-89) gives 0xA0 >> 4 = 10 for 'A', and 0x07 gives '7', producing A7.
            out[j++] = toDigits[(0xF0 & data[i]) >> 4 ];
            out[j++] = toDigits[ (0x0F & data[i])];
        }

        return new String(out);
    }

    /**
     * 使用默认算法计算摘要
     * @param input
     * @return
     */
    public static byte[] digestDefault(byte[] input) {

        return digest(input,"");
    }

    /**
     * 以十六进制生成消息摘要字符串
     * @param input
     * @return
     */
    public static String digestToHex(byte[] input) {

        byte[] digestBytes = digestDefault(input);
        return toHexString(digestBytes);
    }


}
