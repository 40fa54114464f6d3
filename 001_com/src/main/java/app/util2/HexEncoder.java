package app.util2;

/**
 * Hexadecimal text of binary values, as the request signatures send them (lower case, two digits a
 * byte).
 */
public class HexEncoder {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexEncoder() {
    }

    public static StringBuilder encode(byte[] data) {
        StringBuilder sb = new StringBuilder(data == null ? 0 : data.length * 2);
        if (data == null) {
            return sb;
        }
        for (byte b : data) {
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return sb;
    }
}
