/*
 * Static helpers for byte arrays. One shifts every byte in place and returns the same array. The
 * other XORs two arrays of equal length into a new array.
 */
package app.tasks;

public class ByteOps {
    /**
     * A negative bits value shifts each byte left by -bits, and any other value shifts right with
     * sign extension. For example, bits -1 turns 0x41 into (byte)0x82, and bits 1 turns -128 into
     * -64. A null array is returned as is.
     */
    public static byte[] shift(byte[] bytes, int bits) {
        if (bytes == null) {
            return bytes;
        }
        for (int index = 0; index < bytes.length; index++) {
            if (bits < 0) {
                bytes[index] = (byte) (bytes[index] << (-bits));
            } else {
                bytes[index] = (byte) (bytes[index] >> bits);
            }
        }
        return bytes;
    }

    /**
     * Returns null when first is null or the lengths differ. When first is non-null, second must
     * also be non-null. Example: {0x0F} xor {0xFF} gives {0xF0}.
     */
    public static byte[] xor(byte[] first, byte[] second) {
        byte[] result = null;
        if (first != null) {
            int length = first.length;
            if (second.length != length) {
                return null;
            }
            result = new byte[length];
            for (int i = 0; i < length; i++) {
                result[i] = (byte) (first[i] ^ second[i]);
            }
        }
        return result;
    }
}
