package codec;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64 text form of binary values (RSA cipher text, keys): encode gives the Base64 bytes of a
 * binary value, decode turns Base64 text back into the binary value.
 */
public class ByteCodec {

    private ByteCodec() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encodeBase64(data);
    }

    public static byte[] decode(String data) {
        return Base64.decodeBase64(data);
    }
}
